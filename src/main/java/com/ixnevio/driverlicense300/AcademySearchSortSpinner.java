/*
 * Shows a list of sort options from WebManager.AcademySearchSort.SortItem in a spinner whose
 * choices open in a dialog. init must be called with the list before the spinner can show
 * anything, because it creates the only adapter. That inner adapter inflates the same row layout
 * for both the closed spinner face and each choice row. The closed face shows the item's title in
 * bold with an arrow icon over a fixed background. Each choice row highlights the currently
 * selected position and can show up to three tag icons parsed from the item's icon string.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ixnevio.driverlicense300.net.WebManager;

import java.util.List;

public class AcademySearchSortSpinner extends AppCompatSpinner {

    private final Context mContext;

    public AcademySearchSortSpinner(Context context) {
        // No attribute set is passed, and the last argument 0 is Spinner.MODE_DIALOG, so the
        // choices appear in a dialog rather than a popup anchored under the spinner.
        super(context, null, android.R.style.Widget_Spinner, 0);
        mContext = context;

        setClickable(true);
        setPadding(0, 0, 0, 0);
    }

    /**
     * The adapter keeps the given list by reference, so getCount and getItem always read its
     * current contents.
     */
    public void init(List<WebManager.AcademySearchSort.SortItem> sorts) {
        setAdapter(new SpinnerAdapter(mContext, R.layout.academy_search_sort_spinner_item, sorts));
    }

    /**
     * Every touch event, not only the final up event, goes through performClick before the base
     * spinner handles it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        return super.onTouchEvent(event);
    }

    /**
     * Only delegates to the base class; it is overridden as the counterpart of the custom
     * onTouchEvent.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private class SpinnerAdapter extends ArrayAdapter<WebManager.AcademySearchSort.SortItem> {

        /**
         * The same layout is used for getView and getDropDownView, so it must contain sort_title,
         * the three sort_icon_* images, sort_icon_layout and sort_icon_arrow.
         */
        private final int resourceId;

        private final List<WebManager.AcademySearchSort.SortItem> mSorts;
        /**
         * The inflater and the layout params are reused across calls and hold no state between
         * binds.
         */
        private LayoutInflater inflater;
        private RelativeLayout.LayoutParams mRelativeLayoutParams;

        SpinnerAdapter(Context context, int textViewResourceId, List<WebManager.AcademySearchSort.SortItem> sorts) {
            super(context, textViewResourceId, sorts);
            this.resourceId = textViewResourceId;
            this.mSorts = sorts;
        }

        @Override
        public int getCount() {
            return this.mSorts.size();
        }

        @Override
        public WebManager.AcademySearchSort.SortItem getItem(int position) {
            return this.mSorts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as is; a new one is inflated only when the list passes
            // none.
            if (convertView == null) {
                inflater = (LayoutInflater) AcademySearchSortSpinner.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    convertView = inflater.inflate(resourceId, parent, false);
                }
            }
            // Without an inflater no row can be built, and null is returned to the spinner.
            if (convertView == null) {
                return null;
            }

            // getResources here resolves to the enclosing spinner view, since ArrayAdapter itself
            // has no such method.
            final int padding = getResources().getDimensionPixelSize(R.dimen.spinner_drop_lr_margin);
            parent.setBackgroundColor(0xffe2dacf);
            convertView.setBackgroundColor(Color.WHITE);
            convertView.setPadding(padding, 0, padding, 0);

            ImageView iconRecommend = convertView.findViewById(R.id.sort_icon_recommend);
            ImageView iconDiscount = convertView.findViewById(R.id.sort_icon_discount);
            ImageView iconEvent = convertView.findViewById(R.id.sort_icon_event);
            TextView title = convertView.findViewById(R.id.sort_title);

            // Every icon gets its margin and is hidden on each bind, so a recycled row never keeps
            // icons left over from an earlier item.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)iconRecommend.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
            iconRecommend.setLayoutParams(lp);
            iconRecommend.setVisibility(View.GONE);

            lp = (LinearLayout.LayoutParams)iconDiscount.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
            iconDiscount.setLayoutParams(lp);
            iconDiscount.setVisibility(View.GONE);

            lp = (LinearLayout.LayoutParams)iconEvent.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
            iconEvent.setLayoutParams(lp);
            iconEvent.setVisibility(View.GONE);

            // getSelectedItemPosition belongs to the enclosing spinner, so only the row matching
            // its current choice is drawn bold in the title colour, and every other row is drawn
            // unbolded in the muted brown.
            if (getSelectedItemPosition() == position) {
                title.setTextColor(getResources().getColor(R.color.sub_title_color));
                title.setPaintFlags(title.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            } else {
                title.setTextColor(0xffb5a193);
                title.setPaintFlags(title.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
            }

            title.setTypeface(Styles.DefaultFace, Typeface.NORMAL);
            // The dimension is already in pixels, so the unit passed is COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.spinner_drop_text_size));

            // The rules are added to the title's existing params on every bind; adding the same
            // rule again leaves it unchanged.
            mRelativeLayoutParams = (RelativeLayout.LayoutParams)title.getLayoutParams();
            mRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            title.setLayoutParams(mRelativeLayoutParams);

            WebManager.AcademySearchSort.SortItem sort = getItem(position);
            if (sort != null) {
                title.setText(sort.mTitle);
                // The literal text "null" is treated the same as a missing icon string.
                if (sort.mIcons != null && !sort.mIcons.equals("null")) {
                    // icons are '|' separated; at most three are shown
                    final String[] icons = sort.mIcons.split("\\|");
                    // Only the first three entries are checked, and each is matched by substring
                    // in the order recommend, discount, event. For "recommend|event" the recommend
                    // and event icons show. For "a|b|c|discount" nothing shows. For
                    // "event_discount" only the discount icon shows, because that branch is tested
                    // first.
                    final int max = Math.min(icons.length, 3);
                    for (int i = 0; i < max; i++) {
                        if (icons[i].contains("recommend")) {
                            iconRecommend.setVisibility(View.VISIBLE);
                        } else if (icons[i].contains("discount")) {
                            iconDiscount.setVisibility(View.VISIBLE);
                        } else if (icons[i].contains("event")) {
                            iconEvent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                inflater = (LayoutInflater) AcademySearchSortSpinner.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (inflater != null) {
                    convertView = inflater.inflate(resourceId, parent, false);
                }
            }

            if (convertView == null) {
                convertView = new View(mContext);
            }

            // The closed face always uses the basic search background, whatever the item.
            convertView.setBackground(ViewUtils.getDrawable(mContext, R.drawable.academy_search_basic_bg));

            WebManager.AcademySearchSort.SortItem sort = mSorts.get(position);

            TextView title = convertView.findViewById(R.id.sort_title);
            LinearLayout iconLayout = convertView.findViewById(R.id.sort_icon_layout);
            ImageView arrowIcon = convertView.findViewById(R.id.sort_icon_arrow);
            // The arrow is made visible only on the closed face; drop-down rows never set it.
            arrowIcon.setVisibility(View.VISIBLE);

            title.setPaintFlags(title.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            title.setTypeface(Styles.DefaultFace, Typeface.NORMAL);
            title.setTextColor(getResources().getColor(R.color.sub_title_color));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.spinner_text_size));
            title.setText(sort.mTitle);

            // Unlike drop-down rows, the title here gets a left margin instead of
            // ALIGN_PARENT_START.
            mRelativeLayoutParams = (RelativeLayout.LayoutParams)title.getLayoutParams();
            mRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mRelativeLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
            title.setLayoutParams(mRelativeLayoutParams);

            mRelativeLayoutParams = (RelativeLayout.LayoutParams)iconLayout.getLayoutParams();
            mRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconLayout.setLayoutParams(mRelativeLayoutParams);

            return convertView;
        }
    }
}
