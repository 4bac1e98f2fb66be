/*
 * Sets the categories layout as content and, on first creation only, places a new
 * CategoriesFragment in the fragment container.
 */
package com.ixnevio.driverlicense300.renewal.categories;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.databinding.ActivityCategoriesBinding;

/**
 * Hosts CategoriesFragment in R.id.fragment_container.
 */
public class CategoriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ActivityCategoriesBinding.inflate(getLayoutInflater()).getRoot());

        // On recreation the fragment manager restores the existing fragment from saved state.
        // Replacing it again would throw that restored fragment away for a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new CategoriesFragment()).commit();
        }
    }
}
