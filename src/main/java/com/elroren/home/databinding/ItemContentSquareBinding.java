/*
 * Binds an inflated item_content_square layout to final, typed fields for its root
 * ConstraintLayout and eight child views. Both inflate overloads create the tree and delegate to
 * bind. bind finds each child once, in a fixed order, and throws for the first id that is missing.
 * The constructor is private, so bind is the only way to obtain an instance.
 */
package com.elroren.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemContentSquareBinding implements ViewBinding {
    /**
     * Returned through getRoot. bind casts its argument to ConstraintLayout, so a layout rooted in
     * another type throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShapeableImageView imvBackground;

    @NonNull
    public final AppCompatImageView imvFavorite;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvStatus;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTotalDue;

    @NonNull
    public final View viewBottomSpace;

    private ItemContentSquareBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull ShapeableImageView imvBackground, @NonNull AppCompatImageView imvFavorite,
            @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvStatus,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotalDue,
            @NonNull View viewBottomSpace) {
        this.rootView = rootView;
        this.container = container;
        this.imvBackground = imvBackground;
        this.imvFavorite = imvFavorite;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvTotalDue = tvTotalDue;
        this.viewBottomSpace = viewBottomSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, leaving the caller to add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach. A given parent only supplies layout parameters,
        // and attaching happens through addView below.
        View root = inflater.inflate(R.layout.item_content_square, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentSquareBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break this still identifies the missing
        // view.
        int id;
        // A break exits this labeled block and lands on the throw. Normal completion happens only
        // through the return of a fully populated binding.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.imvBackground;
            ShapeableImageView imvBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvBackground == null) {
                break missingId;
            }

            id = R.id.imvFavorite;
            AppCompatImageView imvFavorite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvFavorite == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalDue;
            AppCompatTextView tvTotalDue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDue == null) {
                break missingId;
            }

            id = R.id.viewBottomSpace;
            // Typed as plain View with no cast, so a view of any class carrying this id is
            // accepted.
            View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            return new ItemContentSquareBinding((ConstraintLayout) rootView, container, imvBackground, imvFavorite,
                    tvPrice, tvStatus, tvTitle, tvTotalDue, viewBottomSpace);
        }
        // Example: if every other view is found but viewBottomSpace is absent, id is
        // R.id.viewBottomSpace. The message carries its resource name in package:type/entry form,
        // ending id/viewBottomSpace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
