// Stand-in for Google Mobile Ads (initialisation status), which is not served here. The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
