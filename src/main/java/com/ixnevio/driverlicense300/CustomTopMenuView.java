/*
 * Builds a row of equal-width tab labels from a caption list and keeps one tab selected. Each
 * label is tagged with MENU_ID plus its index, so a click turns the tag back into a position,
 * moves the selection and tells the listener. Subclasses change the look by overriding the two
 * resource getters.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

public class CustomTopMenuView extends LinearLayout implements View.OnClickListener {

    public interface OnMenuListener {
        void onClick(int position);
    }

    /**
     * Tag offset: the tab at index 2 carries tag 402, and onClick subtracts 400 to get 2 back.
     */
    private final int MENU_ID = 400;
    private int mPosition = 0;
    private OnMenuListener mOnMenuListener = null;

    public CustomTopMenuView(Context context) {
        super(context);
    }

    /**
     * A null listener keeps the current one.
     */
    public void setOnMenuListener(OnMenuListener onMenuListener){
        if(onMenuListener != null){
            mOnMenuListener = onMenuListener;
        }
    }

    public void setDraw(ArrayList<String> captions) {

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A weight sum equal to the tab count, with weight 1 per tab, gives each tab an equal
        // share; four captions make four quarters.
        setWeightSum(captions.size());

        for (int i = 0; i < captions.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setTag(MENU_ID + i);
            textView.setText(captions.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_custom_top_text_size));
            textView.setTypeface(Styles.DefaultFace, Typeface.BOLD);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(this);
            textView.setClickable(true);
            // The selected state drives this drawable and the colour state list, which is how the
            // current tab is shown.
            textView.setBackgroundResource(setBackgroundResourceId());
            textView.setTextColor(AppCompatResources.getColorStateList(getContext(), setTextColorStateListResourceId()));
            addView(textView);

            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
        }

        // Reapplies the stored position, which is 0 on the first draw, so the first tab starts
        // selected.
        setSelected(mPosition);
    }

    /**
     * Marks only the child at position as selected; a position with no matching child leaves every
     * tab unselected.
     */
    private void setSelected(int position){
        mPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);

            if (view instanceof TextView) {
                ((TextView) view).setSelected(i == position);
            }
        }
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onClick(View v) {
        final int position = ((Integer) v.getTag()) - MENU_ID;
        // Clicking the tab that is already selected does nothing.
        if (position == getPosition()) {
            return;
        }

        // Without a listener the selection does not move either.
        if (mOnMenuListener != null) {
            setSelected(position);
            mOnMenuListener.onClick(position);
        }
    }

    /**
     * Fires the listener again for the current tab, so its content can be reloaded without a
     * click.
     */
    public void refresh(){
        if (mOnMenuListener != null) {
            setSelected(mPosition);
            mOnMenuListener.onClick(mPosition);
        }
    }

    protected int setBackgroundResourceId(){
        return R.drawable.custom_top_menu_btn;
    }

    protected int setTextColorStateListResourceId(){
        return R.color.custom_top_menu_btn_text_color;
    }
}
