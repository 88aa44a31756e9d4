/*
 * Turns a caught exception into one of three on-screen responses, shown through a fragment's child
 * fragment manager or an activity's support fragment manager. Both process overloads choose in the
 * same way. An UnknownHostException opens a full-screen network error dialog. An
 * AuthenticatorException opens a bottom sheet whose OK button clears the session and restarts the
 * app. Any other exception opens a generic error bottom sheet unless isShow is false. All texts
 * come from localize by key.
 */
package com.elroren.common.exception

import android.accounts.AuthenticatorException
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.dialog.NetworkErrorFullScreenDialog
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.google.firebase.auth.FirebaseAuth
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExceptionHandler @Inject constructor(
    private val localize: Localize,
    private val commonSharedPreference: CommonSharedPreference,
    private val platformManager: PlatformManager
) {

    /**
     * Fragment variant: dialogs attach to childFragmentManager, so they belong to this fragment.
     * isShow only affects the last branch, so network and authentication failures are always
     * shown.
     */
    fun process(
        fragment: Fragment,
        exception: Exception,
        listener: (() -> Unit)? = null,
        isShow: Boolean = true
    ) {
        if (exception is UnknownHostException) {
            showNetworkErrorFullScreenDialog(fragment.childFragmentManager, listener)
        } else if (exception is AuthenticatorException) {
            // The caller's listener is not passed on here. OK instead runs clearSession on the
            // host activity, and requireActivity throws if the fragment is detached when the
            // button is pressed.
            showDialogAuthenticationFail(fragment.childFragmentManager){
                clearSession(fragment.requireActivity())
            }
        } else if (isShow) {
            showGeneralErrorBottomSheet(fragment.childFragmentManager, listener)
        }
    }

    fun process(
        activity: AppCompatActivity,
        exception: Exception,
        listener: (() -> Unit)? = null,
        isShow: Boolean = true
    ) {
        // Activity variant with the same branching, but dialogs go to the activity's
        // supportFragmentManager.
        val supportFragmentManager = activity.supportFragmentManager
        if (exception is UnknownHostException) {
            showNetworkErrorFullScreenDialog(supportFragmentManager, listener)
        } else if (exception is AuthenticatorException) {
            showDialogAuthenticationFail(supportFragmentManager){
                clearSession(activity)
            }
        } else if (isShow) {
            showGeneralErrorBottomSheet(supportFragmentManager, listener)
        }
    }

    private fun showNetworkErrorFullScreenDialog(
        fragmentManager: FragmentManager,
        listener: (() -> Unit)?
    ) {
        // Tag guard: while a NETWORK_FAIL dialog is still in this manager, later calls add nothing
        // and do not replace the first dialog's listener.
        if (fragmentManager.findFragmentByTag("NETWORK_FAIL") == null) {
            val networkErrorFullScreenDialog = NetworkErrorFullScreenDialog()
            networkErrorFullScreenDialog.setTextButton(localize.byKey("button_ok"))
            networkErrorFullScreenDialog.setListener(listener)
            networkErrorFullScreenDialog.show(fragmentManager, "NETWORK_FAIL")
        }
    }

    /**
     * Unlike the other two dialogs, this one has no tag check, so each call adds a new sheet even
     * if one tagged AlertBottomSheetDialog is already present.
     */
    private fun showGeneralErrorBottomSheet(
        fragmentManager: FragmentManager,
        listener: (() -> Unit)?
    ) {
        val alertBottomSheetDialog = AlertBottomSheetDialog()
        alertBottomSheetDialog.setTitleText(localize.byKey("error_dialog_default_title"))
        alertBottomSheetDialog.setDescriptionText(localize.byKey("error_dialog_default_description"))
        alertBottomSheetDialog.setBtnPositiveText(localize.byKey("button_ok"))
        alertBottomSheetDialog.setOnClickPositive {  }
        alertBottomSheetDialog.show(fragmentManager, "AlertBottomSheetDialog")
    }

    private fun showDialogAuthenticationFail(
        fragmentManager: FragmentManager,
        listener: () -> Unit
    ) {
        // Uses the same one-at-a-time guard as the network dialog, but under its own tag, so a
        // network dialog and an authentication sheet can be present together.
        if (fragmentManager.findFragmentByTag("AUTHENTICATION_FAIL") == null) {
            val alertBottomSheetDialog = AlertBottomSheetDialog()
            alertBottomSheetDialog.setTitleText(localize.byKey("account_another_logged_title"))
            alertBottomSheetDialog.setDescriptionText(localize.byKey("account_another_logged_description"))
            alertBottomSheetDialog.setBtnPositiveText(localize.byKey("button_ok"))
            alertBottomSheetDialog.setOnClickPositive(listener)
            alertBottomSheetDialog.show(fragmentManager, "AUTHENTICATION_FAIL")
        }
    }

    /**
     * GlobalScope is not tied to the fragment or activity lifecycle. Stored preferences, the
     * platform token, posted notifications and the Firebase sign-in are all cleared before the
     * task is closed and restarted.
     */
    private fun clearSession(activity: Activity) {
        GlobalScope.launch {
            commonSharedPreference.clearPreferences()
            platformManager.deleteToken()
            val notificationManager = NotificationManagerCompat.from(activity)
            notificationManager.cancelAll()
            FirebaseAuth.getInstance().signOut()
            // finishAffinity closes every activity in this task, then this app's own launch intent
            // starts it again from its entry screen.
            val mStartActivity =
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            activity.finishAffinity()
            activity.startActivity(mStartActivity)
        }
    }

}
