/*
 * Builds the basic-information tab of an academy detail screen as a scrolling view. setAcademy
 * clears the parent layout and rebuilds it from one AcademyItem: a title block in popup or regular
 * style, a contact block from drawBasic, and optional intro and surroundings sections. The fields
 * keep the item's phone, links and ids so that onClick can act on them later. The buttons and rows
 * that drawBasic creates register this view as their click listener. Each setAcademy call replaces
 * the previous content, so the fields reflect the last item shown.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Locale;

class AcademyDetailBasicScrollView extends AcademyDetailScrollView implements View.OnClickListener{
    /**
     * View ids that tie created views to onClick cases and to relative-layout rules;
     * ID_POINT_LAYOUT is the anchor the title uses in drawTitle to sit left of the stars.
     */
    private static final int ID_POINT_LAYOUT = 301;
    private static final int ID_BTN_PHONE = 302;
    private static final int ID_BTN_URL = 303;
    private static final int ID_BTN_YELLOW_ID = 304;

    /**
     * These fields start as null and are filled by setAcademy; onClick checks each one with
     * Util.isNull before using it.
     */
    private String mPhone = null;
    private String mURL = null;
    private String mYellowId = null;
    private String mTitle = null;
    private String mKakaoPlusId = null;
    private String mHref = null;
    /**
     * Chooses the title style in setAcademy and the call category reported in onClick.
     */
    private boolean mIsPopupStyle = false;

    public AcademyDetailBasicScrollView(Context context) {
        super(context);
    }

    @Override
    String analyticsDescription(){
        // Builds the analytics label by joining the screen-type string and the first menu string
        // with an underscore.
        return getResources().getString(R.string.view_type_academy_detail) + "_" + getResources().getString(R.string.academy_detail_menu1);
    }

    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        // Resets the scroll to the top each time the tab becomes visible, so a reopened tab does
        // not keep the previous scroll offset.
        if( visibility == VISIBLE ){
            this.scrollTo(0, 0);
        }
    }

    /**
     * isPopupStyle is unboxed into a boolean field, so a null argument would throw a
     * NullPointerException; a null item only empties the layout and leaves the fields as they
     * were.
     */
    public void setAcademy(WebManager.Academy.AcademyItem item, Boolean isPopupStyle){
        // Clearing comes first so that repeated calls never stack blocks from several items.
        getParentLinearLayout().removeAllViews();
        if( item == null ){
            return;
        }
        mPhone = item.mPhone;
        mURL = item.mURL;
        mHref = item.mHref;
        mYellowId = item.mYellowId;
        mTitle = item.mTitle;
        mIsPopupStyle = isPopupStyle;
        mKakaoPlusId = item.mKakaoPlusId;

        if( mIsPopupStyle )
            getParentLinearLayout().addView(drawPopupTitle(item.mType, item.mTitle, item.mPoint, item.mSubtitle, item.mPopupSavePath));
        else
            getParentLinearLayout().addView(drawTitle(item.mType, item.mTitle, item.mPoint));
        // listImg is passed as null here, so the image loop in drawBasic does not run on this
        // path.
        getParentLinearLayout().addView(drawBasic(item.mYellowId, item.mAddress, item.mRoadAddress, item.mPhone, item.mURL, null, mIsPopupStyle));
        // The intro and surroundings sections are added only when their text is not empty by
        // Util.isNull, so an item without them shows only the title and contact block.
        if( !Util.isNull(item.mIntroContent) )
            getParentLinearLayout().addView(drawStringMenu(getParentContext().getResources().getString(R.string.academy_detail_intro), item.mIntroContent));
        if( !Util.isNull(item.mAround) )
            getParentLinearLayout().addView(drawStringMenu(getParentContext().getResources().getString(R.string.academy_detail_around), item.mAround));

        // Forces a redraw and a new measure pass after the children have been swapped.
        this.invalidate();
        this.requestLayout();
    }

    @Override
    public void onClick(View v){
        String url;
        // Dispatches on the id given to the clicked view; views without one of the button ids fall
        // through with no action.
        switch(v.getId()){
            case ID_BTN_PHONE:
                if( !Util.isNull(mPhone) ){
                    final String category;
                    // The category records where the call came from: the popup-style banner or the
                    // regular detail tab.
                    if( mIsPopupStyle )
                        category = getResources().getString(R.string.call_type_ad_scroll_banner);
                    else
                        category = getResources().getString(R.string.call_type_academy_detail_basic);
                    Util.callAndSaveContact(getContext(), ServerInfo.instance(), mPhone, mTitle, category, UserInfo.instance().uuid());
                }
                else
                    Toast.makeText(getParentContext(), getParentContext().getResources().getString(R.string.no_phone), Toast.LENGTH_SHORT).show();
                break;
            case ID_BTN_URL:
                // The href takes priority over the plain URL: with both set, mHref is opened; with
                // only mURL set, mURL is opened; with neither set, the no-url toast is shown.
                if( !Util.isNull(mHref) )
                    url = mHref;
                else if( !Util.isNull(mURL) )
                    url = mURL;
                else
                    url = null;
                if( !Util.isNull(url) ){
                    // ACTION_VIEW throws ActivityNotFoundException when no app can handle the URI,
                    // for example an unsupported scheme; the exception is caught and the same
                    // no-url toast is shown.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getParentContext().startActivity(intent);
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                        Toast.makeText(getParentContext(), getParentContext().getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                    Toast.makeText(getParentContext(), getParentContext().getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                break;
            case ID_BTN_YELLOW_ID:
                // drawBasic creates this button only when yellowId is non-empty, so this check
                // matches that condition; the class name is passed along with the ids and uuid.
                if( !Util.isNull(mYellowId) )
                    Util.goKakaoFriend(getParentContext(), ServerInfo.instance(), mYellowId, mKakaoPlusId, UserInfo.instance().uuid(), getClass().getName());
                break;
        }
    }

    /**
     * Stacks, top to bottom, an optional circular photo with a star badge, an optional subtitle
     * and the centred bold title; type must be non-null whenever popupSavePath is set.
     */
    private LinearLayout drawPopupTitle(String type, String title, double point, String subtitle, String popupSavePath){
        LinearLayout layTitle = new LinearLayout(getParentContext());
        layTitle.setOrientation(LinearLayout.VERTICAL);
        layTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin),
                            getResources().getDimensionPixelSize(R.dimen.tb_basic_margin),
                            getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin), 0);

        if( !Util.isNull(popupSavePath) ){
            RelativeLayout layImg = new RelativeLayout(getParentContext());
            ImageView img = new ImageView(getParentContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.get().load(popupSavePath).into(img);
            ImageView imgCircle = new ImageView(getParentContext());
            // Fixed id for the circle overlay; it only needs to be unique inside layImg, where it
            // anchors the alignment rules for the photo and the star badge.
            final int circleId = 1111;
            imgCircle.setId(circleId);
            imgCircle.setAdjustViewBounds(true);
            final int imgSize = getResources().getDimensionPixelSize(R.dimen.academy_scroll_popup_picture_size);

            // The photo is added before the circle, so the circle frame is drawn over it; both get
            // the same square size from imgSize.
            layImg.addView(img, new RelativeLayout.LayoutParams(imgSize, imgSize));
            imgCircle.setImageResource(R.drawable.academy_popup_circle);
            layImg.addView(imgCircle, new RelativeLayout.LayoutParams(imgSize, imgSize));
            RelativeLayout.LayoutParams layParam1 = (RelativeLayout.LayoutParams)img.getLayoutParams();
            // Aligning all four photo edges to the circle keeps the photo inside the same box as
            // the frame.
            layParam1.addRule(RelativeLayout.ALIGN_LEFT, circleId);
            layParam1.addRule(RelativeLayout.ALIGN_RIGHT, circleId);
            layParam1.addRule(RelativeLayout.ALIGN_TOP, circleId);
            layParam1.addRule(RelativeLayout.ALIGN_BOTTOM, circleId);
            img.setLayoutParams(layParam1);

            ImageView imgPoint = new ImageView(getParentContext());
            // Builds the star asset name from the type and the rounded-up score, e.g. type
            // "indoor_academy" with point 3.2 gives "academy_popup_star4.png" under "img/".
            Bitmap bmpObj = Assets.loadImage(getParentContext(), "img/", type.replace("indoor_", "").concat("_popup_star").concat(String.valueOf((int)Math.ceil(point))).concat(".png"));
            imgPoint.setImageBitmap(bmpObj);
            layImg.addView(imgPoint);
            RelativeLayout.LayoutParams layParam2 = (RelativeLayout.LayoutParams)imgPoint.getLayoutParams();
            // Only these three types get an explicit badge size; any other type keeps the default
            // wrap-content parameters that addView assigned.
            if( type.equals("exam_academy") ){
                layParam2.width = getResources().getDimensionPixelSize(R.dimen.academy_scroll_popup_star_width);
                layParam2.height = getResources().getDimensionPixelSize(R.dimen.academy_scroll_popup_star_height1);
            }
            else if( type.equals("academy") || type.equals("indoor_academy") ){
                layParam2.width = getResources().getDimensionPixelSize(R.dimen.academy_scroll_popup_star_width);
                layParam2.height = getResources().getDimensionPixelSize(R.dimen.academy_scroll_popup_star_height2);
            }
            // Pins the star badge to the bottom-right corner of the circle.
            layParam2.addRule(RelativeLayout.ALIGN_RIGHT, circleId);
            layParam2.addRule(RelativeLayout.ALIGN_BOTTOM, circleId);
            imgPoint.setLayoutParams(layParam2);

            layTitle.addView(layImg);
            // Centres the photo group horizontally in the title column; the bottom padding
            // separates it from the subtitle.
            layImg.setGravity(Gravity.CENTER_HORIZONTAL);
            layImg.setPadding(0, 0, 0,
                    getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin));
        }
        if( !Util.isNull(subtitle) ){
            TextView txtSubTitle = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL,
                    getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
            // Multi-line is allowed so that long subtitles wrap under the photo and are not cut
            // off.
            txtSubTitle.setSingleLine(false);
            txtSubTitle.setText(subtitle);
            txtSubTitle.setGravity(Gravity.CENTER);
            txtSubTitle.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin));
            layTitle.addView(txtSubTitle);
        }

        TextView txtTitle = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.BOLD,
                                getResources().getDimensionPixelSize(R.dimen.title_bar_text_size), Color.BLACK);
        txtTitle.setSingleLine(false);
        txtTitle.setText(title);
        txtTitle.setGravity(Gravity.CENTER);
        layTitle.addView(txtTitle);
        return layTitle;
    }

    /**
     * Shows a type icon for "exam_academy" and "indoor_academy" only, then a row with the star
     * rating pinned right and the title to its left; any other type gets no icon.
     */
    private LinearLayout drawTitle(String type, String title, double point){
        LinearLayout layTitle = new LinearLayout(getParentContext());
        layTitle.setOrientation(LinearLayout.VERTICAL);
        layTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin),
                            getResources().getDimensionPixelSize(R.dimen.tb_basic_margin),
                            getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin), 0);

        if( type.equals("exam_academy") ){
            LinearLayout layType = new LinearLayout(getParentContext());
            ImageView img = new ImageView(getParentContext());
            img.setBackgroundResource(R.drawable.icon_exam_academy);
            layType.addView(img, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.academy_type_icon_width),
                    getResources().getDimensionPixelSize(R.dimen.academy_type_icon_height)));
            layTitle.addView(layType);
            // The margin is set after addView, because the parameters object exists only once the
            // image has been added with its icon size.
            LinearLayout.LayoutParams layParam2 = (LinearLayout.LayoutParams)img.getLayoutParams();
            layParam2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin);
            img.setLayoutParams(layParam2);
        }
        else if( type.equals("indoor_academy") ){
            LinearLayout layType = new LinearLayout(getParentContext());
            ImageView img = new ImageView(getParentContext());
            img.setBackgroundResource(R.drawable.icon_indoor_academy);
            layType.addView(img, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.academy_type_icon_width),
                    getResources().getDimensionPixelSize(R.dimen.academy_type_icon_height)));
            layTitle.addView(layType);
            LinearLayout.LayoutParams layParam2 = (LinearLayout.LayoutParams)img.getLayoutParams();
            layParam2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_tb_small_margin);
            img.setLayoutParams(layParam2);
        }

        RelativeLayout layAll = new RelativeLayout(getParentContext());

        ViewUtils.StarLinearLayout layPoint = new ViewUtils.StarLinearLayout(getParentContext());
        layPoint.drawStar(getResources().getDimensionPixelSize(R.dimen.ico_star_middle_size), getResources().getDimensionPixelSize(R.dimen.ico_star_middle_right_margin));
        layPoint.setPoint(point);
        // The id is required for the LEFT_OF rule on the title further below.
        layPoint.setId(ID_POINT_LAYOUT);
        layAll.addView(layPoint);
        RelativeLayout.LayoutParams layParamPoint = (RelativeLayout.LayoutParams)layPoint.getLayoutParams();
        layParamPoint.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layParamPoint.addRule(RelativeLayout.CENTER_VERTICAL);
        // Left margin keeps a gap between the wrapped title text and the stars.
        layParamPoint.leftMargin = getResources().getDimensionPixelSize(R.dimen.list_lr_small_margin);
        layPoint.setLayoutParams(layParamPoint);


        TextView txtTitle = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.BOLD,
                getResources().getDimensionPixelSize(R.dimen.question_text_size), Color.BLACK);
        txtTitle.setSingleLine(false);
        txtTitle.setText(title);
        layAll.addView(txtTitle);
        RelativeLayout.LayoutParams layParamTitle = (RelativeLayout.LayoutParams)txtTitle.getLayoutParams();
        layParamTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // LEFT_OF the rating keeps a long title from running under the stars; together with
        // setSingleLine(false) it wraps to more lines instead.
        layParamTitle.addRule(RelativeLayout.LEFT_OF, ID_POINT_LAYOUT);
        layParamTitle.addRule(RelativeLayout.CENTER_VERTICAL);
        txtTitle.setLayoutParams(layParamTitle);

        layTitle.addView(layAll);

        return layTitle;
    }

    /**
     * Lays out a vertical list: if yellowId is set, a dotted line and the messenger button row;
     * then a second dotted line, then icon rows for address and the optional road address, phone
     * and URL, then any listed images at full width.
     */
    private LinearLayout drawBasic(String yellowId, String address, String roadAddress, String phone, String url, ArrayList<String> listImg, boolean isPopupStyle){
        LinearLayout layBasic = new LinearLayout(getParentContext());
        layBasic.setOrientation(LinearLayout.VERTICAL);
        layBasic.setPadding(getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin), 0,
                            getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin),
                            getResources().getDimensionPixelSize(R.dimen.tb_basic_margin));

        if( !Util.isNull(yellowId) ){
            ImageView lineDot1 = new ImageView(getParentContext());
            lineDot1.setBackgroundResource(R.drawable.dot_line);
            lineDot1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  //for using dash line
            lineDot1.setPadding(0, getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin), 0,
                    getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin));
            layBasic.addView(lineDot1);

            LinearLayout layYellowId = new LinearLayout(getParentContext());
            layYellowId.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            Button btnYellowId = new Button(getParentContext());
            btnYellowId.setBackgroundResource(R.drawable.academy_yellowid_btn);
            // Removing the state list animator drops the button's default press elevation
            // animation, so only the drawable background shows the state.
            btnYellowId.setStateListAnimator(null);
            btnYellowId.setId(ID_BTN_YELLOW_ID);
            btnYellowId.setOnClickListener(this);
            layYellowId.addView(btnYellowId);
            LinearLayout.LayoutParams layParamYellow = (LinearLayout.LayoutParams)btnYellowId.getLayoutParams();
            layParamYellow.width = getResources().getDimensionPixelSize(R.dimen.academy_kakao_btn_width);
            layParamYellow.height = getResources().getDimensionPixelSize(R.dimen.academy_kakao_btn_height);
            layParamYellow.rightMargin = getResources().getDimensionPixelSize(R.dimen.academy_list_lr_small_margin);
            btnYellowId.setLayoutParams(layParamYellow);

            TextView txtYellowId = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL,
                    getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
            // Renders the id underlined with a leading "@", followed by the string-resource
            // message, through Util.fromHtml.
            txtYellowId.setText(Util.fromHtml("<u>@" + yellowId + "</u>" + getParentContext().getResources().getString(R.string.academy_detail_yellowid_msg)));
            layYellowId.addView(txtYellowId);

            layBasic.addView(layYellowId);
        }

        ImageView lineDot = new ImageView(getParentContext());
        lineDot.setBackground(ViewUtils.getDrawable(getParentContext(), R.drawable.dot_line));
        lineDot.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  //for using dash line
        lineDot.setPadding(0, getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin), 0,
                getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin));
        layBasic.addView(lineDot);

        // The address row is added even when the address is empty, so every item shows at least
        // this row.
        layBasic.addView(new BasicLinearLayout(getParentContext(), R.drawable.icon_location, address));
        if( !Util.isNull(roadAddress) )
            layBasic.addView(new BasicLinearLayout(getParentContext(), R.drawable.icon_road_address, roadAddress));
        if( !Util.isNull(phone) )
            layBasic.addView(new BasicLinearLayout(getParentContext(), R.drawable.icon_phone, phone));
        if( !Util.isNull(url) ){
            // The row shows mURL as text, but a click opens mHref first when it is set, so the
            // visible link and the opened page can differ.
            BasicLinearLayout urlLayout = new BasicLinearLayout(getParentContext(), R.drawable.icon_url, url);
            urlLayout.setId(ID_BTN_URL);
            urlLayout.setClickable(true);
            urlLayout.setOnClickListener(this);
            urlLayout.getTextView().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Opaque blue together with the underline flag makes the row look like a link.
            urlLayout.getTextView().setTextColor(0xFF1565C0);
            layBasic.addView(urlLayout);
        }
        if( listImg != null && listImg.size() > 0 ){
            for( String imgUrl : listImg ){
                if( !Util.isNull(imgUrl) ){
                    // Each image gets its own view, added before the load starts, because Picasso
                    // fills the view later and keeps the list order.
                    ImageView img = new ImageView(getContext());
                    layBasic.addView(img);
                    // ImageTransformation resizes each image to the content width before display.
                    Picasso.get().load(imgUrl).transform(new ImageTransformation()).into(img);
                }
            }
        }
        return layBasic;
    }

    /**
     * Makes one titled section: a bold header from AcademyDetailBasicSubLayout with the
     * description text added below it.
     */
    private AcademyDetailBasicSubLayout drawStringMenu(String sTitle, String sDescription){
        AcademyDetailBasicSubLayout layMenu = new AcademyDetailBasicSubLayout(getParentContext());
        layMenu.setText(sTitle);
        TextView txtDetail = ViewUtils.createTextView(getParentContext(), Styles.DefaultFace, Typeface.NORMAL,
                getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), Color.BLACK);
        txtDetail.setText(sDescription);
        layMenu.addView(txtDetail);
        return layMenu;
    }

    /**
     * A horizontal row, the default LinearLayout orientation, made of a fixed-size icon and a text
     * label with left padding; getTextView lets drawBasic style the label, for example as a link.
     */
    private static class BasicLinearLayout extends LinearLayout{
        private final TextView mTextView;
        public BasicLinearLayout(Context context, int resourceId, String text){
            super(context);
            this.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin));
            this.setGravity(Gravity.CENTER_VERTICAL);
            ImageView imgIcon = new ImageView(context);
            imgIcon.setBackgroundResource(resourceId);
            this.addView(imgIcon, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.academy_basic_icon_width),
                    getResources().getDimensionPixelSize(R.dimen.academy_basic_icon_height)));
            mTextView = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL,
                    getResources().getDimensionPixelSize(R.dimen.basic_text_size), Color.BLACK);
            mTextView.setText(text);
            mTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.academy_list_lr_small_margin), 0, 0, 0);
            this.addView(mTextView);
        }

        public TextView getTextView(){  return mTextView; }
    }

    /**
     * A vertical section with a top-line background whose first child is the header row; views
     * passed to addView later are placed below that header.
     */
    private static class AcademyDetailBasicSubLayout extends LinearLayout{
        private final TextView mSubTitle;

        public AcademyDetailBasicSubLayout(Context context){
            super(context);
            this.setOrientation(VERTICAL);
            this.setBackground(ViewUtils.getDrawable(context, R.drawable.academy_detail_top_line_layout));
            this.setPadding(getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin), 0,
                    getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin),
                    getResources().getDimensionPixelSize(R.dimen.tb_basic_margin));

            // The RelativeLayout wrapper and its bottom padding space the header above the content
            // that follows.
            RelativeLayout layRel = new RelativeLayout(context);
            layRel.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.tb_basic_margin));

            mSubTitle = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.question_option_text_size), getResources().getColor(R.color.sub_title_color));
            layRel.addView(mSubTitle);
            RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams)mSubTitle.getLayoutParams();
            layParam.topMargin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
            layParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mSubTitle.setLayoutParams(layParam);

            this.addView(layRel);
        }

        /**
         * Only changes the header text; the layout was built in the constructor.
         */
        public void setText(String text){ mSubTitle.setText(text); }
    }

    /**
     * Kept as an inner class because it needs the enclosing view's context and resources; the
     * context must be an Activity or the cast throws.
     */
    private class ImageTransformation implements Transformation{
        @Override
        public Bitmap transform(Bitmap source){
            // Target width is the display width minus the left and right margins, e.g. a 1080
            // display with a 40 margin gives 1000.
            final int targetWidth = Util.getDisplayWidth(((Activity)getContext())) - getResources().getDimensionPixelSize(R.dimen.academy_list_lr_margin) * 2;
            // Keeps the aspect ratio with integer arithmetic: a 500x300 source at width 1000 gives
            // 300*1000/500 = 600.
            int height = source.getHeight() * targetWidth / source.getWidth();
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, height, true);
            // createScaledBitmap can return the source itself when the size does not change, so
            // the source is recycled only when a new bitmap was made, as Picasso requires.
            if( result != source )
                source.recycle();
            return result;
        }

        @Override
        public String key(){
            // The key carries a random number from 0 to 1000000, so transformed results get a
            // different cache key on almost every call.
            return String.format(Locale.getDefault(), "basic_img_%d", Util.getRandomIntInclusive(0, 1000000));
        }
    }
}
