/*
 * Runs a full-screen scene where the user searches for a location by zipcode, picks one result and
 * stores it as the last location. Typing schedules a search one second after the last change, and
 * the keyboard's search action runs it at once. The search runnable clears the shared item list,
 * shows a spinner and asks WebManager for page 1. The reply comes back as a message on a
 * main-thread Handler, which fills that list for the adapter and switches between the list and the
 * empty view. Tapping a row saves the choice, sets mFindLocation and calls back(), and onBack
 * branches on that flag.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * Hosts one inflated layout as its only child and sizes and places it in onMeasure and onLayout.
 */
class LocationSearchPopupRenewal extends Scene {
    private WebManager mWeb;
    private LinearLayoutCompat mContainer;
    private AppCompatImageView mIvDefaultLogo;
    private AppCompatEditText mEtSearch;
    private LinearLayoutCompat mLlListEmpty;
    private ProgressDialog pDialog;
    /**
     * The adapter holds this same list instance, so the runnable and the result handler change it
     * in place and then call notifyDataSetChanged.
     */
    private final ArrayList<WebManager.AcademySearchZipcode.ZipcodeItem> mZipcodeItems = new ArrayList<>();
    /**
     * Holds the latest search text; the runnable reads it when it fires, so a delayed search uses
     * the text at that moment.
     */
    private String mSearchZipCode = "";
    /**
     * Set true when a request starts or a page comes back empty, and false after a page that has
     * items.
     */
    private boolean isScrollLock = false;
    /**
     * Page number sent with each request; the runnable resets it to 1, and the handler replaces
     * the list only on page 1 and appends on any other page.
     */
    private int mPaging = 1;

    private InputMethodManager mInputMethodManager = null;

