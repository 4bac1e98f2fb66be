/*
 * Displays one academy's test courses as a scrolling list with a skill section and a road section,
 * or an email-contact notice when the academy has no courses. start stores the academy, shows a
 * spinner and asks WebManager for the academy's courses. The reply arrives on a main-looper
 * Handler, which sorts the items, rebuilds a parallel list of row types and refreshes
 * CourseAdapter. The adapter holds both lists by reference and uses one row layout for every row,
 * showing only the part that the row's type selects. Tapping a course row opens a detail popup,
 * and the call button dials the academy.
 */
package com.ixnevio.driverlicense300;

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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sized to the space left below the title bar and tab bar. mAcademy must be set through start with
 * a non-null academy before a reply, a click or a bind reads it.
 */
class AcademyDetailCourse extends Scene implements View.OnClickListener {
    /**
     * Row type codes stored in mViewList; the adapter reads one per position to pick which part of
     * the shared row layout to show.
     */
    private static final int VIEW_TYPE_TITLE_SKILL = 0;
    private static final int VIEW_TYPE_TITLE_ROAD = 1;
    private static final int VIEW_TYPE_ITEM_SKILL = 2;
    private static final int VIEW_TYPE_ITEM_ROAD = 3;
    private static final int VIEW_TYPE_BLANK = 4;
    private static final int VIEW_TYPE_NO_ITEM = 5;

    private final ProgressDialog pDialog;
    private final WebManager mWeb;
    /**
     * Set by setOnTabChangeListener and may stay null, so its one use is null-checked.
     */
    private AcademyDetailTabSceneRenewal.OnEventListener mOnEventListener;

    private final ConstraintLayout mContainer;

    private final RecyclerView mRvList;
    private final LinearLayoutCompat mLlListEmpty;
    private final AppCompatTextView mTvListEmptyTitle;
    private final AppCompatTextView mTvListEmptyMessage1;
    private final AppCompatTextView mTvListEmptyMessage2Head;
    private final AppCompatTextView mTvListEmptyMessageEmail;
    private final LinearLayoutCompat mLlTabMenuWrap;
    private final AppCompatButton mBtnDetail;
    private final AppCompatButton mBtnCall;
    private final CourseAdapter mCourseAdapter;

    private WebManager.Academy.AcademyItem mAcademy = null;
    /**
     * One VIEW_TYPE_* code per visible row; its size is the adapter's item count, which includes
     * title, blank and no-item rows as well as course rows.
     */
    private final ArrayList<Integer> mViewList = new ArrayList<>();
    /**
     * Course items sorted by type in descending order; the adapter holds this same list object, so
     * the Handler refills it in place and then notifies the adapter.
     */
    private final ArrayList<WebManager.DriveCourseList.CourseItem> mCourseItems = new ArrayList<>();

    /**
     * Inflates the layout into this scene, wires the list and buttons, and creates the dialog and
     * WebManager; nothing is requested until start is called.
     */
    public AcademyDetailCourse(Context context) {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        mContainer = (ConstraintLayout) mInflater.inflate(R.layout.fragment_realtest_detail_course, this, false);
        addView(mContainer);

        mRvList = mContainer.findViewById(R.id.rv_list);
        mLlListEmpty = mContainer.findViewById(R.id.ll_list_empty);
        mTvListEmptyTitle = mContainer.findViewById(R.id.tv_list_empty_title);
        mTvListEmptyMessage1 = mContainer.findViewById(R.id.tv_list_empty_message1);
        mTvListEmptyMessage2Head = mContainer.findViewById(R.id.tv_list_empty_message2_head);
        mTvListEmptyMessageEmail = mContainer.findViewById(R.id.tv_list_empty_message_email);
        mLlTabMenuWrap = mContainer.findViewById(R.id.ll_tab_menu_wrap);
        mBtnDetail = mContainer.findViewById(R.id.btn_detail);
        mBtnCall = mContainer.findViewById(R.id.btn_call);

        // The tab menu in this layout is hidden for this scene.
        mLlTabMenuWrap.setVisibility(GONE);

        // Created before any data arrives, so the list shows zero rows until the first reply fills
        // mViewList.
        mCourseAdapter = new CourseAdapter(context, mViewList, mCourseItems);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mCourseAdapter);

