/*
 * Builds the explanation popup from a view binding, fills its text view with HTML in start, and
 * sizes its content to the whole display. The confirm button calls back(), inherited from Scene,
 * and onBack asks the app to remove this instance.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.databinding.CommentPopupBinding;
import com.ixnevio.driverlicense300.util.PicassoImageGetter;
import com.ixnevio.driverlicense300.util.Util;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Full-screen popup with the explanation of a question. The confirm button and back both close it.
 */
class CommentPopup extends Scene {
    private final CommentPopupBinding mBinding;

    public CommentPopup(Context context) {
        super(context);

        // With attachToParent true, the layout root becomes a child of this scene directly.
        mBinding = CommentPopupBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.commentConfirmBtn.setText(getResources().getString(R.string.submit));
        mBinding.commentConfirmBtn.setOnClickListener(v -> back());
    }

    /**
     * Shown as in the question's own comment panel: newlines become breaks and inline images come
     * from the downloaded image folder.
     */
    public void start(String comments) {
        // Relative image sources in the HTML are resolved against this folder by
        // PicassoImageGetter, which loads them through Picasso into the text view.
        File imagePath = new File(FileDownloadAsyncTask.FolderPath.IMAGE.getPath(getContext()));
        // nl2br runs first, so htmlBreakStrategy sees the breaks it inserted.
        String html = Util.htmlBreakStrategy(Util.nl2br(comments));
        mBinding.commentTextview.setText(Html.fromHtml(html, new PicassoImageGetter(getContext(), Picasso.get(), mBinding.commentTextview, imagePath), null));
        // Scrolls back to the top so a reused popup opens at the start of the new text, not where
        // the last one was left.
        mBinding.commentScroll.scrollTo(0, 0);
    }

    @Override
    protected void onBack() {
        // Removal is by this instance, through the mApp field inherited from Scene.
        mApp.removePopup(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content is measured at the exact display size, not at the size the parent's specs
        // allow.
        mBinding.getRoot().measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placed at this view's origin at display size; l, t, r and b are ignored.
        mBinding.getRoot().layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }
}
