/*
 * Shows a bottom-sheet alert whose image, title, description and two buttons are all optional. A
 * null argument leaves that view as the layout defines it, and a non-null one makes the view
 * visible and fills it. Both buttons close the sheet before running their callback. isClosable
 * decides whether the user can dismiss the sheet any other way.
 */
package com.elroren.common.bottom_sheet

import com.elroren.common.base.BaseBottomSheetDialog
import com.elroren.common.databinding.CustomAlertBottomSheetDialogBinding
import com.elroren.common.extension.setColor
import com.elroren.common.extension.visible

class CustomAlertBottomSheetDialog(
    private val image: Int? = null,
    private val title: String? = null,
    private val description: String? = null,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val positiveTextColor: Int? = null,
    private val negativeTextColor: Int? = null,
    private val positiveBg: Int? = null,
    private val negativeBg: Int? = null,
    private var onPositive: (() -> Unit)? = null,
    private var onNegative: (() -> Unit)? = null,
    private var isClosable: Boolean = true

) : BaseBottomSheetDialog<CustomAlertBottomSheetDialogBinding>(CustomAlertBottomSheetDialogBinding::inflate) {
    override fun setUpViews() {
        // When false, pressing back or touching outside the sheet no longer dismisses it, so only
        // the buttons can close it.
        isCancelable = isClosable
        image?.let { binding.imgTitle.apply { visible(); setImageResource(it) } }
        title?.let { binding.tvTitle.apply { visible(); text = it } }
        description?.let { binding.tvDescription.apply { visible(); text = it } }
        positiveText?.let { binding.btnPositive.apply { visible(); text = it } }
        negativeText?.let { binding.btnNegative.apply { visible(); text = it } }
        // Colors and backgrounds are applied even when the matching button text is null and the
        // button keeps its layout visibility.
        positiveTextColor?.let { binding.btnPositive.setColor(it) }
        negativeTextColor?.let { binding.btnNegative.setColor(it) }
        positiveBg?.let { binding.btnPositive.setBackgroundResource(it) }
        negativeBg?.let { binding.btnNegative.setBackgroundResource(it) }
        binding.btnPositive.setOnClickListener {
            // The sheet is dismissed first, so the callback runs while the sheet is already
            // closing.
            dismiss()
            onPositive?.invoke()
        }
        binding.btnNegative.setOnClickListener {
            dismiss()
            onNegative?.invoke()
        }
    }

    override fun isExpanded(): Boolean = false

}
