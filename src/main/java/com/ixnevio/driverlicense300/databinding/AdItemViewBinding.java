/*
 * Binds the ad_item_view layout, whose root is a LinearLayoutCompat holding plain views and two
 * included banner layouts. Each include is looked up as a bare View and then passed to the
 * matching banner binding's bind. The result therefore nests an AdBannerImageBinding and an
 * AdBannerTextBinding, each with its own checked fields. Lookups run in a fixed order, and the
 * first absent ID ends the method with an exception.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class AdItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clCustomItem;

  @NonNull
  public final AppCompatImageButton ibItem1;

  @NonNull
  public final AppCompatImageButton ibItem2;

  /**
   * This field holds the nested binding rather than a view; its getRoot returns the included view.
   */
  @NonNull
  public final AdBannerImageBinding includeAdBannerImage;

  @NonNull
  public final AdBannerTextBinding includeAdBannerText;

  @NonNull
  public final AppCompatImageView ivBg;

  private AdItemViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clCustomItem, @NonNull AppCompatImageButton ibItem1,
      @NonNull AppCompatImageButton ibItem2, @NonNull AdBannerImageBinding includeAdBannerImage,
      @NonNull AdBannerTextBinding includeAdBannerText, @NonNull AppCompatImageView ivBg) {
    this.rootView = rootView;
    this.clCustomItem = clCustomItem;
    this.ibItem1 = ibItem1;
    this.ibItem2 = ibItem2;
    this.includeAdBannerImage = includeAdBannerImage;
    this.includeAdBannerText = includeAdBannerText;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root type here is LinearLayoutCompat, unlike most other bindings, so code that calls
    // getRoot gets that type.
    View root = inflater.inflate(R.layout.ad_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.cl_custom_item;
      ConstraintLayout clCustomItem = ViewBindings.findChildViewById(rootView, id);
      if (clCustomItem == null) {
        break missingId;
      }

      id = R.id.ib_item1;
      AppCompatImageButton ibItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ibItem1 == null) {
        break missingId;
      }

      id = R.id.ib_item2;
      AppCompatImageButton ibItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ibItem2 == null) {
        break missingId;
      }

      id = R.id.include_ad_banner_image;
      // The include is fetched as a plain View because the nested bind does both the typing and
      // the lookups of its own children.
      View includeAdBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBannerImage == null) {
        break missingId;
      }
      // If a child inside the included layout is absent, the nested bind throws its own exception
      // naming that inner ID, and the handler at the end of this method is never reached.
      AdBannerImageBinding binding_includeAdBannerImage = AdBannerImageBinding.bind(includeAdBannerImage);

      id = R.id.include_ad_banner_text;
      View includeAdBannerText = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBannerText == null) {
        break missingId;
      }
      // The text banner is bound only after the image banner has fully succeeded, so a fault in
      // the image banner hides any fault in this one.
      AdBannerTextBinding binding_includeAdBannerText = AdBannerTextBinding.bind(includeAdBannerText);

      // iv_bg also occurs inside both banner layouts, and findChildViewById returns the first
      // depth-first match across rootView's children. Which ImageView ends up here therefore
      // depends on where this child sits in the layout relative to the includes.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; ConstraintLayout here is
      // only the type of the cl_custom_item child.
      return new AdItemViewBinding((LinearLayoutCompat) rootView, clCustomItem, ibItem1, ibItem2,
          binding_includeAdBannerImage, binding_includeAdBannerText, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
