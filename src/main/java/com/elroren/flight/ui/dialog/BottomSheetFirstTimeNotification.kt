/*
 * Shows a bottom sheet of localized flight tracking texts with a button label passed in by the
 * caller. The button dismisses the sheet, and each dismissal runs the optional onClose. A sheet
 * that the system re-creates from saved state dismisses itself in onCreate.
 */
package com.elroren.flight.ui.dialog

import android.content.DialogInterface
import android.os.Bundle

import com.elroren.common.utils.Localize
import com.elroren.flight.databinding.BottomSheetFirstTimeNotificationBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class BottomSheetFirstTimeNotification(val txtButton : String = "") : Hilt_BottomSheetFirstTimeNotification(BottomSheetFirstTimeNotificationBinding::inflate) {

    @Inject lateinit var localize: Localize

    var onClose: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun setUpViews() {
        binding.textView1.text = localize.byKey("Flight_track_title")
        binding.textView2.text = localize.byKey("Flight_track_message")
        binding.textView3.text = localize.byKey("reminder_checklist")
        binding.textView4.text = localize.byKey("Checkin_checklist")
        binding.textView5.text = localize.byKey("Boarding_checklist")
        binding.textView6.text = localize.byKey("flight_move_message")
        binding.textView7.text = localize.byKey("flights_outside_message")

        // The label comes from the caller as is, not from localize, so an empty txtButton gives a
        // button without text.
        binding.btn.setupButtonText(txtButton)
        binding.btn.setOnButtonClick {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // On a re-created instance onClose is null, because it is a plain property that saved
        // state does not restore, so nothing is invoked then.
        onClose?.invoke()
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun isCancelable(): Boolean {
        return true
    }
}
