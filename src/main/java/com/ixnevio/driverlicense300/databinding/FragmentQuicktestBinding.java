/*
 * Binds fragment_quicktest, a ConstraintLayout root with ten required children: an
 * AppCompatButton, an AppCompatImageButton, an AppCompatImageView, three ConstraintLayouts, a
 * LinearLayoutCompat and three AppCompatTextViews. inflate builds the tree and hands its root to
 * bind. bind finds each child by id in a fixed order and calls the private constructor only when
 * all ten exist; the first id not found is reported through a NullPointerException. The resulting
 * object holds only these references and has no other state.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentQuicktestBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnStart;

    @NonNull
    public final ConstraintLayout clIntro;

    @NonNull
    public final ConstraintLayout clLicenseType;

    @NonNull
    public final ConstraintLayout clQuicktestCount;

    @NonNull
    public final AppCompatImageButton ibBack;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final LinearLayoutCompat llBottomAdLayout;

    @NonNull
    public final AppCompatTextView tvQuicktestCount;

    @NonNull
    public final AppCompatTextView tvQuicktestDescription;

    @NonNull
    public final AppCompatTextView tvSelectedLicenseTypeWrap;

    private FragmentQuicktestBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnStart,
            @NonNull ConstraintLayout clIntro,
            @NonNull ConstraintLayout clLicenseType,
            @NonNull ConstraintLayout clQuicktestCount,
            @NonNull AppCompatImageButton ibBack,
            @NonNull AppCompatImageView ivTitle,
            @NonNull LinearLayoutCompat llBottomAdLayout,
            @NonNull AppCompatTextView tvQuicktestCount,
            @NonNull AppCompatTextView tvQuicktestDescription,
            @NonNull AppCompatTextView tvSelectedLicenseTypeWrap) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.clIntro = clIntro;
        this.clLicenseType = clLicenseType;
        this.clQuicktestCount = clQuicktestCount;
        this.ibBack = ibBack;
        this.ivTitle = ivTitle;
        this.llBottomAdLayout = llBottomAdLayout;
        this.tvQuicktestCount = tvQuicktestCount;
        this.tvQuicktestDescription = tvQuicktestDescription;
        this.tvSelectedLicenseTypeWrap = tvSelectedLicenseTypeWrap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuicktestBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuicktestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; with true the inflater
        // would return parent, and bind would search the wrong tree and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_quicktest, parent, false);
        // attachToParent true needs a non-null parent, or this call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuicktestBinding bind(@NonNull View rootView) {
        int id;
        // Example: with cl_license_type and ib_back both missing, id last holds cl_license_type,
        // the third lookup, so that name is reported and ib_back is never searched.
        missingId: {
            id = R.id.btn_start;
            // The generic lookup casts to the declared type, so a view with this id of another
            // class throws ClassCastException rather than taking the break.
            AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.cl_intro;
            ConstraintLayout clIntro = ViewBindings.findChildViewById(rootView, id);
            if (clIntro == null) {
                break missingId;
            }

            id = R.id.cl_license_type;
            ConstraintLayout clLicenseType = ViewBindings.findChildViewById(rootView, id);
            if (clLicenseType == null) {
                break missingId;
            }

            id = R.id.cl_quicktest_count;
            ConstraintLayout clQuicktestCount = ViewBindings.findChildViewById(rootView, id);
            if (clQuicktestCount == null) {
                break missingId;
            }

            id = R.id.ib_back;
            AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_bottom_ad_layout;
            LinearLayoutCompat llBottomAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomAdLayout == null) {
                break missingId;
            }

            id = R.id.tv_quicktest_count;
            AppCompatTextView tvQuicktestCount = ViewBindings.findChildViewById(rootView, id);
            if (tvQuicktestCount == null) {
                break missingId;
            }

            id = R.id.tv_quicktest_description;
            AppCompatTextView tvQuicktestDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvQuicktestDescription == null) {
                break missingId;
            }

            // Last of the ten lookups; reaching the constructor call means every id resolved.
            id = R.id.tv_selected_license_type_wrap;
            AppCompatTextView tvSelectedLicenseTypeWrap = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedLicenseTypeWrap == null) {
                break missingId;
            }

            // The three ConstraintLayout arguments, and the three AppCompatTextView ones, could be
            // swapped without a compile error, so keep this list aligned with the constructor's
            // parameters. The cast needs a ConstraintLayout root and throws ClassCastException
            // otherwise.
            return new FragmentQuicktestBinding((ConstraintLayout) rootView, btnStart, clIntro,
                    clLicenseType, clQuicktestCount, ibBack, ivTitle, llBottomAdLayout,
                    tvQuicktestCount, tvQuicktestDescription, tvSelectedLicenseTypeWrap);
        }
        // The message names the id's full resource name, for example
        // "com.ixnevio.driverlicense300:id/ib_back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
