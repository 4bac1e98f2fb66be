package com.ixnevio.driverlicense300.net;

import android.graphics.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the models parsed from server JSON. Each nested type builds itself in a static
 * fromJSONObject or fromJSONArray and lets JSONException propagate, so one malformed nested entry
 * fails the whole parse.
 */
public class WebManager {
	
	/**
	 * Wraps one AcademyItem. The wrapper itself is null, not empty, when the response has no id.
	 */
	public static class Academy {

		public AcademyItem mAcademy;
		
		/**
		 * Returns null both for a null response and for one whose "id" is missing or JSON null, so
		 * callers must check for null instead of catching an exception. The id check has to come
		 * first because AcademyItem.fromJSONObject reads "id" with getInt, which throws when it is
		 * absent.
		 */
		static Academy fromJSONObject(JSONObject response) throws JSONException {
			Academy self = null;
			if (response != null) {
				if (response.isNull("id")) return null;
				self = new Academy();
				self.mAcademy = AcademyItem.fromJSONObject(response);
			}
			return self;
		}
		
		/**
		 * Detail data for one academy, adding to the list item the fields read from the detail
		 * response.
		 */
		public static class AcademyItem extends AcademySearchList.AcademyListItem {
			public String mURL;
			public String mRoadAddress;
			public String mReduceAddress;
			public double mLatitude, mLongitude;
			public String mDiscount;
			public String mEventSavePath;
			
			public PictureInfo mPictureInfo;
			public ArrayList<String> mOriginImageSavePaths;
			public ArrayList<IntroUpfile> mIntroUpfiles;
			
			public String mIntroContent;
			public String mAround;
			
			Boolean mIsAddTax;
			Boolean mIsPremium;
			Boolean mIsExamPrice;
			public int mNumReviewAuthor;
			public ReviewList mReviews;
			public String mPopupSavePath;
			public String mNewPopupSavePath;
			public ArrayList<String> mNewPopupSavePaths = new ArrayList<String>();
			public boolean mScrollPopupIsAutoRolling;
			public int mScrollPopupAutoInterval;
			public String mSubtitle;
			public String mYellowId;
			public String mKakaoPlusId;
			public String mNaverTalktalk;
			public ShuttleBusList mShuttleBusList;
			public long mNaverPinId;
			public String mShuttleBusUrl;
			public String mShuttleBusSavePath;
			public String mShuttleBusDetail;
			// review_sliding_up_panels 가 response에 없는 경우에는 기본 패널(신고, 차단, 차단 해제)로 설정한다.
			public ArrayList<ReviewPanelItem> mReviewSlidingUpPanels = new ArrayList<ReviewPanelItem>();
			public ReviewWriteSetting mReviewWriteSetting = null;
			public String mReviewListRemoveMessage = null;
			public ArrayList<ReviewSort> mReviewSorts = null;
			public boolean mIsShowReviewPhoto;
			public ReviewTotal mPhotoReviewTotal = new ReviewTotal();
			public boolean mIsShare;
			public String mShareLink;
			public Boolean mShowBottomHomepageBtn = false;
			public String mBottomHomepageBtnUrl = null;

			public AcademyItem() {
			}

			public AcademyItem(				int schoolId,
				String title,
				String type,
				String address,
				String roadAddress,
				String phone,
				boolean isRecommend,
				String recommendStatus,
				String thumbSavePath,
				String popupStatus,
				String discountStatus,
				String eventStatus,
				Double distance,

				double point,
				boolean isContract,
				String URL,
				String href,
				String numReview,
				String level1ManualPrice,
				String level2ManualPrice,
				String level2AutoPrice,
				String eventSentence,
				boolean numReviewPlussed,
				boolean isScrollPopupOpen) {
				super(schoolId, title, type, address, roadAddress, phone, isRecommend, recommendStatus, thumbSavePath, popupStatus, discountStatus, eventStatus, distance, point, isContract, URL, href, numReview, level1ManualPrice, level2ManualPrice,
						level2AutoPrice, eventSentence, numReviewPlussed, isScrollPopupOpen);
			}

