/*
 * Plays a looping splash animation while the view model loads startup data, then gates entry
 * behind version and consent checks before opening home or authentication. The view model's
 * successCallAPi LiveData drives the error and loading views, and the animation end listener reads
 * that same value to decide whether to replay or move on. success() runs its checks in a fixed
 * order: update prompts, then unaccepted consents, then navigation. Each dialog callback re-enters
 * success() with flags set, so checks that already passed are skipped.
 */
package com.elroren.ui.splashscreen

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.elroren.auth.AuthenticationActivity
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.extension.getDateTime
import com.elroren.common.extension.gone
import com.elroren.common.extension.visible
import com.elroren.common.utils.DeviceUtility
import com.elroren.databinding.ActivitySpalshScreenBinding
import com.elroren.home.ui.home.HomeActivity
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.resource.R
import com.elroren.shared.bottomsheet.ForceUpdateDialog
import com.elroren.shared.bottomsheet.consent.ConsentManageDialog
import com.elroren.ui.splashscreen.SplashScreenViewModel.StateUI
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlin.system.exitProcess

@AndroidEntryPoint
class SplashScreenActivity :
    Hilt_SplashScreenActivity() {

    override fun viewBinding() = ActivitySpalshScreenBinding.inflate(layoutInflater)

    override val viewModel: SplashScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceUtility.initHuaweiAnalytics(applicationContext)
    }

    override fun setUpViews() {
        // Draws content edge to edge, with a transparent status bar over the splash.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        // The listener is attached before the first request starts, so an animation that ends
        // after a fast success is still handled.
        initListener()
        viewModel.callApi()
    }

    private fun initListener() = with(binding) {
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Keep replaying the animation until the API call has succeeded
            override fun onAnimationEnd(animation: Animator) {
                // Only this path starts the gate sequence after a load; the OnSuccess branch in
                // handleState just hides the error view, so navigation waits for the current
                // animation cycle to finish.
                if (viewModel.successCallAPi.value == StateUI.OnSuccess) {
                   success(isPassForceUpdate = false, isPassConsent = false)
                } else {
                    lottie.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    override fun observeLiveData() {
        viewModel.successCallAPi.observe(this) {
            handleState(it)
        }

        viewModel.updateConsentSuccess.observe(this) {
            // The emitted value is ignored; both flags are true, so only the navigation step of
            // success() remains.
            success(isPassForceUpdate = true, isPassConsent = true)
        }
    }

    private fun handleState(state: StateUI) {
        when(state) {
            StateUI.OnLoading -> {
                binding.apply {
                    lvError.gone()
                    lottie.visible()
                    lottie.playAnimation()
                    }

            }
            StateUI.OnError -> {
                binding.apply {
                    lvError.visible()
                    lottie.pauseAnimation()
                    lottie.gone()

                    tvErrorTitle.text = "Unable to load data"
                    tvErrorDescription.text = "We can't seem to connect to the server.\nPlease try again."

                    btnRetry.setupButtonText("Retry")
                    // Retry re-runs the request, and the error layout stays until the view model
                    // emits another state.
                    btnRetry.setOnButtonClick {
                        viewModel.callApi()
                    }
                }
            }
            StateUI.OnErrorConsent -> {
                binding.apply {
                    lvError.visible()
                    lottie.pauseAnimation()
                    lottie.gone()

                    tvErrorTitle.text = "Connection Issue"
                    tvErrorDescription.text = "System is unable to fetch the data at the moment. \nPlease try again later."

                    btnRetry.setupButtonText("OK")
                    btnRetry.setOnButtonClick {
                        // Consent fetch errors offer no retry; OK ends the whole process rather
                        // than just this activity.
                        exitProcess(0)
                    }
                }
            }
            StateUI.OnSuccess -> {
                binding.apply {
                    lvError.gone()
                }
            }
        }
    }

    /**
     * Example: success(false, false) with a soft update due shows that sheet and returns. Tapping
     * Later calls success(true, false), which skips versions and checks consents. If none are
     * unaccepted, checkNavigate() runs.
     */
    private fun success(
        isPassForceUpdate: Boolean = false,
        isPassConsent: Boolean = false
    ) {
        if (!isPassForceUpdate &&  checkVersion()) {
            return
        }

        if (!isPassConsent && checkConsent()) {
            return
        }

        checkNavigate()
    }

    /**
     * Returns true when a dialog was shown and the caller must stop. A false first element of the
     * pair forces an update, and a false second element offers a soft one. The soft prompt appears
     * at most once per calendar day, because today's date formatted as "yyyy-MM-dd" is compared
     * with the stored string.
     */
    private fun checkVersion() : Boolean {
        val checkVersion = viewModel.checkAppVersion()
        if(!checkVersion.first) {
            showForceUpdate()
            return true
        } else if (!checkVersion.second) {
            if(viewModel.commonSharedPreference.showDateSoftUpdate != Date().time.getDateTime(
                    "yyyy-MM-dd"
                )) {
                // The day is recorded before the sheet is shown, so dismissing it still counts as
                // today's prompt.
                viewModel.commonSharedPreference.showDateSoftUpdate = Date().time.getDateTime(
                    "yyyy-MM-dd"
                )
                showSoftUpdate()
                return true
            }
        }

        return false
    }

    private fun checkConsent() : Boolean {
        val unAcceptConsent = viewModel.getUnAcceptConsent()
        if(unAcceptConsent.isNotEmpty()) {
            showDialogConsent(unAcceptConsent)
        }
        // True means the consent dialog is now open and the sequence in success() halts until its
        // callbacks resume it.
        return unAcceptConsent.isNotEmpty()
    }

    private fun checkNavigate() {
        // An empty stored access token means no signed-in session, so the user goes to
        // authentication.
        if (viewModel.commonSharedPreference.getAccessToken().isNotEmpty()) {
            navigateToHome()
        } else {
            navigateToAuthentication()
        }
    }

    private fun showSoftUpdate() {
        val dialogFragment = AlertBottomSheetDialog()
        dialogFragment.setTitleText(viewModel.localize.byKey("force_update_title"))
        dialogFragment.setDescriptionText(viewModel.localize.byKey("force_update_description"))
        dialogFragment.setBtnPositiveText(viewModel.localize.byKey("button_update_now"))
        dialogFragment.setBtnNegativeText(viewModel.localize.byKey("button_later"))
        dialogFragment.setDescriptionImage(R.drawable.imv_force_update)
        dialogFragment.setCancelableX(true)
        dialogFragment.setDraggableX(true)
        dialogFragment.setOnClickPositive { showSoftUpdate(); navigateToPlayStore() }
        // Later and closing both mark the version check as passed, so the next step is the consent
        // check.
        dialogFragment.setOnClickNegative { success(isPassForceUpdate = true, isPassConsent = false) }
        dialogFragment.setOnClose { success(isPassForceUpdate = true, isPassConsent = false) }
        dialogFragment.show(supportFragmentManager, AlertBottomSheetDialog::class.java.simpleName)
    }

    private fun showForceUpdate() {
        val dialogFragment = ForceUpdateDialog(viewModel.localize)
        dialogFragment.onPositiveClick = { navigateToPlayStore() }
        // The force update dialog has no way to continue into the app; declining terminates the
        // process.
        dialogFragment.onNegativeClick = { exitProcess(0) }
        dialogFragment.show(supportFragmentManager, ForceUpdateDialog::class.java.simpleName)
    }

    private fun showDialogConsent(data: List<AppFetchConsentPayload>) {
        val dialogFragment = ConsentManageDialog(data, false)
        // Saving hands the choices to the view model. Navigation then waits for the
        // updateConsentSuccess observer rather than happening here.
        dialogFragment.onSaveClickListener = {
            viewModel.updateConsent(it)
        }

        // Closing without saving still proceeds straight to navigation, skipping any further
        // consent check.
        dialogFragment.onClose = {
           success(isPassForceUpdate = true, isPassConsent = true)
        }

        dialogFragment.show(supportFragmentManager, ConsentManageDialog::class.simpleName)
    }

    private fun navigateToPlayStore() {
        val playStoreIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.ELROREN")
        )
        // When no activity handles the market URI, the exception is caught and nothing else
        // happens.
        try {
            startActivity(playStoreIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun navigateToHome() {
        val intent = Intent(this@SplashScreenActivity, HomeActivity::class.java)
        // Extras are checked in order: google.message_id, then _push_msgid, then deeplink. For
        // either push key, action_url is forwarded as "deeplink", or "navigate" is set to true
        // when action_url is absent.
        this@SplashScreenActivity.intent.extras?.apply {
            if (getString("google.message_id", "").isNotEmpty()) {
                getString("action_url")
                    ?.let { intent.putExtra("deeplink", it) }
                    ?: intent.putExtra("navigate", true)
            } else if (getString("_push_msgid", "").isNotEmpty()) {
                getString("action_url")
                    ?.let { intent.putExtra("deeplink", it) }
                    ?: intent.putExtra("navigate", true)
            } else if (getString("deeplink", "").isNotEmpty()) {
                intent.putExtra(
                    "deeplink",
                    this@SplashScreenActivity.intent.extras?.getString("deeplink")
                )
            }
        }
        startActivity(intent)
        // Clears this activity and any below it in the task, so Back does not return to the
        // splash.
        finishAffinity()
    }

    private fun navigateToAuthentication() {
        val intent = Intent(this@SplashScreenActivity, AuthenticationActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }
}
