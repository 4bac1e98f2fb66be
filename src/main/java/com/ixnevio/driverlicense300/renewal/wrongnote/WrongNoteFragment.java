/*
 * Shows the wrong-answer note menu, with a back button and two entries. The back button calls the
 * listener the host supplies through setBackOnClickListener, which must be set before the button
 * can be tapped. Each entry starts WrongNoteReviewActivity with a menu_type int extra, which that
 * activity reads and passes on to its fragments.
 */
package com.ixnevio.driverlicense300.renewal.wrongnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.R;

public class WrongNoteFragment extends Fragment {

    private View.OnClickListener mBackClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wrongnote, container, false);

        AppCompatImageButton ibBack = v.findViewById(R.id.ib_back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back is delegated to the host, so this fragment does not decide whether it
                // finishes an activity or switches screens.
                mBackClickListener.onClick(view);
            }
        });

        LinearLayoutCompat llWrongnoteReview = v.findViewById(R.id.ll_wrongnote_review);
        llWrongnoteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WrongNoteReviewActivity reads this extra with getIntExtra and falls back to 0
                // when it is absent.
                Intent intent = new Intent(getContext(), WrongNoteReviewActivity.class);
                intent.putExtra("menu_type", 0);
                startActivity(intent);
            }
        });

        LinearLayoutCompat llWrongnoteFaivorite = v.findViewById(R.id.ll_wrongnote_favorite);
        llWrongnoteFaivorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the same review activity as the entry above, with the same menu_type
                // value.
                Intent intent = new Intent(getContext(), WrongNoteReviewActivity.class);
                intent.putExtra("menu_type", 0);
                startActivity(intent);
            }
        });


        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    public void setBackOnClickListener(View.OnClickListener onClickListener) {
        mBackClickListener = onClickListener;
    }
}
