/*
 * Builds one row of an academy search result list in code. A vertical column holds a star rating
 * with a review figure, an optional type icon beside a multi-line title, and a distance icon with
 * distance and address text. A recommendation badge is pinned to the top end corner of the
 * enclosing RelativeLayout. The constructor creates every view once, and setData fills them from
 * an AcademyListItem. setData switches the type icon and the badge on according to the item's type
 * and recommendation strings, then builds a two-part styled string of the point and the review
 * count.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

class AcademySearchBasicListItemView extends LinearLayout {
   /**
    * These ids let setData find the type icon and the badge with findViewById instead of keeping
    * fields for them.
    */
   private static final int ID_RECOMMEND = 1001;
   private static final int ID_TYPE_ICON = 1005;
   private static final int ID_DISTANCE_ICON = 1006;

   private final TextView mTitle;
   private final TextView mDistance;
   private final TextView mAddress;
   private final TextView mNumReview;
   private final ViewUtils.StarLinearLayout mStarLinearLayout;
   
   public AcademySearchBasicListItemView(Context context) {
      super(context);
      setOrientation(HORIZONTAL);
      final int bigLrMarginPx = getResources().getDimensionPixelSize(R.dimen.list_lr_margin);
      final int smallLrMarginPx = getResources().getDimensionPixelSize(R.dimen.list_lr_small_margin);
      final int bigTbMarginPx = getResources().getDimensionPixelSize(R.dimen.list_tb_margin);
      final int smallTbMarginPx = getResources().getDimensionPixelSize(R.dimen.list_tb_small_margin);
      // Only left and bottom padding are set; the right padding of 0 lets the badge reach the
      // row's right edge.
      setPadding(bigLrMarginPx, 0, 0, bigTbMarginPx);
      
      final RelativeLayout root = new RelativeLayout(context);
      addView(root);

      final LinearLayout mainContainer = new LinearLayout(context);
      mainContainer.setOrientation(VERTICAL);
      LinearLayout view;
      LinearLayout star = new LinearLayout(context);
      star.setGravity(Gravity.CENTER_VERTICAL);
      mStarLinearLayout = new ViewUtils.StarLinearLayout(context);
      mStarLinearLayout.drawStar(getResources().getDimensionPixelSize(R.dimen.ico_star_middle_size), getResources().getDimensionPixelSize(R.dimen.ico_star_middle_right_margin));
      mStarLinearLayout.setPadding(0, bigTbMarginPx, 0, 0);
      star.addView(mStarLinearLayout);
      
      mNumReview = ViewUtils.createTextView(context, Typeface.create("sans-serif", Typeface.NORMAL), Typeface.NORMAL, 
            getResources().getDimensionPixelSize(R.dimen.text_size_14), 0xFFFF6D00);
      mNumReview.setSingleLine(true);
      // The top padding is two pixels more than the star strip's top padding, so the review text
      // sits slightly lower than the stars.
      mNumReview.setPadding(getResources().getDimensionPixelSize(R.dimen.ico_star_small_right_margin), bigTbMarginPx+2, 0, 0);
      star.addView(mNumReview);
      mainContainer.addView(star);

      view = new LinearLayout(context);
      view.setGravity(Gravity.CENTER_VERTICAL);
      view.setPadding(0,smallTbMarginPx, 0, smallTbMarginPx);
      ImageView imageTitle = new ImageView(context);
      imageTitle.setId(ID_TYPE_ICON);
      imageTitle.setBackgroundResource(R.drawable.icon_exam_academy);
      view.addView(imageTitle);

      // After addView the parent LinearLayout has given the icon its own
      // LinearLayout.LayoutParams, so this cast is valid; before addView the params would be null.
      LinearLayout.LayoutParams imageTitleLayoutParams = (LinearLayout.LayoutParams) imageTitle.getLayoutParams();
      imageTitleLayoutParams.rightMargin = smallLrMarginPx;
      imageTitleLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.academy_type_icon_width);
      imageTitleLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.academy_type_icon_height);
      imageTitle.setLayoutParams(imageTitleLayoutParams);
      // The icon starts GONE so it takes no space until setData shows it for a recognised type.
      imageTitle.setVisibility(View.GONE);

      mTitle = 
         ViewUtils.createTextView (
            context, Styles.DefaultFace, 1, getResources().getDimensionPixelSize(R.dimen.list_text_size), 0xFF8C8A8A);
      mTitle.setSingleLine(false);
      view.addView(mTitle);
      mainContainer.addView(view);

      view = new LinearLayout(context);
      view.setGravity(Gravity.CENTER_VERTICAL);
      ImageView image = new ImageView(context);
      image.setId(ID_DISTANCE_ICON);
      image.setBackgroundResource(R.drawable.icon_distance_dark);
      image.setAdjustViewBounds(true);
      image.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // A fixed square size keeps the distance icon the same size whatever its drawable is.
      RelativeLayout.LayoutParams imageLayoutParams = 
            new RelativeLayout.LayoutParams(
                  getResources().getDimensionPixelSize(R.dimen.distance_icon_size), 
                  getResources().getDimensionPixelSize(R.dimen.distance_icon_size));
      view.addView(image, imageLayoutParams);

      mDistance = 
        ViewUtils.createTextView (
           context, Styles.DefaultFace, Typeface.NORMAL, 
           getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), 0xFF876C58);
      view.addView(mDistance);
      LinearLayout.LayoutParams distanceLayoutParams = (LinearLayout.LayoutParams) mDistance.getLayoutParams();
      // The right margin separates the distance text from the address that follows on the same
      // line.
      distanceLayoutParams.rightMargin = bigLrMarginPx;
      mDistance.setLayoutParams(distanceLayoutParams);

      mAddress =
         ViewUtils.createTextView (
            context, Styles.DefaultFace, Typeface.NORMAL, 
            getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), 0xFF929290);
      mAddress.setSingleLine(false);
      view.addView(mAddress);
      mainContainer.addView(view);
      
      RelativeLayout.LayoutParams paramContainer = 
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      root.addView(mainContainer, paramContainer);

      ImageView recommend = new ImageView(context);
      // The badge stays hidden but keeps its size in the RelativeLayout until setData shows it for
      // a recommended item.
      recommend.setVisibility(INVISIBLE);
      recommend.setId(ID_RECOMMEND);
      recommend.setAdjustViewBounds(true);
      recommend.setScaleType(ImageView.ScaleType.FIT_END);
      recommend.setBackgroundResource(R.drawable.list_icon_recommend);
      RelativeLayout.LayoutParams layoutParam = 
            new RelativeLayout.LayoutParams(
                  getResources().getDimensionPixelSize(R.dimen.recommend_icon_size), 
                  getResources().getDimensionPixelSize(R.dimen.recommend_icon_size));
      root.addView(recommend, layoutParam);
      // The alignment rules are added after addView by fetching the params back, which pins the
      // badge to the top end corner of root.
      layoutParam = (RelativeLayout.LayoutParams) recommend.getLayoutParams();
      layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);
      layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      recommend.setLayoutParams(layoutParam);
   }
   
   /**
    * Calling equals on mType and mRecommendStatus throws if either is null. For "exam_academy" the
    * icon keeps the drawable set in the constructor, "indoor_academy" swaps in the indoor
    * drawable, and any other type leaves the icon as it is.
    */
   public void setData(WebManager.AcademySearchList.AcademyListItem item) {
      if(item.mType.equals("exam_academy")){
         findViewById(ID_TYPE_ICON).setVisibility(View.VISIBLE);
      }else if(item.mType.equals("indoor_academy")){
         ImageView typeIcon = (ImageView) findViewById(ID_TYPE_ICON);
         typeIcon.setVisibility(View.VISIBLE);
         typeIcon.setBackgroundResource(R.drawable.icon_indoor_academy);
      }
      // A recommended indoor academy uses the indoor badge drawable; other recommended types keep
      // the default badge.
      if(item.mRecommendStatus.equals("enable")){
         ImageView recommendIcon = (ImageView) findViewById(ID_RECOMMEND);
         recommendIcon.setVisibility(View.VISIBLE);
         if(item.mType.equals("indoor_academy")){
            recommendIcon.setBackgroundResource(R.drawable.list_icon_indoor_recommend);
         }
      }

      mTitle.setText(item.mTitle);
      mDistance.setText(Util.calculateDistance(item.mDistance));
      mAddress.setText(item.mAddress);
      mStarLinearLayout.setPoint(item.mPoint);
      String point = String.valueOf(item.mPoint);
      // The two values are joined with no separator. If the point renders as "4.5" and the count
      // as "12", the text is "4.512": characters 0 to 3 get the point style and 3 to 5 get the
      // review style.
      String pointAndReviewNum = point.concat(String.valueOf(item.mNumReview));
      SpannableStringBuilder ssb = new SpannableStringBuilder(pointAndReviewNum);
      ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The true argument makes AbsoluteSizeSpan read the size in dip rather than pixels.
      ssb.setSpan(new AbsoluteSizeSpan(UserInfo.instance().getReviewPointTextSize(), true), 0, point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.setSpan(new ForegroundColorSpan(UserInfo.instance().getReviewPointTextColor()), 0, point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.setSpan(new AbsoluteSizeSpan(UserInfo.instance().getNumReviewTextSize(), true), point.length(), pointAndReviewNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.setSpan(new ForegroundColorSpan(UserInfo.instance().getNumReviewTextColor()), point.length(), pointAndReviewNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mNumReview.setText(ssb);

      // Both calls are needed because the new text can change the row's height, not just its
      // pixels.
      invalidate();
      requestLayout();
   }
}
