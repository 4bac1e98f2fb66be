/*
 * Shows a two-tab review screen: tab 0 lists past test results from the wrong-answer history, and
 * tab 1 lists favorite questions. Choosing a tab shows its view over the shared content area,
 * reloads that view from MainActivity.pDBOpenHelper while holding MainActivity.pDbLockObj, and
 * animates it in. The favorites tab also slides up a delete-all button after its animation ends,
 * but only while that tab is still shown and has rows. Confirming delete-all clears the favorites
 * in the database, empties the list and slides the button back down. All children are sized and
 * placed by hand in onMeasure and onLayout from dimension resources.
 */
package com.ixnevio.driverlicense300;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DataStructs.History;
import com.ixnevio.driverlicense300.data.DataStructs.Question;
import com.ixnevio.driverlicense300.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

class Test40HistoryScene extends Scene implements View.OnClickListener {

    private final TitleBar mTitleBar;
    private final CustomTopMenuView mCustomTopMenu;
    private final HistoryView mRecordView;
    private final FavoriteView mFavoriteView;
    private final ImageView mBottomLogo;
    /**
     * Belongs to the favorites tab only: it starts GONE, is shown at the end of the favorites
     * animation and is hidden again when the wrong-note tab is chosen or after delete-all.
     */
    private final Button mFavoriteDeleteBtn;

    public Test40HistoryScene(Context context) {
        super(context);

        this.mTitleBar = new TitleBar(context);
        this.mTitleBar.setText(context.getResources().getString(R.string.wrongnote_review));
        this.mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(view -> this.back());
        this.addView(this.mTitleBar);

        this.mCustomTopMenu = new CustomTopMenuView(context);
        // The order of these labels fixes the tab indexes that the listener below branches on: 0
        // is the wrong-note history and 1 is favorites.
        this.mCustomTopMenu.setDraw(new ArrayList<>(Arrays.asList(
                context.getResources().getString(R.string.wrong_note),
                context.getResources().getString(R.string.favorite_menu)
        )));
        // The listener reads mRecordView, mFavoriteView and mFavoriteDeleteBtn, which are assigned
        // later in this constructor, so it must not be invoked before construction finishes.
        this.mCustomTopMenu.setOnMenuListener(new CustomTopMenuView.OnMenuListener() {
            @Override
            public void onClick(int index) {
                // Both content views fill the same rectangle, so exactly one is visible for index
                // 0 or 1; any other index hides both and runs neither branch.
                mRecordView.setVisibility(index == 0 ? VISIBLE : GONE);
                mFavoriteView.setVisibility(index == 1 ? VISIBLE : GONE);

                //틀린 답안이면
                if (index == 0) {
                    setBackgroundResource(R.drawable.pattern_ox_bg2);

                    ArrayList<History> histories = new ArrayList<>();
                    // Opening the helper and querying it under the shared lock keeps this work
                    // from interleaving with other code that locks on pDbLockObj.
                    synchronized (MainActivity.pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        histories = MainActivity.pDBOpenHelper.getHistories();
                    }
                    // The list is rebuilt on every selection of this tab, so history added since
                    // the last visit shows up.
                    mRecordView.load(histories);

                    ViewUtils.animateFromScaleXY(mRecordView, 1, 0)
                            .scaleY(1)
                            .setInterpolator(new DecelerateInterpolator());

                    // The delete-all button only acts on favorites, so it is hidden as soon as the
                    // history tab is chosen.
                    mFavoriteDeleteBtn.setVisibility(GONE);
                }
                //즐겨찾기면
                else if (index == 1) {
                    setBackgroundColor(Color.WHITE);

                    ArrayList<Question> questions = new ArrayList<>();
                    synchronized (MainActivity.pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        questions = MainActivity.pDBOpenHelper.getFavorites();
                    }
                    // An empty result makes mFavoriteView hide its list, and that makes
                    // isVisibility() false in the check below.
                    mFavoriteView.load(questions);

                    ViewUtils.animateFromScaleXY(mFavoriteView, 1, 0)
                            .scaleY(1)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Both checks are needed: the user may switch back to the
                                    // history tab during the animation, and an empty favorites
                                    // list has nothing to delete, so in either case the button
                                    // stays hidden.
                                    if(mFavoriteView.getVisibility() == VISIBLE && mFavoriteView.isVisibility()) {
                                        mFavoriteDeleteBtn.setVisibility(VISIBLE);

                                        // The button starts pushed down by one bottom-bar height,
                                        // which is the same height it is laid out with, so it
                                        // slides up from just below the screen edge into place in
                                        // 300 ms.
                                        ViewUtils.animateFromTransXY(mFavoriteDeleteBtn, 0, getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_height))
                                                .translationY(0)
                                                .setInterpolator(new DecelerateInterpolator())
                                                .setDuration(300L)
                                                .setListener(null);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                }
            }
        });
        this.addView(this.mCustomTopMenu);

        this.mRecordView = new HistoryView(context);
        this.addView(this.mRecordView);

        this.mFavoriteView = new FavoriteView(context);
        this.addView(this.mFavoriteView);

        this.mBottomLogo = new ImageView(context);
        this.mBottomLogo.setBackgroundResource(R.drawable.bottom_logo);
        this.addView(this.mBottomLogo);

        this.mFavoriteDeleteBtn = new Button(context);
        // Removing the state list animator drops the button's default press and elevation
        // animation, leaving only its drawable background.
        this.mFavoriteDeleteBtn.setStateListAnimator(null);
        this.mFavoriteDeleteBtn.setBackgroundResource(R.drawable.favorite_all_delete_btn);
        this.mFavoriteDeleteBtn.setOnClickListener(this);
        this.mFavoriteDeleteBtn.setVisibility(GONE);
        this.addView(this.mFavoriteDeleteBtn);
    }