			/**
			 * A missing or JSON-null text field usually becomes the four-letter string "null", not
			 * Java null, and new_popup_save_path gets that same text as its default. Fields read
			 * through getString with a null default, and the review setting texts, stay Java null
			 * instead. Check which convention a field uses before testing it.
			 */
			static AcademyItem fromJSONObject(JSONObject response) throws JSONException {
				// Distance is not read from this response and is always 0. is_recommend may be a
				// JSON boolean or a number, where only 1 means true; is_contract is read as a
				// number only. A missing num_review becomes "" rather than "null".
				AcademyItem self = new AcademyItem(
						
						response.getInt("id"),
						response.isNull("title") ? "null" : response.getString("title"), 
						response.isNull("type") ? "null" : response.getString("type"), 
								response.isNull("address") ? "null" : response.getString("address"),
										response.isNull("road_address") ? "null" : response.getString("road_address"), 
												response.isNull("phone") ? "null" : response.getString("phone"), 
														response.isNull("is_recommend") ? false : (response.get("is_recommend") instanceof Boolean ? response.getBoolean("is_recommend") : response.getInt("is_recommend") == 1),
																response.isNull("recommend_status") ? "null" : response.getString("recommend_status"),
																		response.isNull("thumb_save_path") ? "null" : response.getString("thumb_save_path"),
																				response.isNull("popup_status") ? "null" : response.getString("popup_status"),
																						response.isNull("discount_status") ? "null" : response.getString("discount_status"), 
																								response.isNull("event_status") ? "null" : response.getString("event_status"),
																										0d,
																										response.isNull("point") ? 0d : response.getDouble("point"),
																												response.isNull("is_contract") ? false : response.getInt("is_contract") == 1,
																														response.isNull("url") ? "null" : response.getString("url"),
																																response.isNull("href") ? "null" : response.getString("href"),
																																		response.isNull("num_review") ? "" : response.getString("num_review"),
																																				getString(response, "level1_manual_price", null), 
																																				getString(response, "level2_manual_price", null), 
																																				getString(response, "level2_auto_price", null),
																																						getString(response, "event_sentence", null),
																																								getBoolean(response, "num_review_has_plus", false),
																																										getBoolean(response, "is_scroll_popup_open", false));
				self.mURL = response.isNull("url") ? "null" : response.getString("url");
				self.mRoadAddress = response.isNull("road_address") ? "null" : response.getString("road_address");
				self.mReduceAddress = response.isNull("reduce_address") ? "null" : response.getString("reduce_address");
				self.mLatitude = response.isNull("latitude") ? 0d : response.getDouble("latitude");
				self.mLongitude = response.isNull("longitude") ? 0d : response.getDouble("longitude");
				self.mDiscount = response.isNull("discount") ? "null" : response.getString("discount");
				self.mEventSavePath = response.isNull("event_save_path") ? "null" : response.getString("event_save_path");
				self.mPictureInfo = null;
				if (!response.isNull("picture_info")) self.mPictureInfo = PictureInfo.fromJSONObject(response.getJSONObject("picture_info"));  
				self.mOriginImageSavePaths = new ArrayList<String>();
				if (!response.isNull("origin_image_save_paths")) {
					JSONArray imagePaths = response.getJSONArray("origin_image_save_paths");
					for (int i = 0; i < imagePaths.length(); i++) {
						self.mOriginImageSavePaths.add(imagePaths.getString(i));
					}
				}
				self.mIntroUpfiles = new ArrayList<IntroUpfile>();
				if (!response.isNull("intro_upfiles")) {
					JSONArray imagePaths = response.getJSONArray("intro_upfiles");
					for (int i = 0; i < imagePaths.length(); i++) {
						self.mIntroUpfiles.add(IntroUpfile.fromJSONObject(imagePaths.getJSONObject(i)));
					}
				}
				self.mIntroContent = response.isNull("intro_content") ? "null" : response.getString("intro_content");
				self.mAround = response.isNull("around") ? "null" : response.getString("around");
				// These three stay null when the key is absent, so null means "not provided" and
				// is distinct from false. Unboxing them without a null check throws
				// NullPointerException.
				self.mIsAddTax = 
						response.isNull("is_add_tax") ? null :
							response.getInt("is_add_tax") == 1;
				self.mIsExamPrice =
						response.isNull("is_exam_price") ? null :
							response.getInt("is_exam_price") == 1;
				self.mIsPremium = 
						response.isNull("is_premium") ? null : 
							response.getInt("is_premium") == 1;
				self.mNumReviewAuthor = response.isNull("num_review_author") ? 0 : response.getInt("num_review_author");
				// The value is fetched as a string and then reparsed, so either a real JSON array
				// or a string holding array JSON is accepted. A string that is not array JSON
				// throws JSONException.
				if (response.isNull("reviews")) {
					self.mReviews= null;
				} else {
					self.mReviews = ReviewList.fromJSONArray(new JSONArray(response.getString("reviews")));	
				}
				self.mPopupSavePath = response.isNull("popup_save_path") ? "null" : response.getString("popup_save_path");
				self.mNewPopupSavePath = getString(response, "new_popup_save_path", "null");
				self.mNewPopupSavePaths = new ArrayList<String>();
				
				if (!response.isNull("new_popup_save_paths")) {
					JSONArray savePaths = response.getJSONArray("new_popup_save_paths");
					for (int i = 0; i < savePaths.length(); i++) {
						self.mNewPopupSavePaths.add(savePaths.getString(i));
					}
				}
				
				self.mScrollPopupIsAutoRolling = getBoolean(response, "scroll_popup_is_auto_rolling", false);
				self.mScrollPopupAutoInterval = getInt(response, "scroll_popup_auto_interval", 0);
				self.mSubtitle = response.isNull("subtitle") ? "null" : response.getString("subtitle");
				self.mYellowId = response.isNull("yellow_id") ? "null" : response.getString("yellow_id");
				self.mKakaoPlusId = response.isNull("kakao_plus_id") ? "null" : response.getString("kakao_plus_id");
				self.mNaverTalktalk = getString(response, "naver_talktalk", null);
				
				// Read the same way as reviews, so shuttle_bus may arrive as an array or as array
				// text.
				if (response.isNull("shuttle_bus")) {
					self.mShuttleBusList = null;
				} else {
					self.mShuttleBusList = ShuttleBusList.fromJSONArray(new JSONArray(response.getString("shuttle_bus")));
				}
				
				self.mNaverPinId = response.isNull("naver_pin_id") ? 0 : response.getInt("naver_pin_id");
				self.mShuttleBusUrl = response.isNull("shuttle_bus_url") ? "null" : response.getString("shuttle_bus_url");
				self.mShuttleBusSavePath = response.isNull("shuttle_bus_save_path") ? "null" : response.getString("shuttle_bus_save_path");
				self.mShuttleBusDetail = response.isNull("shuttle_bus_detail") ? "null" : response.getString("shuttle_bus_detail");
				
				
				self.mReviewSlidingUpPanels = new ArrayList<ReviewPanelItem>();
				// Only an absent or JSON-null key gets the default panels. An empty array from the
				// server gives an empty list with no panels at all.
				if (!response.isNull("review_sliding_up_panels")) {
					JSONArray slidingUpPanels = response.getJSONArray("review_sliding_up_panels");
					for (int i = 0; i < slidingUpPanels.length(); i++) {
						self.mReviewSlidingUpPanels.add(ReviewPanelItem.fromJSONObject(slidingUpPanels.getJSONObject(i)));
					}
				} else {
					// Default panel order is report, block, unblock, and all three use the same
					// grey title color.
					ReviewPanelItem report = new ReviewPanelItem();
					report.mType = "webview_report";
					report.mTitleTextColor = Color.parseColor("#8e8e8e");
					report.mTitle = "리뷰 신고하기";
					report.mPrependUrl = null;
					self.mReviewSlidingUpPanels.add(report);

					ReviewPanelItem block = new ReviewPanelItem();
					block.mType = "block_request";
					block.mTitleTextColor = Color.parseColor("#8e8e8e");
					block.mTitle = "차단하기";
					block.mAlertTitle = "작성자 차단하기";
					block.mAlertMessage = "이 작성자의 모든 리뷰를 보지 않으시겠습니까?";
					self.mReviewSlidingUpPanels.add(block);

					ReviewPanelItem blockClear = new ReviewPanelItem();
					blockClear.mType = "block_clear";
					blockClear.mTitleTextColor = Color.parseColor("#8e8e8e");
					blockClear.mTitle = "차단 해제하기";
					blockClear.mAlertTitle = "작성자 차단 해제하기";
					blockClear.mAlertMessage = "이 작성자의 모든 리뷰를 확인할 수 있습니다.";
					self.mReviewSlidingUpPanels.add(blockClear);
				}
				
				// Never null after parsing. A missing setting falls back to the default object,
				// whose mIsShow is true.
				if (!response.isNull("review_write_setting")) {
					self.mReviewWriteSetting = ReviewWriteSetting.fromJSONObject(response.getJSONObject("review_write_setting"));
				} else {
					self.mReviewWriteSetting = new ReviewWriteSetting();
				}
				
				self.mReviewListRemoveMessage = response.isNull("review_list_remove_msg") ? null : response.getString("review_list_remove_msg");
				
				// Always replaced with a non-null list, empty when review_sorts is absent, so the
				// null field initializer never survives a parse.
				self.mReviewSorts = new ArrayList<ReviewSort>();
				if (!response.isNull("review_sorts")) {
					JSONArray reviewSorts = response.getJSONArray("review_sorts");
					for (int i = 0; i < reviewSorts.length(); i++) {
						self.mReviewSorts.add(ReviewSort.fromJSONObject(reviewSorts.getJSONObject(i)));
					}	
				}
				self.mIsShowReviewPhoto = getBoolean(response, "is_show_review_photo", false);
				// When absent, the field keeps its initial empty ReviewTotal (no reviews, count 0,
				// point 0), so it is never null after parsing.
				if (!response.isNull("all_photo_review_info")) {
					self.mPhotoReviewTotal = ReviewTotal.fromJSONObject(response.getJSONObject("all_photo_review_info"));
				}
				self.mIsShare = getBoolean(response, "is_share", false);
				self.mShareLink = getString(response, "share_link", null);
				self.mShowBottomHomepageBtn = getBoolean(response, "show_bottom_homepage_btn", false);
				self.mBottomHomepageBtnUrl = getString(response, "bottom_homepage_btn_url", null);
				return self;
			}
			
