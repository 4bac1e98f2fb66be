/*
 * Shows a full-screen popup that lists an academy's driving-course items in a skill section
 * followed by a road section, with a bottom bar for opening the academy details or calling the
 * academy. The constructor builds the views and a WebManager whose main-thread handler receives
 * the course list. setDraw must run next: it creates the title bar and applies the partner flag
 * and type. start then stores the academy data, shows the progress dialog and sends the request.
 * On a reply the handler sorts the items, rebuilds mViewList as a sequence of row kinds and
 * refreshes CourseAdapter, which shares both lists and maps each row back to a course item; an
 * empty reply swaps the list for a message panel whose text depends on the partner flag and type.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Measures and places its two children itself: the title bar on top and the inflated content
 * container below it.
 */
public class DriveGuideCoursePopupRenewal extends Scene implements View.OnClickListener {
    // UI
    private ConstraintLayout mContainer;
    /**
     * Created only in setDraw, yet onMeasure, onLayout and start all dereference it, so setDraw
     * has to be called before the popup is measured or started.
     */
    private TitleBar mTitleBar;
    private RecyclerView mRvList;
    private LinearLayoutCompat mLlListEmpty;
    private AppCompatTextView mTvListEmptyTitle;
    private AppCompatTextView mTvListEmptyMessage1;
    private AppCompatTextView mTvListEmptyMessage2Head;
    private AppCompatTextView mTvListEmptyMessageEmail;
    /**
     * Refers to the same view as llTabMenuWrap, since both are looked up with
     * R.id.ll_tab_menu_wrap; it is shown by default and hidden in setDraw for non-partners.
     */
    private LinearLayoutCompat mLlBottomMenu;
    private LinearLayoutCompat llTabMenuWrap;
    private AppCompatButton mBtnDetail;
    private AppCompatButton mBtnCall;
    /**
     * Holds the same list instances as mViewList and mCourseItems, so the handler refills those
     * lists in place and then only needs notifyDataSetChanged.
     */
    private CourseAdapter mCourseAdapter;

    private ProgressDialog pDialog;

    // 셋팅값
    private Boolean mIsPartner;
    /**
     * Picks the empty-state texts: "exam_academy" and "indoor_academy" have their own strings and
     * any other value gets the default set; it stays empty unless setDraw receives a non-null
     * type.
     */
    private String mType = "";

    // 데이터
    private int mAcademyId = 0;
    private String mTitle;
    private String mPhone;
    private String mRecommendSavePath;

    /**
     * One entry per RecyclerView row, each a VIEW_TYPE_* constant; its size is the adapter's item
     * count, and it is rebuilt from scratch on every non-empty course reply.
     */
    private final ArrayList<Integer> mViewList = new ArrayList<>();
    /**
     * Items from the last non-empty reply, sorted so that all "skill" items come before all "road"
     * items; the adapter reaches into it by row position.
     */
    private final ArrayList<WebManager.DriveCourseList.CourseItem> mCourseItems = new ArrayList<>();

    // 네트워크
    private WebManager mWeb;

    /**
     * Row kinds stored in mViewList; every kind uses the same item layout, and onBindViewHolder
     * makes visible only the section that matches the kind.
     */
    private static final int VIEW_TYPE_TITLE_SKILL = 0;
    private static final int VIEW_TYPE_TITLE_ROAD = 1;
    private static final int VIEW_TYPE_ITEM_SKILL = 2;
    private static final int VIEW_TYPE_ITEM_ROAD = 3;
    private static final int VIEW_TYPE_BLANK = 4;
    private static final int VIEW_TYPE_NO_ITEM = 5;

    public DriveGuideCoursePopupRenewal(Context context) {
        super(context);

        // Inflated with attachToRoot false and then added by hand, so onMeasure and onLayout can
        // size it and place it below the title bar.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_realtest_detail_course, this, false);
        addView(mContainer);

        mLlBottomMenu = mContainer.findViewById(R.id.ll_tab_menu_wrap);
        mLlBottomMenu.setVisibility(View.VISIBLE);

        mRvList = mContainer.findViewById(R.id.rv_list);
        mLlListEmpty = mContainer.findViewById(R.id.ll_list_empty);
        mTvListEmptyTitle = mContainer.findViewById(R.id.tv_list_empty_title);
        mTvListEmptyMessage1 = mContainer.findViewById(R.id.tv_list_empty_message1);
        mTvListEmptyMessage2Head = mContainer.findViewById(R.id.tv_list_empty_message2_head);
        mTvListEmptyMessageEmail = mContainer.findViewById(R.id.tv_list_empty_message_email);

        llTabMenuWrap = mContainer.findViewById(R.id.ll_tab_menu_wrap);
        mBtnDetail = mContainer.findViewById(R.id.btn_detail);
        mBtnCall = mContainer.findViewById(R.id.btn_call);

        // The adapter receives the live lists, not snapshots, which is what lets the handler
        // update the rows just by changing these lists.
        mCourseAdapter = new CourseAdapter(context, mViewList, mCourseItems);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mCourseAdapter);