        mBtnDetail.setOnClickListener(this);
        mBtnCall.setOnClickListener(this);

        // 다이얼로그
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

        ServerInfo serverInfo = ServerInfo.instance();
        // Replies are delivered on the main looper, so the Handler can update views directly; mWeb
        // is read inside handleMessage, which can only run after this assignment has completed.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only the course-list reply is handled; any other message id is ignored and
                // leaves the dialog as it is.
                if(msg.what == WebManager.MSGID_DRIVE_GUIDE_COURSE) {
                    WebManager.DriveCourseList course = mWeb.endDriveGuideCourses(msg);
                    if (course != null) {
                        // A non-null reply with items fills the list; a non-null reply with no
                        // items shows the full-screen notice instead.
                        if (course.mCourseItems.size() != 0) {
                            // Sorts by type string in descending order, so of the two types used
                            // below every "skill" item comes before every "road" item, because "s"
                            // sorts after "r".
                            Comparator<WebManager.DriveCourseList.CourseItem> list = (o1, o2) -> {
                                return o2.mType.compareTo(o1.mType);
                            };

                            mCourseItems.clear();
                            mCourseItems.addAll(course.mCourseItems);
                            Collections.sort(mCourseItems, list);

                            // Rebuilds the rows in one pass; the flags make each title, the
                            // separator and each placeholder appear at most once. Example: sorted
                            // types skill, skill, road give TITLE_SKILL, ITEM_SKILL, ITEM_SKILL,
                            // BLANK, TITLE_ROAD, ITEM_ROAD. Items of any other type add no rows.
                            mViewList.clear();
                            boolean skill_title = false;
                            boolean skill = false;
                            boolean road = false;
                            boolean road_title = false;
                            for(int i=0; i<mCourseItems.size(); i++) {
                                if (mCourseItems.get(i).mType.equals("skill")) {
                                    if (!skill_title) {
                                        mViewList.add(VIEW_TYPE_TITLE_SKILL);
                                        skill_title = true;
                                    }

                                    mViewList.add(VIEW_TYPE_ITEM_SKILL);

                                    // When a skill item is directly followed by a road item, the
                                    // separator and road title are added here, so the road branch
                                    // finds road_title already set and adds only the item row.
                                    if (i + 1 < mCourseItems.size() && mCourseItems.get(i + 1).mType.equals("road")) {
                                        if(!road_title) {
                                            mViewList.add(VIEW_TYPE_BLANK);
                                            mViewList.add(VIEW_TYPE_TITLE_ROAD);
                                            road_title = true;
                                        }
                                    }
                                    skill = true;
                                } else if (mCourseItems.get(i).mType.equals("road")) {
                                    // No skill item came first, so the skill section gets its
                                    // title and a placeholder. Example: only road items give
                                    // TITLE_SKILL, NO_ITEM, BLANK, TITLE_ROAD, ITEM_ROAD and one
                                    // more ITEM_ROAD per further road item.
                                    if(!skill) {
                                        mViewList.add(VIEW_TYPE_TITLE_SKILL);
                                        mViewList.add(VIEW_TYPE_NO_ITEM);
                                        skill = true;
                                    }

                                    if(!road_title) {
                                        if (!road) {
                                            mViewList.add(VIEW_TYPE_BLANK);
                                        }

                                        mViewList.add(VIEW_TYPE_TITLE_ROAD);
                                        road_title = true;
                                    }

                                    mViewList.add(VIEW_TYPE_ITEM_ROAD);
                                    road = true;
                                }
                            }

                            // No road item was seen, so a road title and placeholder end the list,
                            // with no separator before them; only skill items give TITLE_SKILL,
                            // ITEM_SKILL..., TITLE_ROAD, NO_ITEM.
                            if(!road){
                                mViewList.add(VIEW_TYPE_TITLE_ROAD);
                                mViewList.add(VIEW_TYPE_NO_ITEM);
                            }

                            // Full refresh, since any row position may have changed.
                            mCourseAdapter.notifyDataSetChanged();
                        } else {
                            // An empty reply hides the list and shows the notice; its texts depend
                            // on the academy type, with a general set for any type other than the
                            // two named here.
                            mRvList.setVisibility(GONE);
                            mLlListEmpty.setVisibility(VISIBLE);

                            if(mAcademy.mType.equals("exam_academy")) {
                                mTvListEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_title));
                                mTvListEmptyMessage1.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_message1));
                                mTvListEmptyMessage2Head.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_message2_head));
                            } else if(mAcademy.mType.equals("indoor_academy")) {
                                mTvListEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_title));
                                mTvListEmptyMessage1.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_message1));
                                mTvListEmptyMessage2Head.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_message2_head));
                            } else {
                                mTvListEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_title));
                                mTvListEmptyMessage1.setText(getResources().getString(R.string.realtest_course_no_data_message1));
                                mTvListEmptyMessage2Head.setText(getResources().getString(R.string.realtest_course_no_data_message2_head));
                            }

                            // The address is shown with a trailing space, and tapping it opens an
                            // email to that same address through Util.goEmail.
                            mTvListEmptyMessageEmail.setText(UserInfo.instance().getIxnevioEmail() + " ");
                            mTvListEmptyMessageEmail.setOnClickListener(v -> {
                                Util.goEmail(context, UserInfo.instance().getIxnevioEmail());
                            });
                        }
                    } else {
                        // A null reply is treated as a failed request.
                        Toast.makeText(getContext(), getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    }

                    // A failed reply is also reported to the listener with the fixed code passed
                    // here; a successful but empty reply is not reported.
                    if (course == null) {
                        if(mOnEventListener != null) {
                            mOnEventListener.onLoadFail(3002);
                        }
                    }

                    // Dismissed on every path of this reply, so the spinner does not stay up after
                    // success, an empty result or a failure.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }
        }, serverInfo);
    }

    /**
     * Stores the listener that receives course-load failures; passing null stops those reports.
     */
    public void setOnTabChangeListener(AcademyDetailTabSceneRenewal.OnEventListener listener) {
        this.mOnEventListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the call button has a branch here; the phone number and title come from mAcademy,
        // so start must have been given a non-null academy first.
        if(view == mBtnCall) {
            Util.callAndSaveContact(getContext(),
                    ServerInfo.instance(),
                    mAcademy.mPhone,
                    mAcademy.mTitle,
                    getResources().getString(R.string.call_type_academy_detail_basic),
                    UserInfo.instance().uuid());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After super, the container is measured exactly at the full width and at the height left
        // after the title bar and tab bar. Example: a height of 1920 with bars of 150 and 120
        // gives 1650.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int title_bar_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tab_bar_height = getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - title_bar_height - tab_bar_height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int title_bar_height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tab_bar_height = getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);

        // Places the container at the top-left using the display size instead of the given bounds,
        // with the same bar heights subtracted as in onMeasure.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight() - title_bar_height - tab_bar_height);
    }

    @Override
    protected void onBack() {
        // Back closes this scene by removing it as a popup through MainActivity.pApp.
        MainActivity.pApp.removePopup(this);
    }

    /**
     * These lifecycle overrides only forward to Scene.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Records the academy, then shows the spinner and requests its courses by id. A null academy
     * is still stored but returns early, so no dialog, request or list update follows.
     */
    public void start(WebManager.Academy.AcademyItem academy) {
        this.mAcademy = academy;

        if(mAcademy == null) {
            return;
        }

        pDialog.show();

        mWeb.beginDriveGuideCourses(this.mAcademy.mId);
    }

    /**
     * Binds one row per mViewList entry; course rows look up their item in the shared courseItems
     * list.
     */
    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
        private Context context;
        private ArrayList<Integer> viewList;
        private ArrayList<WebManager.DriveCourseList.CourseItem> courseItems;

        public CourseAdapter(Context context, ArrayList<Integer> viewList, ArrayList<WebManager.DriveCourseList.CourseItem> courseItems) {
            this.context = context;
            this.viewList = viewList;
            this.courseItems = courseItems;
        }

        @Override
        public CourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row type inflates the same layout; getItemViewType is not overridden, so any
            // holder can be rebound to any row type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.realtest_detail_course_item, parent, false);
            CourseAdapter.ViewHolder viewHolder = new CourseAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CourseAdapter.ViewHolder holder, int position) {
            int view_type = viewList.get(position);

            // A reused holder may still show another type's part, so every part is hidden and any
            // Glide load on the right thumbnail is cleared before this row's own part is shown.
            holder.llTitleWrap.setVisibility(View.GONE);
            holder.clItemWrap.setVisibility(View.GONE);
            holder.viewBlankLine.setVisibility(View.GONE);
            holder.llEmpty.setVisibility(View.GONE);
            Glide.with(context).clear(holder.ivCourseRight);

            if(view_type == VIEW_TYPE_TITLE_SKILL) {
                holder.llTitleWrap.setVisibility(View.VISIBLE);
                holder.ivTitle.setImageResource(R.drawable.realtest_course_skill);
                holder.tvTitle.setText(getResources().getString(R.string.realtest_course_skill_title));
            } else if(view_type == VIEW_TYPE_TITLE_ROAD) {
                holder.llTitleWrap.setVisibility(View.VISIBLE);
                holder.ivTitle.setImageResource(R.drawable.realtest_course_road);
                holder.tvTitle.setText(getResources().getString(R.string.realtest_course_road_title));
            } else if(view_type == VIEW_TYPE_ITEM_SKILL) {
                holder.clItemWrap.setVisibility(View.VISIBLE);

                // Relies on the rows the Handler builds: one TITLE_SKILL row, then the skill items
                // in sorted order, so row p maps to courseItems index p-1 (row 1 gives item 0).
                WebManager.DriveCourseList.CourseItem item = courseItems.get(position - 1);

                // item is captured for this bind, so the popup opens the course this row shows,
                // titled with the academy's name.
                holder.clItemWrap.setOnClickListener(v -> {
                    AcademyDetailCourseView popup = new AcademyDetailCourseView(context);
                    popup.start(mAcademy.mTitle, item);
                    MainActivity.pApp.showPopup(popup);
                });

                holder.tvItemTitle.setText(item.mTitle);

                // An item with both an image and a video shows a left thumbnail picked by a word
                // in its title, plus a right thumbnail with a play icon; any other item gets a
                // single right image.
                if(!Util.isNull(item.mImageSavePath) && (!Util.isNull(item.mVideoUrl) || !Util.isNull(item.mYoutubeVideoId))) {
                    holder.ivCourseLeft.setVisibility(View.VISIBLE);
                    if (!item.mTitle.contains("대형")) {
                        holder.ivCourseLeft.setImageResource(R.drawable.drive_guide_skill_thumb1);
                    } else {
                        holder.ivCourseLeft.setImageResource(R.drawable.drive_guide_skill_thumb2);
                    }

                    holder.ivCourseRight.setVisibility(View.VISIBLE);
                    holder.ivCourseRightPlay.setVisibility(View.VISIBLE);
                    if (!Util.isNull(item.mThumbSavePath)) {
                        Drawable errorDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);
                        // Loads the saved thumbnail path as a bitmap; if loading fails, Glide
                        // shows the gray default image instead.
                        Glide.with(context).asBitmap().load(item.mThumbSavePath).error(errorDrawable).into(holder.ivCourseRight);
                    } else {
                        holder.ivCourseRight.setImageResource(R.drawable.realtest_skill_image);
                    }
                } else {
                    holder.ivCourseLeft.setVisibility(View.GONE);
                    holder.ivCourseRightPlay.setVisibility(View.GONE);

                    if(!Util.isNull(item.mImageSavePath)) {
                        // thumb1 is set first and then replaced by the title check below, so the
                        // final image follows the same title rule as the left thumbnail above.
                        holder.ivCourseRight.setImageResource(R.drawable.drive_guide_skill_thumb1);

                        if (!item.mTitle.contains("대형")) {
                            holder.ivCourseRight.setImageResource(R.drawable.drive_guide_skill_thumb1);
                        } else {
                            holder.ivCourseRight.setImageResource(R.drawable.drive_guide_skill_thumb2);
                        }
                    } else {
                        // An item with no image is shown as a video, with the play icon over a
                        // downloaded thumbnail or the default video image.
                        holder.ivCourseRightPlay.setVisibility(View.VISIBLE);
                        if (!Util.isNull(item.mThumbSavePath)) {
                            Drawable errorDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);
                            Glide.with(context).asBitmap().load(item.mThumbSavePath).error(errorDrawable).into(holder.ivCourseRight);
                        } else {
                            holder.ivCourseRight.setImageResource(R.drawable.realtest_road_video);
                        }
                    }
                }
            } else if(view_type == VIEW_TYPE_ITEM_ROAD) {
                holder.clItemWrap.setVisibility(View.VISIBLE);

                // road_index counts the ITEM_ROAD rows above this one, giving this row's 0-based
                // rank among road rows; the next loop walks courseItems to the road item of that
                // rank. Example: rows TITLE_SKILL, ITEM_SKILL, BLANK, TITLE_ROAD, ITEM_ROAD,
                // ITEM_ROAD give position 5 a road_index of 1, the second road item.
                int road_index = 0;
                int real_index = 0;
                int item_index = 0;

                for(int i=0; i<position; i++) {
                    if(viewList.get(i) == VIEW_TYPE_ITEM_ROAD) {
                        road_index++;
                    }
                }

                // find the course item of the road_index-th road entry; falls back to the first item
                for(int i=0; i<courseItems.size(); i++) {
                    if (courseItems.get(i).mType.equals("road")) {
                        if (road_index == real_index) {
                            item_index = i;
                            break;
                        } else {
                            real_index++;
                        }
                    }
                }

                WebManager.DriveCourseList.CourseItem item = courseItems.get(item_index);

                holder.clItemWrap.setOnClickListener(v -> {
                    AcademyDetailCourseView popup = new AcademyDetailCourseView(context);
                    popup.start(mAcademy.mTitle, item);
                    MainActivity.pApp.showPopup(popup);
                });

                holder.tvItemTitle.setText(item.mTitle);

                // Same image rules as skill rows, except that one fixed road thumbnail replaces
                // the title-based choice.
                if(!Util.isNull(item.mImageSavePath) && (!Util.isNull(item.mVideoUrl) || !Util.isNull(item.mYoutubeVideoId))) {
                    holder.ivCourseLeft.setVisibility(View.VISIBLE);
                    holder.ivCourseLeft.setImageResource(R.drawable.drive_guide_road_thumb);

                    holder.ivCourseRight.setVisibility(View.VISIBLE);
                    holder.ivCourseRightPlay.setVisibility(View.VISIBLE);
                    if (!Util.isNull(item.mThumbSavePath)) {
                        Drawable errorDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);
                        Glide.with(context).asBitmap().load(item.mThumbSavePath).error(errorDrawable).into(holder.ivCourseRight);
                    } else {
                        holder.ivCourseRight.setImageResource(R.drawable.realtest_road_video);
                    }
                } else {
                    holder.ivCourseLeft.setVisibility(View.GONE);
                    holder.ivCourseRightPlay.setVisibility(View.GONE);

                    if(!Util.isNull(item.mImageSavePath)) {
                        holder.ivCourseRight.setImageResource(R.drawable.drive_guide_road_thumb);
                    } else {
                        holder.ivCourseRightPlay.setVisibility(View.VISIBLE);
                        if (!Util.isNull(item.mThumbSavePath)) {
                            Drawable errorDrawable = context.getResources().getDrawable(R.drawable.default_academy_gray);
                            Glide.with(context).asBitmap().load(item.mThumbSavePath).error(errorDrawable).into(holder.ivCourseRight);
                        } else {
                            holder.ivCourseRight.setImageResource(R.drawable.realtest_road_video);
                        }
                    }
                }
            } else if(view_type == VIEW_TYPE_BLANK) {
                // Separator row between the skill section and the road section.
                holder.viewBlankLine.setVisibility(View.VISIBLE);
            } else if(view_type == VIEW_TYPE_NO_ITEM) {
                // Placeholder for a section with no items; its texts follow the academy type as
                // the Handler's empty notice does, but without the first message line.
                holder.llEmpty.setVisibility(View.VISIBLE);

                if(mAcademy.mType.equals("exam_academy")) {
                    holder.tvEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_title));
                    holder.tvEmptyMessageHead.setText(getResources().getString(R.string.realtest_course_no_data_exam_academy_message2_head));
                } else if(mAcademy.mType.equals("indoor_academy")) {
                    holder.tvEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_title));
                    holder.tvEmptyMessageHead.setText(getResources().getString(R.string.realtest_course_no_data_indoor_academy_message2_head));
                } else {
                    holder.tvEmptyTitle.setText(getResources().getString(R.string.realtest_course_no_data_title));
                    holder.tvEmptyMessageHead.setText(getResources().getString(R.string.realtest_course_no_data_message2_head));
                }

                holder.tvEmptyMessageEmail.setText(UserInfo.instance().getIxnevioEmail() + " ");
                holder.tvEmptyMessageEmail.setOnClickListener(v -> {
                    Util.goEmail(context, UserInfo.instance().getIxnevioEmail());
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts rows in mViewList, including title, blank and placeholder rows, not the
            // number of course items.
            return viewList.size();
        }

        /**
         * Holds every part of the shared row layout; a bind shows only the part that matches the
         * row type.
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

            public ViewHolder(View view) {
                super(view);

                llTitleWrap = view.findViewById(R.id.ll_title_wrap);
                ivTitle = view.findViewById(R.id.iv_title);
                tvTitle = view.findViewById(R.id.tv_title);
                clItemWrap = view.findViewById(R.id.cl_item_wrap);
                tvItemTitle = view.findViewById(R.id.tv_item_title);
                ivCourseLeft = view.findViewById(R.id.iv_course_left);
                cvCourseRight = view.findViewById(R.id.cv_course_right);
                ivCourseRight = view.findViewById(R.id.iv_course_right);
                ivCourseRightPlay = view.findViewById(R.id.iv_course_right_play);
                viewBlankLine = view.findViewById(R.id.view_blank_line);
                llEmpty = view.findViewById(R.id.ll_empty);
                tvEmptyTitle = view.findViewById(R.id.tv_empty_title);
                tvEmptyMessageHead = view.findViewById(R.id.tv_empty_message_head);
                tvEmptyMessageEmail = view.findViewById(R.id.tv_empty_message_email);

                // Starts with all parts hidden; onBindViewHolder hides them again on every bind
                // before showing one.
                llTitleWrap.setVisibility(View.GONE);
                clItemWrap.setVisibility(View.GONE);
                viewBlankLine.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
            }
        }
    }
}