    public LocationSearchPopupRenewal(Context context) {
        super(context);

        // Inflated with attachToRoot false and added by hand, so this scene's onMeasure and
        // onLayout size and place it.
        mContainer = (LinearLayoutCompat)LayoutInflater.from(context).inflate(R.layout.fragment_academy_search_popup, this, false);
        addView(mContainer);

        AppCompatImageButton ibBack = mContainer.findViewById(R.id.ib_back);
        ibBack.setOnClickListener((v)->back());

        mEtSearch = mContainer.findViewById(R.id.et_search);
        final LinearLayoutCompat llSearchClear = mContainer.findViewById(R.id.ll_search_clear);
        mIvDefaultLogo = mContainer.findViewById(R.id.iv_default_logo);
        mLlListEmpty = mContainer.findViewById(R.id.ll_list_empty);
        mLlListEmpty.setVisibility(View.GONE);
        mRvAcademyList = mContainer.findViewById(R.id.rv_menu_list);
        // Restores the field from mSearchZipCode; with text, the cursor goes to the end and the
        // clear button is shown.
        if(!Util.isNull(mSearchZipCode)){
            mEtSearch.setText(mSearchZipCode);
            if(mSearchZipCode.length() > 0){
                mEtSearch.setSelection(mSearchZipCode.length());
                llSearchClear.setVisibility(View.VISIBLE);
            }else {
                llSearchClear.setVisibility(View.GONE);
            }
        }else {
            mEtSearch.setText("");
            llSearchClear.setVisibility(View.GONE);
            mRvAcademyList.setVisibility(View.GONE);
            mIvDefaultLogo.setVisibility(View.VISIBLE);
        }

        // Setting the text to empty fires onTextChanged, which hides the button and cancels any
        // pending search; results already shown stay on screen.
        llSearchClear.setOnClickListener((view) -> {
            mEtSearch.setText("");
            llSearchClear.setVisibility(View.GONE);
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSearchZipCode = mEtSearch.getText().toString();
                if(mSearchZipCode.length() > 0){
                    llSearchClear.setVisibility(View.VISIBLE);
                    // Debounce: typing "1", "2", "3" less than a second apart removes each earlier
                    // post, so one request runs 1000 ms after the last key.
                    mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                    mSearchZipCodeHandler.postDelayed(searchZipCodeRunnable, 1000);
                }else {
                    llSearchClear.setVisibility(View.GONE);
                    // Empty text only cancels a pending search and leaves the current results in
                    // place.
                    mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mEtSearch.setOnEditorActionListener((textView,actionId,keyEvent)->{
            switch (actionId) {
                // Search key on the soft keyboard
                case EditorInfo.IME_ACTION_SEARCH:
                    mSearchZipCode = mEtSearch.getText().toString();
                    if (mSearchZipCode.length() > 0) {
                        llSearchClear.setVisibility(View.VISIBLE);
                        // The search key drops any delayed search and posts one to run at once,
                        // with no wait.
                        mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                        mSearchZipCodeHandler.post(searchZipCodeRunnable);
                    } else {
                        llSearchClear.setVisibility(View.GONE);
                        mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
                    }
                    break;
            }
            // Returning false reports the action as not consumed.
            return false;
        });

        AppCompatImageButton ibMyLocation = mContainer.findViewById(R.id.ib_my_location);
        ibMyLocation.setOnClickListener((v)-> mApp.findMyLocation(R.string.location_turn_off_msg1, false));

        // The adapter gets the same list that the runnable and the handler change.
        mAcademyAdapter = new AcademyAdapter(context, mZipcodeItems);
        mRvAcademyList.setLayoutManager(new LinearLayoutManager(context));
        mRvAcademyList.setAdapter(mAcademyAdapter);
        mRvAcademyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                if (layoutManager != null) {
                    layoutManager.findLastVisibleItemPosition();
                    layoutManager.getItemCount();
                }
            }
        });
        // Bound to the main looper, so the result handling below touches views on the UI thread.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // zipcode search result
                    case WebManager.MSGID_ACADEMY_SEARCH_ZIPCODE:
                        // A null result counts as a network failure: a toast is shown and the list
                        // is left as it is.
                        WebManager.AcademySearchZipcode academySearchZipcode = mWeb.endAcademySearchZipcode(msg);
                        if (academySearchZipcode != null) {
                            // An empty page sets the lock and keeps any items already shown; a
                            // non-empty page 1 replaces the list, and later pages append to it.
                            if (academySearchZipcode.mZipcodeItems.size() != 0) {
                                if (mPaging == 1) {
                                    mZipcodeItems.clear();
                                }
                                mZipcodeItems.addAll(academySearchZipcode.mZipcodeItems);
                                mAcademyAdapter.notifyDataSetChanged();
                                isScrollLock = false;
                            } else {
                                isScrollLock = true;
                            }
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        }// end else

                        // Decided from the whole list, so a search that the runnable cleared and
                        // that returns nothing shows the empty view; the default logo is hidden
                        // only when items exist.
                        if (mZipcodeItems.size() == 0) {
                            mRvAcademyList.setVisibility(View.GONE);
                            mLlListEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mRvAcademyList.setVisibility(View.VISIBLE);
                            mLlListEmpty.setVisibility(View.GONE);
                            mIvDefaultLogo.setVisibility(View.GONE);
                        }
                        break;
                }
                // Runs for every message this handler gets, so the spinner is dismissed even for
                // other message ids.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, ServerInfo.instance());

