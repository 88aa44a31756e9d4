/*
 * Bottom sheet base whose subclasses answer isFullScreen. On every onStart, after the parent's
 * setup, a full-screen sheet calls setFullHeight, then finds the Material sheet container and, if
 * present, adjusts its behavior.
 */
package com.elroren.common.base

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A picker sheet; when isFullScreen, the sheet takes the full height and opens expanded.
 */
abstract class BaseCountryBottomSheetDialog<V : ViewBinding>(bindingInflater: (inflater: LayoutInflater) -> V) :
    BaseBottomSheetDialog<V>(bindingInflater) {

    protected abstract fun isFullScreen(): Boolean

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            setFullHeight()
            (dialog as BottomSheetDialog?)?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                // With skipCollapsed set, dragging down from expanded hides the sheet rather than
                // stopping at the collapsed peek height.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
