/*
 * Binds an inflated view_airport_facility layout to final, typed fields. These cover the root
 * ConstraintLayout, a dropdown area, an image, a content area, a RecyclerView, a
 * ShimmerFrameLayout, two text views and seven plain views. Both inflate overloads build the tree
 * and hand it to bind. bind resolves each child in a fixed order, treats the root itself as
 * container, and throws on the first id it cannot find. The constructor is private, so bind is the
 * only route to an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroren.home.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewAirportFacilityBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the same object as container, because bind passes the
     * root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constDropdownAirport;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout lvContent;

    @NonNull
    public final RecyclerView rvAirportFacility;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final AppCompatTextView tvAirportName;

    @NonNull
    public final AppCompatTextView tvFacilityLabel;

    /**
     * Typed as plain View, so bind applies no cast and accepts any view class under this id. The
     * same holds for view2 through view7.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    @NonNull
    public final View view7;

    /**
     * Receives the root twice, as rootView and as container. It runs only after every lookup in
     * bind has succeeded.
     */
    private ViewAirportFacilityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constDropdownAirport, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout lvContent,
            @NonNull RecyclerView rvAirportFacility, @NonNull ShimmerFrameLayout shimmer,
            @NonNull AppCompatTextView tvAirportName, @NonNull AppCompatTextView tvFacilityLabel,
            @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
            @NonNull View view6, @NonNull View view7) {
        this.rootView = rootView;
        this.constDropdownAirport = constDropdownAirport;
        this.container = container;
        this.imageView = imageView;
        this.lvContent = lvContent;
        this.rvAirportFacility = rvAirportFacility;
        this.shimmer = shimmer;
        this.tvAirportName = tvAirportName;
        this.tvFacilityLabel = tvFacilityLabel;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAirportFacilityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The caller must add getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAirportFacilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false. A non-null parent only supplies layout parameters for the root,
        // and attaching is done by the addView below.
        View root = inflater.inflate(R.layout.view_airport_facility, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAirportFacilityBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id of the first view that was
        // not found.
        int id;
        // A break jumps past the return to the throw. The block completes only by returning a
        // binding with all sixteen references filled.
        missingId: {
            id = R.id.const_dropdown_airport;
            // Searched for beneath the root by id. The cast throws ClassCastException if a view
            // with this id exists but is not a ConstraintLayout.
            ConstraintLayout constDropdownAirport = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constDropdownAirport == null) {
                break missingId;
            }

            // Not looked up; the root itself serves as container. This cast comes after the
            // dropdown lookup, so a missing const_dropdown_airport is reported before a root of
            // the wrong type would fail here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.lvContent;
            ConstraintLayout lvContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lvContent == null) {
                break missingId;
            }

            id = R.id.rv_airport_facility;
            // The cast requires the view with this id to be a RecyclerView or a subclass. Any
            // other type throws ClassCastException.
            RecyclerView rvAirportFacility = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAirportFacility == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.tv_airport_name;
            AppCompatTextView tvAirportName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAirportName == null) {
                break missingId;
            }

            id = R.id.tv_facility_label;
            AppCompatTextView tvFacilityLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFacilityLabel == null) {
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

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View view7 = ViewBindings.findChildViewById(rootView, id);
            if (view7 == null) {
                break missingId;
            }

            return new ViewAirportFacilityBinding((ConstraintLayout) rootView, constDropdownAirport, container,
                    imageView, lvContent, rvAirportFacility, shimmer, tvAirportName, tvFacilityLabel, view1, view2,
                    view3, view4, view5, view6, view7);
        }
        // Example: if every view through tv_facility_label and view1 to view3 is found but view4
        // is absent, id is R.id.view4. The message carries that id's resource name in
        // package:type/entry form, ending id/view4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
