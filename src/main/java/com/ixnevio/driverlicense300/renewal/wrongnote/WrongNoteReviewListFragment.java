/*
 * Lists either past wrong-note histories or saved favorite questions, depending on the "menu_type"
 * argument, and loads both from MainActivity's shared database helper under
 * MainActivity.pDbLockObj. Tapping a row passes step 1 and the row's position to the host through
 * OnStepListener, which onAttach takes from a host that implements it. In favorites mode,
 * mFavoriteChecks holds one flag per entry of mFavorites at the same index. The row checkboxes,
 * the select-all box and item opening write to it, and the delete button reads it.
 * updateFaivoriteView rebuilds both lists and their listeners, and the delete action calls it
 * again to reload.
 */
package com.ixnevio.driverlicense300.renewal.wrongnote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.MainActivity;
import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.ExLog;

import java.util.ArrayList;

public class
WrongNoteReviewListFragment extends Fragment{

    private View.OnClickListener mBackClickListener;
    private OnStepListener mOnStepListener = null;
    /**
     * Kept so that updateFaivoriteView can look up its views again when it reloads after a delete.
     */
    private View mMainView;

    /**
     * Index-aligned with mFavorites and refilled with false on every load. For example, three
     * favorites give [false, false, false].
     */
    private ArrayList<Boolean> mFavoriteChecks = new ArrayList<>();
    private ArrayList<DataStructs.Question> mFavorites;
    private FaivoriteAdapter mFaivoriteAdapter;
    private ReviewAdapter mReviewAdapter;

    private int nMenuType = 0;

    public WrongNoteReviewListFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // 0 shows histories, and any other value shows favorites.
        nMenuType = bundle.getInt("menu_type");

        mMainView = inflater.inflate(R.layout.fragment_wrongnote_review_list, container, false);

        ConstraintLayout clHeaderView = (ConstraintLayout)mMainView.findViewById(R.id.include_header);
        AppCompatImageButton btnLeft = (AppCompatImageButton)clHeaderView.findViewById(R.id.ib_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackClickListener.onClick(v);
            }
        });
        AppCompatTextView tvTitle = (AppCompatTextView)clHeaderView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.wrongnote_review));

        AppCompatTextView tvSubTitle = (AppCompatTextView)mMainView.findViewById(R.id.tv_subtitle);
        LinearLayoutCompat llReview = (LinearLayoutCompat)mMainView.findViewById(R.id.ll_review);
        ConstraintLayout clReviewCheckBox = (ConstraintLayout)mMainView.findViewById(R.id.cl_review_checkbox);
        RecyclerView recyclerView = (RecyclerView)mMainView.findViewById(R.id.rv_review);
        ConstraintLayout clEmpty = (ConstraintLayout)mMainView.findViewById(R.id.cl_history_empty);
        AppCompatTextView tvSorry = (AppCompatTextView)mMainView.findViewById(R.id.tv_sorry_text);

        if(nMenuType == 0){
            tvSubTitle.setText(getString(R.string.wrongnote_review_title));
            // The select-all and delete bar is only used in favorites mode.
            clReviewCheckBox.setVisibility(View.GONE);

            ArrayList<DataStructs.History> histories = new ArrayList<>();
            // Every access to pDBOpenHelper is wrapped in this lock, and open() is called before
            // each query.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                histories = MainActivity.pDBOpenHelper.getHistories();
            }

            if(histories.size() > 0){
                llReview.setVisibility(View.VISIBLE);
                clEmpty.setVisibility(View.GONE);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);

                mReviewAdapter= new ReviewAdapter(histories, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows carry their position in the view tag. If the tag is missing or is
                        // not an Integer, the cast or unboxing throws, the exception is caught and
                        // the position stays 0.
                        int nPosition = 0;

                        try {
                            nPosition = (Integer)v.getTag();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        ExLog.d("position : " + nPosition);

                        mOnStepListener.onStep(1, nPosition);
                    }
                });
                recyclerView.setAdapter(mReviewAdapter);
                mReviewAdapter.notifyDataSetChanged();
            }else {
                llReview.setVisibility(View.GONE);
                clEmpty.setVisibility(View.VISIBLE);

                tvSorry.setText(getString(R.string.no_wrongnote_data_msg));
            }
        }else {
            tvSubTitle.setText(getString(R.string.favorite_menu));
            clReviewCheckBox.setVisibility(View.VISIBLE);

            updateFaivoriteView();
        }
        return mMainView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity is expected to implement OnStepListener, and otherwise the field stays
        // null.
        if(context instanceof OnStepListener){
            mOnStepListener = (OnStepListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setBackOnClickListener(View.OnClickListener listener) {
        mBackClickListener = listener;
    }

    /**
     * Reloads favorites from the database, resets every check, and rebinds the select-all box, the
     * delete button and a new adapter. It runs both at creation and after each delete.
     */
    private void updateFaivoriteView(){
        LinearLayoutCompat llReview = (LinearLayoutCompat)mMainView.findViewById(R.id.ll_review);
        RecyclerView recyclerView = (RecyclerView)mMainView.findViewById(R.id.rv_review);
        ConstraintLayout clEmpty = (ConstraintLayout)mMainView.findViewById(R.id.cl_history_empty);
        AppCompatTextView tvSorry = (AppCompatTextView)mMainView.findViewById(R.id.tv_sorry_text);

        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            mFavorites = MainActivity.pDBOpenHelper.getFavorites();
        }

        // Clearing before the refill keeps mFavoriteChecks the same size as the newly loaded
        // mFavorites.
        mFavoriteChecks.clear();

        if(mFavorites.size() > 0){
            for(int i=0; i<mFavorites.size(); i++){
                mFavoriteChecks.add(false);
            }

            llReview.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);

            AppCompatCheckBox cbSelectAll = (AppCompatCheckBox)mMainView.findViewById(R.id.cb_select_all);
            // The box is reset before its listener is replaced. On a reload, the earlier listener
            // still handles this change and only writes false into the new list.
            cbSelectAll.setChecked(false);
            cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Writes the same value into every flag, then redraws the rows so their
                    // checkboxes follow.
                    for(int i=0; i<mFavoriteChecks.size(); i++){
                        mFavoriteChecks.set(i, isChecked);
                    }

                    mFaivoriteAdapter.notifyDataSetChanged();
                }
            });

            AppCompatButton btnSelectDel = (AppCompatButton)mMainView.findViewById(R.id.btn_select_del);
            btnSelectDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once any item is checked, delete all checked items and reload the list
                    for(int i=0; i<mFavoriteChecks.size(); i++){
                        // The outer loop only looks for the first checked flag, and the inner loop
                        // deletes every checked entry by index. For example, with [false, true,
                        // true] the outer loop stops at index 1 and the inner loop deletes the ids
                        // of entries 1 and 2. The break is needed because the reload has already
                        // rebuilt both lists.
                        if(mFavoriteChecks.get(i) == true){
                            synchronized (MainActivity.pDbLockObj){
                                MainActivity.pDBOpenHelper.open();

                                for(int j=0; j<mFavoriteChecks.size(); j++){
                                    if(mFavoriteChecks.get(j) == true){
                                        boolean bRet = MainActivity.pDBOpenHelper.deleteFavorite(mFavorites.get(j).getId());
                                        ExLog.d("deleteFavorite : "+mFavorites.get(j).getId() + " / " + bRet);
                                    }
                                }
                            }

                            // The entries are dropped locally, and updateFaivoriteView then
                            // replaces the list with a fresh query.
                            mFavorites.clear();

                            updateFaivoriteView();

                            break;
                        }
                    }
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            // The adapter receives these same list objects, so flags written here are what the
            // rows draw and what the delete button reads.
            mFaivoriteAdapter = new FaivoriteAdapter(mFavorites, mFavoriteChecks,
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The position comes from the checkbox's tag and falls back to 0 if
                            // reading it fails.
                            int nPosition = 0;

                            try {
                                nPosition = (Integer)buttonView.getTag();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            ExLog.d("position : " + nPosition + " / " + isChecked);

                            mFavoriteChecks.set(nPosition, isChecked);
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nPosition = 0;

                    try {
                        nPosition = (Integer)v.getTag();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ExLog.d("position : " + nPosition);

                    // The tapped position goes to the host first, and then every check is cleared,
                    // so the list shows nothing selected afterwards.
                    mOnStepListener.onStep(1, nPosition);

                    for(int i=0; i<mFavorites.size(); i++){
                        mFavoriteChecks.set(i, false);
                    }
                    mFaivoriteAdapter.notifyDataSetChanged();
                }
            });

            recyclerView.setAdapter(mFaivoriteAdapter);
            mFaivoriteAdapter.notifyDataSetChanged();
        }else{
            llReview.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);

            tvSorry.setText(getString(R.string.no_favorite_data_msg));
        }
    }

    /**
     * Implemented by the host activity. Both list modes call it with step 1 and the tapped row's
     * index.
     */
    public interface OnStepListener {
        // 현제 액티비티에 전달해 주는것 입니다.!
        void onStep(int nStep, int nPosition);
    }
}
