/*
 * Shows the quiz screen. On creation it reads and logs the current question, its image path and
 * its answers for the category it was given, and then opens the start dialog. The host must call
 * setQuestionCategory and setOnBackClickListener before the fragment is created: the category
 * drives the database read in onCreate, and the back listener runs when the start dialog is
 * cancelled. The answer-sheet button opens DialogAnswerSheetFragment through the parent fragment
 * manager.
 */
package com.ixnevio.driverlicense300.renewal.test40;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnevio.driverlicense300.MainActivity;
import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.renewal.popup.Test40StartDialogFragment;
import com.ixnevio.driverlicense300.util.ExLog;

import java.util.ArrayList;

public class QuizFragment extends Fragment {

    private DataStructs.QuestionCategory mQuestionCategory;
    private View.OnClickListener mBackClickListener;
    /**
     * This is the index into the category's question list. It starts at 0 and nothing here changes
     * it, so only the first question is read.
     */
    private int nQuestionIdx = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quiz, container, false);

        Button btnAnswerSheet = v.findViewById(R.id.btn_answer_sheet);
        btnAnswerSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown on the parent manager, the one that owns this fragment, so
                // it sits alongside this fragment rather than among its children.
                FragmentManager fm = getParentFragmentManager();
                DialogAnswerSheetFragment dialog = new DialogAnswerSheetFragment();
                dialog.show(fm, "answer_dialog");
            }
        });


        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a category the whole database read is skipped, and only the start dialog is
        // shown.
        if(mQuestionCategory != null) {
            synchronized(MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();

                // String.valueOf turns whatever getConfig returns into text, giving "null" for a
                // null value.
                String drive_file_domain = String.valueOf(MainActivity.pDBOpenHelper.getConfig("drive_file_domain"));

                ExLog.d(mQuestionCategory.getId() + " / " + mQuestionCategory.getCategoryName());

                // The returned questions are copied into a new ArrayList before being indexed.
                ArrayList<DataStructs.Question> questions = new ArrayList<>(MainActivity.pDBOpenHelper.getQuestionsByCategoryId(mQuestionCategory.getId()));

                String filePath = "";
                // A path is built only when the question has a saved image; otherwise filePath
                // stays empty. The two parts are joined directly, so a domain "D/" and a path
                // "q1.png" give "D/q1.png".
                if(questions.get(nQuestionIdx).getImageSavePath() != null) {
                    filePath = drive_file_domain + questions.get(nQuestionIdx).getImageSavePath();
                }

                ExLog.d(mQuestionCategory.getId() + " / " + mQuestionCategory.getCategoryName() + "/" + questions.get(nQuestionIdx).getId() + "/" + questions.get(nQuestionIdx).getQuestion() + "/" + filePath);

                // Answers are looked up by the current question's id, and each one is logged with
                // its id, correctness flag and option text.
                ArrayList<DataStructs.Answer> answers = MainActivity.pDBOpenHelper.getAnswers(questions.get(nQuestionIdx).getId());

                for(int i=0; i<answers.size(); i++) {
                    ExLog.d(answers.get(i).getId() + "/" + answers.get(i).isAnswer() + "/" + answers.get(i).getOption());
                }
            }
        }

        Test40StartDialogFragment fragment = new Test40StartDialogFragment();

        // Cancelling the start dialog forwards to the host's back listener, which in QuizActivity
        // finishes the activity.
        fragment.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExLog.d("test40_cancel");
                mBackClickListener.onClick(view);
            }
        });

        fragment.setOnCountEndListener(new Test40StartDialogFragment.OnCountEndListener() {
            @Override
            public void onEnd() {
                ExLog.d("OnCountEndListener");
            }
        });

        // Shown from onCreate, so every creation of this fragment replaces any restored start
        // dialog with a fresh one.
        Fragment existingDialog = getParentFragmentManager().findFragmentByTag("Test40StartDialogFragment");
        if (existingDialog instanceof Test40StartDialogFragment) {
            ((Test40StartDialogFragment) existingDialog).dismiss();
        }
        // The tag must match the one searched for just above, or an earlier dialog would no longer
        // be found and dismissed.
        fragment.show(getParentFragmentManager(), "Test40StartDialogFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Must be called by the host before the fragment is created, since onCreate reads the value.
     */
    public void setQuestionCategory(DataStructs.QuestionCategory questionCategory) {
        mQuestionCategory = questionCategory;
    }

    /**
     * Stored for the start dialog's cancel action, which calls it directly.
     */
    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        mBackClickListener = onClickListener;
    }
}
