/*
 * Builds the home screen: menu buttons that open the test, category, quick-test and wrong-note
 * screens, a license-type label whose taps go to a listener supplied from outside, and a
 * horizontal list of recommended academies. Each time the view is created it makes a new
 * WebManager and starts an academy search. The result comes back as a message on the main looper
 * and replaces the shared mAcademyItems list, which the adapter reads directly. The host must call
 * setLicenseTypeClickListener before the label is tapped.
 */
package com.ixnevio.driverlicense300.renewal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.ServerInfo;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.renewal.categories.CategoriesActivity;
import com.ixnevio.driverlicense300.renewal.quicktest.QuickTestActivity;
import com.ixnevio.driverlicense300.renewal.test40.Test40Activity;
import com.ixnevio.driverlicense300.renewal.wrongnote.WrongNoteActivity;
import com.ixnevio.driverlicense300.util.ExLog;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
  /**
   * Created with the looper of the thread that constructs the fragment; onResume and onPause post
   * and remove the same runnable on it.
   */
  private Handler viewPagerHandler = new Handler();
  private CarouselAdapter mAdTopCarouselAdapter;
  private RecyclerView mRecomAcademyRecyclerView;
  private DotsIndicator mAdTopViewPagerIndicator;
  private WebManager mWeb;

  private String[] images = new String[0];

  private View.OnClickListener mLicenseTypeOnClickListener;
  private AppCompatTextView mTvLicenseType;
  private RecommendAcademyAdapter mRecommendAcademyAdapter;
  /**
   * The adapter keeps this very list, so a search result is applied by clearing and refilling it
   * in place rather than by assigning a new list.
   */
  private List<WebManager.AcademySearchList.AcademyListItem> mAcademyItems = new ArrayList<>();


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);

    // Replaces the empty array set at construction with two fixed image addresses each time the
    // view is created.
    images = new String[2];
    images[0] =
      "https://images.example/image/2022/0405/18242-%25EC%25A0%259C%25EB%25AA%25A9%2B%25EC%2597%2586%25EC%259D%258C.png";
    images[1] =
      "https://images.example/image/2019/1202/10236-2.JPG";


    mRecomAcademyRecyclerView = view.findViewById(R.id.rv_recommend_academy);

    // The item listener only logs the tag, which RecommendAcademyAdapter sets to the bound
    // position just before calling it, so the cast to int holds.
    mRecommendAcademyAdapter = new RecommendAcademyAdapter(getContext(), mAcademyItems, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ExLog.d("mRecommendAcademyAdapter : " + (int) view.getTag());
      }
    });

    mRecomAcademyRecyclerView.setAdapter(mRecommendAcademyAdapter);

    mTvLicenseType = view.findViewById(R.id.tv_license_type);

    // Looks up the listener at tap time, so whatever setLicenseTypeClickListener stored last is
    // used; MainActivityV2 stores one that opens the license-type bottom sheet.
    mTvLicenseType.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mLicenseTypeOnClickListener.onClick(view);
      }
    });

    AppCompatImageButton ibMenuTest40 = view.findViewById(R.id.ib_menu_test40);
    ibMenuTest40.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getContext(), Test40Activity.class));
      }
    });

    AppCompatImageButton ibMenuCategories = view.findViewById(R.id.ib_menu_categories);
    ibMenuCategories.setOnClickListener(view1 -> startActivity(new Intent(getContext(), CategoriesActivity.class)));

    AppCompatImageButton ibMenuQuickTest = view.findViewById(R.id.ib_menu_quick_test);
    ibMenuQuickTest.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), QuickTestActivity.class);
        startActivity(intent);
      }
    });

    AppCompatImageButton ibMenuWrongNoteReview = view.findViewById(R.id.ib_menu_wrongnote_review);
    ibMenuWrongNoteReview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), WrongNoteActivity.class);
        startActivity(intent);
      }
    });

    Button btnRecommendMore = view.findViewById(R.id.btn_recommend_more);
    btnRecommendMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });

    // handleMessage runs on the main looper, so it cannot run before this method returns and mWeb
    // is assigned, even though the handler is built before the WebManager it reads from.
    mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
          // academy search list result
          case WebManager.MSGID_ACADEMY_SEARCH_LIST:
            // The result is taken from the message through mWeb; messages with any other id are
            // ignored by the switch.
            WebManager.AcademySearchList searchList = mWeb.endAcademySearchList(msg);

            // A null or empty result leaves the list as it is. Results replace what is already
            // there.
            if (searchList != null && searchList.mAcademyItems.size() != 0) {
              mAcademyItems.clear();
              mAcademyItems.addAll(searchList.mAcademyItems);
              mRecommendAcademyAdapter.notifyDataSetChanged();
            }

            break;
        }
      }
    }, ServerInfo.instance());

    // Starts the request whose reply arrives as MSGID_ACADEMY_SEARCH_LIST; the license string
    // matches the fourth entry MainActivityV2 offers in its license-type list.
    mWeb.beginAcademySearchListMain(37.510932922363281, 127.12392425537109, "2종 보통");

    return view;
  }

  private Runnable viewPagerRunnable = new Runnable() {
    @Override
    public void run() {
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Schedules viewPagerRunnable once, 3000 ms after each resume; onPause removes it if it is
    // still pending, so it does not fire while the fragment is paused.
    viewPagerHandler.postDelayed(viewPagerRunnable, 3000);
  }

  @Override
  public void onPause() {
    super.onPause();
    viewPagerHandler.removeCallbacks(viewPagerRunnable);
  }

  public void setLicenseTypeClickListener(View.OnClickListener listener) {
    this.mLicenseTypeOnClickListener = listener;
  }

  public void setChangeLicenseType(String licenseType) {
    ExLog.d("changeLicenseType : " + licenseType);
  }
}
