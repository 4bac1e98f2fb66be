/*
 * Loads the drive-guide courses for one license and fills this scroll view's parent linear layout
 * with them. `start` clears the layout, shows a spinner dialog and begins the request through
 * `WebManager`. The answer comes back as a message on a main-looper `Handler`, which reads it with
 * `endDriveGuideCourses`. It then shows one of three things: a toast on failure, an empty-state
 * block (image, message and tappable email row), or one `CourseItemRelativeLayout` per course.
 * Tapping a row hands its course item to the listener set through `setOnItemClickListener`.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Its content lives in the layout returned by `getParentLinearLayout()`, which is emptied and
 * rebuilt on each load.
 */
class AcademyDetailDriveScrollView extends AcademyDetailScrollView {
    public interface OnItemClickListener {
        void onItemClick(WebManager.DriveCourseList.CourseItem item);
    }

    /**
     * Created once in the constructor, shown by `start` and dismissed by the handler when the
     * course message arrives.
     */
    private final ProgressDialog pDialog;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Delivers its results to the handler built in the constructor, so view building happens on
     * the main thread.
     */
    private final WebManager mWeb;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Called from each row's `performClick`; with no listener set, a tap only runs the row's own
     * click handling.
     */
    private void itemClick(WebManager.DriveCourseList.CourseItem item) {
        if(mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(item);
    }

    @Override
    String analyticsDescription() {
        // Joins the academy-detail view type and the second menu label with an underscore.
        return getResources().getString(R.string.view_type_academy_detail) + "_" + getResources().getString(R.string.academy_detail_menu2);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Scrolls back to the top each time the view becomes visible, so a reopened tab never
        // keeps an old scroll position.
        if (visibility == View.VISIBLE) {
            scrollTo(0, 0);
        }
    }

    public void start(int licenseId) {
        // Old rows or empty-state views are removed first, so repeated calls don't stack lists;
        // the view stays empty until the reply arrives.
        getParentLinearLayout().removeAllViews();

        pDialog.show();
        mWeb.beginDriveGuideCourses(licenseId);
    }

    public AcademyDetailDriveScrollView(Context context) {
        super(context);

        // The themed wrapper gives the dialog the light device-default look whatever theme the
        // parent context has.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getParentContext(),
                android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

        // Bound to the main looper, so `handleMessage` may add views directly even though the
        // request itself finishes elsewhere.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other id are ignored and leave the dialog as it is.
                if (msg.what == WebManager.MSGID_DRIVE_GUIDE_COURSE) {
                    WebManager.DriveCourseList result = mWeb.endDriveGuideCourses(msg);
                    // On a null result only a toast appears; the layout stays empty because
                    // `start` already cleared it.
                    if (result == null) {
                        Toast.makeText(getParentContext(),
                                getParentContext().getResources()
                                        .getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    }
                    else {
                        final int RESULT_SIZE = result.mCourseItems.size();
                        if (RESULT_SIZE == 0) {
                            ImageView image = new ImageView(getParentContext());
                            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            image.setAdjustViewBounds(true);
                            image.setImageResource(R.drawable.academy_detail_drive_no_data);
                            getParentLinearLayout().addView(image, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                            // The image width is the smaller of the display width and the
                            // max-width dimension. For example, a 1080 px display and a 600 px
                            // limit give 600 px, and the height becomes 600 * 264 / 800 = 198 px,
                            // using integer division.
                            final int MAX_SIZE = Math.min(
                                        Util.getDisplayWidth((Activity)context),
                                        getParentContext().getResources()
                                            .getDimensionPixelSize(R.dimen.drive_guide_no_data_max_width));
                            // The params cast works because `addView` above installed
                            // `LinearLayout.LayoutParams`; this must run after that call.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                            layoutParams.width = MAX_SIZE;
                            layoutParams.height = MAX_SIZE * 264 / 800;
                            layoutParams.topMargin = getParentContext().getResources()
                                    .getDimensionPixelSize(R.dimen.drive_guide_no_data_tb_margin);
                            layoutParams.bottomMargin = getParentContext().getResources()
                                    .getDimensionPixelSize(R.dimen.tb_basic_margin);
                            layoutParams.gravity = Gravity.CENTER;
                            image.setLayoutParams(layoutParams);

                            final int TEXT_SIZE = getParentContext().getResources()
                                    .getDimensionPixelSize(R.dimen.basic_small_text_size);
                            final int MARGIN = getParentContext().getResources()
                                    .getDimensionPixelSize(R.dimen.drive_guide_no_data_lr_margin);

                            TextView text1 = ViewUtils.createTextView(getParentContext(),
                                    Styles.DefaultFace, Typeface.NORMAL, TEXT_SIZE, -7105645);
                            text1.setText(Util.fromHtml(getParentContext().getResources()
                                    .getString(R.string.drive_no_data_msg1)));
                            text1.setGravity(Gravity.CENTER);
                            text1.setLineSpacing(0.0f, 1.2f);
                            text1.setPadding(MARGIN, 0, MARGIN, 0);
                            getParentLinearLayout().addView(text1, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                            // A horizontal, centered row so the email address and the second
                            // message read as one line under the first message.
                            LinearLayout row = new LinearLayout(getParentContext());
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            row.setGravity(Gravity.CENTER);
                            row.setPadding(MARGIN, 0, MARGIN, 0);
                            getParentLinearLayout().addView(row);

                            TextView emailText = ViewUtils.createTextView(getParentContext(),
                                    Styles.DefaultFace, Typeface.BOLD, TEXT_SIZE, -16747844);
                            emailText.setText(UserInfo.instance().getIxnevioEmail());
                            // Top padding of 20% of the text size, for example 40 px gives 8 px.
                            // The same offset is given to `text2` so both texts in the row line
                            // up.
                            emailText.setPadding(emailText.getPaddingLeft(), (int)(TEXT_SIZE * 0.2f),
                                    emailText.getPaddingRight(), emailText.getPaddingBottom());
                            row.addView(emailText);
                            // The address is read again from `UserInfo` at tap time rather than
                            // captured when the row was built.
                            emailText.setOnClickListener(v -> Util.goEmail(getParentContext(), UserInfo.instance().getIxnevioEmail()));

                            TextView text2 = ViewUtils.createTextView(getParentContext(),
                                    Styles.DefaultFace, Typeface.NORMAL, TEXT_SIZE, -7105645);
                            text2.setText(Util.fromHtml(getParentContext().getResources()
                                    .getString(R.string.drive_no_data_msg2)));
                            text2.setPadding(text2.getPaddingLeft(), (int)(TEXT_SIZE * 0.2f),
                                    text2.getPaddingRight(), text2.getPaddingBottom());
                            row.addView(text2);
                        }
                        else {
                            // Adds rows in list order; `set` runs after `addView`, so each row is
                            // already attached when its fields are filled.
                            for (int i = 0; i < RESULT_SIZE; i++) {
                                final CourseItemRelativeLayout line =
                                        new CourseItemRelativeLayout(getParentContext());
                                getParentLinearLayout().addView(line);
                                line.set(result.mCourseItems.get(i));
                            }
                        }
                        // New children were added from a message callback, so layout and redraw
                        // are requested explicitly.
                        invalidate();
                        requestLayout();
                    }

                    // Runs for both null and non-null results, so the spinner never stays up after
                    // a course message; `isShowing` avoids dismissing an already closed dialog.
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }

            // One tappable course row: icon on the left, bold title to its right, and a subtitle
            // below the title. As an inner class of the handler, it reaches the outer view's
            // `itemClick`.
            class CourseItemRelativeLayout extends RelativeLayout {
                private WebManager.DriveCourseList.CourseItem mCourseItem;

                private final ImageView mIcon;
                private final TextView mTitle;
                private final TextView mSubTitle;

                public CourseItemRelativeLayout(Context context) {
                    super(context);
                    setClickable(true);
                    setBackgroundResource(R.drawable.bottom_line_layout);

                    final int TB_MARGIN = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_regular_margin);
                    final int LR_MARGIN = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);
                    setPadding(LR_MARGIN, TB_MARGIN, LR_MARGIN, TB_MARGIN);

                    mIcon = new ImageView(context);
                    // Ids 40 and 41 are the anchors for the relative rules below: the title sits
                    // right of the icon, and the subtitle sits below the title, aligned with its
                    // left edge.
                    mIcon.setId(40);
                    addView(mIcon);
                    // After `addView`, the parent has generated `RelativeLayout.LayoutParams`, so
                    // the cast holds and the rules can be added to them.
                    LayoutParams params = (LayoutParams)mIcon.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    // With `ALIGN_PARENT_LEFT` already fixing the horizontal position, this rule
                    // centers the icon vertically in the row.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.width = getResources().getDimensionPixelSize(R.dimen.category_icon_size);
                    params.height = getResources().getDimensionPixelSize(R.dimen.category_icon_size);
                    mIcon.setLayoutParams(params);

                    mTitle = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.BOLD,
                            getResources().getDimensionPixelSize(R.dimen.basic_text_size), -16777216);
                    mTitle.setGravity(Gravity.CENTER_VERTICAL);
                    mTitle.setId(41);
                    addView(mTitle);
                    params = (LayoutParams) mTitle.getLayoutParams();
                    params.addRule(RelativeLayout.RIGHT_OF, 40);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_small_margin);
                    mTitle.setLayoutParams(params);

                    mSubTitle = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL,
                            getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), -7105645);
                    addView(mSubTitle);
                    params = (LayoutParams)mSubTitle.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, 41);
                    params.addRule(RelativeLayout.ALIGN_LEFT, 41);
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin);
                    mSubTitle.setLayoutParams(params);
                }

                public void set(WebManager.DriveCourseList.CourseItem item) {
                    mCourseItem = item;
                    // Only the types "road" and "skill" pick an icon background; any other value
                    // leaves the icon blank.
                    if (mCourseItem.mType.equals("road")) {
                        mIcon.setBackgroundResource(R.drawable.icon_road);
                    }
                    else if (mCourseItem.mType.equals("skill")) {
                        mIcon.setBackgroundResource(R.drawable.icon_video);
                    }

                    mTitle.setText(mCourseItem.mTitle);

                    // A subtitle equal to the string "null" means there is none. The subtitle view
                    // is removed and the title is centered in the row instead of sitting above an
                    // empty line.
                    if (mCourseItem.mSubTitle.equals("null")) {
                        removeView(mSubTitle);

                        LayoutParams params = (LayoutParams)mTitle.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mTitle.setLayoutParams(params);
                    }
                    else {
                        mSubTitle.setText(mCourseItem.mSubTitle);
                    }
                }

                @Override
                public void setPressed(boolean pressed) {
                    super.setPressed(pressed);
                    // The pressed state swaps the solid highlight color for the bottom-line
                    // drawable and back.
                    if (pressed) {
                        setBackgroundColor(-18414);
                    }
                    else {
                        setBackgroundResource(R.drawable.bottom_line_layout);
                    }

                    // Replacing the background can replace the view's padding with the drawable's,
                    // so the row margins are set again after every change.
                    final int TB_MARGIN = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_regular_margin);
                    final int LR_MARGIN = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);
                    setPadding(LR_MARGIN, TB_MARGIN, LR_MARGIN, TB_MARGIN);
                }

                @Override
                public boolean performClick() {
                    // The listener receives the item before `super.performClick` runs any attached
                    // click listener. `mCourseItem` is always filled, because rows get `set` right
                    // after being added.
                    itemClick(mCourseItem);
                    return super.performClick();
                }
            }
        }, ServerInfo.instance());

    }
}
