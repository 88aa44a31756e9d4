/*
 * Drives a forgot-password screen where the user picks an email or mobile-number tab, enters an
 * identifier and continues to OTP verification. setUpViews wires the tabs, input listeners,
 * continue button and back handling, while observeLiveData turns view model results into country,
 * consent and alert sheets or navigation. Input survives leaving the screen through the injected
 * singleton: a back press stores the active field's text there, and proceed puts it back into the
 * matching tab and then nulls both values. The view model's type string, "EMAIL" or
 * "MOBILE_NUMBER", decides which field is shown and which check governs the continue button.
 */
package com.elroren.auth.forgot_password

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elroren.auth.databinding.FragmentForgotPasswordMainBinding
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.bottom_sheet.CountryCodeBottomSheetDialog
import com.elroren.common.button.CommonButtonView
import com.elroren.common.extension.isEmailValid
import com.elroren.common.extension.isMobileValid
import com.elroren.common.share_viewmodel.CreatePasswordShardViewModel
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordMainFragment : Hilt_ForgotPasswordMainFragment() {

    companion object {
        /**
         * Tab positions as laid out in the tab layout; the when in onTabSelected and every
         * getTabAt call rely on email being first.
         */
        private const val TAB_EMAIL = 0
        private const val TAB_MOBILE_NUMBER = 1
    }

    override val viewModel: ForgotPasswordMainViewModel by viewModels()
    override fun viewBinding(): FragmentForgotPasswordMainBinding =
        FragmentForgotPasswordMainBinding.inflate(layoutInflater)

    @Inject
    lateinit var singleton: SawasdeeSingleton
    private lateinit var countryDialog: CountryCodeBottomSheetDialog

    private val createPasswordShardViewModel: CreatePasswordShardViewModel by activityViewModels()

    override fun setUpViews() {
        initLocalize()

        // Switching tabs changes the view model type first, because checkVisibilityEditText reads
        // that type to pick the field to show.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    TAB_EMAIL -> {
                        viewModel.onEmailTabSelected()
                        binding.tvDescription.text = viewModel.localize.byKey("forgot_email_pw_description")

                        checkVisibilityEditText()
                        clearText()
                    }
                    TAB_MOBILE_NUMBER -> {
                        viewModel.onMobileNumberTabSelected()
                        binding.tvDescription.text = viewModel.localize.byKey("forgot_mobile_description")

                        checkVisibilityEditText()
                        clearText()
                    }
                }
                // This synchronous disable runs before the check posted from
                // checkVisibilityEditText, so that posted check has the final say on the button
                // state.
                binding.btnContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.btnContinue.setOnButtonClick {
            val email = binding.edtEmail.text
            val mobileNumber = binding.edtMobile.getText()

            val countryID = binding.edtMobile.getCountry()?.callingCountryCode

            // The type is copied to the activity-scoped view model so it outlives this fragment
            // for later screens in the same activity; countryID is null when no country has been
            // set on the mobile field.
            createPasswordShardViewModel.type = viewModel.type
            viewModel.onContinueClick(email, countryID, mobileNumber)
        }

        // Remember the current input before leaving so it can be restored in proceed()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Only the active tab's value is kept and the other is nulled, so proceed restores
            // exactly one tab.
            if (viewModel.type == "MOBILE_NUMBER") {
                singleton.inputEmail = null
                singleton.inputMobileNumber = binding.edtMobile.getText()
            } else {
                singleton.inputEmail = binding.edtEmail.text
                singleton.inputMobileNumber = null
            }
            findNavController().navigateUp()
        }

        // Routing through the dispatcher makes the on-screen back button run the same
        // save-and-navigate callback as the system back.
        binding.bottomBackButton.setListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.edtEmail.addTextChangeListener {
            onEmailChange(it)
        }
        binding.edtMobile.addTextChangeListener {
            onMobileChange(it)
        }
    }
    /**
     * A blank field clears the error instead of flagging it, so an emptied field is not shown as
     * invalid; any non-blank text is checked on every keystroke.
     */
    private fun onEmailChange(text: String) {
        if (text.isBlank()) {
            binding.edtEmail.isError = false
        } else {
            val isValid = isEmailValid(text)
            binding.edtEmail.isError = !isValid
        }

        // The view model type, not the field that changed, picks the rule, so text from the hidden
        // field would be judged by the visible tab's check.
        checkEnableContinueButton(viewModel.type, text)
    }
    private fun onMobileChange(text: String) {
        if (text.isBlank()) {
            binding.edtMobile.setError(false)
        } else {
            val isValid = isMobileValid(text)
            binding.edtMobile.setError(!isValid)
        }

        checkEnableContinueButton(viewModel.type, text)
    }

    private fun checkVisibilityEditText(){
        val type = viewModel.type
        if (type == "EMAIL") {
            binding.edtEmail.visibility = View.VISIBLE
            binding.edtMobile.visibility = View.GONE

            checkEnableContinueButton("EMAIL", binding.edtEmail.text)
        } else if(type == "MOBILE_NUMBER"){
            binding.edtEmail.visibility = View.GONE
            binding.edtMobile.visibility = View.VISIBLE

            checkEnableContinueButton("MOBILE_NUMBER", binding.edtMobile.getText())
        }
    }
    /**
     * The check is posted to the button's queue, so it runs after the current call chain and sees
     * the singleton as it is at that later moment.
     */
    private fun checkEnableContinueButton(type: String, text: String) {
        binding.btnContinue.post {
            if (type == "EMAIL") {
                // An empty field falls back to a value saved on back press that proceed() has not
                // restored and cleared yet.
                val email = text.ifEmpty {
                    singleton.inputEmail ?: ""
                }
                if (email.isNotEmpty()) {
                    if (isEmailValid(email)) {
                        binding.btnContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
                    } else {
                        binding.btnContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                    }
                } else {
                    binding.btnContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                }
            } else if (type == "MOBILE_NUMBER") {
                // Unlike the email branch there is no separate empty check; an empty string goes
                // straight to isMobileValid. A type other than the two strings leaves the button
                // unchanged.
                val mobile = text.ifEmpty {
                    singleton.inputMobileNumber ?: ""
                }
                if (isMobileValid(mobile)) {
                    binding.btnContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
                } else {
                    binding.btnContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                }
            }
        }
    }

    private fun initLocalize(){
        binding.tvTitle.text = viewModel.localize.byKey("forgot_pw_title")
        // The description starts with the email text, matching the email tab.
        binding.tvDescription.text = viewModel.localize.byKey("forgot_email_pw_description")
        binding.edtEmail.hint = viewModel.localize.byKey("email")
        binding.edtEmail.errorText = viewModel.localize.byKey("regis_invalid_email")
        binding.edtMobile.setLabelText(viewModel.localize.byKey("mobile_number"))
        binding.edtMobile.setHint(viewModel.localize.byKey("input_mobile_sample"))
        binding.edtMobile.setErrorText(viewModel.localize.byKey("error_invlid_mobile_number"))
        binding.btnContinue.setupButtonText(viewModel.localize.byKey("button_continue"))
        binding.bottomBackButton.text = viewModel.localize.byKey("button_back")

        binding.tabLayout.apply {
            getTabAt(TAB_EMAIL)?.text = viewModel.localize.byKey("email")
            getTabAt(TAB_MOBILE_NUMBER)?.text = viewModel.localize.byKey("mobile_number")
        }
    }

    override fun observeLiveData() {
        // Each emission rebuilds the country dialog and re-registers the click listener, so
        // countryDialog is only read after this first assignment; if no entry has code "+66",
        // setCountry receives null.
        viewModel.countryListLiveData.observe(viewLifecycleOwner) { resp ->
            // Preselect Thailand's calling code
            binding.edtMobile.setCountry(resp.find { it.callingCountryCode == "+66" })
            countryDialog = CountryCodeBottomSheetDialog(
                viewModel.localize.byKey("country_code_title"),
                viewModel.localize.byKey("country_code_search"),
                resp)
            { country ->
                binding.edtMobile.setCountry(country)
                // The picker closes itself once a country is applied, so a single tap both sets
                // the country and dismisses the sheet.
                countryDialog.dismiss()
            }
            binding.edtMobile.setCountryClickListener {
                countryDialog.show(childFragmentManager, null)
            }
        }
        viewModel.emailFormatLiveData.observe(viewLifecycleOwner) { isValid ->
            binding.edtEmail.apply {
                // The error text is set again before the flag so the message shown matches this
                // validation result.
                errorText = viewModel.localize.byKey("regis_invalid_email")
                isError = !isValid
            }
        }
        viewModel.consentListLiveData.observe(viewLifecycleOwner) { resp ->
            val dialog = ConsentManageDialog(resp)
            // Saving consent continues as a "REGISTER" flow using the email field's text, with
            // both mobile arguments null.
            dialog.onSaveClickListener = {
                dialog.dismiss()
                val email = binding.edtEmail.text
                viewModel.navigateToVerifyOtp(
                    "REGISTER",
                    "EMAIL",
                    email,
                    null,
                    null,
                    ConsentApproveRequest(it)
                )
            }
            dialog.show(childFragmentManager, ConsentManageDialog::class.simpleName)
        }

        viewModel.mobileNumberNotFoundLiveData.observe(viewLifecycleOwner) {
            val dialog = AlertBottomSheetDialog().apply {
                setTitleText(viewModel.localize.byKey("not_regis_mobile_title"))
                setDescriptionText(viewModel.localize.byKey("not_regis_mobile_description"))
                setBtnPositiveText(viewModel.localize.byKey("button_switch_to_email"))
                setBtnNegativeText(viewModel.localize.byKey("button_goto_login"))

                // Clearing the mobile field and selecting the email tab fires onTabSelected, which
                // switches the view model type to email.
                setOnClickPositive {
                    binding.edtMobile.setText("")
                    binding.tabLayout.getTabAt(TAB_EMAIL)?.select()
                }
                setOnClickNegative {
                    // This leaves without the back-press callback, so no input is saved to the
                    // singleton.
                    findNavController().navigateUp()
                }
            }
            dialog.show(childFragmentManager, AlertBottomSheetDialog::class.java.simpleName)
        }

        viewModel.isButtonEnableLiveData.observe(viewLifecycleOwner) {
            // Any emission enables the button; the emitted value is ignored.
            binding.btnContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
        }

        viewModel.otpResentMaximumLiveData.observe(viewLifecycleOwner){
            // Only a positive button text is set; no click handler is attached here.
            val dialog  = AlertBottomSheetDialog()
            dialog.setDescriptionText(viewModel.localize.byKey("otp_lock_account"))
            dialog.setBtnPositiveText(viewModel.localize.byKey("button_ok"))
            dialog.show(childFragmentManager, AlertBottomSheetDialog::class.java.simpleName)
        }

        viewModel.navigateVerifyOTPLiveData.observe(viewLifecycleOwner) {
            // The emitted value is passed unchanged as the navigation argument to the OTP screen.
            findNavController().navigate(
                ForgotPasswordMainFragmentDirections.actionForgotPasswordFragmentToVerifyOtpFragment(
                    it
                )
            )
        }
    }

    private fun clearText() {
        binding.edtEmail.clearText()
        binding.edtMobile.clearText()
    }

    /**
     * Data loading and input restore happen here, after super.proceed.
     */
    override fun proceed() {
        super.proceed()

        // Restoring the country list also re-triggers the countryListLiveData observer, which sets
        // +66 as the selected country again.
        viewModel.fetchCountries()
        (singleton.inputEmail)?.let {
            // The tab is selected before the text is written, so the clearText in onTabSelected
            // cannot wipe the restored value.
            binding.tabLayout.getTabAt(TAB_EMAIL)?.select()
            binding.edtEmail.text = it
            binding.edtEmail.visibility = View.VISIBLE
            binding.edtMobile.visibility = View.GONE

        }

        (singleton.inputMobileNumber)?.let {
            // If both values were set, this block runs last and leaves the mobile tab active.
            binding.tabLayout.getTabAt(TAB_MOBILE_NUMBER)?.select()
            binding.edtMobile.setText(it)
            binding.edtEmail.visibility = View.GONE
            binding.edtMobile.visibility = View.VISIBLE

        }
        // Both values are cleared once, so a later visit does not restore stale input.
        singleton.inputEmail = null
        singleton.inputMobileNumber = null

    }
    override fun onResume() {
        super.onResume()

        // Focus removal is posted to the main looper so it runs after the current resume work.
        Handler(Looper.getMainLooper()).post {
            binding.edtEmail.removeFocus()
            binding.edtMobile.removeFocus()
        }

        // The view model recomputes the button state from both fields' current text.
        viewModel.checkButtonEnable(binding.edtEmail.text, binding.edtMobile.getText())
    }


}