			public static class ReviewSort implements Serializable {
				public String mType;
				public String mTitle;
				static ReviewSort fromJSONObject(JSONObject response)  throws JSONException {
					ReviewSort self = new ReviewSort();
					self.mType = response.isNull("type") ? null : response.getString("type");
					self.mTitle = response.isNull("title") ? null : response.getString("title");
					return self;
				}
			}

			/**
			 * mNumTotal is read separately from the list, so it can differ from mList.size().
			 */
			public static class PictureInfo implements Serializable {
				public int mNumTotal;
				public ArrayList<PictureInfoDetail> mList = new ArrayList<PictureInfo.PictureInfoDetail>();

				static PictureInfo fromJSONObject(JSONObject response) throws JSONException {
					PictureInfo self = new PictureInfo();
					self.mNumTotal = getInt(response, "num_total", 0);
					if (!response.isNull("list")) {
						JSONArray list = response.getJSONArray("list");
						for (int i = 0; i < list.length(); i++) {
							self.mList.add(PictureInfoDetail.fromJSONObject(list.getJSONObject(i)));
						}
					}
					return self;
				}

				public static class PictureInfoDetail implements Serializable {
					public int mId;
					public String mFileName;
					public String mSavePath;
					public int mWidth, mHeight;
					public int mThumbUpfileId;
					public String mThumbFileName;
					public String mThumbSavePath;
					public int mThumbWidth,mThumbHeight;

