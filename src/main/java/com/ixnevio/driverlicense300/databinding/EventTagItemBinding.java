/*
 * Binds the event_tag_item layout, a CardView root wrapping a single AppCompatTextView, to typed
 * fields. inflate loads it and delegates to bind, which finds tv_event_tag or throws a
 * NullPointerException naming that id when it is absent.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class EventTagItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvEventTag;

  private EventTagItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView tvEventTag) {
    this.rootView = rootView;
    this.tvEventTag = tvEventTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach by itself; addView below does when attachToParent is true, and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.event_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTagItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block either returns at the constructor or falls through
    // to the throw with id equal to R.id.tv_event_tag.
    missingId: {
      id = R.id.tv_event_tag;
      AppCompatTextView tvEventTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTag == null) {
        break missingId;
      }

      return new EventTagItemBinding((CardView) rootView, tvEventTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
