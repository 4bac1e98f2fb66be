/*
 * Builds the quiz screen's header and, each time its view is created, reads the saved quick-test
 * progress from the shared database helper and shows it in a ProgressDialogFragment. The host
 * supplies the back action through setBackOnClickListener, which must run before the back button
 * is pressed. The dialog's close, continue and new listeners only write log lines from this side.
 */
package com.ixnevio.driverlicense300.renewal.quicktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.MainActivity;
import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.renewal.popup.ProgressDialogFragment;
import com.ixnevio.driverlicense300.util.ExLog;

public class QuizFragment extends Fragment {

    /**
     * Stays null until setBackOnClickListener runs, and a back click before then throws a
     * NullPointerException.
     */
    private View.OnClickListener mBackClickListener;

    private final int REQ_CONTINUE_POPUP = 0;

    public QuizFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quicktest_quiz, root, false);

        ConstraintLayout layoutHeader = view.findViewById(R.id.include_header);

        AppCompatImageButton backBtn = layoutHeader.findViewById(R.id.ib_left);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackClickListener.onClick(v);
            }
        });

        AppCompatTextView title = layoutHeader.findViewById(R.id.tv_title);
        title.setText(getString(R.string.quick_test_menu));

        int prog = 0;

        // Locking on the shared MainActivity object keeps open and the read together, so other
        // code holding the same lock cannot use the helper between them.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            prog = MainActivity.pDBOpenHelper.getQuickProgress();
        }

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", getString(R.string.quick_test_menu));
        args.putBoolean("is_category", false);
        args.putString("category_type1", "");
        args.putString("category_type2", "");
        // The stored progress is passed unchanged beside a fixed max of 200, with no clamping, so
        // a value above 200 reaches the dialog as is.
        args.putInt("progress", prog);
        args.putInt("max", 200);

        progressDialogFragment.setArguments(args);

        progressDialogFragment.setCloseOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExLog.d("setCloseOnClickListener");
            }
        });

        progressDialogFragment.setContinueOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExLog.d("setContinueOnClickListener");
            }
        });

        progressDialogFragment.setNewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExLog.d("setNewOnClickListener");
            }
        });

        // This is shown from onCreateView, so recreating the view replaces any restored dialog with a new one.
        Fragment existingDialog = getParentFragmentManager().findFragmentByTag("ProgressDialogFragment");
        // The lookup uses the same tag as show below, so it matches only this dialog; a fragment
        // of another type under that tag is left in place.
        if (existingDialog instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) existingDialog).dismiss();
        }
        // The dialog is added to the manager that holds this fragment, not to its child manager.
        progressDialogFragment.show(getParentFragmentManager(), "ProgressDialogFragment");
        ExLog.d( "progress : " + prog);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
     * Stores the back action; QuizActivity calls this before committing the fragment.
     */
    public void setBackOnClickListener(View.OnClickListener listener) {
        mBackClickListener = listener;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only logs the request and result codes, and no result is acted on.
        ExLog.d("requestCode : " + reqCode + " / " + resultCode);
    }
}
