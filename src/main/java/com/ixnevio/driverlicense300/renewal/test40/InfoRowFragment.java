/*
 * Inflates the fragment_info_row layout without attaching it to the container and returns it as
 * this fragment's view, adding no behaviour of its own.
 */
package com.ixnevio.driverlicense300.renewal.test40;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.R;

public class InfoRowFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info_row, container, false);
        return v;
    }
}
