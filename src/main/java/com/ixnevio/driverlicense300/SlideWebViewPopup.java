/*
 * Shows a full-screen scene whose inner container slides up from below the display, loads a page
 * into a WebView, and slides back down when closed. Each link the page follows passes through a
 * WebViewClient that turns colon-separated command URLs into native actions. Some fields are
 * decrypted through Crypto, and many commands end by passing a CompleteType with string parameters
 * to the OnPopupListener. Windows the page opens get a detached WebView whose links are handed to
 * a separate activity. The constructor wires views and clients; start must then be called to begin
 * the slide and the load, and closing reports EXIT_POPUP only after the slide-down animation ends.
 */
package com.ixnevio.driverlicense300;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.util.ChangeResizeForKeyboard;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.kakao.sdk.link.LinkClient;
import com.kakao.sdk.link.model.LinkResult;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Serves as the click listener for the close button, the close container and the share label;
 * onClick tells them apart by comparing view references.
 */
public class SlideWebViewPopup extends Scene implements View.OnClickListener {
	private final ConstraintLayout mContainer;
	private final LinearLayoutCompat mSlideContainer;
	private final LinearLayoutCompat mSlideCloseContainer;
	private final AppCompatImageButton mIbSlideWebviewClose;
	private final AppCompatTextView mTvSlideWebviewShare;
	private final WebView mWebView;

	/**
	 * Set by start and read when the slide-in animation ends; if URL encoding fails it may be
	 * extended with a hash suffix before loading.
	 */
	private String mUrl;
	/**
	 * When start receives a null or empty link, the share label is hidden, so onClick only reads
	 * this field when a link was given.
	 */
	private String mShareLink;
	private String mShareEtcMsg;

	/**
	 * Kept in a field because searchMyAcademy parses it before a permission request whose
	 * callbacks arrive later and then call startAcademyPopup, which reads it.
	 */
	private int mAcademyId = 0;

	/**
	 * Stays null until setOnPopupListener gets a non-null listener; until then onComplete drops
	 * every event.
	 */
	private OnPopupListener mOnPopupListener = null;

	/**
	 * The number of params depends on the type: none for EXIT_POPUP, two for GO_ALARM_LINK, three
	 * for INIT_ALARM_DETAIL and four for GO_ENTRY_BOX_LINK_NEW.
	 */
	interface OnPopupListener {
		void onComplete(MainPopup.CompleteType type, String... params);
	}

	public SlideWebViewPopup(final Context context) {
		super(context);
		// Inflating with attachToRoot false returns the layout root itself, so mContainer is the
		// ConstraintLayout, and addView then makes it this scene's single child, which onMeasure
		// and onLayout size.
		mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(getLayoutResourceId(), this, false);
		addView(mContainer);

		mSlideContainer = mContainer.findViewById(R.id.slide_container);
		mSlideCloseContainer = mContainer.findViewById(R.id.slide_webview_close_container);
		// This listener reacts only when the layout resource is slide_webview2; with the default
		// slide_webview3, onClick ignores taps here.
		mSlideCloseContainer.setOnClickListener(this);

		mIbSlideWebviewClose = mContainer.findViewById(R.id.ib_slide_webview_close);
		mIbSlideWebviewClose.setOnClickListener(this);

		mTvSlideWebviewShare = mContainer.findViewById(R.id.tv_slide_webview_share);
		mTvSlideWebviewShare.setOnClickListener(this);


		mWebView = mContainer.findViewById(R.id.slide_webview);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);
		// JavaScript must be enabled so that page scripts run, including onCallSelectAcademy,
		// which startAcademyPopup calls through a javascript: URL.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);

