/*
 * Slide-up popup that shows a web page in an embedded WebView and tells a listener when the user
 * closes it. The constructor inflates the layout chosen by getLayoutResourceId and configures the
 * WebView. It installs a chrome client that turns JavaScript alerts and confirms into native
 * dialogs. It also installs a view client that shows a spinner while pages load and sends tel:,
 * mailto:, intent: and a custom close URL outside the WebView. start slides the panel up and only
 * then loads the URL. Closing by the button, by the custom URL or by back with no history slides
 * the panel down and sends EXIT_POPUP. The context must be an Activity, since it is cast to one.
 */
package com.ixnevio.driverlicense300;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.util.ChangeResizeForKeyboard;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.net.URISyntaxException;

public class InternalWebViewPopup extends Scene implements View.OnClickListener {
	/**
	 * Receives the close result; the only type this class sends is EXIT_POPUP with no extra data.
	 */
	interface OnPopupListener {
		void onComplete(MainPopup.CompleteType type, String ... extData);
	}

	private final ConstraintLayout mContainer;
	private final LinearLayoutCompat mSlideContainer;
	private final LinearLayoutCompat mSlideCloseContainer;
	private final AppCompatImageButton mIbSlideWebviewClose;
	private final AppCompatTextView mTvSlideWebviewShare;
	private final WebView mWebView;
	private OnPopupListener mOnPopupListener = null;
	/**
	 * Kept so the animation listener in start loads the URL from the latest call.
	 */
	private String mUrl;

	public InternalWebViewPopup(Context context) {
		super(context);
		mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(getLayoutResourceId(), this, false);
		this.addView(mContainer);
		mSlideContainer = mContainer.findViewById(R.id.slide_container);
		mSlideCloseContainer = mContainer.findViewById(R.id.slide_webview_close_container);
		mSlideCloseContainer.setOnClickListener(this);
		mIbSlideWebviewClose = mContainer.findViewById(R.id.ib_slide_webview_close);
		mIbSlideWebviewClose.setOnClickListener(this);
		mTvSlideWebviewShare = mContainer.findViewById(R.id.tv_slide_webview_share);
		mTvSlideWebviewShare.setOnClickListener(this);
		// The share label is hidden and has no branch in onClick.
		mTvSlideWebviewShare.setVisibility(GONE);

		mWebView = mContainer.findViewById(R.id.slide_webview);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);

