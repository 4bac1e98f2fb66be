/*
 * Binds the fragment_realtest_map layout. It holds a WebView, three image buttons, a search text
 * view, a ConstraintLayout container and one included layout wrapped in RealtestMapAllItemBinding.
 * inflate builds the tree and hands its root to bind. bind looks up the seven children in field
 * order and throws, naming the first one absent; otherwise it builds the binding around the
 * ConstraintLayout root.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReviewUserEditWrap;

  @NonNull
  public final AppCompatImageButton ibEditClear;

  @NonNull
  public final AppCompatImageButton ibMyLocation;

  @NonNull
  public final AppCompatImageButton ibViewType;

  /**
   * A nested binding object rather than a View, built by RealtestMapAllItemBinding.bind from the
   * view with ID include_academy_all_item.
   */
  @NonNull
  public final RealtestMapAllItemBinding includeAcademyAllItem;

  @NonNull
  public final WebView mapWebview;

  @NonNull
  public final AppCompatTextView tvSearch;

  private FragmentRealtestMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReviewUserEditWrap, @NonNull AppCompatImageButton ibEditClear,
      @NonNull AppCompatImageButton ibMyLocation, @NonNull AppCompatImageButton ibViewType,
      @NonNull RealtestMapAllItemBinding includeAcademyAllItem, @NonNull WebView mapWebview,
      @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.clReviewUserEditWrap = clReviewUserEditWrap;
    this.ibEditClear = ibEditClear;
    this.ibMyLocation = ibMyLocation;
    this.ibViewType = ibViewType;
    this.includeAcademyAllItem = includeAcademyAllItem;
    this.mapWebview = mapWebview;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtestMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that bind receives the layout's root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_realtest_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtestMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view's ID. For instance, if
    // ib_my_location is absent, ib_view_type and every later view are never searched, and the
    // exception names ib_my_location.
    missingId: {
      id = R.id.cl_review_user_edit_wrap;
      ConstraintLayout clReviewUserEditWrap = ViewBindings.findChildViewById(rootView, id);
      if (clReviewUserEditWrap == null) {
        break missingId;
      }

      id = R.id.ib_edit_clear;
      AppCompatImageButton ibEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ibEditClear == null) {
        break missingId;
      }

      id = R.id.ib_my_location;
      AppCompatImageButton ibMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ibMyLocation == null) {
        break missingId;
      }

      id = R.id.ib_view_type;
      AppCompatImageButton ibViewType = ViewBindings.findChildViewById(rootView, id);
      if (ibViewType == null) {
        break missingId;
      }

      id = R.id.include_academy_all_item;
      // Looked up as a plain View, since the include's ID lands on the included layout's root,
      // which is passed on to the nested binding.
      View includeAcademyAllItem = ViewBindings.findChildViewById(rootView, id);
      if (includeAcademyAllItem == null) {
        break missingId;
      }
      // Wrapped right after the lookup and before map_webview is searched, so anything thrown here
      // comes before later views are checked.
      RealtestMapAllItemBinding binding_includeAcademyAllItem = RealtestMapAllItemBinding.bind(includeAcademyAllItem);

      id = R.id.map_webview;
      WebView mapWebview = ViewBindings.findChildViewById(rootView, id);
      if (mapWebview == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRealtestMapBinding((ConstraintLayout) rootView, clReviewUserEditWrap,
          ibEditClear, ibMyLocation, ibViewType, binding_includeAcademyAllItem, mapWebview,
          tvSearch);
    }
    // Turns the first missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
