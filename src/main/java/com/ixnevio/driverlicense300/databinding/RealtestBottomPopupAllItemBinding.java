/*
 * Holds typed references to the views of the layout realtest_bottom_popup_all_item so callers can
 * reach them without their own id lookups. A caller either calls inflate, which builds the view
 * tree from the layout and hands its root to bind, or calls bind directly on a tree built
 * elsewhere. bind resolves each required child id under the root in a fixed order and, only when
 * all are found, passes the root and every child to the private constructor, which stores them in
 * final fields. After that the binding never changes, and getRoot returns the same root each time.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Instances come only from bind, since the constructor is private; inflate also ends in bind, so
 * every instance has passed all of the lookups.
 */
public final class RealtestBottomPopupAllItemBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. bind fills it by casting its argument to
   * LinearLayoutCompat, so a root of any other type ends in a ClassCastException rather than a
   * binding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat academyLabelWrap;

  @NonNull
  public final AppCompatTextView btnAcademyAddress;

  @NonNull
  public final AppCompatTextView btnAcademyRoadAddress;

  @NonNull
  public final AppCompatButton btnTabDetail;

  @NonNull
  public final AppCompatButton btnTabPhotos;

  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final CardView cvPhotoWrap;

  @NonNull
  public final AppCompatImageButton ibAcademyAddressToggle;

  @NonNull
  public final AppCompatImageButton ibAcademyKakaoContact;

  @NonNull
  public final AppCompatImageButton ibAcademyNaverContact;

  /**
   * ivDetail1 through ivDetail5 are five distinct image views, each resolved from its own id
   * (iv_detail1 to iv_detail5) and checked on its own, so a layout that drops any one of them
   * fails in bind.
   */
  @NonNull
  public final AppCompatImageView ivDetail1;

  @NonNull
  public final AppCompatImageView ivDetail2;

  @NonNull
  public final AppCompatImageView ivDetail3;

  @NonNull
  public final AppCompatImageView ivDetail4;

  @NonNull
  public final AppCompatImageView ivDetail5;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayoutCompat llAcademyAddressWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyContactWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyDomainWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyInfoContainer;

  @NonNull
  public final LinearLayoutCompat llAcademyPhoneWrap;

  @NonNull
  public final LinearLayoutCompat llDetailWrap;

  @NonNull
  public final LinearLayoutCompat llShopStarWrap;

  @NonNull
  public final LinearLayoutCompat llTabButtonWrap;

  @NonNull
  public final AppCompatTextView tvAcademyAddress;

  @NonNull
  public final AppCompatTextView tvAcademyDetailAddress;

  @NonNull
  public final AppCompatTextView tvAcademyDetailDomain;

  @NonNull
  public final AppCompatTextView tvAcademyDetailPhone;

  @NonNull
  public final AppCompatTextView tvAcademyLabel1;

  @NonNull
  public final AppCompatTextView tvAcademyLabel2;

  @NonNull
  public final AppCompatTextView tvAcademyPoint;

  @NonNull
  public final AppCompatTextView tvAcademyReviewCount;

  @NonNull
  public final AppCompatTextView tvAcademyReviewTitle;

  @NonNull
  public final AppCompatTextView tvAcademyRoadAddress;

  @NonNull
  public final AppCompatTextView tvAcademySubtitle;

  @NonNull
  public final AppCompatTextView tvAcademyTitle;

  /**
   * Only bind calls this, with arguments in the same order as the declared fields. Many parameters
   * share a type (for example AppCompatTextView), so swapping two arguments would still compile
   * and bind the wrong view to a field.
   */
  private RealtestBottomPopupAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat academyLabelWrap, @NonNull AppCompatTextView btnAcademyAddress,
      @NonNull AppCompatTextView btnAcademyRoadAddress, @NonNull AppCompatButton btnTabDetail,
      @NonNull AppCompatButton btnTabPhotos, @NonNull ConstraintLayout clBannerContainer,
      @NonNull CardView cvPhotoWrap, @NonNull AppCompatImageButton ibAcademyAddressToggle,
      @NonNull AppCompatImageButton ibAcademyKakaoContact,
      @NonNull AppCompatImageButton ibAcademyNaverContact, @NonNull AppCompatImageView ivDetail1,
      @NonNull AppCompatImageView ivDetail2, @NonNull AppCompatImageView ivDetail3,
      @NonNull AppCompatImageView ivDetail4, @NonNull AppCompatImageView ivDetail5,
      @NonNull AppCompatImageView ivPhoto, @NonNull LinearLayoutCompat llAcademyAddressWrap,
      @NonNull LinearLayoutCompat llAcademyContactWrap,
      @NonNull LinearLayoutCompat llAcademyDomainWrap,
      @NonNull LinearLayoutCompat llAcademyInfoContainer,
      @NonNull LinearLayoutCompat llAcademyPhoneWrap, @NonNull LinearLayoutCompat llDetailWrap,
      @NonNull LinearLayoutCompat llShopStarWrap, @NonNull LinearLayoutCompat llTabButtonWrap,
      @NonNull AppCompatTextView tvAcademyAddress,
      @NonNull AppCompatTextView tvAcademyDetailAddress,
      @NonNull AppCompatTextView tvAcademyDetailDomain,
      @NonNull AppCompatTextView tvAcademyDetailPhone, @NonNull AppCompatTextView tvAcademyLabel1,
      @NonNull AppCompatTextView tvAcademyLabel2, @NonNull AppCompatTextView tvAcademyPoint,
      @NonNull AppCompatTextView tvAcademyReviewCount,
      @NonNull AppCompatTextView tvAcademyReviewTitle,
      @NonNull AppCompatTextView tvAcademyRoadAddress,
      @NonNull AppCompatTextView tvAcademySubtitle, @NonNull AppCompatTextView tvAcademyTitle) {
    // Plain stores with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.academyLabelWrap = academyLabelWrap;
    this.btnAcademyAddress = btnAcademyAddress;
    this.btnAcademyRoadAddress = btnAcademyRoadAddress;
    this.btnTabDetail = btnTabDetail;
    this.btnTabPhotos = btnTabPhotos;
    this.clBannerContainer = clBannerContainer;
    this.cvPhotoWrap = cvPhotoWrap;
    this.ibAcademyAddressToggle = ibAcademyAddressToggle;
    this.ibAcademyKakaoContact = ibAcademyKakaoContact;
    this.ibAcademyNaverContact = ibAcademyNaverContact;
    this.ivDetail1 = ivDetail1;
    this.ivDetail2 = ivDetail2;
    this.ivDetail3 = ivDetail3;
    this.ivDetail4 = ivDetail4;
    this.ivDetail5 = ivDetail5;
    this.ivPhoto = ivPhoto;
    this.llAcademyAddressWrap = llAcademyAddressWrap;
    this.llAcademyContactWrap = llAcademyContactWrap;
    this.llAcademyDomainWrap = llAcademyDomainWrap;
    this.llAcademyInfoContainer = llAcademyInfoContainer;
    this.llAcademyPhoneWrap = llAcademyPhoneWrap;
    this.llDetailWrap = llDetailWrap;
    this.llShopStarWrap = llShopStarWrap;
    this.llTabButtonWrap = llTabButtonWrap;
    this.tvAcademyAddress = tvAcademyAddress;
    this.tvAcademyDetailAddress = tvAcademyDetailAddress;
    this.tvAcademyDetailDomain = tvAcademyDetailDomain;
    this.tvAcademyDetailPhone = tvAcademyDetailPhone;
    this.tvAcademyLabel1 = tvAcademyLabel1;
    this.tvAcademyLabel2 = tvAcademyLabel2;
    this.tvAcademyPoint = tvAcademyPoint;
    this.tvAcademyReviewCount = tvAcademyReviewCount;
    this.tvAcademyReviewTitle = tvAcademyReviewTitle;
    this.tvAcademyRoadAddress = tvAcademyRoadAddress;
    this.tvAcademySubtitle = tvAcademySubtitle;
    this.tvAcademyTitle = tvAcademyTitle;
  }

  /**
   * Satisfies ViewBinding by returning the stored root rather than any looked-up child, so a
   * caller adding this item to a container adds this view.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the layout is inflated without parent-based layout params and left
   * detached, for a caller that attaches it later.
   */
  @NonNull
  public static RealtestBottomPopupAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtestBottomPopupAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here. Passing parent lets the root's layout_*
    // attributes become LayoutParams for that parent type, while attaching is left to the explicit
    // addView below, so the returned root is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.realtest_bottom_popup_all_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // with false, parent may be null and is used only for the layout params above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same lookups as a caller-supplied view, so an inflated tree that lacks a
    // required id throws here too, after it has already been added to parent when attachToParent
    // is true.
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first absent view, so the exception names
   * only that one. If both iv_detail2 and tv_academy_title are absent, the message names
   * iv_detail2 and the later lookups never run.
   */
  @NonNull
  public static RealtestBottomPopupAllItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, whichever break fires, it still holds the id
      // that was just searched for.
      id = R.id.academy_label_wrap;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none carries the id. A rootView that is not a ViewGroup has no children, so this
      // first lookup already fails and academy_label_wrap is reported. A view found with the right
      // id but another class fails at the typed assignment with a ClassCastException instead.
      LinearLayoutCompat academyLabelWrap = ViewBindings.findChildViewById(rootView, id);
      if (academyLabelWrap == null) {
        break missingId;
      }

      id = R.id.btn_academy_address;
      AppCompatTextView btnAcademyAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAcademyAddress == null) {
        break missingId;
      }

      id = R.id.btn_academy_road_address;
      AppCompatTextView btnAcademyRoadAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAcademyRoadAddress == null) {
        break missingId;
      }

      id = R.id.btn_tab_detail;
      AppCompatButton btnTabDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnTabDetail == null) {
        break missingId;
      }

      id = R.id.btn_tab_photos;
      AppCompatButton btnTabPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPhotos == null) {
        break missingId;
      }

      id = R.id.cl_banner_container;
      ConstraintLayout clBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBannerContainer == null) {
        break missingId;
      }

      id = R.id.cv_photo_wrap;
      CardView cvPhotoWrap = ViewBindings.findChildViewById(rootView, id);
      if (cvPhotoWrap == null) {
        break missingId;
      }

      id = R.id.ib_academy_address_toggle;
      AppCompatImageButton ibAcademyAddressToggle = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyAddressToggle == null) {
        break missingId;
      }

      id = R.id.ib_academy_kakao_contact;
      AppCompatImageButton ibAcademyKakaoContact = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyKakaoContact == null) {
        break missingId;
      }

      id = R.id.ib_academy_naver_contact;
      AppCompatImageButton ibAcademyNaverContact = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyNaverContact == null) {
        break missingId;
      }

      id = R.id.iv_detail1;
      AppCompatImageView ivDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail1 == null) {
        break missingId;
      }

      id = R.id.iv_detail2;
      AppCompatImageView ivDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail2 == null) {
        break missingId;
      }

      id = R.id.iv_detail3;
      AppCompatImageView ivDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail3 == null) {
        break missingId;
      }

      id = R.id.iv_detail4;
      AppCompatImageView ivDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail4 == null) {
        break missingId;
      }

      id = R.id.iv_detail5;
      AppCompatImageView ivDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail5 == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_academy_address_wrap;
      LinearLayoutCompat llAcademyAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyAddressWrap == null) {
        break missingId;
      }

      id = R.id.ll_academy_contact_wrap;
      LinearLayoutCompat llAcademyContactWrap = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyContactWrap == null) {
        break missingId;
      }

      id = R.id.ll_academy_domain_wrap;
      LinearLayoutCompat llAcademyDomainWrap = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyDomainWrap == null) {
        break missingId;
      }

      id = R.id.ll_academy_info_container;
      LinearLayoutCompat llAcademyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_academy_phone_wrap;
      LinearLayoutCompat llAcademyPhoneWrap = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyPhoneWrap == null) {
        break missingId;
      }

      id = R.id.ll_detail_wrap;
      LinearLayoutCompat llDetailWrap = ViewBindings.findChildViewById(rootView, id);
      if (llDetailWrap == null) {
        break missingId;
      }

      id = R.id.ll_shop_star_wrap;
      LinearLayoutCompat llShopStarWrap = ViewBindings.findChildViewById(rootView, id);
      if (llShopStarWrap == null) {
        break missingId;
      }

      id = R.id.ll_tab_button_wrap;
      LinearLayoutCompat llTabButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (llTabButtonWrap == null) {
        break missingId;
      }

      id = R.id.tv_academy_address;
      AppCompatTextView tvAcademyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyAddress == null) {
        break missingId;
      }

      id = R.id.tv_academy_detail_address;
      AppCompatTextView tvAcademyDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_academy_detail_domain;
      AppCompatTextView tvAcademyDetailDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyDetailDomain == null) {
        break missingId;
      }

      id = R.id.tv_academy_detail_phone;
      AppCompatTextView tvAcademyDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyDetailPhone == null) {
        break missingId;
      }

      id = R.id.tv_academy_label1;
      AppCompatTextView tvAcademyLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_academy_label2;
      AppCompatTextView tvAcademyLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_academy_point;
      AppCompatTextView tvAcademyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyPoint == null) {
        break missingId;
      }

      id = R.id.tv_academy_review_count;
      AppCompatTextView tvAcademyReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_academy_review_title;
      AppCompatTextView tvAcademyReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyReviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_academy_road_address;
      AppCompatTextView tvAcademyRoadAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyRoadAddress == null) {
        break missingId;
      }

      id = R.id.tv_academy_subtitle;
      AppCompatTextView tvAcademySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademySubtitle == null) {
        break missingId;
      }

      // Last required lookup: if it fails, every earlier view was found, so the message names
      // tv_academy_title.
      id = R.id.tv_academy_title;
      AppCompatTextView tvAcademyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView happens here, after
      // the lookups, so a root of the wrong type that still has all the children surfaces as a
      // ClassCastException and not as a missing id.
      return new RealtestBottomPopupAllItemBinding((LinearLayoutCompat) rootView,
          academyLabelWrap, btnAcademyAddress, btnAcademyRoadAddress, btnTabDetail, btnTabPhotos,
          clBannerContainer, cvPhotoWrap, ibAcademyAddressToggle, ibAcademyKakaoContact,
          ibAcademyNaverContact, ivDetail1, ivDetail2, ivDetail3, ivDetail4, ivDetail5, ivPhoto,
          llAcademyAddressWrap, llAcademyContactWrap, llAcademyDomainWrap, llAcademyInfoContainer,
          llAcademyPhoneWrap, llDetailWrap, llShopStarWrap, llTabButtonWrap, tvAcademyAddress,
          tvAcademyDetailAddress, tvAcademyDetailDomain, tvAcademyDetailPhone, tvAcademyLabel1,
          tvAcademyLabel2, tvAcademyPoint, tvAcademyReviewCount, tvAcademyReviewTitle,
          tvAcademyRoadAddress, tvAcademySubtitle, tvAcademyTitle);
    }
    // Turns the numeric id held at the break into its full resource name (package, type and
    // entry), so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the non-null contract of the fields; nothing is
    // constructed, so no partial binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
