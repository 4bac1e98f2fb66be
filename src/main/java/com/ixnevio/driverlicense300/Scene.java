/*
 * Base for the app's screens: clickable, reporting its simple class name for analytics, holding
 * the App reference set by its owner, and exposing final public lifecycle calls that each forward
 * to an overridable protected hook with an empty default.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;

abstract class Scene
        extends ContentLayout {

    protected App mApp;

    public Scene(Context context) {
        super(context);
    }

    {
        // The instance initializer runs for every constructor, so every scene consumes touches
        // instead of letting them reach views beneath it.
        setClickable(true);
    }

    @Override
    String analyticsDescription() {
        return getClass().getSimpleName();
    }

    public void setApp(App app) {
        mApp = app;
    }

    public App getApp() {
        return mApp;
    }

    public final void resume() { onResume(); }
    protected void onResume() {}

    public final void pause() { onPause(); }
    protected void onPause() {}

    public final void back() { onBack(); }
    protected void onBack() {}

    public final void lowMemory() { onLowMemory(); }
    protected void onLowMemory() {}

    public final void startForLife() { onStart(); }
    protected void onStart() {}

    public final void stopForLife() { onStop(); }
    protected void onStop() {}

    public final void destroy() { onDestroy(); }
    protected void onDestroy() {}

    public final void update() { onUpdate(); }
    protected void onUpdate() {}
}