        // With multiple windows supported and scripts allowed to open them, a page's request for a
        // new window reaches onCreateWindow below instead of loading in place.
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Every way of closing the dialog resolves the JsResult: the button with the
                // cancel label cancels, the button with the submit label confirms, and dismissing
                // the dialog cancels. The page's confirm() therefore always gets an answer.
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(getContext().getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton(getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setNegativeButton(getContext().getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setOnCancelListener(dialog -> result.cancel())
                        .create()
                        .show();

                // Returning true tells the WebView that this client shows the dialog and will
                // resolve the result, so no default dialog appears.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The dialog cannot be dismissed by back or an outside tap, but the result is
                // confirmed right after show, so the page script resumes without waiting for the
                // OK tap.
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

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // This WebView is never added to a layout; it only takes the new window's first
                // navigation, which its client hands elsewhere.
                WebView newWebView = new WebView(getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Both overloads route into the local loadUrl; the String overload passes
                        // a null scheme, which this loadUrl does not read.
                        return loadUrl(view, request.getUrl().toString(), request.getUrl().getScheme());
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return loadUrl(view, url,null);
                    }

                    private boolean loadUrl(WebView view, String url, final String scheme) {
                        if (url != null) {
                            // Here tel: opens the dialer rather than placing a call; if no
                            // activity handles it, the error is printed and the URL still counts
                            // as handled.
                            if (url.startsWith("tel:")) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            } else if (url.startsWith("mailto:")) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }


                            // 새 창으로 열린 링크는 별도 액티비티에서 열기
                            Intent intent = new Intent(view.getContext(), ChannelTalkTempWebViewActivity.class);
                            // Any other URL opens ChannelTalkTempWebViewActivity with the address
                            // in EXTRA_URL, and returning true stops the detached WebView from
                            // loading it.
                            intent.putExtra("EXTRA_URL", url);
                            getContext().startActivity(intent);
                        }

                        // A null URL also returns true, so the detached window never navigates.
                        return true;
                    }
                });

                (( WebView.WebViewTransport ) resultMsg.obj).setWebView(newWebView);
                // Setting the WebView on the transport and sending the message attaches newWebView
                // as the page's new window, so its first URL runs through the client above.
                resultMsg.sendToTarget();

                return true;
            }
        });
		mWebView.setWebViewClient(new WebViewClient() {
			// Holds the spinner overlay currently added to mWebView, or null when none is shown;
			// it is shared by the page-start, page-finish and error callbacks of this client.
			private RelativeLayout progressLayout = null;

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Any previous overlay is removed first, so a second page start before the first
				// finishes does not stack two spinners.
				if(progressLayout != null) {
					mWebView.removeView(progressLayout);
				}
				progressLayout = new RelativeLayout(getContext());
				progressLayout.setGravity(Gravity.CENTER);
				final ProgressBar progress = new ProgressBar(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
				progress.getIndeterminateDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				progressLayout.addView(progress);

				// The overlay is added as a child of the WebView and fills it, so the centred
				// spinner sits over the page content.
				mWebView.addView(progressLayout, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// Finishing and errors tear down the overlay the same way: detach it, drop its
				// ProgressBar, and null the field so the next start builds a new one.
				if(progressLayout != null) {
					mWebView.removeView(progressLayout);
					progressLayout.removeAllViews();
					progressLayout = null;
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);

				if(progressLayout != null) {
					mWebView.removeView(progressLayout);
					progressLayout.removeAllViews();
					progressLayout = null;
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// Only this overload passes a real scheme, so the intent: branch in loadUrl can
				// run only through it; the String overload passes null and skips that branch.
				return loadUrl(view, request.getUrl().toString(), request.getUrl().getScheme());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return loadUrl(view, url,null);
			}

			// Returns true when the URL is handled natively and the WebView must not navigate, and
			// false to let the WebView load it. Commands are matched by startsWith in this order,
			// so goEntryBoxLinkNew is tested before goEntryBoxLink, whose name is a prefix of it.
			private boolean loadUrl(WebView view, String url, final String scheme) {
				if (url != null) {
					if (!Util.isNull(scheme) && url.matches("^intent:?\\w*://\\S+$")) {
						try {
							final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							// The BROWSABLE category is added and the explicit component and
							// selector are cleared, so the parsed intent resolves only through
							// normal matching of browsable activities.
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							if (intent.resolveActivity(getContext().getPackageManager()) != null) {
								getContext().startActivity(intent);
								return true;
							}

							// When no activity resolves, the browser_fallback_url extra loads in
							// this WebView; with no fallback, or a URISyntaxException, control
							// falls through to return false and the WebView loads the intent URL
							// itself.
							final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
							if (fallbackUrl != null) {
								view.loadUrl(fallbackUrl);
								return true;
							}
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					} else if (url.startsWith("ixnevio.drive.com:exitPopup")) {
						// Clicking the close button reuses the slide-down path, so EXIT_POPUP is
						// reported exactly as for a user tap.
						mIbSlideWebviewClose.performClick();
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goAlarmLink")) {
						ExLog.i("알림 URL 이동 - 외부 앱 사용");
						// Splitting on ':' turns the prefix into two elements:
						// "ixnevio.drive.com:goAlarmLink:A:B" gives four parts, length 4 > 3, so
						// token0 is A and token1 is B. Extra parts are ignored, and a value
						// containing ':' is cut at that colon.
						String params[] = url.split(":");
						if(params.length > 3) {
							final String token0 = params[2];
							final String token1 = params[3];
							onComplete(MainPopup.CompleteType.GO_ALARM_LINK, token0, token1);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goPromotionLink")) {
						ExLog.i("프로모션 URL 이동 - 외부 앱 사용");
						String params[] = url.split(":");
						if(params.length > 3) {
							final String token0 = params[2];
							final String token1 = params[3];
							onComplete(MainPopup.CompleteType.GO_PROMOTION_LINK, token0, token1);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:initAlarmDetail")) {
						ExLog.i("알림메뉴 상세화면 초기화");
						String params[] = url.split(":");
						// Three values are needed here, so the split must give at least five
						// parts; with four, only the error toast shows.
						if(params.length > 4) {
							final String token0 = params[2];
							final String token1 = params[3];
							final String token2 = params[4];
							onComplete(MainPopup.CompleteType.INIT_ALARM_DETAIL, token0, token1, token2);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:showPrivateInfo")) {
						ExLog.i("개인정보취급방침 클릭");
						onComplete(MainPopup.CompleteType.PRIVATE_INFO_POPUP);
						return true;
					} else if (url.startsWith("ixnevio.drive.com:initEntryDetail")) {
						ExLog.i("제휴이벤트 상세팝업 초기화");
						String params[] = url.split(":");
						if(params.length > 4) {
							final String token0 = params[2];
							final String token1 = params[3];
							final String token2 = params[4];
							onComplete(MainPopup.CompleteType.INIT_ENTRY_DETAIL, token0, token1, token2);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goEntryLink")) {
						ExLog.i("제휴이벤트 URL 이동 - 외부 앱 사용");
						String params[] = url.split(":");
						if(params.length > 3) {
							final String token0 = params[2];
							final String token1 = params[3];
							onComplete(MainPopup.CompleteType.GO_ENTRY_LINK, token0, token1);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:initEntryBoxDetail")) {
						ExLog.i("이벤트BOX 상세팝업 초기화");
						String params[] = url.split(":");
						if(params.length > 3) {
							final String token0 = params[2];
							final String token1 = params[3];
							onComplete(MainPopup.CompleteType.INIT_ENTRY_BOX_DETAIL, token0, token1);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goEntryBoxLinkNew")) {	// URL과 제목은 암호화되어 전달됨
						ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
						String params[] = url.split(":");
						String entryId = null;
						String encryptSlotUrl = null;
						String slotTitle = null;
						String slotUrl = null;
						String isPopupAll = "false";		// '아니오'
						if(params.length > 3) {
							entryId = params[2];

							encryptSlotUrl = Crypto.decryptAES128(params[3]);
							if(params.length > 4) {
								slotTitle = Crypto.decryptAES128(params[4]);
							}
							if(params.length > 5) {
								isPopupAll = params[5];
							}
						}

						if(encryptSlotUrl == null) {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
							return true;
						}

						try {
							// URLDecoder turns %XX escapes into characters and '+' into a space,
							// so "a%2Fb+c" becomes "a/b c"; if decoding throws, slotUrl stays null
							// and null is passed on.
							slotUrl = java.net.URLDecoder.decode(encryptSlotUrl, "UTF-8");
							ExLog.i("decodeLink : " + slotUrl);
						} catch (UnsupportedEncodingException e) {
							e.getStackTrace();
						}

						onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK_NEW, entryId, slotUrl, slotTitle, isPopupAll);
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goEntryBoxLink")) {
						ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
						String params[] = url.split(":");
						if(params.length > 3) {
							final String token0 = params[2];
							final String token1 = params[3];
							onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK, token0, token1);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("tel:")) {
						// In the main page, tel: goes through Util.callAndSaveContact instead of a
						// dial intent: "tel:0212345678" splits so that number is "0212345678", and
						// the app name is used as the contact name.
						String teltoken[] = url.split(":");

						if(teltoken.length > 1) {
							final String number = teltoken[1];

							final String contactName = getContext().getResources().getString(R.string.app_name);
							Util.callAndSaveContact(getContext(), ServerInfo.instance(), number, contactName, getContext().getResources().getString(R.string.call_type_etc), UserInfo.instance().uuid());
						}

						return true;
					} else if (url.startsWith("ixnevio.drive.com:goKakaoLink")) {
						ExLog.i("카카오 링크 - 템플릿 v2버전 사용");
						String params[] = url.split(":");
						if(params.length > 2) {
							final String token0 = params[2];
							// The template id must be a decimal long; the callback below returns
							// null without looking at the result or the error.
							final long templateId = Long.parseLong(token0);
							LinkClient.getInstance().customTemplate(getContext(), templateId, new Function2<LinkResult, Throwable, Unit>() {
								@Override
								public Unit invoke(LinkResult linkResult, Throwable throwable) {
									return null;
								}
							});
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:pressedReturnKey")) {
						// 엔터키 입력은 별도 처리 없이 무시
						return true;
					} else if (url.startsWith("ixnevio.drive.com:searchMyAcademy")) {
						ExLog.i("학원검색 클릭");
						final String params[] = url.split(":");
						if(params.length > 2) {
							final String academyId = params[2];
							// The id is stored before the permission check because both callbacks
							// call startAcademyPopup later. Granting or denying leads to the same
							// popup, and below Android M, where runtime permissions do not exist,
							// it opens at once.
							mAcademyId = Integer.parseInt(academyId);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								TedPermission.create()
										.setPermissionListener(new PermissionListener() {
											@Override
											public void onPermissionGranted() {
												ExLog.d("Permission Granted");
												startAcademyPopup();
											}

											@Override
											public void onPermissionDenied(List<String> deniedPermissions) {
												ExLog.d("Permission Denied\n" + deniedPermissions.toString());
												startAcademyPopup();
											}
										})
										.setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
										.check();
							} else {
								startAcademyPopup();
							}
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:successEntryRegister")) {
						ExLog.i("이벤트 참여 완료 클릭");

						// The completion popup is shown through MainActivity.pApp before
						// SUCCESS_REGISTER_ENTRY is reported to the listener.
						EntryCompletePopup entryCompletePopup = new EntryCompletePopup(getContext());
						MainActivity.pApp.showPopup(entryCompletePopup);
						onComplete(MainPopup.CompleteType.SUCCESS_REGISTER_ENTRY);
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goTest40")) {
						MainActivity.pApp.test40();
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goKakaoPlus")) {
						Util.goKakaoFriend(getContext(), ServerInfo.instance(), MainActivity.DRIVE_YELLOW_ID, MainActivity.DRIVE_KAKAO_PLUS_ID, UserInfo.instance().uuid(), getClass().getName());
						return true;
					} else if (url.startsWith("ixnevio.drive.com:openKakaoChat")) {
						ExLog.i("카카오채널 채팅오픈");
						String params[] = url.split(":");
						if(params.length > 3) {
							final String encryptchatKey = params[2];
							// Only the chat key is decrypted; the chat name at params[3] is passed
							// as it appears in the URL.
							final String chatKey = Crypto.decryptAES128(encryptchatKey);
							final String chatName = params[3];
							Util.openKakaoChatChannel(getContext(), ServerInfo.instance(), chatKey, chatName, UserInfo.instance().uuid(), getClass().getName());
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goUrlNew")) {	// URL과 제목은 암호화되어 전달됨
						String params[] = url.split(":");
						String encryptSlotUrl = null;
						String slotTitle = null;
						String slotUrl = null;
						if(params.length > 3) {
							// Both the URL and the title must be present and are decrypted; with
							// fewer than four parts, encryptSlotUrl stays null and the error toast
							// shows.
							encryptSlotUrl = Crypto.decryptAES128(params[2]);
							slotTitle = Crypto.decryptAES128(params[3]);
						}

						if(encryptSlotUrl == null) {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
							return true;
						}

						try {
							slotUrl = java.net.URLDecoder.decode(encryptSlotUrl, "UTF-8");
							ExLog.i("decodeLink : " + slotUrl);
						} catch (UnsupportedEncodingException e) {
							e.getStackTrace();
						}
						Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, slotUrl, UserInfo.instance().uuid(), getClass().getName(), slotTitle);
						return true;
					} else if (url.startsWith("ixnevio.drive.com:sendShareLink")) {
						ExLog.i("주소를 기타앱으로 공유");
						String params[] = url.split(":");
						// The link at params[2] is decrypted, and an optional decrypted message at
						// params[3] is put in front with one space, so message "Try this" and link
						// L share "Try this L".
						if(params.length > 2) {
							final String encryptSharelink = params[2];
							String shareLink = Crypto.decryptAES128(encryptSharelink);

							String etcEncryptMsg = null;
							String etcMsg = null;
							if(params.length > 3) {
								etcEncryptMsg = params[3];
								etcMsg = Crypto.decryptAES128(etcEncryptMsg);
							}

							if(Util.isNull(shareLink)) {
								Toast.makeText(getContext(), getContext().getResources().getString(R.string.test40_result_link_copy_error2), Toast.LENGTH_SHORT).show();
							} else {
								if(!Util.isNull(etcMsg).booleanValue()) {
									shareLink = String.format("%s %s", etcMsg, shareLink);
								}

								Intent shareIntent = new Intent(Intent.ACTION_SEND);
								shareIntent.setType("text/plain");
								shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);

								Intent chooser = Intent.createChooser(shareIntent, "공유하기");
								getContext().startActivity(chooser);
							}
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:sendCopyLink")) {
						ExLog.i("주소 클립보드로 복사");
						String params[] = url.split(":");
						if(params.length > 2) {
							final String encryptCopylink = params[2];
							final String copyLink = Crypto.decryptAES128(encryptCopylink);
							if(Util.isNull(copyLink)) {
								Toast.makeText(getContext(), getContext().getResources().getString(R.string.test40_result_link_copy_error1), Toast.LENGTH_SHORT).show();
							} else {
								// The link is placed on the system clipboard as plain text under a
								// fixed label, then a confirmation toast shows.
								ClipboardManager mClipboard = (ClipboardManager) getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
								mClipboard.setPrimaryClip(ClipData.newPlainText("label", copyLink));
								Toast.makeText(getContext(), getContext().getResources().getString(R.string.test40_result_link_copy), Toast.LENGTH_SHORT).show();
							}
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:sendKakaoLink")) {
						ExLog.i("카카오 템플릿 아이디로 이동");
						String params[] = url.split(":");
						if(params.length > 2) {
							final String token0 = params[2];
							final long templateId = Long.parseLong(token0);
							// Unlike goKakaoLink, a missing id here shows no toast; the URL is
							// still treated as handled.
							Util.goKakaoCustomLink(getContext(), templateId, null, null);
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:showSnackBar")) {
						ExLog.i("스낵바열기");
						String params[] = url.split(":");

						if(params.length > 2) {
							final String encryptSnackTxt = params[2];
							final String snackTxt = Crypto.decryptAES128(encryptSnackTxt);

							// For "ixnevio.drive.com:showSnackBar:ENC:1:3000", the text is ENC
							// decrypted, "1" sets the popup to close, and 3000 becomes the
							// duration. Without a fourth field the close flag is false, and
							// without a fifth the duration stays -1 and is passed as is.
							boolean isClosePopup = false;
							if(params.length > 3) {
								final String closeToken = params[3];
								isClosePopup = closeToken.equals("1") ? true:false;
							}

							int duration = -1;
							if(params.length > 4) {
								duration = Integer.parseInt(params[4]);
							}

							// Inside MainActivity the snackbar goes on the current scene and the
							// last popup is removed through pApp; in any other context it goes on
							// this popup's container and the slide-down close runs.
							if(getContext() instanceof MainActivity) {
								Util.showSnackBar(MainActivity.pApp.getScene(), snackTxt, duration);	// 현재 씬 화면에 스낵바 표시
								if(isClosePopup) {
									MainActivity.pApp.removeLastPopup();
								}
							} else {
								// MainActivity가 아닌 곳에서 열린 경우 슬라이드 팝업 화면에 스낵바 표시
								Util.showSnackBar(mContainer, snackTxt, duration);
								if(isClosePopup) {
									mIbSlideWebviewClose.performClick();
								}
							}
						}
						return true;
					} else if (url.startsWith("ixnevio.drive.com:goMenu")) {
						ExLog.i("메뉴 이동하기 클릭");
						String params[] = url.split(":");
						// params[2] is the close flag, defaulting to "0", and params[3] is the
						// menu key, defaulting to "", which matches no case. The close runs first,
						// so the slide-down starts before the menu call, and EXIT_POPUP follows
						// when the animation ends.
						String isClosePopup = "0";
						if(params.length > 2) {
							isClosePopup = params[2];
						}

						String moveType = "";
						if(params.length > 3) {
							moveType = params[3];
						}

						if(isClosePopup.equals("1")) {
							mIbSlideWebviewClose.performClick();
						}

						switch (moveType) {
							case "test40":          // 시험보기 메뉴
								MainActivity.pApp.showTest40Menu();
								break;
							case "test40Start":        // 시험시작
								// The test menu scene is shown first when it is not already
								// current, so test40 always starts from that scene.
								if (!(MainActivity.pApp.getScene() instanceof Test40MenuScene)) {
									MainActivity.pApp.showTest40Menu();
								}
								MainActivity.pApp.test40();
								break;
							case "test40Scholarship":        // 성공보장금 화면
								MainActivity.pApp.showEntryBoxDetail();
								break;
							case "setting":         // 설정 화면
								MainActivity.pApp.settings(100);
								break;
							case "notice":          // 공지사항 화면
								MainActivity.pApp.settings(103);
								break;
							case "faq":         // FAQ 화면
								MainActivity.pApp.settings(104);
								break;
							case "alarm":           // 알림 화면
								MainActivity.pApp.showAlarmMenu();
								break;
							case "updateQuestion":          // 문제 업데이트(다운로드) 화면
								MainActivity.pApp.showDownloadFileScene();
								break;
						}
						return true;
					} else if (url.startsWith("market://details?id=")) {
						try {
							getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch(ActivityNotFoundException e) {
							e.printStackTrace();
						}
						return true;
					}
				}

				// Reached for any unmatched URL, such as plain http or https, for a null URL, and
				// for intent URLs that resolved no app and had no fallback; the WebView then loads
				// the URL itself.
				return false;
			}
		});

		// The cast requires the context to be an Activity. While the keyboard shows, the slide
		// container takes newHeight; when it hides, the container returns to the full display
		// height.
		new ChangeResizeForKeyboard((Activity) getContext()).setOnEndListener(new ChangeResizeForKeyboard.OnEndListener() {
			@Override
			public void onKeyboardShown(int newHeight, int keyboardHeight) {
				// Fresh layout params plus requestLayout make the container re-measure at the new
				// height at once.
				mSlideContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight));
				mSlideContainer.invalidate();
				mSlideContainer.requestLayout();
			}

			@Override
			public void onKeyboardHide() {
				mSlideContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDisplayHeight()));
				mSlideContainer.invalidate();
				mSlideContainer.requestLayout();
			}
		});
	}

	/**
	 * onClick compares this value with slide_webview2, so a different layout changes whether the
	 * close container reacts to taps.
	 */
	protected int getLayoutResourceId() {
		return R.layout.slide_webview3;
	}

	/**
	 * A null argument is ignored, so passing null does not clear an already set listener.
	 */
	public void setOnPopupListener(@Nullable final OnPopupListener onPopupListener) {
		if (onPopupListener != null) {
			mOnPopupListener = onPopupListener;
		}
	}

	/**
	 * Forwards the varargs unchanged to the listener; when none is set, the event is dropped.
	 */
	private void onComplete(final MainPopup.CompleteType completeType, final String... params) {
		if (mOnPopupListener != null) {
			mOnPopupListener.onComplete(completeType, params);
		}
	}

	// 자바스크립트 문자열 리터럴에 넣을 값 이스케이프
	private static String escapeJsString(final String value) {
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not doubled again: O'Neil becomes O\'Neil. String.valueOf turns a null value into the
		// text "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Opens the academy popup with the last known latitude, longitude and mAcademyId. On close
	 * with a place name, it calls the page's onCallSelectAcademy with the distance unquoted and
	 * the name and phone as escaped string literals. The last popup is removed either way.
	 */
	private void startAcademyPopup() {
		EntryAcademyPopup entryAcademyPopup = new EntryAcademyPopup(getContext());
		entryAcademyPopup.start(UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), mAcademyId);
		entryAcademyPopup.setOnCloseListener((placeName, distance, phoneNumber) -> {
			if (placeName != null) {
				mWebView.loadUrl("javascript:onCallSelectAcademy(" + distance + ", '" + escapeJsString(placeName) + "', '" + escapeJsString(phoneNumber) + "')");
			}
			mApp.removeLastPopup();
		});
		mApp.showPopup(entryAcademyPopup);
	}

	/**
	 * Stores the URL and share values, then slides the container from the display height up to
	 * zero over 300 ms; the page loads only when that animation ends, so the slide runs on an
	 * empty WebView.
	 */
	public void start(final String url, final String shareLink, final String shareEtcMsg) {
		mUrl = url;
		mShareLink = shareLink;
		mShareEtcMsg = shareEtcMsg;

		if(Util.isNull(shareLink)) {
			mTvSlideWebviewShare.setVisibility(View.GONE);
		}

		ViewUtils.animateFromTransXY(mSlideContainer, 0, getDisplayHeight())
				.translationY(0)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(300)
				.setListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
                        // hash값을 post 데이터로 전달, 인코딩 실패 시 URL에 붙여서 로드
                        try {
                            // The uuid is sent as a form-encoded POST body: uuid "a b" gives
                            // "hash=a+b", so the page receives it without it showing in the URL.
                            String postParam = "hash=" + URLEncoder.encode(UserInfo.instance().uuid(), "UTF-8");
                            mWebView.postUrl(mUrl, postParam.getBytes());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();

                            // If encoding fails, the uuid is appended as ",Hash/<uuid>/" only when
                            // the URL has no ",Hash" yet, so "P" becomes "P,Hash/u/" for uuid u,
                            // and the URL is loaded with GET.
                            if(!mUrl.contains(",Hash")) {
                                mUrl = mUrl.concat(",Hash/").concat(UserInfo.instance().uuid()).concat("/");
                            }
                            mWebView.loadUrl(mUrl);
                        }
				}
		});
	}

	@Override
	public void onClick(final View v) {
		if(v == mIbSlideWebviewClose
		|| (getLayoutResourceId() == R.layout.slide_webview2 && v == mSlideCloseContainer)) {
			// The container slides from zero down to the display height over 300 ms; EXIT_POPUP is
			// reported only in onAnimationEnd, and this method does not remove the scene itself.
			ExLog.i("팝업 종료 클릭");
			// 팝업 종료 처리 - 화면 아래로 슬라이드

			ViewUtils.animateFromTransXY(mSlideContainer, 0, 0)
					.translationY(Util.getDisplayHeight((Activity)getContext()))
					.setInterpolator(new DecelerateInterpolator())
					.setDuration(300)
					.setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							// 팝업 내리는 애니메이션 끝난 다음 콜백 리스너 호출!
							onComplete(MainPopup.CompleteType.EXIT_POPUP);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}
					});

		} else if(v == mTvSlideWebviewShare) {
			// Builds the same text as the sendShareLink command, with the optional message, then
			// one space, then the link, but from the values passed to start.
			String shareLink = mShareLink;

			if(!Util.isNull(mShareEtcMsg).booleanValue()) {
				shareLink = String.format("%s %s", mShareEtcMsg, mShareLink);
			}

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);

			Intent chooser = Intent.createChooser(shareIntent, "공유하기");
			getContext().startActivity(chooser);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The container is measured at exactly the display width and height, whatever specs this
		// scene receives.
		mContainer.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(getDisplayHeight(), View.MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		// The container is placed at the origin with the display size, so the given bounds are not
		// used.
		mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	protected void onBack() {
		if (mWebView != null) {
			// Back first walks the WebView history. When none is left, a visible WebView closes
			// with the slide-down and EXIT_POPUP, and a hidden one is removed at once without
			// animation or callback.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				if(mWebView.getVisibility() != View.GONE) {           // 웹뷰가 보이는 상태면 슬라이드로 닫기
					mIbSlideWebviewClose.performClick();
				} else {
					mApp.removePopup(this);
				}
			}
		} else {
			mIbSlideWebviewClose.performClick();
		}
	}
}
