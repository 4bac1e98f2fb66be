/*
 * Shows one of two lists, chosen by the view type passed to the constructor: past test attempts
 * for reviewing wrong answers, or favorited questions. Each mode reads its rows from the shared
 * database helper while holding the shared lock. It writes the row count into the subtitle, then
 * either fills the RecyclerView through its adapter or shows the empty panel. In favorite mode, a
 * parallel Boolean list holds one check flag per favorite by index; the row checkboxes, the
 * select-all checkbox and the delete button all read and write it, and it is rebuilt whenever
 * favorites reload. Detail taps pass the row position on to open a popup.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Registered as the checked-change listener of the select-all checkbox only; onCheckedChanged
 * ignores every other button.
 */
class Test40HistorySceneRenewal extends Scene implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * scene view type
     */
    public enum ViewType {WRONGNOTE, FAVORITE};
    /**
     * Fixed at construction; it picks which update runs in the constructor, and onResume reloads
     * only in FAVORITE mode.
     */
    private final ViewType mViewType;
    /**
     * Root of the inflated layout; onMeasure and onLayout size it to the display rather than to
     * this view's own bounds.
     */
    private final ConstraintLayout mContainer;

    private WebManager mWeb;

    //오답노트
    private ArrayList<DataStructs.History> mHistories;        //응시 이력
    private WrongnoteAdapter mWrongnoteAdapter;               //응시 이력 어댑터

    //즐겨찾기
    private ArrayList<DataStructs.Question> mFavorites;       //즐겨찾기 문항 리스트
    /**
     * Index i holds the check state of mFavorites index i. This same list object is handed to
     * FavoriteAdapter, so it is cleared and refilled in place and never replaced, which keeps the
     * adapter reading current flags.
     */
    private ArrayList<Boolean> mFavoriteChecks = new ArrayList<>();
    private FavoriteAdapter mFavoriteAdapter;                 //즐겨찾기 문항 어댑터
    /**
     * Looked up only when favorites are non-empty, so it stays null in wrongnote mode and while
     * the favorite list is empty.
     */
    private AppCompatCheckBox mCbSelectAll;                   //즐겨찾기 전체 체크박스

    public Test40HistorySceneRenewal(Context context, ViewType vType) {
        super(context);

        mViewType = vType;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added, so the container gets layout params from this
        // scene as its parent.
        mContainer = (ConstraintLayout) inflater.inflate(R.layout.fragment_wrongnote_review_list, this, false);
        addView(mContainer);

        //--------------------------------------------------------------------------------
        // 타이틀
        //--------------------------------------------------------------------------------
        ConstraintLayout layoutHeader = mContainer.findViewById(R.id.include_header);
        AppCompatTextView title = layoutHeader.findViewById(R.id.tv_title);
        // The header title is the same in both modes; only the subtitle and the select-all bar
        // differ.
        title.setText(getResources().getString(R.string.view_type_wrongnote_review));
        AppCompatImageButton backBtn = layoutHeader.findViewById(R.id.ib_left);
        backBtn.setOnClickListener(view1 -> back());

        // 서브타이틀
        AppCompatTextView tvSubtitle = mContainer.findViewById(R.id.tv_subtitle);
        //즐겨찾기 전체선택
        ConstraintLayout clReviewCheckbox = mContainer.findViewById(R.id.cl_review_checkbox);
        // WRONGNOTE hides the select-all bar; FAVORITE shows it.
        if(mViewType == ViewType.WRONGNOTE) {
            tvSubtitle.setText(getResources().getString(R.string.wrongnote_review_title));
            clReviewCheckbox.setVisibility(GONE);
            updateWrongnoteView();
        }
        else {
            tvSubtitle.setText(getResources().getString(R.string.favorite_menu));
            clReviewCheckbox.setVisibility(VISIBLE);
            updateFavoriteView();
        }
    }

    /**
     * Only the msg part is styled: both spans run from label.length() to the end. For example, the
     * label plus " (총 3회)" leaves the label plain and draws the count suffix in the regular
     * subtitle style and gray.
     */
    private void setSubTitle(String label, String msg) {
        SpannableStringBuilder ss = new SpannableStringBuilder(label + msg);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.Subtitle17_regular), label.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_05)), label.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppCompatTextView tvSubtitle = mContainer.findViewById(R.id.tv_subtitle);
        tvSubtitle.setText(ss);
    }

    //--------------------------------------------------------------------------------
    // 오답노트 자식 뷰 업데이트
    //--------------------------------------------------------------------------------
    private void updateWrongnoteView() {
        //데이터 요청
        synchronized(MainActivity.pDbLockObj) {
            // The helper is opened inside the lock before each query; the same open-then-query
            // pattern is used for every database access in this class.
            MainActivity.pDBOpenHelper.open();
            mHistories = MainActivity.pDBOpenHelper.getHistories();
        }

        //시험 횟수 세팅
        setSubTitle(getResources().getString(R.string.wrongnote_review_title), " (총 " + mHistories.size() + "회)");

        //리스트
        LinearLayoutCompat gridSub = mContainer.findViewById(R.id.ll_review);

        //리스트뷰
        RecyclerView rvReview = mContainer.findViewById(R.id.rv_review);

        //빈화면
        ConstraintLayout clEmpty = mContainer.findViewById(R.id.cl_history_empty);
        AppCompatTextView tvEmpty = mContainer.findViewById(R.id.tv_sorry_text);

        //--------------------------------------------------------------------------------
        // 응시 이력이 있는 경우에 리스트 켬
        //--------------------------------------------------------------------------------
        if(!mHistories.isEmpty()) {
            // With at least one attempt, the list is shown and the empty panel is hidden.
            gridSub.setVisibility(VISIBLE);
            clEmpty.setVisibility(GONE);

            //리사이클러뷰 설정
            rvReview.setLayoutManager(new LinearLayoutManager(getContext()));

            // The adapter sets the row position as the tag just before calling this listener, so
            // the cast normally succeeds. If it fails, pos falls back to 0 and the first attempt
            // opens.
            View.OnClickListener onClickDetailBtn = view1 -> {
                //상세보기 보기 버튼 클릭 시
                int pos = 0;

                try {
                    pos = (int) view1.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The round number is counted from the end of the list: with 5 histories, position
                // 0 is round 5 and position 4 is round 1. This matches the round text the adapter
                // shows.
                showWrongnote(mHistories.get(pos).getId(), mHistories.size() - pos);
            };
            //어댑터 초기화
            rvReview.setAdapter(mWrongnoteAdapter = new WrongnoteAdapter(mHistories, onClickDetailBtn));
            mWrongnoteAdapter.notifyDataSetChanged();
        }
        //--------------------------------------------------------------------------------
        // 응시 이력이 없는 경우에 빈화면 켬
        //--------------------------------------------------------------------------------
        else {
            // With no attempts, only the empty panel and its wrongnote message are shown.
            gridSub.setVisibility(GONE);
            clEmpty.setVisibility(VISIBLE);
            tvEmpty.setText(getResources().getString(R.string.no_wrongnote_data_msg));
        }
    }

    //--------------------------------------------------------------------------------
    // 즐겨찾기 자식 뷰 업데이트
    //--------------------------------------------------------------------------------
    private void updateFavoriteView() {
        //리스트
        LinearLayoutCompat gridSub = mContainer.findViewById(R.id.ll_review);

        //리스트뷰
        RecyclerView rvFavorite = mContainer.findViewById(R.id.rv_review);

        //빈화면
        ConstraintLayout clEmpty = mContainer.findViewById(R.id.cl_history_empty);
        AppCompatTextView tvEmpty = mContainer.findViewById(R.id.tv_sorry_text);

        //----------------------------------------------
        // DB에서 데이터 가져오기
        //----------------------------------------------
        synchronized(MainActivity.pDbLockObj) {
            // Runs on every reload, including onResume, so mFavorites is replaced by a fresh list
            // from the database each time.
            MainActivity.pDBOpenHelper.open();
            mFavorites = MainActivity.pDBOpenHelper.getFavorites();
        }

        //문항 수 세팅
        setSubTitle(getResources().getString(R.string.favorite_menu), " (총 " + mFavorites.size() + "문항)");

        //즐겨찾기 체크박스 세팅
        mFavoriteChecks.clear();

        //----------------------------------------------
        // 즐겨찾기 내용이 있는 경우에 리스트 켬
        //----------------------------------------------
        if(!mFavorites.isEmpty()) {
            //즐겨찾기 임시 리스트 체크박스 세팅
            for(int i = 0; i < mFavorites.size(); i++) {
                // One false is added per favorite, so the flags and mFavorites have equal size and
                // every reload starts with nothing checked.
                mFavoriteChecks.add(false);
            }

            gridSub.setVisibility(VISIBLE);
            clEmpty.setVisibility(GONE);
            //--------------------------------------------------------------------------------
            // 즐겨찾기 - 전체선택
            //--------------------------------------------------------------------------------
            mCbSelectAll = mContainer.findViewById(R.id.cb_select_all);
            // Re-registered on every reload; row listeners temporarily detach it and then put it
            // back.
            mCbSelectAll.setOnCheckedChangeListener(this);

            //--------------------------------------------------------------------------------
            // 즐겨찾기 - 선택삭제
            //--------------------------------------------------------------------------------
            AppCompatButton btnSelectDel = mContainer.findViewById(R.id.btn_select_del);
            // Reassigned on each reload, so only one delete handler is attached at a time.
            btnSelectDel.setOnClickListener(view1 -> {
                FavoriteDeletePopup popup = new FavoriteDeletePopup(getContext());

                popup.setOnCloseListener(new FavoriteDeletePopup.OnClickListener() {
                    @Override
                    public void onClose() {
                        // Cancel just removes the popup; flags and list stay as they were.
                        mApp.removeLastPopup();
                    }

                    @Override
                    public void onSubmit() {
                        mApp.removeLastPopup();
                        // The outer loop only checks whether any flag is set. On the first hit,
                        // the inner loop deletes every checked favorite and then breaks, so
                        // deletion runs once. For example, with flags [false, true, true], i stops
                        // at 1, ids at indexes 1 and 2 are deleted, and the loop exits.
                        for(int i = 0; i < mFavoriteChecks.size(); i++) {
                            if(mFavoriteChecks.get(i)) { //체크된 것
                                synchronized(MainActivity.pDbLockObj) {
                                    MainActivity.pDBOpenHelper.open();
                                    //삭제 대상 처리:
                                    for(int j = 0; j < mFavoriteChecks.size(); j++) {
                                        if(mFavoriteChecks.get(j)) { //체크된 것
                                            boolean isDel = MainActivity.pDBOpenHelper.deleteFavorite(mFavorites.get(j).getId());
                                            ExLog.d("deleteFavorite : " + mFavorites.get(j).getId() + " / " + isDel);
                                        }
                                    }
                                }
                                // After the deletes, the view is rebuilt from the database. That
                                // creates new flags, all false, and a new adapter bound to the
                                // reloaded list.
                                mFavorites.clear();
                                //뷰 다시 채움
                                updateFavoriteView();
                                break;
                            }
                        }
                    }
                });

                // The all-items message is the default. When fewer than all are checked, the count
                // form is used: 2 of 5 checked gives the delete message plus "\n( 2개 문항 )". With
                // zero checked, a toast is shown and the popup built above is never displayed.
                String msg = getResources().getString(R.string.delete_all_message); //디폴트
                int cnt = 0;
                for(int i = 0; i < mFavoriteChecks.size(); i++) {
                    if(mFavoriteChecks.get(i)) { //체크된 것
                        cnt++;
                    }
                }
                if(cnt < mFavoriteChecks.size()) {
                    msg = getResources().getString(R.string.delete_message) + "\n( " + cnt + "개 문항 )";
                }
                if(cnt == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.favorite_delete_none_selected), Toast.LENGTH_SHORT).show();
                    return;
                }
                popup.setMessage(msg);

                mApp.showPopup(popup);
            });

            //-------------------------------------------------------------
            // 즐겨찾기 - 문항 정보
            //-------------------------------------------------------------
            rvFavorite.setLayoutManager(new LinearLayoutManager(getContext()));

            // Handles a row checkbox after the adapter has already stored the flag. It recounts
            // the checked rows and syncs the select-all box to match.
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (compoundButton, b) -> {
                int pos = 0;

                try {
                    pos = (int) compoundButton.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ExLog.d("position : " + pos + " / " + b);

                // Writes the same value the adapter just stored; the position comes from the tag
                // the adapter set before calling here.
                mFavoriteChecks.set(pos, b);

                //전체 선택
                int cntTmp = 0;
                for(int i = 0; i < mFavoriteChecks.size(); i++) {
                    if(mFavoriteChecks.get(i)) { //체크된 것
                        cntTmp++;
                    }
                }
                //전체 선택 이벤트 무시
                mCbSelectAll.setOnCheckedChangeListener(null);
                //리스트 개수와 체크 개수가 같으면: 전체 체크
                if(mFavoriteChecks.size() == cntTmp) {
                    // The select-all listener is detached around this setChecked call. Otherwise
                    // onCheckedChanged would overwrite every flag: with 3 rows all checked,
                    // unchecking one sets select-all off while keeping the other two checked.
                    mCbSelectAll.setChecked(true);
                }
                else {
                    mCbSelectAll.setChecked(false);
                }
                //전체 선택 이벤트 적용
                mCbSelectAll.setOnCheckedChangeListener(this);
            };

            //상세 페이지 버튼 클릭
            View.OnClickListener onClickDetailBtn = view1 -> {
                //상세보기 보기 버튼 클릭 시
                int pos = 0;

                try {
                    pos = (int) view1.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hands the tapped row position to the app, which opens the question detail.
                mApp.testCategoryPopupByFavorite(pos);

                // Opening a detail clears every row check. The select-all box is then unchecked
                // with its listener detached, and the adapter rebinds so the rows show the cleared
                // flags.
                for(int i = 0; i < mFavorites.size(); i++) {
                    mFavoriteChecks.set(i, false);
                }
                //전체 선택 해제 (이벤트 무시)
                mCbSelectAll.setOnCheckedChangeListener(null);
                mCbSelectAll.setChecked(false);
                mCbSelectAll.setOnCheckedChangeListener(this);
                //체크박스 업데이트
                mFavoriteAdapter.notifyDataSetChanged();
            };

            //어댑터 초기화
            rvFavorite.setAdapter(mFavoriteAdapter = new FavoriteAdapter(mFavorites, mFavoriteChecks, onCheckedChangeListener, onClickDetailBtn));
            // The adapter shares mFavorites and mFavoriteChecks by reference, so later in-place
            // changes to the flags only need a notify.
            mFavoriteAdapter.notifyDataSetChanged();
        }
        //----------------------------------------------
        // 즐겨찾기 내용이 없는 경우에 빈화면 켬
        //----------------------------------------------
        else {
            //즐겨찾기 리스트 끔
            gridSub.setVisibility(GONE);
            //즐겨찾기 빈화면 켬
            clEmpty.setVisibility(VISIBLE);

            // With no favorites, only the empty panel and its message are shown.
            tvEmpty.setText(getResources().getString(R.string.no_favorite_data_msg));
        }
    }

    //--------------------------------------------------------------------------------
    // 오답노트 팝업창
    //--------------------------------------------------------------------------------
    public void showWrongnote(int id, int round) {
        // Closing the popup removes the topmost popup. The round is set before load so the popup
        // has it when it loads attempt id.
        WrongAnswersPopupRenewal wrongAnswersPopup = new WrongAnswersPopupRenewal(getContext());

        wrongAnswersPopup.setOnClickListener(() -> {
            mApp.removeLastPopup();
        });

        wrongAnswersPopup.setRound(round);
        wrongAnswersPopup.load(id);
        mApp.showPopup(wrongAnswersPopup);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Select-all copies its state into every flag and rebinds the rows. Each row binding detaches
     * its own listener before setChecked, so this does not fire the per-row handler back for each
     * row.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        //전체 선택
        if(compoundButton == mCbSelectAll) {
            for(int i = 0; i < mFavoriteChecks.size(); i++) {
                mFavoriteChecks.set(i, b);
            }
            mFavoriteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 즐겨찾기 리스트 - 어댑터
     */
    public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {
        /**
         * The same list as mFavoriteChecks; the adapter writes flags into it directly when a row
         * is toggled.
         */
        private ArrayList<Boolean> checks;

        private ArrayList<DataStructs.Question> favorites;
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        private View.OnClickListener onDetailClickListener;

        public FavoriteAdapter(ArrayList<DataStructs.Question> favorites, ArrayList<Boolean> checks, CompoundButton.OnCheckedChangeListener checkChangeListener, View.OnClickListener detailClickListener) {
            this.favorites = favorites;
            this.checks = checks;
            this.onCheckedChangeListener = checkChangeListener;
            this.onDetailClickListener = detailClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.faivorite_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder hold, final int position) {
            // Position indexes both favorites and checks, which must have equal size.
            DataStructs.Question item = favorites.get(position);
            hold.tvQuestion.setText(item.getQuestion());
            hold.tvCategory.setText(item.getCategoryName());
            // The score is truncated to an int before formatting, so 2.5 shows as "2점".
            hold.tvPoint.setText(String.format("%d", (int) item.getQuestionCategoryScore()) + "점");

            // A recycled holder keeps the listener from its previous position. Clearing it first
            // stops setChecked from writing the new state into the old position's flag.
            hold.cbQuestion.setOnCheckedChangeListener(null);
            hold.cbQuestion.setChecked(checks.get(position));
            // The position is captured at bind time and stored as the tag, so the outer listener
            // can read it from the button.
            hold.cbQuestion.setOnCheckedChangeListener((compoundButton, b) -> {
                checks.set(position,b);
                compoundButton.setTag(position);
                //리스너 실행
                onCheckedChangeListener.onCheckedChanged(compoundButton, b);
            });

            // The tag is set right before the call, which is where the scene's detail listener
            // reads the position from.
            hold.clDetail.setOnClickListener(view -> {
                view.setTag(position);
                onDetailClickListener.onClick(view);
            });
        }

        @Override
        public int getItemCount() {
            return favorites.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatCheckBox cbQuestion;
            AppCompatTextView tvQuestion;
            AppCompatTextView tvCategory;
            AppCompatTextView tvPoint;
            ConstraintLayout clDetail;

            public ViewHolder(View view) {
                super(view);
                cbQuestion = view.findViewById(R.id.cb_question);
                tvQuestion = view.findViewById(R.id.tv_question);
                tvCategory = view.findViewById(R.id.tv_category);
                tvPoint = view.findViewById(R.id.tv_point);
                clDetail = view.findViewById(R.id.cl_detail);
            }
        }
    }

    /**
     * 오답노트 리스트 - 어댑터
     */
    public class WrongnoteAdapter extends RecyclerView.Adapter<WrongnoteAdapter.ViewHolder> {

        /**
         * Shown in list order; the round shown for each row is size minus position, so the first
         * row gets the highest round.
         */
        private ArrayList<DataStructs.History> histories;
        private View.OnClickListener onDetailClickListener;

        public WrongnoteAdapter(ArrayList<DataStructs.History> histories, View.OnClickListener detailClickListener) {
            this.histories = histories;
            this.onDetailClickListener = detailClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.review_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder hold, final int position) {
            DataStructs.History item = histories.get(position);

            // The license name is trimmed and wrapped in parentheses.
            hold.tvResultLicenseType.setText("(" + item.getLicenseName().trim() + ")");

            String resultText = "";
            // A score below the license's passing score fails and is shown in red. An equal or
            // higher score passes and is shown in green, so a score exactly at the passing score
            // passes.
            if(item.getScore() < item.getLicenseScore()) {
                hold.tvResultText.setTextColor(Color.parseColor("#D22C2C"));
                resultText = "불합격";
            }
            else {
                hold.tvResultText.setTextColor(Color.parseColor("#1A8F50"));
                resultText = "합격";
            }
            hold.tvResultText.setText(resultText);

            //채점일시
            String markupDatetime = "";

            // The end date is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted with dots. If
            // parsing throws, the text stays empty.
            try {
                SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date ddd = transFormat.parse(item.getEndDate());
                if(ddd != null) {
                    transFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
                    markupDatetime = transFormat.format(ddd);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            hold.tvMarkupDatetime.setText(markupDatetime);

            //점수
            if(Util.checkInteger(item.getScore())) {
                // When Util.checkInteger accepts the score, its floor is printed with no decimals;
                // otherwise one decimal place is shown, so 72.5 prints as "72.5" in a dot-decimal
                // locale.
                hold.tvScoreText.setText(String.format(Locale.getDefault(), "%d", (int) Math.floor(item.getScore())));
            }
            else {
                hold.tvScoreText.setText(String.format(Locale.getDefault(), "%.1f", item.getScore()));
            }

            //회차
            hold.tvRoundText.setText(String.format(Locale.getDefault(), "%d", histories.size() - position));

            // The tag is set just before delegating, and the scene listener reads it back to
            // choose the attempt and its round.
            hold.clDetail.setOnClickListener(view -> {
                view.setTag(position);
                onDetailClickListener.onClick(view);
            });
        }

        @Override
        public int getItemCount() {
            return histories.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView tvResultText;
            AppCompatTextView tvResultLicenseType;
            AppCompatTextView tvScoreText;
            AppCompatTextView tvRoundText;
            AppCompatTextView tvMarkupDatetime;
            ConstraintLayout clDetail;

            public ViewHolder(View view) {
                super(view);
                tvResultText = view.findViewById(R.id.tv_result_text);
                tvResultLicenseType = view.findViewById(R.id.tv_result_license_type);
                tvScoreText = view.findViewById(R.id.tv_score_text);
                tvRoundText = view.findViewById(R.id.tv_round_text);
                tvMarkupDatetime = view.findViewById(R.id.tv_markup_datetime);
                clDetail = view.findViewById(R.id.cl_detail);
            }
        }
    }

    //--------------------------------------------------------------------------------
    // 액티비티 이벤트
    //--------------------------------------------------------------------------------
    public void start() {

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the container at the origin at the full display size, ignoring the bounds passed
        // in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the container exactly at the display size to match the bounds onLayout gives
        // it.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onResume() {
        // Only favorites reload on resume, which also clears all checks; the wrongnote list keeps
        // what it loaded at construction.
        super.onResume();

        //즐겨찾기 화면이면 목록 다시 채움
        if(mViewType == ViewType.FAVORITE) {
            updateFavoriteView();
        }
    }

    @Override
    protected void onBack() {
        // Back navigation is handed to the app's wrong-answers history call with false.
        mApp.wrongAnswersHistory(false);
    }
}
