/*
 * Shows an academy review form as a popup scene: a star rating, author and content fields, a
 * policy text that collapses to its first <br/>-separated section, an agreement checkbox and a
 * complete button pinned to the bottom. start() must run before the form is used, because it
 * stores the academy id and the setting that supplies hints, labels, policy HTML and fallback
 * messages. Pressing complete checks the rating, author and content in that order. It then
 * requires the policy to have been expanded once and the checkbox to be ticked before WebManager
 * sends the review. The reply arrives on a main-looper handler, which reports it, closes the scene
 * on success and refreshes the scene below. Keyboard events change mWebViewHeight, which onMeasure
 * and onLayout use as the bottom edge of the form.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ChangeResizeForKeyboard;
import com.ixnevio.driverlicense300.util.StarView;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AcademyReviewWriteScene extends Scene implements OnClickListener {

	/**
	 * View id of the complete button, which the scroll view's ABOVE rule refers to, so it must
	 * stay distinct from the scroll view id.
	 */
	private static final int ID_COMPLETE_BTN 		= 21;
	private static final int ID_REVIEW_SCROLL 		= 23;

	private final View mRootView;
	private final TitleBar mTitleBar;
	private final Button mCompleteBtn;
	private final ReviewScrollView mReviewScrollView;
	private final RelativeLayout mRelativeLayout;
	/**
	 * Bottom edge, in pixels from the scene top, of the form area. It starts at the full display
	 * height and drops to the keyboard-shown height while the soft keyboard is up.
	 */
	private int mWebViewHeight = getDisplayHeight();
	
	private int mAcademyId;
	
	/**
	 * Server-supplied texts and messages; replaced by start(). While it is null, onClick falls
	 * back to string resources.
	 */
	private WebManager.Academy.AcademyItem.ReviewWriteSetting mSetting = null;

	/**
	 * The handler is bound to the main looper, so the UI updates below run on the UI thread
	 * whatever thread WebManager answers from.
	 */
	private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
		
		@Override
		public void handleMessage(Message msg) {
			
			// Only the review-write reply is handled; other message ids are ignored and leave the
			// progress dialog untouched.
			if(msg.what == WebManager.MSGID_ACADEMY_REVIEW_WRITE) {
				String res = mWeb.endAcademyReviewWrite(msg);
				if(res != null) {
					// The reply string carries a prefix: "success:" or "error:" followed by a
					// message shown to the user. Any other non-null text is treated as a network
					// error, and null as an access error.
					if(res.startsWith("success")) {
						Util.showSnackBar(mRootView, res.replace("success:", ""), 0);
						
						back();
						// The last popup is read after back(). Only a review list or academy
						// detail scene is refreshed; any other type is left as is.
						Scene popup = mApp.getLastPopup();
						if(popup instanceof AcademyDetailReviewListScene) {
							((AcademyDetailReviewListScene)popup).reload();
						}
						else if(popup instanceof AcademyDetailScene) {
							((AcademyDetailScene)popup).reload();
						}
					}
					else if(res.startsWith("error")) {
						Util.showSnackBar(mRootView, res.replace("error:", ""), -1);
					}
					else {
						Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
					}
				}
				else {
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.access_error_message), Toast.LENGTH_LONG).show();
				}
				
				// Dismissed for every outcome of this message, which pairs with the show() call
				// placed just before the request in onClick.
				if(pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
		}
	}, ServerInfo.instance());
	
	/**
	 * Spinner shown while a review is being sent.
	 */
	private final ProgressDialog pDialog;
	
	/**
	 * 진행율 표시 (ProgressDialog) 등 콜백 리스너는 핸들러에서 처리하도록 한다.
	 */
	public AcademyReviewWriteScene(Context context) {
		super(context);

		// The dialog is made non-cancelable, so the user cannot dismiss it mid-request. Only the
		// handler's reply closes it.
		pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage(getResources().getString(R.string.review_write_ing));
		pDialog.setCancelable(false);
		
		setBackgroundColor(Color.WHITE);

		mTitleBar = new TitleBar(context);
		mTitleBar.setText(context.getResources().getString(R.string.review_title));
		mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		addView(mTitleBar);
		
		// Kept as a View handle so the handler and the scroll view can anchor snackbars on this
		// scene.
		mRootView = AcademyReviewWriteScene.this;

		mRelativeLayout =  new RelativeLayout(context);
		mRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
		mRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mRelativeLayout);
		
		mReviewScrollView = new ReviewScrollView(context, mRootView);
		mReviewScrollView.setId(ID_REVIEW_SCROLL);
		// Passes the full display size. ReviewScrollView subtracts the title bar and button
		// heights from it to get its content's minimum height.
		mReviewScrollView.setWidth(getDisplayWidth(), getDisplayHeight());
		mRelativeLayout.addView(mReviewScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		RelativeLayout.LayoutParams scrollViewParams = (RelativeLayout.LayoutParams) mReviewScrollView.getLayoutParams();
		scrollViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		scrollViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Keeps the scroll area ending at the top of the complete button, so the button stays
		// visible while the content scrolls.
		scrollViewParams.addRule(RelativeLayout.ABOVE, ID_COMPLETE_BTN);
		mReviewScrollView.setLayoutParams(scrollViewParams);

		mCompleteBtn	= ViewUtils.createButton(context, Styles.DefaultFace, Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.custom_top_text_size), Color.BLACK	);
		mCompleteBtn	.setId(ID_COMPLETE_BTN);
		mCompleteBtn	.setBackgroundResource(R.drawable.test_result_entry_btn);
		mCompleteBtn	.setOnClickListener(this);
		mCompleteBtn	.setText(getResources().getString(R.string.review_write_confirm_btn));
		mCompleteBtn    .setGravity(Gravity.CENTER);			
		mRelativeLayout	.addView(mCompleteBtn);

		RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) mCompleteBtn.getLayoutParams();
		// The button spans the display width and sits at the bottom of the relative layout. When
		// the keyboard shrinks the layout, the button rises with it.
		btnParams.width = getDisplayWidth();
		btnParams.height = getResources().getDimensionPixelSize(R.dimen.review_write_confirm_btn_height);
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mCompleteBtn.setLayoutParams(btnParams);
		
		// The listener stores a new bottom edge and requests layout. onMeasure and onLayout then
		// resize the form to sit above the keyboard, and restore the full display height when it
		// hides.
		new ChangeResizeForKeyboard((MainActivity) getContext()).setOnEndListener(new ChangeResizeForKeyboard.OnEndListener() {

			@Override
			public void onKeyboardShown(int showKeyboardHeight, int changeKeyboardHeight) {
				setCurrentWebViewHeight(showKeyboardHeight);
				mRelativeLayout.invalidate();
				mRelativeLayout.requestLayout();
			}

			@Override
			public void onKeyboardHide() {
				setCurrentWebViewHeight(getDisplayHeight());
				mRelativeLayout.invalidate();
				mRelativeLayout.requestLayout();
			}
		});
		
	}
	
	/**
	 * Sets the bottom edge used by onMeasure and onLayout; it takes effect only on the next layout
	 * pass.
	 */
	public void setCurrentWebViewHeight(int height) {
		mWebViewHeight = height;
	}

	@Override
	public void onClick(View v) {
		if(v == mCompleteBtn) {
			// A point of 0 means no star has been picked yet.
			int point = mReviewScrollView.getPoint();
			String author = mReviewScrollView.getString(ReviewScrollView.ID_AUTHOR);
			String content = mReviewScrollView.getString(ReviewScrollView.ID_CONTENT);
			
			if(point == 0) {
				String msg = null;
				// Each empty-field message comes from the setting when Util.isNull reports it set,
				// otherwise from the matching string resource.
				if(mSetting != null && Util.isNull(mSetting.mPointEmptyMsg) == false)
					msg = mSetting.mPointEmptyMsg;
				else
					msg = getResources().getString(R.string.review_point_message);
				
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
				return;
			}
			else if(author.trim().equals("")) {
				String msg = null;
				if(mSetting != null && Util.isNull(mSetting.mAuthorEmptyMsg) == false)
					msg = mSetting.mAuthorEmptyMsg;
				else
					msg = getResources().getString(R.string.review_author_message);
				
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
				return;
			}
			else if(content.trim().equals("")) {
				String msg = null;
				if(mSetting != null && Util.isNull(mSetting.mContentEmptyMsg) == false)
					msg = mSetting.mContentEmptyMsg;
				else
					msg = getResources().getString(R.string.review_content_message);
				
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
				return;
			}
			else if(mReviewScrollView.isOpenPolicyFirst() && mReviewScrollView.isCheckedPolicy()) {
				try {
					// Only the content is URL-encoded (UTF-8) before being handed on. Encoding
					// happens before show(), so a failure here never leaves the spinner up.
					content = URLEncoder.encode(content, "UTF-8");
					
					pDialog.show();
					
					mWeb.beginAcademyReviewWrite(UserInfo.instance().uuid(), mAcademyId, author, content, point, mReviewScrollView.isCheckedPolicy());
					return;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
				}
			}
			else {
				mReviewScrollView.openMoreBtnClick();
				return;
			}
		}
	}

	@Override
	protected void onBack() {
		// Removes this scene from the app's popup stack.
		mApp.removePopup(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		// Height given to the form below the title bar. For example, a bottom edge of 1200 px and
		// a 150 px title bar yield an exact 1050 px measure.
		int rootHeight = mWebViewHeight - titleBarHeight;
		mRelativeLayout.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rootHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
		// The title bar takes the top strip. The form runs from under it down to mWebViewHeight,
		// not to the bottom b passed in, so the keyboard height is honored.
		mRelativeLayout.layout(0, titleBarHeight, getDisplayWidth(), mWebViewHeight);
	}
	
	/**
	 * setting must not be null, because its hint and policy fields are read without a check. Texts
	 * it leaves unset keep the defaults the scroll view set in its constructor.
	 */
	public void start(int academyId, String academyName, WebManager.Academy.AcademyItem.ReviewWriteSetting setting) {
		mAcademyId = academyId;
		mSetting = setting;
		
		if(!Util.isNull(mSetting.mAuthorHint))
			mReviewScrollView.setAuthorHint(mSetting.mAuthorHint);
		
		if(!Util.isNull(mSetting.mContentHint))
			mReviewScrollView.setContentHint(mSetting.mContentHint);
		
		if(!Util.isNull(mSetting.mPointText))
			mReviewScrollView.setPointText(mSetting.mPointText.replaceAll(" ", "\u00a0"));
		
		if(!Util.isNull(mSetting.mCheckboxMsg))
			mReviewScrollView.setCheckBoxText(mSetting.mCheckboxMsg.replaceAll(" ", "\u00a0"));
		
		String policyHtml = null;
		if(Util.isNull(mSetting.mPolicyHtml))
			policyHtml = getResources().getString(R.string.review_write_policy_html);
		else
			policyHtml = mSetting.mPolicyHtml;
		
		String policyToast = null;
		if(mSetting != null && Util.isNull(mSetting.mCheckBoxEmptyMsg) == false)
			policyToast = mSetting.mCheckBoxEmptyMsg;
		else
			policyToast = getResources().getString(R.string.review_write_checkbox_empty_msg);
		
		// The regex replaces only spaces that are not inside an HTML tag: a space followed by a
		// '>' before any '<' is kept. For "<font color=red>a b</font>", the space in the tag stays
		// and the one between a and b becomes non-breaking.
		mReviewScrollView.setPolicy(policyHtml.replaceAll(" (?![^<]*>)", "\u00a0"), policyToast);
	}

	/**
	 * Scrollable body of the form. Its onClick serves both the star icons and the policy expand
	 * row, telling them apart by the star tag.
	 */
	private static class ReviewScrollView extends ScrollView implements OnClickListener {

		public static final int		ID_POINT_LAYOUT			= 100;
		public static final int		ID_AUTHOR	 			= 101;
		public static final int		ID_CONTENT	 			= 102;

		/**
		 * Tag set on every star view so onClick can tell a star tap from a tap on the policy row.
		 */
		private static final String	ID_STAR_TAG				= "STAR_ICON";
		
		private View mRootView;
		
		private InputMethodManager	mInputMethodManager			= null;
		
		private int mDisplayWidth = 0;
		/**
		 * Scroll view height captured at the first policy click that finds it laid out. Zero means
		 * not yet captured.
		 */
		private int mScrollViewHeight = 0;
		
		/**
		 * Whether the policy text is fully shown. It starts true, so the first toggle from
		 * setPolicy collapses it.
		 */
		private boolean mIsOpenPolicy = true;
		/**
		 * Becomes true once the full policy has been shown, or when it has only one section.
		 * Submission and the checkbox both depend on it.
		 */
		private boolean mIsOpenPolicyFirst = false;
		

		private final LinearLayout mLinearLayout;
		
		private final ViewUtils.StarLinearLayout mStarLayout;
		private final TextView	mPointText;
		
		private final EditText mEditAuthor;
		private final EditText mEditContent;

		private final TextView mPolicyTextView;
		
		// 정책 동의 컨트롤
		private final CheckBox mPolicyCheckBox;
		private final LinearLayout mPolicyMoreLinear;
		private final ImageView mPolicyMoreImageView;
		
		private String mPolicyHtml;
		private String mPolicyToast;

		public ReviewScrollView(final Context context, View rootView) {
			super(context);
			
			mRootView = rootView;

			mLinearLayout = new LinearLayout(context);
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			mLinearLayout.setBackgroundColor(Color.TRANSPARENT);
			// A vertical column holding, in order, the stars, the point label, the author field,
			// the content field, the policy text, the checkbox row and the expand row.
			addView(mLinearLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			
			int dimension = context.getResources().getDimensionPixelSize(R.dimen.recommend_academy_tb_margin);
			int buttonDimension = context.getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
			int marginSize = context.getResources().getDimensionPixelSize(R.dimen.list_lr_margin);


			// 별점 레이아웃 삽입
			mStarLayout = new ViewUtils.StarLinearLayout(context);
			mStarLayout.drawStar(context.getResources().getDimensionPixelSize(R.dimen.ico_star_large_size), context.getResources().getDimensionPixelSize(R.dimen.ico_star_large_right_margin));
			mStarLayout.setId(ID_POINT_LAYOUT);
			mStarLayout.setPadding(0, dimension, 0, 0);
			mStarLayout.setGravity(Gravity.CENTER);
			mLinearLayout.addView(mStarLayout);
			
			ArrayList<StarView> starViewList = mStarLayout.getPointViews();
			// Each star gets the shared tag and this view as its listener, so taps reach onClick's
			// rating branch.
			for(int i = 0; i < starViewList.size(); i++) {
				starViewList.get(i).setTag(ID_STAR_TAG);
				starViewList.get(i).setOnClickListener(this);
			}
			
			mPointText = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.BOLD, context.getResources().getDimensionPixelSize(R.dimen.list_text_size), getResources().getColor(R.color.sub_title_color));
			mPointText.setPadding(marginSize, buttonDimension, marginSize, dimension);
			mPointText.setGravity(Gravity.CENTER);
			mPointText.setText(getResources().getString(R.string.review_point_message));
			mLinearLayout.addView(mPointText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			mEditAuthor = new EditText(context);
			mEditAuthor.setId(ID_AUTHOR);
			mEditAuthor.setBackgroundResource(R.drawable.academy_detail_top_line_layout);
			mEditAuthor.setHint(getResources().getString(R.string.review_author_message));
			mEditAuthor.setPadding(marginSize, buttonDimension, marginSize, buttonDimension);
			mEditAuthor.setTextColor(Color.BLACK);
			mEditAuthor.setSingleLine(true);
			mEditAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.basic_text_size));
			mLinearLayout.addView(mEditAuthor, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			mEditContent = new EditText(context);
			mEditContent.setId(ID_CONTENT);
			mEditContent.setBackgroundResource(R.drawable.academy_detail_top_line_layout);
			mEditContent.setHint(getResources().getString(R.string.review_content_message));
			mEditContent.setPadding(marginSize, buttonDimension, marginSize, buttonDimension);
			mEditContent.setTextColor(Color.BLACK);
			mEditContent.setSingleLine(false);
			mEditContent.setGravity(Gravity.TOP);
			mEditContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.basic_text_size));
			mEditContent.setMinHeight(getResources().getDimensionPixelSize(R.dimen.review_content_min_height));
			// Zero height with weight 1 lets the content field take whatever height the column's
			// minimum height leaves over.
			mLinearLayout.addView(mEditContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

			mPolicyTextView = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), getResources().getColor(R.color.gray_04));
			mPolicyTextView.setBackgroundColor(getResources().getColor(R.color.gray_01));
			mPolicyTextView.setPadding(marginSize, buttonDimension, marginSize, buttonDimension / 2);
			mPolicyTextView.setGravity(Gravity.START);
			mPolicyTextView.setLineSpacing(0f, 1.1f);
			mLinearLayout.addView(mPolicyTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			LinearLayout policyCheckLayout = new LinearLayout(context);
			policyCheckLayout.setOrientation(LinearLayout.VERTICAL);
			policyCheckLayout.setBackgroundColor(getResources().getColor(R.color.gray_01));
			policyCheckLayout.setGravity(Gravity.CENTER);
			policyCheckLayout.setPadding(marginSize / 2, 0, marginSize, buttonDimension / 2);
			mLinearLayout.addView(policyCheckLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			mPolicyCheckBox = new CheckBox(context);
			mPolicyCheckBox.setText(getResources().getString(R.string.review_write_checkbox_msg));
			mPolicyCheckBox.setTextColor(getResources().getColor(R.color.gray_04));
			mPolicyCheckBox.setTypeface(Styles.DefaultFace, Typeface.BOLD);
			mPolicyCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.basic_small_text_size));
			mPolicyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
			    @Override  
			    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
			        // Ticking the box before the policy has been opened expands it and shows the
			        // toast, then immediately unchecks the box.
			        if(mIsOpenPolicyFirst == false) {
			        	openMoreBtnClick();
			        	buttonView.setChecked(false);
			        }
			    }  
			});  
			policyCheckLayout.addView(mPolicyCheckBox);
			
			mPolicyMoreLinear = new LinearLayout(context);
			mPolicyMoreLinear.setOrientation(LinearLayout.HORIZONTAL);
			// The whole expand row is clickable, and performClick on it is also how setPolicy and
			// openMoreBtnClick toggle the policy.
			mPolicyMoreLinear.setOnClickListener(this);
			mPolicyMoreLinear.setBackgroundColor(getResources().getColor(R.color.gray_01));
			mPolicyMoreLinear.setGravity(Gravity.CENTER);
			mPolicyMoreLinear.setPadding(0, 0, 0, buttonDimension / 2);
			mLinearLayout.addView(mPolicyMoreLinear, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.review_policy_more_btn_height)));
			
			mPolicyMoreImageView = new ImageView(context);
			mPolicyMoreImageView.setAdjustViewBounds(true);
			mPolicyMoreImageView.setImageResource(R.drawable.review_policy_more_close);
			mPolicyMoreLinear.addView(mPolicyMoreImageView);
		}

		/**
		 * 키보드를 숨긴다.
		 */
		private void hideKeyboard() {
			// The input method manager is fetched lazily on first use and cached.
			if(mInputMethodManager == null)
				mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			
			if(mInputMethodManager != null) {
				// Hides the keyboard whichever of the two fields owns it, since both share one
				// window token source.
				mInputMethodManager.hideSoftInputFromWindow( findViewById(ID_AUTHOR).getWindowToken(), 0 );
				mInputMethodManager.hideSoftInputFromWindow( findViewById(ID_CONTENT).getWindowToken(), 0 );
			}
		}

		private boolean isOpenPolicyFirst() {
			return mIsOpenPolicyFirst;
		}
		
		private boolean isCheckedPolicy() {
			return mPolicyCheckBox.isChecked();
		}
		
		private void openMoreBtnClick() {
        	// Forcing the flag false makes the following click take the expand branch. A
        	// multi-section policy therefore always opens here, instead of toggling closed if it
        	// was already open.
        	mIsOpenPolicy = false;
        	mPolicyMoreLinear.performClick();
    		hideKeyboard();
    		
    		// Scrolls to the bottom, where the policy text and checkbox sit.
    		fullScroll(FOCUS_DOWN);
    		
    		if(mRootView != null)
    			Util.showSnackBar(mRootView, mPolicyToast, Toast.LENGTH_SHORT);
    		else
    			Toast.makeText(getContext(), mPolicyToast, Toast.LENGTH_LONG).show();
		}
		
		private void setWidth(int width, int height) {
			mDisplayWidth = width;
			int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
			int completeBtnHeight = getResources().getDimensionPixelSize(R.dimen.review_write_confirm_btn_height);
			// The minimum column height is display height minus title bar and button heights, so
			// the form fills the visible area even when the fields are short.
			mLinearLayout.setMinimumHeight(height - titleBarHeight - completeBtnHeight);
		}
		
		private void setAuthorHint(String hint) {
			mEditAuthor.setHint(hint);
		}
		
		private void setContentHint(String hint) {
			mEditContent.setHint(hint);
		}
		
		private void setPointText(String text) {
			mPointText.setText(text);
		}
		
		private void setCheckBoxText(String text) {
			mPolicyCheckBox.setText(text);
		}
		
		private void setPolicy(String policyHtml, String policyToast) {
			mPolicyHtml = policyHtml;
			mPolicyToast = policyToast;
			// Shows the policy, then clicks the expand row once. Because mIsOpenPolicy starts
			// true, this collapses it to its first section, or marks it open when it has no <br/>.
			mPolicyTextView.setText(Util.fromHtml(policyHtml));
			mPolicyMoreLinear.performClick();
		}
		
		public String getString(int id) {
			// Only ID_AUTHOR and ID_CONTENT name EditText children here; another id would not cast
			// to EditText.
			EditText editText = (EditText)findViewById(id);
			return editText.getText().toString();
		}
		
		public int getPoint() {
			return mStarLayout.getPoint();
		}
		
		@Override
		public void onClick(View v) {
			if(v.getTag() != null && v.getTag().toString().equals(ID_STAR_TAG)) {
				mStarLayout.setPoint(v.getId());
				// The label becomes the point number followed by the point string resource, e.g. 4
				// plus that suffix.
				mPointText.setText(String.valueOf(mStarLayout.getPoint()).concat(getContext().getResources().getString(R.string.point)));
			}
			else {
				// getHeight() is 0 until the view is laid out, so the setPolicy click usually
				// skips capture, and a later click retries. The content field then gets at least a
				// third of the scroll height, but never less than its resource minimum.
				if(mScrollViewHeight == 0) {
					mScrollViewHeight = getHeight();
					mEditContent.setMinHeight(Math.max(mScrollViewHeight / 3, getResources().getDimensionPixelSize(R.dimen.review_content_min_height)));
				}
				
				// The text width available to the policy, used to measure the collapsed height.
				int width = mDisplayWidth - (mPolicyTextView.getPaddingLeft() + mPolicyTextView.getPaddingRight());
				String[] contentArray = mPolicyHtml.split("<br/>");
				// split returns the whole string as its first element when there is no "<br/>", so
				// this branch means a single-section policy. The arrow is hidden, the row shrinks
				// to half a margin, and the policy counts as opened.
				if(mPolicyHtml.equals(contentArray[0])) {
					mIsOpenPolicyFirst = true;
					mPolicyMoreImageView.setVisibility(View.GONE);
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mPolicyMoreLinear.getLayoutParams();
					linearParams.height = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin) / 2;
					mPolicyMoreLinear.setLayoutParams(linearParams);
				}
				else if(mIsOpenPolicy == false) {
					mIsOpenPolicy = true;
					mIsOpenPolicyFirst = true;
					mPolicyMoreImageView.setImageResource(R.drawable.review_policy_more_open);
					
					// Expanding wraps the policy text to its full content and records that the
					// full policy has been seen.
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mPolicyTextView.getLayoutParams();
					linearParams.height = LayoutParams.WRAP_CONTENT;
					mPolicyTextView.setLayoutParams(linearParams);
				}
				else {
					mIsOpenPolicy = false;
					mPolicyMoreImageView.setImageResource(R.drawable.review_policy_more_close);
					
					// The collapsed height is the measured height of the first section's plain
					// text at this width and line spacing, plus the vertical padding. The rest of
					// the policy is clipped below it.
					int height = Util.getMeasureHeightForTextView(Util.fromHtml(contentArray[0]).toString(), mPolicyTextView.getPaint(), width, mPolicyTextView.getLineSpacingMultiplier(), mPolicyTextView.getLineSpacingExtra())
								+ mPolicyTextView.getPaddingTop() + mPolicyTextView.getPaddingBottom();
					
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mPolicyTextView.getLayoutParams();
					linearParams.height = height;
					mPolicyTextView.setLayoutParams(linearParams);
				}
			}
		}

		@Override
		protected void onDetachedFromWindow() {
			// Hides any open keyboard before the form leaves the window.
			hideKeyboard();
			super.onDetachedFromWindow();
		}
	}
}
