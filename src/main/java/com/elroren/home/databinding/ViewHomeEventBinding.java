/*
 * Binds an inflated view_home_event layout to final, typed fields. These cover its root
 * ConstraintLayout, an inner content area, a RecyclerView, a ShimmerFrameLayout, two text views
 * and four plain views. Both inflate overloads create the tree and pass it to bind. bind treats
 * the root as container and then resolves each child in a fixed order, throwing at the first
 * missing id. With a private constructor, bind is the only way to get an instance.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewHomeEventBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as the container field, because bind supplies the
     * root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout lvContent;

    @NonNull
    public final RecyclerView rcvContent;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final AppCompatTextView tvSeeMore;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * A plain View, so bind does no cast and any view class with this id matches. The same holds
     * for view2 through view4.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    private ViewHomeEventBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull ConstraintLayout lvContent, @NonNull RecyclerView rcvContent,
            @NonNull ShimmerFrameLayout shimmer, @NonNull AppCompatTextView tvSeeMore,
            @NonNull AppCompatTextView tvTitle, @NonNull View view1, @NonNull View view2, @NonNull View view3,
            @NonNull View view4) {
        this.rootView = rootView;
        this.container = container;
        this.lvContent = lvContent;
        this.rcvContent = rcvContent;
        this.shimmer = shimmer;
        this.tvSeeMore = tvSeeMore;
        this.tvTitle = tvTitle;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeEventBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false. A non-null parent only provides layout parameters, and the
        // addView below attaches when requested.
        View root = inflater.inflate(R.layout.view_home_event, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeEventBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so after a break it names the view that was
        // missing.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw. The block
        // ends normally only with a complete binding.
        missingId: {
            // The root doubles as container and is cast before any id is assigned. A root that is
            // not a ConstraintLayout therefore fails with ClassCastException before any lookup
            // runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.lvContent;
            ConstraintLayout lvContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lvContent == null) {
                break missingId;
            }

            id = R.id.rcvContent;
            // The cast throws ClassCastException if the view with this id is not a RecyclerView.
            RecyclerView rcvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvContent == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.tvSeeMore;
            AppCompatTextView tvSeeMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            return new ViewHomeEventBinding((ConstraintLayout) rootView, container, lvContent, rcvContent, shimmer,
                    tvSeeMore, tvTitle, view1, view2, view3, view4);
        }
        // Example: if lvContent, rcvContent and shimmer are found but tvSeeMore is absent, id is
        // R.id.tvSeeMore. The message ends with its resource name in package:type/entry form,
        // id/tvSeeMore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
