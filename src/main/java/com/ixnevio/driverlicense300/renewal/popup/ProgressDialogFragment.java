/*
 * Shows a full-screen progress popup built entirely from its arguments Bundle: a title, optional
 * category labels, and a current/max count drawn both as text and as a ProgressBar. Three controls
 * (close, continue and new) each forward the click to a listener supplied through its setter and
 * then dismiss the dialog. All three setters must therefore be called before the dialog is shown.
 * The window is made transparent and untitled in onCreateDialog and stretched to MATCH_PARENT in
 * onStart.
 */
package com.ixnevio.driverlicense300.renewal.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.util.Util;

public class ProgressDialogFragment extends DialogFragment {
    private View.OnClickListener mCloseClickListener;
    private View.OnClickListener mContinueClickListener;
    private View.OnClickListener mNewClickListener;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null, so the caller has to set a Bundle. Missing keys fall back
        // to empty strings, false and 0.
        Bundle args = getArguments();
        String title = args.getString("title", "");
        boolean isCategory = args.getBoolean("is_category");
        String categoryType1 = args.getString("category_type1", "");
        String categoryType2 = args.getString("category_type2", "");
        int progress = args.getInt("progress", 0);
        int max = args.getInt("max", 0);

        View v = inflater.inflate(R.layout.dialog_progress_layout, container, false);
        AppCompatTextView tvTitle = (AppCompatTextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        LinearLayoutCompat llCategory = (LinearLayoutCompat) v.findViewById(R.id.ll_category);
        // When is_category is false, the whole category row is set to GONE, so it takes no space
        // and its labels are never filled.
        if (isCategory) {
            AppCompatImageView ivCategory = (AppCompatImageView) v.findViewById(R.id.iv_category);
            AppCompatTextView tvCategory1 = (AppCompatTextView) v.findViewById(R.id.tv_category1);
            AppCompatTextView tvCategory2 = (AppCompatTextView) v.findViewById(R.id.tv_category2);
            tvCategory1.setText(categoryType1);
            tvCategory2.setText(categoryType2);

            llCategory.setVisibility(View.VISIBLE);
        } else {
            llCategory.setVisibility(View.GONE);
        }

        // For progress 30 and max 100, this builds "30<font color='#999999'> / 100</font>", so
        // only the " / 100" part is inside the gray font tag. The string goes through
        // Util.fromHtml before it reaches the TextView.
        String html = progress + "<font color='#999999'> / " + max + "</font>";
        AppCompatTextView tvProgress = (AppCompatTextView) v.findViewById(R.id.tv_progress);
        tvProgress.setText(Util.fromHtml(html));

        ProgressBar pbProgress = (ProgressBar) v.findViewById(R.id.pb_progress);
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // the default max of 100, setting 150 first would clamp it to 100 even if max were then
        // raised to 300.
        pbProgress.setMax(max);
        pbProgress.setProgress(progress);

        AppCompatImageButton ibClose = (AppCompatImageButton) v.findViewById(R.id.ib_close);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog while it is still
                // attached.
                mCloseClickListener.onClick(v);
                dismiss();
            }
        });

        AppCompatTextView tvContinue = (AppCompatTextView) v.findViewById(R.id.tv_continue_progress);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContinueClickListener.onClick(v);
                dismiss();
            }
        });

        AppCompatButton tvNew = (AppCompatButton) v.findViewById(R.id.tv_new_progress);
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNewClickListener.onClick(v);
                dismiss();
            }
        });

        return v;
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
     * Each setter only stores the listener, which is first used when the matching control is
     * tapped.
     */
    public void setCloseOnClickListener(View.OnClickListener listener) {
        mCloseClickListener = listener;
    }

    public void setContinueOnClickListener(View.OnClickListener listener) {
        mContinueClickListener = listener;
    }

    public void setNewOnClickListener(View.OnClickListener listener) {
        mNewClickListener = listener;
    }
}
