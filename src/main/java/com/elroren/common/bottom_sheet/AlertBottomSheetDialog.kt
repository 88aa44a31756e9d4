package com.elroren.common.bottom_sheet

import android.content.DialogInterface
import com.elroren.common.base.BaseBottomSheetDialog
import com.elroren.common.button.CommonButtonView
import com.elroren.common.databinding.AlertBottomSheetDialogBinding
import com.elroren.common.extension.visible

class AlertBottomSheetDialog : BaseBottomSheetDialog<AlertBottomSheetDialogBinding>(
    AlertBottomSheetDialogBinding::inflate,
) {

    var titleText: String? = null
    var descriptionText: String? = null

    var btnPositiveText: String? = null
    var btnNegativeText: String? = null
    var howToText: String? = null

    var titleImage: Int? = null
    var descriptionImage: Int? = null

    var btnPositiveType: CommonButtonView.ButtonType? = null
    var btnNegativeType: CommonButtonView.ButtonType? = null

    var isCancelableX: Boolean? = null
    var isDraggableX: Boolean? = null

    var onClickPositive: (() -> Unit)? = null
    var onClickNegative: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    override fun isExpanded(): Boolean {
        return false
    }

    // Cleared when a button dismisses the dialog, so onClose is only called for other dismissals
    private var isCloseSelf = true

    override fun setUpViews() {
        // Unset flags default to false, so the sheet can't be cancelled or dragged unless the
        // caller allows it.
        isCancelable = isCancelableX ?: false
        isDraggable = isDraggableX ?: false
        setupText()
        setupImage()
    }

    private fun setupText() = with(binding) {
        titleText?.let {
            tvTitle.visible()
            tvTitle.setText(it)
        }
        // Description is always set, even to null, while the title and other texts only change
        // when provided.
        tvDescription.setText(descriptionText)

        btnPositiveText?.let { text ->
            btnPositive.visible()
            btnPositiveType?.let {
                btnPositive.setupButtonType(it)
            }
            btnPositive.setupButtonText(text)
            btnPositive.setOnButtonClick {
                onClickPositive?.invoke()
                // Cleared before dismiss() so onDismiss skips onClose for button dismissals. The
                // click callback has already run by then.
                isCloseSelf = false
                dismiss()
            }
        }

        btnNegativeText?.let { text ->
            btnNegative.visible()
            btnNegativeType?.let {
                btnNegative.setupButtonType(it)
            }
            btnNegative.setupButtonText(text)
            btnNegative.setOnButtonClick {
                onClickNegative?.invoke()
                isCloseSelf = false
                dismiss()
            }
        }

        howToText?.let {
            tvHowTo.visible()
            tvHowTo.setText(it)
        }
        Unit
    }

    private fun setupImage() = with(binding) {
        titleImage?.let {
            imgTitle.visible()
            imgTitle.setImageResource(it)
        }
        descriptionImage?.let {
            imgDescription.visible()
            imgDescription.setImageResource(it)
        }
        Unit
    }

    /**
     * onClose runs only when the sheet closes without a button, such as by back press or a
     * programmatic dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isCloseSelf) onClose?.invoke()
    }
}
