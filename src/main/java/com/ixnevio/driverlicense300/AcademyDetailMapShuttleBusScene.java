/*
 * Shows one academy shuttle bus route as a full-screen popup scene: a title bar, a fixed subtitle
 * strip and a scrolling area holding a coloured route title, an optional run-direction label and a
 * bordered table. The constructor builds the empty view tree. start then fills it from a
 * WebManager.ShuttleBusList.ShuttleBus, adding a table row for phone, content, the timetable and
 * footer text only where Util.isNull says the field is present. onMeasure and onLayout stack the
 * three top-level children from the top of the display, and the scroll view takes whatever height
 * the two fixed strips leave. The exit button calls back(), and onBack removes this scene through
 * mApp.removePopup.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

class AcademyDetailMapShuttleBusScene extends Scene {
    private final TitleBar mTitleBar;
    private final AcademyDetailSubLayout mAcademyDetailSubLayout;
    private final ScrollView mScrollView;
    private final TextView mShuttleTitle;
    private final TextView mRunDirectionText;
    private final TableLayout mTableLayout;

    public AcademyDetailMapShuttleBusScene(Context context) {
        super(context);

        this.setBackgroundColor(Color.WHITE);

        this.mTitleBar = new TitleBar(context);
        // The exit button is the only way out this scene wires itself; it goes through back()
        // rather than removing the popup directly.
        this.mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener((v) -> this.back());
        this.addView(this.mTitleBar);

        this.mAcademyDetailSubLayout = new AcademyDetailSubLayout(context);
        this.mAcademyDetailSubLayout.setText(getResources().getString(R.string.shuttle_bus));
        this.addView(this.mAcademyDetailSubLayout);

        this.mScrollView = new ScrollView(context);
        this.addView(this.mScrollView);

        LinearLayout scrollLayout = new LinearLayout(context);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);

        // The single vertical child of the scroll view holds the title row and the table in that
        // order, so the table always sits under the title.
        this.mScrollView.addView(scrollLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        int academyListTBMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin);
        int academyListLRMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);
        int academyTypeIconHeight = getResources().getDimensionPixelSize(R.dimen.academy_list_shuttle_icon_height);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setPadding(academyListLRMargin, academyListTBMargin, academyListLRMargin, academyListTBMargin);
        scrollLayout.addView(titleLayout);

        LinearLayout shuttleTitleLayout = new LinearLayout(context);
        titleLayout.addView(shuttleTitleLayout);

        // The text is white because start gives this view a background tinted with the route's own
        // colour; until start runs it has no background.
        this.mShuttleTitle = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.WHITE);
        this.mShuttleTitle.setGravity(Gravity.CENTER);
        this.mShuttleTitle.setPadding(academyListLRMargin, 0, academyListLRMargin, 0);
        this.mShuttleTitle.setSingleLine(true);
        this.mShuttleTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The height is pinned to the shuttle icon dimension while the width wraps the text, so a
        // long route title is cut to one line ending in an ellipsis.
        shuttleTitleLayout.addView(this.mShuttleTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, academyTypeIconHeight));

        this.mRunDirectionText = ViewUtils.createTextView(this.getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
        this.mRunDirectionText.setPadding(academyListLRMargin, 0, 0, 0);
        // It stays hidden unless start finds a run direction; start only ever switches it to
        // VISIBLE.
        this.mRunDirectionText.setVisibility(View.GONE);
        titleLayout.addView(this.mRunDirectionText);

        this.mTableLayout = new TableLayout(context);
        this.mTableLayout.setBackground(ViewUtils.getDrawable(context, R.drawable.shuttle_table_bottom_border));
        // A bottom padding of 1dp leaves a strip below the last row where the table's own
        // background shows through. Math.floor truncates, so a 2.75 display density gives 2 px.
        this.mTableLayout.setPadding(0, 0, 0, (int)Math.floor(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics())));
        scrollLayout.addView(this.mTableLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The params read back here are the ones passed to addView just above, so the margins are
        // set on them after the table is attached and then reapplied.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.mTableLayout.getLayoutParams();
        lp.setMargins(academyListLRMargin, 0, academyListLRMargin, academyListTBMargin);
        this.mTableLayout.setLayoutParams(lp);
    }

    /**
     * Appends rows to mTableLayout and never clears it, so each call adds to what earlier calls
     * built. shuttleBusList must be non-null, and mTitle and mBackgroundColor are used whether or
     * not they are set.
     */
    public void start(String academyName, WebManager.ShuttleBusList.ShuttleBus shuttleBusList) {
        this.mTitleBar.setText(academyName);

        this.mShuttleTitle.setText(shuttleBusList.mTitle);
        LayerDrawable ld = (LayerDrawable)ContextCompat.getDrawable(this.getContext(), R.drawable.shuttlebus_title_bg);
        if(ld != null) {
            // You must retrieve the drawable according to its layer-list ID.
            GradientDrawable shape = (GradientDrawable) ld.findDrawableByLayerId(R.id.shuttle_bg);
            // The cast assumes the layer with id shuttle_bg is a GradientDrawable; only that layer
            // takes the route's colour and the other layers keep their own look.
            shape.setColor(shuttleBusList.mBackgroundColor);
        }
        // If getDrawable returned null, this clears the title's background and the white text has
        // nothing behind it.
        this.mShuttleTitle.setBackground(ld);

        if(!Util.isNull(shuttleBusList.mRunDirection)) {
            this.mRunDirectionText.setVisibility(View.VISIBLE);
            this.mRunDirectionText.setText(shuttleBusList.mRunDirection);
        }

        TableRow tableRow;
        // Header and value share the row in a 1:2 ratio. Width 0 with weights 1 and 2 out of a sum
        // of 3 gives, for a 900 px row, 300 px to the label and 600 px to the number.
        if(!Util.isNull(shuttleBusList.mPhone)) {
            tableRow = new TableRow(this.getContext());
            tableRow.setWeightSum(3);
            this.mTableLayout.addView(tableRow);
            TextView valueTextView = this.getTableRowTextView(getContext().getResources().getString(R.string.phone), R.drawable.shuttle_table_border_head1, Typeface.BOLD, false);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            tableRow.addView(valueTextView, layoutParams);

            valueTextView = this.getTableRowTextView(shuttleBusList.mPhone, R.drawable.shuttle_table_border2, Typeface.NORMAL, false);
            layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2);
            tableRow.addView(valueTextView, layoutParams);
        }

        // The content text is the only cell built as HTML, and it fills the whole row with a
        // single weight-1 cell.
        if(!Util.isNull(shuttleBusList.mContent)) {
            tableRow = new TableRow(this.getContext());
            this.mTableLayout.addView(tableRow);
            TextView valueTextView = this.getTableRowTextView(shuttleBusList.mContent, R.drawable.shuttle_table_border1, Typeface.NORMAL, true);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            tableRow.addView(valueTextView, layoutParams);
        }

        // The timetable begins with a bold header row of time and run direction and then adds one
        // row per run, using the same 1:2 split as the phone row. These rows set no weight sum, so
        // the weights 1 and 2 add up to 3 on their own.
        if(!Util.isNull(shuttleBusList.mShuttleBusTimeList)) {
            tableRow = new TableRow(this.getContext());
            this.mTableLayout.addView(tableRow);
            TextView valueTextView = this.getTableRowTextView(getContext().getResources().getString(R.string.time), R.drawable.shuttle_table_border_head1, Typeface.BOLD, false);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            tableRow.addView(valueTextView, layoutParams);

            valueTextView = this.getTableRowTextView(getContext().getResources().getString(R.string.run_direction), R.drawable.shuttle_table_border_head2, Typeface.BOLD, false);
            layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2);
            tableRow.addView(valueTextView, layoutParams);

            // mShuttleBusTime must be non-null here. An empty list leaves just the header row.
            int runCount = shuttleBusList.mShuttleBusTimeList.mShuttleBusTime.size();
            for(int i = 0; i < runCount; ++ i) {
                tableRow = new TableRow(this.getContext());
                this.mTableLayout.addView(tableRow);
                valueTextView = this.getTableRowTextView(shuttleBusList.mShuttleBusTimeList.mShuttleBusTime.get(i).mTime, R.drawable.shuttle_table_border1, Typeface.NORMAL, false);
                layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                tableRow.addView(valueTextView, layoutParams);

                valueTextView = this.getTableRowTextView(shuttleBusList.mShuttleBusTimeList.mShuttleBusTime.get(i).mRunDirection, R.drawable.shuttle_table_border2, Typeface.NORMAL, false);
                layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2);
                tableRow.addView(valueTextView, layoutParams);
            }
        }

        // The footer is added last, so it always sits at the bottom of the table, after the
        // timetable.
        if(!Util.isNull(shuttleBusList.mFootContent)) {
            tableRow = new TableRow(this.getContext());
            this.mTableLayout.addView(tableRow);
            TextView valueTextView = this.getTableRowTextView(shuttleBusList.mFootContent, R.drawable.shuttle_table_border1, Typeface.NORMAL, false);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
            tableRow.addView(valueTextView, layoutParams);
        }

    }

    /**
     * Builds one table cell: drawableID picks the cell's border drawable, style is a Typeface
     * style such as BOLD, and isHTML chooses between parsing content as HTML and showing it
     * verbatim.
     */
    private TextView getTableRowTextView(String content, int drawableID, int style, boolean isHTML) {
        int academyListLRMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);
        int academyListTBMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin);

        TextView valueTextView = ViewUtils.createTextView(this.getContext(), Styles.DefaultFace, style, getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
        valueTextView.setBackground(ViewUtils.getDrawable(this.getContext(), drawableID));
        valueTextView.setPadding(academyListLRMargin, academyListTBMargin, academyListLRMargin, academyListTBMargin);
        valueTextView.setGravity(Gravity.START);
        if(isHTML)
            valueTextView.setText(Html.fromHtml(content.replaceAll("\n", "<br/>")));
        else
            valueTextView.setText(content);
        return valueTextView;
    }

    @Override
    protected void onBack() {
        mApp.removePopup(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int disableHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_subtitle_height);

        // Every child is measured EXACTLY to the display width rather than to the incoming spec,
        // and the two strips take fixed heights from dimension resources.
        mTitleBar.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY));
        mAcademyDetailSubLayout.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(disableHeight, View.MeasureSpec.EXACTLY));
        // The scroll view gets what the two strips leave: with a 1920 px display, a 150 px title
        // bar and a 120 px subtitle, it is 1920 - 270 = 1650 px tall.
        mScrollView.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(getDisplayHeight() - (titleHeight + disableHeight), View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int disableHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_subtitle_height);

        // These bounds mirror the sizes from onMeasure and come from the display size, so the l,
        // t, r and b arguments are ignored.
        mTitleBar.layout(0, 0, getDisplayWidth(), titleHeight);
        mAcademyDetailSubLayout.layout(0, titleHeight, getDisplayWidth(), titleHeight + disableHeight);
        mScrollView.layout(0, titleHeight + disableHeight, getDisplayWidth(), getDisplayHeight());
    }
}
