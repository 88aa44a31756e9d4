/*
 * Shows a bottom sheet that offers to share a flight. When its views are set up, it logs a view
 * event with the stored user id, the user profile and screenName, then fills in localized texts.
 * The button dismisses the sheet and runs onConfirm, and every dismissal also runs onClose, so a
 * confirm leads to both callbacks.
 */
package com.elroren.flight.ui.dialog

import android.content.DialogInterface

import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.flight.databinding.BottomSheetFlightShareBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class BottomSheetShareFlight : Hilt_BottomSheetShareFlight(BottomSheetFlightShareBinding::inflate) {

    @Inject lateinit var localize: Localize
    @Inject lateinit var commonSharedPreference: CommonSharedPreference

    var onConfirm: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    /**
     * Sent with the view event in setUpViews, so assign it before the views are set up, or the
     * event carries an empty string.
     */
    var screenName = ""

    override fun setUpViews() {
        // The user id and profile are read from shared preferences each time this runs, so they
        // reflect the values stored at that moment.
        with(AnalyticManager) { logEvent(AnalyticEvent.FlightShareBottomSheetView(commonSharedPreference.userId, commonSharedPreference.userProfile, screenName).toModel()).execute(requireContext()) }
        binding.textView1.text = localize.byKey("flight_share_title")
        binding.textView2.text = localize.byKey("flight_share_detail")
        binding.btn.setupButtonText(localize.byKey("flight_share_button_select"))
        binding.btn.setOnButtonClick {
            // dismiss() is called before onConfirm, and the dismissal also reaches onClose through
            // onDismiss.
            dismiss()
            onConfirm?.invoke()
        }
    }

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
