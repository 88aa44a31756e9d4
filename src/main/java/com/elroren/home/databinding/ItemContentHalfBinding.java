/*
 * Holds typed, final references to the root ConstraintLayout and eight child views of an inflated
 * item_content_half layout. Either inflate overload creates the tree and hands it to bind. bind
 * resolves each child in a fixed order and throws on the first id it cannot find. Instances come
 * only from bind, because the constructor is private.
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

public final class ItemContentHalfBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the root passed to bind, cast there to ConstraintLayout, so a
     * root of another type throws ClassCastException at that cast.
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

    private ItemContentHalfBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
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
    public static ItemContentHalfBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching. The caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentHalfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, even when attachToParent is true. The parent only lends
        // layout parameters, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.item_content_half, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentHalfBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so when a lookup breaks out it still names the view that
        // was not found.
        int id;
        // A break leaves this labeled block and falls through to the throw. Only a full set of
        // found views reaches the return.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.imvBackground;
            // The cast throws ClassCastException if the view carrying this id is not a
            // ShapeableImageView.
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
            View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            return new ItemContentHalfBinding((ConstraintLayout) rootView, container, imvBackground, imvFavorite,
                    tvPrice, tvStatus, tvTitle, tvTotalDue, viewBottomSpace);
        }
        // Example: with container, imvBackground, imvFavorite and tvPrice found but tvStatus
        // missing, id is R.id.tvStatus. The message ends with that id's resource name in
        // package:type/entry form, id/tvStatus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
