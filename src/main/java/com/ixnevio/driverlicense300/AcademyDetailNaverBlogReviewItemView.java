/*
 * Draws one clickable row in a list of blog reviews: an icon at the left, an arrow at the right, a
 * one-line bold title between them and a two-line grey excerpt below. The constructor sets only
 * clickability and background. setDraw must run once to create the children, and then start looks
 * them up by fixed ids, fills them from HTML strings and stores the link. A click opens that link
 * with ACTION_VIEW and then does the normal click handling. onMeasure narrows the row and setDraw
 * shifts it right, which leaves a margin on each side.
 */
package com.ixnevio.driverlicense300;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevio.driverlicense300.util.Util;

class AcademyDetailNaverBlogReviewItemView extends RelativeLayout {
    /**
     * Fixed ids let the RelativeLayout rules in setDraw and the findViewById calls in start find
     * the children; they only need to be unique inside this row.
     */
    private static final int ID_REVIEW_NAVER_ICON = 10;
    private static final int ID_REVIEW_TITLE = 11;
    private static final int ID_REVIEW_CONTENT = 12;
    private static final int ID_REVIEW_ARROW = 13;
    private String mLink;

    public AcademyDetailNaverBlogReviewItemView(Context context) {
        super(context);

        this.setClickable(true);
        this.setBackgroundResource(R.drawable.dot_review_layout);
    }

    public void setDraw() {
        int academyListTBMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin);
        int lrSmallMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin);
        int academyListLRMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin);

        ImageView iconImageView = new ImageView(getContext());
        iconImageView.setId(ID_REVIEW_NAVER_ICON);
        iconImageView.setBackgroundResource(R.drawable.naver_blog_review_item_icon);
        this.addView(iconImageView);

        // addView without params gives the icon default wrap-content params, so this cast gets a
        // non-null RelativeLayout.LayoutParams to change.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)iconImageView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The width keeps a 150:37 ratio to the height using integer math: a 74 px height gives 74
        // * 150 / 37 = 300 px.
        lp.width = getResources().getDimensionPixelSize(R.dimen.academy_type_icon_height) * 150 / 37;
        lp.height = getResources().getDimensionPixelSize(R.dimen.academy_type_icon_height);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        iconImageView.setLayoutParams(lp);

        ImageView arrowImageView = new ImageView(getContext());
        arrowImageView.setId(ID_REVIEW_ARROW);
        arrowImageView.setBackgroundResource(R.drawable.naver_blog_review_item_arrow);
        this.addView(arrowImageView);

        lp = (RelativeLayout.LayoutParams)arrowImageView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.width = getResources().getDimensionPixelSize(R.dimen.review_list_arrow_icon_width);
        // The height keeps a 32:21 ratio to the width and truncates: 21 px gives 32 px, and 30 px
        // gives 960 / 21 = 45 px.
        lp.height = lp.width * 32 / 21;
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        arrowImageView.setLayoutParams(lp);

        TextView tv = ViewUtils.createTextView(this.getContext(), Styles.DefaultFace, Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), Color.BLACK);
        tv.setId(ID_REVIEW_TITLE);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setMinHeight(getResources().getDimensionPixelSize(R.dimen.academy_type_icon_height));
        this.addView(tv);

        lp = (RelativeLayout.LayoutParams)tv.getLayoutParams();
        lp.addRule(RelativeLayout.RIGHT_OF, ID_REVIEW_NAVER_ICON);
        lp.addRule(RelativeLayout.LEFT_OF, ID_REVIEW_ARROW);
        tv.setLayoutParams(lp);

        tv = ViewUtils.createTextView(this.getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), 0xff696969);
        tv.setId(ID_REVIEW_CONTENT);
        tv.setSingleLine(false);
        // Exactly two lines are always reserved, so rows keep the same height whether the excerpt
        // is short or long, and longer text ends in an ellipsis.
        tv.setLines(2);
        tv.setLineSpacing(0, 1.2f);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(tv);

        lp = (RelativeLayout.LayoutParams)tv.getLayoutParams();
        // There is no left rule, so the excerpt starts at the row's left edge under the icon
        // rather than under the title.
        lp.addRule(RelativeLayout.BELOW, ID_REVIEW_NAVER_ICON);
        lp.addRule(RelativeLayout.LEFT_OF, ID_REVIEW_ARROW);
        lp.topMargin = lrSmallMargin;
        tv.setLayoutParams(lp);

        this.setPadding(0, academyListTBMargin, 0, academyListTBMargin);
        // Paired with the width cut in onMeasure, shifting the row right by one margin centres it
        // with equal gaps on both sides.
        this.setX(this.getX() + academyListLRMargin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The MeasureSpec keeps its mode in the top bits and its size in the low bits, so
        // subtracting shrinks the size: 1080 EXACTLY minus 2 * 40 becomes 1000 EXACTLY. This holds
        // only while the size is greater than twice the margin.
        widthMeasureSpec -= getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin) * 2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * setDraw must have run first; otherwise findViewById finds no children and setText is called
     * on null.
     */
    public void start(String title, String article, String link) {
        mLink = link;
        TextView titleTextView = this.findViewById(ID_REVIEW_TITLE);
        titleTextView.setText(Util.fromHtml(title));

        TextView contentTextView = this.findViewById(ID_REVIEW_CONTENT);
        contentTextView.setText(Util.fromHtml(article));
    }

    @Override
    public boolean performClick() {
        // If no app can view the link, the error is only logged and the click still goes on to
        // normal handling.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mLink));
            this.getContext().startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return super.performClick();
    }
}
