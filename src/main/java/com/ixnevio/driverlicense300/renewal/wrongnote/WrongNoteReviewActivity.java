/*
 * Switches between two screens in one container. It starts on WrongNoteReviewListFragment and
 * moves to WrongNoteReviewFragment when the list reports step 1 through onStep. nStep records
 * which screen is showing: the shared back listener finishes the activity at step 0, and otherwise
 * returns to the list and resets the step. Both fragments are created once in onCreate and reused
 * on every switch, and each receives the menu_type read from the launching intent as an argument.
 */
package com.ixnevio.driverlicense300.renewal.wrongnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.databinding.ActivityWrongnoteReviewBinding;

public class WrongNoteReviewActivity extends AppCompatActivity implements WrongNoteReviewListFragment.OnStepListener {

    private ActivityWrongnoteReviewBinding binding;
    private View mFragmentContainerView;
    private WrongNoteReviewFragment mWrongNoteReviewFragment;
    private WrongNoteReviewListFragment mWrongNoteReviewListFragment;

    private int nMenuType = 0;
    /**
     * 0 means the list is showing. Only onStep and the back listener change this value.
     */
    private int nStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWrongnoteReviewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        mFragmentContainerView = binding.fragmentContainer;

        Intent intent = getIntent();
        nMenuType = intent.getIntExtra("menu_type", 0);

        Bundle wrongNoteReviewFragmentArgs = new Bundle();
        wrongNoteReviewFragmentArgs.putInt("menu_type", nMenuType);

        mWrongNoteReviewFragment = new WrongNoteReviewFragment();
        mWrongNoteReviewListFragment = new WrongNoteReviewListFragment();

        // Both fragments receive the same Bundle instance here.
        mWrongNoteReviewFragment.setArguments(wrongNoteReviewFragmentArgs);
        mWrongNoteReviewFragment.setBackOnClickListener(backOnClickListener);

        mWrongNoteReviewListFragment.setArguments(wrongNoteReviewFragmentArgs);
        mWrongNoteReviewListFragment.setBackOnClickListener(backOnClickListener);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, mWrongNoteReviewListFragment);
        transaction.commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Because this is a field initializer, the listener already exists when onCreate hands it to
     * both fragments.
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(nStep == 0) {
                finish();
            } else {
                // The stored list fragment instance is put back, so no new list fragment is built.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, mWrongNoteReviewListFragment);
                transaction.commit();

                nStep = 0;
            }
        }
    };

    @Override
    public void onStep(int nStep, int historyId) {
        this.nStep = nStep;

        // Only step 1 switches screens. Any other value is stored in nStep without changing the
        // fragment, and then any nonzero value still makes back return to the list.
        if(nStep == 1) {
            Bundle wrongNoteReviewFragmentArgs = new Bundle();
            wrongNoteReviewFragmentArgs.putInt("menu_type", nMenuType);
            wrongNoteReviewFragmentArgs.putInt("history_id", historyId);
            // A fresh Bundle replaces the earlier arguments, so the detail fragment receives the
            // chosen history_id along with menu_type.
            mWrongNoteReviewFragment.setArguments(wrongNoteReviewFragmentArgs);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, mWrongNoteReviewFragment);
            transaction.commit();
        }

    }
}
