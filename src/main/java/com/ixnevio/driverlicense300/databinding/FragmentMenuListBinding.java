/*
 * Wraps the inflated fragment_menu_list layout in an object that holds its ConstraintLayout root
 * and four typed child views, so callers reach them through fields instead of repeated lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds each
 * required child by id and only then calls the private constructor, so a missing child ends in an
 * exception rather than a partly filled binding.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentMenuListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSorryCharacter;

    @NonNull
    public final LinearLayoutCompat llListEmpty;

    @NonNull
    public final RecyclerView rvMenuList;

    @NonNull
    public final AppCompatTextView tvSorryText;

    /**
     * Private, so every instance comes from bind, and every field is non-null because bind checked
     * each one before getting here.
     */
    private FragmentMenuListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSorryCharacter,
            @NonNull LinearLayoutCompat llListEmpty,
            @NonNull RecyclerView rvMenuList,
            @NonNull AppCompatTextView tvSorryText) {
        this.rootView = rootView;
        this.ivSorryCharacter = ivSorryCharacter;
        this.llListEmpty = llListEmpty;
        this.rvMenuList = rvMenuList;
        this.tvSorryText = tvSorryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params derived from a container; use the
        // three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which is the view bind needs. Passing attachToParent true requires a non-null parent, or
        // addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_menu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first child
        // not found, checked in the order iv_sorry_character, ll_list_empty, rv_menu_list,
        // tv_sorry_text.
        missingId: {
            id = R.id.iv_sorry_character;
            AppCompatImageView ivSorryCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivSorryCharacter == null) {
                break missingId;
            }

            id = R.id.ll_list_empty;
            LinearLayoutCompat llListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llListEmpty == null) {
                break missingId;
            }

            id = R.id.rv_menu_list;
            RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
            if (rvMenuList == null) {
                break missingId;
            }

            id = R.id.tv_sorry_text;
            AppCompatTextView tvSorryText = ViewBindings.findChildViewById(rootView, id);
            if (tvSorryText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, even after all four children were found.
            return new FragmentMenuListBinding((ConstraintLayout) rootView, ivSorryCharacter,
                    llListEmpty, rvMenuList, tvSorryText);
        }
        // getResourceName turns the numeric id back into its readable package, type and name form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
