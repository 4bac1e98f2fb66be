/*
 * Binds the fragment_more layout: its ConstraintLayout root, a RecyclerView and an included header
 * that gets its own MoreHeaderBinding. inflate builds the tree and hands the root to bind. bind
 * resolves the header and the list by id, binds the header's own children, and throws if a
 * required view is absent.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevio.driverlicense300.R;

public final class FragmentMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a View; the header's children are reached through that
     * binding's fields.
     */
    @NonNull
    public final MoreHeaderBinding includeMoreHeader;

    @NonNull
    public final RecyclerView rvMore;

    private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull MoreHeaderBinding includeMoreHeader,
            @NonNull RecyclerView rvMore) {
        this.rootView = rootView;
        this.includeMoreHeader = includeMoreHeader;
        this.rvMore = rvMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent while
        // still returning the layout root itself for bind.
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that code after the labeled block can report which
        // lookup failed.
        int id;
        missingId: {
            id = R.id.include_more_header;
            View includeMoreHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeMoreHeader == null) {
                break missingId;
            }
            // Runs only after the include was found; an exception from it leaves this method
            // before rv_more is looked up.
            MoreHeaderBinding binding_includeMoreHeader = MoreHeaderBinding.bind(includeMoreHeader);

            id = R.id.rv_more;
            RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
            if (rvMore == null) {
                break missingId;
            }

            return new FragmentMoreBinding((ConstraintLayout) rootView, binding_includeMoreHeader,
                    rvMore);
        }
        // The message uses the full resource name, for example
        // "com.ixnevio.driverlicense300:id/rv_more".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
