/*
 * Sets up the quiz screen: it inflates its layout with view binding, puts a new QuizFragment into
 * the fragment container, and lets that fragment's back button close the activity.
 */
package com.ixnevio.driverlicense300.renewal.quicktest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.databinding.ActivityQuicktestQuizBinding;

public class QuizActivity extends AppCompatActivity {

    private ActivityQuicktestQuizBinding binding;

    private View mFragmentContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityQuicktestQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mFragmentContainerView = binding.fragmentContainer;

        QuizFragment viewLeftFragment = new QuizFragment();

        // The listener is set before the commit, so QuizFragment already holds it when its back
        // button is wired in onCreateView.
        viewLeftFragment.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever the container held, including a fragment restored after
        // recreation, so only the new QuizFragment stays.
        fragmentTransaction.replace(R.id.fragment_container, viewLeftFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
