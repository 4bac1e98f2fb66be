/*
 * Shows a dialog holding a four-column grid of question numbers 01 to 40, with a close button that
 * dismisses it. onViewCreated builds the grid and hands the label list to AnswerSheetAdapter.
 * onStart then styles the dialog window once it exists: it makes the window background
 * transparent, dims what lies behind, sizes the dialog to a share of the screen and removes the
 * decor view's padding.
 */
package com.ixnevio.driverlicense300.renewal.test40;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;

import java.util.ArrayList;
import java.util.List;

public class DialogAnswerSheetFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_test40_answer_sheet_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 리사이클러뷰 초기화
        RecyclerView recyclerView = view.findViewById(R.id.rv_answer_sheet);
        // A span count of 4 with the 40 labels below gives 10 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4)); // 한 줄에 4개 아이템

        // 문항 번호 (01 ~ 40)
        List<String> answerNumbers = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            // %02d pads single digits with a zero, so 1 becomes "01" and 40 stays "40".
            answerNumbers.add(String.format("%02d", i));
        }

        // 어댑터 설정
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(answerNumbers);
        recyclerView.setAdapter(adapter);

        // 닫기 버튼 클릭 리스너
        view.findViewById(R.id.ib_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog or its window can be null, and then no styling is applied. Waiting for onStart
        // means the dialog has been created by the time the window is adjusted.
        if (dialog != null && dialog.getWindow() != null) {
            // 배경 완전 투명 설정
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 배경 전체 어둡게 (투명하지 않게 유지)
            dialog.getWindow().setDimAmount(0.7f); // 0.0f = 완전 투명, 1.0f = 완전히 어두움

            // 다이얼로그 크기 조정
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The casts drop any fraction. Example: on a 1080 x 2340 pixel display this gives a
            // 972 x 1638 dialog.
            int width = (int) (metrics.widthPixels * 0.9); // 화면의 90%
            int height = (int) (metrics.heightPixels * 0.7); // 화면의 70%
            dialog.getWindow().setLayout(width, height);

            // 내부 패딩 제거
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
    }


}
