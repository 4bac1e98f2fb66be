/*
 * Runs a full-screen zip code search: the search button, or the keyboard's search action, empties
 * the list and asks WebManager for page 1. A handler on the main looper then appends the returned
 * items to the list that the adapter also reads. Picking a row saves that zip code and its
 * coordinates to UserInfo, starts an ad download for the change, sets a flag and calls back().
 * With the flag set, onBack shows a success dialog that removes this popup and calls initStart;
 * without it, onBack offers to exit the app. Children are measured and placed by hand below the
 * title bar and search bar.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.net.WebManager;

import java.util.ArrayList;
import java.util.List;

class LocationSearchPopup extends Scene implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	private final ProgressDialog pDialog;
	private final TitleBar mTitleBar;
	private final AcademySearchBar mAcademySearchBar;
	private final ListView mListView;
	private final FooterLayout mFooterLayout;
	private final AcademyListAdapter mListAdapter;
	private final TextView mEmptyTextView;
	private final ImageView mEmptyImageView;

	/**
	 * Page number sent with each request; the search button resets it to 1 for every new keyword.
	 */
	private int mPaging = 1;
	/**
	 * Set true when a response has no items and the footer is removed, and false when items
	 * arrive; onScrollStateChanged reads it.
	 */
	private Boolean isScrollLock = Boolean.valueOf(false);
    /**
     * Set true only in onItemClick; it decides which dialog onBack shows.
     */
    private boolean mFindLocation = false;
	private String mSearchZipCode;
	/**
	 * Bound to the main looper, so the list, adapter, footer and dialogs are changed on the UI
	 * thread when WebManager posts its reply.
	 */
	private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WebManager.MSGID_ACADEMY_SEARCH_ZIPCODE) {
				// A null result is treated as a network failure: it shows a toast and leaves the
				// current list as it is.
				WebManager.AcademySearchZipcode result = mWeb.endAcademySearchZipcode(msg);
				if (result != null) {
					if (result.mZipcodeItems.size() != 0) {
						// Items are appended, not replaced, so the search button must clear the
						// list before each new keyword.
						mZipcodeItems.addAll(result.mZipcodeItems);
						mListAdapter.notifyDataSetChanged();
						isScrollLock =  false;
						mFooterLayout.setVisibility(View.GONE);
					} else {
						// A page with no items means there is nothing more to load, so the footer
						// spinner is taken off the list.
						isScrollLock = true;
						mListView.removeFooterView(mFooterLayout);
					}
				} else {
					Toast.makeText(getContext(),  getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
				}
				// The placeholder image is hidden after the first reply of any outcome, and
				// nothing here shows it again.
				if (mEmptyImageView.getVisibility() == VISIBLE)
					mEmptyImageView.setVisibility(View.GONE);
				// The empty message depends on the total item count after this reply, so it stays
				// hidden until a reply has come back with an empty list.
				if (mZipcodeItems.size() > 0)
					mEmptyTextView.setVisibility(INVISIBLE);
				else
					mEmptyTextView.setVisibility(VISIBLE);

				// Runs for items, an empty page and a failure alike, so the spinner shown by the
				// search button is dismissed whenever a reply message arrives.
				if (pDialog != null && pDialog.isShowing())
					pDialog.dismiss();
			}
		}
	}, ServerInfo.instance());
	/**
	 * Owned here and passed to the adapter, which reads it directly. It is declared after mWeb but
	 * is only read when a message arrives, which is after construction.
	 */
	private final List<WebManager.AcademySearchZipcode.ZipcodeItem> mZipcodeItems = new ArrayList<WebManager.AcademySearchZipcode.ZipcodeItem>();

	public LocationSearchPopup(Context context) {
		super(context);

        // A spinner that can't be cancelled, shown while a search request is pending.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.setCancelable(false);

		setBackgroundColor(0xFFFCFBF9);

		// 타이틀 바 생성
		mTitleBar = new TitleBar(context);
		mTitleBar.setText(context.getResources().getString(R.string.location_setting_title));
		mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener((View.OnClickListener) view -> back());
		addView(mTitleBar);

		// 우편번호 검색바 생성
		mAcademySearchBar = new AcademySearchBar(context);
		// A null, empty or whitespace-only keyword only shows a toast and sends nothing. Otherwise
		// the list is emptied and redrawn before the request, so old rows don't stay under the
		// spinner.
		mAcademySearchBar.getButton(1).setOnClickListener((View.OnClickListener) view -> {
			String keyword = mAcademySearchBar.getEditText(0).getText().toString();
			if (TextUtils.isEmpty(keyword) || keyword.trim().equals("")) {
				Toast.makeText(getContext(), getResources().getString(R.string.no_search_zipcode), Toast.LENGTH_SHORT).show();
				return;
			}
			mSearchZipCode = keyword;
			mPaging = 1;
			mZipcodeItems.clear();
			LocationSearchPopup.this.mListAdapter.notifyDataSetChanged();

			pDialog.show();
			mWeb.beginAcademySearchZipcode(mSearchZipCode, mPaging);
		});
		// Returning false leaves the keyboard's default handling of the action in place after the
		// forced click.
		mAcademySearchBar.getEditText(0).setOnEditorActionListener((view , actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				mAcademySearchBar.getButton(1).performClick();
			}
			return false;
		});
		// This second button hands off to the app's location lookup instead of running a zip code
		// search.
		mAcademySearchBar.getButton(2).setOnClickListener((View.OnClickListener) view -> {
			mApp.findMyLocation(R.string.location_turn_off_msg1, false);
		});
		addView(mAcademySearchBar);

		// 우편번호 목록 생성
		mListView = new ListView(context);
		mListView.setBackgroundColor(0xFFFCFBF9);
		mListView.setDivider(new ColorDrawable(0xFFE2DACF));
		mListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		addView(mListView);

		// FooterLayout
		mFooterLayout = new FooterLayout(context);
		mFooterLayout.setSize(getResources().getDimensionPixelSize(R.dimen.list_footer_loading_size), getResources().getDimensionPixelSize(R.dimen.list_footer_loading_size));
		// The footer is not selectable and is added before setAdapter, so row clicks can only land
		// on zip code items.
		mListView.addFooterView(mFooterLayout,null,false);

		// 우편번호 목록 어댑터 생성
		mListAdapter = new AcademyListAdapter(context, android.R.layout.simple_list_item_1, mZipcodeItems);
		mListView.setAdapter(mListAdapter);

		// 리스트 안내 텍스트 생성
		mEmptyTextView = ViewUtils.createTextView(
				getContext(),
				Styles.DefaultFace,
				Typeface.NORMAL,
				getResources().getDimensionPixelSize(R.dimen.basic_text_size),
				getResources().getColor(R.color.empty_msg_text_color));
		mEmptyTextView.setText(getContext().getResources().getString(R.string.no_search_location_list));
		mEmptyTextView.setGravity(Gravity.CENTER);
		mEmptyTextView.setVisibility(View.INVISIBLE);
		addView(mEmptyTextView);

		// empty Image 생성
		mEmptyImageView = new ImageView(context);
		mEmptyImageView.setAdjustViewBounds(true);
		mEmptyImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mEmptyImageView.setImageResource(R.drawable.empty_location);
		addView(mEmptyImageView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_height);

		// The title bar and the image are not measured here. The list and the empty text get the
		// same area: for example, a 1920 px display with a 150 px title bar and a 120 px search
		// bar gives each of them 1650 px of height.
		mAcademySearchBar.measure(
				MeasureSpec.makeMeasureSpec(getDisplayWidth(),  MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(searchBarHeight, MeasureSpec.EXACTLY));

		mListView.measure(
				MeasureSpec.makeMeasureSpec(getDisplayWidth(),  MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight - searchBarHeight, MeasureSpec.EXACTLY));

		mEmptyTextView.measure(
				MeasureSpec.makeMeasureSpec(getDisplayWidth(),  MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight - searchBarHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_height);
		int empty_img_width = getResources().getDimensionPixelSize(R.dimen.location_search_empty_img_width);
		// Keeps a 200:436 width-to-height ratio, so an image width of 200 px gives a height of 436
		// px.
		int empty_img_height = empty_img_width * 436 / 200;
		// Despite its name, this value is the horizontal offset that centers the image across the
		// display: a width of 1080 with a 400 px image gives 340.
		int empty_img_top =(getDisplayWidth() - empty_img_width) / 2;
		// The vertical offset centers the image in the area below the title bar only, not below
		// the search bar. It is added to titleBarHeight when the image is laid out.
		int empty_img_left = (getDisplayHeight() - titleBarHeight - empty_img_height) /2;

		mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
		mAcademySearchBar.layout(0, titleBarHeight, getDisplayWidth(), titleBarHeight + searchBarHeight);
		// The empty text and the list fill the same rectangle, and the list is laid out last.
		mEmptyTextView.layout(0, titleBarHeight + searchBarHeight, getDisplayWidth(), getDisplayHeight());
		mEmptyImageView.layout(empty_img_top, empty_img_left + titleBarHeight, empty_img_top + empty_img_width, empty_img_left + titleBarHeight + empty_img_height);
		mListView.layout(0, titleBarHeight + searchBarHeight, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	protected void onBack() {
        // Leaving without a pick asks whether to exit the app; cancel just closes the dialog and
        // keeps this popup open.
        if (mFindLocation == false) {
            AlertDialog.Builder exitDialog =
                    new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
                    .setTitle(getResources().getString(R.string.guide))
                    .setMessage(getResources().getString(R.string.location_setting_msg))
                    .setPositiveButton(getResources().getString(R.string.app_exit), (dialog, which) -> mApp.exit())
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            exitDialog.create().show();
        } else {
            // The dialog can't be cancelled, so the user must confirm before the popup is removed
            // and the start flow runs again.
            new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.guide))
                    .setMessage(getResources().getString(R.string.location_setting_success_msg))
                    .setPositiveButton(getResources().getString(R.string.submit), (dialog, which) -> {
                        mApp.removePopup(LocationSearchPopup.this);
                        mApp.initStart();
                        dialog.cancel();
                    }).show();
        }
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read before it is overwritten, so the ad download gets both the old and the new zip
		// code.
		String oldLocation = UserInfo.instance().getLastLocation();
		WebManager.AcademySearchZipcode.ZipcodeItem zipcodeItem = (WebManager.AcademySearchZipcode.ZipcodeItem) mListView.getItemAtPosition(position);
		UserInfo.instance().setLastLocation(zipcodeItem.mZipcode, zipcodeItem.mLatitude, zipcodeItem.mLongitude);
		mApp.startAdDownloadFromLocation(oldLocation, zipcodeItem.mZipcode);
        // The flag is set before back(), so that when onBack runs it takes the success branch.
        mFindLocation = true;
		back();
	}

	/**
	 * Wraps the popup's own list instance, so notifyDataSetChanged after an append shows the new
	 * rows without copying them.
	 */
	private class AcademyListAdapter extends ArrayAdapter<WebManager.AcademySearchZipcode.ZipcodeItem> {

		private final List<WebManager.AcademySearchZipcode.ZipcodeItem> mZipcodes;

		AcademyListAdapter(Context context, int resource, List<WebManager.AcademySearchZipcode.ZipcodeItem> objects) {
			super(context, resource, objects);
			mZipcodes = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WebManager.AcademySearchZipcode.ZipcodeItem item = getItem(position);
			int lr_margin = getResources().getDimensionPixelSize(R.dimen.list_lr_margin);
			int tb_margin = getResources().getDimensionPixelSize(R.dimen.list_tb_margin);

			TextView text = ViewUtils.createTextView(
					getContext(),
					Styles.DefaultFace,
					Typeface.NORMAL,
					getResources().getDimensionPixelSize(R.dimen.list_text_size),
					0xFF000000);
			text.setPadding(lr_margin, tb_margin, lr_margin, tb_margin);

			if (item != null)
				text.setText(item.mZipcode);

			return text;
		}

		@Override
		public int getCount() {
			return mZipcodes.size();
		}

		@Override
		public WebManager.AcademySearchZipcode.ZipcodeItem getItem(int position) {
			return mZipcodes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they shift whenever the list is cleared.
			return position;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Gives focus back to the search bar each time the scene resumes.
		if (mAcademySearchBar != null)
			mAcademySearchBar.requestFocus();
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only after the last reply returned items and once scrolling has come to rest.
		if (isScrollLock == false && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			view.getLastVisiblePosition();
			mListAdapter.getCount();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
