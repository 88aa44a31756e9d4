/*
 * Wraps an inflated item_content_shortcut layout, exposing its root ConstraintLayout, a menu image
 * and a menu text view as final fields. Both inflate overloads hand the new tree to bind, which is
 * the only source of instances.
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

public final class ItemContentShortcutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imvMenu;

    @NonNull
    public final AppCompatTextView tvMenu;

    private ItemContentShortcutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView imvMenu, @NonNull AppCompatTextView tvMenu) {
        this.rootView = rootView;
        this.container = container;
        this.imvMenu = imvMenu;
        this.tvMenu = tvMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places getRoot into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false. A non-null parent only supplies layout parameters, and the
        // addView below attaches when asked.
        View root = inflater.inflate(R.layout.item_content_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentShortcutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is the container, not a looked-up child, so container and getRoot
            // return the same object. This cast runs before any id is set and throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imvMenu;
            AppCompatImageView imvMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvMenu == null) {
                break missingId;
            }

            id = R.id.tvMenu;
            AppCompatTextView tvMenu = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            return new ItemContentShortcutBinding((ConstraintLayout) rootView, container, imvMenu, tvMenu);
        }
        // Example: if imvMenu is found but tvMenu is not, id is R.id.tvMenu, and the message
        // carries its resource name ending in id/tvMenu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