    @Override
    public void onClick(View view) {
        // Only the delete-all button registers this scene as its click listener, and nothing
        // happens for any other view.
        if(view == this.mFavoriteDeleteBtn) {
            new AlertDialog.Builder(new ContextThemeWrapper(this.getContext(), android.R.style.Theme_DeviceDefault_Light))
                    .setTitle(this.getResources().getString(R.string.guide))
                    .setMessage(this.getResources().getString(R.string.favorite_all_delete_msg))
                    .setPositiveButton(this.getResources().getString(R.string.submit), (dialog, which) -> {
                        // Deletion runs under the same lock as the loads, and only after the user
                        // confirms in the dialog.
                        synchronized (MainActivity.pDbLockObj) {
                            MainActivity.pDBOpenHelper.open();
                            MainActivity.pDBOpenHelper.deleteFavorieAll();
                        }

                        // Loading an empty list shows the "no favorites" message and hides the
                        // list without querying the database again.
                        mFavoriteView.load(new ArrayList<>());

                        // Mirrors the slide-in: the button moves from its place down by one
                        // bottom-bar height over 300 ms.
                        ViewUtils.animateFromTransXY(mFavoriteDeleteBtn, 0, 0)
                                .translationY(this.getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_height))
                                .setInterpolator(new DecelerateInterpolator())
                                .setDuration(300L)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The button is set to GONE only after the slide ends, so
                                        // the user sees it leave; the favorites tab shows it again
                                        // once it has rows.
                                        mFavoriteDeleteBtn.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });

                        dialog.dismiss();
                    })
                    .setNegativeButton(this.getResources().getString(R.string.cancel), (dialog, which) -> { dialog.dismiss(); })
                    .show();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child is placed by hand using the display size rather than the left, top, right
        // and bottom arguments.
        int titleBarHeight = this.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int customTopMenuBarHeight = this.getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);

        int bottomLogoWidth = this.getResources().getDimensionPixelSize(R.dimen.bottom_logo_width);
        int bottomLogoHeight = this.getResources().getDimensionPixelSize(R.dimen.bottom_logo_height);

        int favoriteDeleteBtnHeight = this.getResources().getDimensionPixelSize(R.dimen.test40_bottom_bar_height);
        // The button width keeps a 192:77 ratio to its height with integer division: a height of
        // 77 px gives 192 px, and a height of 100 px gives 19200 / 77 = 249 px.
        int favoriteDeleteBtnWidth = favoriteDeleteBtnHeight * 192 / 77;

        // The title bar sits at the top with the tab menu directly below it, and the content area
        // starts under both.
        this.mTitleBar.layout(0, 0, this.getDisplayWidth(), titleBarHeight);
        this.mCustomTopMenu.layout(0, titleBarHeight, this.getDisplayWidth(), titleBarHeight + customTopMenuBarHeight);
        // The favorites view and the history view share the same rectangle, and tab selection
        // decides which one is visible.
        this.mFavoriteView.layout(0, titleBarHeight + customTopMenuBarHeight, this.getDisplayWidth(), this.getDisplayHeight());
        this.mRecordView.layout(0, titleBarHeight + customTopMenuBarHeight, this.getDisplayWidth(), this.getDisplayHeight());
        // The logo is pinned to the bottom-left corner, and FavoriteView's list keeps a bottom
        // margin of the logo height so that its last row is not covered.
        this.mBottomLogo.layout(0, this.getDisplayHeight() - bottomLogoHeight, bottomLogoWidth, this.getDisplayHeight());
        // The delete button is bottom-aligned and inset from the right edge by lr_basic_margin.
        this.mFavoriteDeleteBtn.layout(this.getDisplayWidth() - this.getResources().getDimensionPixelSize(R.dimen.lr_basic_margin) - favoriteDeleteBtnWidth,
                this.getDisplayHeight() - favoriteDeleteBtnHeight,
                this.getDisplayWidth() - this.getResources().getDimensionPixelSize(R.dimen.lr_basic_margin),
                this.getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the tab menu and the two content views get exact measure specs here, and they use
        // the same heights that onLayout gives them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleBarHeight = this.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int customTopMenuBarHeight = this.getResources().getDimensionPixelSize(R.dimen.custom_top_bar_height);

        this.mCustomTopMenu.measure(View.MeasureSpec.makeMeasureSpec(this.getDisplayWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(customTopMenuBarHeight, View.MeasureSpec.EXACTLY));
        // Content height is the display height minus the title bar and menu heights, matching the
        // vertical span set in onLayout.
        this.mRecordView.measure(View.MeasureSpec.makeMeasureSpec(this.getDisplayWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(this.getDisplayHeight() - (titleBarHeight + customTopMenuBarHeight), View.MeasureSpec.EXACTLY));
        this.mFavoriteView.measure(View.MeasureSpec.makeMeasureSpec(this.getDisplayWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(this.getDisplayHeight() - (titleBarHeight + customTopMenuBarHeight), View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Asks the tab menu to refresh whenever the scene resumes; start() does the same when the
        // scene is first shown.
        this.mCustomTopMenu.refresh();
    }

    @Override
    protected void onBack() {
        // The scene can be on screen either as the top popup or as a full screen: as a popup, back
        // removes it; otherwise back returns to home.
        if(this.mApp.getLastPopup() instanceof Test40HistoryScene) this.mApp.removeLastPopup();
        else this.mApp.showHome();
    }

    public void start() {
        this.mCustomTopMenu.refresh();
    }

    //틀린답안
    private class RecordListAdapter extends ArrayAdapter<History> implements View.OnClickListener {

        /**
         * ArrayAdapter keeps the list passed to its constructor, so the clear and addAll calls in
         * HistoryView.load change this same list, and getCount and getItem read it directly.
         */
        private final ArrayList<History> histories;
        private final int resourceId;
        private final LayoutInflater inflater;

        RecordListAdapter(Context context, int resource, ArrayList<History> histories) {
            super(context, resource, histories);
            this.histories = histories;
            this.resourceId = resource;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only a null convertView causes a new row to be
            // inflated.
            View view = convertView;

            if (this.inflater != null && view == null) {
                view = this.inflater.inflate(this.resourceId, parent, false);
            }

            History history = getItem(position);
            if(history != null) {
                TextView normal = view.findViewById(R.id.history_record_number);
                normal.setTypeface(Styles.DefaultFace);
                // Rows are numbered from the end: with 5 records, position 0 shows 5 and position
                // 4 shows 1.
                normal.setText(String.format(Locale.getDefault(), "%d", this.histories.size() - position));

                TextView date = view.findViewById(R.id.history_record_date);
                date.setTypeface(Styles.DefaultFace);
                // If the end date is null or fails to parse, the row shows an empty date instead
                // of crashing the list.
                String dateStr = "";
                try {
                    Date tmpDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(history.getEndDate());
                    // Only the separators change: the date part goes from dashes to dots, while
                    // the time part keeps its HH:mm:ss form.
                    if(tmpDate != null) dateStr = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(tmpDate);
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                date.setText(dateStr);

                TextView score = view.findViewById(R.id.history_record_score);
                score.setTypeface(Styles.DefaultFace);
                // A score that Util.checkInteger accepts is shown with no decimals; any other
                // score is shown with one decimal, so 72.46 appears as "72.5", or "72,5" in
                // locales that use a decimal comma.
                if (Util.checkInteger(history.getScore())) {
                    score.setText(String.format(Locale.getDefault(), "%d", (int) Math.floor(history.getScore())));
                } else {
                    score.setText(String.format(Locale.getDefault(), "%.1f", history.getScore()));
                }

                ImageButton detailBtn = view.findViewById(R.id.history_record_detail_btn);
                // The tag is reset on every bind, so a recycled row's button always refers to the
                // record now shown at that position.
                detailBtn.setTag(position);
                detailBtn.setOnClickListener(this);
            }

            return view;
        }

        @Override
        public void onClick(View view) {
            // The row position stored in the tag selects the record, and the record's id is then
            // used to open its wrong-answer popup.
            History history = getItem((int) view.getTag());

            if (history != null) {
                showRecord(history.getId());
            } else {
                Toast.makeText(this.getContext(), Test40HistoryScene.this.getResources().getString(R.string.wrong_error), Toast.LENGTH_SHORT).show();
            }
        }

        public void showRecord(int id) {
            // The popup's key joins the review title and the wrong-note label with an underscore,
            // and it is filled by create() with the record id as a string.
            WrongAnswersPopup popup = new WrongAnswersPopup(this.getContext(), Test40HistoryScene.this.getResources().getString(R.string.wrongnote_review) + "_" + Test40HistoryScene.this.getResources().getString(R.string.wrong_note));
            popup.setTitle(Test40HistoryScene.this.getResources().getString(R.string.wrong_note));
            // The confirm button closes the popup by removing the top popup from the app.
            popup.setOnCancelButton(getResources().getString(R.string.submit), -1, R.drawable.popup_blue_btn, () -> {
                mApp.removeLastPopup();
            });
            // The popup is built before it is handed to the app, so it is complete when
            // mApp.showPopup displays it.
            popup.create(String.valueOf(id));

            mApp.showPopup(popup);
        }

        @Override
        public int getCount() {
            return histories.size();
        }

        @Override
        public History getItem(int position) {
            return histories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position, since rows are not tied to stable database ids
            // here.
            return position;
        }
    }

    /**
     * Holds the history table, made of header titles and a list, plus a centered message that
     * replaces the table when there are no records.
     */
    private class HistoryView extends LinearLayout {

        private final LinearLayout mContainer;
        private final RecordListAdapter mListAdapter;
        private final TextView mEmptyTextView;

        public HistoryView(Context context) {
            super(context);

            // The layout is inflated without attaching it and then added, so mContainer is the
            // table root that load() can show or hide as one unit.
            this.mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.history_record, this, false);
            this.addView(this.mContainer);

            // The list is found through this view, which searches the container just added, so it
            // must run after addView.
            ListView recordListView = this.findViewById(R.id.history_record_list);
            this.mListAdapter = new RecordListAdapter(context, R.layout.history_record_list_item, new ArrayList<>());
            recordListView.setAdapter(this.mListAdapter);

            this.mEmptyTextView = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL, Test40HistoryScene.this.getResources().getDimensionPixelSize(R.dimen.basic_text_size), Test40HistoryScene.this.getResources().getColor(R.color.empty_msg_text_color));
            this.mEmptyTextView.setText(context.getResources().getString(R.string.no_wrongnote_data_msg));
            this.mEmptyTextView.setGravity(Gravity.CENTER);
            this.mEmptyTextView.setVisibility(GONE);
            // The empty message starts GONE and is added after the container; load() makes exactly
            // one of the two visible.
            this.addView(this.mEmptyTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TextView no = this.mContainer.findViewById(R.id.history_record_title1);
            no.setTypeface(Styles.DefaultFace, Typeface.BOLD);
            TextView date = this.mContainer.findViewById(R.id.history_record_title2);
            date.setTypeface(Styles.DefaultFace, Typeface.BOLD);
            TextView score = this.mContainer.findViewById(R.id.history_record_title3);
            score.setTypeface(Styles.DefaultFace, Typeface.BOLD);
            TextView review = this.mContainer.findViewById(R.id.history_record_title4);
            review.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        }

        /**
         * Replaces the adapter's contents with the given records and then switches between the
         * table and the empty message by size.
         */
        public void load(ArrayList<History> histories) {
            this.mListAdapter.clear();
            this.mListAdapter.addAll(histories);
            this.mListAdapter.notifyDataSetChanged();

            this.mEmptyTextView.setVisibility(histories.size() > 0 ? GONE : VISIBLE);
            this.mContainer.setVisibility(histories.size() > 0 ? VISIBLE : GONE);
        }
    }

    //즐겨찾기
    private class FavoriteView extends RelativeLayout implements AdapterView.OnItemClickListener {

        private final ListView mListView;
        private final CustomTitleListAdapter mListAdapter;
        private final TextView mEmptyTextView;

        /**
         * The favorites view is a transparent container holding a list of favorite questions and a
         * centered message shown when there are none.
         */
        public FavoriteView(Context context) {
            super(context);

            this.setBackgroundColor(Color.TRANSPARENT);

            this.mEmptyTextView = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL, Test40HistoryScene.this.getResources().getDimensionPixelSize(R.dimen.basic_text_size), Test40HistoryScene.this.getResources().getColor(R.color.empty_msg_text_color));
            this.mEmptyTextView.setText(context.getResources().getString(R.string.no_favorite_data_msg));
            this.mEmptyTextView.setGravity(Gravity.CENTER);
            this.mEmptyTextView.setVisibility(GONE);
            // In a RelativeLayout, children added later draw on top, so the list is above the
            // message, and load() hides whichever one does not apply.
            this.addView(this.mEmptyTextView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            this.mListView = new ListView(context);
            this.mListView.setBackgroundColor(Color.WHITE);
            this.mListView.setDivider(new ColorDrawable(0xFFE2DACF));
            this.mListView.setDividerHeight(Test40HistoryScene.this.getResources().getDimensionPixelSize(R.dimen.divider_height));
            this.mListView.setOnItemClickListener(this);
            this.addView(this.mListView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            //목록 하단 여백 확보
            RelativeLayout.LayoutParams listViewParams = (RelativeLayout.LayoutParams) this.mListView.getLayoutParams();
            // The bottom margin is the logo height plus a small margin, which keeps the last rows
            // above the logo that onLayout pins to the screen bottom.
            listViewParams.bottomMargin = Test40HistoryScene.this.getResources().getDimensionPixelSize(R.dimen.bottom_logo_height) + Test40HistoryScene.this.getResources().getDimensionPixelSize(R.dimen.list_tb_small_margin);
            this.mListView.setLayoutParams(listViewParams);

            // The adapter holds only display strings, so a row keeps no link to its Question; a
            // tap is passed on by position alone.
            this.mListAdapter = new CustomTitleListAdapter(context, R.layout.custom_list_item, new ArrayList<String>());
            this.mListView.setAdapter(this.mListAdapter);
        }

        public void load(ArrayList<Question> questions) {
            this.mListAdapter.clear();
            for (Question question : questions) {
                // Each row reads "[category] question", so a category "Signs" with question
                // "Stop?" becomes "[Signs] Stop?".
                mListAdapter.add("[".concat(question.getCategoryName()).concat("] ").concat(question.getQuestion()));
            }
            this.mListAdapter.notifyDataSetChanged();

            // The empty message and the list always have opposite visibility after a load.
            this.mEmptyTextView.setVisibility(questions.size() > 0 ? GONE : VISIBLE);
            this.mListView.setVisibility(questions.size() > 0 ? VISIBLE : GONE);
        }

        /**
         * Reports whether the list itself is showing, which is true only after a load with at
         * least one question; the scene uses it to decide whether delete-all appears.
         */
        public boolean isVisibility() {
            return this.mListView.getVisibility() == View.VISIBLE;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position, which matches the order of the questions in the last load, is
            // passed to the app to open the favorite question popup.
            mApp.testCategoryPopupByFavorite(position);
        }
    }
}
