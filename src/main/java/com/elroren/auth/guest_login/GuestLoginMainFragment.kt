/*
 * Runs the guest sign-in screen: the visitor picks a nickname and accepts terms whose linked
 * phrases open web pages, and once the guest account exists the app moves to the home activity.
 * setUpViews logs an analytics view event, then sets up the localized texts, toolbar, nickname
 * input, terms text and continue button. The continue button checks the nickname through the view
 * model before asking it to create the guest user with the stored device name. observeLiveData
 * waits for the view model's success signal before leaving for home.
 */
package com.elroren.auth.guest_login

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elroren.auth.databinding.FragmentGuestLoginBinding
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.base.BaseFragment
import com.elroren.common.button.CommonButtonView
import com.elroren.common.textview.span
import com.elroren.resource.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuestLoginMainFragment :
    Hilt_GuestLoginMainFragment() {

    /**
     * Scoped to this fragment; localize, remoteConfig, commonSharedPreference and webViewManager
     * are all reached through it.
     */
    override val viewModel: GuestLoginMainViewModel by viewModels()

    override fun viewBinding(): FragmentGuestLoginBinding {
        return FragmentGuestLoginBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * initInputName puts this value in the nickname field after its change listener is
         * attached.
         */
        private const val USER_NAME_DEFAULT = "Traveler"
    }

    override fun setUpViews() {
        with(AnalyticManager) {
            logEvent(AnalyticEvent.UseByGuestView.toModel()).execute(requireContext())
        }
        // Init View
        initLocalize()
        initToolbar()
        initInputName()
        initTermAndConditions()
        // The click handler reads the nickname field that initInputName has already filled.
        initButtonLogin()
    }

    private fun initToolbar() {
        binding.viewTopToolBar.apply {
            imageViewStart.setImageResource(R.drawable.ic_arrow_back_n1)
            btnIconStart.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    override fun observeLiveData() {
        // Any emission opens the home page, and the emitted value is ignored.
        viewModel.createGuestUserSuccessLiveData.observe(viewLifecycleOwner) {
            openHomePage()
        }
    }

    private fun initLocalize() {
        binding.apply {
            tvGuestLoginTitle.text = viewModel.localize.byKey("guest_title")
            tvGuestLoginDescription.text = viewModel.localize.byKey("guest_description")
            edtNickName.hint = viewModel.localize.byKey("guest_set_nickname")
            btnContinue.setupButtonText(viewModel.localize.byKey("button_accept"))
        }
    }

    private fun initInputName() {
        binding.apply {
            // The continue button is enabled, and the clear button shown, only while the field has
            // text; clearing the field disables the button.
            edtNickName.addTextChangeListener {
                if (it.isNotEmpty()) {
                    btnContinue.setupButtonState(CommonButtonView.ButtonState.ENABLE)
                } else {
                    btnContinue.setupButtonState(CommonButtonView.ButtonState.DISABLE)
                }
                edtNickName.setClearTextButton(it.isNotEmpty())
            }
            edtNickName.text = USER_NAME_DEFAULT
        }
    }

    private fun initTermAndConditions() {
        // The localized template holds placeholder keys. Each consent entry's key is replaced by
        // the localized text of its text key, so a placeholder such as "{terms}" becomes "Terms of
        // Use"; a null key or text falls back to an empty string.
        var termsConditionStr = viewModel.localize.byKey("register_term_of_use")
        val consentVariableKeys = viewModel.remoteConfig.getConsentVariable()
        consentVariableKeys?.let {
            for (key in it) {
                termsConditionStr = termsConditionStr.replace(
                    key.key ?: "",
                    viewModel.localize.byKey(key.text ?: "")
                )
            }
        }
        binding.apply {
            tvTermAndCondition.text = termsConditionStr
            // After the final text is set, each consent phrase is styled as an underlined,
            // info-colored link that opens its page.
            consentVariableKeys?.forEach { model ->
                val text = viewModel.localize.byKey(model.text ?: "")
                tvTermAndCondition.span(text, {
                    onClick {
                        openWebView(text, String.format(model.url ?: "", viewModel.commonSharedPreference.language))
                    }
                    foreground(ContextCompat.getColor(requireContext(), R.color.statusInfo))
                    underline()
                })
            }
        }
    }

    private fun initButtonLogin() {
        binding.btnContinue.setOnButtonClick {
            binding.edtNickName.clearFocus()
            // An invalid name stops here, and validateInputName has already shown the error on the
            // field.
            if (validateInputName()) {
                val userName = binding.edtNickName.text
                viewModel.callCreateGuestUser(
                    userName,
                    viewModel.commonSharedPreference.deviceName
                )
            }
        }
    }

    /**
     * Returns the view model's format check and keeps the field's error text and flag in step with
     * it, so an earlier error is cleared once the name passes.
     */
    private fun validateInputName(): Boolean {
        val isFormatted = viewModel.isGuestNameFormat(binding.edtNickName.text)
        if (isFormatted) {
            binding.edtNickName.apply {
                errorText = ""
                isError = false
            }
        } else {
            binding.edtNickName.apply {
                errorText = viewModel.localize.byKey("incorrect_format_error")
                isError = true
            }
        }
        return isFormatted
    }

    private fun openHomePage() {
        // The class is loaded by name at runtime; Class.forName throws ClassNotFoundException if
        // it is absent.
        val intent = Intent(requireContext(), Class.forName("com.elroren.home.ui.home.HomeActivity"))
        startActivity(intent)
        finishAffinity()
    }

    private fun openWebView(title: String?, url: String?) {
        // A null title or url is turned into an empty string before the web view manager gets it.
        viewModel.webViewManager.openWebView(requireContext(), title ?: "", url ?: "")
    }
}
