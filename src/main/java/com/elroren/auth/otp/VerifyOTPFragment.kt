/*
 * Runs the one-time-code verification screen for registration, email or mobile login,
 * forgot-password and account deletion, choosing the flow from the navigation argument's mode and
 * type. setUpViews hands those arguments to VerifyOTPViewModel and listens for a completed code,
 * which it stores in otpCode before asking the view model to verify. The view model answers
 * through one LiveData per flow. Each of those observers marks the entry as accepted and sends a
 * request built from otpCode and the current reference id. Further LiveData drive navigation, the
 * resend countdown, error text and lock sheets, while the activity-scoped view models carry the
 * mode and request state across screens.
 */
package com.elroren.auth.otp

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elroren.auth.AuthenticationViewModel
import com.elroren.auth.databinding.FragmentVerifyOtpBinding
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.extension.dismissKeyboard
import com.elroren.common.extension.gone
import com.elroren.common.extension.invisible
import com.elroren.common.extension.showKeyboard
import com.elroren.common.extension.visible
import com.elroren.common.share_viewmodel.CreatePasswordShardViewModel
import com.elroren.model.RegisterConsentApprove
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import com.elroren.model.request.AppSubmitLoginWithMobileNumberOTPRequest
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.resource.R
import com.otpview.OTPListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class VerifyOTPFragment :
    Hilt_VerifyOTPFragment() {

    override val viewModel: VerifyOTPViewModel by viewModels()
    /**
     * Activity-scoped, so this instance is shared with other fragments hosted by the same
     * activity; openHomePage reads its isRequest flag.
     */
    private val sharedViewModel: AuthenticationViewModel by activityViewModels()
    private val args: VerifyOTPFragmentArgs by navArgs()
    private val createPasswordShardViewModel: CreatePasswordShardViewModel by activityViewModels()
    /**
     * Holds the last completed code and stays empty until onOTPComplete fires; every submit
     * observer reads it, so the code must be entered before the view model emits.
     */
    private var otpCode: String = ""

    override fun viewBinding(): FragmentVerifyOtpBinding {
        return FragmentVerifyOtpBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        initLocalize()
        // Copies the mode into the activity-scoped view model so other fragments of the same
        // activity can read which flow is running.
        createPasswordShardViewModel.mode = args.verifyOTPArgsModel.mode
        // The title and value are filled only once the view model emits on initTypeEmailLiveData
        // or initTypeMobileNumberLiveData.
        viewModel.initWithType(args.verifyOTPArgsModel, viewModel.commonSharedPreference.deviceName)
        binding.otpView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
                // Any interaction clears a shown error, so stale feedback disappears while a new
                // code is typed.
                hideOtpError()
            }

            override fun onOTPComplete(otp: String) {
                otpCode = otp
                // Only mode and type are passed; the code itself is read later from otpCode by
                // whichever submit observer fires.
                viewModel.verifyOTP(args.verifyOTPArgsModel.mode, args.verifyOTPArgsModel.type)
            }
        })
        binding.tvResend.setOnClickListener {
            // Hides the click-consuming frame before asking for a new code, undoing the visible()
            // call made when the attempt limit is hit.
            binding.frameLayoutOtpView.gone()
            viewModel.resendOTP(args.verifyOTPArgsModel, viewModel.commonSharedPreference.deviceName)
        }
        binding.bottomBackButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Registering an empty listener makes the frame clickable, so it consumes taps instead of
        // letting them reach views beneath it.
        binding.frameLayoutOtpView.setOnClickListener {  }
    }

    private fun initLocalize() {
        binding.tvDescription.text = viewModel.localize.byKey("verify_otp_description")
        // Placeholders are filled with empty strings until real values arrive from
        // otpPayloadLiveData and onTimerTickLiveData.
        binding.tvValid.text =
            String.format(viewModel.localize.byKey("verify_otp_valid_minute"), "")
        binding.tvResend.text = viewModel.localize.byKey("button_resend_otp")
        binding.tvDuration.text = String.format(
            viewModel.localize.byKey("resend_otp_attemp_left"),
            "",
            "",
            "",
        )
        // Breaks the notice after every comma, so "Check inbox, junk folder" becomes two lines.
        binding.tvNotice.text = viewModel.localize.byKey("verify_check_junk_mail")
            .replace(",", ",\n")
        binding.bottomBackButton.text = viewModel.localize.byKey("button_back")
    }

    private fun initLocalizeEmail() {
        // Runs the updates on the main thread; if the fragment is detached, activity is null and
        // nothing is set.
        activity?.runOnUiThread {
            binding.tvTitle.text = viewModel.localize.byKey("verify_otp_title")
            binding.tvValue.text = args.verifyOTPArgsModel.value
        }
    }

    private fun initLocalizeMobileNumber() {
        activity?.runOnUiThread {
            binding.tvTitle.text = viewModel.localize.byKey("verify_otp_mobile_title")
            // Shows the country code and number separated by one space, for example "+1 5550100".
            binding.tvValue.text = """${args.verifyOTPArgsModel.countryCode} ${args.verifyOTPArgsModel.value}"""
        }
    }

    override fun observeLiveData() {
        viewModel.initTypeEmailLiveData.observe(viewLifecycleOwner) {
            initLocalizeEmail()
        }
        viewModel.initTypeMobileNumberLiveData.observe(viewLifecycleOwner) {
            initLocalizeMobileNumber()
        }

        viewModel.referenceIdLiveData.observe(viewLifecycleOwner) {
            binding.tvRefCode.text =
                String.format(viewModel.localize.byKey("verify_otp_ref_title"), it)
        }
        // Each submit observer follows one pattern: show success and hide the keyboard, then send
        // the flow's request with the stored code and the current reference id.
        viewModel.registerVerifyOTPLiveData.observe(viewLifecycleOwner) {
            otpSuccess()
            viewModel.registerVerifyOTP(
                AppRegisterVerifyOTPRequest(
                    viewModel.getReferenceId(),
                    otpCode,
                    args.verifyOTPArgsModel.value,
                    viewModel.commonSharedPreference.deviceName,
                    args.verifyOTPArgsModel.consentApprove?.consentApprove?.map {
                        RegisterConsentApprove(
                            it.consentType,
                            it.consentVersion,
                            it.userConsentStatus
                        )
                    }?.toMutableList()
                )
            )
        }
        viewModel.submitLoginWithEmailOTPLiveData.observe(viewLifecycleOwner) {
            otpSuccess()
            viewModel.submitLoginWithEmailOTP(
                AppSubmitLoginWithEmailOTPRequest(
                    otpCode,
                    viewModel.getReferenceId(),
                    viewModel.commonSharedPreference.deviceName
                )
            )
        }
        viewModel.submitLoginWithMobileNumberOTPLiveData.observe(viewLifecycleOwner) {
            otpSuccess()
            viewModel.submitLoginWithMobileNumberOTP(
                AppSubmitLoginWithMobileNumberOTPRequest(
                    otpCode,
                    viewModel.getReferenceId(),
                    viewModel.commonSharedPreference.deviceName
                )
            )
        }
        viewModel.submitForgotPasswordWithEmailOTPLiveData.observe(viewLifecycleOwner) {
            otpSuccess()
            viewModel.submitForgotPasswordWithEmailOTP(SubmitOTPRequest(otpCode, viewModel.getReferenceId()))
        }
        viewModel.submitForgotPasswordWithMobileNumberOTPLiveData.observe(viewLifecycleOwner) {
            otpSuccess()
            viewModel.submitForgotPasswordWithMobileNumberOTP(
                SubmitOTPRequest(
                    otpCode,
                    viewModel.getReferenceId()
                )
            )
        }
        viewModel.deleteAccountVerifyOTPLiveData.observe(viewLifecycleOwner) {
            otpSuccess()
            viewModel.deleteAccountVerifyOTP(SubmitOTPRequest(otpCode, viewModel.getReferenceId()))
        }

        // Sets result code 10 on the activity and finishes it, returning control to whatever
        // started it.
        viewModel.navigateDeleteCompleteLiveData.observe(viewLifecycleOwner) {
            activity?.let {
                it.setResult(10)
                it.finish()
            }
        }

        // The pair's first and second values become the two arguments of the create-password
        // destination, in that order.
        viewModel.navigateCreatePasswordLiveData.observe(viewLifecycleOwner) {
            findNavController().navigate(
                VerifyOTPFragmentDirections.actionVerifyOtpFragmentToCreatePasswordFragment(
                    it.first, it.second
                )
            )
        }
        viewModel.navigateBiometricLiveData.observe(viewLifecycleOwner) {
            openFingerprintPage()
        }
        viewModel.navigateToHomeLiveData.observe(viewLifecycleOwner) {
            openHomePage()
        }
        viewModel.displayCheckAnotherDeviceBottomSheetLiveData.observe(viewLifecycleOwner) {
            displayCheckAnotherDeviceBottomSheet()
        }
        // A new payload resets the screen for a fresh code: it clears entered digits and disables
        // and greys the resend controls until onTimerFinishLiveData re-enables them.
        viewModel.otpPayloadLiveData.observe(viewLifecycleOwner) {
            binding.otpView.setOTP("")
            binding.layoutRoot.requestFocus()
            binding.tvResend.isEnabled = false
            binding.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutralN1))
            binding.ivResend.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.neutralN1
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            // Remaining validity is given in milliseconds; shown rounded to minutes
            val expDurationInMinutes = it.timeRemaining?.let { remaining -> (remaining / 60000.0).roundToInt() } ?: 0
            // For example, 150000 ms gives 2.5, which roundToInt rounds up to 3; 90000 ms gives 2;
            // a null timeRemaining shows 0.
            binding.tvValid.text =
                String.format(viewModel.localize.byKey("verify_otp_valid_minute"), expDurationInMinutes.toString())
            binding.otpView.requestFocusOTP()
            // Opens the keyboard on the main looper 300 ms after focus is requested on the code
            // input.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.otpView.showKeyboard()
            }, 300)
        }
        // The triple's first, second and third values fill the countdown text's three placeholders
        // in order.
        viewModel.onTimerTickLiveData.observe(viewLifecycleOwner) {
            binding.tvDuration.text = String.format(
                viewModel.localize.byKey("resend_otp_attemp_left"),
                it.first.toString(),
                it.second.toString(),
                it.third.toString()
            )
        }
        viewModel.onTimerFinishLiveData.observe(viewLifecycleOwner) {
            // Restores resend and its accent colour on both text and icon once the countdown ends.
            binding.tvResend.isEnabled = true
            binding.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent2))
            binding.ivResend.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.accent2
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }

        viewModel.otpIncorrectLiveData.observe(viewLifecycleOwner) {
            displayOtpError(viewModel.localize.byKey("opt_incorrect"))
            binding.otpView.showError()
        }
        viewModel.otpExpiredLiveData.observe(viewLifecycleOwner) {
           displayOtpError("OTP is expired, Please resend OTP")
            binding.otpView.showError()
        }
        // Makes the click-consuming frame visible; the lock sheet opens here only when the latest
        // tick's second value equals 5, otherwise just the error is shown.
        viewModel.otpMaximumLiveData.observe(viewLifecycleOwner) {
            displayOtpError(viewModel.localize.byKey("opt_icorrect_maximum"))
            binding.otpView.showError()
            binding.frameLayoutOtpView.visible()
            val second = viewModel.onTimerTickLiveData.value?.second
            if(second == 5){
                openBlockOtp()
            }
        }
        // Replaces the countdown with the current and allowed resend counts plus the lock notice,
        // then always opens the lock sheet.
        viewModel.otpResentMaximumLiveData.observe(viewLifecycleOwner) {
            val reachedMaximum = String.format(viewModel.localize.byKey("verify_reached_maximum"), it.countCurrent, it.countLimit)
            val otpBlock = "$reachedMaximum\n${viewModel.localize.byKey("verify_reached_lock_account")}"
            binding.tvDuration.text = otpBlock
            openBlockOtp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Moves focus back to the root layout whenever the screen resumes.
        binding.layoutRoot.requestFocus()
    }

    /**
     * When the shared isRequest flag holds true, the activity returns RESULT_OK with its own
     * intent; otherwise home is started by class name, which throws ClassNotFoundException if
     * absent, and finishAffinity closes this activity and those below it in the task.
     */
    private fun openHomePage() {
        if (sharedViewModel.isRequest.get() == true) {
            requireActivity().run {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            val intent =
                Intent(requireContext(), Class.forName("com.elroren.home.ui.home.HomeActivity"))
            startActivity(intent)
            finishAffinity()
        }
    }

    private fun openFingerprintPage() {
        findNavController().navigate(VerifyOTPFragmentDirections.actionVerifyOtpFragmentToFingerPrintFragment())
    }

    private fun displayCheckAnotherDeviceBottomSheet() {
        AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("account_currently_logged_title"))
            setDescriptionText(viewModel.localize.byKey("account_currently_logged_description"))
            setBtnPositiveText(viewModel.localize.byKey("button_login_this_device"))
            setBtnNegativeText(viewModel.localize.byKey("button_later"))
            // "Later" revokes the current user, while logging in on this device revokes the other
            // device.
            setOnClickNegative {
                viewModel.revokeCurrentUser()
            }
            setOnClickPositive {
                viewModel.revokeAnotherDevice()
            }
            show(childFragmentManager, AlertBottomSheetDialog::class.java.simpleName)
        }
    }

    private fun openBlockOtp() {
        AlertBottomSheetDialog().apply {
            setDescriptionText(viewModel.localize.byKey("otp_lock_account"))
            setBtnPositiveText(viewModel.localize.byKey("button_ok"))
            setOnClickPositive {
                // In delete mode the whole activity closes; every other mode goes back through the
                // view model.
                if (args.verifyOTPArgsModel.mode == DELETE_ACCOUNT) {
                    activity?.finish()
                } else viewModel.navigateBack()
            }
            show(childFragmentManager, AlertBottomSheetDialog::class.java.simpleName)
        }
    }

    private fun displayOtpError(errorText: String) {
        binding.tvError.run {
            setText(errorText)
            visible()
        }
    }

    /**
     * Clears the text as well as hiding the view, so a later visible() without new text shows
     * nothing stale.
     */
    private fun hideOtpError() {
        binding.tvError.run {
            setText("")
            invisible()
        }
    }

    /**
     * Called before each submit request so the input shows acceptance and the keyboard closes.
     */
    private fun otpSuccess() {
        binding.otpView.showSuccess()
        binding.otpView.dismissKeyboard()
    }
}

/**
 * Mode value compared in openBlockOtp to choose finishing the activity over navigating back.
 */
const val DELETE_ACCOUNT = "DELETE_ACCOUNT"
