/*
 * Shows a bottom-sheet alert that the user cannot dismiss by swiping, tapping outside or pressing
 * back, built from public properties the caller fills in. setupViews reads those properties once:
 * the title and each button appear only when their text is non-null, and each button's click runs
 * the matching callback if one is set. Nothing here dismisses the sheet on a click, so a callback
 * must close it if the alert should go away.
 */
package com.elroren.core_ui.bottomsheet

import android.content.DialogInterface
import android.view.View
import com.elroren.core_ui.base.BaseBottomSheetDialog
import com.elroren.core_ui.databinding.AlertBottomSheetDialogBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.makeVisible

class AlertBottomSheetDialog : BaseBottomSheetDialog<AlertBottomSheetDialogBinding>(
    AlertBottomSheetDialogBinding::inflate,
) {

    /**
     * These values are read only in setupViews, so changes made after the views are set up do not
     * reach the screen.
     */
    var title: String? = null
    var description: String? = null
    var positiveText: String? = null
    var negativeText: String? = null

    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    override fun setupViews() {
        // With cancelable false, back presses and outside taps leave the sheet open.
        isCancelable = false
        dialog?.let { d ->
            val bottomSheet =
                (d as BottomSheetDialog).findViewById<View>(MaterialR.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).T = false
            }
        }
        with(binding) {
            title?.let {
                tvTitle.makeVisible() // Make sure it's visible if title is present
                tvTitle.text = it
            }
            // Unlike the title, the description is always assigned, so a null value shows empty
            // text.
            tvDescription.text = description

            positiveText?.let {
                btnPositive.makeVisible()
                btnPositive.setupButtonText(it)
                btnPositive.setOnButtonClick { onPositiveClick?.invoke() }
            }

            negativeText?.let {
                btnNegative.makeVisible()
                btnNegative.setupButtonText(it)
                btnNegative.setOnButtonClick { onNegativeClick?.invoke() }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
