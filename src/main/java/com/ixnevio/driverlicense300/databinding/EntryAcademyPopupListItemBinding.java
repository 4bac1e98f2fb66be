/*
 * Holds direct references to the four children of an entry_academy_popup_list_item row, three text
 * views and an image view under a LinearLayout root. inflate loads the row layout and passes its
 * root to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class EntryAcademyPopupListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView academyTitle;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView contractIcon;

  @NonNull
  public final TextView distance;

  private EntryAcademyPopupListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView academyTitle, @NonNull TextView address, @NonNull ImageView contractIcon,
      @NonNull TextView distance) {
    this.rootView = rootView;
    this.academyTitle = academyTitle;
    this.address = address;
    this.contractIcon = contractIcon;
    this.distance = distance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryAcademyPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryAcademyPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_academy_popup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryAcademyPopupListItemBinding bind(@NonNull View rootView) {
    // Worked case: if the layout has academy_title and address but not contract_icon, the third
    // lookup returns null while id still holds R.id.contract_icon. The exception message then ends
    // with that resource's name, such as one ending in id/contract_icon, and distance is never
    // searched.
    int id;
    missingId: {
      id = R.id.academy_title;
      TextView academyTitle = ViewBindings.findChildViewById(rootView, id);
      if (academyTitle == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.contract_icon;
      ImageView contractIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractIcon == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new EntryAcademyPopupListItemBinding((LinearLayout) rootView, academyTitle, address,
          contractIcon, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
