/*
 * A bottom-sheet dialog fragment whose content is inflated from
 * fragment_license_type_bottom_sheet, the same layout MainActivityV2 puts into its own
 * BottomSheetDialog.
 */
package com.ixnevio.driverlicense300.renewal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevio.driverlicense300.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LicenseTypeBottomSheetDialog extends BottomSheetDialogFragment {

  public LicenseTypeBottomSheetDialog() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_license_type_bottom_sheet, container, false);
  }
}
