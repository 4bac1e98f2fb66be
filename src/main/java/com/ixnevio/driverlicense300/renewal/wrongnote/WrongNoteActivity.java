/*
 * Hosts the wrong-answer note screen. On creation it places a new WrongNoteFragment in the
 * fragment container and gives it a back action that finishes this activity.
 */
package com.ixnevio.driverlicense300.renewal.wrongnote;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.databinding.ActivityWrongnoteBinding;

public class WrongNoteActivity extends AppCompatActivity {

    private ActivityWrongnoteBinding binding;
    private View mFragmentContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWrongnoteBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        mFragmentContainerView = binding.fragmentContainer;
        // A new fragment is built and committed on every onCreate, including after a configuration
        // change, and replace removes whatever the container held before.
        WrongNoteFragment wrongNoteFragment = new WrongNoteFragment();

        // Set before the commit, because the fragment calls this listener directly when its back
        // button is tapped.
        wrongNoteFragment.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, wrongNoteFragment);
        transaction.commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