		WebSettings settings = mWebView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		mWebView.setFitsSystemWindows(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			// Returning true makes the WebView wait for the dialog. The button labelled cancel
			// calls result.cancel, the one labelled submit calls result.confirm, and dismissing
			// the dialog counts as cancel.
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
						.setTitle(getContext().getResources().getString(R.string.app_name))
						.setMessage(message)
						.setPositiveButton(getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
						})
						.setNegativeButton(getContext().getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						})
						.setOnCancelListener(dialog -> result.cancel())
						.create()
						.show();

				return true;
			}
			// The alert is confirmed right after the dialog is shown, so page script resumes
			// without waiting; the dialog cannot be dismissed by back and closes only by its
			// button.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(new ContextThemeWrapper(view.getContext(), android.R.style.Theme_DeviceDefault_Light))
						.setTitle(getContext().getResources().getString(R.string.app_name))
						.setMessage(message)
						.setCancelable(false)
						.setPositiveButton(getContext().getResources().getString(R.string.submit), (dialog, which) -> {
						})
						.create()
						.show();
				result.confirm();
				return true;
			}

			// A page that opens a new window gets a fresh WebView through the transport message;
			// that WebView's client answers true for every navigation, so nothing is loaded into
			// it.
			@Override
				public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
					WebView mWebViewChild = new WebView(getContext());
					mWebViewChild.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
							return loadUrl(view, request.getUrl().toString(), request.getUrl().getScheme());
						}
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							return loadUrl(view, url, null);
						}

						private boolean loadUrl(final WebView view, final String url, String scheme) {
							return true;
						}
					});
					WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
					transport.setWebView(mWebViewChild);
					resultMsg.sendToTarget();

					return true;
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			// Spinner overlay for the current page load; it is non-null only between onPageStarted
			// and onPageFinished.
			private RelativeLayout progressLayout = null;
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// The null check keeps a second spinner from being added when a new load starts
				// before the previous one has finished.
				if (progressLayout == null) {
					progressLayout = new RelativeLayout(getContext());
					progressLayout.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);

					ProgressBar progressBar = new ProgressBar(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
					progressBar.getIndeterminateDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
					progressLayout.addView(progressBar);
					mWebView.addView(progressLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				if (progressLayout != null) {
					// Removed and dropped so the next load builds a fresh overlay.
					mWebView.removeView(progressLayout);
					progressLayout.removeAllViews();
					progressLayout = null;
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}

			// Both overloads, the request-based one and the older URL-string one, share loadUrl;
			// returning true stops the WebView from loading the URL itself.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return loadUrl(view, request.getUrl().toString(), request.getUrl().getScheme());
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return loadUrl(view, url, null);
			}
			// Returns false for anything it does not handle, including a null URL, so the WebView
			// loads that URL normally.
			private boolean loadUrl(final WebView view, final String url, String scheme){
				if(url != null){
					// Phone links open the dialer; a missing handler is only logged, and the URL
					// is still consumed.
					if(url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						try { getContext().startActivity(intent); } catch (ActivityNotFoundException e) { e.printStackTrace(); }
						return true;
					}
					else if(url.startsWith("mailto:")){
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
						try { getContext().startActivity(intent); } catch (ActivityNotFoundException e) { e.printStackTrace(); }
						return true;
					}
					// intent 스킴 처리
					else if(!Util.isNull(url) && url.matches("^intent:?\\w*://\\S+$")) {
						try {
							// The component and selector are cleared and the browsable category is
							// added, so only activities reachable from a browser link can be
							// chosen.
							Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							if (intent.resolveActivity(getContext().getPackageManager()) != null) {
								getContext().startActivity(intent);
								return true;
							}
							// Load the fallback URL if no app can handle the intent.
							String fallbackUrl = intent.getStringExtra("browser_fallback_url");
							if (fallbackUrl != null) {
								view.loadUrl(fallbackUrl);
								return true;
							}
						}
						catch (URISyntaxException e) {
							e.printStackTrace();
						}
					}
					else if(url.startsWith("ixnevio.drive.com:exitPopup")){
						mIbSlideWebviewClose.performClick();
						return true;
					}
				}

				return false;
			}
		});
		// The callbacks size the slide container to the height reported while the keyboard is up,
		// and back to the display height when the keyboard hides.
		new ChangeResizeForKeyboard((Activity) this.getContext()).setOnEndListener(new ChangeResizeForKeyboard.OnEndListener(){
			@Override
			public void onKeyboardShown(int height, int gap) {
				mSlideContainer.setLayoutParams(new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height));
				mSlideContainer.invalidate();
				mSlideContainer.requestLayout();
			}

			@Override
			public void onKeyboardHide() {
				mSlideContainer.setLayoutParams(new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, getDisplayHeight()));
				mSlideContainer.invalidate();
				mSlideContainer.requestLayout();
			}
		});
	}

	/**
	 * Null is ignored, so an existing listener stays in place.
	 */
	public void setOnPopupListener(OnPopupListener listener){ if(listener != null){ mOnPopupListener = listener; } }
	private void onComplete(MainPopup.CompleteType completeType, String ... extData){
		if(mOnPopupListener != null){ mOnPopupListener.onComplete(completeType, extData); }
	}


	public void start(String url) {
		mUrl = url;
		// The panel starts one display height below its place and rises over 300 ms; the page load
		// waits for the animation to end.
		ViewUtils.animateFromTransXY(mSlideContainer, 0, getDisplayHeight()).translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(300L).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				mWebView.loadUrl(mUrl);
			}
			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		// The close container counts as a close tap only when the layout is slide_webview2. With
		// this class's slide_webview3 only the button closes the popup, unless a subclass
		// overrides getLayoutResourceId.
		if(v == mIbSlideWebviewClose || (v == mSlideCloseContainer && getLayoutResourceId() == R.layout.slide_webview2)) {
			ExLog.i("팝업 종료 클릭");
			// Slides the panel down by the display height over 300 ms and reports EXIT_POPUP only
			// once the animation ends.
			ViewUtils.animateFromTransXY(mSlideContainer, 0, 0).translationY(Util.getDisplayHeight((Activity) this.getContext())).
					setInterpolator(new DecelerateInterpolator()).setDuration(300L).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					onComplete(MainPopup.CompleteType.EXIT_POPUP);
				}
				@Override
				public void onAnimationStart(Animator animation) {	}
				@Override	public void onAnimationCancel(Animator animation) {	}
				@Override	public void onAnimationRepeat(Animator animation) {	}
			});
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The whole content is sized to the display, whatever the incoming measure specs are.
		mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	protected void onBack() {
		// Back first walks the WebView history. With no history left, a visible WebView closes
		// with the slide animation and a hidden one removes the popup at once.
		if(mWebView != null) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				if (mWebView.getVisibility() != GONE) {
					mIbSlideWebviewClose.performClick();
				} else {
					mApp.removePopup(this);
				}
			}
		} else {
			mIbSlideWebviewClose.performClick();
		}
	}

	/**
	 * Subclasses can override this to inflate a different layout; the constructor inflates it and
	 * onClick compares against it.
	 */
	protected int getLayoutResourceId() {
		return R.layout.slide_webview3;
	}
}
