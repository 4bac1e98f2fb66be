/*
 * Binds the fragment_realtest_detail_review layout, whose LinearLayoutCompat root holds one
 * RecyclerView. inflate creates the tree and passes its root to bind, which finds rv_review_list
 * and either builds the binding or throws, naming the missing ID.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestDetailReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvReviewList;

  private FragmentRealtestDetailReviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvReviewList) {
    this.rootView = rootView;
    this.rvReviewList = rvReviewList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtestDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout's root, not the parent, is returned. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_realtest_detail_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtestDetailReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the lookup returns null, id stays at R.id.rv_review_list and control jumps past the
    // return to the throw below.
    missingId: {
      id = R.id.rv_review_list;
      RecyclerView rvReviewList = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentRealtestDetailReviewBinding((LinearLayoutCompat) rootView, rvReviewList);
    }
    // Turns the ID of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
