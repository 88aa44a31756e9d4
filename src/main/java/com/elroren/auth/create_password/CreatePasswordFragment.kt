/*
 * Screen for setting a password: each edit in the password field goes to
 * viewModel.validateConditions, and LiveData from the view model drives the three criteria rows,
 * the field's error state and the continue button. Pressing continue hands the typed text to
 * setAccountPassword. A success emission then shows a snackbar, waits two seconds and leaves the
 * screen according to args.mode. LOGIN finishes, FORGOT_PASSWORD sends a fragment result and
 * returns to login, and any other mode asks the view model about biometrics, whose answer opens
 * the fingerprint screen or the home flow.
 */
package com.elroren.auth.create_password

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elroren.auth.AuthenticationViewModel
import com.elroren.auth.databinding.FragmentCreatePasswordBinding
import com.elroren.common.base.BaseFragment
import com.elroren.common.button.CommonButtonView
import com.elroren.common.extension.gone
import com.elroren.common.extension.visible
import com.elroren.common.utils.SawasdeeSingleton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreatePasswordFragment : Hilt_CreatePasswordFragment() {

    @Inject
    lateinit var singleton: SawasdeeSingleton

    override fun viewBinding() = FragmentCreatePasswordBinding.inflate(layoutInflater)
    override val viewModel: CreatePasswordViewModel by viewModels()
    private val sharedViewModel: AuthenticationViewModel by activityViewModels()
    private val args: CreatePasswordFragmentArgs by navArgs()
    /**
     * Kept so the LOGIN back button can switch the blocking callback off for one press; stays null
     * when no activity is attached during setup.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun setUpViews() {
        // System back presses are consumed and ignored on this screen
        backPressedCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
        }
        initLocalize()
        binding.apply {
            edtPassword.setInputTypePassword()
            edtPassword.addTextChangeListener {
                // Emptying the field removes the red error state, but validateConditions is still
                // called with the empty text, so the criteria observers can still update.
                if (it.isEmpty()){
                    edtPassword.isError = false
                }
                viewModel.validateConditions(it)
            }
            btnContinue.setOnButtonClick {
                // The text is handed over as typed; whether a press is possible depends only on
                // buttonState, which the isButtonEnable observer sets.
                edtPassword.text.apply {
                    viewModel.setAccountPassword(this)
                }
            }
        }
    }

    private fun initLocalize() {
        // Modes are matched as exact strings. A mode matching none of these leaves the title and
        // back button as the layout defines them, while the shared texts below are still set.
        when (args.mode) {
            "LOGIN" -> {
                binding.apply {
                    tvTitle.text = viewModel.localize.byKey("create_pw_title")
                    bottomBackButton.visible()
                    bottomBackButton.apply {
                        text = viewModel.localize.byKey("button_back")
                        setListener {
                            // The dispatcher skips disabled callbacks, so this press reaches the
                            // next enabled callback or the activity's default back handling.
                            // Re-enabling afterwards restores blocking for system back presses.
                            backPressedCallback?.isEnabled = false
                            activity?.onBackPressedDispatcher?.onBackPressed()
                            backPressedCallback?.isEnabled = true
                        }
                    }
                }
            }
            "REGISTER" -> {
                binding.apply {
                    tvTitle.text = viewModel.localize.byKey("create_pw_title")
                    bottomBackButton.gone()
                }
            }
            "FORGOT_PASSWORD" -> {
                binding.apply {
                    tvTitle.text = viewModel.localize.byKey("create_new_pw_title")
                    bottomBackButton.visible()
                    bottomBackButton.apply {
                        text = viewModel.localize.byKey("button_back")
                        setListener {
                            // Unlike LOGIN, this back button does not use the dispatcher; it calls
                            // clearTokenPreferences and then navigateToRoot.
                            viewModel.commonSharedPreference.clearTokenPreferences()
                            viewModel.navigateToRoot()
                        }
                    }
                }
            }
        }
        binding.apply {
            validateLength.setText(viewModel.localize.byKey("create_pw_criteria1"))
            validateUpperCase.setText(viewModel.localize.byKey("create_pw_criteria2"))
            validateNumeric.setText(viewModel.localize.byKey("create_pw_criteria3"))
            edtPassword.hint = viewModel.localize.byKey("password")
            edtPassword.errorText = viewModel.localize.byKey("pw_not_match_criteria")
            btnContinue.setupButtonText(viewModel.localize.byKey("button_confirm"))
        }
    }

    override fun observeLiveData() {
        binding.apply {
            // Every observer is tied to viewLifecycleOwner, so emissions stop once the view is
            // destroyed and resume when a new view is created.
            viewModel.isLengthValidLiveData.observe(viewLifecycleOwner) {
                validateLength.setValid(it)
            }
            viewModel.isAtLeastOneCapitalLetterLiveData.observe(viewLifecycleOwner) {
                validateUpperCase.setValid(it)
            }
            viewModel.isAtLeastOneNumericLiveData.observe(viewLifecycleOwner) {
                validateNumeric.setValid(it)
            }

            viewModel.isButtonEnableLiveData.observe(viewLifecycleOwner) {
                btnContinue.buttonState = it
            }
            viewModel.isFormatPasswordLiveData.observe(viewLifecycleOwner) {
                // A false format result shows the error text set in initLocalize; true hides it.
                edtPassword.isError = it.not()
            }
            viewModel.createPasswordSuccessLiveData.observe(viewLifecycleOwner) {
                showSnackBarSuccess()
            }
            viewModel.navigateBiometricLiveData.observe(viewLifecycleOwner) {
                // True opens the fingerprint destination; false goes to openHomePage.
                if (it) openBiometricPage() else openHomePage()
            }
            viewModel.clearValidateLiveData.observe(viewLifecycleOwner) {
                // Resets only the indicators, button and error flag; the typed text is left in the
                // field.
                validateLength.clear()
                validateUpperCase.clear()
                validateNumeric.clear()
                btnContinue.buttonState = CommonButtonView.ButtonState.DISABLE
                edtPassword.isError = false
            }
        }
    }

    private fun showSnackBarSuccess() {
        singleton.inputEmail = ""
        singleton.inputMobileNumber = null
        // Field and button are disabled for the two-second wait so the password cannot be sent
        // again. lifecycleScope belongs to the fragment, so leaving the screen during the delay
        // cancels the navigation below.
        lifecycleScope.launch {
            binding.edtPassword.setEnabled(false)
            binding.btnContinue.buttonState = CommonButtonView.ButtonState.DISABLE

            showCommonSnackBar(message = viewModel.localize.byKey("popup_save_pw_success"))
            delay(2000)
            // REGISTER and any unmatched mode take the else branch.
            when (args.mode) {
                "LOGIN" -> {
                    finish()
                }
                "FORGOT_PASSWORD" -> {
                    // A type other than EMAIL or MOBILE_NUMBER sends no fragment result, but the
                    // token call and navigation to login still run.
                    if (args.type == "EMAIL") {
                        setFragmentResult("requestKey", bundleOf("result_code" to FORGOT_PASSWORD_WITH_EMAIL_RESULT_CODE))
                    } else if (args.type == "MOBILE_NUMBER") {
                        setFragmentResult("requestKey", bundleOf("result_code" to FORGOT_PASSWORD_WITH_MOBILE_RESULT_CODE))
                    }
                    viewModel.commonSharedPreference.clearTokenPreferences()
                    findNavController().navigate(CreatePasswordFragmentDirections.actionCreatePasswordFragmentToLoginMainFragment())
                }
                else -> viewModel.checkBiometricAvailable()
            }
        }
    }

    private fun openBiometricPage() {
        findNavController().navigate(CreatePasswordFragmentDirections.actionCreatePasswordFragmentToFingerPrintFragment())
    }

    private fun openHomePage() {
        // Comparing with true treats a null value the same as false.
        if (sharedViewModel.isRequest.get() == true) {
            requireActivity().apply {
                // Ends the activity with RESULT_OK, passing back the intent that launched it as
                // the result data.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            // The home activity is resolved by class name at run time, so Class.forName throws
            // ClassNotFoundException if that class is not in the app.
            Intent(requireContext(), Class.forName("com.elroren.home.ui.home.HomeActivity")).also {
                startActivity(it)
                finishAffinity()
            }
        }
    }

    companion object {
        /**
         * Sent under the key result_code with requestKey, so the listener can tell an email reset
         * (111) from a mobile reset (222).
         */
        private const val FORGOT_PASSWORD_WITH_EMAIL_RESULT_CODE = 111
        private const val FORGOT_PASSWORD_WITH_MOBILE_RESULT_CODE = 222
    }
}
