/*
 * Inflates the event layout into the container without attaching it and returns its root for the
 * fragment manager to attach. No binding reference is kept afterwards.
 */
package com.ixnevio.driverlicense300.renewal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.databinding.FragmentEventBinding;

/**
 * Tab of MainActivityV2. Shows R.layout.fragment_event as it is.
 */
public class EventFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return FragmentEventBinding.inflate(inflater, container, false).getRoot();
  }
}
