/*
 * Runs a login screen that signs the user in by email or mobile number with a password, and also
 * starts Facebook, Google one-tap, biometric and OTP sign-in. setUpViews wires texts and
 * listeners, and proceed starts the country and biometric checks. observeLiveData turns view model
 * events into navigation, dialogs and field or button states. The tab layout switches
 * viewModel.loginType and then rebuilds the text listeners, so every click handler reads whichever
 * field that type names. The injected singleton and the type field carry the entered email or
 * mobile number and a forgot-password result across screens, and onResume uses them to restore the
 * tab and the text.
 */
package com.elroren.auth.login

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elroren.auth.AuthenticationViewModel
import com.elroren.auth.databinding.FragmentLoginMainBinding
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.bottom_sheet.CountryCodeBottomSheetDialog
import com.elroren.common.button.CommonButtonView
import com.elroren.common.dialog.AlertDialog
import com.elroren.common.extension.deviceUUID
import com.elroren.common.extension.invisible
import com.elroren.common.extension.isEmailValid
import com.elroren.common.extension.isMobileValid
import com.elroren.common.extension.printDebug
import com.elroren.common.extension.visible
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.DeviceUtility
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.resource.R
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginMainFragment : Hilt_LoginMainFragment() {
    /**
     * View Model Delegate
     */
    override val viewModel: LoginMainViewModel by viewModels()
    /**
     * Scoped to the activity, so its isRequest flag is shared with the host activity and decides
     * in openHomePage whether a successful login returns a result or opens home.
     */
    private val sharedViewModel: AuthenticationViewModel by activityViewModels()

    /**
     * Country Dialog
     */
    private lateinit var countryDialog: CountryCodeBottomSheetDialog

    /**
     * Assigned in initLoginGoogle during setUpViews; the resultLauncher callback reads it, so it
     * must be set before any Google sign-in result is delivered.
     */
    private lateinit var oneTapClient: SignInClient

    /**
     * Holds inputEmail and inputMobileNumber between this screen and the forgot-password and OTP
     * screens; each click handler here sets one of them and nulls the other.
     */
    @Inject
    lateinit var singleton: SawasdeeSingleton

    companion object {
        /**
         * Matched against "result_code" in the "requestKey" fragment result; 111 asks for the
         * email tab on the next onResume.
         */
        private const val FORGOT_PASSWORD_WITH_EMAIL_RESULT_CODE = 111
        /**
         * 222 asks for the mobile number tab on the next onResume; any other code is ignored.
         */
        private const val FORGOT_PASSWORD_WITH_MOBILE_RESULT_CODE = 222
    }

    /**
     * Set by the fragment result listener, then read and reset to null in onResume, so a result
     * selects a tab only once.
     */
    private var type: String? = null
    override fun viewBinding(): FragmentLoginMainBinding {
        return FragmentLoginMainBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the fields are cleared before initialView installs the tab listener and runs
     * the first button validation on empty text, and setupEditText runs last so its listeners
     * attach to the cleared fields.
     */
    override fun setUpViews() {
        with(AnalyticManager) {
            logEvent(AnalyticEvent.LoginView.toModel()).execute(requireContext())
        }

        // The social-login flag in shared preferences is reset every time this view is built, so
        // it starts as false for any login made from here.
        viewModel.commonSharedPreference.isFromLoginSocial = false

        clearEdittext()

        initialView()

        initFacebookLogin()

        initLoginGoogle()

        setupEditText()
        setupOnClickCreateNew()
        setupOnClickForgotPassword()
        setupOnClickLoginWithOtp()
        setupOnClickClose()
        setupOnClickLogin()
    }

    override fun observeLiveData() {
        viewModel.countryListLiveData.observe(viewLifecycleOwner) {
            // The default country is the first entry whose calling code is "+66"; if there is
            // none, find returns null and that null is passed to setCountry.
            binding.editTextMobileNumber.setCountry(it.find { country -> country.callingCountryCode == "+66" })
            // Rebuilt on every country list emission; the listener can refer to countryDialog
            // itself because the lateinit is assigned before any selection can run it.
            countryDialog = CountryCodeBottomSheetDialog(
                title = viewModel.localize.byKey("country_code_title"),
                searchHint = viewModel.localize.byKey("country_code_search"),
                list = it,
                listener = { countryPayload ->
                    binding.editTextMobileNumber.setCountry(countryPayload)
                    countryDialog.dismiss()
                },
            )

            // Installed only after the list arrives, so a tap on the country picker before the
            // fetch finishes does nothing.
            binding.editTextMobileNumber.setCountryClickListener {
                countryDialog.show(childFragmentManager, null)
            }
        }

        viewModel.navigateToHomeLiveData.observe(viewLifecycleOwner) {
            openHomePage()
        }

        viewModel.navigateToEnableBioLiveData.observe(viewLifecycleOwner) {
            openEnableBiometricPage()
        }

        viewModel.displayCheckAnotherDeviceBottomSheetLiveData.observe(viewLifecycleOwner) {
            displayCheckAnotherDeviceBottomSheet()
        }

        viewModel.displayLoginErrorLiveData.observe(viewLifecycleOwner) {
            // A value of zero or more is the count of attempts left, shown in the password error
            // (2 gives the attempts text with "2"); a negative value such as -1 shows the lockout
            // instead.
            if (it >= 0) displayLoginAttemptsError(it) else displayLoginSubmitExceeded()
        }

        viewModel.displayErrorAccessEmailLiveData.observe(viewLifecycleOwner) {
            displayFacebookLoginErrorDialog()
        }

        // Each emission shows the fingerprint link and prompts right away, and the link can prompt
        // again later.
        viewModel.isBiometricEnableLiveData.observe(viewLifecycleOwner) {
            binding.textViewLoginFingerprint.visibility = View.VISIBLE

            binding.textViewLoginFingerprint.setOnClickListener {
                promptBiometric()
            }

            promptBiometric()
        }

        viewModel.consentListLiveData.observe(viewLifecycleOwner) {
            // Social registration gets the full consent dialog; otherwise the list only fills the
            // terms text under the form.
            if (viewModel.isSocialRegister) displayConsentManagerDialog(it) else
                setupConsentLoginInfo(it)
        }

        // Runs after the consent dialog's save has gone through updateConsent, so a social
        // register ends with the home navigation check.
        viewModel.updateConsentSuccess.observe(viewLifecycleOwner) {
            // Navigate to Home.
            viewModel.checkNavigateToHome()
        }

        viewModel.disableLoginButtonLiveData.observe(viewLifecycleOwner) {
            binding.buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
        }

        // The three values of the Triple become the three OTP navigation arguments, in order.
        viewModel.navigateLoginWithOTPLiveData.observe(viewLifecycleOwner) {
            findNavController().navigate(
                LoginMainFragmentDirections.actionLoginMainFragmentToLoginWithOtpFragment(
                    it.first,
                    it.second,
                    it.third,
                )
            )
        }
    }

    /**
     * The fetches go after super.proceed(); their results come back through countryListLiveData
     * and isBiometricEnableLiveData.
     */
    override fun proceed() {
        super.proceed()
        viewModel.fetchCountries()
        viewModel.checkBiometricEnable()
    }

    private fun setupOnClickLoginWithOtp() {
        binding.textViewLoginWithOtp.setOnClickListener {
            // Any loginType other than "EMAIL" is treated as mobile here, so the mobile number and
            // the selected country are sent.
            if (viewModel.loginType == "EMAIL") {
                // Saving the entry in the singleton lets onResume refill the same field on return
                // from the OTP screen.
                singleton.inputEmail = binding.editTextEmail.text
                singleton.inputMobileNumber = null
                viewModel.navigateToLoginWithOtp(
                    binding.editTextEmail.text,
                )
            } else {
                singleton.inputEmail = null
                singleton.inputMobileNumber = binding.editTextMobileNumber.getText()
                viewModel.navigateToLoginWithOtp(
                    binding.editTextMobileNumber.getText(),
                    binding.editTextMobileNumber.getCountry(),
                )
            }
        }
    }

    private fun setupOnClickForgotPassword() {
        // The result only records which tab to select; the tab change itself happens in onResume.
        // A missing code reads as 0 and matches no branch.
        setFragmentResultListener("requestKey") { _, bundle ->
            when (bundle.getInt("result_code")) {
                FORGOT_PASSWORD_WITH_EMAIL_RESULT_CODE -> {
                    type = "EMAIL"
                    setupEditText()
                }

                FORGOT_PASSWORD_WITH_MOBILE_RESULT_CODE -> {
                    type = "MOBILE_NUMBER"
                    setupEditText()
                }
            }
        }
        // Like the OTP link, it saves the current entry to the singleton before navigating, so the
        // next screen and onResume can use it.
        binding.textViewForgotPassword.setOnClickListener {
            if (viewModel.loginType == "EMAIL") {
                singleton.inputEmail = binding.editTextEmail.text
                singleton.inputMobileNumber = null
            } else {
                singleton.inputEmail = null
                singleton.inputMobileNumber = binding.editTextMobileNumber.getText()
            }
            findNavController().navigate(LoginMainFragmentDirections.actionLoginMainFragmentToForgotPasswordFragment())
        }
    }

    private fun setupOnClickLogin() {
        binding.buttonContinue.setOnButtonClick {
            val loginType = viewModel.loginType
            // When loginType is neither "EMAIL" nor "MOBILE_NUMBER", a tap on the button does
            // nothing.
            when {
                loginType == "EMAIL" -> {
                    viewModel.loginWithEmailPassword(
                        binding.editTextEmail.text,
                        binding.editTextPassword.text,
                        deviceUUID()
                    )
                }

                loginType == "MOBILE_NUMBER" -> {
                    // The country code falls back to an empty string when no country has been
                    // picked.
                    viewModel.loginWithMobileNumberPassword(
                        countryCode = binding.editTextMobileNumber.getCountry()?.callingCountryCode
                            ?: "",
                        mobile = binding.editTextMobileNumber.getText(),
                        password = binding.editTextPassword.text,
                        deviceUUID = deviceUUID()
                    )
                }
            }

        }
    }

    /**
     * Called at setup, on each tab change and on a forgot-password result; it always clears the
     * password and restores password masking before attaching listeners for the current loginType.
     */
    private fun setupEditText() {
        binding.editTextPassword.clearText()
        binding.editTextPassword.setInputTypePassword()

        if (viewModel.loginType == "MOBILE_NUMBER") {
            binding.editTextMobileNumber.clearText()
            binding.editTextMobileNumber.clearFocus()

            // Each change re-checks the button against both current values, shows any format error
            // and lifts a lockout if one is active.
            binding.editTextMobileNumber.addTextChangeListener { text ->
                validateButtonLogin(
                    user = text,
                    password = binding.editTextPassword.text,
                )

                validateMobileNumber(text)

                setUnblockEdittext()
            }

            binding.editTextPassword.addTextChangeListener { text ->
                validateButtonLogin(
                    user = binding.editTextMobileNumber.getText(),
                    password = text,
                )

                // Editing the password removes its error state, such as the attempts-left message.
                binding.editTextPassword.isError = false

                setUnblockEdittext()
            }
        } else {
            binding.editTextEmail.apply {
                // Prefills the email from the singleton when it holds one; the mobile branch
                // clears its field instead.
                singleton.inputEmail?.let { text = it }
            }

            binding.editTextEmail.addTextChangeListener { text ->
                validateButtonLogin(
                    user = text,
                    password = binding.editTextPassword.text,
                )

                validateEmail(text)

                setUnblockEdittext()
            }

            binding.editTextPassword.addTextChangeListener { text ->
                validateButtonLogin(
                    user = binding.editTextEmail.text,
                    password = text,
                )

                binding.editTextPassword.isError = false

                setUnblockEdittext()
            }
        }
    }

    /**
     * Uses the first TERM_AND_CONDITION consent. Each variable's key placeholder is replaced by
     * its text, and then that text becomes a link that opens its url. Example: description "Accept
     * {tnc}", key "{tnc}", text "Terms" gives "Accept Terms" with a span from index 7 to 12. With
     * no such consent, the terms text is set to an empty string.
     */
    private fun setupConsentLoginInfo(consentList: List<AppFetchConsentPayload>) {
        val consent =
            consentList.firstOrNull { it.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type }
        var description = consent?.consentDescription ?: ""

        consent?.consentVariable?.map {
            description = description.replace(it.key ?: "", it.text ?: "")
        }

        val spannable = SpannableStringBuilder(description)
        consent?.consentVariable?.map { variable ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.webViewManager.openWebView(
                        requireContext(),
                        variable.text ?: "",
                        variable.url ?: ""
                    )
                }
            }
            // indexOf finds only the first occurrence, so only that one is clickable; text that is
            // not found (-1) gets no span.
            val startIndex = description.indexOf(variable.text ?: "")

            if (startIndex >= 0) {
                spannable.setSpan(
                    clickableSpan,
                    startIndex,
                    startIndex + (variable.text?.length ?: 0),
                    0
                )
            }
        }

        binding.textViewTnC.apply {
            text = spannable
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan's
            // onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupOnClickCreateNew() {
        binding.textViewCreateNew.setOnClickListener {
            // Returns to the previous destination in the navigation graph instead of opening a new
            // screen.
            findNavController().navigateUp()
        }
    }

    private fun setupOnClickClose() {
        binding.viewTopToolBar.btnIconEnd.setOnClickListener {
            // Goes through the activity's back dispatcher, so any registered back callbacks apply
            // as they do for the system back button.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun initialView() {
        binding.viewTopToolBar.imageViewEnd.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_close
            )
        )

        binding.textViewTitleLogin.text = viewModel.localize.byKey("login_title")
        binding.textViewLoginWithOtp.text = viewModel.localize.byKey("button_login_otp")
        binding.textViewForgotPassword.text = viewModel.localize.byKey("button_setup_forgot_pw")
        binding.textViewCreateAccount.text = viewModel.localize.byKey("dont_have_account")
        binding.textViewLoginFingerprint.text = viewModel.localize.byKey("login_finger_print")
        binding.textViewCreateNew.text = viewModel.localize.byKey("button_create_new")
        binding.textViewOtherLogin.text = viewModel.localize.byKey("or")

        //setup mobile number layout
        binding.editTextMobileNumber.setLabelText(viewModel.localize.byKey("mobile_number"))
        binding.editTextMobileNumber.setHint(viewModel.localize.byKey("input_mobile_sample"))

        //email & password edit text
        binding.editTextEmail.hint = viewModel.localize.byKey("email")
        binding.editTextPassword.hint = viewModel.localize.byKey("password")
        binding.buttonContinue.setupButtonText(viewModel.localize.byKey("button_login"))

        //setup tab layout
        binding.tabLayoutLoginMethod.getTabAt(0)?.text =
            viewModel.localize.byKey("email")
        binding.tabLayoutLoginMethod.getTabAt(1)?.text =
            viewModel.localize.byKey("mobile_number")

        binding.tabLayoutLoginMethod.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The view model switches loginType first, so the unlock, clear and setupEditText
            // calls below act on the new field. invisible() keeps the hidden field's space in the
            // layout, and OTP and forgot password are offered only on the email tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        viewModel.onEmailTabSelected()
                        binding.editTextEmail.visible()
                        binding.editTextMobileNumber.invisible()
                        binding.textViewLoginWithOtp.visible()
                        binding.textViewForgotPassword.visible()
                    }

                    1 -> {
                        viewModel.onMobileNumberTabSelected()
                        binding.editTextEmail.invisible()
                        binding.editTextMobileNumber.visible()
                        binding.textViewLoginWithOtp.invisible()
                        binding.textViewForgotPassword.invisible()
                    }
                }
                setUnblockEdittext()
                clearEdittext()
                setupEditText()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Do nothing.
            }

            // Reselecting the current tab does not clear what the user has typed.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing.
            }

        })

        // Fetch Consent
        viewModel.callFetchConsent()

        // Set Button Login Disable.
        validateButtonLogin(
            binding.editTextEmail.text,
            binding.editTextPassword.text,
        )
    }

    /**
     * The local CallbackManager is registered with LoginManager and passed again to
     * logInWithReadPermissions, which routes the login result to this callback. Only the "email"
     * permission is asked for, and a cancel is ignored.
     */
    private fun initFacebookLogin() {
        val callbackManager = CallbackManager.Factory.create()

        /**
         * Result Callback
         */
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    // Do nothing.
                }

                override fun onError(error: FacebookException) {
                    viewModel.onLoginFacebookError(error)
                }

                override fun onSuccess(result: LoginResult) {
                    viewModel.onLoginFacebookSuccess(result.accessToken)
                }
            })

        /**
         * Request Facebook Permission.
         */
        binding.imageViewFacebookLogin.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                callbackManager,
                listOf("email")
            )
        }
    }

    private fun initLoginGoogle() {
        // The result launcher later needs this client to decode the sign-in intent.
        oneTapClient = Identity.getSignInClient(requireContext())
        // Asks for a Google ID token for the server client id from resources. Filtering by
        // authorized accounts is off, so any Google account on the device can be offered.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(requireContext().resources.getString(R.string.google_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()

        // The Google button is shown only when Play services is available; the click listener is
        // still set either way.
        binding.imageViewGoogleLogin.isVisible =
            DeviceUtility.isGooglePlayServicesAvailable(requireContext())

        binding.imageViewGoogleLogin.setOnClickListener {
            // beginSignIn runs asynchronously. On success its pending intent is launched through
            // resultLauncher, and on failure the exception is logged and passed to the view model.
            oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener { result ->
                    printDebug(
                        this@LoginMainFragment.javaClass.name,
                        "gLogin addOnSuccessListener",
                        result.toString()
                    )
                    val intentSenderRequest = IntentSenderRequest.Builder(
                        result.pendingIntent.intentSender
                    ).build()

                    resultLauncher.launch(intentSenderRequest)
                }
                .addOnFailureListener { e ->
                    printDebug(
                        this@LoginMainFragment.javaClass.name,
                        "gLogin Failure",
                        e.toString()
                    )
                    printDebug(
                        this@LoginMainFragment.javaClass.name,
                        "gLogin Failure",
                        e.stackTraceToString()
                    )
                    e.printStackTrace()
                    viewModel.onLoginGoogleError(e)
                }
        }
    }

    /**
     * Registered as a property initializer, during fragment construction, because the Activity
     * Result API needs registration before the fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            try {
                // Google Token.
                val credential =
                    oneTapClient.getSignInCredentialFromIntent(
                        result.data
                    )
                val idToken = credential.googleIdToken
                // Without an ID token nothing happens. credential.id, the account identifier, is
                // passed as both id and email.
                when {
                    idToken != null -> {
                        viewModel.onLoginGoogleSuccess(
                            googleIdToken = idToken,
                            id = credential.id,
                            email = credential.id
                        )
                    }
                }
            } catch (e: ApiException) {
                viewModel.onLoginGoogleError(e)
            }
        }

    private fun openHomePage() {
        // When the activity was started as a request, it returns RESULT_OK with its own intent and
        // finishes instead of opening home.
        if (sharedViewModel.isRequest.get() == true) {
            requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent)
            requireActivity().finish()
        } else {
            // Home is loaded by class name, so this module needs no compile-time reference to it;
            // a missing class throws ClassNotFoundException at runtime.
            startActivity(
                Intent(
                    requireContext(),
                    Class.forName("com.elroren.home.ui.home.HomeActivity")
                )
            )
            finishAffinity()
        }
    }

    private fun openEnableBiometricPage() {
        findNavController().navigate(LoginMainFragmentDirections.actionLoginMainFragmentToFingerPrintFragment())
    }

    /**
     * Positive calls revokeAnotherDevice and negative calls revokeCurrentUser; the results come
     * back through the view model's LiveData.
     */
    private fun displayCheckAnotherDeviceBottomSheet() {
        val alertBottomSheetDialog = AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("account_currently_logged_title"))
            setDescriptionText(viewModel.localize.byKey("account_currently_logged_description"))
            setBtnPositiveText(viewModel.localize.byKey("button_login_this_device"))
            setBtnNegativeText(viewModel.localize.byKey("button_later"))
            setOnClickNegative {
                viewModel.revokeCurrentUser()
            }
            setOnClickPositive {
                viewModel.revokeAnotherDevice()
            }
        }
        alertBottomSheetDialog.show(
            childFragmentManager,
            AlertBottomSheetDialog::class.java.simpleName
        )
    }

    /**
     * While locked, the button state is left alone so the lockout's disable stays. Otherwise the
     * button is enabled only when both fields are non-empty. Format is not checked here, so "abc"
     * with "x" still enables it.
     */
    private fun validateButtonLogin(user: String, password: String) {
        if (!viewModel.isLocked) {
            if (user.isNotEmpty() && password.isNotEmpty()) {
                binding.buttonContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
            } else {
                binding.buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
            }
        }
    }

    /**
     * Empty input clears the error flag but keeps the old errorText; a non-empty invalid email
     * shows the localized pattern error.
     */
    private fun validateEmail(email: String) {
        when (isEmailValid(email)) {
            true -> {
                binding.editTextEmail.apply {
                    errorText = ""
                    isError = false
                }
            }

            false -> {
                binding.editTextEmail.apply {
                    if (email.isNotEmpty()) {
                        errorText = viewModel.localize.byKey("error_invalid_email_pattern")
                        isError = true
                    } else {
                        isError = false
                    }
                }
            }
        }
    }

    /**
     * Same rules as validateEmail, except that empty input also clears the error text.
     */
    private fun validateMobileNumber(mobile: String) {
        when (isMobileValid(mobile)) {
            true -> {
                binding.editTextMobileNumber.apply {
                    setErrorText("")
                    setError(false)
                }
            }

            false -> {
                binding.editTextMobileNumber.apply {
                    if (mobile.isNotEmpty()) {
                        setErrorText(viewModel.localize.byKey("error_invlid_mobile_number"))
                        setError(true)
                    } else {
                        setErrorText("")
                        setError(false)
                    }
                }
            }
        }
    }

    /**
     * The username field is marked without text, and the password field shows the remaining count.
     * For attempt 3, "%s" in the localized template becomes "3". Each loginType uses a different
     * key; for any other type the error flag is set but the text is left unchanged.
     */
    private fun displayLoginAttemptsError(attempt: Int) {
        displayUsernameEdittextError()
        binding.editTextPassword.apply {
            when (viewModel.loginType) {
                "EMAIL" -> errorText = (
                    viewModel.localize.byKey("login_login_fail_attemp_left")
                        .replace("%s", attempt.toString())
                )

                "MOBILE_NUMBER" -> errorText = (
                    viewModel.localize.byKey("error_incorrect_attemp")
                        .replace("%s", attempt.toString())
                )
            }
            isError = true
        }
    }

    /**
     * Blocks the password field and disables the button; setUnblockEdittext reverses this only
     * while viewModel.isLocked is true.
     */
    private fun displayLoginSubmitExceeded() {
        displayUsernameEdittextError()
        binding.editTextPassword.apply {
            errorText = viewModel.localize.byKey("login_fail_lock_account")
            isError = true
            setBlock()
        }

        binding.buttonContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
    }

    private fun displayFacebookLoginErrorDialog() {
        val alertBottomSheetDialog = AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("register_error_hide_email_fb_title"))
            setDescriptionText(viewModel.localize.byKey("register_error_hide_email_fb_description"))
            setBtnPositiveText(viewModel.localize.byKey("button_ok"))
            // Informational only; the positive button has no action attached.
            setOnClickPositive {
                // Do nothing.
            }
        }
        alertBottomSheetDialog.show(
            childFragmentManager,
            AlertBottomSheetDialog::class.java.simpleName
        )
    }

    /**
     * Success logs in with the device name and biometric token stored in shared preferences.
     * Reaching the limit shows a retry sheet, no enrolled biometrics offers the security settings,
     * and errors are ignored. The settings dialog uses parentFragmentManager, while the other
     * dialogs here use childFragmentManager.
     */
    private fun promptBiometric() {
        viewModel.biometricUtility.promptBiometric(
            this,
            viewModel.localize.byKey("login_finger_dialog_title"),
            viewModel.localize.byKey("login_finger_dialog_description_login"),
            viewModel.localize.byKey("button_cancel"),
            object : BiometricUtility.BiometricListener {
                override fun onAuthenticationError() {

                }

                override fun onAuthenticationLimit() {
                    AlertBottomSheetDialog().apply {
                        setTitleText(viewModel.localize.byKey("login_finger_dialog_title"))
                        setDescriptionText(viewModel.localize.byKey("dialog_finger_fail_try_again"))
                        setBtnPositiveText(viewModel.localize.byKey("button_cancel"))
                        show(this@LoginMainFragment.childFragmentManager, null)
                    }
                }

                override fun onAuthenticationSuccess() {
                    viewModel.loginWithBiometric(
                        viewModel.commonSharedPreference.deviceName,
                        viewModel.commonSharedPreference.biometricToken,
                    )
                }

                override fun onAuthenticationNoEnrolled() {
                    AlertDialog(
                        title = viewModel.localize.byKey("dialog_finger_print_title"),
                        description = viewModel.localize.byKey("dialog_finger_print_description"),
                        textPositive = viewModel.localize.byKey("button_setting"),
                        textNegative = viewModel.localize.byKey("button_cancel"),
                        callBackPositive = {
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        },
                        callBackNegative = {}
                    ).show(parentFragmentManager, AlertDialog::class.java.simpleName)

                }

            }
        )
    }

    /**
     * Acts only when locked: it clears the flag first, unblocks the password field and clears the
     * username error. It runs on each keystroke and tab change.
     */
    private fun setUnblockEdittext() {
        if (viewModel.isLocked) {
            viewModel.isLocked = false

            binding.editTextPassword.setUnblock()

            resetUsernameEdittext()
        }
    }

    /**
     * Clears all three fields no matter which tab is showing, including the hidden one.
     */
    private fun clearEdittext() {
        binding.editTextEmail.clearFocus()
        binding.editTextEmail.clearText()

        binding.editTextMobileNumber.clearFocus()
        binding.editTextMobileNumber.clearText()

        binding.editTextPassword.clearFocus()
        binding.editTextPassword.clearText()
    }

    /**
     * The username field gets the error state with empty text, so only the password field shows a
     * message.
     */
    private fun displayUsernameEdittextError() {
        when (viewModel.loginType) {
            "EMAIL" -> {
                binding.editTextEmail.apply {
                    errorText = ""
                    isError = true
                }
            }

            "MOBILE_NUMBER" -> {
                binding.editTextMobileNumber.apply {
                    setErrorText("")
                    setError(true)
                }
            }
        }
    }

    /**
     * Only called when isSocialRegister is true, so the second argument is false here. Save
     * dismisses the dialog and sends the choices to updateConsent, whose success leads to
     * checkNavigateToHome.
     */
    private fun displayConsentManagerDialog(consentList: List<AppFetchConsentPayload>) {
        val dialog = ConsentManageDialog(
            consentList,
            !viewModel.isSocialRegister
        )
        dialog.onSaveClickListener = {
            dialog.dismiss()

            if (viewModel.isSocialRegister) {
                viewModel.updateConsent(it)
            }
        }
        dialog.show(childFragmentManager, ConsentManageDialog::class.simpleName)
    }

    /**
     * Clears the error on whichever username field matches loginType; the other field is left as
     * is.
     */
    private fun resetUsernameEdittext() {
        when (viewModel.loginType) {
            "EMAIL" -> {
                binding.editTextEmail.apply {
                    errorText = ""
                    isError = false
                }
            }

            "MOBILE_NUMBER" -> {
                binding.editTextMobileNumber.apply {
                    setErrorText("")
                    setError(false)
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending forgot-password result wins. Otherwise the tab and text come from the
        // singleton, and the text is set after select() because switching tabs runs onTabSelected,
        // which clears every field. If both singleton values were set, mobile would win because it
        // runs last.
        when (type) {
            "EMAIL" -> {
                binding.tabLayoutLoginMethod.getTabAt(0)?.let {
                    it.select()
                }
            }

            "MOBILE_NUMBER" -> {
                binding.tabLayoutLoginMethod.getTabAt(1)?.let {
                    it.select()
                }
            }

            else -> {
                singleton.inputEmail?.let {
                    viewModel.onEmailTabSelected()

                    binding.tabLayoutLoginMethod.getTabAt(0)?.let { tab ->
                        tab.select()
                    }
                    binding.editTextEmail.text = it
                }

                singleton.inputMobileNumber?.let {
                    viewModel.onMobileNumberTabSelected()

                    binding.tabLayoutLoginMethod.getTabAt(1)?.let { tab ->
                        tab.select()
                    }
                    binding.editTextMobileNumber.setText(it)
                }
            }
        }
        // Reset here so the next resume falls back to the singleton values.
        type = null
        binding.editTextEmail.removeFocus()
        binding.editTextPassword.removeFocus()
    }

}
