/*
 * Inflates or wraps the realtest_map_all_item layout and exposes its three ConstraintLayout
 * children as fields. Each child is resolved once by id when the binding is built. Both inflate
 * overloads end in bind, which looks up the children in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

/**
 * Binding for realtest_map_all_item, the academy cards under the map: one big and two small
 * items under a LinearLayoutCompat root.
 */
public final class RealtestMapAllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout includeBigItemWrap;

  @NonNull
  public final ConstraintLayout includeSmallItemWrap1;

  @NonNull
  public final ConstraintLayout includeSmallItemWrap2;

  private RealtestMapAllItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout includeBigItemWrap, @NonNull ConstraintLayout includeSmallItemWrap1,
      @NonNull ConstraintLayout includeSmallItemWrap2) {
    this.rootView = rootView;
    this.includeBigItemWrap = includeBigItemWrap;
    this.includeSmallItemWrap1 = includeSmallItemWrap1;
    this.includeSmallItemWrap2 = includeSmallItemWrap2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtestMapAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtestMapAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps root as the layout's
    // own LinearLayoutCompat rather than the parent, which bind needs. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.realtest_map_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtestMapAllItemBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id.
    int id;
    // Every successful path returns from inside the labelled block, so the code after the block
    // runs only when a lookup fails.
    missingId: {
      id = R.id.include_big_item_wrap;
      ConstraintLayout includeBigItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (includeBigItemWrap == null) {
        break missingId;
      }

      id = R.id.include_small_item_wrap1;
      ConstraintLayout includeSmallItemWrap1 = ViewBindings.findChildViewById(rootView, id);
      if (includeSmallItemWrap1 == null) {
        break missingId;
      }

      id = R.id.include_small_item_wrap2;
      ConstraintLayout includeSmallItemWrap2 = ViewBindings.findChildViewById(rootView, id);
      if (includeSmallItemWrap2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root view throws
      // ClassCastException here.
      return new RealtestMapAllItemBinding((LinearLayoutCompat) rootView, includeBigItemWrap,
          includeSmallItemWrap1, includeSmallItemWrap2);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