					static PictureInfoDetail fromJSONObject(
							JSONObject response) throws JSONException {
						PictureInfoDetail self = new PictureInfoDetail();
						self.mId = getInt(response, "id", 0); 
						self.mFileName = getString(response, "file_name", null);
						self.mSavePath = getString(response, "save_path", null);
						self.mWidth = getInt(response, "width", 0);
						self.mHeight = getInt(response, "height", 0);
						self.mThumbUpfileId = getInt(response, "thumb_upfile_id", 0);
						self.mThumbFileName = getString(response, "thumb_file_name", null);
						self.mThumbSavePath = getString(response, "thumb_save_path", null);
						self.mThumbWidth = getInt(response, "thumb_width", 0);
						self.mThumbHeight = getInt(response, "thumb_height", 0);
						return self;
					}
				}
			}

			public static class IntroUpfile implements Serializable {
				public int mWidth, mHeight;
				public String mSavePath;

				static IntroUpfile fromJSONObject(JSONObject response) throws JSONException {
					IntroUpfile self = new IntroUpfile();
					self.mWidth = getInt(response, "width", 0);
					self.mHeight = getInt(response, "height", 0);
					self.mSavePath = getString(response, "save_path", null);
					return self;
				}
			}
			
			public static class ReviewPanelItem implements Serializable {
				public String mType;
				public String mTitle;
				public int mTitleTextColor;
				public String mPrependUrl;
				public String mAlertTitle;
				public String mAlertMessage;
				public String mConfirmBtnWord;
				
