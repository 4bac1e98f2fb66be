/*
 * Displays a horizontally swiping carousel of images loaded by Glide, with an optional page
 * counter and optional timed auto-advance. setImageList fills a list shared with the inner
 * adapter. When there are two or more images, it pads that list with a copy of the last image at
 * the front and a copy of the first at the end. The page-change callback, once scrolling settles
 * on either copy, jumps without animation to the matching real page, so swiping wraps around
 * endlessly. A Handler posts a runnable that advances one page; it is rescheduled each time
 * scrolling goes idle and cancelled while dragging and on detach.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

class AcademyImageViewPager extends ViewGroup
{
	private final ConstraintLayout mContainer;
	private final AppCompatImageView mIvBlank;
	private final LinearLayoutCompat mLlPagerViewInfo;
	private final AppCompatTextView mTvPagerCurrent;
	private final AppCompatTextView mTvPagerTotal;
	private final ViewPager2 mViewPager2;
	/**
	 * Every path below removes pending callbacks before posting, so at most one advance is queued
	 * at a time.
	 */
	private Handler mViewPagerHandler = new Handler();
	private boolean mIsAutoRolling = false;
	/**
	 * Delay in seconds; it is multiplied by 1000 when posted, so 3 means a 3000 ms wait.
	 */
	private int mAutoInterval = 0;
	/**
	 * Attach and the scroll callback only schedule an auto-advance while this is true.
	 */
	private boolean mIsScrollIdle = true;
	private String mPositionName;
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * After padding, the real image count is size minus 2 whenever the size is above 1.
	 */
	private ArrayList<String> mImageList = new ArrayList<>();
	private final CarouselAdapter mCarouselAdapter;

	public AcademyImageViewPager(Context context, String position, boolean isAutoRolling, int autoInterval)
	{
		super(context);
		// Inflated unattached and then added as the only child, which onMeasure and onLayout
		// stretch to fill this view.
		mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.ad_viewpager_layout, this, false);
		addView(mContainer);

		mPositionName = position;
		mIsAutoRolling = isAutoRolling;
		mAutoInterval = autoInterval;

		mViewPager2 = mContainer.findViewById(R.id.vp_main);
		mIvBlank = mContainer.findViewById(R.id.iv_blank);
		mLlPagerViewInfo = mContainer.findViewById(R.id.ll_pager_view_info);
		mTvPagerCurrent = mContainer.findViewById(R.id.tv_pager_current);
		mTvPagerTotal = mContainer.findViewById(R.id.tv_pager_total);
		mLlPagerViewInfo.setVisibility(View.GONE);

		// The adapter keeps this same list object, so later changes made by setImageList are what
		// it pages over.
		mCarouselAdapter = new CarouselAdapter(getContext(), mPositionName, mImageList);
		mViewPager2.setAdapter(mCarouselAdapter);
		mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
		{
			@Override
			public void onPageSelected(int position)
			{
				super.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				super.onPageScrollStateChanged(state);
				// Dragging or settling cancels the queued advance so it cannot fight a user swipe.
				mIsScrollIdle = (state == ViewPager2.SCROLL_STATE_IDLE);
				if(!mIsScrollIdle)
				{
					mViewPagerHandler.removeCallbacks(viewPagerRunnable);
				}
				// Example with real images A,B,C: the list is C,A,B,C,A (size 5). Settling on 0
				// jumps to 3 and shows "03", settling on 4 jumps to 1 and shows "01", and settling
				// on 2 shows "02"; the total is always "03".
				if(mImageList.size() > 1 && mIsScrollIdle)
				{
					int currentPosition = mViewPager2.getCurrentItem();
					if(mImageList.size() > 1)
					{
						if(currentPosition == 0)
						{
							mViewPager2.setCurrentItem(mImageList.size() - 2, false);
							mTvPagerCurrent.setText(String.format("%02d", mImageList.size() - 2));
							mTvPagerTotal.setText(String.format("%02d", mImageList.size() - 2));
						}
						else if(currentPosition == (mImageList.size() - 1))
						{
							mViewPager2.setCurrentItem(1, false);
							mTvPagerCurrent.setText("01");
							mTvPagerTotal.setText(String.format("%02d", mImageList.size() - 2));
						}
						else
						{
							mTvPagerCurrent.setText(String.format("%02d", currentPosition));
							mTvPagerTotal.setText(String.format("%02d", mImageList.size() - 2));
						}
					}
				}

				// Each idle state restarts the full interval, so an auto step that finishes
				// scrolling chains into the next one.
				if(mIsAutoRolling && mAutoInterval > 0 && mImageList.size() > 1 && mIsScrollIdle)
				{
					// 터치 혹은 이동 중에 자동롤링을 멈춤
					mViewPagerHandler.removeCallbacks(viewPagerRunnable);
					// 자동롤링을 새롭게 시작 한다.
					mViewPagerHandler.postDelayed(viewPagerRunnable, mAutoInterval * 1000);
				}
			}
		});
	}

	/**
	 * Animates one page forward. When this lands on the padded copy at the end, the idle callback
	 * performs the jump back to page 1.
	 */
	private Runnable viewPagerRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				if(mImageList.size() > 0)
				{
					mViewPager2.setCurrentItem(mViewPager2.getCurrentItem() + 1, true);
				}
			}
		};

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Restarts auto-advance after re-attachment, because onDetachedFromWindow removes the
		// pending runnable.
		if(mIsAutoRolling && mAutoInterval > 0 && mImageList.size() > 1 && mIsScrollIdle)
		{
			mViewPagerHandler.removeCallbacks(viewPagerRunnable);
			mViewPagerHandler.postDelayed(viewPagerRunnable, mAutoInterval * 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops the queued advance so it does not keep firing after the view leaves the window.
		mViewPagerHandler.removeCallbacks(viewPagerRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		// Positions the container relative to this view, filling its full width and height.
		mContainer.layout(0, 0, right - left, bottom - top);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Forces the container to exactly the given spec sizes, whatever their mode.
		mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

		// Kept for the adapter, which uses them as Glide's override size when it binds an image.
		mWidth = width;
		mHeight = height;
	}

	/**
	 * Only stores the values; a pending advance stays queued until the next scroll-state change or
	 * attach rechecks them.
	 */
	public void setOptions(boolean isAutoRolling, int autoInterval)
	{
		mIsAutoRolling = isAutoRolling;
		mAutoInterval = autoInterval;
	}

	public void setImageList(ArrayList<String> list)
	{
		mImageList.clear();
		mImageList.addAll(list);//list = mImageList = 실제 이미지 수
		mCarouselAdapter.notifyDataSetChanged();

		// An empty list shows the blank image and hides the counter.
		if(mImageList.size() == 0)
		{
			mLlPagerViewInfo.setVisibility(View.GONE);
			mIvBlank.setVisibility(VISIBLE);
		}
		else
		{
			mIvBlank.setVisibility(GONE);
			if(mImageList.size() > 1)
			{
				// Example: for A,B, firstImage is A and lastImage is B, so the list becomes
				// B,A,B,A and the total shows "02".
				String firstImage = mImageList.get(0);
				String lastImage = mImageList.get(mImageList.size() - 1);
				mImageList.add(0, lastImage); // 실제 이미지 수 + 1 = mImageList.size()
				mImageList.add(firstImage); // 실제 이미지 수 + 2 = mImageList.size()

				// Index 1 is the first real image, because index 0 now holds the copy of the last
				// one.
				mViewPager2.setCurrentItem(1, false); // 실제 0번 이미지;
				mTvPagerCurrent.setText("01");
				mTvPagerTotal.setText(String.format("%02d", mImageList.size() - 2));

				mLlPagerViewInfo.setVisibility(View.VISIBLE);

				// Unlike the other scheduling paths, this one checks only the flag.
				if(mIsAutoRolling)
				{
					// 자동롤링을 새롭게 시작한다.
					mViewPagerHandler.removeCallbacks(viewPagerRunnable);
					mViewPagerHandler.postDelayed(viewPagerRunnable, mAutoInterval * 1000);
				}
			}
			else
			{
				// A single image gets no padding and no counter, and the idle callback's size
				// check keeps it from wrapping or auto-advancing.
				mLlPagerViewInfo.setVisibility(View.GONE);
			}
		}
		mCarouselAdapter.notifyDataSetChanged();
	}

	public void setPagerViewInfoVisibility(int visibility)
	{
		mLlPagerViewInfo.setVisibility(visibility);

		// A request to hide the counter is overridden back to visible while the list holds more
		// than one entry, which means two or more real images.
		if(visibility == View.GONE)
		{
			if(!Util.isNull(mImageList) && mImageList.size() > 1)
			{
				mLlPagerViewInfo.setVisibility(View.VISIBLE);
			}
		}
	}

	public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder>
	{
		private final ArrayList<String> items;
		private final String position;
		private Context context;

		public CarouselAdapter(Context context, String position, ArrayList<String> list)
		{
			this.context = context;
			this.position = position;
			this.items = list;
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_view, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position)
		{
			// Holders are recycled, so the previous image and click handler are cleared before the
			// new load starts.
			holder.ivBg.setOnClickListener(null);
			holder.ivBg.setImageDrawable(null);

			RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontTransform();
			// The gray default drawable serves as both the thumbnail shown during loading and the
			// fallback when the main request fails.
			RequestOptions optionsBlank = new RequestOptions().fitCenter().placeholder(R.drawable.default_academy_gray).error(R.drawable.default_academy_gray);
			RequestBuilder<Drawable> blankRequestBuilder = Glide
				.with(context)
				.load(R.drawable.default_academy_gray)
				.apply(optionsBlank);

			// Loads the image string at this adapter position, sized to the last measured width
			// and height of the carousel.
			RequestBuilder<Drawable> requestBuilder = Glide.with(context)
				.load(items.get(position))
				.override(mWidth, mHeight)
				.apply(options)
				.error(blankRequestBuilder)
				.thumbnail(blankRequestBuilder);
			requestBuilder.into(holder.ivBg);
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		private RequestListener onRequestListener = new RequestListener<Drawable>()
		{
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
			{
				if(e != null)
				{
					e.printStackTrace();
				}
				ExLog.d("onRequestListener - onLoadFailed / " + mPositionName);

				new Handler().postDelayed(() -> notifyDataSetChanged(), 500);

				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
			{
				ExLog.d("onRequestListener - onResourceReady / " + mPositionName);
				return false;
			}
		};

		public class ViewHolder extends RecyclerView.ViewHolder
		{
			AppCompatImageView ivBg;
			AppCompatImageButton ibItem1;
			AppCompatImageButton ibItem2;

			public ViewHolder(@NonNull View itemView)
			{
				super(itemView);
				ivBg = itemView.findViewById(R.id.iv_bg);
				ibItem1 = itemView.findViewById(R.id.ib_item1);
				ibItem2 = itemView.findViewById(R.id.ib_item2);

				// Both item buttons in the inflated layout are hidden for every page of this
				// carousel.
				ibItem1.setVisibility(GONE);
				ibItem2.setVisibility(GONE);
			}
		}
	}
}
