/*
 * Inflates the quick test layout and forwards taps on the back button to a listener the host
 * supplies through setBackOnClickListener.
 */
package com.ixnevio.driverlicense300.renewal.quicktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.databinding.FragmentQuicktestBinding;

/**
 * Quick test intro screen. The host must set the back listener before the back button is tapped.
 */
public class QuickTestFragment extends Fragment {

    private View.OnClickListener mBackClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentQuicktestBinding binding = FragmentQuicktestBinding.inflate(inflater, container, false);
        // The lambda reads the field at tap time, so the listener may be set before or after the
        // view is created. If it is still null at the tap, the call throws NullPointerException.
        binding.ibBack.setOnClickListener(view -> mBackClickListener.onClick(view));
        return binding.getRoot();
    }

    public void setBackOnClickListener(View.OnClickListener onClickListener) {
        mBackClickListener = onClickListener;
    }
}
