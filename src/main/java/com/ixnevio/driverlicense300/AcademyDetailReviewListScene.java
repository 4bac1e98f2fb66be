/*
 * Shows an academy's reviews, either visitor reviews or blog reviews, in a paged list below a
 * title bar and a summary header. start or startNaverBlog fills the list with reviews already
 * loaded. When scrolling stops on the last row, the next page is requested through WebManager.
 * Replies arrive on a main-looper Handler, which appends the items, locks or unlocks further
 * paging and dismisses the progress dialog. A visitor review's more button fills a sliding-up
 * panel with the academy's panel entries that the review allows; picking one opens a web popup or
 * a confirm dialog that posts a block request, and a successful block triggers reload. onMeasure
 * and onLayout place the children by hand, and the header height depends on the review type.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class AcademyDetailReviewListScene extends Scene implements AbsListView.OnScrollListener, View.OnClickListener {

	private WebManager.Academy.AcademyItem mAcademy = null;

	private final ListView mListView;
	private final LinearLayout mReviewTopLayout;
	private final List<WebManager.ReviewList.ReviewItem> mReviewItems;

	private final ReviewListAdapter mListAdapter;

	private final TitleBar mTitleBar;

	/**
	 * When true, no further page is requested. It is set while a request is in flight and when a
	 * page comes back empty or null. It is cleared when a page with items arrives or when a
	 * request fails.
	 */
	private boolean isScrollLock = false;
	/**
	 * Number of the page last requested. It is incremented before each paging request, decremented
	 * again on a network failure, and reset to 1 by reload.
	 */
	private int Paging = 1;

	private final WebManager mWeb;
	private final ProgressDialog pDialog;
	/**
	 * Anchor for snack bars shown from the Handler's anonymous class, where this would refer to
	 * the Handler rather than the scene.
	 */
	private final View mRootView = this;

	/**
	 * Set by reload so that onBack also asks the scene underneath to reload its data.
	 */
	private boolean mIsReload = false;

	/**
	 * Stays null until start or startNaverBlog runs. It chooses the row view, the request sent
	 * when paging and the header height.
	 */
	private REVIEW_TYPE mReviewType;

	private enum REVIEW_TYPE {
    	VISITER_TYPE,
    	NAVER_BLOG_TYPE,
    }

	/**
	 * Id of the review whose more button was tapped last. It goes into the panel's web URL and
	 * into the block post.
	 */
	private int mSelectedReviewId = 0;

	/**
	 * The academy's panel entries that the selected review allows. Each panel row's tag holds its
	 * index in this list.
	 */
	private ArrayList<WebManager.Academy.AcademyItem.ReviewPanelItem> mPanelItems = new ArrayList<>();
	private SlidingUpPanelLayout mSlidingUpPanelLayout;
	private ConstraintLayout mReviewMoreBackView;

	/**
	 * Holds the same list instance as the scene's mReviewItems, so the scene only has to change
	 * that list and call notifyDataSetChanged.
	 */
	private static class ReviewListAdapter extends ArrayAdapter<WebManager.ReviewList.ReviewItem> {

		private final Context mContext;
		private final List<WebManager.ReviewList.ReviewItem> mReviews;

		private REVIEW_TYPE mReviewType;

		private OnReviewListener mOnReviewListener;

		public void setOnReviewListener(OnReviewListener listener) {
			mOnReviewListener = listener;
		}

		public interface OnReviewListener {
			void onSetReviewId(int reviewId, String menuTypes);
		}

		private void onReviewClick(int reviewId, String menuTypes) {
			if (mOnReviewListener != null) {
				mOnReviewListener.onSetReviewId(reviewId, menuTypes);
			}
		}

		ReviewListAdapter(Context context, int resource, List<WebManager.ReviewList.ReviewItem> items, REVIEW_TYPE type) {
			super(context, resource, items);
			mContext = context;
			mReviews = items;
			mReviewType = type;
		}

		public void setReviewType(REVIEW_TYPE type) {
			mReviewType = type;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {

			// A new row view is built on every call and convertView is never reused. Blog rows get
			// no more-button listener, so only visitor reviews can open the panel.
			if (mReviewType == REVIEW_TYPE.NAVER_BLOG_TYPE) {
				AcademyDetailNaverBlogReviewItemView AcademyDetailNaverBlogReviewItemView = new AcademyDetailNaverBlogReviewItemView(mContext);
				AcademyDetailNaverBlogReviewItemView.setDraw();
				WebManager.ReviewList.ReviewItem item = getItem(position);
				if (item != null) {
					AcademyDetailNaverBlogReviewItemView.start(item.mTitle, item.mContent, item.mLink);
				}
				return AcademyDetailNaverBlogReviewItemView;
			}

			AcademyDetailReviewItemView AcademyDetailReviewItemView = new AcademyDetailReviewItemView(mContext);
			WebManager.ReviewList.ReviewItem item = getItem(position);
			if (item != null) {
				AcademyDetailReviewItemView.start(item.mPoint, item.mAuthor, item.mDate, item.mContent, item.mId, item.mMoreMenus);
				// The row reports its review id and allowed menu types, and onReviewClick forwards
				// them to the scene's listener when one is set.
				AcademyDetailReviewItemView.setOnMoreBtnListener(new AcademyDetailReviewItemView.OnMoreBtnListener() {
					@Override
					public void onClick(int reviewId, String menuTypes) {
						onReviewClick(reviewId, menuTypes);
					}
				});
			}
			return AcademyDetailReviewItemView;

		}

		@Override
		public int getCount() {
			// Count and items are read straight from the shared list rather than from
			// ArrayAdapter's own storage.
			return mReviews.size();
		}

		@NonNull
		@Override
		public WebManager.ReviewList.ReviewItem getItem(int position) {
			return mReviews.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	public AcademyDetailReviewListScene(Context context) {

		super(context);

		// The Handler runs on the main looper so that the list, dialog and toasts are touched only
		// from the UI thread.
		mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case WebManager.MSGID_ACADEMY_REVIEW_LIST:
						// A null total is treated as a network failure. A total with null reviews,
						// or with no items, marks the end of the list and locks paging.
						WebManager.ReviewTotal total = mWeb.endAcademyReviewList(msg);
						if (total != null) {
							if (total.mReviews != null) {
								// Copies the fresh score and author count into the academy and
								// redraws the header, so the summary matches the page just
								// received.
								mAcademy.mPoint = total.mPoint;
								mAcademy.mNumReviewAuthor = total.mNumTotal;
								mReviewTopLayout.removeAllViews();
								mReviewTopLayout.addView(AcademyDetailReviewScrollView.DrawAcademyReviewTop(getContext(), getResources().getString(R.string.academy_detail_review), mAcademy), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
								if (total.mReviews.mReviewItems.size() != 0) {
									isScrollLock = false;
									mReviewItems.addAll(total.mReviews.mReviewItems);
									mListAdapter.notifyDataSetChanged();
								} else
									isScrollLock = true;
							} else
								isScrollLock = true;
						} else {
							// Unlocks paging and undoes the page increment, so the next idle
							// scroll asks for the same page again. For example, if page 3 fails,
							// Paging drops back to 2 and the next attempt requests 3.
							isScrollLock = false;
							Paging--;
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
						}
						// The dialog is dismissed whatever the outcome, including after a network
						// error.
						if (pDialog != null && pDialog.isShowing())
							pDialog.dismiss();
						break;
					case WebManager.MSGID_ACADEMY_NAVER_BLOG_REVIEW_LIST:
						WebManager.ReviewList list = mWeb.endAcademyNaverBlogReviewList(msg);
						if (list != null) {
							if (list.mReviewItems != null) {
								if (list.mReviewItems.size() != 0) {
									isScrollLock = false;
									mReviewItems.addAll(list.mReviewItems);
									mListAdapter.notifyDataSetChanged();
								} else
									isScrollLock = true;
							} else
								isScrollLock = true;
						} else {
							isScrollLock = false;
							Paging--;
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
						}
						if (pDialog != null && pDialog.isShowing())
							pDialog.dismiss();
						break;
					case WebManager.MSGID_REVIEW_BLOCK:
						{
							// A null reply shows a retry toast. "success:text" shows text in a
							// snack bar and reloads the list, "error:text" shows only the snack
							// bar, and any other reply falls back to the retry toast.
							String ErrorMsg = mWeb.endReviewBlock(msg);
							if (Util.isNull(ErrorMsg)) {
								Toast.makeText(getContext(), getResources().getString(R.string.retry_error), Toast.LENGTH_SHORT).show();
							} else if (ErrorMsg.startsWith("success")) {
								String message = ErrorMsg.replace("success:", "");
								Util.showSnackBar(mRootView, message, -1);
								reload();
							} else if (ErrorMsg.startsWith("error")) {
								String message = ErrorMsg.replace("error:", "");
								Util.showSnackBar(mRootView, message, -1);
							} else {
								Toast.makeText(getContext(), getResources().getString(R.string.retry_error), Toast.LENGTH_SHORT).show();
							}
						}
						break;
				}
			}

		}, ServerInfo.instance());

		// One dialog is reused by reload and by every paging request; only the handler dismisses
		// it.
		pDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light));
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage(getResources().getString(R.string.loading));

		setBackgroundColor(Color.WHITE);

		mTitleBar = new TitleBar(context);
		mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> back());
		// Children are added in the order title bar, list, header, panel. The panel, added last,
		// is drawn above the rest.
		addView(mTitleBar);

		mListView = new ListView(context);
		mListView.setBackgroundColor(Color.WHITE);
		mListView.setSelector(new PaintDrawable(Color.TRANSPARENT));
		mListView.setDivider(null);
		mListView.setOnScrollListener(this);
		addView(mListView);

		mReviewTopLayout = new LinearLayout(context);
		addView(mReviewTopLayout);

		mReviewItems = new ArrayList<>();
		// mReviewType is still null here. The real type reaches the adapter through setReviewType
		// in start or startNaverBlog.
		mListAdapter = new ReviewListAdapter(context, android.R.layout.simple_list_item_1, mReviewItems, mReviewType);

		mListAdapter.setOnReviewListener(new ReviewListAdapter.OnReviewListener() {

			@Override
			public void onSetReviewId(int reviewId, String menuTypes) {
				// A panel entry is kept when its type occurs as a substring of menuTypes, in the
				// order of the academy's panel list. With menuTypes "block_request webview" and
				// panels typed "webview", "block_clear" and "block_request", the kept entries are
				// "webview" and "block_request".
				mSelectedReviewId = reviewId;
				if (mPanelItems != null)
					mPanelItems.clear();
				else
					mPanelItems = new ArrayList<>();
				// mAcademy must already be set by start, because a tap before that would read a
				// null academy.
				for (int i=0; i<mAcademy.mReviewSlidingUpPanels.size(); i++) {
					WebManager.Academy.AcademyItem.ReviewPanelItem panelItem = mAcademy.mReviewSlidingUpPanels.get(i);
					if (menuTypes.contains(panelItem.mType) ) {
						mPanelItems.add(panelItem);
					}
				}
				drawReviewSlidingUpPanelItems();
			}

		});
		mListView.setAdapter(mListAdapter);

		// 슬라이딩팝업 위한 코드
		mSlidingUpPanelLayout = (SlidingUpPanelLayout)LayoutInflater.from(getContext()).inflate(R.layout.review_manage_slidingup, this, false);
		addView(mSlidingUpPanelLayout);

		// disable reverse or normal sliding down event, disable swipe event
		mSlidingUpPanelLayout.setTouchEnabled(false);

		// With touch disabled, the panel moves only through setPanelState calls: collapsed at
		// first and after close, expanded after drawing.
		mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {

			}

			@Override
			public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

				if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {

					// The back view is clickable only while the panel is expanded, so it takes
					// taps only while the panel is open.
					mReviewMoreBackView.setClickable(false);

				} else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {

					mReviewMoreBackView.setClickable(true);

				} else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {

					// The anchored state is never kept: from collapsed the panel carries on to
					// expanded, and from any other state it collapses.
					if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
						mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
					} else {
						mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
					}

				}
			}
		});

		mReviewMoreBackView = mSlidingUpPanelLayout.findViewById(R.id.review_more_back_view);
		TextView closeButton = mSlidingUpPanelLayout.findViewById(R.id.review_more_close_btn);
		if (closeButton != null) {
			closeButton.setTypeface(Styles.DefaultFace, Typeface.BOLD);
			closeButton.setOnClickListener(this);
		}

	}

	/**
	 * Panel row tags are this prefix followed by the row index. For example, "PanelItems2" refers
	 * to mPanelItems.get(2).
	 */
	private static final String PANEL_PREPEND_TAG = "PanelItems";

	/**
	 * Rebuilds the panel rows from mPanelItems. Each row is a centred, clickable text view, with a
	 * one-dp gray divider between rows. With three items the container gets five children: text,
	 * divider, text, divider, text.
	 */
	private void drawReviewSlidingUpPanelItems() {

		if (mSlidingUpPanelLayout == null)
			return;

		LinearLayout linearLayout = mSlidingUpPanelLayout.findViewById(R.id.review_more_linear);
		linearLayout.removeAllViews();

		int paddingTB3 = getResources().getDimensionPixelSize(R.dimen.test40_result_tb_margin_3);
		int paddingTB2 = getResources().getDimensionPixelSize(R.dimen.test40_result_tb_margin_2);

		for (int i=0; i<mPanelItems.size(); i++) {

			WebManager.Academy.AcademyItem.ReviewPanelItem panelItem = mPanelItems.get(i);

			TextView textView = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.text_size_14), panelItem.mTitleTextColor);
			textView.setPadding(0, paddingTB3, 0, paddingTB3);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			textView.setGravity(Gravity.CENTER);
			textView.setText(panelItem.mTitle);

			textView.setClickable(true);
			textView.setFocusable(true);

			textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			textView.setTag(PANEL_PREPEND_TAG + i);
			textView.setOnClickListener(this);

			linearLayout.addView(textView);

			if (i != mPanelItems.size() - 1) {
				View view = new View(getContext());
				view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dpToPx(getContext(), 1)));
				view.setBackgroundColor(getResources().getColor(R.color.gray_01));
				linearLayout.addView(view);
			} else {
				// The last row has no divider after it and gets the smaller bottom padding
				// instead.
				textView.setPadding(0, paddingTB3, 0, paddingTB2);
			}

		}

		// Expanding is posted so that it runs after the newly added rows have been laid out.
		linearLayout.post(new Runnable() {
			@Override
			public void run() {
				mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			}
		});
	}

	/**
	 * Returns true only if it actually collapsed the panel, which lets onBack treat the back press
	 * as used up.
	 */
	public boolean closeSlidingUpPanel() {
		if (mSlidingUpPanelLayout != null && mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
			mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		// Panel rows are recognised by their tag prefix, and the close button by its id.
		if (v.getTag() != null && v.getTag().toString().startsWith(PANEL_PREPEND_TAG)) {

			closeSlidingUpPanel();

			// The index is parsed from the tag and checked against the current list, which may
			// have been rebuilt since the row was drawn.
			int position = Integer.parseInt(v.getTag().toString().replace(PANEL_PREPEND_TAG, ""));

			if (mPanelItems.size() <= position)
				return;

			final WebManager.Academy.AcademyItem.ReviewPanelItem panelItem = mPanelItems.get(position);

			if (panelItem.mType.startsWith("webview")) {

				// The URL is built from the entry's URL prefix, the user's uuid and the selected
				// review id.
				String targetUrl = WebManager.getUrlForReviewSlidingPanel(ServerInfo.instance(), panelItem.mPrependUrl, UserInfo.instance().uuid(), mSelectedReviewId);

				_SlideWebViewPopup web = new _SlideWebViewPopup(getContext());

				web.setOnPopupListener(new _SlideWebViewPopup.OnPopupListener() {
					@Override
					public void onComplete(MainPopup.CompleteType type, String... args) {
						// Exit removes the top popup. The private-info request opens a privacy
						// popup on top of the web popup.
						if (type == MainPopup.CompleteType.EXIT_POPUP) {
							mApp.removeLastPopup();
						} else if (type == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
							PrivacyPopup popup = new PrivacyPopup(getContext(), getResources().getString(R.string.categories_menu_title)
									+ " " + getResources().getString(R.string.promotion)
									+ "_" + getResources().getString(R.string.privacy_title));
							popup.create();
							mApp.showPopup(popup);
						}
					}
				});

				web.start(targetUrl);
				mApp.showPopup(web);

			} else if (panelItem.mType.startsWith("block")) {

				// The title, message and button word come from the panel entry. For
				// "block_request" and "block_clear", empty values fall back to string resources;
				// other "block" types keep the entry's values as they are.
				String titleString = panelItem.mAlertTitle;
				String messageString = panelItem.mAlertMessage;
				String confirmString = panelItem.mConfirmBtnWord;

				if (panelItem.mType.equals("block_request")) {

					if (Util.isNull(titleString))
						titleString = getResources().getString(R.string.review_block_title);

					if (Util.isNull(messageString))
						messageString = getResources().getString(R.string.review_block_message);

					if (Util.isNull(confirmString))
						confirmString = getResources().getString(R.string.review_block_word);

				} else if (panelItem.mType.equals("block_clear")) {

					if (Util.isNull(titleString))
						titleString = getResources().getString(R.string.review_block_clear_title);

					if (Util.isNull(messageString))
						messageString = getResources().getString(R.string.review_block_clear_message);

					if (Util.isNull(confirmString))
						confirmString = getResources().getString(R.string.review_block_clear_word);

				}

				new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
						.setTitle(titleString)
						.setMessage(messageString)
						.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.cancel();
							}
						})
						.setNegativeButton(confirmString, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Sends the panel entry's own type as the action. The reply is
								// handled by the MSGID_REVIEW_BLOCK case.
								mWeb.beginReviewBlockPost(UserInfo.instance().uuid(), mSelectedReviewId, panelItem.mType);
								dialog.cancel();
							}
						})
						.show();

			}

		} else if (v.getId() == R.id.review_more_close_btn) {

			// Going through onBack means the close button collapses the open panel and does not
			// leave the scene.
			onBack();

		}

	}

	/**
	 * Adds a header and appends items without clearing, so it is meant to be called once on a
	 * fresh scene. academy.mReviews must not be null.
	 */
	public void start(WebManager.Academy.AcademyItem academy) {
		mIsReload = false;
		mReviewType = REVIEW_TYPE.VISITER_TYPE;
		mAcademy = academy;
		mTitleBar.setText(academy.mTitle);
		AcademyDetailSubLayout v = AcademyDetailReviewScrollView.DrawAcademyReviewTop(getContext(), getResources().getString(R.string.academy_detail_review), mAcademy);
		mReviewTopLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mReviewItems.addAll(academy.mReviews.mReviewItems);
		mListAdapter.setReviewType(mReviewType);
		mListAdapter.notifyDataSetChanged();
	}

	public void startNaverBlog(WebManager.Academy.AcademyItem academy, List<WebManager.ReviewList.ReviewItem> naverBlogReviews) {
		mIsReload = false;
		mReviewType = REVIEW_TYPE.NAVER_BLOG_TYPE;
		mAcademy = academy;
		mTitleBar.setText(academy.mTitle);
		// The blog header is drawn without academy data, and onMeasure gives it only the base
		// subtitle height.
		AcademyDetailSubLayout v = AcademyDetailReviewScrollView.DrawAcademyReviewTop(getContext(), getResources().getString(R.string.academy_detail_blog_review), null);
		mReviewTopLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mReviewItems.addAll(naverBlogReviews);
		mListAdapter.setReviewType(mReviewType);
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears the list and asks again for page 1 with the current type. mIsReload stays set, so
	 * leaving later refreshes the scene below. Only the visitor reply redraws the header.
	 */
	public void reload() {
		mIsReload = true;
		Paging = 1;
		mReviewItems.clear();
		mListAdapter.notifyDataSetChanged();
		pDialog.show();
		if (mReviewType == REVIEW_TYPE.NAVER_BLOG_TYPE)
			mWeb.beginAcademyNaverBlogReviewList(mAcademy.mId, Paging, "");
		else
			mWeb.beginAcademyReviewList(mAcademy.mId, Paging, "", UserInfo.instance().uuid());
	}

	/**
	 * The back press first collapses an open panel. Otherwise the scene removes itself, and if it
	 * reloaded, the popup now on top is reloaded when it is an AcademyDetailScene.
	 */
	@Override
	protected void onBack() {

		if (closeSlidingUpPanel())
			return;

		mApp.removePopup(this);

		if (mIsReload) {
			Scene scene = mApp.getLastPopup();
			if (scene instanceof AcademyDetailScene)
				((AcademyDetailScene) scene).reload();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Header height is the subtitle height plus, for visitor reviews only, the review-summary
		// row. The list gets what is left below the title bar and header.
		final int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		int academyTitleHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_subtitle_height);
		if (mReviewType == REVIEW_TYPE.VISITER_TYPE)
			academyTitleHeight += getResources().getDimensionPixelSize(R.dimen.academy_detail_subtitle_review_height);

		mReviewTopLayout.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(academyTitleHeight, MeasureSpec.EXACTLY));
		mListView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight - academyTitleHeight, MeasureSpec.EXACTLY));

		// The panel is measured at the full scene size so it can cover everything when expanded.
		mSlidingUpPanelLayout.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		int academyTitleHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_subtitle_height);
		if (mReviewType == REVIEW_TYPE.VISITER_TYPE)
			academyTitleHeight += getResources().getDimensionPixelSize(R.dimen.academy_detail_subtitle_review_height);

		// Title bar, header and list are stacked top to bottom, and the panel overlays the whole
		// area.
		mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
		mReviewTopLayout.layout(0, titleBarHeight, getDisplayWidth(), titleBarHeight + academyTitleHeight);
		mListView.layout(0, titleBarHeight + academyTitleHeight, getDisplayWidth(), getDisplayHeight());

		mSlidingUpPanelLayout.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A page is requested only when scrolling stops and the last visible row is at or past the
		// last item. With 20 items, reaching position 19 triggers page Paging+1.
		if (!isScrollLock) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (view.getLastVisiblePosition() >= mListAdapter.getCount() - 1) {
					pDialog.show();
					// Locking before the request stops further idle events from sending duplicate
					// requests before the reply arrives.
					isScrollLock = true;
					Paging++;
					if (mReviewType == REVIEW_TYPE.NAVER_BLOG_TYPE)
						mWeb.beginAcademyNaverBlogReviewList(mAcademy.mId, Paging, "");
					else
						mWeb.beginAcademyReviewList(mAcademy.mId, Paging, "", UserInfo.instance().uuid());
				}
			}
		}
	}

	/**
	 * Required by OnScrollListener but left empty, because paging is decided only when the scroll
	 * state becomes idle.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
