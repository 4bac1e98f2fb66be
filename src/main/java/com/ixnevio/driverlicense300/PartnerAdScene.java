/*
 * Shows partner banners in a list under a title bar and opens a banner's link when it is tapped.
 * start() clears the list, shows a loading dialog and asks the server for ads near the user's last
 * location. The reply reaches a main-looper handler that appends the items and switches between
 * the list and an empty message. The adapter builds each row and loads the banner with Picasso,
 * scaled to the list width. The constructor only builds the views, so nothing loads until start is
 * called.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PartnerAdScene extends CommonTitledView implements AdapterView.OnItemClickListener {
    private final ProgressDialog pDialog;

    /**
     * The handler uses the list, adapter and views that are assigned later in the constructor, so
     * it relies on no reply arriving before construction finishes.
     */
    private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == WebManager.MSGID_SETTING_PARTNER_ADS) {
                WebManager.PartnerAdList result = mWeb.endPartnerAdsList(msg);

                if (result != null) {
                    // An empty reply adds nothing but still counts as a success, so no error toast
                    // is shown.
                    if(result.mItems.size() != 0) {
                        mPartnerAdItems.addAll(result.mItems);
                        mListAdapter.notifyDataSetChanged();
                    }
                    invalidate();
                    requestLayout();
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                }

                // Visibility depends on the total item count after this reply, so it is also
                // updated after a failure.
                if(mPartnerAdItems.size() == 0) {
                    mListView.setVisibility(GONE);
                    mEmptyTextView.setVisibility(VISIBLE);
                } else {
                    mEmptyTextView.setVisibility(GONE);
                    mListView.setVisibility(VISIBLE);
                }
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }
    }, ServerInfo.instance());


    private final ListView mListView;
    private final List<WebManager.PartnerAdList.PartnerAd> mPartnerAdItems;
    private final PartnerAdListAdapter mListAdapter;
    private final TextView mEmptyTextView;


    public PartnerAdScene(Context context) {
        super(context);

        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));

        setBackgroundColor(0xfff5ecdf);

        mTitleBar.setText(context.getResources().getString(R.string.setting_partner_ad));

        mListView = new ListView(context);
        mListView.setOnItemClickListener(this);
        addView(mListView);

        mPartnerAdItems = new ArrayList<>();
        mListAdapter = new PartnerAdListAdapter(context, android.R.layout.simple_list_item_1, mPartnerAdItems);
        mListView.setAdapter(mListAdapter);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);

        mListView.setFooterDividersEnabled(false);
        mListView.setSelector(new PaintDrawable(0));
        mListView.setPadding(getResources().getDimensionPixelSize(R.dimen.list_lr_margin), getResources().getDimensionPixelSize(R.dimen.list_tb_margin),
                getResources().getDimensionPixelSize(R.dimen.list_lr_margin), getResources().getDimensionPixelSize(R.dimen.list_tb_margin));
        mEmptyTextView = new TextView(context);
        mEmptyTextView.setText(getContext().getResources().getString(R.string.setting_partner_ad_empty));
        mEmptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.basic_text_size));
        mEmptyTextView.setGravity(Gravity.CENTER);
        mEmptyTextView.setTextColor(getResources().getColor(R.color.empty_msg_text_color));
        mEmptyTextView.setVisibility(GONE);
        mEmptyTextView.setLineSpacing(0F, 1.2F);
        addView(mEmptyTextView);
    }

    public void start() {
        // Clears old items and hides the empty message before the request, so stale banners and
        // text are not shown while loading.
        mEmptyTextView.setVisibility(GONE);
        pDialog.show();
        mPartnerAdItems.clear();
        mListAdapter.notifyDataSetChanged();

        mWeb.beginPartnerAdsList(UserInfo.instance().getLastLocation());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Both views share the area below the title bar, and after a reply the handler keeps only
        // one of them visible.
        mEmptyTextView.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
        mListView.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mEmptyTextView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight, MeasureSpec.EXACTLY));
        // Each view's height is the display height minus the title bar, for example 1920 − 168 =
        // 1752 px.
        mListView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight() - titleBarHeight, MeasureSpec.EXACTLY));

    }

    @Override
    public void onExit() {
        mApp.settings(100);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Rows without a save path are disabled in isEnabled, so clicks reach here only for
        // banners that have an image.
        WebManager.PartnerAdList.PartnerAd item = mPartnerAdItems.get(position);

        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, item.mUrl, UserInfo.instance().uuid(),
                getClass().getName(), item.mSavePath);
    }

    private class PartnerAdListAdapter extends ArrayAdapter<WebManager.PartnerAdList.PartnerAd> {
        private final Context context;
        private final List<WebManager.PartnerAdList.PartnerAd> mPartnerAds;


        PartnerAdListAdapter(Context context, int itemViewResourceId, List<WebManager.PartnerAdList.PartnerAd> partnerAds) {
            super(context, itemViewResourceId, partnerAds);


            this.context = context;
            this.mPartnerAds = partnerAds;
        }

        @Override
        public int getCount() {
            return mPartnerAds.size();
        }

        @Override
        public WebManager.PartnerAdList.PartnerAd getItem(int position) {
            return mPartnerAds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is built on every call but is replaced by the tagged one when a
            // recycled row is passed in, so each row's views are created only once.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                holder.containerLayout = new FrameLayout(context);
                holder.containerLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.list_tb_small_margin),
                        0, getResources().getDimensionPixelSize(R.dimen.list_tb_small_margin));

                holder.bannerImage = new ImageView(context);
                holder.containerLayout.addView(holder.bannerImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                holder.containerLayout.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WebManager.PartnerAdList.PartnerAd item = getItem(position);
            // Clears the old bitmap first, so a recycled row never shows the previous banner while
            // the new one loads or when this item has no image.
            holder.bannerImage.setImageBitmap(null);

            if (item != null) {
                // Items without a save path hide the image, which leaves only the row padding.
                if (!Util.isNull(item.mSavePath)) {
                    final Picasso picasso = Picasso.get();

                    picasso.load(item.mSavePath)
                            .transform(new ImageTransformation())
                            .into(holder.bannerImage);

                    holder.bannerImage.setVisibility(VISIBLE);
                } else {
                    holder.bannerImage.setVisibility(GONE);
                }
            }

            return holder.containerLayout;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows without an image path are disabled, so they ignore taps and never reach
            // goAppUrl.
            return !Util.isNull(mPartnerAds.get(position).mSavePath);
        }

        private class ViewHolder {
            FrameLayout containerLayout;
            ImageView bannerImage;
        }

        // 배너 이미지를 리스트 폭에 맞게 비율 유지하며 축소/확대
        private class ImageTransformation implements Transformation {
            @Override
            public Bitmap transform(Bitmap source) {
                // Scales to the list's inner width while keeping the aspect ratio. With a 1080 px
                // display and a 40 px side margin the width is 1000, so a 500×200 source becomes
                // 1000×400.
                int targetWidth = getDisplayWidth() - getResources().getDimensionPixelSize(R.dimen.list_lr_margin) * 2;
                int targetHeight = source.getHeight() * targetWidth / source.getWidth();

                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);

                // The source must be recycled when a new bitmap is returned. createScaledBitmap
                // can return the source itself when the size is unchanged, and in that case it has
                // to stay alive.
                if (result != source) {
                    source.recycle();
                }

                return result;
            }

            @Override
            public String key() {
                // The key includes a random number from Util.getRandomIntInclusive, so it usually
                // differs between calls, and cached transformed images rarely match a later load.
                return String.format(Locale.getDefault(), "partner_ad_img_%d", Util.getRandomIntInclusive(0, 1000000));
            }
        }
    }
}
