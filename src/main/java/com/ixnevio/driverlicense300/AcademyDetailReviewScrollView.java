/*
 * Builds the review tab of an academy detail screen inside the scroll view's vertical layout.
 * setAcademy clears the layout and adds a header with the author count, star rating and an
 * optional write button. It then adds either up to two in-app reviews with a "more" button, or the
 * server's removal message, followed by a blog-review header. Finally it shows a spinner and
 * starts a blog-review request. The main-thread handler appends up to four blog reviews below that
 * header, adds a "more" button when more arrived, and dismisses the spinner; clicks on a review's
 * more-button reach the listener set through setOnReviewListener.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

import java.util.List;

class AcademyDetailReviewScrollView extends AcademyDetailScrollView {
	/**
	 * Number of in-app review rows shown inline; it is also the author-count threshold above which
	 * the "more" button is added.
	 */
	public static final int MIN_REVIEW_NUM = 2;
	/**
	 * Inline limit for blog reviews received from the network.
	 */
	public static final int MIN_NAVER_REVIEW_NUM = 4;
	/**
	 * Academy last passed to setAcademy; the "more" buttons read it when clicked, so they open the
	 * list for the academy currently shown.
	 */
	private WebManager.Academy.AcademyItem mAcademy;
	/**
	 * The handler is bound to the main looper, so handleMessage runs on the UI thread and may
	 * touch views; it reacts only to the blog-review-list message id.
	 */
	private final WebManager mWeb = new  WebManager(
			new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == WebManager.MSGID_ACADEMY_NAVER_BLOG_REVIEW_LIST) {
						// 네이버블로그 리뷰리스트 수신
						WebManager.ReviewList ret = mWeb.endAcademyNaverBlogReviewList(msg);

						// A null result is treated as a network failure and shows a toast; a
						// result whose item list is null adds nothing but still goes on to dismiss
						// the spinner.
						if (ret != null) {
							if (ret.mReviewItems != null) {
								final List<WebManager.ReviewList.ReviewItem> items = ret.mReviewItems;
								int size = items.size();
								// Caps the rows: with 7 items, size becomes 4, rows 0 to 3 are
								// added, and the check below adds the more button because 7 > 4;
								// with exactly 4 items no button appears.
								if (size > MIN_NAVER_REVIEW_NUM){
									size = MIN_NAVER_REVIEW_NUM;
								}
								for (int i = 0; i < size; i++) {
									AcademyDetailNaverBlogReviewItemView view = new AcademyDetailNaverBlogReviewItemView(getParentContext());
									view.setDraw();
									view.start(items.get(i).mTitle, items
											.get(i).mContent, items.get(i).mLink);
									getParentLinearLayout().addView(view);
									// Only the last displayed row gets a white background; with 4
									// rows shown that is index 3.
									if (size - 1 == i) {
										view.setBackgroundColor(Color.WHITE);
									}
								}
								if (items.size() > MIN_NAVER_REVIEW_NUM) {
									ImageView moreImg = new ImageView(
											getParentContext());
									moreImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
									moreImg.setAdjustViewBounds(true);
									moreImg.setImageResource(R.drawable.button_review_more_text);
									moreImg.setBackgroundResource(R.drawable.button_review_more_bg);
									// The whole received list, not just the first four, is handed
									// to the list scene, so it can show every blog review already
									// fetched.
									moreImg.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											AcademyDetailReviewListScene view = new AcademyDetailReviewListScene(getParentContext());
											MainActivity.pApp.showPopup(view);
											view.startNaverBlog(mAcademy, items);
										}
									});
									getParentLinearLayout()
											.addView(
													moreImg,
													new LinearLayout.LayoutParams(
															ViewGroup.LayoutParams.MATCH_PARENT,
															getResources()
																	.getDimensionPixelSize(
																			R.dimen.review_list_more_btn_height)));
								}
							}
						} else {
							Toast.makeText(
											getContext(),
											getContext().getResources()
													.getString(
															R.string.network_error_message),
											Toast.LENGTH_LONG).show();
						}

						// Runs on success and on failure alike, so the spinner shown by setAcademy
						// does not stay up after a reply.
						if (pDialog != null && pDialog.isShowing())
							pDialog.dismiss();

						// Rows were added outside a layout pass, so the view asks for a redraw and
						// a re-measure.
						invalidate();
						requestLayout();
					}
				}
			}, ServerInfo.instance());
	/**
	 * Spinner dialog wrapped in a light device-default theme; setAcademy shows it and the handler
	 * dismisses it.
	 */
	private final ProgressDialog pDialog;

	/**
	 * Optional; while it is null, review more-button clicks are ignored.
	 */
	private OnReviewListener mOnReviewListener;

	public void setOnReviewListener(OnReviewListener listener){
		mOnReviewListener = listener;
	}

	/**
	 * Forwards a row's more-button id and url to the listener, if one is set.
	 */
	private void onReviewClick(int id, String url){
		if(mOnReviewListener != null){
			mOnReviewListener.onSetReviewId(id, url);
		}
	}

	@Override
	String analyticsDescription() {
		// The base constructor calls this before this class's fields are assigned, so it may use
		// only resources, as it does here.
		return getResources().getString(R.string.view_type_academy_detail) + "_" + getResources().getString(R.string.academy_detail_menu3);
	}

	public AcademyDetailReviewScrollView(Context context) {
		super(context);

		pDialog = new ProgressDialog(
				new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light));
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage(getResources().getString(R.string.loading));
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Resets the scroll to the top each time the tab is shown, so an earlier scroll position
		// is not kept.
		if (visibility == VISIBLE)
			this.scrollTo(0, 0);
	}

	/* 서버로 부터 수신받은 자신의 정보를 이용해서 데이터를 설정 */
	public void setAcademy(final WebManager.Academy.AcademyItem item) {
		// Clearing first makes repeated calls replace earlier content instead of appending to it.
		getParentLinearLayout().removeAllViews();

		// With no academy the tab stays empty and no blog request is made.
		if (item == null) {
			return;
		}

		mAcademy = item;

		/* 학원 리뷰 상단 뷰 구성 */
		getParentLinearLayout().addView(
				DrawAcademyReviewTop(
						getParentContext(),
						getParentContext()
								.getResources()
								.getString(
										R.string.academy_detail_review),
						mAcademy));

		// 리뷰 삭제 메시지가 없으면 리뷰를 보여주고, 있으면 삭제 메시지를 보여준다.
		if (Util.isNull(mAcademy.mReviewListRemoveMessage)) {
			/* 학원 리뷰리스트 데이터 구성 */
			if (mAcademy.mReviews != null) {
				// Rows come from the academy's embedded review list, capped like the blog rows;
				// each row's more-button click is passed to onReviewClick.
				final List<WebManager.ReviewList.ReviewItem> items = mAcademy.mReviews.mReviewItems;
				int size = items.size();
				if (size > MIN_REVIEW_NUM) {
					size = MIN_REVIEW_NUM;
				}
				for (int i = 0; i < size; i++) {
					AcademyDetailReviewItemView view = new AcademyDetailReviewItemView(
							getParentContext());
					view.start(items.get(i).mPoint, items.get(i).mAuthor,
							items.get(i).mDate, items.get(i).mContent, items.get(i).mId, items.get(i).mMoreMenus);
					view.setOnMoreBtnListener(new AcademyDetailReviewItemView.OnMoreBtnListener() {
						@Override
						public void onClick(int id, String url) {
							onReviewClick(id, url);
						}
					});
					getParentLinearLayout().addView(view);
					if (size - 1 == i) {
						view.setBackgroundColor(Color.WHITE);
					}
				}
			}

			/* 리뷰 작성자 수가 기본 정해놓은 숫자보다 많으면 더보기 버튼 포함 */
			if (mAcademy.mNumReviewAuthor > MIN_REVIEW_NUM) {
				// The button depends on the author count, not on how many review items arrived, so
				// it can appear even when mReviews is null.
				ImageView moreImg = new ImageView(getParentContext());
				moreImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
				moreImg.setAdjustViewBounds(true);
				moreImg.setImageResource(R.drawable.button_review_more_text);
				moreImg.setBackgroundResource(R.drawable.button_review_more_bg);
				moreImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AcademyDetailReviewListScene view = new AcademyDetailReviewListScene(getParentContext());
						MainActivity.pApp.showPopup(view);
						// Unlike the blog list, this scene is started with the whole academy
						// rather than with a list of items.
						view.start(mAcademy);
					}
				});
				getParentLinearLayout()
						.addView(
								moreImg,
								new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										getResources()
												.getDimensionPixelSize(
														R.dimen.review_list_more_btn_height)));
			}
		} else {
			// 삭제 메시지를 보여준다.
			final int tbPadding = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin);
			final int lrPadding = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);
			final String errorMsg = Util.isNull(mAcademy.mReviewListRemoveMessage) ? getResources().getString(R.string.review_remove_message) : mAcademy.mReviewListRemoveMessage;
			// The removal message is shown as a padded gray text row in place of the review rows
			// and the more button.
			final TextView text = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), getResources().getColor(R.color.gray_04));
			text.setPadding(lrPadding, tbPadding, lrPadding, tbPadding);
			text.setText(errorMsg);
			getParentLinearLayout().addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		/* 네이버 블로그 리뷰리스트 뷰 구성 */
		getParentLinearLayout().addView(
				DrawAcademyReviewTop(
						getParentContext(),
						getParentContext()
								.getResources()
								.getString(
										R.string.academy_detail_blog_review),
						null));

		// The blog header just added is the last child, so rows appended later by the handler land
		// below it; the spinner stays up until the handler dismisses it.
		pDialog.show();

		// Requests page 1 of this academy's blog reviews; the reply is delivered to mWeb's handler
		// above.
		mWeb.beginAcademyNaverBlogReviewList(mAcademy.mId,1, "");
	}

	/**
	 * With a null item only the title is set; otherwise it adds the author count and a rating row
	 * holding the stars, the average text and, when the write setting says to show it, a write
	 * button.
	 */
	public static AcademyDetailSubLayout DrawAcademyReviewTop(
			final Context context, final String title,
			final WebManager.Academy.AcademyItem item) {
		final int academylistLrMargin = context.getResources()
				.getDimensionPixelSize(R.dimen.academy_list_lr_margin);

		AcademyDetailSubLayout view = new AcademyDetailSubLayout(context);
		view.setText(title);
		if (item != null) {
			view.addSubTitleIconText(Util.toNumFormat(item.mNumReviewAuthor)
					+ " "
					+ context.getResources().getString(
							R.string.success_plan_num));

			RelativeLayout layout = new RelativeLayout(context);
			layout.setBackgroundResource(R.drawable.review_avg_layout);
			layout.setGravity(Gravity.CENTER_VERTICAL);

			ViewUtils.StarLinearLayout starLayout = new ViewUtils.StarLinearLayout(context);
			starLayout.drawStar(context.getResources().getDimensionPixelSize(
					R.dimen.ico_star_large_size), context.getResources()
					.getDimensionPixelSize(R.dimen.ico_star_large_right_margin));
			// The fixed id lets the average text below be placed RIGHT_OF the stars.
			starLayout.setId(101);
			starLayout.setPadding(academylistLrMargin, 0,
					academylistLrMargin / 2, 0);
			starLayout.setPoint(item.mPoint);
			layout.addView(starLayout);

			// RelativeLayout.addView gave the child default RelativeLayout params, so this cast
			// holds; -1 is RelativeLayout.TRUE.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) starLayout
					.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			starLayout.setLayoutParams(layoutParams);

			TextView avgText = ViewUtils
					.createTextView(
							context,
							Styles.DefaultFace,
							Typeface.BOLD,
							context.getResources().getDimensionPixelSize(
									R.dimen.list_text_size),
							context.getResources()
									.getColor(R.color.sub_title_color));
			// The text is the average label, a space, the raw point value and then the point-unit
			// string.
			avgText.setText(context.getResources().getString(R.string.academy_detail_avg).concat(" ").concat(String.valueOf(item.mPoint)).concat(context.getResources().getString(R.string.point)));
			layout.addView(avgText);

			layoutParams = (RelativeLayout.LayoutParams) avgText.getLayoutParams();
			layoutParams.addRule(RelativeLayout.RIGHT_OF, starLayout.getId());
			layoutParams.topMargin = context.getResources()
					.getDimensionPixelSize(R.dimen.blank_space_6);
			avgText.setLayoutParams(layoutParams);

			if (item.mReviewWriteSetting.mIsShow) {
				final int btnWidth = context.getResources()
						.getDimensionPixelSize(
								R.dimen.review_list_write_btn_width);
				ImageView image = new ImageView(context);
				image.setImageResource(R.drawable.btn_review_write);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the write screen with this academy's id, title and write settings.
						MainActivity.pApp.showAcademyReviewWrite(item.mId,
								item.mTitle, item.mReviewWriteSetting);
					}
				});
				layout.addView(image);

				layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				layoutParams.rightMargin = academylistLrMargin;
				layoutParams.width = btnWidth;
				// Keeps an 80:54 width-to-height ratio using integer math; for example, a 160px
				// width gives a 108px height.
				layoutParams.height = btnWidth * 54 / 80;
				image.setLayoutParams(layoutParams);
			}

			// The rating row sits under the subtitle with a fixed height taken from resources.
			view.addView(
					layout,
					new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							context.getResources()
									.getDimensionPixelSize(
											R.dimen.academy_detail_subtitle_review_height)));
		}

		return view;
	}

	/**
	 * Receives a review's id and url from a row's more-button.
	 */
	public interface OnReviewListener{
		void onSetReviewId(int id, String url);
	}
}