				static ReviewPanelItem fromJSONObject(JSONObject response) throws JSONException {
					ReviewPanelItem self = new ReviewPanelItem();
					self.mType = response.isNull("type") ? null : response.getString("type");
					self.mTitle = response.isNull("title") ? null : response.getString("title");
					// The color arrives without '#', which is added here; e.g. "8e8e8e" becomes
					// "#8e8e8e". A value parseColor cannot read throws IllegalArgumentException,
					// which is not a JSONException. A missing color falls back to Color.GRAY.
					self.mTitleTextColor = response.isNull("title_text_color") ? Color.GRAY : Color.parseColor("#" + response.getString("title_text_color"));
					self.mPrependUrl = response.isNull("prepend_url") ? null : response.getString("prepend_url");
					self.mAlertTitle = response.isNull("alert_title") ? null : response.getString("alert_title");
					self.mAlertMessage = response.isNull("alert_message") ? null : response.getString("alert_message");
					self.mConfirmBtnWord = response.isNull("confirm_btn_word") ? null : response.getString("confirm_btn_word");
					
					return self;
				}
			}
			
			/**
			 * The field defaults double as the setting used when review_write_setting is absent.
			 */
			public static class ReviewWriteSetting implements Serializable {
				public Boolean mIsShow = true;
				public String mAuthorHint = null;
				public String mContentHint = null;
				public String mAuthorEmptyMsg = null;
				public String mContentEmptyMsg = null;
				public String mPointText = null;
				public String mPointEmptyMsg = null;
				public String mPolicyHtml = null;
				public String mCheckboxMsg = null;
				public String mCheckBoxEmptyMsg = null;
				
				static ReviewWriteSetting fromJSONObject(JSONObject response) throws JSONException {
					ReviewWriteSetting self = new ReviewWriteSetting();
					// Only a numeric 1 counts as true. An absent key means the write UI is shown.
					self.mIsShow = response.isNull("is_show") ? true : response.getInt("is_show") == 1;
					
					self.mAuthorHint = response.isNull("author_hint") ? null : response.getString("author_hint");
					self.mContentHint = response.isNull("content_hint") ? null : response.getString("content_hint");
					self.mAuthorEmptyMsg = response.isNull("author_empty_msg") ? null : response.getString("author_empty_msg");
					self.mContentEmptyMsg = response.isNull("content_empty_msg") ? null : response.getString("content_empty_msg");
					
					self.mPointText = response.isNull("point_text") ? null : response.getString("point_text");
					self.mPointEmptyMsg = response.isNull("point_empty_msg") ? null : response.getString("point_empty_msg");
					
					self.mPolicyHtml = response.isNull("policy_html") ? null : response.getString("policy_html");
					self.mCheckboxMsg = response.isNull("checkbox_msg") ? null : response.getString("checkbox_msg");
					self.mCheckBoxEmptyMsg = response.isNull("checkbox_empty_msg") ? null : response.getString("checkbox_empty_msg");
					return self;
				}
			}
		}
	}
	
