/*
 * A popup scene that searches places by a typed zip code or place name and lets the user pick one.
 * Each edit to the search field cancels and re-posts a delayed runnable, so only the last edit
 * triggers a request. That runnable clears the result list, shows a spinner and asks WebManager
 * for page 1. The reply comes back as a Message on a main-looper handler, which appends the items,
 * chooses between the list and the empty view, and dismisses the spinner. The handler and the
 * adapter share one list, mZipcodeItems. Picking a row, the my-location button or back all end by
 * removing the popup.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;

class AcademySearchPopup extends Scene {

    private final WebManager mWeb;
    private final ProgressDialog pDialog;

    private RecyclerView mRvAcademyList;
    private AcademyAdapter mAcademyAdapter;

    private final LinearLayoutCompat mLlListEmpty;
    private final LinearLayoutCompat mContainer;
    private final AppCompatImageView mIvDefaultLogo;
    /**
     * The adapter holds this same list instance rather than a copy, so every change here must be
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<WebManager.AcademySearchZipcode.ZipcodeItem> mZipcodeItems = new ArrayList<>();

    /**
     * The current query; the constructor turns null into "", so later equals and length calls need
     * no null check.
     */
    private String mSearchZipCode = "";
    /**
     * Set to true when a search starts or when a reply brings no items, and set to false when a
     * reply adds items.
     */
    private boolean isScrollLock = false;
    private int mPaging = 1;
    private InputMethodManager mInputMethodManager = null;

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the popup, and
     * the delayed search runs on that thread.
     */
    private Handler mSearchZipCodeHandler = new Handler();
    /**
     * Clears the old results before asking for page 1, because the reply handler appends rather
     * than replaces.
     */
    private Runnable searchZipCodeRunnable = new Runnable() {
        @Override
        public void run() {
            mZipcodeItems.clear();
            mAcademyAdapter.notifyDataSetChanged();

            // This runs at least 1000 ms after being posted by a listener, so pDialog, which is
            // assigned at the end of the constructor, is already set.
            pDialog.show();
            isScrollLock = true;
            mPaging = 1;
            mWeb.beginAcademySearchZipcode(mSearchZipCode, mPaging);
        }
    };

    public AcademySearchPopup(Context paramContext, String paramSearchZipCode) {
        super(paramContext);
        mSearchZipCode = paramSearchZipCode;
        if (mSearchZipCode == null) {
            mSearchZipCode = "";
        }

        // Inflate.
        mContainer = (LinearLayoutCompat) LayoutInflater.from(paramContext).inflate(R.layout.fragment_academy_search_popup, this, false);
        addView(mContainer);

        // Hide the default logo and set up the back button.
        mIvDefaultLogo = (AppCompatImageView) mContainer.findViewById(R.id.iv_default_logo);
        mIvDefaultLogo.setVisibility(GONE);

        AppCompatImageButton btnBack = (AppCompatImageButton) mContainer.findViewById(R.id.ib_back);
        btnBack.setOnClickListener(v -> back());

        AppCompatEditText etSearch = (AppCompatEditText) mContainer.findViewById(R.id.et_search);
        LinearLayoutCompat llSearchClear = (LinearLayoutCompat) mContainer.findViewById(R.id.ll_search_clear);
        llSearchClear.setVisibility(GONE);

        if (!Util.isNull(mSearchZipCode)) {
            etSearch.setText(mSearchZipCode);

            if (mSearchZipCode.length() > 0) {
                etSearch.setSelection(mSearchZipCode.length());
                llSearchClear.setVisibility(VISIBLE);

                // When the query matches the saved last location, the list is seeded with one
                // non-academy item built from the saved coordinates, so it can be picked without a
                // search.
                String lastLocation = UserInfo.instance().getLastLocation();
                if (mSearchZipCode.equals(lastLocation)) {
                    double lastLatitude = UserInfo.instance().getLastLatitude();
                    double lastLongitude = UserInfo.instance().getLastLongitude();

                    mZipcodeItems.add(new WebManager.AcademySearchZipcode.ZipcodeItem(mSearchZipCode, null, lastLongitude, lastLatitude, false));
                }
            } else {
                llSearchClear.setVisibility(GONE);
            }
        } else {
            etSearch.setText("");
        }

        // Setting empty text fires the TextWatcher below, which also cancels any pending search.
        llSearchClear.setOnClickListener(v -> {
            etSearch.setText("");
            llSearchClear.setVisibility(GONE);
        });

        // This reschedules only when the text differs from mSearchZipCode; the TextWatcher updates
        // that field on every edit, so pressing search after typing normally leaves the timer as
        // it is. Returning false leaves the default IME action handling in place.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!mSearchZipCode.equals(etSearch.getText().toString())) {
                    mSearchZipCode = etSearch.getText().toString();
                    if (mSearchZipCode.length() > 0) {
                        llSearchClear.setVisibility(VISIBLE);
                        mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                        mSearchZipCodeHandler.postDelayed(searchZipCodeRunnable, 1000);
                    } else {
                        llSearchClear.setVisibility(GONE);
                        mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                    }
                }
            }

            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is a debounce: typing "1", "12" and "123" within a second posts and cancels
                // twice, so one search for "123" runs one second after the last keystroke. Empty
                // text only cancels the pending search and leaves the current results on screen.
                mSearchZipCode = etSearch.getText().toString();
                if (mSearchZipCode.length() > 0) {
                    llSearchClear.setVisibility(VISIBLE);
                    mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                    mSearchZipCodeHandler.postDelayed(searchZipCodeRunnable, 1000);
                } else {
                    llSearchClear.setVisibility(GONE);
                    mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AppCompatImageButton btnMyLocationSearch = (AppCompatImageButton) mContainer.findViewById(R.id.ib_my_location);
        // Opens the academy search menu with no chosen item, after switching the scene id, and
        // then closes this popup.
        btnMyLocationSearch.setOnClickListener(v -> {
            mApp.setSceneId(SceneId.ID_REAL_ACADEMY_SEARCH);
            mApp.showAcademySearchMenu(null);

            back();
        });

        // Set up the search result list.
        mLlListEmpty = (LinearLayoutCompat) mContainer.findViewById(R.id.ll_list_empty);
        mLlListEmpty.setVisibility(GONE);

        mRvAcademyList = (RecyclerView) mContainer.findViewById(R.id.rv_menu_list);
        mAcademyAdapter = new AcademyAdapter(paramContext, mZipcodeItems);

        mRvAcademyList.setLayoutManager(new LinearLayoutManager(paramContext));
        mRvAcademyList.setAdapter(mAcademyAdapter);
        mRvAcademyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (mLayoutManager == null)
                    return;

                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                int itemTotalCount = mLayoutManager.getItemCount();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Create the communication object.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WebManager.MSGID_ACADEMY_SEARCH_ZIPCODE) {
                    WebManager.AcademySearchZipcode result = mWeb.endAcademySearchZipcode(msg);
                    // A null result means the request failed, so a toast is shown and no items are
                    // added. A non-null but empty page adds nothing and sets the scroll lock.
                    if (result != null) {
                        if (result.mZipcodeItems.size() != 0) {
                            mZipcodeItems.addAll(result.mZipcodeItems);
                            mAcademyAdapter.notifyDataSetChanged();
                            isScrollLock = false;
                        } else {
                            isScrollLock = true;
                        }
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    }

                    // Check if there are items.
                    if (mZipcodeItems.size() == 0) {
                        mRvAcademyList.setVisibility(GONE);
                        mLlListEmpty.setVisibility(VISIBLE);
                    } else {
                        mRvAcademyList.setVisibility(VISIBLE);
                        mLlListEmpty.setVisibility(GONE);
                    }

                    // Return focus to the search field.
                    etSearch.requestFocus();
                }

                // The spinner is dismissed for any message, not only search replies.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, ServerInfo.instance());

        // Initialize the loading dialog.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(paramContext.getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
    }

    @Override
    protected void onMeasure(int viewWidth, int viewHeight) {
        super.onMeasure(viewWidth, viewHeight);
        viewWidth = MeasureSpec.getSize(viewWidth);
        viewHeight = MeasureSpec.getSize(viewHeight);
        // Forces the inflated container to exactly the size measured for this scene.
        mContainer.measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The container is laid out over the display size given by Scene, not over this view's own
        // bounds.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAnimation();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
    }

    private void startAnimation() {
    }

    private void hideKeyBoard() {
        // The InputMethodManager is looked up once and then cached.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(findViewById(R.id.et_search).getWindowToken(), 0);
        }
    }

    @Override
    protected void onBack() {
        // The pending search is cancelled first so it cannot fire after the popup is removed.
        mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
        hideKeyBoard();

        mApp.setSceneId(SceneId.ID_TAB_REAL);
        mApp.removePopup(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds rows straight from the shared result list.
     */
    public class AcademyAdapter extends RecyclerView.Adapter<AcademyAdapter.ViewHolder> {

        private Context context;
        private ArrayList<WebManager.AcademySearchZipcode.ZipcodeItem> zipcodeList;

        public AcademyAdapter(Context context, ArrayList<WebManager.AcademySearchZipcode.ZipcodeItem> zipcodeList) {
            this.context = context;
            this.zipcodeList = zipcodeList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View viewMain;
            AppCompatTextView tvSearchResult1;
            AppCompatTextView tvSearchResult2;

            public ViewHolder(View view) {
                super(view);
                viewMain = view;
                tvSearchResult1 = (AppCompatTextView) view.findViewById(R.id.tv_search_result1);
                tvSearchResult2 = (AppCompatTextView) view.findViewById(R.id.tv_search_result2);
            }
        }

        @NonNull
        @Override
        public AcademyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_academy_list_zipcode_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AcademyAdapter.ViewHolder holder, int position) {
            WebManager.AcademySearchZipcode.ZipcodeItem item = zipcodeList.get(position);
            // Academy rows show the road address on the first line and the zip code on the second;
            // other rows show only the zip code, with the second line hidden.
            if (item.mIsAcademy) {
                holder.tvSearchResult1.setText(item.mRoadZipcode);
                holder.tvSearchResult2.setText(item.mZipcode);
                holder.tvSearchResult2.setVisibility(VISIBLE);
            } else {
                holder.tvSearchResult1.setText(item.mZipcode);
                holder.tvSearchResult2.setVisibility(GONE);
            }

            holder.viewMain.setOnClickListener(v -> {
                // The picked place is saved as the last location, and an ad download is started
                // from the old value to the new one, only when location permission is missing,
                // location mode is off or the app reports location as unavailable. In every case
                // the menu opens with the item and the popup closes.
                if (!Util.checkLocationPermission(getContext()) || Util.getLocationMode(getContext()) == Util.LocationMode.OFF || !mApp.getIsLocationAvailable()) {
                    String lastLocation = UserInfo.instance().getLastLocation();
                    UserInfo.instance().setLastLocation(item.mZipcode, item.mLatitude, item.mLongitude);

                    mApp.startAdDownloadFromLocation(lastLocation, item.mZipcode);
                }

                mApp.showAcademySearchMenu(item);
                back();
            });
        }

        @Override
        public int getItemCount() {
            return zipcodeList.size();
        }
    }
}
