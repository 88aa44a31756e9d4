/*
 * Shows a bottom-sheet alert whose icon, title, description and buttons are set up from optional
 * values when the views are built. Each text element is made visible and filled only when its
 * value is non-null; otherwise it keeps its state from the layout. Click listeners are attached to
 * both buttons whatever their visibility. A click only invokes the matching callback, so closing
 * the sheet is left to that callback.
 */
package com.elroren.core_ui.bottomsheet

import androidx.core.content.ContextCompat
import com.elroren.core_ui.base.BaseBottomSheetDialog
import com.elroren.core_ui.databinding.CustomAlertBottomSheetDialogBinding
import extensions.makeVisible

class CustomAlertBottomSheetDialog : BaseBottomSheetDialog<CustomAlertBottomSheetDialogBinding>(
    CustomAlertBottomSheetDialogBinding::inflate
) {
    private val iconRes: Int? = null
    /**
     * The public texts and callbacks must be set before setupViews runs, because it reads each of
     * them once.
     */
    var titleText: String? = null
    var descriptionText: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    private val positiveTextColor: Int? = null
    private val negativeTextColor: Int? = null
    private val positiveBackgroundRes: Int? = null
    private val negativeBackgroundRes: Int? = null
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    private val cancelable: Boolean = true

    override fun setupViews() {
        // This decides whether back presses and outside taps may close the sheet.
        setCancelable(cancelable)
        iconRes?.let { binding.imgTitle.makeVisible(); binding.imgTitle.setImageResource(it) }
        titleText?.let { binding.tvTitle.makeVisible(); binding.tvTitle.text = it }
        descriptionText?.let { binding.tvDescription.makeVisible(); binding.tvDescription.text = it }
        // The button text is set directly on the button here, unlike the alert that uses
        // setupButtonText.
        positiveText?.let { binding.btnPositive.makeVisible(); binding.btnPositive.text = it }
        negativeText?.let { binding.btnNegative.makeVisible(); binding.btnNegative.text = it }

        positiveTextColor?.let {
            binding.btnPositive.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    it
                )
            )
        }
        negativeTextColor?.let {
            binding.btnNegative.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    it
                )
            )
        }

        positiveBackgroundRes?.let { binding.btnPositive.setBackgroundResource(it) }
        negativeBackgroundRes?.let { binding.btnNegative.setBackgroundResource(it) }

        // With no callback set, a click does nothing and the sheet stays open.
        binding.btnPositive.setOnClickListener { onPositiveClick?.invoke(); }
        binding.btnNegative.setOnClickListener { onNegativeClick?.invoke(); }
    }
}
