/*
 * Builds the review screen for one wrong-note or favorite entry from the "menu_type" and
 * "history_id" arguments. onCreateView inflates the layout and routes the header back button to a
 * listener the host sets through setBackOnClickListener. It also hides the mode bar, re-anchors
 * the favorite category block, and picks the subtitle from the menu type. A tap on the comment
 * header toggles bCommentOpen, which drives the panel's background, text visibility and a rotating
 * arrow. onStart shows an answer-check dialog under a fixed tag, and its callbacks only log.
 */
package com.ixnevio.driverlicense300.renewal.wrongnote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.renewal.popup.AnswerCheckDialogFragment;
import com.ixnevio.driverlicense300.util.ExLog;

/**
 * The host must call setBackOnClickListener before the user taps back, because the click handler
 * calls that listener directly.
 */
public class WrongNoteReviewFragment extends Fragment {
    private View.OnClickListener mBackClickListener;

    /**
     * Duration in milliseconds, shared by the opening and the closing arrow rotation.
     */
    private final int ANIMATION_DURATION = 500;

    /**
     * Starts false, which matches the comment text being set to GONE in onCreateView.
     */
    private boolean bCommentOpen = false;

    private ConstraintLayout mClSubtitle;
    private ConstraintLayout mClMode;
    private ConstraintLayout mClComment;
    private AppCompatTextView mTvCommentText;
    private AppCompatImageView mIvCommentTitle;
    private AppCompatImageView mIvCommentArrow;

    private int nHistoryId = 0;
    /**
     * 0 selects the wrong-note subtitle, and any other value selects the favorites subtitle.
     */
    private int nMenuType = 0;

    public WrongNoteReviewFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so arguments without "menu_type" fall into
        // the wrong-note case.
        nMenuType = bundle.getInt("menu_type");
        nHistoryId = bundle.getInt("history_id");

        View view = inflater.inflate(R.layout.fragment_wrongnote_review, container, false);

        ConstraintLayout clHeaderView = (ConstraintLayout)view.findViewById(R.id.include_header);
        AppCompatImageButton btnLeft = (AppCompatImageButton)clHeaderView.findViewById(R.id.ib_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackClickListener.onClick(v);
            }
        });
        AppCompatTextView tvTitle = (AppCompatTextView)clHeaderView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.wrongnote_review));

        mClSubtitle = (ConstraintLayout)view.findViewById(R.id.cl_subtitle);
        mClMode = (ConstraintLayout)view.findViewById(R.id.cl_mode);
        // Once the mode bar is GONE, the favorite category block is pinned to the subtitle's
        // bottom with zero margin. clone copies the layout's current constraints, so only this one
        // connection changes when the set is applied back.
        mClMode.setVisibility(View.GONE);
        ConstraintLayout clMainView = (ConstraintLayout)view.findViewById(R.id.cl_main) ;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clMainView);
        constraintSet.connect(R.id.cl_category_favorite,ConstraintSet.TOP, R.id.cl_subtitle,ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(clMainView);

        LinearLayoutCompat clCommentsView = (LinearLayoutCompat)view.findViewById(R.id.include_comment);
        mClComment = (ConstraintLayout)clCommentsView.findViewById(R.id.cl_comment);
        mIvCommentTitle = (AppCompatImageView)clCommentsView.findViewById(R.id.iv_comment_title);
        mIvCommentArrow = (AppCompatImageView)clCommentsView.findViewById(R.id.iv_comment_arrow);
        mTvCommentText = (AppCompatTextView)clCommentsView.findViewById(R.id.tv_comment_text);
        mTvCommentText.setVisibility(View.GONE);

        mClComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, so the branch below draws the new state rather than
                // the old one.
                if(bCommentOpen){
                    bCommentOpen = false;
                }else{
                    bCommentOpen = true;
                }

                if(bCommentOpen){
                    mClComment.setBackground(getResources().getDrawable(R.drawable.comment_open_rounded_bg));
                    mIvCommentTitle.setBackground(getResources().getDrawable(R.drawable.ic_circle_gray));
                    mTvCommentText.setVisibility(View.VISIBLE);

                    // Turns the arrow from 0 to 180 degrees around its own center, since the pivot
                    // is half its width and height. Without setFillAfter(true) the arrow would
                    // snap back to 0 once the animation ends.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                    rotateAnimation.setInterpolator(new DecelerateInterpolator());
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setDuration(ANIMATION_DURATION);
                    rotateAnimation.setFillAfter(true);

                    mIvCommentArrow.startAnimation(rotateAnimation);
                }else {
                    mClComment.setBackground(getResources().getDrawable(R.drawable.comment_close_rounded_bg));
                    mIvCommentTitle.setBackground(getResources().getDrawable(R.drawable.ic_circle_white));
                    mTvCommentText.setVisibility(View.GONE);

                    // Runs the reverse turn, 180 back to 0, so that repeated toggles leave the
                    // arrow where it started.
                    RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                    rotateAnimation.setInterpolator(new DecelerateInterpolator());
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setDuration(ANIMATION_DURATION);
                    rotateAnimation.setFillAfter(true);

                    mIvCommentArrow.startAnimation(rotateAnimation);
                }
            }
        });

        AppCompatTextView tvSubTitle = (AppCompatTextView)view.findViewById(R.id.tv_subtitle);
        if(nMenuType == 0){
            tvSubTitle.setText(getString(R.string.wrongnote_review_title));
        }else {
            tvSubTitle.setText(getString(R.string.favorite_menu));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs every time the fragment becomes visible again, so a new dialog is shown
        // only when none with this tag is already present. Every callback only logs, so no choice
        // in the dialog changes this screen.
        if (getParentFragmentManager().findFragmentByTag("AnswerCheckDialogFragment") != null) {
            return;
        }
        AnswerCheckDialogFragment answerCheckDialogFragment = new AnswerCheckDialogFragment();
        answerCheckDialogFragment.setResult(false);
        answerCheckDialogFragment.setOnAnswerResultListener(new AnswerCheckDialogFragment.OnAnswerResultListener() {
            @Override
            public void onEnd() {
                ExLog.d("onEnd");
            }

            @Override
            public void onRetry() {
                ExLog.d("onRetry");
            }

            @Override
            public void onCheckAnswers() {
                ExLog.d("onCheckAnswers");
            }

            @Override
            public void onNext() {
                ExLog.d("onNext");
            }
        });
        // The tag must match the one used in the findFragmentByTag check above, or every onStart
        // would stack a new dialog.
        answerCheckDialogFragment.show(getParentFragmentManager(), "AnswerCheckDialogFragment");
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
     * Keeps the listener that the back button's click handler forwards to.
     */
    public void setBackOnClickListener(View.OnClickListener listener) {
        mBackClickListener = listener;
    }
}
