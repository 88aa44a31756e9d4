/*
 * Shows a bottom sheet with a localized title, message and button label. Tapping the button
 * dismisses the sheet, and every dismissal then runs the optional onClose callback.
 */
package com.elroren.flight.ui.dialog

import android.content.DialogInterface

import com.elroren.common.utils.Localize
import com.elroren.flight.databinding.BottomSheetFirstTimeAnotherFlightBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class BottomSheetFirstTimeAnotherFlight : Hilt_BottomSheetFirstTimeAnotherFlight(BottomSheetFirstTimeAnotherFlightBinding::inflate) {

    @Inject lateinit var localize: Localize

    var onClose: (() -> Unit)? = null

    override fun setUpViews() {
        binding.textView1.text = localize.byKey("track_more_title")
        binding.textView2.text = localize.byKey("track_more_message")
        binding.btn.setupButtonText(localize.byKey("button_great"))
        binding.btn.setOnButtonClick {
            dismiss()
        }
    }

    /**
     * Calls super first, then onClose, so the caller's callback runs on any dismissal, whether
     * from the button or from a cancel, and nothing runs while onClose is null.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun isCancelable(): Boolean {
        return true
    }
}
