/*
 * Runs the first registration screen, where the user enters an email or signs up with Facebook or
 * Google One Tap. Taps on the screen call methods on the view model, and its LiveData results come
 * back through observeLiveData, which opens dialogs or navigates. For email sign-up the chain is:
 * the Continue tap starts an exists check, a new email leads to fetching the consents, saving the
 * consent dialog sends the OTP, and the OTP screen opens. oneTapClient is set in initLoginGoogle
 * and read by resultLauncher. The activity-scoped sharedViewModel decides how openHomePage leaves
 * the auth flow.
 */
package com.elroren.auth.register.main

import android.app.Activity
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elroren.auth.AuthenticationViewModel
import com.elroren.auth.databinding.FragmentRegisterBinding
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.button.CommonButtonView
import com.elroren.common.extension.isEmailValid
import com.elroren.common.utils.DeviceUtility
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.model.request.ConsentApproveRequest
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RegisterMainFragment :
    Hilt_RegisterMainFragment() {

    /**
     * Holds the typed email so the login screen can read it; openLoginPage writes inputEmail just
     * before it navigates.
     */
    @Inject
    lateinit var singleton: SawasdeeSingleton

    override fun viewBinding(): FragmentRegisterBinding =
        FragmentRegisterBinding.inflate(layoutInflater)

    override val viewModel: RegisterMainViewModel by viewModels()
    /**
     * Scoped to the activity, so its isRequest flag is shared with every other fragment of that
     * activity.
     */
    private val sharedViewModel: AuthenticationViewModel by activityViewModels()

    /**
     * Assigned in initLoginGoogle. resultLauncher only fires after a tap on the Google icon set up
     * there, so the field is set before it is read.
     */
    private lateinit var oneTapClient: SignInClient
    /**
     * Registered as a property initializer, so the launcher exists when the fragment is
     * constructed, which meets the Activity Result API rule that registration must happen before
     * the fragment is started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            try {
                // Throws ApiException when the result holds no credential, for example when the
                // user dismisses the One Tap sheet, and the catch below handles that case.
                val credential = oneTapClient.getSignInCredentialFromIntent(activityResult.data)
                // If the credential has no ID token, nothing is forwarded and no error is
                // reported.
                credential.googleIdToken?.let {
                    viewModel.onLoginGoogleSuccess(it, credential.id, credential.id)
                }
            } catch (e: ApiException) {
                viewModel.onLoginGoogleError(e)
            }
        }

    override fun setUpViews() {
        // Clears the social-login flag every time the view is set up.
        viewModel.commonSharedPreference.isFromLoginSocial = false
        initLocalize()
        initToolBar()
        initCreatingAccount()
        initEditTextEmail()
        initLogin()
        initFacebookLogin()
        initLoginGoogle()
        initButtonContinue()
        // Logged on every call to setUpViews, not only the first.
        with(AnalyticManager) {
            logEvent(AnalyticEvent.RegisterView.toModel()).execute(requireContext())
        }
    }

    override fun observeLiveData() {
        // A true value clears the error; a false value shows the localized invalid-email text
        // under the field.
        viewModel.emailFormatLiveData.observe(viewLifecycleOwner, {
            binding.etEmail.apply {
                errorText = viewModel.localize.byKey("regis_invalid_email")
                isError = !it
            }
        })

        // An existing email gets a prompt to log in, with the typed email carried over. A new
        // email fetches the consents, and the result arrives in consentListLiveData below.
        viewModel.checkEmailExistLiveData.observe(viewLifecycleOwner, { isExist ->
            if (isExist) {
                AlertBottomSheetDialog().apply {
                    setTitleText(viewModel.localize.byKey("regist_email_already_title"))
                    setDescriptionText(viewModel.localize.byKey("regist_email_already_description"))
                    setBtnPositiveText(viewModel.localize.byKey("button_goto_login"))
                    setBtnNegativeText(viewModel.localize.byKey("button_later"))
                    setOnClickPositive {
                        openLoginPage()
                    }
                    show(
                        this@RegisterMainFragment.childFragmentManager,
                        AlertBottomSheetDialog::class.java.simpleName
                    )
                }
            } else {
                viewModel.callFetchConsent()
            }
        })

        viewModel.consentListLiveData.observe(viewLifecycleOwner, {
            // During social registration the dialog cannot be closed, so the user must save. That
            // same save then updates the consents instead of sending an OTP.
            ConsentManageDialog(data = it, isClosable = !viewModel.isSocialRegister).apply {
                // Inside this listener, it refers to the listener's own argument, the saved
                // consent selection, and not to the list the observer received.
                onSaveClickListener = {
                    dismiss()
                    if(viewModel.isSocialRegister){
                        viewModel.updateConsent(it)
                    }else{
                        // Reads the email field's text at the moment Save is pressed.
                        viewModel.registerSendOTP(
                            email = this@RegisterMainFragment.binding.etEmail.text,
                            registerConsentApprove = ConsentApproveRequest(it),
                            deviceName = viewModel.commonSharedPreference.deviceName
                        )
                    }
                }
                show(this@RegisterMainFragment.childFragmentManager, ConsentManageDialog::class.simpleName)
            }
        })

        // Only the social path reaches this, after updateConsent succeeds, and the view model then
        // picks the next screen.
        viewModel.updateConsentSuccess.observe(viewLifecycleOwner, {
            viewModel.checkNavigateToHome()
        })

        viewModel.navigateToHomeLiveData.observe(viewLifecycleOwner, {
            openHomePage()
        })

        viewModel.navigateToEnableBioLiveData.observe(viewLifecycleOwner, {
            openEnableBiometricPage()
        })

        viewModel.displayCheckAnotherDeviceBottomSheetLiveData.observe(viewLifecycleOwner, {
            displayCheckAnotherDeviceBottomSheet()
        })

        viewModel.displayErrorAccessEmailLiveData.observe(viewLifecycleOwner, {
            displayFacebookLoginErrorDialog()
        })

        viewModel.otpResentMaximumLiveData.observe(viewLifecycleOwner, {
            AlertBottomSheetDialog().apply {
                setDescriptionText(viewModel.localize.byKey("otp_lock_account"))
                setBtnPositiveText(viewModel.localize.byKey("button_ok"))
                show(this@RegisterMainFragment.childFragmentManager, AlertBottomSheetDialog::class.java.simpleName)
            }
        })

        // The emitted value becomes the argument of the OTP verification screen.
        viewModel.navigateOTPLiveData.observe(viewLifecycleOwner, {
            findNavController().navigate(
                RegisterMainFragmentDirections.actionRegisterMainFragmentToVerifyOtpFragment(it)
            )
        })


    }

    private fun initLocalize() {
        binding.apply {
            tvGuestLoginTitle.text = viewModel.localize.byKey("regis_create_account_title")
            tvGuestLoginDescription.text =
                viewModel.localize.byKey("regis_create_account_description")
            etEmail.hint = viewModel.localize.byKey("email")
            btnContinue.setupButtonText(viewModel.localize.byKey("button_continue"))
            tvAlreadyAccount.text = viewModel.localize.byKey("already_account")
            tvLogin.text = viewModel.localize.byKey("button_login")
            tvOtherLogin.text = viewModel.localize.byKey("or")
            tvCreatingAccount.text = viewModel.localize.byKey("regis_why_create_account")
        }
    }

    private fun initToolBar() {
        binding.viewTopToolBar.apply {
            imageViewEnd.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_close
                )
            )
            // Sends the close icon through the back dispatcher, so any registered back callbacks
            // run before the screen is popped.
            btnIconEnd.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }

    private fun initEditTextEmail() {
        binding.apply {
            etEmail.apply {
                // Runs on each text change. Empty text disables Continue but leaves any earlier
                // error showing. Invalid text shows the error and disables Continue. Valid text
                // clears the error and enables Continue.
                addTextChangeListener {
                    if (it.isNotEmpty()) {
                        if (isEmailValid(it)) {
                            etEmail.isError = false
                            btnContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
                        } else {
                            etEmail.errorText = (
                                viewModel.localize.byKey(
                                    "regis_invalid_email"
                                )
                            )
                            etEmail.isError = true
                            btnContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                        }
                    } else {
                        btnContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                    }
                }
            }
        }
    }

    private fun initCreatingAccount() {
        binding.constraintLayoutCreatingAccount.setOnClickListener {
            findNavController().navigate(RegisterMainFragmentDirections.actionRegisterMainFragmentToCreatingAccountFragment())
        }
    }

    private fun initButtonContinue() {
        binding.btnContinue.setOnButtonClick {
            // Sends the field's current text. Continue is only enabled after the text passed
            // isEmailValid.
            viewModel.callCheckEmailExist(binding.etEmail.text)
        }
    }


    private fun initLogin() {
        binding.tvLogin.setOnClickListener {
            openLoginPage()
        }
    }

    private fun initFacebookLogin() {
        // This manager is passed to logInWithReadPermissions below, which sends the login result
        // to the callback registered here.
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    viewModel.onLoginFacebookSuccess(result.accessToken)
                }

                // A cancelled Facebook login does nothing and shows no message.
                override fun onCancel() {}
                override fun onError(error: FacebookException) {
                    viewModel.onLoginFacebookError(error)
                }
            })
        binding.imvFacebookLogin.setOnClickListener {
            LoginManager.getInstance()
                .logInWithReadPermissions(this, callbackManager, listOf("email"))
        }
    }

    private fun initLoginGoogle() {
        // Must be created before the click listener below can call beginSignIn.
        oneTapClient = Identity.getSignInClient(requireContext())
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(
                        requireContext().resources.getString(R.string.google_web_client_id)
                    )
                    .setFilterByAuthorizedAccounts(false).build()
            ).build()
        binding.imvGoogleLogin.apply {
            // Hidden when Google Play services are unavailable, so the One Tap flow cannot be
            // started on such devices.
            isVisible = DeviceUtility.isGooglePlayServicesAvailable(requireContext())
        }
        binding.imvGoogleLogin.setOnClickListener {
            // beginSignIn returns a pending intent, which resultLauncher starts. A failure here,
            // such as no usable account, goes to the same error handler as a failed credential.
            oneTapClient.beginSignIn(signInRequest).addOnSuccessListener { result ->
                resultLauncher.launch(
                    IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                )
            }.addOnFailureListener { e ->
                e.printStackTrace()
                viewModel.onLoginGoogleError(e)
            }
        }
    }

    private fun openLoginPage() {
        // Copies the typed email, which may be empty, for the login screen before navigating.
        singleton.inputEmail = binding.etEmail.text
        findNavController().navigate(RegisterMainFragmentDirections.actionRegisterMainFragmentToLoginMainFragment())
    }

    private fun openHomePage() {
        // Comparing with true treats a null value as false. True means the activity was started
        // for a result, so it returns RESULT_OK with its own intent and closes. Otherwise the home
        // activity is found by class name at runtime, and Class.forName throws if that class is
        // absent.
        if (sharedViewModel.isRequest.get() == true) {
            requireActivity().apply {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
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
        findNavController().navigate(RegisterMainFragmentDirections.actionRegisterMainFragmentToFingerPrintFragment())
    }

    private fun displayCheckAnotherDeviceBottomSheet() {
        AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("account_currently_logged_title"))
            setDescriptionText(viewModel.localize.byKey("account_currently_logged_description"))
            setBtnPositiveText(viewModel.localize.byKey("button_login_this_device"))
            setBtnNegativeText(viewModel.localize.byKey("button_later"))
            // Later revokes the current user, while the positive button revokes the session on the
            // other device.
            setOnClickNegative {
                viewModel.revokeCurrentUser()
            }
            setOnClickPositive {
                viewModel.revokeAnotherDevice()

            }
            show(
                this@RegisterMainFragment.childFragmentManager,
                AlertBottomSheetDialog::class.java.simpleName
            )
        }
    }

    private fun displayFacebookLoginErrorDialog() {
        AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("register_error_hide_email_fb_title"))
            setDescriptionText(viewModel.localize.byKey("register_error_hide_email_fb_description"))
            setBtnPositiveText(viewModel.localize.byKey("button_ok"))
            // OK has no action and only acknowledges the message.
            setOnClickPositive {
                // do nothing
            }
            show(
                this@RegisterMainFragment.childFragmentManager,
                AlertBottomSheetDialog::class.java.simpleName
            )
        }
    }
}
