package com.ixnevio.driverlicense300.renewal.test40;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnevio.driverlicense300.databinding.ActivityTest40Binding;

/**
 * Test40 screen of the renewal home. Its fragment container stays empty: no fragment of the code
 * is made for it.
 */
public class Test40Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ActivityTest40Binding.inflate(getLayoutInflater()).getRoot());
    }
}
