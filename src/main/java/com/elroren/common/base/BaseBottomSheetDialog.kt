/*
 * Base for bottom sheet dialogs whose view binding comes from a constructor lambda. The binding is
 * inflated in onCreateView, and setUpViews runs in onViewCreated, so subclasses can use binding
 * there. The dragging, height and background helpers reach the design_bottom_sheet frame through
 * the current dialog, so they act only once the dialog exists. Expansion is decided once, when the
 * dialog is created.
 */
package com.elroren.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog<V : ViewBinding>(private val bindingInflater: (inflater: LayoutInflater) -> V) : BottomSheetDialogFragment() {

    protected lateinit var binding: V

    /**
     * If the dialog does not exist yet, or the sheet frame is missing, setting this only stores
     * the value.
     */
    var isDraggable = false
        set(value) {
            field = value
            (dialog as BottomSheetDialog?)?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = value
            }
        }

    protected abstract fun isExpanded() : Boolean

    private var sheetDialog: BottomSheetDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        sheetDialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)

        if (isExpanded()) {
            // The sheet frame is looked up on show, once the dialog's views exist. skipCollapsed
            // together with STATE_EXPANDED opens the sheet fully, and dragging it down hides it
            // instead of stopping at the collapsed height.
            sheetDialog?.setOnShowListener {
                (it as BottomSheetDialog).findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.isFitToContents = true
                    behavior.skipCollapsed = true
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        return sheetDialog as BottomSheetDialog
    }

    fun setFullHeight() {
        (dialog as BottomSheetDialog?)?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
            // Only the layout height value changes; with no dialog or frame, nothing happens.
            it.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun setBackgroundTransparent() {
        (dialog as BottomSheetDialog?)?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingInflater.invoke(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun getTheme(): Int {
        // Every subclass gets the common AppBottomSheetDialogTheme unless it overrides getTheme.
        return com.elroren.common.R.style.AppBottomSheetDialogTheme
    }

    abstract fun setUpViews()

    /**
     * The system bar heights in pixels, for margins that keep views clear of the bars; 0 where the
     * system names no such dimension.
     */
    protected fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

    protected fun getNavigationBarHeight(): Int = systemDimen("navigation_bar_height")

    /**
     * getIdentifier looks the name up among the android package's dimen resources and returns 0
     * when it is absent.
     */
    private fun systemDimen(name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

}
