/*
 * Shows one review row: star rating at the left, date at the right with the author to its left,
 * content below, and a "more" button under the content on the right. start() fills these views,
 * stores the review number as the button's tag and keeps the menu string. Tapping the button
 * parses the tag back to an int and passes it with that string to OnMoreBtnListener. The row
 * shifts itself right by the side margin and measures with a narrower width so both sides keep
 * that margin.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AcademyDetailReviewItemView  extends RelativeLayout implements View.OnClickListener {
    /**
     * start() finds its views by these ids, and the RelativeLayout rules use them as anchors, so
     * both depend on them staying unique.
     */
    private static final int ID_REVIEW_POINT = 10;
    private static final int ID_REVIEW_DATE = 11;
    private static final int ID_REVIEW_AUTHOR = 12;
    private static final int ID_REVIEW_CONTENT = 13;
    private static final int ID_MORE_BTN = 14;

    public interface OnMoreBtnListener {
        void onClick( int no, String more_menu );
    }
    private OnMoreBtnListener mOnMoreBtnListener;
    public void setOnMoreBtnListener(OnMoreBtnListener l) { mOnMoreBtnListener = l; }
    private void onMoreBtnClick( int no, String more_menu ) { if( mOnMoreBtnListener != null ) mOnMoreBtnListener.onClick( no, more_menu ); }

    /**
     * Holds the menu string from the latest start() call; it is forwarded unchanged on click and
     * checked for "block_clear".
     */
    private String mMoreMenus;

    public AcademyDetailReviewItemView( Context context ){
        super( context );

        int bt = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin);
        int bt_small = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin);
        int lr = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);

        setBackgroundResource(R.drawable.dot_review_layout);


        ViewUtils.StarLinearLayout point = new ViewUtils.StarLinearLayout( getContext() );
        point.drawStar( getResources().getDimensionPixelSize( R.dimen.ico_star_small_size), getResources().getDimensionPixelSize( R.dimen.ico_star_small_right_margin ) );
        point.setId(ID_REVIEW_POINT);
        this.addView( point );
        RelativeLayout.LayoutParams yetLayout = (LayoutParams)point.getLayoutParams();
        yetLayout.addRule(ALIGN_PARENT_LEFT);
        point.setLayoutParams(yetLayout);



        // Date is pinned right and padded by lr on the left, so the author placed LEFT_OF it keeps
        // a gap.
        TextView tv = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), 0xffbababa);
        tv.setPadding(lr, 0, 0, 0);
        tv.setId( ID_REVIEW_DATE );
        this.addView( tv );
        RelativeLayout.LayoutParams tvLayout = (LayoutParams)tv.getLayoutParams();
        tvLayout.addRule(ALIGN_PARENT_RIGHT);
        tv.setLayoutParams(tvLayout);

        tv = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), 0xffbababa);
        tv.setId( ID_REVIEW_AUTHOR );
        this.addView( tv );
        tvLayout = (LayoutParams)tv.getLayoutParams();
        tvLayout.addRule(LEFT_OF, ID_REVIEW_DATE);
        tv.setLayoutParams(tvLayout);


        tv = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), 0xff4e4e4e);
        tv.setId( ID_REVIEW_CONTENT );
        tv.setPadding(0, bt_small, 0, 0);
        this.addView( tv );
        tvLayout = (LayoutParams)tv.getLayoutParams();
        tvLayout.addRule(BELOW, ID_REVIEW_DATE);
        tv.setLayoutParams(tvLayout);


        ImageView more = new ImageView( getContext() );
        more.setScaleType(ImageView.ScaleType.FIT_CENTER);
        more.setAdjustViewBounds(true);
        more.setImageResource(R.drawable.review_more_btn);
        more.setId( ID_MORE_BTN );
        more.setPadding(bt_small, bt_small, bt_small, 0);
        this.addView(more);
        RelativeLayout.LayoutParams iconLayout = (LayoutParams)more.getLayoutParams();
        iconLayout.height = getResources().getDimensionPixelSize( R.dimen.icon_size_14 );
        iconLayout.addRule( ALIGN_PARENT_RIGHT );
        // BELOW the content puts the button on its own line under the review text, on the right.
        iconLayout.addRule( BELOW, ID_REVIEW_CONTENT );
        more.setLayoutParams(iconLayout);
        more.setOnClickListener(this);

        this.setPadding(0, bt, 0, bt);
        // The lr shift, together with the narrowed width from onMeasure, leaves a side margin of
        // lr on each side.
        this.setX( this.getX() + lr );
    }

    @Override
    public void onClick(View v) {
        if( v.getId() == ID_MORE_BTN ) {
            // start() must run first: the tag holds the int review number, and an unset tag would
            // make parseInt fail on "null".
            onMoreBtnClick( Integer.parseInt( String.valueOf( v.getTag() ) ), mMoreMenus );
        }
    }

    // shrink the width spec by the left and right margins
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Subtracting from the packed spec lowers only its size while that size is at least twice
        // the margin, for example EXACTLY 1080 with a 30 px margin becomes EXACTLY 1020.
        super.onMeasure(widthMeasureSpec - getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin)*2, heightMeasureSpec);
    }

    public void start( double point, String date, String author, String content, int no, String more_menu ) {
        ViewUtils.StarLinearLayout point_v = findViewById(ID_REVIEW_POINT);
        point_v.setPoint( point );
        TextView date_v = findViewById(ID_REVIEW_DATE);
        date_v.setText( date );
        TextView auth_v = findViewById(ID_REVIEW_AUTHOR);
        auth_v.setText( author );
        TextView content_v = findViewById(ID_REVIEW_CONTENT);
        content_v.setText( content );

        findViewById(ID_MORE_BTN).setTag( no );

        mMoreMenus = more_menu;
        // more_menu must not be null here. When it contains "block_clear", the content text is
        // greyed out.
        if( mMoreMenus.contains("block_clear") ) {
            TextView tv = findViewById(ID_REVIEW_CONTENT);
            tv.setTextColor(getResources().getColor(R.color.gray_03));
        }
    }
}