        // 로딩 프로그레스바
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));
        // Not cancelable, so the spinner stays until the result handler dismisses it.
        pDialog.setCancelable(false);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Forces the single child to exactly the size this scene was given.
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the child at the origin with the display size from the base class, not the l, t,
        // r, b bounds passed in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }
    /**
     * Instance initializers run before the constructor body, so this Handler and the runnable
     * already exist when the constructor's listeners use them.
     */
    private Handler mSearchZipCodeHandler = new Handler();
    /**
     * Set true only when a result row is tapped; onBack uses it to choose between the exit dialog
     * and the success dialog.
     */
    private boolean mFindLocation = false;
    private Runnable searchZipCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears old results before the request so the handler's page-1 replace starts from an
            // empty list.
            mZipcodeItems.clear();
            mAcademyAdapter.notifyDataSetChanged();
            pDialog.show();
            // Locked while the request is in flight; the handler unlocks it only when a non-empty
            // page arrives.
            isScrollLock = true;
            mPaging = 1;
            mWeb.beginAcademySearchZipcode(mSearchZipCode, mPaging);
        }
    };
    private RecyclerView mRvAcademyList;
    private AcademyAdapter mAcademyAdapter;
    /**
     * Binds each zipcode item to a row; a tap on a row saves that location and closes the scene.
     */
    public class AcademyAdapter extends RecyclerView.Adapter<AcademyAdapter.ViewHolder>{
        private Context context;
        private ArrayList<WebManager.AcademySearchZipcode.ZipcodeItem> zipcodeList;
        public class ViewHolder extends RecyclerView.ViewHolder{
            View viewMain;
            AppCompatTextView tvSearchResult1;
            AppCompatTextView tvSearchResult2;
            public ViewHolder(View view) {
                super(view);
                viewMain = view;
                tvSearchResult1 = view.findViewById(R.id.tv_search_result1);
                tvSearchResult2 = view.findViewById(R.id.tv_search_result2);
                // The second line starts hidden; onBindViewHolder shows it only for academy items.
                tvSearchResult2.setVisibility(View.GONE);
            }
        }
        public AcademyAdapter(Context context, ArrayList<WebManager.AcademySearchZipcode.ZipcodeItem> zipcodeList){
            this.context = context;
            this.zipcodeList = zipcodeList;
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_academy_list_zipcode_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WebManager.AcademySearchZipcode.ZipcodeItem item = zipcodeList.get(position);
            // Academy items show the road zipcode above the zipcode, while other items show the
            // zipcode alone. Rows are recycled, so the else branch must hide the second line
            // again.
            if(item.mIsAcademy){
                holder.tvSearchResult1.setText(item.mRoadZipcode);
                holder.tvSearchResult2.setText(item.mZipcode);
                holder.tvSearchResult2.setVisibility(View.VISIBLE);
            }else {
                holder.tvSearchResult1.setText(item.mZipcode);
                holder.tvSearchResult2.setVisibility(View.GONE);
            }

            holder.viewMain.setOnClickListener((v)->{
                // The previous location is read before it is overwritten, so the ad download gets
                // both the old and the new zipcode.
                String prev = UserInfo.instance().getLastLocation();
                UserInfo.instance().setLastLocation(item.mZipcode, item.mLatitude, item.mLongitude);
                mApp.startAdDownloadFromLocation(prev, item.mZipcode);
                mFindLocation = true;
                back();
            });
        }
        @Override
        public int getItemCount() {
            return zipcodeList.size();
        }
    }// end AcademyAdapter
    @Override
    protected void onBack() {
        // With no location chosen yet, the dialog offers to exit the app; Cancel only closes the
        // dialog and leaves the scene open.
        if(!mFindLocation){
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
            builder.setTitle(getResources().getString(R.string.guide));
            builder.setMessage(getResources().getString(R.string.location_setting_msg));
            builder.setPositiveButton(getResources().getString(R.string.app_exit), (DialogInterface dialogInterface, int i) -> mApp.exit());
            builder.setNegativeButton(getResources().getString(R.string.cancel), (DialogInterface dialogInterface, int i) ->dialogInterface.dismiss());
            builder.create().show();
        }else {
            // After a choice, any pending search is cancelled. A non-cancelable dialog then waits
            // for Submit, which removes this popup and calls initStart.
            mSearchZipCodeHandler.removeCallbacks(searchZipCodeRunnable);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.guide));
            builder.setMessage(getResources().getString(R.string.location_setting_success_msg));
            builder.setPositiveButton(getResources().getString(R.string.submit), (DialogInterface dialogInterface, int i) -> {
                mApp.removePopup(LocationSearchPopupRenewal.this);
                mApp.initStart();
                dialogInterface.cancel();
            });
            builder.show();
        }
    }// end onBack
    @Override
    protected void onResume() {
        super.onResume();
        // Gives the search field focus each time the scene resumes; the null check covers the
        // field not being set.
        if(mEtSearch != null)mEtSearch.requestFocus();
    }// end onResume

}
