/*
 * Hosts a quiz screen. On creation it reads the category list from the shared database while
 * holding MainActivity.pDbLockObj and picks one category. It then places a QuizFragment in the
 * fragment container, giving it that category and a back action that finishes the activity. The
 * category has to reach the fragment before the fragment's onCreate runs, because that is where
 * the fragment reads it.
 */
package com.ixnevio.driverlicense300.renewal.test40;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevio.driverlicense300.MainActivity;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.databinding.ActivityQuizBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizActivity extends AppCompatActivity {

    private ActivityQuizBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityQuizBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        loadFragments();
    }

    private void loadFragments() {
        DataStructs.QuestionCategory questionCategory = null;

        // The lock is held across both open and getCategories, so other code synchronizing on the
        // same object cannot interleave with this read.
        synchronized (MainActivity.pDbLockObj) {

            MainActivity.pDBOpenHelper.open();

            ArrayList<HashMap<String, Object>> categories = MainActivity.pDBOpenHelper.getCategories();

            // The loop stops at the row whose id is 4. If no row matches, questionCategory is left
            // as the last row read, and it stays null when the list is empty.
            for (HashMap<String, Object> row : categories) {
                questionCategory = new DataStructs.QuestionCategory(row);
                if (questionCategory.getId() == 4) {
                    break;
                }
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // After a configuration change the framework has already re-created the fragment in this
        // container. That instance is reused and only given the category and back listener again,
        // instead of a second fragment being added.
        Fragment restored = fm.findFragmentById(binding.fragmentContainer.getId());
        QuizFragment quizFragment = restored instanceof QuizFragment ? (QuizFragment) restored : new QuizFragment();
        quizFragment.setQuestionCategory(questionCategory);

        quizFragment.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A commit happens only for a newly created fragment, so a restored one is never replaced
        // by a duplicate.
        if (quizFragment != restored) {
            transaction.replace(binding.fragmentContainer.getId(), quizFragment);
            transaction.commit();
        }
    }
}
