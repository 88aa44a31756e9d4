/*
 * Wraps an inflated item_content_full layout with final, typed references to its root
 * ConstraintLayout and eight child views, so callers read fields instead of searching the view
 * tree. Both inflate overloads build the tree and pass it to bind. bind looks the children up in a
 * fixed order and throws at the first one it cannot find. bind is the only way to get an instance,
 * because the constructor is private.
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

public final class ItemContentFullBinding implements ViewBinding {
    /**
     * Reachable only through getRoot. bind casts the incoming root to ConstraintLayout, so a root
     * of any other type fails there with a ClassCastException.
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

    private ItemContentFullBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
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
    public static ItemContentFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false. The parent, when given, only supplies layout
        // parameters, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_content_full, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentFullBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw. The block
        // ends normally only by returning a complete binding.
        missingId: {
            id = R.id.container;
            // Each cast throws ClassCastException if the view found under that id is of a
            // different type.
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
            View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            return new ItemContentFullBinding((ConstraintLayout) rootView, container, imvBackground, imvFavorite,
                    tvPrice, tvStatus, tvTitle, tvTotalDue, viewBottomSpace);
        }
        // Example: if container and imvBackground are found but imvFavorite is absent, id is
        // R.id.imvFavorite. The message then carries that id's resource name in package:type/entry
        // form, ending in id/imvFavorite.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
