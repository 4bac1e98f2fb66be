/*
 * Hosts the renewal main screen: a bottom navigation bar swaps one of five fragments into
 * frame_container, with the home fragment shown first. Each fragment is created once in onCreate,
 * and the same instance is put back with replace whenever its tab is chosen, so its view is
 * rebuilt on every return. mTabId records the current tab; it drives the selection checks and is
 * re-applied to the bar in onPostCreate. A license-type tap in the home fragment opens a bottom
 * sheet listing mLicenseTypeList, and the chosen row's text is passed back to the home fragment.
 */
package com.ixnevio.driverlicense300.renewal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;

public class MainActivityV2 extends AppCompatActivity {
  private FragmentManager mFragmentManager;
  private View mFragmentContainerView;
  private HomeFragment mHomeFragment;
  private WriteFragment mWriteFragment;
  private RealFragment mRealFragment;
  private EventFragment mEventFragment;
  private MoreFragment mMoreFragment;
  private BottomNavigationView mBottomNavigationView;

  /**
   * Starts at the home tab to match the home fragment committed in onCreate.
   */
  private int mTabId = R.id.menu_home;

  /**
   * Row order matters: the license-type sheet reads each row's tag as an index into this list.
   */
  private ArrayList<String> mLicenseTypeList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LayoutInflater inflater = LayoutInflater.from(this);
    View layout = inflater.inflate(R.layout.activity_main_v2, null);

    setContentView(layout);

    mFragmentContainerView = layout.findViewById(R.id.frame_container);
    mBottomNavigationView = layout.findViewById(R.id.menu_bottom);

    mHomeFragment = new HomeFragment();
    mWriteFragment = new WriteFragment();
    mRealFragment = new RealFragment();
    mEventFragment = new EventFragment();
    mMoreFragment = new MoreFragment();

    // Set on the fragment object before it is committed, so its license-type label has a listener
    // by the time its view can be tapped.
    mHomeFragment.setLicenseTypeClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showLicenseTypeModalBottomSheet();
      }
    });

    mFragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.frame_container, mHomeFragment);
    fragmentTransaction.commit();

    mLicenseTypeList.add("1종 보통");
    mLicenseTypeList.add("1종 대형");
    mLicenseTypeList.add("1종 특수");
    mLicenseTypeList.add("2종 보통");
    mLicenseTypeList.add("2종 수동");

    // Passing null drops the bar's tint so the icons draw in their own drawable colors.
    mBottomNavigationView.setItemIconTintList(null);
    mBottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A transaction is begun for every tap but is committed only when the tab changes.
        FragmentTransaction fragmentTransactionSelectChanged = mFragmentManager.beginTransaction();

        switch (item.getItemId()) {
          case R.id.menu_home:
            if (mTabId != item.getItemId()) {
              fragmentTransactionSelectChanged.replace(R.id.frame_container, mHomeFragment);
              fragmentTransactionSelectChanged.commit();
            }

            break;
          case R.id.menu_write:
            if (mTabId != item.getItemId()) {
              fragmentTransactionSelectChanged.replace(R.id.frame_container, mWriteFragment);
              fragmentTransactionSelectChanged.commit();
            }

            break;
          case R.id.menu_real:
            if (mTabId != item.getItemId()) {
              fragmentTransactionSelectChanged.replace(R.id.frame_container, mRealFragment);
              fragmentTransactionSelectChanged.commit();
            }

            break;
          case R.id.menu_event:
            if (mTabId != item.getItemId()) {
              fragmentTransactionSelectChanged.replace(R.id.frame_container, mEventFragment);
              fragmentTransactionSelectChanged.commit();
            }

            break;
          case R.id.menu_more:
            if (mTabId != item.getItemId()) {
              fragmentTransactionSelectChanged.replace(R.id.frame_container, mMoreFragment);
              fragmentTransactionSelectChanged.commit();
            }

            break;
        }

        // Returning true shows the tapped item as selected and records it in mTabId; when the tab
        // is already current, nothing is committed, false is returned and mTabId stays as it is.
        if (mTabId != item.getItemId()) {
          mTabId = item.getItemId();
          return true;
        } else {
          return false;
        }
      }
    });


  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after the views restore their saved state, so the bar shows the tab in mTabId.
    mBottomNavigationView.getMenu().findItem(mTabId).setChecked(true);
  }

  /**
   * Builds a new dialog on every call, lists mLicenseTypeList in it, and on a row tap passes that
   * row's text to mHomeFragment and closes the sheet.
   */
  private void showLicenseTypeModalBottomSheet() {
    BottomSheetDialog bottomSheetDialog =
      new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);

    View layout =
      LayoutInflater.from(getApplicationContext()).inflate(R.layout.fragment_license_type_bottom_sheet, null);

    bottomSheetDialog.setContentView(layout);
    // A transparent window background leaves only the inflated layout's own background visible.
    bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    RecyclerView rv = layout.findViewById(R.id.rv_license_type);
    rv.setLayoutManager(new LinearLayoutManager(this));
    rv.setAdapter(new LicenseTypeAdapter(mLicenseTypeList, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If the tag is 0, mLicenseTypeList.get(0) sends "1종 보통" to the home fragment.
        int position = (int) v.getTag();
        mHomeFragment.setChangeLicenseType(mLicenseTypeList.get(position));

        bottomSheetDialog.dismiss();
      }
    }));

    bottomSheetDialog.show();
  }

}
