/*
 * Holds typed references to the views of the inflated layout
 * R.layout.fragment_realtest_detail_info, plus bindings for two included sub-layouts inside it.
 * Callers get an instance either from inflate, which builds the view tree and passes its root to
 * bind, or from bind directly with a root that is already inflated. bind looks up each child in a
 * fixed order inside a labeled block and passes them all to the private constructor, so a returned
 * instance has every field set. If any child is absent, no instance is built and a
 * NullPointerException names the first missing ID. Every field is final and assigned once, so the
 * object holds no state that changes.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Instances come only from bind, because the constructor is private; each public field is final
 * and non-null, so callers read views directly with no lookups or casts of their own.
 */
public final class FragmentRealtestDetailInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and getRoot exposes it, typed as
   * ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text views with the btn prefix; like every view field, each is filled by bind's lookup under
   * the matching snake_case ID, for example btn_academy_address for this one.
   */
  @NonNull
  public final AppCompatTextView btnAcademyAddress;

  @NonNull
  public final AppCompatTextView btnAcademyRoadAddress;

  @NonNull
  public final FrameLayout btnLayoutWrap;

  /**
   * ConstraintLayout containers from the cl_ IDs; bind requires all seven of them to be present.
   */
  @NonNull
  public final ConstraintLayout clAcademyImgWrap;

  @NonNull
  public final ConstraintLayout clAcademyInfoContainer;

  @NonNull
  public final ConstraintLayout clAcademyInfoWrap;

  @NonNull
  public final ConstraintLayout clAcademyTextWrap;

  @NonNull
  public final ConstraintLayout clDetailWrap;

  @NonNull
  public final ConstraintLayout clImgContainer;

  @NonNull
  public final ConstraintLayout clMoreBtnWrap;

  /**
   * Four CardView fields numbered 1 to 4, like ibAcademyImg1 to ibAcademyImg4; this class only
   * holds them and sets up no link between the two groups.
   */
  @NonNull
  public final CardView cvAcademyImg1;

  @NonNull
  public final CardView cvAcademyImg2;

  @NonNull
  public final CardView cvAcademyImg3;

  @NonNull
  public final CardView cvAcademyImg4;

  /**
   * Image buttons; each looked-up view is cast to AppCompatImageButton when it is assigned, so a
   * view of another type under that ID throws ClassCastException rather than giving null.
   */
  @NonNull
  public final AppCompatImageButton ibAcademyAddressToggle;

  @NonNull
  public final AppCompatImageButton ibAcademyImg1;

  @NonNull
  public final AppCompatImageButton ibAcademyImg2;

  @NonNull
  public final AppCompatImageButton ibAcademyImg3;

  @NonNull
  public final AppCompatImageButton ibAcademyImg4;

  @NonNull
  public final AppCompatImageButton ibAcademyKakaoContact;

  @NonNull
  public final AppCompatImageButton ibAcademyNaverContact;

  /**
   * Bindings of included sub-layouts rather than raw views: bind finds each include root by ID and
   * passes it to the nested binding type's bind, so their children are reached through these
   * objects.
   */
  @NonNull
  public final AcademyDetailBottomBtnBinding includeAcademyDetailBottomBtn;

  @NonNull
  public final AcademyDetailBottomBtn2Binding includeAcademyDetailBottomBtn2;

  @NonNull
  public final AppCompatImageView ivAcademyImg;

  /**
   * Five image views, ivDetail1 to ivDetail5; bind fails unless all five exist.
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

  /**
   * LinearLayoutCompat wrappers from the ll_ IDs, six in all.
   */
  @NonNull
  public final LinearLayoutCompat llAcademyAddressWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyContactWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyDomainWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyInfoWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyLabelWrap;

  @NonNull
  public final LinearLayoutCompat llAcademyPhoneWrap;

  /**
   * Image view under shop_contact_icon; it is looked up the same way as the iv_ views despite its
   * different prefix.
   */
  @NonNull
  public final AppCompatImageView shopContactIcon;

  /**
   * Text views from the tv_ IDs, thirteen of them, looked up by bind in the order they are
   * declared here.
   */
  @NonNull
  public final AppCompatTextView tvAcademyAddress;

  @NonNull
  public final AppCompatTextView tvAcademyDetailAddress;

  @NonNull
  public final AppCompatTextView tvAcademyDetailDomain;

  @NonNull
  public final AppCompatTextView tvAcademyDetailPhone;

  @NonNull
  public final AppCompatTextView tvAcademyEvent;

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
  public final AppCompatTextView tvAcademyTitle;

  @NonNull
  public final AppCompatTextView tvRecommend;

  private FragmentRealtestDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAcademyAddress, @NonNull AppCompatTextView btnAcademyRoadAddress,
      @NonNull FrameLayout btnLayoutWrap, @NonNull ConstraintLayout clAcademyImgWrap,
      @NonNull ConstraintLayout clAcademyInfoContainer, @NonNull ConstraintLayout clAcademyInfoWrap,
      @NonNull ConstraintLayout clAcademyTextWrap, @NonNull ConstraintLayout clDetailWrap,
      @NonNull ConstraintLayout clImgContainer, @NonNull ConstraintLayout clMoreBtnWrap,
      @NonNull CardView cvAcademyImg1, @NonNull CardView cvAcademyImg2, @NonNull CardView cvAcademyImg3,
      @NonNull CardView cvAcademyImg4, @NonNull AppCompatImageButton ibAcademyAddressToggle,
      @NonNull AppCompatImageButton ibAcademyImg1, @NonNull AppCompatImageButton ibAcademyImg2,
      @NonNull AppCompatImageButton ibAcademyImg3, @NonNull AppCompatImageButton ibAcademyImg4,
      @NonNull AppCompatImageButton ibAcademyKakaoContact,
      @NonNull AppCompatImageButton ibAcademyNaverContact,
      @NonNull AcademyDetailBottomBtnBinding includeAcademyDetailBottomBtn,
      @NonNull AcademyDetailBottomBtn2Binding includeAcademyDetailBottomBtn2,
      @NonNull AppCompatImageView ivAcademyImg, @NonNull AppCompatImageView ivDetail1,
      @NonNull AppCompatImageView ivDetail2, @NonNull AppCompatImageView ivDetail3,
      @NonNull AppCompatImageView ivDetail4, @NonNull AppCompatImageView ivDetail5,
      @NonNull LinearLayoutCompat llAcademyAddressWrap,
      @NonNull LinearLayoutCompat llAcademyContactWrap,
      @NonNull LinearLayoutCompat llAcademyDomainWrap,
      @NonNull LinearLayoutCompat llAcademyInfoWrap,
      @NonNull LinearLayoutCompat llAcademyLabelWrap,
      @NonNull LinearLayoutCompat llAcademyPhoneWrap, @NonNull AppCompatImageView shopContactIcon,
      @NonNull AppCompatTextView tvAcademyAddress, @NonNull AppCompatTextView tvAcademyDetailAddress,
      @NonNull AppCompatTextView tvAcademyDetailDomain,
      @NonNull AppCompatTextView tvAcademyDetailPhone, @NonNull AppCompatTextView tvAcademyEvent,
      @NonNull AppCompatTextView tvAcademyLabel1, @NonNull AppCompatTextView tvAcademyLabel2,
      @NonNull AppCompatTextView tvAcademyPoint, @NonNull AppCompatTextView tvAcademyReviewCount,
      @NonNull AppCompatTextView tvAcademyReviewTitle,
      @NonNull AppCompatTextView tvAcademyRoadAddress,
      @NonNull AppCompatTextView tvAcademyTitle, @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.btnAcademyAddress = btnAcademyAddress;
    this.btnAcademyRoadAddress = btnAcademyRoadAddress;
    this.btnLayoutWrap = btnLayoutWrap;
    this.clAcademyImgWrap = clAcademyImgWrap;
    this.clAcademyInfoContainer = clAcademyInfoContainer;
    this.clAcademyInfoWrap = clAcademyInfoWrap;
    this.clAcademyTextWrap = clAcademyTextWrap;
    this.clDetailWrap = clDetailWrap;
    this.clImgContainer = clImgContainer;
    this.clMoreBtnWrap = clMoreBtnWrap;
    this.cvAcademyImg1 = cvAcademyImg1;
    this.cvAcademyImg2 = cvAcademyImg2;
    this.cvAcademyImg3 = cvAcademyImg3;
    this.cvAcademyImg4 = cvAcademyImg4;
    this.ibAcademyAddressToggle = ibAcademyAddressToggle;
    this.ibAcademyImg1 = ibAcademyImg1;
    this.ibAcademyImg2 = ibAcademyImg2;
    this.ibAcademyImg3 = ibAcademyImg3;
    this.ibAcademyImg4 = ibAcademyImg4;
    this.ibAcademyKakaoContact = ibAcademyKakaoContact;
    this.ibAcademyNaverContact = ibAcademyNaverContact;
    // The nested binding objects are stored here, not the include root views that bind found.
    this.includeAcademyDetailBottomBtn = includeAcademyDetailBottomBtn;
    this.includeAcademyDetailBottomBtn2 = includeAcademyDetailBottomBtn2;
    this.ivAcademyImg = ivAcademyImg;
    this.ivDetail1 = ivDetail1;
    this.ivDetail2 = ivDetail2;
    this.ivDetail3 = ivDetail3;
    this.ivDetail4 = ivDetail4;
    this.ivDetail5 = ivDetail5;
    this.llAcademyAddressWrap = llAcademyAddressWrap;
    this.llAcademyContactWrap = llAcademyContactWrap;
    this.llAcademyDomainWrap = llAcademyDomainWrap;
    this.llAcademyInfoWrap = llAcademyInfoWrap;
    this.llAcademyLabelWrap = llAcademyLabelWrap;
    this.llAcademyPhoneWrap = llAcademyPhoneWrap;
    this.shopContactIcon = shopContactIcon;
    this.tvAcademyAddress = tvAcademyAddress;
    this.tvAcademyDetailAddress = tvAcademyDetailAddress;
    this.tvAcademyDetailDomain = tvAcademyDetailDomain;
    this.tvAcademyDetailPhone = tvAcademyDetailPhone;
    this.tvAcademyEvent = tvAcademyEvent;
    this.tvAcademyLabel1 = tvAcademyLabel1;
    this.tvAcademyLabel2 = tvAcademyLabel2;
    this.tvAcademyPoint = tvAcademyPoint;
    this.tvAcademyReviewCount = tvAcademyReviewCount;
    this.tvAcademyReviewTitle = tvAcademyReviewTitle;
    this.tvAcademyRoadAddress = tvAcademyRoadAddress;
    this.tvAcademyTitle = tvAcademyTitle;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind; no new view is created.
    return rootView;
  }

  @NonNull
  public static FragmentRealtestDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: it inflates with no parent, so the root gets no parent layout params
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent only supplies layout params for the
    // root, and inflate then returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_realtest_detail_info, parent, false);
    // Attaching is done by hand after inflation, so passing true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach; if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated and must be a ConstraintLayout, because of the cast at
   * construction; a root of another type fails with ClassCastException only after all lookups
   * succeed.
   */
  @NonNull
  public static FragmentRealtestDetailInfoBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one ends in an exception naming its ID.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while full success
    // returns from inside the block, so the code after it runs only on failure. id is set before
    // each lookup, so when the break fires it names the view that was being sought.
    missingId: {
      id = R.id.btn_academy_address;
      // findChildViewById searches the views under rootView for the ID, and the result is cast to
      // the local's declared type when it is assigned.
      AppCompatTextView btnAcademyAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAcademyAddress == null) {
        break missingId;
      }

      id = R.id.btn_academy_road_address;
      AppCompatTextView btnAcademyRoadAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAcademyRoadAddress == null) {
        break missingId;
      }

      // Example: if btn_layout_wrap is absent but the two earlier views exist, id is set to
      // R.id.btn_layout_wrap, this lookup returns null, the break fires, and the exception message
      // ends with that ID's resource name.
      id = R.id.btn_layout_wrap;
      FrameLayout btnLayoutWrap = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutWrap == null) {
        break missingId;
      }

      id = R.id.cl_academy_img_wrap;
      ConstraintLayout clAcademyImgWrap = ViewBindings.findChildViewById(rootView, id);
      if (clAcademyImgWrap == null) {
        break missingId;
      }

      id = R.id.cl_academy_info_container;
      ConstraintLayout clAcademyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAcademyInfoContainer == null) {
        break missingId;
      }

      id = R.id.cl_academy_info_wrap;
      ConstraintLayout clAcademyInfoWrap = ViewBindings.findChildViewById(rootView, id);
      if (clAcademyInfoWrap == null) {
        break missingId;
      }

      id = R.id.cl_academy_text_wrap;
      ConstraintLayout clAcademyTextWrap = ViewBindings.findChildViewById(rootView, id);
      if (clAcademyTextWrap == null) {
        break missingId;
      }

      id = R.id.cl_detail_wrap;
      ConstraintLayout clDetailWrap = ViewBindings.findChildViewById(rootView, id);
      if (clDetailWrap == null) {
        break missingId;
      }

      id = R.id.cl_img_container;
      ConstraintLayout clImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImgContainer == null) {
        break missingId;
      }

      id = R.id.cl_more_btn_wrap;
      ConstraintLayout clMoreBtnWrap = ViewBindings.findChildViewById(rootView, id);
      if (clMoreBtnWrap == null) {
        break missingId;
      }

      // Each card is required on its own; one missing card ends bind even if the other three
      // exist.
      id = R.id.cv_academy_img1;
      CardView cvAcademyImg1 = ViewBindings.findChildViewById(rootView, id);
      if (cvAcademyImg1 == null) {
        break missingId;
      }

      id = R.id.cv_academy_img2;
      CardView cvAcademyImg2 = ViewBindings.findChildViewById(rootView, id);
      if (cvAcademyImg2 == null) {
        break missingId;
      }

      id = R.id.cv_academy_img3;
      CardView cvAcademyImg3 = ViewBindings.findChildViewById(rootView, id);
      if (cvAcademyImg3 == null) {
        break missingId;
      }

      id = R.id.cv_academy_img4;
      CardView cvAcademyImg4 = ViewBindings.findChildViewById(rootView, id);
      if (cvAcademyImg4 == null) {
        break missingId;
      }

      id = R.id.ib_academy_address_toggle;
      AppCompatImageButton ibAcademyAddressToggle = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyAddressToggle == null) {
        break missingId;
      }

      id = R.id.ib_academy_img1;
      AppCompatImageButton ibAcademyImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyImg1 == null) {
        break missingId;
      }

      id = R.id.ib_academy_img2;
      AppCompatImageButton ibAcademyImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyImg2 == null) {
        break missingId;
      }

      id = R.id.ib_academy_img3;
      AppCompatImageButton ibAcademyImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyImg3 == null) {
        break missingId;
      }

      id = R.id.ib_academy_img4;
      AppCompatImageButton ibAcademyImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ibAcademyImg4 == null) {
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

      // Included layouts are first found as a plain View, because the nested binding type, not
      // this class, handles the included root's contents.
      id = R.id.include_academy_detail_bottom_btn;
      View includeAcademyDetailBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (includeAcademyDetailBottomBtn == null) {
        break missingId;
      }
      // The include is bound right away, so its own bind runs in the middle of this sequence,
      // before the views that follow here are checked.
      AcademyDetailBottomBtnBinding binding_includeAcademyDetailBottomBtn = AcademyDetailBottomBtnBinding.bind(includeAcademyDetailBottomBtn);

      id = R.id.include_academy_detail_bottom_btn_2;
      View includeAcademyDetailBottomBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (includeAcademyDetailBottomBtn2 == null) {
        break missingId;
      }
      // Same two steps as the first include: a null check on the include root, then a call to its
      // own binding type's bind.
      AcademyDetailBottomBtn2Binding binding_includeAcademyDetailBottomBtn2 = AcademyDetailBottomBtn2Binding.bind(includeAcademyDetailBottomBtn2);

      id = R.id.iv_academy_img;
      AppCompatImageView ivAcademyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAcademyImg == null) {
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

      // Lookup order follows field declaration order, and that order decides which ID is reported
      // when several views are missing, since only the first failed lookup is named.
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

      id = R.id.ll_academy_info_wrap;
      LinearLayoutCompat llAcademyInfoWrap = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyInfoWrap == null) {
        break missingId;
      }

      id = R.id.ll_academy_label_wrap;
      LinearLayoutCompat llAcademyLabelWrap = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyLabelWrap == null) {
        break missingId;
      }

      id = R.id.ll_academy_phone_wrap;
      LinearLayoutCompat llAcademyPhoneWrap = ViewBindings.findChildViewById(rootView, id);
      if (llAcademyPhoneWrap == null) {
        break missingId;
      }

      id = R.id.shop_contact_icon;
      AppCompatImageView shopContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopContactIcon == null) {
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

      id = R.id.tv_academy_event;
      AppCompatTextView tvAcademyEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyEvent == null) {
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

      id = R.id.tv_academy_title;
      AppCompatTextView tvAcademyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyTitle == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every view was found and the binding can be
      // built.
      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's order; swapping two of the same type
      // would still compile but would store the wrong views. The cast of rootView to
      // ConstraintLayout is first checked here.
      return new FragmentRealtestDetailInfoBinding((ConstraintLayout) rootView, btnAcademyAddress,
          btnAcademyRoadAddress, btnLayoutWrap, clAcademyImgWrap, clAcademyInfoContainer,
          clAcademyInfoWrap, clAcademyTextWrap, clDetailWrap, clImgContainer, clMoreBtnWrap,
          cvAcademyImg1, cvAcademyImg2, cvAcademyImg3, cvAcademyImg4, ibAcademyAddressToggle,
          ibAcademyImg1, ibAcademyImg2, ibAcademyImg3, ibAcademyImg4, ibAcademyKakaoContact,
          ibAcademyNaverContact, binding_includeAcademyDetailBottomBtn, binding_includeAcademyDetailBottomBtn2,
          ivAcademyImg, ivDetail1, ivDetail2, ivDetail3, ivDetail4, ivDetail5, llAcademyAddressWrap,
          llAcademyContactWrap, llAcademyDomainWrap, llAcademyInfoWrap, llAcademyLabelWrap,
          llAcademyPhoneWrap, shopContactIcon, tvAcademyAddress, tvAcademyDetailAddress,
          tvAcademyDetailDomain, tvAcademyDetailPhone, tvAcademyEvent, tvAcademyLabel1,
          tvAcademyLabel2, tvAcademyPoint, tvAcademyReviewCount, tvAcademyReviewTitle,
          tvAcademyRoadAddress, tvAcademyTitle, tvRecommend);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into a full name such as com.ixnevio.driverlicense300:id/tv_recommend, which is easier to
    // read in logs than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resource name appended by concat, so
    // the caller never receives a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
