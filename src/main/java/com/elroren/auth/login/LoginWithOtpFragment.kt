/*
 * Fragment screen where the user asks for a one-time login code by email or by mobile number.
 * setUpViews hands the type from the navigation arguments to the view model first, because the
 * field listeners and the continue button are wired by reading loginTypeLiveData.value at that
 * moment. The view model's LiveData drive the rest: which field is shown, the country picker, a
 * consent dialog, alert sheets and navigation to the verify step. The injected singleton keeps the
 * typed email or number across back navigation so the field can be refilled.
 */
package com.elroren.auth.login

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.elroren.auth.databinding.FragmentLoginWithOtpBinding
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.bottom_sheet.CountryCodeBottomSheetDialog
import com.elroren.common.button.CommonButtonView
import com.elroren.common.extension.gone
import com.elroren.common.extension.isEmailValid
import com.elroren.common.extension.isMobileValid
import com.elroren.common.extension.visible
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class LoginWithOtpFragment :
    Hilt_LoginWithOtpFragment() {
    /**
     * Assigned only when the country list arrives; the country click listener is set in the same
     * block after the assignment, so show is never reached before it exists.
     */
    private lateinit var countryDialog: CountryCodeBottomSheetDialog

    @Inject
    lateinit var singleton: SawasdeeSingleton

    override val viewModel: LoginWithOtpViewModel by viewModels()

    /**
     * Supplies the login type and an optional country payload that overrides the default country.
     */
    private val args: LoginWithOtpFragmentArgs by navArgs()

    override fun viewBinding(): FragmentLoginWithOtpBinding {
        return FragmentLoginWithOtpBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        // Must run before the init calls below, since initEditText, initOnClickRequestOtp and
        // initialView branch on loginTypeLiveData.value when they are called.
        viewModel.initWithType(args.type)
        initialView()
        initEditText()
        initOnClickBack()
        initOnClickRequestOtp()
    }

    override fun proceed() {
        super.proceed()
        // The result comes back through countryListLiveData, which builds the country picker.
        viewModel.fetchCountries()
    }

    override fun observeLiveData() {
        viewModel.apply {
            // Carries whether the email format passed; the error is shown when the value is false.
            emailFormatLiveData.observe(viewLifecycleOwner) {
                binding.editTextEmail.apply {
                    errorText = localize.byKey("regis_invalid_email")
                    isError = !it
                }
            }
            consentListLiveData.observe(viewLifecycleOwner) {
                val dialog = ConsentManageDialog(it)
                // On save the dialog closes and the flow goes to OTP verification as "REGISTER",
                // passing the current email text and the chosen consent wrapped in a
                // ConsentApproveRequest.
                dialog.onSaveClickListener = { consent ->
                    dialog.dismiss()
                    viewModel.navigateToVerifyOtp(
                        model = "REGISTER",
                        value = binding.editTextEmail.text,
                        registerConsentApprove = ConsentApproveRequest(consent)
                    )
                }
                dialog.show(childFragmentManager, ConsentManageDialog::class.simpleName)
            }
            initTypeEmailLiveData.observe(viewLifecycleOwner) {
                initLocalizeEmail()
            }
            initTypeMobileNumberLiveData.observe(viewLifecycleOwner) {
                initLocalizeMobileNumber()
            }
            countryListLiveData.observe(viewLifecycleOwner) { countryList ->
                binding.editTextMobileNumber.run {
                    // Defaults to the entry whose calling code is "+66"; find gives null if the
                    // list lacks it, and that null goes to setCountry.
                    setCountry(countryList.find {
                        it.callingCountryCode == "+66"
                    })
                    // Picking a country sets it on the mobile field and closes the sheet.
                    countryDialog = CountryCodeBottomSheetDialog(
                        title = localize.byKey("country_code_title"),
                        searchHint = localize.byKey("country_code_search"),
                        list = countryList,
                        listener = { countryCodePayload ->
                            binding.editTextMobileNumber.setCountry(countryCodePayload)
                            countryDialog.dismiss()
                        }
                    )
                    setCountryClickListener {
                        countryDialog.show(childFragmentManager, null)
                    }
                    // Runs after the default is set, so a country passed in the arguments replaces
                    // "+66".
                    args.countryPayload?.let { setCountry(it) }
                }
            }
            mobileNumberBottomSheetLiveData.observe(viewLifecycleOwner) {
                openMobileNumberDoesNotExist()
            }
            navigateToLoginEmailLiveData.observe(viewLifecycleOwner) {
                // The back press runs the callback from initOnClickBack, so the typed input is
                // saved to the singleton before viewModel.navigateBack.
                activity?.apply {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            otpMaximumLiveData.observe(viewLifecycleOwner) {
                openBlockOtp()
            }
            navigateVerifyOTPLiveData.observe(viewLifecycleOwner) {
                // The payload emitted by the view model becomes the argument of the verify-OTP
                // destination.
                findNavController().navigate(
                    LoginWithOtpFragmentDirections.actionLoginWithOtpFragmentToVerifyOtpFragment(it)
                )
            }
        }
    }

    private fun initEditText() {
        binding.apply {
            // Only the field for the type held at call time gets a listener; any other value
            // attaches none.
            when (viewModel.loginTypeLiveData.value) {
                "EMAIL" -> editTextEmail.addTextChangeListener {
                    // Empty text only disables the button and shows no error, so clearing the
                    // field does not flag it as invalid.
                    if (it.isNotEmpty()) {
                        if (isEmailValid(it)) {
                            editTextEmail.isError = false
                            buttonContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
                        } else {
                            editTextEmail.errorText = viewModel.localize.byKey("regis_invalid_email")
                            editTextEmail.isError = true
                            buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                        }
                    } else {
                        buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                    }
                }

                "MOBILE_NUMBER" -> editTextMobileNumber.addTextChangeListener { mobile ->
                    validateMobile(mobile)
                }
            }
        }
    }


    private fun initOnClickBack() {
        // Tied to the view lifecycle, this intercepts back. It stores the active field's text in
        // the singleton and clears the other one, so initLocalizeEmail or initLocalizeMobileNumber
        // can refill the right field later.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (viewModel.loginTypeLiveData.value == "MOBILE_NUMBER") {
                singleton.inputEmail = null
                singleton.inputMobileNumber = binding.editTextMobileNumber.getText()
            } else {
                singleton.inputEmail = binding.editTextEmail.text
                singleton.inputMobileNumber = null
            }
            viewModel.navigateBack()
        }

        // Both this button and the password-login link go through the dispatcher, so they take the
        // same save-then-navigate path as the system back.
        binding.bottomBackButton.setListener {
            activity?.onBackPressedDispatcher?.let {
                it.onBackPressed()
            }
        }

        binding.textViewLoginWithPassword.setOnClickListener {
            activity?.onBackPressedDispatcher?.let {
                it.onBackPressed()
            }
        }
    }

    private fun initOnClickRequestOtp() {
        val disableNext = when (viewModel.loginTypeLiveData.value) {
            "MOBILE_NUMBER" -> binding.editTextMobileNumber.getText()
            "EMAIL" -> binding.editTextEmail.text
            else -> ""
        }
        binding.buttonContinue.apply {
            when (viewModel.loginTypeLiveData.value) {
                "MOBILE_NUMBER" -> {
                    setOnButtonClick {
                        binding.editTextMobileNumber.clearFocus()
                        // Falls back to an empty country code when no country has been selected.
                        viewModel.loginWithMobileNumberOTP(
                            countryCode = binding.editTextMobileNumber.getCountry()?.callingCountryCode
                                ?: "",
                            mobileNumber = binding.editTextMobileNumber.getText(),
                        )
                    }
                }

                "EMAIL" -> {
                    setOnButtonClick {
                        binding.editTextEmail.clearFocus()
                        viewModel.loginWithEmailSendOTP(email = binding.editTextEmail.text)
                    }
                }
            }
        }

        // Only checks for non-empty text. Later validation from the text listeners or
        // validateMobile can change this state.
        if (disableNext.isNotEmpty()) {
            binding.buttonContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
        } else {
            binding.buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
        }
    }

    private fun initLocalizeEmail() {
        binding.apply {
            // The field is filled and shown only when a saved email exists; the mobile field is
            // hidden either way.
            singleton.inputEmail?.let {
                editTextEmail.text = it
                editTextEmail.visible()
            }
            editTextMobileNumber.gone()
        }
    }

    private fun initLocalizeMobileNumber() {
        binding.apply {
            singleton.inputMobileNumber?.let {
                editTextMobileNumber.setText(it)
                editTextMobileNumber.visible()
            }
            // Revalidates the restored number so the button and error state match it.
            validateMobile(editTextMobileNumber.getText())
            editTextEmail.gone()
        }
    }

    private fun validateMobile(mobile: String) {
        binding.apply {
            // Branch order matters: validity is checked first, then emptiness. So an empty field
            // is disabled without an error, and only non-empty invalid input shows the error text.
            when {
                isMobileValid(mobile) -> {
                    editTextMobileNumber.apply {
                        setErrorText("")
                        setError(false)
                    }
                    buttonContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
                }

                mobile.isEmpty() -> {
                    buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                }

                else -> {
                    editTextMobileNumber.apply {
                        setErrorText(viewModel.localize.byKey("error_invlid_mobile_number"))
                        setError(true)
                    }
                    buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                }
            }
        }
    }

    private fun openMobileNumberDoesNotExist() {
        // Shown when the mobile number is not registered. The positive button posts to
        // navigateToLoginEmailLiveData, and its observer turns that into a back press.
        AlertBottomSheetDialog().let { alertBottomSheetDialog ->
            alertBottomSheetDialog.setTitleText(viewModel.localize.byKey("not_regis_mobile_title"))
            alertBottomSheetDialog.setDescriptionText(viewModel.localize.byKey("not_regis_mobile_description"))
            alertBottomSheetDialog.setBtnPositiveText(viewModel.localize.byKey("button_switch_email_login"))
            alertBottomSheetDialog.setBtnNegativeText(viewModel.localize.byKey("button_close"))
            alertBottomSheetDialog.setOnClickPositive {
                viewModel.navigateToLoginEmailLiveData.postValue(Unit)
            }
            alertBottomSheetDialog.show(
                childFragmentManager,
                AlertBottomSheetDialog::class.java.simpleName
            )
        }
    }


    private fun initialView() {
        binding.apply {
            // The same title key is used for both email and mobile types; only the description
            // differs.
            textViewTitle.text =
                viewModel.localize.byKey("login_mail_otp_title")

            when (viewModel.loginTypeLiveData.value) {
                "MOBILE_NUMBER" -> {
                    textViewDescription.text =
                        viewModel.localize.byKey("login_mobile_otp_description")
                }

                "EMAIL" -> {
                    textViewDescription.text =
                        viewModel.localize.byKey("login_mail_otp_description")
                }
            }

            editTextEmail.apply {
                hint = viewModel.localize.byKey("email")
            }
            editTextMobileNumber.run {
                setLabelText(viewModel.localize.byKey("mobile_number"))
                setHint(viewModel.localize.byKey("input_mobile_sample"))
            }
            buttonContinue.setupButtonText(viewModel.localize.byKey("button_request_otp"))
            textViewLoginWithPassword.text =
                viewModel.localize.byKey("button_login_pw")

            bottomBackButton.text = viewModel.localize.byKey("button_back")
        }
    }

    private fun openBlockOtp() {
        // Tells the user the account is locked after too many OTP requests. The positive handler
        // is empty, so the button only closes the sheet as far as this code goes.
        AlertBottomSheetDialog().let { alertBottomSheetDialog ->
            alertBottomSheetDialog.setDescriptionText(viewModel.localize.byKey("otp_lock_account"))
            alertBottomSheetDialog.setBtnPositiveText(viewModel.localize.byKey("button_ok"))
            alertBottomSheetDialog.setOnClickPositive {

            }
            alertBottomSheetDialog.show(
                childFragmentManager,
                AlertBottomSheetDialog::class.java.simpleName
            )
        }
    }
}
