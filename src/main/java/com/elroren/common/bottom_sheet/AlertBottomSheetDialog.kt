/*
 * Shows an alert bottom sheet whose title, description, hint text, images, two optional buttons,
 * flags and callbacks are stored by setters and applied only when setUpViews runs, so the setters
 * must be called before the views are set up. Each optional view is made visible only when its
 * value is non-null. A button click runs its callback, marks the dismissal as button-driven and
 * dismisses. onDismiss then calls onClose only for other dismissals, such as a swipe or a cancel.
 */
package com.elroren.common.bottom_sheet

import android.content.DialogInterface
import com.elroren.common.base.BaseBottomSheetDialog
import com.elroren.common.button.CommonButtonView
import com.elroren.common.databinding.AlertBottomSheetDialogBinding
import com.elroren.common.extension.visible

class AlertBottomSheetDialog : BaseBottomSheetDialog<AlertBottomSheetDialogBinding>(
    AlertBottomSheetDialogBinding::inflate,
) {

    private var titleText: String? = null
    private var descriptionText: String? = null

    private var btnPositiveText: String? = null
    private var btnNegativeText: String? = null
    private var howToText: String? = null

    private var titleImage: Int? = null
    private var descriptionImage: Int? = null

    private var btnPositiveType: CommonButtonView.ButtonType? = null
    private var btnNegativeType: CommonButtonView.ButtonType? = null

    private var isCancelableX: Boolean? = null
    private var isDraggableX: Boolean? = null

    private var onClickPositive: (() -> Unit)? = null
    private var onClickNegative: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    fun setTitleText(value: String?) { titleText = value }
    fun setDescriptionText(value: String?) { descriptionText = value }
    fun setBtnPositiveText(value: String?) { btnPositiveText = value }
    fun setBtnNegativeText(value: String?) { btnNegativeText = value }
    fun setHowToText(value: String?) { howToText = value }
    fun setTitleImage(value: Int?) { titleImage = value }
    fun setDescriptionImage(value: Int?) { descriptionImage = value }
    fun setBtnPositiveType(value: CommonButtonView.ButtonType?) { btnPositiveType = value }
    fun setBtnNegativeType(value: CommonButtonView.ButtonType?) { btnNegativeType = value }
    fun setCancelableX(value: Boolean?) { isCancelableX = value }
    fun setDraggableX(value: Boolean?) { isDraggableX = value }
    fun setOnClickPositive(value: (() -> Unit)) { onClickPositive = value }
    fun setOnClickNegative(value: (() -> Unit)) { onClickNegative = value }
    fun setOnClose(value: (() -> Unit)) { onClose = value }

    override fun isExpanded(): Boolean {
        return false
    }

    // Cleared when a button dismisses the dialog, so onClose is only called for other dismissals
    private var isCloseSelf = true

    override fun setUpViews() {
        // Flags that were never set default to false, so a caller who sets neither gets a sheet
        // that is neither cancelable nor draggable.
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
        // Unlike the other texts, the description is always passed to setText, even when null, and
        // its visibility is never changed here.
        tvDescription.setText(descriptionText)

        btnPositiveText?.let { text ->
            btnPositive.visible()
            btnPositiveType?.let {
                btnPositive.setupButtonType(it)
            }
            btnPositive.setupButtonText(text)
            btnPositive.setOnButtonClick {
                onClickPositive?.invoke()
                // The flag is cleared after the click callback but before dismiss, because
                // onDismiss reads it during dismissal to skip onClose.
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
                // Same order as the positive button: callback first, then the flag is cleared,
                // then the sheet is dismissed, so onClose is not called.
                dismiss()
            }
        }

        howToText?.let {
            tvHowTo.visible()
            tvHowTo.setText(it)
        }
        // Unit makes the expression-bodied function return Unit whatever the last let evaluates
        // to.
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

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // isCloseSelf is still true for any dismissal not started by a button, so only those
        // dismissals reach onClose.
        if (isCloseSelf) onClose?.invoke()
    }
}
