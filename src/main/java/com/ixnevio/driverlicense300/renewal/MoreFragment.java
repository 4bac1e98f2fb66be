/*
 * Inflates the "more" layout into the container without attaching it and returns its root for the
 * fragment manager to attach. No binding reference is kept afterwards.
 */
package com.ixnevio.driverlicense300.renewal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.databinding.FragmentMoreBinding;

/**
 * Tab of MainActivityV2. Shows R.layout.fragment_more as it is.
 */
public class MoreFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return FragmentMoreBinding.inflate(inflater, container, false).getRoot();
  }
}
