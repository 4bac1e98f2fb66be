/*
 * Hosts a full-screen WebView page inside a Scene and links it to the native app through a JSON
 * message protocol. setDraw builds the WebView, its clients, the error overlay and the keyboard
 * resize hook, and it must run before init, which then loads or posts the URL. After each page
 * finishes, a main-thread handler sends a connect request every second until the page answers. The
 * page sends typed requests through the "Android" interface, and recvFromWeb handles them on the
 * UI thread as navigation, sharing, calls, photos, location and banner actions. Replies go back
 * through sendToWeb, and a failed load swaps the WebView for a retry overlay laid out in the same
 * bounds.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ChangeResizeForKeyboard;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
class WebViewAcademySearch extends Scene
{
	// Created by setDraw only when a spinner is wanted; when it is null, init and the page
	// callbacks have no dialog to show or dismiss.
	private ProgressDialog pDialog;
	protected WebView mWebView;
	// Replaced on every three-argument init call, so an init without a listener drops any earlier
	// one.
	private OnWebViewListener mOnWebViewListener;
	// Boxed flag that onPageFinished unboxes, so setDraw must have assigned it before the first
	// page finishes.
	private Boolean mIsAnimation;
	// Main-thread handler that recvFromWeb posts onto, because JavaScript interface methods are
	// called on a WebView background thread rather than the UI thread.
	private Handler mUiHandler;

	// The only message code mWebConnectHandler acts on.
	private final int CHECK_WEB_CONNECT = 0;
	// Reset to false on every onPageFinished and set to true only when the page replies
	// WEB_TO_APP_RES_CONNECT. While it is false, the connect polling keeps going.
	private boolean bIsWebReady = false;

	protected AppCompatTextView mTvErrorMessage;
	protected View mErrorView;
	// Height that onMeasure and onLayout give both the WebView and the error overlay. It starts at
	// the display height and then follows the keyboard callbacks set up in setDraw.
	private int mWebViewHeight;

	// State read by showFilterDialog; only its distance field is used there to pre-highlight the
	// radius labels.
	private FilterInfo mFilterInfo = new FilterInfo();

	// Filter state: the chosen filter, the available filters, and a distance that showFilterDialog
	// maps onto its 5-step radius labels.
	public class FilterInfo {
		Filter selectedFilter = new Filter();
		ArrayList<Filter> filters = new ArrayList<>();
		int distance;
	}

	// One filter option, pairing a display title with a field name.
	public class Filter {
		String title;
		String fieldName;
	}

	// Builds only the error overlay. The WebView itself comes from setDraw, so the retry and close
	// handlers depend on setDraw having run before the overlay can be shown.
	public WebViewAcademySearch(Context context)
	{
		super(context);
		setBackgroundColor(Color.WHITE);

		new TitleBar(getContext()).setVisibility(GONE);

		mUiHandler = new Handler(Looper.getMainLooper());
		mWebViewHeight = getDisplayHeight();

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with attachToRoot false. setDraw adds it to this layout after the WebView, so
		// when it is visible it draws on top of the page.
		mErrorView = inflater.inflate(R.layout.academy_search_error_layout, this, false);
		mTvErrorMessage = mErrorView.findViewById(R.id.tv_error_message);
		mTvErrorMessage.setText(getResources().getString(R.string.webview_load_fail));
		AppCompatTextView tvRetry = mErrorView.findViewById(R.id.tv_retry);
		tvRetry.setText(getResources().getString(R.string.splash_retry));
		// Retry shows the WebView again and reloads the current page. If that load fails too,
		// onReceivedError hides the WebView and shows this overlay again.
		tvRetry.setOnClickListener(v -> {
			mWebView.setVisibility(VISIBLE);
			mErrorView.setVisibility(GONE);
			mWebView.reload();
		});

		AppCompatImageButton ibClose = mErrorView.findViewById(R.id.ib_webview_close);
		// Close follows the same path as the back key: it steps back through page history first,
		// and leaves the popup only when there is no history left.
		ibClose.setOnClickListener(v -> {
			onBack();
		});
		mErrorView.setVisibility(GONE);
	}
	
	// Loads the URL with GET and no listener.
	public void init(String url)
	{
		init(url, null);
	}
	
	// The post body is optional; a null or empty array makes the three-argument init fall back to
	// a plain GET.
	public void init(String url, byte[] data)
	{
		init(url, data, null);
	}

	// Receives page lifecycle events. onLoadStart comes from init, and onLoadFinish comes from
	// both a finished page and a main-frame load error.
	public static interface OnWebViewListener
	{
		void onLoadStart();
		void onLoadFinish();
		void onLoadingViewFinish();
	}
	// This and the next two wrappers call the listener only when init was given one; with a null
	// listener they do nothing.
	private void loadFinish() {
		if(mOnWebViewListener != null) {
			mOnWebViewListener.onLoadFinish();
		}
	}

	private void loadStart() {
		if(mOnWebViewListener != null) {
			mOnWebViewListener.onLoadStart();
		}
	}

	private void loadingViewFinish() {
		if(mOnWebViewListener != null) {
			mOnWebViewListener.onLoadingViewFinish();
		}
	}

	// Replaces the listener, shows the spinner if setDraw created one, reports the start, and then
	// starts the load. Because it uses mWebView directly, setDraw must already have run.
	public void init(String url, byte[] data, OnWebViewListener listener)
	{
		mOnWebViewListener = listener;
		if(pDialog != null) {
			pDialog.show();
		}
		loadStart();
		ExLog.d("init url : "+url);
		// A non-empty body is sent with POST, for example the bytes of "a=1". A null or
		// zero-length array is loaded with GET.
		if(data != null && data.length > 0) {
			mWebView.postUrl(url, data);
		}
		else {
			mWebView.loadUrl(url);
		}
	}

	// 웹 페이지가 연결 응답을 보낼 때까지 1초마다 연결 요청을 다시 보냄
	private final Handler mWebConnectHandler = new Handler(Looper.getMainLooper()) {
		// Each tick runs only while the page has not confirmed the connection. It sends one
		// connect request and schedules the next tick 1000 ms later, so the chain stops at the
		// first tick after bIsWebReady becomes true.
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case CHECK_WEB_CONNECT:
					if (bIsWebReady == false) {
						sendToWeb("APP_TO_WEB_REQ_CONNECT", null);
						mWebConnectHandler.sendEmptyMessageDelayed(CHECK_WEB_CONNECT, 1000);
					}
					break;
			}
		}
	};
	
	// Same as setDraw(animation, true), which means a loading spinner is created.
	public void setDraw(Boolean animation) {
		setDraw(animation, true);
	}

	// Builds the whole page view and must be called once before init, onMeasure or onLayout, all
	// of which use mWebView. A second call builds a new WebView and only logs that one already
	// existed.
	public void setDraw(Boolean animation, Boolean isProgress)
	{
		if(!isProgress) {
			pDialog = null;
		}
		else {
			pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setMessage(getResources().getString(R.string.loading));
		}
		mIsAnimation = animation;

		if(mWebView != null) {
			ExLog.d("AcademySearchScene setDraw - mWebView is not null");
		}
		// The page background color is set here, before any content loads.
		mWebView = new WebView(getContext());
		mWebView.setBackgroundColor(Color.parseColor("#EFEEF7"));
		mWebView.setFocusable(true);
		mWebView.setFocusableInTouchMode(true);

		mWebView.setVerticalScrollBarEnabled(true);                 // 수직 스크롤 바 활성화 여부
		mWebView.setHorizontalScrollBarEnabled(false);              // 수평 스크롤 바 활성화 여부

		mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mWebView.requestFocus();
		WebSettings settings = mWebView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);           //서버로부터 컨텐츠 정보를 받으면 매번 새로운 컨텐츠 로딩, 캐시된 컨텐츠 파기
		
		// 웹뷰에서 자바스크립트, 로컬스토리지 사용여부 설정, 자동재생 여부, 줌 설정
		settings.setJavaScriptEnabled(true);
		// The page protocol depends on JavaScript and DOM storage, and media may autoplay without
		// a tap.
		settings.setDomStorageEnabled(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);

		// 화면 비율 및 크기 맞추도록 처리부분
		settings.setLoadWithOverviewMode(true);
		// With a wide viewport and overview mode together, the page is laid out to its own
		// viewport width and then scaled to fit the screen.
		settings.setUseWideViewPort(true);

		// JavaScript로 새 창 열기 허용
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		// Text zoom is pinned at 100 so the system font-size setting does not rescale page text.
		settings.setTextZoom(100);

		mWebView.setFitsSystemWindows(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			// Fullscreen video state. A non-null customView means a fullscreen view is attached to
			// the decor view, and the callback is what releases it.
			private View customView;
			private WebChromeClient.CustomViewCallback customViewCallback;

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
				builder.setTitle(getResources().getString(R.string.app_name))
						.setMessage(message)
						.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
						})
						.setNegativeButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						})
						.setOnCancelListener(dialog -> result.cancel())
						.create()
						.show();
				return true;
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(view.getContext(), android.R.style.Theme_DeviceDefault_Light));
				builder.setTitle(getResources().
						getString(R.string.app_name))
						.setMessage(message)
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.submit), (dialog, which) -> {})
						.create()
						.show();
				result.confirm();
				return true;
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				WebView childView = new WebView(getContext());
				childView.setWebViewClient(new WebViewClient() {
					@SuppressLint("NewApi")
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
						return loadUrl(view, request.getUrl().toString());
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return loadUrl(view, url);
					}

					private boolean loadUrl(WebView view, String url) {
						return true;
					}
				});

				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(childView);
				resultMsg.sendToTarget();
				return true;
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
				ExLog.d("onShowCustomView");
				Activity activity = (Activity) mWebView.getContext();
				if (this.customView != null) {
					callback.onCustomViewHidden();
					return;
				}
				this.customView = view;
				this.customViewCallback = callback;
				FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
				decorView.addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
				activity.setRequestedOrientation(6);
			}

			@Override
			public void onHideCustomView() {
				super.onHideCustomView();
				ExLog.d("onHideCustomView");
				Activity activity = (Activity) mWebView.getContext();
				FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
				if (customView != null) {
					decorView.removeView(this.customView);
					this.customView = null;
				}
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
				}
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
		});

		mWebView.setWebViewClient(new WebViewClient()
		{
			@SuppressLint("NewApi")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return loadUrl(request.getUrl().toString());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
				return loadUrl(loadUrl);
			}

			private boolean loadUrl(String loadUrl) {
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);

				if (mIsAnimation) {
					ViewUtils.animateFromTransXY(mWebView, getDisplayWidth(), 0).
							translationX(0).
							setInterpolator(new DecelerateInterpolator());
				}
				if(pDialog != null
						&& pDialog.isShowing()) {
					pDialog.dismiss();
				}
				loadFinish();
				// A new page has to confirm the connection again, even if the previous page
				// already had.
				bIsWebReady = false;
				mWebConnectHandler.removeMessages(CHECK_WEB_CONNECT);
				mWebConnectHandler.sendEmptyMessageDelayed(CHECK_WEB_CONNECT, 1000);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				ExLog.e("onReceivedError : "+error.toString());
				if (request.isForMainFrame()) {
					onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
				}
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				if(pDialog != null
					&& pDialog.isShowing()) {
					pDialog.dismiss();
				}
				loadFinish();
				String errorReason = "";
				// Known codes map to a Korean reason string. Any other code, say 42, is shown as
				// "errorCode:42" in parentheses after the generic load-failure text.
				switch (errorCode)
				{
					case WebViewClient.ERROR_HOST_LOOKUP: errorReason = "호스트 이름 조회 실패"; break;
					case WebViewClient.ERROR_TIMEOUT: errorReason = "연결 시간 초과"; break;
					case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE: errorReason = "SSL 연결 실패"; break;
					case WebViewClient.ERROR_BAD_URL: errorReason = "잘못된 URL"; break;
					case WebViewClient.ERROR_AUTHENTICATION: errorReason = "사용자 인증 실패"; break;
					case WebViewClient.ERROR_CONNECT: errorReason = "서버 연결 실패"; break;
					default: errorReason = "errorCode:"+errorCode; break;
				}
				mTvErrorMessage.setText(getResources().getString(R.string.webview_load_fail)+"\n("+errorReason+")");
				mWebView.setVisibility(GONE);
				mErrorView.setVisibility(VISIBLE);
			}
		});
		// WebView 인터페이스 추가
		mWebView.addJavascriptInterface(new WebAppInterface(), "Android");
		addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Added after the WebView so the overlay sits above it. Both use MATCH_PARENT, but
		// onLayout sets their real bounds.
		addView(mErrorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// When the keyboard shows, the height reported by the callback becomes the height of both
		// children. When it hides, the display height is restored. A relayout is requested only
		// when the value actually changes.
		new ChangeResizeForKeyboard((Activity) getContext()).setOnEndListener(new ChangeResizeForKeyboard.OnEndListener()
		{
			@Override
			public void onKeyboardShown(int keyboardHeight, int dx)
			{
				if(mWebViewHeight != keyboardHeight) {
					mWebViewHeight = keyboardHeight;
					mWebView.invalidate();
					mWebView.requestLayout();
				}
			}

			@Override
			public void onKeyboardHide()
			{
				if(mWebViewHeight != getDisplayHeight()) {
					mWebViewHeight = getDisplayHeight();
					mWebView.invalidate();
					mWebView.requestLayout();
				}
			}
		});
	}

	@Override
	protected void onBack()
	{
		if(mWebView != null)
		{
			if(mWebView.canGoBack())
			{
				mWebView.goBack();
				return;
			}
			else
			{
				mWebView.clearCache(true);
				mWebView.clearHistory();
			}
		}
		if(mApp.getScene() != null && mApp.getScene() instanceof Test40ResultNewScene) {
			mApp.showHome();
		} else {
			mApp.removePopup(this);
			// The scene is read after removePopup, so this check applies to whatever scene is now
			// on top.
			if(mApp.getScene() instanceof MainSceneRenewal) {
				((MainSceneRenewal) mApp.getScene()).goHomeTab();
				((MainSceneRenewal) mApp.getScene()).reloadHomeScene();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mWebView.layout(0, 0, getDisplayWidth(), mWebViewHeight);
		mErrorView.layout(0, 0, getDisplayWidth(), mWebViewHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWebView.measure(
				MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mWebViewHeight, MeasureSpec.EXACTLY));
		mErrorView.measure(
				MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(mWebViewHeight, MeasureSpec.EXACTLY));
	}

	// Runs the history part of onBack only: it goes back one page or clears the cache and history,
	// but never removes the popup.
	public void closeView() {
		if(mWebView != null)
		{
			if(mWebView.canGoBack())
			{
				mWebView.goBack();
			}
			else
			{
				mWebView.clearCache(true);
				mWebView.clearHistory();
			}
		}
	}

	// Exposed to JavaScript as "Android". Only methods annotated with @JavascriptInterface can be
	// called from the page.
	public class WebAppInterface {
		@JavascriptInterface
		public void onAndroidHandler(String data) {
			recvFromWeb(data);
		}
	}

	// Each message is a JSON object with a "type" and, for most types, a "payload" that is itself
	// a JSON-encoded string and is parsed a second time. Unknown types are ignored. A missing key
	// throws a JSONException, which is printed, and the rest of that message is dropped.
	private void recvFromWeb(String data){
		ExLog.d("recvFromWeb : "+data);
		mUiHandler.post(() -> {
			try {
				JSONObject response = new JSONObject(data);
				String type = response.getString("type");

				// Ends the connect polling started in onPageFinished.
				if (type.equals("WEB_TO_APP_RES_CONNECT")) {
					bIsWebReady = true;
				} else if (type.equals("WEB_TO_APP_REQ_NAVIGATION_BUTTON_CLICK")) {
					JSONObject payload = new JSONObject(response.getString("payload"));
					String menu = payload.getString("menu");
					// Every menu except "academy-search" first removes the top popup, so the tab
					// switch below applies to the scene underneath.
					if(!menu.equals("academy-search")) {
						mApp.removeLastPopup();
					}
					Scene curScene = mApp.getScene();
					if (menu.equals("home")) {
						if(curScene instanceof MainSceneRenewal) {
							((MainSceneRenewal) curScene).goHomeTab();
							((MainSceneRenewal) curScene).reloadHomeScene();
						}
					} else if(menu.equals("exam-guide")) {
						if(curScene instanceof MainSceneRenewal) {
							((MainSceneRenewal) curScene).goWriteTab();
						}
					} else if(menu.equals("event")) {
						if(curScene instanceof MainSceneRenewal) {
							((MainSceneRenewal) curScene).goEventTab();
						}
					} else if(menu.equals("more")) {
						if(curScene instanceof MainSceneRenewal) {
							((MainSceneRenewal) curScene).goMoreTab();
						}
					}
					// Runs for every menu, including "academy-search", so the page steps back one
					// entry or clears its history.
					closeView();
				} else if(type.equals("WEB_TO_APP_REQ_GPS_LOCATION")) {
					sendGpsData();
				} else if(type.equals("WEB_TO_APP_REQ_ACADEMY_SHARE")) {
					// Shares the title as the subject and the URL as the text through the system
					// chooser.
					JSONObject payload = new JSONObject(response.getString("payload"));
					String title = payload.getString("title");
					String url = payload.getString("url");
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, title);
					intent.putExtra(Intent.EXTRA_TEXT, url);
					getContext().startActivity(Intent.createChooser(intent, "공유하기"));
				} else if(type.equals("WEB_TO_APP_REQ_PHONE_CALL")) {
					JSONObject payload = new JSONObject(response.getString("payload"));
					String phoneNumber = payload.getString("phone");
					// A phone value p becomes the URI "tel:p". ACTION_DIAL opens the dialer with
					// the number filled in; it does not place the call.
					String encodedPhoneNumber = String.format("tel:%s", phoneNumber);
					Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(encodedPhoneNumber));
					getContext().startActivity(phoneIntent);
				} else if(type.equals("WEB_TO_APP_REQ_OPEN_URL")) {
					JSONObject payload = new JSONObject(response.getString("payload"));
					String url = payload.getString("url");
					String openType = payload.getString("type");
					// "external" goes to Util.goAppUrl. Any other open type shows the URL in an
					// InternalWebViewPopup, which removes itself on EXIT_POPUP, and the click is
					// reported to the server with the "link" label.
					if(openType.equals("external")) {
						Util.goAppUrl(
								getContext(),
								ServerInfo.instance(),
								null,
								null,
								url,
								UserInfo.instance().uuid(),
								getClass().getName(),
								null);
					} else {
						InternalWebViewPopup internalWebViewPopup = new InternalWebViewPopup(getContext());
						internalWebViewPopup.setOnPopupListener(new InternalWebViewPopup.OnPopupListener() {
							@Override
							public void onComplete(MainPopup.CompleteType completeType, String... args) {
								if(completeType == MainPopup.CompleteType.EXIT_POPUP) {
									mApp.removePopup(internalWebViewPopup);
								}
							}
						});
						internalWebViewPopup.start(url);
						mApp.showPopup(internalWebViewPopup);
						new WebManager(new Handler(), ServerInfo.instance()).beginClickAppUrl(
								UserInfo.instance().uuid(),
								url,
								null,
								null,
								getClass().getName(),
								true,
								"link",
								null);
					}
				} else if(type.equals("WEB_TO_APP_REQ_SELECT_PHOTO")) {
					// When the picker returns a non-null URI, the image is encoded and sent back
					// to the page. A null URI sends nothing.
					mApp.openGalleryOrCamera(uri -> {
						if(uri != null) {
							sendPhotoResultToWeb(uri);
						}
					}, 0);
				} else if(type.equals("WEB_TO_APP_REQ_TAKE_PHOTO")) {
					// Same flow as the select-photo request, but passes 1 instead of 0 to
					// openGalleryOrCamera.
					mApp.openGalleryOrCamera(uri -> {
						if(uri != null) {
							sendPhotoResultToWeb(uri);
						}
					}, 1);
				} else if(type.equals("WEB_TO_APP_REQ_COPY_TO_CLIPBOARD")) {
					JSONObject payload = new JSONObject(response.getString("payload"));
					String text = payload.getString("text");
					// Copies the payload text to the system clipboard as plain text.
					ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label", text);
					clipboard.setPrimaryClip(clip);
				} else if(type.equals("WEB_TO_APP_REQ_UPDATE_LAST_LOCATION")) {
					// 기기 위치를 사용할 수 없는 경우 웹에서 받은 위도, 경도로 마지막 위치 업데이트
					if(!Util.checkLocationPermission(getContext())
							|| Util.getLocationMode(getContext()) == Util.LocationMode.OFF
						|| !mApp.getIsLocationAvailable()) {
						// Runs only when the app cannot use the device location: no permission,
						// location mode off, or the app reports location unavailable. The
						// coordinates arrive encrypted and are decrypted before use, and nothing
						// is stored if either decrypts to null.
						JSONObject payload = new JSONObject(response.getString("payload"));
						String encryptLatitude = payload.getString("encryptLatitude");
						String encryptLongitude = payload.getString("encryptLongitude");
						String lastLocation = payload.getString("location");
						String latitude = Crypto.decryptAES128(encryptLatitude);
						String longitude = Crypto.decryptAES128(encryptLongitude);
						if(latitude != null && longitude != null) {
							double dLatitude = Double.parseDouble(latitude);
							double dLongitude = Double.parseDouble(longitude);
							// The previous location is read before setLastLocation overwrites it,
							// so startAdDownloadFromLocation gets both the old and the new value.
							String updateLoc = UserInfo.instance().getLastLocation();
							ExLog.d("lastLocation : "+updateLoc + " / " + dLatitude + " / " + dLongitude);
							UserInfo.instance().setLastLocation(lastLocation, dLatitude, dLongitude);
							mApp.startAdDownloadFromLocation(updateLoc, lastLocation);
						}
					}
				} else if(type.equals("WEB_TO_APP_REQ_BANNER_BUTTON_CLICK")) {
					JSONObject payload = new JSONObject(response.getString("payload"));
					String btnType = payload.getString("type");
					String btnUrl = payload.getString("url");
					String btnPhone = payload.getString("phone");
					// JSONObject.isNull is true for a missing key as well as an explicit null, so
					// either case becomes 0. parseBannerButton treats an academyId of 0 as nothing
					// to open.
					int alarmId = payload.isNull("alarmId") ? 0 : payload.getInt("alarmId");
					int academyId = payload.isNull("academyId") ? 0 : payload.getInt("academyId");
					// Only the URL is decrypted before dispatch; the phone number is passed on as
					// received.
					parseBannerButton(btnType, Crypto.decryptAES128(btnUrl), btnPhone, alarmId, academyId);
				} else if(type.equals("WEB_TO_APP_REQ_CLOSE_WEBVIEW")) {
					// Closes the top popup and sends a MainSceneRenewal underneath to its home tab
					// with a reload.
					mApp.removeLastPopup();
					Scene curScene = mApp.getScene();
					if(curScene instanceof MainSceneRenewal) {
						((MainSceneRenewal) curScene).goHomeTab();
						((MainSceneRenewal) curScene).reloadHomeScene();
					}
				} else if(type.equals("WEB_TO_APP_REQ_OPEN_ACADEMY_DETAIL")) {
					// Only stores the academy details in UserInfo; nothing is opened here.
					JSONObject payload = new JSONObject(response.getString("payload"));
					int academyId = payload.getInt("academyId");
					String academyTitle = payload.getString("academyTitle");
					String financyType = payload.getString("academyType");
					boolean isRecommend = payload.getBoolean("isRecommend");
					String thumbSavePath = payload.getString("thumbSavePath");
					UserInfo.instance().setLastAcademy(academyId, academyTitle, financyType, isRecommend, thumbSavePath);
				} else if(type.equals("WEB_TO_APP_REQ_OPEN_SEARCH_FILTER")) {
					// Opens the filter page URL in a separate WebViewScene popup with an empty
					// post body.
					WebViewScene webViewScene = new WebViewScene(getContext());
					JSONObject payload = new JSONObject(response.getString("payload"));
					String url = payload.getString("url");
					webViewScene.setDraw(false);
					webViewScene.init("필터테스트", url, "".getBytes(), 0, -1, -1, false);
					MainActivity.pApp.showPopup(webViewScene);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		});
	}

	// Sends the last stored coordinates, each turned into text with String.valueOf (for example
	// 37.5 becomes "37.5") and then encrypted. Any failure in encryption or JSON building is
	// printed, and no reply is sent.
	private void sendGpsData() {
		try {
			double latitude = UserInfo.instance().getLastLatitude();
			double longitude = UserInfo.instance().getLastLongitude();
			JSONObject payload = new JSONObject();
			payload.put("encryptLatitude", Crypto.encryptAES128(String.valueOf(latitude)));
			payload.put("encryptLongitude", Crypto.encryptAES128(String.valueOf(longitude)));
			sendToWeb("APP_TO_WEB_RES_GPS_LOCATION", payload.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The MIME type is always sent as image/jpeg, whatever the picked file is. If encoding
	// returned null, JSONObject.put drops the "base64" key, so the page gets only the MIME type.
	private void sendPhotoResultToWeb(Uri photoUri) {
		String base64 = convertToBase64(photoUri);
		try {
			JSONObject payload = new JSONObject();
			payload.put("base64", base64);
			payload.put("mimeType", "image/jpeg");
			sendToWeb("APP_TO_WEB_RES_PHOTO_RESULT", payload.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Reads the whole stream in 4096-byte chunks into memory, then encodes it with NO_WRAP so the
	// result has no line breaks and fits on one line of the injected JavaScript. Returns null when
	// the resolver gives no stream or any read fails.
	private String convertToBase64(Uri imageUri) {
		String base64 = null;
		try {
			InputStream inputStream = getContext().getContentResolver().openInputStream(imageUri);
			if (inputStream == null) return null;

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int bytesRead;

			while ((bytesRead = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, bytesRead);
			}

			byte[] imageBytes = byteArrayOutputStream.toByteArray();
			inputStream.close();
			byteArrayOutputStream.close();

			base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return base64;
	}

	// Dispatches a banner action by its type string, and unknown types do nothing. btnUrl arrives
	// already decrypted. alarmId and academyId are 0 when the page sent none.
	private void parseBannerButton(String type, String btnUrl, String phone, int alarmId, int academyId) {
		switch (type) {
			case "pop_webview": {
				WebViewScene webViewScene = new WebViewScene(getContext());
				webViewScene.setDraw(false);
				webViewScene.init("오늘의 학과왕", btnUrl, "".getBytes(), getContext().getResources().getColor(R.color.pop_webview_top_color_black), -1, -1, false);
				MainActivity.pApp.showPopup(webViewScene);
				// The page view is recorded as an entry read, with a server post and a view count,
				// only when an entry id other than 0 can be pulled from the URL.
				int entryId = Util.extractEntryIdFromUrl(btnUrl);
				if(entryId != 0) {
					new WebManager(new Handler(), ServerInfo.instance()).beginEntryBoxPost2(
							"read",
							UserInfo.instance().uuid(),
							entryId,
							null);
					MainActivity.pApp.viewCount(
							getContext().getResources().getString(R.string.view_type_entry_detail),
							0,
							0,
							entryId);
				}

				break;
			}
			case "slide_webview": {
				SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(getContext());
				// The slide popup reports back through completion types: EXIT_POPUP closes it,
				// GO_ALARM_LINK opens a link, INIT_ALARM_DETAIL records a view, and
				// PRIVATE_INFO_POPUP opens the privacy text.
				slideWebViewPopup.setOnPopupListener((completeType, args) -> {
					if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
						MainActivity.pApp.removeLastPopup();
					} else if (completeType == MainPopup.CompleteType.GO_ALARM_LINK) {
						// args[1] carries a URL-encoded link, which is decoded as UTF-8 before
						// being handed to goAppUrl.
						String alarmUrl = args[1];
						String decodeLink = null;
						try {
							decodeLink = URLDecoder.decode(alarmUrl, "UTF-8");
							ExLog.i("decodeLink : " + decodeLink);
						} catch (UnsupportedEncodingException e) {
							e.getStackTrace();
						}
						Util.goAppUrl(
								getContext(),
								ServerInfo.instance(),
								null,
								null,
								decodeLink,
								UserInfo.instance().uuid(),
								getClass().getName(),
								null);
					} else if (completeType == MainPopup.CompleteType.INIT_ALARM_DETAIL) {
						// args[0] is the alarm id, args[1] is a read flag and args[2] is a total
						// count. The read post is sent only when the flag is 0, but the view count
						// is always recorded.
						int detailAlarmId = Integer.parseInt(args[0]);
						int isRead = Integer.parseInt(args[1]);
						int totalCount = Integer.parseInt(args[2]);
						if (isRead == 0) {
							new WebManager(new Handler(), ServerInfo.instance()).beginAlarmPost(
									"read",
									UserInfo.instance().uuid(),
									totalCount,
									null);
						}
						MainActivity.pApp.viewCount(
								getResources().getString(R.string.view_type_alarm_detail),
								0,
								detailAlarmId,
								0);
					} else if (completeType == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
						// The popup title is built from the alarm, description and privacy
						// strings, joined with a space and an underscore.
						PrivacyPopup privacyPopup = new PrivacyPopup(getContext(), getResources().getString(R.string.alaram_title) + " " + getResources().getString(R.string.description) + "_" + getResources().getString(R.string.privacy_title));
						privacyPopup.create();
						MainActivity.pApp.showPopup(privacyPopup);
					}
				});
				slideWebViewPopup.start(btnUrl, "", "");
				MainActivity.pApp.showPopup(slideWebViewPopup);
				break;
			}
			case "go_event_list":
				MainActivity.pApp.showEventTab();
				break;
			case "go_event_detail": {
				// Same slide popup as slide_webview, but it only handles EXIT_POPUP.
				SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(getContext());
				slideWebViewPopup.setOnPopupListener((completeType, args) -> {
					if(completeType == MainPopup.CompleteType.EXIT_POPUP) {
						MainActivity.pApp.removeLastPopup();
					}
				});
				slideWebViewPopup.start(btnUrl, "", "");
				MainActivity.pApp.showPopup(slideWebViewPopup);
				break;
			}
			case "go_scholarship":
				MainActivity.pApp.showEntryBoxDetail();
				break;
			case "go_alarm_list":
				MainActivity.pApp.showAlarmMenu();
				break;
			case "go_alarm_detail":
				MainActivity.pApp.showAlarmDetail(alarmId, "", "", false);
				break;
			case "call":
				Util.callAndSaveContact(
						getContext(),
						ServerInfo.instance(),
						phone,
						"",
						getResources().getString(R.string.call_type_etc),
						UserInfo.instance().uuid());
				break;
			case "go_test40":
				MainActivity.pApp.showTest40Menu();
				break;
			case "academy":
				// An academyId of 0, meaning the payload had none, opens nothing.
				if(academyId != 0) {
					MainActivity.pApp.showAcademy(
							academyId,
							null,
							UserInfo.instance().getLastLocation(),
							true,
							-1);
				}
				break;
            case "question_download":
                MainActivity.pApp.showDownloadFileScene();
                break;
			case "url":
				// An empty URL shows a guide alert instead of navigating.
				if(!Util.isNull(btnUrl)) {
					Util.goAppUrl(
							getContext(),
							ServerInfo.instance(),
							null,
							null,
							btnUrl,
							UserInfo.instance().uuid(),
							getClass().getName(),
							null);
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
					alert.setTitle(getResources().getString(R.string.guide))
							.setMessage(getResources().getString(R.string.url_not_found))
							.setPositiveButton(getResources().getString(R.string.submit), (dialog, id) -> {
								dialog.cancel();
							}).show();
				}
				break;
		}
	}

	// Wraps a message in a call to the page's onAppMessage. For example,
	// ("APP_TO_WEB_REQ_CONNECT", null) becomes onAppMessage({ type: 'APP_TO_WEB_REQ_CONNECT' }). A
	// payload is placed inside single quotes, so the page receives it as a JSON string to parse,
	// not as an object.
	private void sendToWeb(String type, String payload) {
		try {
			String jsMessage = payload != null ? String.format("javascript:onAppMessage({ type: '%s', payload: '%s' });", type, payload) 
											   : String.format("javascript:onAppMessage({ type: '%s' });", type);
			// evaluateJavascript has to run on the WebView's thread. Posting lets callers such as
			// image-picker callbacks send messages from any thread.
			mWebView.post(() -> {
				ExLog.d("sendToWeb : "+jsMessage);
				mWebView.evaluateJavascript(jsMessage, null);
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Holds at most one filter sheet; each showFilterDialog call dismisses the previous one before
	// building a new one.
	private BottomSheetDialog mBottomSheetDialog;
	// Builds a bottom-sheet filter with six radius labels tied to a seek bar. Moving the bar
	// updates the title and highlights every label up to the chosen step. Tapping a label moves
	// the bar to that label's step.
	private void showFilterDialog() {
		if(mBottomSheetDialog != null) {
			mBottomSheetDialog.dismiss();
			mBottomSheetDialog = null;
		}
		mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
		View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_academy_search_filter, null);
		mBottomSheetDialog.setContentView(sheetView);
		mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mBottomSheetDialog.getWindow().setDimAmount(0.85f);

		AppCompatImageButton appCompatImageButton = mBottomSheetDialog.findViewById(R.id.ib_close);
		appCompatImageButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());

		AppCompatTextView tvRadiusTitle = mBottomSheetDialog.findViewById(R.id.tv_radius_title);
		AppCompatTextView[] tvDistance = new AppCompatTextView[] {
				mBottomSheetDialog.findViewById(R.id.tv_5km),
				mBottomSheetDialog.findViewById(R.id.tv_10km),
				mBottomSheetDialog.findViewById(R.id.tv_15km),
				mBottomSheetDialog.findViewById(R.id.tv_20km),
				mBottomSheetDialog.findViewById(R.id.tv_25km),
				mBottomSheetDialog.findViewById(R.id.tv_30km)
		};

		AppCompatSeekBar sbDistance = mBottomSheetDialog.findViewById(R.id.sb_distance);
		sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Step p stands for (p+1)*5 km. For example, progress 2 gives 15 km and darkens
				// labels 0 to 2, while the labels after them are reset to grey.
				String radiusTitle = getResources().getString(R.string.academy_search_filter_radius_title)+(progress+1)*5+"km 이내";
				tvRadiusTitle.setText(radiusTitle);
				for(AppCompatTextView textView : tvDistance) {
					textView.setTextColor(Color.parseColor("#908E9E"));
				}
				for(int i=0; i<= progress; i++) {
					tvDistance[i].setTextColor(Color.parseColor("#252530"));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		// Every label starts grey. The label's view id picks its step, from 0 for 5 km up to 5 for
		// 30 km.
		for(int i=0; i< 6; i++) {
			AppCompatTextView textView = tvDistance[i];
			textView.setTextColor(Color.parseColor("#908E9E"));
			textView.setOnClickListener(v -> {
				switch (v.getId()) {
					case R.id.tv_5km:
						sbDistance.setProgress(0);
						break;
					case R.id.tv_10km:
						sbDistance.setProgress(1);
						break;
					case R.id.tv_15km:
						sbDistance.setProgress(2);
						break;
					case R.id.tv_20km:
						sbDistance.setProgress(3);
						break;
					case R.id.tv_25km:
						sbDistance.setProgress(4);
						break;
					case R.id.tv_30km:
						sbDistance.setProgress(5);
						break;
				}
			});
		}

		// Turns the stored distance into a label index. For example, 20 gives 20/5-1 = 3, which
		// darkens the first four labels, while a distance of 0 gives -1 and darkens none.
		int seekBarProgress = mFilterInfo.distance/5-1;
		for(int i=0; i<=seekBarProgress; i++) {
			tvDistance[i].setTextColor(Color.parseColor("#252530"));
		}

		LinearLayout linerLayout = mBottomSheetDialog.findViewById(R.id.ll_sort_list);
		for(int i=0; i< mFilterInfo.filters.size(); i++) {
			AppCompatButton appCompatButton =  new AppCompatButton(getContext());
		}

		FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
		// The sheet wraps its content, opens fully expanded, and has a peek height of 0.
		BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
		layoutParams.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
		bottomSheet.setLayoutParams(layoutParams);

		// 펼친 상태로 열고, 접히면 닫히도록 처리
		behavior.setPeekHeight(0);
		behavior.setHideable(true);
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

		behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// Dragging the sheet down to the collapsed state dismisses the dialog instead of
				// leaving an empty peek.
				if(newState == BottomSheetBehavior.STATE_COLLAPSED) {
					mBottomSheetDialog.dismiss();
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});

		mBottomSheetDialog.show();
	}
}
