/*
 * Binds fragment_question_container, whose root is a NestedScrollView, to twenty-six required
 * children: a button, image and text views, linear and constraint layouts, a FrameLayout and an
 * included layout wrapped in LayoutCategoryFavoriteBinding. inflate creates the tree and passes
 * its root to bind. bind looks up each child by id in a fixed order, binds the include through its
 * own bind, and only then calls the private constructor. The first id not found stops the walk and
 * becomes the message of a NullPointerException, so a returned binding has every field set. The
 * fields are final and public, and the instance holds no other state.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentQuestionContainerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which is typed as NestedScrollView so callers need
     * no cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton btnSearchBack;

    @NonNull
    public final ConstraintLayout clSearchSentence;

    @NonNull
    public final ConstraintLayout clSearchSentenceEmpty;

    @NonNull
    public final ConstraintLayout clSearchWordsSentence;

    /**
     * Declared as a plain FrameLayout; the variable bind assigns it from must have the same type,
     * or the view found under fl_image_video fails a cast.
     */
    @NonNull
    public final FrameLayout flImageVideo;

    /**
     * Holds the binding for the included layout, not the include's View; its root and children
     * come from that binding's own fields.
     */
    @NonNull
    public final LayoutCategoryFavoriteBinding includeCategoryFavorite;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatImageView ivSorryCharacter;

    @NonNull
    public final LinearLayoutCompat llAnswerItemRow;

    @NonNull
    public final LinearLayoutCompat llCurrentNumber;

    @NonNull
    public final LinearLayoutCompat llSearchWordsTitle;

    @NonNull
    public final LinearLayoutCompat llSubQuestion;

    @NonNull
    public final LinearLayoutCompat llSubtitle;

    @NonNull
    public final AppCompatImageView slashSeparator;

    @NonNull
    public final AppCompatTextView tvCurrentNumber;

    @NonNull
    public final AppCompatTextView tvQuestionTitle;

    @NonNull
    public final AppCompatTextView tvSearchSentenceText;

    @NonNull
    public final AppCompatTextView tvSearchSentenceTotalCount;

    @NonNull
    public final AppCompatTextView tvSearchWordsCount;

    @NonNull
    public final AppCompatTextView tvSearchWordsSentence;

    @NonNull
    public final AppCompatTextView tvSearchWordsTitle;

    @NonNull
    public final AppCompatTextView tvSorryText;

    @NonNull
    public final AppCompatTextView tvSubQuestion;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvSubtitleRound;

    @NonNull
    public final AppCompatTextView tvTotalNumber;

    /**
     * Several parameters share a type, such as the twelve AppCompatTextView ones, and can be
     * swapped without a compile error. Their order here and in the call at the end of bind must
     * therefore stay aligned with the fields they are meant for.
     */
    private FragmentQuestionContainerBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatButton btnSearchBack,
            @NonNull ConstraintLayout clSearchSentence,
            @NonNull ConstraintLayout clSearchSentenceEmpty,
            @NonNull ConstraintLayout clSearchWordsSentence,
            @NonNull FrameLayout flImageVideo,
            @NonNull LayoutCategoryFavoriteBinding includeCategoryFavorite,
            @NonNull AppCompatImageView ivRight,
            @NonNull AppCompatImageView ivSorryCharacter,
            @NonNull LinearLayoutCompat llAnswerItemRow,
            @NonNull LinearLayoutCompat llCurrentNumber,
            @NonNull LinearLayoutCompat llSearchWordsTitle,
            @NonNull LinearLayoutCompat llSubQuestion,
            @NonNull LinearLayoutCompat llSubtitle,
            @NonNull AppCompatImageView slashSeparator,
            @NonNull AppCompatTextView tvCurrentNumber,
            @NonNull AppCompatTextView tvQuestionTitle,
            @NonNull AppCompatTextView tvSearchSentenceText,
            @NonNull AppCompatTextView tvSearchSentenceTotalCount,
            @NonNull AppCompatTextView tvSearchWordsCount,
            @NonNull AppCompatTextView tvSearchWordsSentence,
            @NonNull AppCompatTextView tvSearchWordsTitle,
            @NonNull AppCompatTextView tvSorryText,
            @NonNull AppCompatTextView tvSubQuestion,
            @NonNull AppCompatTextView tvSubtitle,
            @NonNull AppCompatTextView tvSubtitleRound,
            @NonNull AppCompatTextView tvTotalNumber) {
        this.rootView = rootView;
        this.btnSearchBack = btnSearchBack;
        this.clSearchSentence = clSearchSentence;
        this.clSearchSentenceEmpty = clSearchSentenceEmpty;
        this.clSearchWordsSentence = clSearchWordsSentence;
        this.flImageVideo = flImageVideo;
        this.includeCategoryFavorite = includeCategoryFavorite;
        this.ivRight = ivRight;
        this.ivSorryCharacter = ivSorryCharacter;
        this.llAnswerItemRow = llAnswerItemRow;
        this.llCurrentNumber = llCurrentNumber;
        this.llSearchWordsTitle = llSearchWordsTitle;
        this.llSubQuestion = llSubQuestion;
        this.llSubtitle = llSubtitle;
        this.slashSeparator = slashSeparator;
        this.tvCurrentNumber = tvCurrentNumber;
        this.tvQuestionTitle = tvQuestionTitle;
        this.tvSearchSentenceText = tvSearchSentenceText;
        this.tvSearchSentenceTotalCount = tvSearchSentenceTotalCount;
        this.tvSearchWordsCount = tvSearchWordsCount;
        this.tvSearchWordsSentence = tvSearchWordsSentence;
        this.tvSearchWordsTitle = tvSearchWordsTitle;
        this.tvSorryText = tvSorryText;
        this.tvSubQuestion = tvSubQuestion;
        this.tvSubtitle = tvSubtitle;
        this.tvSubtitleRound = tvSubtitleRound;
        this.tvTotalNumber = tvTotalNumber;
    }

    /**
     * Returns the scroll container itself, which is the view to attach to a host; the inner
     * layouts are reached through the fields.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not generated from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root and not parent; bind
        // expects that root and casts it to NestedScrollView.
        View root = inflater.inflate(R.layout.fragment_question_container, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionContainerBinding bind(@NonNull View rootView) {
        int id;
        // Example: if both iv_right and tv_total_number were absent, the walk breaks at iv_right,
        // the seventh lookup, and the message names only that id; tv_total_number would be
        // reported only after iv_right is present again.
        missingId: {
            id = R.id.btn_search_back;
            // findChildViewById is generic, so the declared variable type adds a cast; a view with
            // this id but of another class throws ClassCastException instead of taking the break.
            AppCompatButton btnSearchBack = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchBack == null) {
                break missingId;
            }

            id = R.id.cl_search_sentence;
            ConstraintLayout clSearchSentence = ViewBindings.findChildViewById(rootView, id);
            if (clSearchSentence == null) {
                break missingId;
            }

            id = R.id.cl_search_sentence_empty;
            ConstraintLayout clSearchSentenceEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clSearchSentenceEmpty == null) {
                break missingId;
            }

            id = R.id.cl_search_words_sentence;
            ConstraintLayout clSearchWordsSentence = ViewBindings.findChildViewById(rootView, id);
            if (clSearchWordsSentence == null) {
                break missingId;
            }

            id = R.id.fl_image_video;
            FrameLayout flImageVideo = ViewBindings.findChildViewById(rootView, id);
            if (flImageVideo == null) {
                break missingId;
            }

            // Looked up as a plain View because the field stores the binding built from it, not
            // the view itself.
            id = R.id.include_category_favorite;
            View includeCategoryFavorite = ViewBindings.findChildViewById(rootView, id);
            if (includeCategoryFavorite == null) {
                break missingId;
            }
            // Runs before iv_right is checked, so an exception from the included layout's bind
            // surfaces ahead of any later missing id in this layout.
            LayoutCategoryFavoriteBinding binding_includeCategoryFavorite = LayoutCategoryFavoriteBinding.bind(includeCategoryFavorite);

            id = R.id.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // The iv_sorry_character and tv_sorry_text ids are also bound by
            // FragmentMenuListBinding. Each bind searches only under its own root, so the shared
            // ids do not collide.
            id = R.id.iv_sorry_character;
            AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivSorryCharacter == null) {
                break missingId;
            }

            id = R.id.ll_answer_item_row;
            LinearLayoutCompat llAnswerItemRow = ViewBindings.findChildViewById(rootView, id);
            if (llAnswerItemRow == null) {
                break missingId;
            }

            id = R.id.ll_current_number;
            LinearLayoutCompat llCurrentNumber = ViewBindings.findChildViewById(rootView, id);
            if (llCurrentNumber == null) {
                break missingId;
            }

            id = R.id.ll_search_words_title;
            LinearLayoutCompat llSearchWordsTitle = ViewBindings.findChildViewById(rootView, id);
            if (llSearchWordsTitle == null) {
                break missingId;
            }

            id = R.id.ll_sub_question;
            LinearLayoutCompat llSubQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llSubQuestion == null) {
                break missingId;
            }

            id = R.id.ll_subtitle;
            LinearLayoutCompat llSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (llSubtitle == null) {
                break missingId;
            }

            id = R.id.slash_separator;
            AppCompatImageView slashSeparator = ViewBindings.findChildViewById(rootView, id);
            if (slashSeparator == null) {
                break missingId;
            }

            id = R.id.tv_current_number;
            AppCompatTextView tvCurrentNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentNumber == null) {
                break missingId;
            }

            id = R.id.tv_question_title;
            AppCompatTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            id = R.id.tv_search_sentence_text;
            AppCompatTextView tvSearchSentenceText = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchSentenceText == null) {
                break missingId;
            }

            id = R.id.tv_search_sentence_total_count;
            AppCompatTextView tvSearchSentenceTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchSentenceTotalCount == null) {
                break missingId;
            }

            id = R.id.tv_search_words_count;
            AppCompatTextView tvSearchWordsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchWordsCount == null) {
                break missingId;
            }

            id = R.id.tv_search_words_sentence;
            AppCompatTextView tvSearchWordsSentence = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchWordsSentence == null) {
                break missingId;
            }

            id = R.id.tv_search_words_title;
            AppCompatTextView tvSearchWordsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchWordsTitle == null) {
                break missingId;
            }

            // Same id as in FragmentMenuListBinding, resolved here within this layout's tree.
            id = R.id.tv_sorry_text;
            AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
            if (tvSorryText == null) {
                break missingId;
            }

            id = R.id.tv_sub_question;
            AppCompatTextView tvSubQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSubQuestion == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_round;
            AppCompatTextView tvSubtitleRound = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleRound == null) {
                break missingId;
            }

            // Last of the twenty-six lookups; falling through to the constructor means every id
            // resolved and the include was bound.
            id = R.id.tv_total_number;
            AppCompatTextView tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalNumber == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView; another root type throws
            // ClassCastException even though every child was found. The arguments must follow the
            // constructor's parameter order exactly.
            return new FragmentQuestionContainerBinding((NestedScrollView) rootView, btnSearchBack,
                    clSearchSentence, clSearchSentenceEmpty, clSearchWordsSentence, flImageVideo,
                    binding_includeCategoryFavorite, ivRight, ivSorryCharacter, llAnswerItemRow,
                    llCurrentNumber, llSearchWordsTitle, llSubQuestion, llSubtitle, slashSeparator,
                    tvCurrentNumber, tvQuestionTitle, tvSearchSentenceText, tvSearchSentenceTotalCount,
                    tvSearchWordsCount, tvSearchWordsSentence, tvSearchWordsTitle, tvSorryText,
                    tvSubQuestion, tvSubtitle, tvSubtitleRound, tvTotalNumber);
        }
        // id holds the first view not found, for example
        // "com.ixnevio.driverlicense300:id/tv_subtitle_round".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
