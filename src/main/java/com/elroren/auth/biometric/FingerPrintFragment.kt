/*
 * Offers the user the choice to turn on biometric login or skip it, then moves on. setUpViews logs
 * a view event, fills in the localized texts and wires both buttons. Enable opens the biometric
 * prompt, and a successful scan asks the view model to create a biometric token. Navigation
 * happens when navigateHomeLiveData emits, or straight away on skip. Where it goes depends on the
 * isRequest flag in the activity-scoped AuthenticationViewModel.
 */
package com.elroren.auth.biometric

import com.elroren.common.base.BaseFragment as BaseFragmentViewModel
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.elroren.auth.AuthenticationViewModel
import com.elroren.auth.databinding.FragmentFingerPrintBinding
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.dialog.AlertDialog
import com.elroren.common.utils.BiometricUtility
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FingerPrintFragment : Hilt_FingerPrintFragment() {

    override val viewModel: FingerPrintViewModel by viewModels()

    /**
     * Scoped to the host activity, so the isRequest flag read in openHomePage is shared with that
     * activity's other screens.
     */
    private val sharedViewModel: AuthenticationViewModel by activityViewModels()

    override fun viewBinding(): FragmentFingerPrintBinding {
        return FragmentFingerPrintBinding.inflate(layoutInflater)
    }

    /**
     * Does nothing, so the user leaves only through enable or skip.
     */
    override fun onBackPressed() {
        // Prevent back press
    }

    override fun setUpViews() {
        // Falls back to an empty user type when the profile or its type is null.
        with(AnalyticManager) { logEvent(AnalyticEvent.SettingBiometricView(viewModel.commonSharedPreference.userId,viewModel.commonSharedPreference.userProfile?.userType?: "").toModel()).execute(requireContext()) }
        initialView()
        binding.buttonEnable.setOnButtonClick {
            promptBiometric()
        }

        binding.buttonSkip.setOnButtonClick {
            openHomePage()
        }
    }

    override fun observeLiveData() {
        // Every emission navigates, and the emitted value is ignored.
        viewModel.navigateHomeLiveData.observe(viewLifecycleOwner) {
            openHomePage()
        }
    }

    private fun initialView() {
        binding.textViewFingerPrintTitle.text =
            viewModel.localize.byKey("finger_print_title")
        binding.textViewFingerPrintDescription.text =
            viewModel.localize.byKey("finger_print_description")
        binding.textViewFingerInfo.text =
            viewModel.localize.byKey("finger_print_info")
        binding.buttonEnable.setupButtonText(viewModel.localize.byKey("button_enable"))
        binding.buttonSkip.setupButtonText(viewModel.localize.byKey("button_skip_for_now"))

    }

    private fun openHomePage() {
        // Only an explicit true takes the result path; false or null opens home instead.
        if (sharedViewModel.isRequest.get() == true) {
            val activity = requireActivity()
            // Passes the activity's own starting intent back with RESULT_OK so the caller knows
            // setup ended.
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.finish()
        } else {
            // The home screen is resolved by class name at runtime, so Class.forName throws
            // ClassNotFoundException if that class is absent.
            startActivity(
                Intent(
                    requireContext(),
                    Class.forName("com.elroren.home.ui.home.HomeActivity")
                )
            )
            finishAffinity()
        }
    }

    private fun promptBiometric() {
        viewModel.biometricUtility.promptBiometric(
            this,
            viewModel.localize.byKey("login_finger_dialog_title"),
            viewModel.localize.byKey("login_finger_dialog_description_login"),
            viewModel.localize.byKey("button_cancel"),
            object : BiometricUtility.BiometricListener {
                override fun onAuthenticationSuccess() {
                    // Only requests the token; moving on waits for the view model to emit
                    // navigateHomeLiveData.
                    viewModel.createBiometricToken(viewModel.commonSharedPreference.deviceName)
                }

                override fun onAuthenticationNoEnrolled() {
                    // Shown when no biometrics are enrolled: the positive button opens the system
                    // security settings and cancel just closes the dialog.
                    AlertDialog(
                        viewModel.localize.byKey("dialog_finger_print_title"),
                        viewModel.localize.byKey("dialog_finger_print_description"),
                        viewModel.localize.byKey("button_setting"),
                        viewModel.localize.byKey("button_cancel"),
                        {
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        },
                        {},
                    ).show(parentFragmentManager, AlertDialog::class.java.simpleName)
                }

                // Left empty, so the screen stays as it is and the user can retry or skip.
                override fun onAuthenticationError() {
                }

                override fun onAuthenticationLimit() {
                    // Shown after too many failed attempts; only the positive button text is set,
                    // and it reads as cancel.
                    AlertBottomSheetDialog().apply {
                        setTitleText(viewModel.localize.byKey("login_finger_dialog_title"))
                        setDescriptionText(viewModel.localize.byKey("dialog_finger_fail_try_again"))
                        setBtnPositiveText(viewModel.localize.byKey("button_cancel"))
                    }.show(childFragmentManager, null)
                }
            },
        )
    }
}
