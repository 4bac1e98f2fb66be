/*
 * Shows a full-screen popup whose transparent WebView runs a page and turns navigations to URLs
 * beginning with WEBVIEW_URL_SCHEME into app actions. A caller registers an OnPopupListener, then
 * calls startFromUrl or startFromFile, which store the view id and the source string before
 * loading. Page start, page finish and main-frame errors reach the listener as loading start and
 * end for that view id. Each recognised command splits its URL on colons and reads arguments by
 * position, then either calls mApp and helpers directly or passes a CompleteType and string
 * arguments through onComplete. URLs that match no command are returned unhandled, so the WebView
 * loads them itself.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.FaceBookUtil;
import com.ixnevio.driverlicense300.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MainPopup extends Scene {
	/**
	 * The prefix ends in a colon, so splitting a command URL on ":" puts the prefix in index 0 and
	 * the command in index 1, and arguments start at index 2; for example
	 * "ixnevio.drive.com:exitPopup:12" splits into three parts with "12" at index 2.
	 */
	public static final String WEBVIEW_URL_SCHEME = "ixnevio.drive.com:";
	private FaceBookUtil mFaceBookUtil;
	////////////////////////////////////////
	// Constant
	////////////////////////////////////////
	public enum CompleteType {
		/**
		 * Events sent to OnPopupListener.onComplete; the slide popup created for openSlideWebview
		 * reports through these same values, and its listener here handles EXIT_POPUP,
		 * GO_ALARM_LINK, INIT_ALARM_DETAIL and PRIVATE_INFO_POPUP.
		 */
		EXIT_APP,
		EXIT_POPUP,
		GO_ALARM_LINK,
		INIT_ALARM_DETAIL, INIT_ALARM_POPUP, PRIVATE_INFO_POPUP,
		GO_ENTRY_LINK,
		INIT_ENTRY_DETAIL,
		BLIND_POPUP, BLIND_DAY_POPUP,

		GO_MENU, GO_PROMOTION_LINK, GO_URL, GO_URL_NEW,
		GO_ENTRY_BOX_LINK, INIT_ENTRY_BOX_DETAIL,
		SUCCESS_REGISTER_ENTRY, GO_ENTRY_BOX_LINK_NEW, START_AD, SHOW_ACADEMY_CALLBACK,
		CALL_ACADEMY_CALLBACK, INIT_POPUP_COUNT, POP_WEBVIEW
	}

	////////////////////////////////////////
	// Variable
	////////////////////////////////////////
	private final WebView mWebView;

	/**
	 * Stays null until setOnPopupListener gets a non-null listener, so every callback checks it
	 * first.
	 */
	private OnPopupListener mOnPopupListener = null;

	private int mViewId; // 뷰 ID
	/**
	 * Set by both start methods; for a file it holds the file path, and it is passed on as the
	 * last argument of BLIND_DAY_POPUP.
	 */
	private String mUrlForBlindPopup; // 보지 않기 처리에 전달되는 URL

	////////////////////////////////////////
	// Constructor
	////////////////////////////////////////
	@SuppressLint("SetJavaScriptEnabled")
	public MainPopup(Context context) {
		super(context);

		setBackgroundColor(Color.TRANSPARENT);

		mFaceBookUtil = new FaceBookUtil(context);

		mWebView = new WebView(getContext());
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);

		// Overview mode with a wide viewport makes the page fit the view width.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setAllowFileAccess(true);
		// The cache is cleared and then disabled, so each load fetches the page again instead of
		// showing stored content.
		mWebView.clearCache(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		mWebView.setWebChromeClient(new WebChromeClient() {
			// Replaces the WebView's own alert with a native dialog titled with the app name; the
			// result is confirmed at once, so the script continues without waiting for the button.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				AlertDialog.Builder alert = new AlertDialog.Builder(new android.view.ContextThemeWrapper(view.getContext(), android.R.style.Theme_DeviceDefault_Light));
				alert.setTitle(getResources().getString(R.string.app_name)).setMessage(message);
				alert.setCancelable(false);
				alert.setPositiveButton(getResources().getString(R.string.submit), (dialog, which) -> dialog.dismiss());
				alert.create().show();
				result.confirm();
				return true;
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			// Reports loading start with mViewId, which the start methods set before calling
			// loadUrl.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if(mOnPopupListener != null) {
					mOnPopupListener.onStartLoading(mViewId);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 로딩 중 표시 제거
				if(mOnPopupListener != null) {
					mOnPopupListener.onEndLoading(mViewId);
				}
			}

			// Only errors for the main frame count; a failed image or script in a subframe is
			// ignored, while a failed main page clears the loading state and closes the scene
			// through back().
			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				if(!request.isForMainFrame()) {
					return;
				}
				if(mOnPopupListener != null) {
					mOnPopupListener.onEndLoading(mViewId);
				}
				back();
			}

			// Both overloads route to loadUrl; returning true stops the WebView from navigating to
			// the command URL.
			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				final Uri uri = request.getUrl();
				String url = uri.toString();
				return loadUrl(view, url);
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return loadUrl(view, url);
			}

			// Branches are checked in order with startsWith, so "goUrlNew" must be tested before
			// "goUrl", because every goUrlNew URL also starts with goUrl.
			private boolean loadUrl(WebView webView, String url) {
				if (url == null) {
					return false;
				}

				if(url.startsWith(WEBVIEW_URL_SCHEME + "exitApp")) {
					// 앱 종료
					ExLog.i("앱 종료 클릭");
					// Hiding the WebView also makes onBack stop sending EXIT_POPUP once exit has
					// begun.
					webView.setVisibility(View.GONE);

					// An optional third part is a URL-encoded message; for example
					// "ixnevio.drive.com:exitApp:Bye%20now" shows "Bye now" and sends EXIT_APP
					// only when the button is pressed. Without it, EXIT_APP is sent at once.
					String[] msgs = url.split(":");
					if (msgs.length > 2) {
						String message;
						try {
							message = URLDecoder.decode(msgs[2], "UTF-8");
						} catch (UnsupportedEncodingException e) {
							message = webView.getContext().getResources().getString(R.string.init_exit_msg);
							e.getStackTrace();
						}
						AlertDialog.Builder alert = new AlertDialog.Builder(new android.view.ContextThemeWrapper(webView.getContext(), android.R.style.Theme_DeviceDefault_Light));
						alert.setTitle(webView.getContext().getResources().getString(R.string.guide)).setMessage(message);
						alert.setPositiveButton(getResources().getString(R.string.submit), (dialog, which) -> onComplete(CompleteType.EXIT_APP));
						alert.setCancelable(false).create().show();
					} else {
						onComplete(CompleteType.EXIT_APP);
					}
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "exitPopup")) {
					// 팝업 종료
					ExLog.i("팝업 종료 클릭");
					// A missing id is sent as "0", so the listener always gets one argument.
					String promotionId = "0";
					String[] msgs = url.split(":");
					if (msgs.length > 2) {
						promotionId = msgs[2];
					}
					onComplete(CompleteType.EXIT_POPUP, promotionId);
					return true;
				} else if (url.startsWith(WEBVIEW_URL_SCHEME + "adId")) {
					// 광고 아이디 등록
					ExLog.i("광고 아이디 등록");
					// Without an id the URL is still consumed, but no event is sent.
					String[] msgs = url.split(":");
					if (msgs.length > 2) {
						String adId = msgs[2];
						onComplete(CompleteType.START_AD, adId);
					}
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "initAlarmPopup")) {
					// 알림메뉴 팝업화면 초기화
					ExLog.i("알림메뉴 팝업화면 초기화");
					String appName = "";
					String measureId = "";
					String[] msgs = url.split(":");
					// Both the app name and the measure id are required; otherwise only an error
					// toast is shown.
					if (msgs.length > 3) {
						appName = msgs[2];
						measureId = msgs[3];
						onComplete(CompleteType.INIT_ALARM_POPUP, appName, measureId);
					} else {
						Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
					}
					return  true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "goAlarmDetail")) {
					// 알림메뉴 상세화면으로 이동
					ExLog.i("알림메뉴 상세화면으로 이동");
					// When alarmId is not "0" it is the number passed with true; otherwise
					// textType is passed with false. For example "…:goAlarmDetail:3:0" calls
					// showAlarmDetail(3, "", "", false). The sixth part is used only when present,
					// and the fifth is never read.
					String[] msgs = url.split(":");
					if (msgs.length > 3) {
						String textType = msgs[2];
						String alarmId = msgs[3];

						if(!alarmId.equals("0")) {
							if(msgs.length > 5) {
								mApp.showAlarmDetail(Integer.parseInt(alarmId), msgs[5], "", "", true);
							} else {
								mApp.showAlarmDetail(Integer.parseInt(alarmId), "", "", true);
							}
						} else {
							if(msgs.length > 5) {
								mApp.showAlarmDetail(Integer.parseInt(textType), msgs[5], "", "", false);
							} else {
								mApp.showAlarmDetail(Integer.parseInt(textType), "", "", false);
							}
						}
					} else {
						Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
					}
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "goEventDetail")) {
					// 이벤트 상세화면으로 이동
					ExLog.i("이벤트 상세화면으로 이동");
					String[] msgs = url.split(":");
					if (msgs.length > 2) {
						// Opens the entry box detail directly; no listener event is sent.
						int eventId = Integer.parseInt(msgs[2]);
						mApp.showEntryBoxDetailByEntryId(eventId);
					} else {
						Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
					}
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "showAcademy")) {
					// 학원 상세 보기
					ExLog.i("학원 상세 클릭");
					String[] msgs = url.split(":");
					if (msgs.length > 2) {
						// Opens the academy with the user's last location first, then tells the
						// listener.
						int id = Integer.parseInt(msgs[2]);
						mApp.showAcademy(id, null, UserInfo.instance().getLastLocation());
						onComplete(CompleteType.SHOW_ACADEMY_CALLBACK);
					} else {
						Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
					}
					return true;
				} else if (url.startsWith(WEBVIEW_URL_SCHEME + "callAcademy")) {
					// 학원 연락처 걸기
					ExLog.i("학원 연락처 클릭");
					String[] msgs = url.split(":");
					// Requires an id and a URL-decoded phone number; if decoding fails,
					// phoneNumber stays null and is still passed to callAndSaveContact.
					if (msgs.length > 3) {
						String id = msgs[2];
						String phoneNumber = null;
						try {
							phoneNumber = URLDecoder.decode(msgs[3], "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.getStackTrace();
						}
						Util.callAndSaveContact(getContext(), ServerInfo.instance(), id, phoneNumber, getResources().getString(R.string.call_type_ad_popup), UserInfo.instance().uuid());
						onComplete(CompleteType.CALL_ACADEMY_CALLBACK);
					} else {
						Toast.makeText(getContext(), getResources().getString(R.string.phone_access_error), Toast.LENGTH_LONG).show();
					}
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "blindDayPopup")) {
					// 오늘 하루 보지 않기 클릭
					ExLog.i("오늘 하루 보지 않기 클릭");
					String[] msgs = url.split(":");
					// Missing fields default to "0"; for example "…:blindDayPopup:5" sends ("5",
					// "0", "0", source), where the source is the URL or path stored by the start
					// method.
					String popList = msgs.length > 2 ? msgs[2] : "0";
					String popType = msgs.length > 3 ? msgs[3] : "0";
					String popId = msgs.length > 4 ? msgs[4] : "0";
					onComplete(CompleteType.BLIND_DAY_POPUP, popList, popType, popId, mUrlForBlindPopup);
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "blindPopup")) {
					// 더이상 보지 않기 클릭
					ExLog.i("더이상 보지 않기 클릭");
					String[] msgs = url.split(":");
					String popList = msgs.length > 2 ? msgs[2] : "0";
					String popType = msgs.length > 3 ? msgs[3] : "0";
					onComplete(CompleteType.BLIND_POPUP, popList, popType);
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "goMenu")) {
					// 메뉴 이동 클릭
					ExLog.i("메뉴 이동하기 클릭");
					// userGo defaults to "0" and itemJson to empty; itemJson is taken only from
					// the fourth part.
					String userGo = "0";
					String itemJson = "";
					String[] msgs = url.split(":");
					if (msgs.length > 2) {
						userGo = msgs[2];
						if (msgs.length > 3) {
							itemJson = msgs[3];
						}
					}
					onComplete(CompleteType.GO_MENU, userGo, itemJson);
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "goUrlNew")) {
					String enLinkUrl = null;
					String contentJson = null;
					String[] msgs = url.split(":");

					// Both parts are AES-decrypted through Crypto; the link is then URL-decoded,
					// while the content JSON is passed on as decrypted.
					if(msgs.length > 3) {
						enLinkUrl = Crypto.decryptAES128(msgs[2]);
						contentJson = Crypto.decryptAES128(msgs[3]);
					} else {
						Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						return true;
					}

					String linkUrl = null;
					try {
						linkUrl = URLDecoder.decode(enLinkUrl, "UTF-8");
						ExLog.i("decodeLink : " + linkUrl);
					} catch (UnsupportedEncodingException e) {
						e.getStackTrace();
					}

					mFaceBookUtil.logMainPopupClickEvent(linkUrl, contentJson);
					onComplete(CompleteType.GO_URL_NEW, linkUrl, contentJson);
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "goUrl")) {
					// 링크 클릭
					String linkUrl = url.replace(WEBVIEW_URL_SCHEME + "goUrl:", "");
					String deLinkUrl = null;
					try {
						deLinkUrl = URLDecoder.decode(linkUrl, "UTF-8");
						ExLog.i("decodeLink : " + deLinkUrl);
					} catch (UnsupportedEncodingException e) {
						e.getStackTrace();
					}

					mFaceBookUtil.logMainPopupClickEvent(deLinkUrl, null);
					onComplete(CompleteType.GO_URL, deLinkUrl);
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "initPopupCount")) {
					// 메인 팝업 오픈
					ExLog.i("메인 팝업 오픈");
					String mainPopId = "0";
					String modalStr = null;
					String[] msgs = url.split(":");

					// With fewer than four parts the listener gets "0" and null.
					if(msgs.length > 3) {
						mainPopId = msgs[2];
						modalStr = Crypto.decryptAES128(msgs[3]);
					}

					onComplete(CompleteType.INIT_POPUP_COUNT, mainPopId, modalStr);
					return true;
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "openSlideWebview")) {
					// 슬라이드 팝업 오픈
					ExLog.i("스크롤팝업 오픈");
					String drivJson = "";
					final String[] msgs = url.split(":");
					// Needs the encrypted JSON in the third part; without it this branch returns
					// nothing itself and the method ends with false.
					if (msgs.length > 2) {
						drivJson = Crypto.decryptAES128(msgs[2]);

						_SlideWebViewPopup slidePop = new _SlideWebViewPopup(getContext());
						// The slide popup's events are handled here and not forwarded: EXIT_POPUP
						// removes the top popup, GO_ALARM_LINK opens the decoded link in
						// params[1], INIT_ALARM_DETAIL reads event id, read flag and alarm id from
						// params[0..2], and PRIVATE_INFO_POPUP opens the privacy dialog.
						slidePop.setOnPopupListener((completeType, params) -> {
							if(completeType == CompleteType.EXIT_POPUP) {
								mApp.removeLastPopup();
							} else if(completeType == CompleteType.GO_ALARM_LINK) {
								String deLinkUrl = null;
								String enLinkUrl = params[1];
								try {
									deLinkUrl = URLDecoder.decode(enLinkUrl, "UTF-8");
									ExLog.i("decodeLink : " + deLinkUrl);
								} catch (UnsupportedEncodingException e) {
									e.getStackTrace();
								}
								Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, deLinkUrl, UserInfo.instance().uuid(), getClass().getName(), null);
							} else if(completeType == CompleteType.INIT_ALARM_DETAIL) {
								int eventId = Integer.parseInt(params[0]);
								int isRead = Integer.parseInt(params[1]);
								int alarmId = Integer.parseInt(params[2]);
								// The read request is posted only for an unread alarm (flag 0),
								// but the view is counted every time.
								if(isRead == 0) {
									WebManager webManager = new WebManager(new Handler(), ServerInfo.instance());
									webManager.beginAlarmPost("read", UserInfo.instance().uuid(), alarmId, null);
								}
								mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, eventId, 0);
							} else if(completeType == CompleteType.PRIVATE_INFO_POPUP) {
								PrivacyPopup dialog = new PrivacyPopup(getContext(), getResources().getString(R.string.alaram_title) + " " + getResources().getString(R.string.description) + "_" + getResources().getString(R.string.privacy_title));
								dialog.create();
								mApp.showPopup(dialog);
							}
						});
						// The popup gets its data before it is shown.
						slidePop.start(drivJson);
						mApp.showPopup(slidePop);
						return true;
					}
				} else if(url.startsWith(WEBVIEW_URL_SCHEME + "popWebview")) {
					// 팝업 웹뷰
					ExLog.i("오늘의 학과왕 처럼");
					try {
						String deLinkUrl = null;
						String linkUrl = null;
						String title = null;
						String[] msgs = url.split(":");
						// The link comes from the third part; the title is decrypted from the
						// fourth part unless Util.isNull is true for it, in which case a fixed
						// title is used.
						if (msgs.length > 3) {
							linkUrl = Crypto.decryptAES128(msgs[2]);
							String contentJson = msgs[3];

							if (!Util.isNull(contentJson)) {
								title = Crypto.decryptAES128(contentJson);
							} else {
								title = "오늘의 학과왕";
							}
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
							return true;
						}
						deLinkUrl = URLDecoder.decode(linkUrl, "UTF-8");
						ExLog.i("decodeLink : " + deLinkUrl);

						final WebViewScene ws = new WebViewScene(getContext());
						ws.setDraw(false);
						ws.init(title, deLinkUrl, "".getBytes(), getResources().getColor(R.color.pop_webview_top_color_black), -1, -1, false);

						MainActivity.pApp.showPopup(ws);

						// A link that yields a nonzero entry id is also marked read on the server
						// and counted as an entry view.
						int id = Util.extractEntryIdFromUrl(deLinkUrl);
						if(id != 0) {
							WebManager web = new WebManager(new Handler(), ServerInfo.instance());
							web.beginEntryBoxPost2("read", UserInfo.instance().uuid(), id, null);
							mApp.viewCount(getResources().getString(R.string.view_type_entry_detail), 0, 0, id);
						}
					} catch (UnsupportedEncodingException e) {
						e.getStackTrace();
					}
					return true;
				}

				// Any other URL is left to the WebView's normal navigation.
				return false;
			}
		});
		addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	////////////////////////////////////////
	// Method
	////////////////////////////////////////
	public void setOnPopupListener(OnPopupListener listener) {
		// A null argument is ignored, so an earlier listener is kept.
		if(null != listener) {
			mOnPopupListener = listener;
		}
	}

	/**
	 * Args arrive as an empty array when none are given.
	 */
	private void onComplete(CompleteType type, String... args) {
		if(mOnPopupListener != null) {
			mOnPopupListener.onComplete(type, args);
		}
	}

	// 팝업 실행
	public void startFromUrl(String url, int viewId) {
		// The id and source are stored before loading, so onPageStarted and the blind-day event
		// report this popup.
		mUrlForBlindPopup = url;
		mViewId = viewId;
		mWebView.loadUrl(url);
		mFaceBookUtil.logMainPopupViewEvent(mUrlForBlindPopup);
	}

	public void startFromFile(File file, int viewId) {
		mUrlForBlindPopup = file.getPath();
		mViewId = viewId;
		try {
			String url = getStringFromFile(file);
			mWebView.loadDataWithBaseURL("file://" + file.getPath(), url, "text/html", "utf-8", null);
		} catch (Exception e) {
			e.printStackTrace();

			if(mOnPopupListener != null) {
				mOnPopupListener.onEndLoading(mViewId);
			}

			back();
		}
		mFaceBookUtil.logMainPopupViewEvent(mUrlForBlindPopup);
	}

	// 배경 어둡게 처리
	public void setOpacityBackground() {
		// Alpha CC is 204 of 255, about 80 percent opaque black behind the page.
		setBackgroundColor(Color.parseColor("#CC000000"));
	}

	////////////////////////////////////////
	// Static Method
	////////////////////////////////////////
	public static String getStringFromFile(File file) throws Exception {
		// Reads the file as text through convertStreamToString.
		FileInputStream fileInputStream = new FileInputStream(file);
		String ret = convertStreamToString(fileInputStream);
		fileInputStream.close();
		return ret;
	}

	/**
	 * Uses the platform default charset and appends "\n" after every line, so "a\r\nb" becomes
	 * "a\nb\n": line endings are normalised and a final newline is always added.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}

	////////////////////////////////////////
	// Override Method
	////////////////////////////////////////
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The WebView is sized exactly to the display, whatever spec this view receives.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		mWebView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
	}

	/**
	 * The WebView always sits at the origin, covering the display size.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mWebView.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}

	/**
	 * Ends the loading state, so an indicator is not left showing if the scene closes mid-load.
	 */
	@Override
	protected void onDestroy() {
		if(mOnPopupListener != null) {
			mOnPopupListener.onEndLoading(mViewId);
		}
		super.onDestroy();
	}

	/**
	 * Back sends EXIT_POPUP only while the WebView is visible; after an exitApp command has hidden
	 * it, back does nothing here.
	 */
	@Override
	protected void onBack() {
		if(mWebView != null && mWebView.getVisibility() != View.GONE) {
			onComplete(CompleteType.EXIT_POPUP);
		}
	}

	////////////////////////////////////////
	// Inner Class
	////////////////////////////////////////
	interface OnPopupListener {
		/**
		 * Varargs parameters whose meaning depends on the type, for example (linkUrl, contentJson)
		 * for GO_URL_NEW.
		 */
		void onComplete(CompleteType type, String... params);
		void onStartLoading(int viewId);
		void onEndLoading(int viewId);
	}
}