        mBtnDetail.setOnClickListener(this);
        mBtnCall.setOnClickListener(this);

        // Wrapped in a light device-default theme, so the dialog's look does not depend on the
        // host theme; it is shown in start and dismissed when the course reply arrives.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(),
                android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

        // Sets the bottom menu's bottom margin to the bottom system-bar inset each time insets are
        // dispatched, so the buttons sit above the navigation bar (a 48 px inset gives a 48 px
        // margin); the insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(llTabMenuWrap, (view, insets) -> {
            int height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) llTabMenuWrap.getLayoutParams();
            mlp.bottomMargin = height;
            llTabMenuWrap.setLayoutParams(mlp);

            return insets;
        });

        // Bound to the main looper, so replies are handled on the UI thread and the views below
        // can be changed directly.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case WebManager.MSGID_DRIVE_GUIDE_COURSE: {
                        // A null result is treated as a network failure and only a toast is shown;
                        // a non-null result with no items leads to the empty panel.
                        WebManager.DriveCourseList v = mWeb.endDriveGuideCourses(msg);

                        if(v != null) {
                            if (v.mCourseItems.size() != 0) {
                                // Sorts by mType in descending order; "skill" compares greater
                                // than "road", so skill items come first, and because
                                // Collections.sort is stable, items of the same type keep the
                                // order of the reply.
                                Comparator<WebManager.DriveCourseList.CourseItem> comparator = new Comparator<WebManager.DriveCourseList.CourseItem>() {
                                    @Override
                                    public int compare(WebManager.DriveCourseList.CourseItem e1, WebManager.DriveCourseList.CourseItem e2) {
                                        return e2.mType.compareTo(e1.mType);
                                    }
                                };

                                // The reply is copied into the shared list and sorted there, so
                                // the adapter indexes the sorted order.
                                mCourseItems.clear();
                                mCourseItems.addAll(v.mCourseItems);
                                Collections.sort(mCourseItems, comparator);

                                mViewList.clear();

                                // 기능(skill) 구역 다음에 도로(road) 구역이 오도록 뷰 타입 목록 구성
                                boolean isAddSkillTitle = false;
                                // Despite its name, this flag is also set after any skill item,
                                // which tells the road branch that the skill section already
                                // exists and needs no empty placeholder.
                                boolean isAddRoadTitle = false;
                                boolean isAddBlank = false;
                                boolean isAddRoadItem = false;
                                // Trace: sorted [skill, skill, road] yields TITLE_SKILL,
                                // ITEM_SKILL, ITEM_SKILL, BLANK, TITLE_ROAD, ITEM_ROAD; [road,
                                // road] yields TITLE_SKILL, NO_ITEM, BLANK, TITLE_ROAD, ITEM_ROAD,
                                // ITEM_ROAD. Items whose type is neither value add no row.
                                for(int i = 0; i < mCourseItems.size(); i++){
                                    if(mCourseItems.get(i).mType.equals("skill")) {
                                        if(!isAddSkillTitle) {
                                            mViewList.add(VIEW_TYPE_TITLE_SKILL);
                                            isAddSkillTitle = true;
                                        }
                                        mViewList.add(VIEW_TYPE_ITEM_SKILL);

                                        // On the last skill item before the first road item, this
                                        // closes the skill section with a separator and opens the
                                        // road section, so the road branch later skips its own
                                        // header.
                                        if(i + 1 < mCourseItems.size() && mCourseItems.get(i + 1).mType.equals("road") && !isAddBlank) {
                                            mViewList.add(VIEW_TYPE_BLANK);
                                            mViewList.add(VIEW_TYPE_TITLE_ROAD);
                                            isAddRoadTitle = true;
                                            isAddBlank = true;
                                        } else {
                                            isAddRoadTitle = true;
                                        }
                                    } else if(mCourseItems.get(i).mType.equals("road")) {
                                        // No skill item came before this road item, so an empty
                                        // skill section (header plus placeholder) is emitted first
                                        // and both headers always appear.
                                        if(!isAddRoadTitle) {
                                            mViewList.add(VIEW_TYPE_TITLE_SKILL);
                                            mViewList.add(VIEW_TYPE_NO_ITEM);

                                            isAddRoadTitle = true;
                                        }

                                        if(!isAddBlank) {
                                            // Reached only for the first road item when no skill
                                            // item preceded it, so a separator is added between
                                            // the empty skill section and the road header.
                                            if(!isAddRoadItem)
                                                mViewList.add(VIEW_TYPE_BLANK);

                                            mViewList.add(VIEW_TYPE_TITLE_ROAD);
                                            isAddBlank = true;
                                        }

                                        mViewList.add(VIEW_TYPE_ITEM_ROAD);
                                        isAddRoadItem = true;
                                    }
                                }

                                // With no road items, for example only [skill], the list ends with
                                // an empty road section: TITLE_SKILL, ITEM_SKILL, TITLE_ROAD,
                                // NO_ITEM, without a separator.
                                if(!isAddRoadItem) {
                                    mViewList.add(VIEW_TYPE_TITLE_ROAD);
                                    mViewList.add(VIEW_TYPE_NO_ITEM);
                                }

                                // A full refresh is used because the whole row list was rebuilt
                                // rather than edited.
                                mCourseAdapter.notifyDataSetChanged();

                            } else {
                                mRvList.setVisibility(View.GONE);
                                mLlListEmpty.setVisibility(View.VISIBLE);

                                // mIsPartner is unboxed here, so setDraw must have set it before
                                // the reply arrives.
                                if(!mIsPartner) {
                                    mTvListEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_drive_test_center_title));
                                    mTvListEmptyMessage1.setText(getResources().getString(R.string.realtest_course_no_data_drive_test_center_message1));
                                    mTvListEmptyMessage2Head.setText(getResources().getString(R.string.realtest_course_no_data_drive_test_center_message2_head));
                                } else {
                                    if(mType.equals("exam_academy")) {
                                        mTvListEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_title));
                                        mTvListEmptyMessage1.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_message1));
                                        mTvListEmptyMessage2Head.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_message2_head));
                                    } else if(mType.equals("indoor_academy")) {
                                        mTvListEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_title));
                                        mTvListEmptyMessage1.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_message1));
                                        mTvListEmptyMessage2Head.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_message2_head));
                                    } else {
                                        mTvListEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_title));
                                        mTvListEmptyMessage1.setText(getResources().getString(R.string.realtest_course_no_data_message1));
                                        mTvListEmptyMessage2Head.setText(getResources().getString(R.string.realtest_course_no_data_message2_head));
                                    }
                                }

                                // The address is shown with a trailing space, and tapping it opens
                                // an email to that same address through Util.goEmail.
                                mTvListEmptyMessageEmail.setText(UserInfo.instance().getIxnevioEmail() + " ");
                                mTvListEmptyMessageEmail.setOnClickListener(v1 -> Util.goEmail(context, UserInfo.instance().getIxnevioEmail()));
                            }
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        }

                        // Every outcome (rows, empty panel or error toast) falls through to this
                        // check, so the spinner is closed in each case.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        break;
                    }
                }
            }
        }, ServerInfo.instance());

    }

    /**
     * Call once after construction and before start or the first measure, because it creates the
     * title bar those steps use; the exit button triggers back(), a null type leaves mType as "",
     * and non-partners lose the bottom menu.
     */
    public void setDraw(Boolean isPartner, String type) {
        mIsPartner = isPartner;

        if(!Util.isNull(type))
            mType = type;

        mTitleBar = new TitleBar(getContext());

        View v = mTitleBar.getButton(TitleBar.ID_EXIT);
        v.setOnClickListener(v1 -> back());

        mTitleBar.setVisibility(View.VISIBLE);
        addView(mTitleBar);

        if(!mIsPartner) {
            mLlBottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the title bar the full width at the fixed title_bar_height and the container the rest
     * of the height; for example, a 1920 px spec with a 168 px title bar leaves 1752 px for the
     * container.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        mTitleBar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(titleBarHeight, MeasureSpec.EXACTLY));
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height - titleBarHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Ignores the given bounds: the title bar goes at the top, and the container runs from the
     * title bar's bottom edge down to the Scene's display height, across the display width.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
        mContainer.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
    }

    /**
     * Back closes the screen by asking mApp to remove this popup.
     */
    @Override
    protected void onBack() {
        mApp.removePopup(this);
    }

    /**
     * The result arrives asynchronously in the handler built in the constructor; mTitleBar must
     * already exist, so setDraw comes first.
     */
    public void start(int academyId, String title, String phone, String recommendSavePath) {
        mAcademyId = academyId;
        mTitle = title;
        mPhone = phone;
        mRecommendSavePath = recommendSavePath;

        mTitleBar.setText(mTitle);

        pDialog.show();
        mWeb.beginDriveGuideCourses(mAcademyId);
    }

    /**
     * Detail opens the academy screen with the user's last known location; the call button first
     * checks that a phone number exists.
     */
    @Override
    public void onClick(View v) {
        if(v == mBtnDetail){
            mApp.showAcademy(mAcademyId, mTitle, UserInfo.instance().getLastLocation());
        } else if(v == mBtnCall) {
            // A null phone and the literal text "null" are both treated as no number and get a
            // short toast; otherwise Util.callAndSaveContact is used with the drive-guide call
            // type and the user's uuid.
            if(mPhone == null || mPhone.equals("null"))
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_phone), Toast.LENGTH_SHORT).show();
            else
                Util.callAndSaveContact(getContext(), ServerInfo.instance(), mPhone, mTitle, getResources().getString(R.string.call_type_drive_guide), UserInfo.instance().uuid());
        }
    }

    /**
     * Draws the rows described by mViewList; each row is an instance of one shared layout whose
     * sections are toggled by the row's kind.
     */
    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
        private Context context;

        private ArrayList<Integer> viewList;
        private ArrayList<WebManager.DriveCourseList.CourseItem> courseItems;

        /**
         * Keeps the caller's lists rather than copies, so changes the outer class makes are
         * visible on the next bind.
         */
        public CourseAdapter(Context context, ArrayList<Integer> viewList, ArrayList<WebManager.DriveCourseList.CourseItem> courseItems) {
            this.context = context;
            this.viewList = viewList;
            this.courseItems = courseItems;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored and getItemViewType is not overridden, so every row uses one
            // layout and one recycling pool.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_detail_course_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CourseAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            int viewType = viewList.get(position);

            // Holders are reused across row kinds, so every section is hidden and any pending
            // Glide load into the right image is cancelled first; without this, a section or late
            // image from an earlier binding could appear on this row.
            holder.llTitleWrap.setVisibility(View.GONE);
            holder.clItemWrap.setVisibility(View.GONE);
            holder.viewBlankLine.setVisibility(View.GONE);
            holder.llEmpty.setVisibility(View.GONE);
            Glide.with(context).clear(holder.ivCourseRight);

            if(viewType == VIEW_TYPE_TITLE_SKILL) {
                holder.llTitleWrap.setVisibility(View.VISIBLE);
                holder.ivTitle.setImageResource(R.drawable.realtest_course_skill);
                holder.tvTitle.setText(getResources().getString(R.string.realtest_course_skill_title));
            } else if(viewType == VIEW_TYPE_TITLE_ROAD) {
                holder.llTitleWrap.setVisibility(View.VISIBLE);
                holder.ivTitle.setImageResource(R.drawable.realtest_course_road);
                holder.tvTitle.setText(getResources().getString(R.string.realtest_course_road_title));
            }else if(viewType == VIEW_TYPE_ITEM_SKILL) {
                holder.clItemWrap.setVisibility(View.VISIBLE);

                // Relies on TITLE_SKILL at row 0, followed directly by the skill rows, and on
                // skill items being first in the sorted list: row 1 maps to item 0, row 2 to item
                // 1.
                final WebManager.DriveCourseList.CourseItem item = courseItems.get(position - 1);

                // A tap opens an AcademyDetailCourseView popup for this item, titled with the
                // academy title.
                holder.clItemWrap.setOnClickListener(v -> {
                    AcademyDetailCourseView view = new AcademyDetailCourseView(context);
                    view.start(mTitle, item);
                    mApp.showPopup(view);
                });

                holder.tvItemTitle.setText(item.mTitle);

                // The two-image layout is used only when the item has an image path and also a
                // video (a URL or a YouTube id); otherwise only the right image is shown.
                if(Util.isNull(item.mImageSavePath) || (Util.isNull(item.mVideoUrl) && Util.isNull(item.mYoutubeVideoId))) {
                    holder.ivCourseLeft.setVisibility(View.GONE);

                    holder.ivCourseRightPlay.setVisibility(View.GONE);

                    // An image but no video: the right image becomes a static thumbnail, using the
                    // second drawable when the title contains the checked word.
                    if(!Util.isNull(item.mImageSavePath)) {
                        holder.ivCourseRight.setImageResource(R.drawable.drive_guide_skill_thumb1);

                        if(!item.mTitle.contains("대형"))
                            holder.ivCourseRight.setImageResource(R.drawable.drive_guide_skill_thumb1);
                        else
                            holder.ivCourseRight.setImageResource(R.drawable.drive_guide_skill_thumb2);
                    } else {
                        // No image path: the play overlay is shown and the thumbnail is loaded
                        // through Glide with a gray fallback on failure, or a default video
                        // drawable is used when there is no thumbnail path.
                        holder.ivCourseRightPlay.setVisibility(View.VISIBLE);

                        if(!Util.isNull(item.mThumbSavePath)) {
                            Drawable error = context.getResources().getDrawable(R.drawable.default_academy_gray);
                            Glide.with(context).asBitmap().load(item.mThumbSavePath).error(error).into(holder.ivCourseRight);
                        } else {
                            holder.ivCourseRight.setImageResource(R.drawable.realtest_road_video);
                        }
                    }
                } else {
                    // Both an image and a video: the left side shows the static thumbnail and the
                    // right side shows the video thumbnail with the play overlay.
                    holder.ivCourseLeft.setVisibility(View.VISIBLE);
                    if(!item.mTitle.contains("대형"))
                        holder.ivCourseLeft.setImageResource(R.drawable.drive_guide_skill_thumb1);
                    else
                        holder.ivCourseLeft.setImageResource(R.drawable.drive_guide_skill_thumb2);
                    holder.ivCourseRight.setVisibility(View.VISIBLE);
                    holder.ivCourseRightPlay.setVisibility(View.VISIBLE);
                    if(!Util.isNull(item.mThumbSavePath)) {
                        Drawable error = context.getResources().getDrawable(R.drawable.default_academy_gray);
                        Glide.with(context).asBitmap().load(item.mThumbSavePath).error(error).into(holder.ivCourseRight);
                    } else
                        holder.ivCourseRight.setImageResource(R.drawable.realtest_skill_image);
                }
            } else if(viewType == VIEW_TYPE_ITEM_ROAD) {
                holder.clItemWrap.setVisibility(View.VISIBLE);

                // Counting the road rows above this one gives its rank among road rows, and the
                // loop below picks the road item with that rank; for rows [TS, IS, IS, B, TR, IR,
                // IR] over items [skill, skill, road, road], row 6 has cnt 1 and maps to item
                // index 3.
                int cnt = 0;
                for(int i = 0; i < position; i++){
                    if(viewList.get(i) == VIEW_TYPE_ITEM_ROAD) cnt++;
                }

                int index = 0;
                int cur = 0;
                for(int i = 0; i < courseItems.size(); i++) {
                    if(courseItems.get(i).mType.equals("road")) {
                        if(cnt == cur) {
                            index = i;
                            break;
                        }

                        cur++;
                    }
                }

                WebManager.DriveCourseList.CourseItem item = courseItems.get(index);

                holder.clItemWrap.setOnClickListener(v -> {
                    AcademyDetailCourseView view = new AcademyDetailCourseView(context);
                    view.start(mTitle, item);
                    mApp.showPopup(view);
                });

                holder.tvItemTitle.setText(item.mTitle);

                // Same rules as for skill rows, except that road rows always use the single road
                // thumbnail whatever the title.
                if(Util.isNull(item.mImageSavePath) || (Util.isNull(item.mVideoUrl) && Util.isNull(item.mYoutubeVideoId))) {
                    holder.ivCourseLeft.setVisibility(View.GONE);
                    holder.ivCourseRightPlay.setVisibility(View.GONE);

                    if(!Util.isNull(item.mImageSavePath))
                        holder.ivCourseRight.setImageResource(R.drawable.drive_guide_road_thumb);
                    else {
                        holder.ivCourseRightPlay.setVisibility(View.VISIBLE);

                        if(!Util.isNull(item.mThumbSavePath)) {
                            Drawable error = context.getResources().getDrawable(R.drawable.default_academy_gray);
                            Glide.with(context).asBitmap().load(item.mThumbSavePath).error(error).into(holder.ivCourseRight);
                        } else {
                            holder.ivCourseRight.setImageResource(R.drawable.realtest_road_video);
                        }
                    }
                } else {
                    holder.ivCourseLeft.setVisibility(View.VISIBLE);
                    holder.ivCourseLeft.setImageResource(R.drawable.drive_guide_road_thumb);
                    holder.ivCourseRight.setVisibility(View.VISIBLE);
                    holder.ivCourseRightPlay.setVisibility(View.VISIBLE);
                    if(!Util.isNull(item.mThumbSavePath)) {
                        Drawable error = context.getResources().getDrawable(R.drawable.default_academy_gray);
                        Glide.with(context).asBitmap().load(item.mThumbSavePath).error(error).into(holder.ivCourseRight);
                    } else {
                        holder.ivCourseRight.setImageResource(R.drawable.realtest_road_video);
                    }
                }
            } else if(viewType == VIEW_TYPE_BLANK) {
                // A separator row drawn between the skill section and the road section.
                holder.viewBlankLine.setVisibility(View.VISIBLE);
            } else if(viewType == VIEW_TYPE_NO_ITEM) {
                // The placeholder text follows the same partner and type rules as the whole-list
                // empty panel, but it has no first message line.
                holder.llEmpty.setVisibility(View.VISIBLE);

                if(mIsPartner) {
                    if(mType.equals("exam_academy")) {
                        holder.tvEmptyTitle.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_exam_academy_title));
                        holder.tvEmptyMessageHead.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_exam_academy_message2_head));
                    } else if(mType.equals("indoor_academy")) {
                        holder.tvEmptyTitle.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_indoor_academy_title));
                        holder.tvEmptyMessageHead.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_indoor_academy_message2_head));
                    } else {
                        holder.tvEmptyTitle.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_title));
                        holder.tvEmptyMessageHead.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_message2_head));
                    }
                } else {
                    holder.tvEmptyTitle.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_drive_test_center_title));
                    holder.tvEmptyMessageHead.setText(DriveGuideCoursePopupRenewal.this.getResources().getString(R.string.realtest_course_no_data_drive_test_center_message2_head));
                }

                holder.tvEmptyMessageEmail.setText(UserInfo.instance().getIxnevioEmail() + " ");
                holder.tvEmptyMessageEmail.setOnClickListener(v -> Util.goEmail(context, UserInfo.instance().getIxnevioEmail()));
            }
        }

        /**
         * Counts every row, including headers, separators and placeholders, not only course items.
         */
        @Override
        public int getItemCount() {
            return viewList.size();
        }

        /**
         * Caches the views of the shared row layout; all four sections start hidden, so a holder
         * shows nothing until onBindViewHolder turns one on.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayoutCompat llTitleWrap;
            AppCompatImageView ivTitle;
            AppCompatTextView tvTitle;
            ConstraintLayout clItemWrap;
            AppCompatTextView tvItemTitle;
            AppCompatImageView ivCourseLeft;
            CardView cvCourseRight;
            AppCompatImageView ivCourseRight;
            AppCompatImageView ivCourseRightPlay;
            View viewBlankLine;
            LinearLayoutCompat llEmpty;
            AppCompatTextView tvEmptyTitle;
            AppCompatTextView tvEmptyMessageHead;
            AppCompatTextView tvEmptyMessageEmail;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                llTitleWrap = itemView.findViewById(R.id.ll_title_wrap);
                ivTitle = itemView.findViewById(R.id.iv_title);
                tvTitle = itemView.findViewById(R.id.tv_title);

                clItemWrap = itemView.findViewById(R.id.cl_item_wrap);
                tvItemTitle = itemView.findViewById(R.id.tv_item_title);
                ivCourseLeft = itemView.findViewById(R.id.iv_course_left);
                cvCourseRight = itemView.findViewById(R.id.cv_course_right);
                ivCourseRight = itemView.findViewById(R.id.iv_course_right);
                ivCourseRightPlay = itemView.findViewById(R.id.iv_course_right_play);

                viewBlankLine = itemView.findViewById(R.id.view_blank_line);

                llEmpty = itemView.findViewById(R.id.ll_empty);
                tvEmptyTitle = itemView.findViewById(R.id.tv_empty_title);
                tvEmptyMessageHead = itemView.findViewById(R.id.tv_empty_message_head);
                tvEmptyMessageEmail = itemView.findViewById(R.id.tv_empty_message_email);

                llTitleWrap.setVisibility(View.GONE);
                clItemWrap.setVisibility(View.GONE);
                viewBlankLine.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
            }
        }
    }
}
