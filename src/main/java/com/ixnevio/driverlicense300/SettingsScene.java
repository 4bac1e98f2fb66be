/*
 * Builds the settings screen as a scrolling list of grouped rows under the title bar, and handles
 * taps on those rows. The constructor creates each row through addOptionTextItem and gives it one
 * of the ID_ constants as its view id, so onClick can switch on the id and start can find rows
 * again with findViewById. A toggle row flips its setting in Sounds or UserInfo and rewrites its
 * label; for push and marketing it also reports the new value through WebManager. Other rows open
 * web pages, images, other scenes or external apps. Images appear in a lazily created
 * ImageShowView that covers the scene until onExit hides it.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class SettingsScene extends CommonTitledView {
    //==============================================================================================
    // Constants
    //==============================================================================================
    public static final int ID_MAIN = 100;
    private static final int ID_PUSH = 101;
    private static final int ID_SOUND = 102;
    public static final int ID_NOTICE = 103;
    public static final int ID_FAQ = 104;
    private static final int ID_COMPANY = 105;
    private static final int ID_ADVERTISE = 106;
    private static final int ID_EVENTS = 107;

    private static final int ID_EFFECT_SOUND = 109;

    private static final int ID_DOWNLOAD_FILE = 111;
    private static final int ID_FACEBOOK = 112;
    private static final int ID_NAVER_BLOG = 113;

    private static final int ID_MARKETING = 114;

    private static final int ID_APP_VERSION = 115;

    private static final int ID_PARTNER_AD = 116;

    private static final int ID_KAKAO_FRIEND = 117;

    /**
     * Every row reuses this id for its label and ID_OPTION_ICON for its arrow; lookups stay
     * unambiguous because they are made on the row, not on the scene.
     */
    private static final int ID_TEXT_VIEW = 118;

    private static final int ID_OPTION_ICON = 119;
    //==============================================================================================
    // Fields
    //==============================================================================================
    private final ScrollView mFormView;

    /**
     * Created on the first image request and reused afterwards; it stays null until then, which
     * onLayout, onMeasure and onExit all check.
     */
    private ImageShowView mImageView;

    //==============================================================================================
    // Methods
    //==============================================================================================

    /**
     * 설정화면을 위한 보기객체를 일정한 화면에 올려놓는다.
     *
     * @param context Context
     */
    public SettingsScene(Context context) {
        super(context);

        setBackgroundColor(getResources().getColor(R.color.setting_bg));

        mTitleBar.setText(context.getResources().getString(R.string.setting));

        // Holds one vertical LinearLayout that carries every group; onMeasure gives it the height
        // left under the title bar.
        mFormView = new ScrollView(context);
        mFormView.setVerticalFadingEdgeEnabled(true);
        addView(mFormView);

        LinearLayout lnt = new LinearLayout(context);

        lnt.setOrientation(LinearLayout.VERTICAL);
        lnt.setBackgroundColor(getResources().getColor(R.color.setting_bg));
        mFormView.addView(lnt, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Only the bottom padding changes, leaving a margin below the last group.
        mFormView.setPadding(mFormView.getPaddingLeft(), mFormView.getPaddingTop(), mFormView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.tb_basic_margin));

        //앱버전
        LinearLayout lntAppVersion = addGroup(lnt, context.getResources().getString(R.string.setting_app_version));
        // Group tags drive addOptionTextItem: 6 makes rows inert, 0 gives clickable rows without
        // an arrow, and any other value adds a right arrow. The tag must be set before the group's
        // first row is added, because addOptionTextItem unboxes it.
        lntAppVersion.setTag(6);

        // The version text is a fixed string joined to the localized label.
        addOptionTextItem(lntAppVersion, context.getResources().getString(R.string.version_eng) + " 3.2.9", ID_APP_VERSION);

        // 앱설정
        LinearLayout lntApp = addGroup(lnt, context.getResources().getString(R.string.setting_app));
        lntApp.setTag(0);
        // These ON/OFF suffixes are only initial text; start rewrites all four from the current
        // Sounds and UserInfo values.
        addOptionTextItem(lntApp, context.getResources().getString(R.string.setting_background) + "[OFF]", ID_SOUND);
        addOptionTextItem(lntApp, context.getResources().getString(R.string.setting_bell) + "[OFF]", ID_EFFECT_SOUND);
        addOptionTextItem(lntApp, context.getResources().getString(R.string.setting_push) + "[ON]", ID_PUSH);
        addOptionTextItem(lntApp, context.getResources().getString(R.string.setting_marketing) + "[ON]", ID_MARKETING);


        // 다운로드
        LinearLayout lntDowanload = addGroup(lnt, context.getResources().getString(R.string.setting_download));
        lntDowanload.setTag(4);
        addOptionTextItem(lntDowanload, context.getResources().getString(R.string.setting_download_content1), ID_DOWNLOAD_FILE);

        // 기본
        LinearLayout lntBasic = addGroup(lnt, context.getResources().getString(R.string.setting_basic));
        lntBasic.setTag(1);
        addOptionTextItem(lntBasic, context.getResources().getString(R.string.setting_notice), ID_NOTICE);
        addOptionTextItem(lntBasic, "FAQ", ID_FAQ);

        // 회사
        LinearLayout lntCompany = addGroup(lnt, null);
        lntCompany.setTag(2);
        addOptionTextItem(lntCompany, context.getResources().getString(R.string.setting_company), ID_COMPANY);
        addOptionTextItem(lntCompany, context.getResources().getString(R.string.setting_ad), ID_ADVERTISE);
        addOptionTextItem(lntCompany, context.getResources().getString(R.string.setting_partner_ad), ID_PARTNER_AD);

        // sns
        LinearLayout lntSns = addGroup(lnt, context.getResources().getString(R.string.setting_sns));
        lntSns.setTag(5);
        addOptionTextItem(lntSns, context.getResources().getString(R.string.setting_kakao_friend), ID_KAKAO_FRIEND);
        addOptionTextItem(lntSns, context.getResources().getString(R.string.setting_facebook), ID_FACEBOOK);
        addOptionTextItem(lntSns, context.getResources().getString(R.string.setting_naver_blog), ID_NAVER_BLOG);

    }

    private void addOptionTextItem(LinearLayout group, String text, int id) {

        // Unboxing throws NullPointerException if the group was not tagged first.
        int tag = (Integer) group.getTag();

        // Once the group holds any child, a separator is placed before the new row, so no line
        // appears above a first child.
        if (group.getChildCount() > 0) {
            addOptionSeparator(group);
        }

        RelativeLayout layout = new RelativeLayout(group.getContext());
        layout.setBackground(ViewUtils.createButtonDrawable(new ColorDrawable(getResources().getColor(R.color.setting_option_bg)),
                new ColorDrawable(getResources().getColor(R.color.yellow_btn_color))));
        layout.setId(id);

        // Version rows get no listener and never reach onClick; every other row routes its taps to
        // this scene's onClick.
        if (tag == 6) {
            layout.setClickable(false);
            layout.setFocusable(false);
        } else {
            layout.setClickable(true);
            layout.setFocusable(true);
            layout.setOnClickListener(this);
        }

        // Black label at the setting_option_text_size dimension; the row's height comes from this
        // text plus the padding below.
        TextView tv = ViewUtils.createTextView(group.getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.setting_option_text_size), Color.BLACK);
        tv.setId(ID_TEXT_VIEW);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setText(text);

        int lrMargin = getResources().getDimensionPixelSize(R.dimen.setting_option_lr_margin);
        int tbMargin = getResources().getDimensionPixelSize(R.dimen.setting_option_tb_margin);
        tv.setPadding(lrMargin, tbMargin, lrMargin, tbMargin);

        // The arrow appears only outside the app-settings and version groups, on rows that open
        // something instead of toggling.
        if (tag != 0 && tag != 6) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setBackgroundResource(R.drawable.icon_right_arrow);
            iv.setId(ID_OPTION_ICON);
            layout.addView(iv);

            // The cast relies on addView having given the icon RelativeLayout params. The rules
            // pin the icon to the end edge, centred vertically, as a square sized by
            // setting_option_icon_size.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);

            lp.width = getResources().getDimensionPixelSize(R.dimen.setting_option_icon_size);
            lp.height = getResources().getDimensionPixelSize(R.dimen.setting_option_icon_size);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.setting_option_lr_margin);

            iv.setLayoutParams(lp);
        }

        layout.addView(tv);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        lp2.addRule(RelativeLayout.ALIGN_PARENT_START);
        // Keeps the label left of the arrow so long text does not run under it.
        lp2.addRule(RelativeLayout.LEFT_OF, ID_OPTION_ICON);

        tv.setLayoutParams(lp2);

        // Each row spans the full group width and wraps its content height.
        group.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addOptionSeparator(LinearLayout group) {
        View separator = new View(group.getContext());

        separator.setBackgroundColor(0xFFABABAB);

        // A full-width line exactly 1 px high in mid grey.
        group.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // The form view starts under the title bar and fills the rest of the scene. The image
        // view, when present, covers the whole scene including the title bar area, matching the
        // sizes given in onMeasure.
        mFormView.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());

        if (mImageView != null) {
            mImageView.layout(0, 0, getDisplayWidth(), getDisplayHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Both dimensions are EXACTLY, so the scroll view's height is fixed to the display height
        // minus the title bar. For example, 1920 - 150 = 1770 px, and the content scrolls within
        // that.
        mFormView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight, MeasureSpec.EXACTLY));

        if (mImageView != null) {
            mImageView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * 단추클릭에 해당한 처리를 진행한다.
     *
     * @param view 클릭한 단추
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case ID_SOUND: {
                String text = getResources().getString(R.string.setting_background);

                // Flips first, then reads back, so the label shows the value Sounds holds after
                // the change.
                Sounds.instance().setEnabled(!Sounds.instance().isEnabled());

                // view is the tapped row, so this finds that row's own label.
                TextView tvView = view.findViewById(ID_TEXT_VIEW);
                tvView.setText(text + (Sounds.instance().isEnabled() == true ? "[ON]" : "[OFF]"));
                break;
            }

            case ID_EFFECT_SOUND: {
                String text = getResources().getString(R.string.setting_bell);

                Sounds.instance().setEffectEnabled(!Sounds.instance().isEffectEnabled());

                TextView tvView = view.findViewById(ID_TEXT_VIEW);
                tvView.setText(text + (Sounds.instance().isEffectEnabled() == true ? "[ON]" : "[OFF]"));
                break;
            }

            case ID_PUSH: {
                String text = getResources().getString(R.string.setting_push);

                UserInfo.instance().setPushEnabled(!UserInfo.instance().isPushEnabled());

                TextView tvView = view.findViewById(ID_TEXT_VIEW);
                tvView.setText(text + (UserInfo.instance().isPushEnabled() == true ? "[ON]" : "[OFF]"));

                // A new WebManager is made on each tap, with a Handler bound to the calling
                // thread's Looper; it sends the new push value along with the user's uuid.
                WebManager webManager = new WebManager(new Handler(), (ServerInfo.instance()));
                webManager.beginIsPush(UserInfo.instance().uuid(), UserInfo.instance().isPushEnabled());

                break;
            }

            case ID_MARKETING: {
                String text = getResources().getString(R.string.setting_marketing);

                UserInfo.instance().setMarketingEnabled(!UserInfo.instance().isMarketingEnabled());

                TextView tvView = view.findViewById(ID_TEXT_VIEW);
                tvView.setText(text + (UserInfo.instance().isMarketingEnabled() == true ? "[ON]" : "[OFF]"));

                WebManager webManager = new WebManager(new Handler(), (ServerInfo.instance()));
                webManager.beginIsMarketing(UserInfo.instance().uuid(), UserInfo.instance().isMarketingEnabled());

                // The dialog text names the app, states agreement or rejection, and ends with
                // today's date as "yyyy.MM.dd" in parentheses.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                String time = dateformat.format(Calendar.getInstance().getTime());

                String guide = getResources().getString(R.string.app_name) +
                        getResources().getString(R.string.setting_marketing_msg1) +
                        (UserInfo.instance().isMarketingEnabled() == true ? getResources().getString(R.string.setting_marketing_msg_agree) : getResources().getString(R.string.setting_marketing_msg_reject)) +
                        getResources().getString(R.string.setting_marketing_msg2) + "\n" + "(" + time + ")";

                // Not cancellable: only the confirm button closes the dialog, so back presses and
                // outside taps leave it open.
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light)).setTitle(getContext().getResources().getString(R.string.guide))
                        .setMessage(guide)
                        .setPositiveButton(getResources().getString(R.string.submit), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setCancelable(false)
                        .create()
                        .show();

                break;
            }
            case ID_NOTICE: {
                // The URLs are built by WebManager from the ServerInfo singleton and opened as a
                // popup by showWebView.
                showWebView(getResources().getString(R.string.setting_notice), WebManager.getNoticeUrl(ServerInfo.instance()));
                break;
            }

            case ID_FAQ: {
                showWebView("FAQ", WebManager.getFAQUrl(ServerInfo.instance()));
                break;
            }

            case ID_COMPANY:
                // Loads a bundled image from the "img/" asset folder and shows it in the image
                // overlay instead of a popup.
                showImageView(getResources().getString(R.string.setting_company), Assets.loadImage(getContext(), "img/", "text_about.png"));
                break;

            case ID_ADVERTISE:
                showImageView(getResources().getString(R.string.setting_ad), Assets.loadImage(getContext(), "img/", "text_advertise.png"));
                break;

            case ID_PARTNER_AD:
                mApp.showPartnerAdScene();
                break;

            case ID_DOWNLOAD_FILE:
                mApp.showDownloadFileScene();

                break;

            case ID_FACEBOOK: {
                String pkgName = getContext().getResources().getString(R.string.facebook_package_name);
                String schemeUrl = getContext().getResources().getString(R.string.facebook_scheme_url);
                String playUrl = getContext().getResources().getString(R.string.facebook_url);

                // Hands the package name, app scheme URL and web URL, plus the uuid and this class
                // name, to Util.goAppUrl.
                Util.goAppUrl(getContext(), ServerInfo.instance(), pkgName, schemeUrl, playUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                break;
            }

            case ID_NAVER_BLOG: {
                String pkgName = getContext().getResources().getString(R.string.naver_package_name);
                String playUrl = getContext().getResources().getString(R.string.naver_url);
                // The scheme URL is the prefix with the blog URL appended directly after it.
                String schemeUrl = String.format(Locale.getDefault(), "%s%s", getContext().getResources().getString(R.string.naver_scheme_prefix_url), playUrl);

                Util.goAppUrl(getContext(), ServerInfo.instance(), pkgName, schemeUrl, playUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                break;
            }

            case ID_KAKAO_FRIEND:
                // Passes the two MainActivity ids with the uuid and this class name to
                // Util.goKakaoFriend.
                Util.goKakaoFriend(getContext(), ServerInfo.instance(), MainActivity.DRIVE_YELLOW_ID,
                        MainActivity.DRIVE_KAKAO_PLUS_ID, UserInfo.instance().uuid(), getClass().getName());
                break;
        }
    }

    /**
     * 설정항목들의 상태를 갱신하고 필요하면 공지사항이나 FAQ를 연다.
     */
    public void start(int gotoTarget) {
        // Relies on the constructor having built these rows; if a row were missing, findViewById
        // would return null and the next line would throw.
        RelativeLayout layout = findViewById(ID_SOUND);
        TextView tvView = layout.findViewById(ID_TEXT_VIEW);
        tvView.setText(getResources().getString(R.string.setting_background) + (Sounds.instance().isEnabled() == true ? "[ON]" : "[OFF]"));

        layout = findViewById(ID_EFFECT_SOUND);
        tvView = layout.findViewById(ID_TEXT_VIEW);
        tvView.setText(getResources().getString(R.string.setting_bell) + (Sounds.instance().isEffectEnabled() == true ? "[ON]" : "[OFF]"));

        layout = findViewById(ID_PUSH);
        tvView = layout.findViewById(ID_TEXT_VIEW);
        tvView.setText(getResources().getString(R.string.setting_push) + (UserInfo.instance().isPushEnabled() == true ? "[ON]" : "[OFF]"));

        layout = findViewById(ID_MARKETING);
        tvView = layout.findViewById(ID_TEXT_VIEW);
        tvView.setText(getResources().getString(R.string.setting_marketing) + (UserInfo.instance().isMarketingEnabled() == true ? "[ON]" : "[OFF]"));

        // Any other target, such as ID_MAIN, only refreshes the labels.
        if (gotoTarget == SettingsScene.ID_NOTICE) {
            findViewById(ID_NOTICE).performClick();
        } else if (gotoTarget == SettingsScene.ID_FAQ) {
            findViewById(ID_FAQ).performClick();
        }
    }

    /**
     * 그림창문이 열려있으면 닫고, 아니면 홈화면으로 돌아간다.
     */
    @Override
    public void onExit() {
        // Back first closes a visible image overlay; the scene returns home only when none is
        // showing.
        if (mImageView != null && mImageView.getVisibility() == VISIBLE) {
            mImageView.back();
        } else {
            mApp.showHome();
        }
    }

    /**
     * 웹페지를 팝업창문으로 현시한다.
     *
     * @param title 타이틀
     * @param url   웹페지주소
     */
    private void showWebView(String title, String url) {
        WebViewScene view = new WebViewScene(getContext());

        view.setDraw(Boolean.TRUE);
        view.init(title, url);

        // The page opens through mApp as a popup over this scene.
        mApp.showPopup(view);
    }

    /**
     * 설정화면에 그림창문을 현시한다.
     *
     * @param title       타이틀
     * @param bitmap      화면에 올려놓을 그림
     */
    private void showImageView(String title, Bitmap bitmap) {
        // Created once and added as the last child, so it draws over the form view; later calls
        // only swap in a new title and image.
        if (mImageView == null) {
            Context context = getContext();

            mImageView = new ImageShowView(context);
            addView(mImageView);
        }

        mImageView.init(title, bitmap);
        mImageView.setVisibility(VISIBLE);

        // Needed so the new child or its changed visibility is measured and placed by onMeasure
        // and onLayout.
        requestLayout();
    }

    //==============================================================================================
    // ImageShowView
    //==============================================================================================

    /**
     * 그림현시에 쓰이는 보기객체 클라스
     */
    private static class ImageShowView extends CommonTitledView {
        //==========================================================================================
        // Fields
        //==========================================================================================

        /**
         * 그림현시에 쓰이는 보기객체
         */
        private final ImageView mImage;

        /**
         * 화면왼쪽 + 오른쪽가로변 끝사이에 간격, Left Right Margin
         */
        private final int mLrMargin;

        /**
         * 화면웃변 + 아래변끝 사이에 간격, Top Bottom Margin
         */
        private final int mTbMargin;

        //==========================================================================================
        // Methods
        //==========================================================================================

        /**
         * 그림창문을 구성한다.
         * 창문타이틀바와 그림현시보기를 추가하고 여백을 설정한다.
         *
         * @param context Context
         */
        public ImageShowView(Context context) {
            super(context);

            mLrMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
            mTbMargin = getResources().getDimensionPixelSize(R.dimen.recommend_academy_tb_margin);

            setBackgroundResource(R.drawable.pattern_dotted_bg1);

            mImage = new ImageView(context);
            // CENTER_INSIDE never enlarges; init has already scaled the bitmap to the allowed box.
            mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImage.setPadding(mLrMargin, mTbMargin, mLrMargin, mTbMargin);
            addView(mImage);
        }

        /**
         * 화면에서 현시할 그림과 타이틀을 설정한다.
         *
         * @param title       타이틀
         * @param bitmap      그림
         */
        public void init(String title, Bitmap bitmap) {
            mTitleBar.setText(title);

            // 화면에 맞게 그림을 띄우기 위해서는 조종한다.
            int imageHeight = bitmap.getHeight();
            int imageWidth = bitmap.getWidth();
            // The bitmap must be non-null; the allowed box is the display size minus the margin on
            // both sides.
            int allowWidth = getDisplayWidth() - (mLrMargin * 2);
            int allowHeight = getDisplayHeight() - (mTbMargin * 2);

            // A narrow image is widened to the allowed width, with its height scaled to keep the
            // aspect ratio; anything still too tall is then shrunk to the allowed height. With an
            // allowed box of 1000 x 1800, a 500 x 800 bitmap becomes 1000 x 1600. A 500 x 1000
            // bitmap first becomes 1000 x 2000 and then 900 x 1800, with integer division
            // truncating.
            if (bitmap.getWidth() < allowWidth) {
                imageWidth = allowWidth;
                imageHeight = bitmap.getHeight() * imageWidth / bitmap.getWidth();
            }

            // A bitmap that is wider than allowWidth but not too tall skips both branches and
            // keeps its original size.
            if (imageHeight > allowHeight) {
                imageHeight = allowHeight;
                imageWidth = bitmap.getWidth() * imageHeight / bitmap.getHeight();
            }

            // 비트맵 그림을 크기에 맞추어 조종한다.
            Bitmap img = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);

            mImage.setImageBitmap(img);
            // The image is animated along X to translation 0 with a decelerating interpolator,
            // starting from the offset animateFromTransXY sets from the display width.
            ViewUtils.animateFromTransXY(mImage, getDisplayWidth(), 0).translationX(0).setInterpolator(new DecelerateInterpolator());

            invalidate();
            requestLayout();
        }

        /**
         * 그림창문을 숨긴다.
         */
        @Override
        public void onExit() {
            // Only hides the view; it stays attached so the next showImageView can reuse it.
            setVisibility(GONE);
        }

        /**
         * 보기객체를 배치한다.
         *
         * @param changed 변화되고있는 화면크기인가?
         * @param l       왼쪽 위치
         * @param t       위쪽 위치
         * @param r       오른쪽 위치
         * @param b       아래쪽 위치
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

            // The image fills the area below this view's own title bar.
            mImage.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
        }
    }
}
