/*
 * Concrete binding for item_active_flight. A static table maps each view ID to a slot index, and
 * mapBindings fills a 22-slot array from the inflated tree with the root in slot 0. The
 * constructor then casts each slot into the parent's typed fields. setVariable ignores its input
 * and no observable fields are registered, so the dirty-flag bookkeeping only records that a
 * rebind is pending, and executeBindings merely clears it.
 */
package com.elroren.shared.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elroren.shared.R;

public class ItemActiveFlightBindingImpl extends ItemActiveFlightBinding {

    /**
     * No included layouts are mapped, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 21, with slot 0 kept for the root. That gives the array size
        // of 22 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.lvCard, 2);
        sViewsWithIds.put(R.id.guidelineLeft, 3);
        sViewsWithIds.put(R.id.guidelineRight, 4);
        sViewsWithIds.put(R.id.imvAot, 5);
        sViewsWithIds.put(R.id.tvDateOrigin, 6);
        sViewsWithIds.put(R.id.tvTimeOrigin, 7);
        sViewsWithIds.put(R.id.tvOrigin, 8);
        sViewsWithIds.put(R.id.tvOriginAirport, 9);
        sViewsWithIds.put(R.id.imvDotLeft, 10);
        sViewsWithIds.put(R.id.appCompatImageView, 11);
        sViewsWithIds.put(R.id.imvAirlineLogo, 12);
        sViewsWithIds.put(R.id.appCompatImageView2, 13);
        sViewsWithIds.put(R.id.imvDotRight, 14);
        sViewsWithIds.put(R.id.tvFlightNumber, 15);
        sViewsWithIds.put(R.id.tvDateDestination, 16);
        sViewsWithIds.put(R.id.tvTimeDestination, 17);
        sViewsWithIds.put(R.id.tvDestination, 18);
        sViewsWithIds.put(R.id.tvDestinationAirport, 19);
        sViewsWithIds.put(R.id.rcvStep, 20);
        sViewsWithIds.put(R.id.tvUpdate, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = -1L;

    public ItemActiveFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and puts each view listed in sViewsWithIds into
        // the array at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemActiveFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is tracked. Each cast takes the view at the
        // index assigned in sViewsWithIds; for example, bindings[11] becomes appCompatImageView
        // and bindings[21] becomes tvUpdate, in the order the parent constructor declares its
        // parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the root layout before setRootTag associates this binding with the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here, because no variables exist to claim other bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and ignores the value, always reporting success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock that invalidateAll and hasPendingBindings use.
        // There are no expressions to evaluate, so clearing the flags is the whole update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