	/**
	 * fromJSONObject is private but still callable from AcademyItem, because both classes are
	 * nested in WebManager.
	 */
	public static class ReviewTotal implements Serializable {
		public ReviewList mReviews = new ReviewList();
		public int mNumTotal = 0;
		public double mPoint = 0.0d;
		private static ReviewTotal fromJSONObject(JSONObject response) throws JSONException {
			ReviewTotal self = new ReviewTotal();
			// Unlike AcademyItem's reviews, this value must be a real JSON array; getJSONArray
			// throws on array text. A missing key keeps the empty initial list.
			if (!response.isNull("reviews")) {
				self.mReviews = ReviewList.fromJSONArray(response.getJSONArray("reviews"));
			}
			self.mPoint = response.isNull("point") ? 0 : response.getDouble("point");
			self.mNumTotal = response.isNull("num_total") ? 0 : response.getInt("num_total");
			return self;
		}
	}
	
	public static class ReviewList implements Serializable {
		public List<ReviewItem> mReviewItems = new ArrayList<ReviewItem>();
		/**
		 * Returns null for a null array but an empty list for an empty one, so "no data" and "no
		 * reviews" stay distinguishable.
		 */
		static ReviewList fromJSONArray(JSONArray response) throws JSONException {
			ReviewList self = new ReviewList();
			if (response != null) {
				for (int i = 0; i < response.length(); i++) {
					self.mReviewItems.add(ReviewItem.fromJSONObject(response.getJSONObject(i)));
				}
			} else {
				return null;
			}
			return self;
		}

		public static class ReviewItem implements Serializable {
			public ArrayList<Image> mImages = new ArrayList<Image>();
			
			public int mId;
			public String mTitle;
			public String mAuthor;
			public String mAuthorThumbSavePath;
			public String mDate;
			public String mContent;
			public String mLink;
			public double mPoint;
			public String mMoreMenus;
			
			public int mNumImage;
			public int mNumLike;
			public boolean mIsLike;
			public boolean mModifiable;
			
			ReviewItem() {}
			
			static ReviewItem fromJSONObject(JSONObject response) throws JSONException {
				ReviewItem self = new ReviewItem();
				self.mId = response.isNull("id") ? 0 : response.getInt("id");
				self.mPoint = response.isNull("point") ? 0 : response.getDouble("point");
				self.mTitle = response.isNull("title") ? "null" : response.getString("title");
				self.mAuthor = response.isNull("author") ? "null" : response.getString("author");
				self.mDate = response.isNull("date") ? "null" : response.getString("date");
				self.mContent = response.isNull("content") ? "null" : response.getString("content");
				self.mLink = response.isNull("link") ? "null" : response.getString("link");
				self.mMoreMenus = response.isNull("more_menus") ? "null" : response.getString("more_menus");
				
				self.mNumLike = getInt(response, "num_like", 0);
				self.mIsLike = getBoolean(response, "is_like", false);
				self.mModifiable = getBoolean(response, "modifiable", false);
				self.mNumImage = getInt(response, "num_image", 0);
				
				self.mAuthorThumbSavePath = getString(response, "author_thumb_save_path", null);
				if (!response.isNull("images")) {
					JSONArray images = response.getJSONArray("images");
					for (int i = 0; i < images.length(); i++) {
						self.mImages.add(Image.fromJSONObject(images.getJSONObject(i)));
					}
					// A nonzero num_image from the server is kept. Only a missing or zero count is
					// replaced by the number of parsed images. E.g. num_image absent with 3 images
					// gives 3; num_image 5 with 2 images stays 5.
					if (!self.mImages.isEmpty() && self.mNumImage == 0) {
						self.mNumImage = self.mImages.size();
					}
				}
				
				return self;
			}
		}
		
		/**
		 * Width and height are doubles here, unlike the int sizes in PictureInfoDetail and
		 * IntroUpfile.
		 */
		public static class Image implements Serializable {
			public int mUpfileId;
			public String mSavePath;
			public String mFileName;
			public double mHeight, mWidth;
			
			Image() {}
			
			static Image fromJSONObject(JSONObject response) throws JSONException {
				Image self = new Image();
				
				self.mUpfileId = getInt(response, "upfile_id", 0);
				
				self.mSavePath = getString(response, "save_path", null);
				self.mFileName = getString(response, "file_name", null);
				self.mHeight = getDouble(response, "height", 0);
				self.mWidth = getDouble(response, "width", 0);
				
				return self;
			}
		}
	}
}
