/*
 * Builds the app's home screen: it inflates the main layout over a SurfaceView, sizes a top banner
 * from the display width, and sends clicks on the menu buttons and the banner to methods of mApp.
 * Banners come from two lists held by UserInfo. They are filtered by start and end time and by
 * whether matching image files exist in their download folder, then repeated by weight so that a
 * uniform random pick favours heavier ones. onStart picks a banner; if none is usable yet, a
 * background thread retries once a second and then posts setTopBanner and onUpdate to the main
 * thread. onDetachedFromWindow interrupts that thread, and onUpdate and onResume refresh the alarm
 * badge.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

class MainScene extends Scene implements View.OnClickListener
{
    /**
     * Field initializers run after super(context) but before the constructor body, so getContext()
     * is usable here. The list is rebuilt by the banner thread while no banner can be picked.
     */
    private volatile ArrayList<WebManager.MainTopBanner.MainTopBannerItem> mTopBanners = getTopBanners();
    /**
     * Background thread started by onStart to wait for a usable banner. It is kept so that a
     * second onStart does not start another thread while this one is alive, and so that detaching
     * can interrupt it.
     */
    private Thread mBannerThread;

    private final LinearLayout mContainer;
    private final ImageButton mTopBannerBtn;
    private final ImageButton mTest40Btn;
    private final ImageView mTest40BtnText;
    private final ImageButton mCategoryBtn;
    private final ImageView mCategoryBtnText;
    private final ImageButton mQuickTestBtn;
    private final ImageView mQuickTestBtnText;
    private final ImageButton mAcademyBtn;
    private final ImageView mAcademyBtnText;
    private final ConstraintLayout mMainBarContainer;
    private final ImageButton mLicenseBtn;
    private final ImageButton mWrongAnswersHistoryBtn;
    private final ImageButton mAlarmBtn;
    private final TextView mAlarmNew;
    private final ImageButton mExamNoticeBtn;
    private final ImageButton mSettingBtn;
    /**
     * Banner currently shown, chosen in onStart or by the banner thread and read by setTopBanner,
     * onUpdate and onClick. Null means no banner is usable yet, and each of those uses checks for
     * null first.
     */
    private WebManager.MainTopBanner.MainTopBannerItem mTopBanner;

    public MainScene(Context context)
    {
        super(context);


        // Added before the inflated layout, so in child order it sits beneath mContainer.
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView);

        // Inflated with attachToRoot false and added by hand, so this scene measures and lays it
        // out itself in onMeasure and onLayout.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.main, this, false);
        addView(mContainer);

        mTopBannerBtn = mContainer.findViewById(R.id.main_top_banner);
        mTopBannerBtn.setOnClickListener(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopBannerBtn.getLayoutParams();
        // The height is one third of the display width: 1080 px gives 360, and 720 px gives 240.
        int bannerHeight = getDisplayWidth() * 360 / 1080; //배너가 사용될려면 기본적으로 1080 크기일때를 기준으로 작업 되어야 한다.
        // A height at or above the view's maximum is cut to the maximum. Otherwise, a height at or
        // below the minimum is raised to the minimum, and any height between the two is kept.
        if (bannerHeight >= mTopBannerBtn.getMaxHeight())
        {
            bannerHeight = mTopBannerBtn.getMaxHeight();
        }
        else if (bannerHeight >= mTopBannerBtn.getMaxHeight() || bannerHeight <= mTopBannerBtn.getMinimumHeight())
        {
            bannerHeight = mTopBannerBtn.getMinimumHeight();
        }
        params.height = bannerHeight;
        mTopBannerBtn.setLayoutParams(params);

        mTest40Btn = mContainer.findViewById(R.id.main_test40_btn);
        mTest40Btn.setOnClickListener(this);

        mTest40BtnText = mContainer.findViewById(R.id.main_test40_btn_text);

        mCategoryBtn = mContainer.findViewById(R.id.main_category_btn);
        mCategoryBtn.setOnClickListener(this);

        mCategoryBtnText = mContainer.findViewById(R.id.main_category_btn_text);

        mQuickTestBtn = mContainer.findViewById(R.id.main_quick_test_btn);
        mQuickTestBtn.setOnClickListener(this);

        mQuickTestBtnText = mContainer.findViewById(R.id.main_quick_test_btn_text);

        mAcademyBtn = mContainer.findViewById(R.id.main_academy_btn);
        mAcademyBtn.setOnClickListener(this);

        mAcademyBtnText = mContainer.findViewById(R.id.main_academy_btn_text);

        mMainBarContainer = mContainer.findViewById(R.id.main_menu_bar_container);

        mLicenseBtn = mContainer.findViewById(R.id.main_bar_license_btn);
        mLicenseBtn.setOnClickListener(this);

        mWrongAnswersHistoryBtn = mContainer.findViewById(R.id.main_bar_history_btn);
        mWrongAnswersHistoryBtn.setOnClickListener(this);

        mAlarmBtn = mContainer.findViewById(R.id.main_bar_alarm_btn);
        mAlarmBtn.setOnClickListener(this);

        mAlarmNew = mContainer.findViewById(R.id.alarm_new);
        mAlarmNew.setTypeface(Styles.DefaultFace, Typeface.BOLD);

        mExamNoticeBtn = mContainer.findViewById(R.id.main_bar_exam_notice_btn);
        mExamNoticeBtn.setOnClickListener(this);

        mSettingBtn = mContainer.findViewById(R.id.main_bar_setting_btn);
        mSettingBtn.setOnClickListener(this);
    }

    /**
     * Regional banners and general banners are downloaded into separate folders, and mIsRegion
     * picks which one to search.
     */
    private File getImageFolder(boolean isRegion)
    {
        if (isRegion)
        {
            return new File(FileDownloadAsyncTask.FolderPath.REGION_MAIN_TOP_BANNER.getPath(getContext()));
        }
        else
        {
            return new File(FileDownloadAsyncTask.FolderPath.MAIN_TOP_BANNER.getPath(getContext()));
        }
    }

    /**
     * Returns a new list with the usable general banners first, then the usable regional ones. The
     * banner thread assigns the result to mTopBanners instead of changing a list that getTopBanner
     * may be reading.
     */
    private ArrayList<WebManager.MainTopBanner.MainTopBannerItem> getTopBanners()
    {
        ArrayList<WebManager.MainTopBanner.MainTopBannerItem> continuityBanners = new ArrayList<>();
        continuityBanners.addAll(getUseableTopBanners(UserInfo.instance().getMainTopBannerInfos()));
        continuityBanners.addAll(getUseableTopBanners(UserInfo.instance().getRegionMainTopBannerInfos()));
        return continuityBanners;
    }

    /**
     * Keeps a banner only if its time window holds now and at least one file whose name contains
     * mContainFileName exists. Each kept banner is added mRandomRate times, so a rate of zero or
     * less drops it. A null or empty input gives an empty list.
     */
    private ArrayList<WebManager.MainTopBanner.MainTopBannerItem> getUseableTopBanners(ArrayList<WebManager.MainTopBanner.MainTopBannerItem> continuityBanners)
    {
        ArrayList<WebManager.MainTopBanner.MainTopBannerItem> useableBanners = new ArrayList<>();
        if (continuityBanners != null && !continuityBanners.isEmpty())
        {
            for (WebManager.MainTopBanner.MainTopBannerItem banner : continuityBanners)
            {
                // The current time is formatted and parsed back with the same pattern, so both
                // sides of each comparison have second precision in the default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String current = format.format(new Date());
                if (!Util.isNull(banner.mStartDatetime))
                {
                    try
                    {
                        Date startDate = format.parse(banner.mStartDatetime);
                        Date standartDate = format.parse(current);
                        // A start time later than now skips the banner. A start time that fails to
                        // parse is only logged, and the banner is kept.
                        if (startDate != null && startDate.compareTo(standartDate) > 0)
                        {
                            continue;
                        }
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }

                if (!Util.isNull(banner.mEndDatetime))
                {
                    try
                    {
                        Date endDate = format.parse(banner.mEndDatetime);
                        Date standartDate = format.parse(current);
                        // An end time earlier than now skips the banner. As with the start time, a
                        // parse failure keeps it.
                        if (endDate != null && endDate.compareTo(standartDate) < 0)
                        {
                            continue;
                        }
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }

                File dir = getImageFolder(banner.mIsRegion);
                File[] images = null;
                // With no folder or an empty mContainFileName, images stays null and the banner is
                // not used.
                if (dir.exists() && !Util.isNull(banner.mContainFileName))
                {
                    images = dir.listFiles((dir1, name) -> name.contains(banner.mContainFileName));
                }

                if (images != null && images.length > 0)
                {
                    // Weighting by repetition: with banner A at rate 3 and banner B at rate 1, the
                    // list holds A, A, A, B, so a random pick returns A three times in four.
                    for (int i = 0; i < banner.mRandomRate; i++)
                    {
                        useableBanners.add(banner);
                    }
                }
            }
        }

        return useableBanners;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container is always measured to exactly the display size, whatever specs the parent
        // passes.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());

        // The test compares width/height with 0.97: a 300×300 button gives 30/300 = 0.1 and
        // switches alignment, while 200×300 gives 0.067 and keeps the layout's scale types.
        // Nothing here switches them back once set.
        if ((mTest40Btn.getWidth() * 0.1F) / mTest40Btn.getHeight() >= 0.097)
        {
            mTest40Btn.setScaleType(ImageView.ScaleType.FIT_END);
            mTest40BtnText.setScaleType(ImageView.ScaleType.FIT_END);

            mCategoryBtn.setScaleType(ImageView.ScaleType.FIT_START);
            mCategoryBtnText.setScaleType(ImageView.ScaleType.FIT_START);

            mQuickTestBtn.setScaleType(ImageView.ScaleType.FIT_END);
            mQuickTestBtnText.setScaleType(ImageView.ScaleType.FIT_END);

            mAcademyBtn.setScaleType(ImageView.ScaleType.FIT_START);
            mAcademyBtnText.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }

    /**
     * The field is read once into a local, so size and get work on the same list even if the
     * banner thread swaps it. Math.random is in [0, 1), so the index stays between 0 and size − 1;
     * for example, size 4 and 0.8 give index 3. An empty list returns null.
     */
    private WebManager.MainTopBanner.MainTopBannerItem getTopBanner()
    {
        WebManager.MainTopBanner.MainTopBannerItem topBanner = null;
        ArrayList<WebManager.MainTopBanner.MainTopBannerItem> topBanners = mTopBanners;
        int topBannerSize = topBanners.size();
        if (topBannerSize > 1)
        {
            topBanner = topBanners.get((int) (Math.random() * topBannerSize));
        }
        else if (topBannerSize == 1)
        {
            topBanner = topBanners.get(0);
        }

        return topBanner;
    }

    /**
     * Shows mTopBanner in the banner button and does nothing while it is null. A named file is
     * shown as a single bitmap. Otherwise the files matching mContainFileName are shown: several
     * as a timed animation, one through Glide.
     */
    public void setTopBanner()
    {
        if (mTopBanner == null)
        {
            return;
        }

        // This branch builds its path from the general banner folder plus mFileName. If the file
        // is missing or decoding runs out of memory, the button keeps its current image.
        if (!Util.isNull(mTopBanner.mFileName))
        {
            String filePath = FileDownloadAsyncTask.FolderPath.MAIN_TOP_BANNER.getPath(getContext()) + mTopBanner.mFileName;
            File imageFile = new File(filePath);
            if (imageFile.exists())
            {
                try
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    mTopBannerBtn.setImageBitmap(bitmap);
                }
                catch (OutOfMemoryError e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            int height = mTopBannerBtn.getHeight();
            // The width keeps the banner's aspect ratio at the button's current height: a 1080×360
            // banner in a 240 px tall button gets 1080 × 240 / 360 = 720 px. A height of zero or
            // less falls back to MATCH_PARENT.
            int width = (mTopBanner.mHeight > 0 ? mTopBanner.mWidth * height / mTopBanner.mHeight : ViewGroup.LayoutParams.MATCH_PARENT);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopBannerBtn.getLayoutParams();
            params.width = width;

            mTopBannerBtn.setLayoutParams(params);

            File dir = getImageFolder(mTopBanner.mIsRegion);
            File[] images = null;
            if (dir.exists() && !Util.isNull(mTopBanner.mContainFileName))
            {
                images = dir.listFiles((dir1, name) -> name.contains(mTopBanner.mContainFileName));
            }

            if (images != null)
            {
                if (images.length > 1)
                {
                    // Sorting by file name fixes the frame order; listFiles returns files in no
                    // guaranteed order.
                    Arrays.sort(images, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));

                    try
                    {
                        // mDuration is the whole cycle in seconds, split evenly across frames with
                        // integer division: 3 s and 4 images give 750 ms per frame. Files that
                        // fail to decode are skipped, but the division still counts them.
                        int duration = (mTopBanner.mDuration * 1000) / images.length;
                        AnimationDrawable animation = new AnimationDrawable();
                        for (File image : images)
                        {
                            Drawable drawable = Drawable.createFromPath(image.getAbsolutePath());
                            if (drawable != null)
                            {
                                animation.addFrame(drawable, duration);
                            }
                        }

                        // The frames are set as the button's background, read back and started,
                        // because an AnimationDrawable does not play until start is called.
                        mTopBannerBtn.setBackground(animation);
                        AnimationDrawable topBanner = (AnimationDrawable) mTopBannerBtn.getBackground();
                        if (topBanner != null)
                        {
                            topBanner.start();
                        }
                    }
                    catch (OutOfMemoryError e)
                    {
                        e.printStackTrace();
                    }


                }
                else if (images.length == 1)
                {
                    try
                    {
                        // Glide loads the single image into the button asynchronously. The catch
                        // covers errors thrown while the request is set up.
                        Glide.with(this).load(images[0]).into(mTopBannerBtn);
                    }
                    catch (ArrayIndexOutOfBoundsException | OutOfMemoryError e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The entry animation runs on every start, before and regardless of any banner being
        // ready.
        startAnimation();

        mTopBanner = getTopBanner();
        // A thread that is still waiting will fill mTopBanner itself, so another one is not
        // started.
        if (mBannerThread != null && mBannerThread.isAlive())
        {
            return;
        }
        Thread thread = new Thread(() ->
        {
            try
            {
                // If onStart already picked a banner, the loop is skipped and the thread posts the
                // display step at once.
                while (mTopBanner == null)
                {
                    // The list is rebuilt on each pass, so banners whose start time arrives or
                    // whose image files finish downloading become usable without restarting the
                    // scene.
                    mTopBanners = getTopBanners();
                    mTopBanner = getTopBanner();
                    if (mTopBanner == null)
                    {
                        Thread.sleep(1000);
                    }
                }

            }
            catch (InterruptedException | RuntimeException e)
            {
                // Interrupting the thread from onDetachedFromWindow ends the sleep here. The
                // finally block still posts the display step, which returns early if mTopBanner is
                // still null.
                e.printStackTrace();
            }
            finally
            {
                // setTopBanner and onUpdate touch views, so they are posted to the main looper
                // rather than run on this background thread.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setTopBanner();
                        onUpdate();
                    }
                });
            }
        });

        mBannerThread = thread;
        thread.start();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Interrupting and clearing the reference lets the next onStart start a fresh thread.
        if (mBannerThread != null)
        {
            mBannerThread.interrupt();
            mBannerThread = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onUpdate()
    {
        super.onUpdate();
        if (mTopBanner != null)
        {
            // The shown banner's config id is passed to mApp.bannerCount on every update while a
            // banner is set.
            mApp.bannerCount(mTopBanner.mBannerConfigId);
        }

        if (mAlarmNew != null)
        {
            // The "new" badge is shown only while UserInfo reports more than zero alarms.
            if (UserInfo.instance().getNumAlarm() > 0)
            {
                mAlarmNew.setVisibility(VISIBLE);
            }
            else
            {
                mAlarmNew.setVisibility(GONE);
            }
        }
    }

    private void startAnimation()
    {
        // The four button labels grow from scale 0 to 1 with a bounce, starting 300 ms apart (0,
        // 300, 600, 900) and taking 500 ms each.
        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        ViewUtils.animateFromScaleXY(mTest40BtnText, 0, 0).setInterpolator(bounceInterpolator).scaleX(1).scaleY(1).setStartDelay(0).setDuration(500);
        ViewUtils.animateFromScaleXY(mCategoryBtnText, 0, 0).setInterpolator(bounceInterpolator).scaleX(1).scaleY(1).setStartDelay(300).setDuration(500);
        ViewUtils.animateFromScaleXY(mQuickTestBtnText, 0, 0).setInterpolator(bounceInterpolator).scaleX(1).scaleY(1).setStartDelay(600).setDuration(500);
        ViewUtils.animateFromScaleXY(mAcademyBtnText, 0, 0).setInterpolator(bounceInterpolator).scaleX(1).scaleY(1).setStartDelay(900).setDuration(500);
        // The menu bar starts shifted down by its own height and slides back to 0 after 500 ms, so
        // it rises as the labels appear.
        ViewUtils.animateFromTransXY(mMainBarContainer, 0, getResources().getDimensionPixelSize(R.dimen.main_menu_bar_height)).setInterpolator(decelerateInterpolator).translationY(0).setStartDelay(500).setDuration(500);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are told apart by comparing the view reference with each button field; a view
        // matching none of them does nothing.
        if (v == mTopBannerBtn)
        {
            if (mTopBanner != null)
            {
                // The click is recorded before the type is handled, so unlisted types are recorded
                // and do nothing else.
                mApp.updateBannerCount(UserInfo.instance().getMainTopBannerCountId(), mTopBanner.mAcademyId, mTopBanner.mAlarmId, mTopBanner.mEntryId);
                String bannerType = mTopBanner.mType;
                switch (bannerType)
                {
                    case "slide_webview":
                        _SlideWebViewPopup slideWebViewPopup = new _SlideWebViewPopup(getContext());
                        slideWebViewPopup.setOnPopupListener((type, values) ->
                        {
                            if (type == MainPopup.CompleteType.EXIT_POPUP)
                            {
                                mApp.removeLastPopup();
                                onUpdate();
                            }
                            else if (type == MainPopup.CompleteType.GO_ALARM_LINK)
                            {
                                // values[1] holds the URL-encoded link. If decoding fails,
                                // resultUrl stays null and is still passed to goAppUrl.
                                String url = values[1];
                                String resultUrl = null;

                                try
                                {
                                    resultUrl = URLDecoder.decode(url, "UTF-8");
                                    ExLog.i("decodeLink : " + resultUrl);
                                }
                                catch (UnsupportedEncodingException e)
                                {
                                    e.getStackTrace();
                                }

                                Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, resultUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                            }
                            else if (type == MainPopup.CompleteType.INIT_ALARM_DETAIL)
                            {
                                // values[0] to values[2] must hold decimal integers (page, read
                                // flag and alarm id), or parseInt throws.
                                int curPage = Integer.parseInt(values[0]);
                                int readYN = Integer.parseInt(values[1]);
                                int alarmId = Integer.parseInt(values[2]);

                                // Only an unread alarm (readYN 0) sends the "read" post; the view
                                // is counted in both cases.
                                if (readYN == 0)
                                {
                                    WebManager webManager = new WebManager(new Handler(), ServerInfo.instance());
                                    webManager.beginAlarmPost("read", UserInfo.instance().uuid(), alarmId, null);
                                }

                                mApp.viewCount(getResources().getString(R.string.view_type_alarm_detail), 0, curPage, 0);
                            }
                            else if (type == MainPopup.CompleteType.PRIVATE_INFO_POPUP)
                            {
                                // The popup title is built from three string resources as "<alarm
                                // title> <description>_<privacy title>".
                                PrivacyPopup popup = new PrivacyPopup(getContext(), getResources().getString(R.string.alaram_title) + " " + getResources().getString(R.string.description) + "_" + getResources().getString(R.string.privacy_title));
                                popup.create();

                                mApp.showPopup(popup);
                            }
                        });

                        // The URL is loaded into the popup before it is handed to mApp for
                        // display.
                        slideWebViewPopup.start(mTopBanner.mUrl);
                        mApp.showPopup(slideWebViewPopup);
                        break;
                    case "academy":
                        // An academy id of 0 opens nothing.
                        if (mTopBanner.mAcademyId != 0)
                        {
                            mApp.showAcademy(mTopBanner.mAcademyId, null, UserInfo.instance().getLastLocation(), true, -1);
                        }

                        break;
                    case "go_alarm":
                        mApp.showAlarmMenu();
                        break;
                    case "go_test40":
                        mApp.showTest40Menu();
                        break;
                    case "go_scholarship":
                        mApp.showEntryBoxDetail();
                        break;
                    case "url":
                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, mTopBanner.mUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                        break;
                    case "question_download":
                        mApp.showDownloadFileScene();
                        break;
                    default:
                        break;
                }
            }
        }
        else if (v == mTest40Btn)
        {
            mApp.showTest40Menu();
        }
        else if (v == mCategoryBtn)
        {
            mApp.showCategoryMenu();
        }
        else if (v == mQuickTestBtn)
        {
            mApp.showQuickTestMenu();
        }
        else if (v == mAcademyBtn)
        {
            mApp.showAcademySearchMenu(null);
        }
        else if (v == mAlarmBtn)
        {
            mApp.showAlarmMenu();
        }
        else if (v == mLicenseBtn)
        {
            mApp.showLicensePopup();
        }
        else if (v == mSettingBtn)
        {
            mApp.settings(100);
        }
        else if (v == mWrongAnswersHistoryBtn)
        {
            mApp.wrongAnswersHistory(false);
        }
        else if (v == mExamNoticeBtn)
        {
            mApp.showExamNoticeMenu();
        }
    }

    @Override
    protected void onBack()
    {
        // Back on the home screen exits the app instead of returning to an earlier scene.
        mApp.exit();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The alarm count may have changed while the scene was away, so the badge is refreshed
        // each time the scene resumes.
        if (mAlarmNew != null)
        {
            if (UserInfo.instance().getNumAlarm() > 0)
            {
                mAlarmNew.setVisibility(VISIBLE);
            }
            else
            {
                mAlarmNew.setVisibility(GONE);
            }
        }
    }
}
