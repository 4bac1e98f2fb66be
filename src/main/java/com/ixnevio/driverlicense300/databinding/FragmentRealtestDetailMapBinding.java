/*
 * Binds the fragment_realtest_detail_map layout to typed fields. inflate builds the view tree from
 * the layout resource, adds it to a parent if asked, and hands the root to bind. bind looks up
 * sixteen child views by ID under that root and stops at the first one it cannot find, throwing an
 * exception that names it. Only when every view is found does bind call the private constructor,
 * so a binding never exists with a view left unset. The root must be a NestedScrollView, because
 * bind casts it to that type. Every field is final and set once, so a binding refers to the same
 * views for its whole life.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentRealtestDetailMapBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a NestedScrollView, so callers get the scroll
   * container without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field holds the child whose layout ID matches its name; bind has already
   * checked that none is null before the constructor runs.
   */
  @NonNull
  public final LinearLayoutCompat llMap;

  @NonNull
  public final LinearLayoutCompat llPublicTransportWrap;

  @NonNull
  public final LinearLayoutCompat llShuttleBusWrap;

  @NonNull
  public final WebView mapWebview;

  @NonNull
  public final RecyclerView rvPublicBusList;

  @NonNull
  public final RecyclerView rvPublicSubwayList;

  @NonNull
  public final RecyclerView rvShuttleList;

  @NonNull
  public final AppCompatTextView tvBusTitle;

  @NonNull
  public final AppCompatTextView tvContactEmail;

  @NonNull
  public final AppCompatTextView tvContactInfo;

  @NonNull
  public final AppCompatTextView tvPublicTransportNone;

  @NonNull
  public final AppCompatTextView tvPublicTransportTitle;

  @NonNull
  public final AppCompatTextView tvShuttleBusInfo;

  @NonNull
  public final AppCompatTextView tvShuttleBusNone;

  @NonNull
  public final AppCompatTextView tvShuttleBusTitle;

  @NonNull
  public final AppCompatTextView tvSubwayTitle;

  /**
   * Private, so instances come only from bind. The constructor does no checking of its own and
   * relies on bind having rejected every null.
   */
  private FragmentRealtestDetailMapBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat llMap, @NonNull LinearLayoutCompat llPublicTransportWrap,
      @NonNull LinearLayoutCompat llShuttleBusWrap, @NonNull WebView mapWebview,
      @NonNull RecyclerView rvPublicBusList, @NonNull RecyclerView rvPublicSubwayList,
      @NonNull RecyclerView rvShuttleList, @NonNull AppCompatTextView tvBusTitle,
      @NonNull AppCompatTextView tvContactEmail, @NonNull AppCompatTextView tvContactInfo,
      @NonNull AppCompatTextView tvPublicTransportNone,
      @NonNull AppCompatTextView tvPublicTransportTitle,
      @NonNull AppCompatTextView tvShuttleBusInfo, @NonNull AppCompatTextView tvShuttleBusNone,
      @NonNull AppCompatTextView tvShuttleBusTitle,
      @NonNull AppCompatTextView tvSubwayTitle) {
    this.rootView = rootView;
    this.llMap = llMap;
    this.llPublicTransportWrap = llPublicTransportWrap;
    this.llShuttleBusWrap = llShuttleBusWrap;
    this.mapWebview = mapWebview;
    this.rvPublicBusList = rvPublicBusList;
    this.rvPublicSubwayList = rvPublicSubwayList;
    this.rvShuttleList = rvShuttleList;
    this.tvBusTitle = tvBusTitle;
    this.tvContactEmail = tvContactEmail;
    this.tvContactInfo = tvContactInfo;
    this.tvPublicTransportNone = tvPublicTransportNone;
    this.tvPublicTransportTitle = tvPublicTransportTitle;
    this.tvShuttleBusInfo = tvShuttleBusInfo;
    this.tvShuttleBusNone = tvShuttleBusNone;
    this.tvShuttleBusTitle = tvShuttleBusTitle;
    this.tvSubwayTitle = tvSubwayTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no layout params from a
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRealtestDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtestDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. LayoutInflater returns the parent, not the layout's root, when
    // it attaches, and bind needs the root. The parent is still passed so the root's layout params
    // are created from it.
    View root = inflater.inflate(R.layout.fragment_realtest_detail_map, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree whose root is this layout's NestedScrollView; nothing is
   * inflated here.
   */
  @NonNull
  public static FragmentRealtestDetailMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the view's ID is stored in id, and a null result breaks out of this
    // labeled block, skipping the remaining lookups and the return. For example, if ll_map and
    // ll_public_transport_wrap are found but ll_shuttle_bus_wrap is not, id still holds
    // R.id.ll_shuttle_bus_wrap at the throw below, and the message names that view.
    missingId: {
      id = R.id.ll_map;
      // findChildViewById searches rootView's descendants and returns a generic type. A view with
      // this ID but a different class fails with ClassCastException at this assignment instead of
      // breaking out.
      LinearLayoutCompat llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_public_transport_wrap;
      LinearLayoutCompat llPublicTransportWrap = ViewBindings.findChildViewById(rootView, id);
      if (llPublicTransportWrap == null) {
        break missingId;
      }

      id = R.id.ll_shuttle_bus_wrap;
      LinearLayoutCompat llShuttleBusWrap = ViewBindings.findChildViewById(rootView, id);
      if (llShuttleBusWrap == null) {
        break missingId;
      }

      id = R.id.map_webview;
      WebView mapWebview = ViewBindings.findChildViewById(rootView, id);
      if (mapWebview == null) {
        break missingId;
      }

      id = R.id.rv_public_bus_list;
      RecyclerView rvPublicBusList = ViewBindings.findChildViewById(rootView, id);
      if (rvPublicBusList == null) {
        break missingId;
      }

      id = R.id.rv_public_subway_list;
      RecyclerView rvPublicSubwayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPublicSubwayList == null) {
        break missingId;
      }

      id = R.id.rv_shuttle_list;
      RecyclerView rvShuttleList = ViewBindings.findChildViewById(rootView, id);
      if (rvShuttleList == null) {
        break missingId;
      }

      id = R.id.tv_bus_title;
      AppCompatTextView tvBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      AppCompatTextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_contact_info;
      AppCompatTextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      id = R.id.tv_public_transport_none;
      AppCompatTextView tvPublicTransportNone = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTransportNone == null) {
        break missingId;
      }

      id = R.id.tv_public_transport_title;
      AppCompatTextView tvPublicTransportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTransportTitle == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_bus_info;
      AppCompatTextView tvShuttleBusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleBusInfo == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_bus_none;
      AppCompatTextView tvShuttleBusNone = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleBusNone == null) {
        break missingId;
      }

      id = R.id.tv_shuttle_bus_title;
      AppCompatTextView tvShuttleBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShuttleBusTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_title;
      AppCompatTextView tvSubwayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentRealtestDetailMapBinding((NestedScrollView) rootView, llMap,
          llPublicTransportWrap, llShuttleBusWrap, mapWebview, rvPublicBusList, rvPublicSubwayList,
          rvShuttleList, tvBusTitle, tvContactEmail, tvContactInfo, tvPublicTransportNone,
          tvPublicTransportTitle, tvShuttleBusInfo, tvShuttleBusNone, tvShuttleBusTitle,
          tvSubwayTitle);
    }
    // Runs only after a break. id holds the first ID that was not found, and it is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at once as a NullPointerException carrying the resource name,
    // instead of a null field surfacing later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
