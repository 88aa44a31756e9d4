/*
 * Shows an "about" dialog with version and install details. Its visibility and styling follow
 * flags in a view model shared with the parent fragment. onViewCreated binds the views and the OK
 * handler, then hides the root view. Once initUIObservers has registered the observers, the show,
 * hide and theme flags each trigger their work here, and each handler then dispatches the matching
 * Finish action. The OK button does not hide the view itself. It dispatches HideAboutDialogStart,
 * so hiding goes through the same observer path as any other hide request.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.ApplyLLUIThemeToAboutDialogFragmentFinish
import com.dorvomex.sdk.llprivate.LLAction.HideAboutDialogFinish
import com.dorvomex.sdk.llprivate.LLAction.HideAboutDialogStart
import com.dorvomex.sdk.llprivate.LLAction.ShowAboutDialogFinish

class AboutDialogFragment: DialogFragment(), LLUIObserver {

    // Shares the view model owned by the parent fragment
    private val llViewModel by viewModels<LLViewModel>({requireParentFragment()})

    private lateinit var llAboutDialogFragmentContainerLayout: View
    private lateinit var llAboutTitleTextView: TextView
    private lateinit var llAboutLocalVersionNumberTextView: TextView
    private lateinit var llAboutServerVersionNumberTextView: TextView
    private lateinit var llAboutFormatVersionNumberTextView: TextView
    private lateinit var llAboutLocusMapsAndroidSDKVersionTextView: TextView
    private lateinit var llAboutInstallIDTextView: TextView
    private lateinit var llAboutOkButton: Button

    private fun applyLLUITheme() {

        // The !! throws NullPointerException if no theme is in state yet, so this must only run
        // after a theme has been stored.
        val llUITheme = LLStateAccessor.state(llViewModel).llUITheme!!

        // The container gets a background colour filter and the title uses h1 styling. The info
        // lines use h3, and the button gets rounded normal and hover colours plus h2Medium text.
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llAboutDialogFragmentContainerLayout)

        applyLLUIThemeToTextView(llUITheme.h1Regular, llUITheme.globalPrimaryText, llAboutTitleTextView)

        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutLocalVersionNumberTextView)

        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutServerVersionNumberTextView)

        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutFormatVersionNumberTextView)

        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutLocusMapsAndroidSDKVersionTextView)

        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutInstallIDTextView)

        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llAboutOkButton)

        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llAboutOkButton)
    }

    private fun initEventHandlers() {
        // The click only requests the hide. The isHideAboutDialogInProgress observer does the
        // actual hiding.
        llAboutOkButton.setOnClickListener(LLFaultTolerantClickListener { it ->
            llViewModel.dispatchAction(HideAboutDialogStart)
        })
    }

    /**
     * requireView throws IllegalStateException before the view exists, so this runs in
     * onViewCreated. Every lateinit view field is set only here, so any method that reads them
     * must run after this.
     */
    private fun initIDs() {
        llAboutDialogFragmentContainerLayout = requireView().findViewById(R.id.llAboutDialogFragmentContainerLayout)
        llAboutTitleTextView = requireView().findViewById(R.id.llAboutTitleTextView)
        llAboutLocalVersionNumberTextView = requireView().findViewById(R.id.llAboutLocalVersionNumberTextView)
        llAboutServerVersionNumberTextView = requireView().findViewById(R.id.llAboutServerVersionNumberTextView)
        llAboutFormatVersionNumberTextView = requireView().findViewById(R.id.llAboutFormatVersionNumberTextView)
        llAboutLocusMapsAndroidSDKVersionTextView = requireView().findViewById(R.id.llAboutLocusMapsAndroidSDKVersionTextView)
        llAboutInstallIDTextView = requireView().findViewById(R.id.llAboutInstallIDTextView)
        llAboutOkButton = requireView().findViewById(R.id.llAboutOkButton)
    }

    private fun populate() {
        val application = llConfig().requireApplicationContext()

        val resources = application.resources

        // Each line is a formatted string resource filled with values read from the shared state.
        // The venue!! throws if no venue is loaded when the dialog is shown.
        llAboutLocalVersionNumberTextView.text =
            resources.getString(
                R.string.ll_about_local_version_number,
                LLStateAccessor.state(llViewModel).venue!!.assetVersion
            )

        llAboutServerVersionNumberTextView.text =
            resources.getString(
                R.string.ll_about_server_version_number,
                LLStateAccessor.state(llViewModel).assetVersionToDownload
            )

        llAboutFormatVersionNumberTextView.text =
            resources.getString(
                R.string.ll_about_format_version_number,
                "v5"
            )

        // This resource takes two arguments, the SDK version name followed by its version code.
        llAboutLocusMapsAndroidSDKVersionTextView.text =
            resources.getString(
                R.string.ll_about_locusmaps_android_sdk_version_number,
                getLocusMapsAndroidSDKVersionName(),
                getLocusMapsAndroidSDKVersionCode()
            )

        llAboutInstallIDTextView.text =
            resources.getString(
                R.string.ll_about_install_id,
                getInstallID()
            )
    }

    override fun initUIObservers() {

        // All three observers act only on true and ignore false. They use viewLifecycleOwner,
        // which exists only while the fragment has a view, so registration needs a created view.
        LLStateAccessor.state(llViewModel).isShowAboutDialogInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isShowAboutInProgress ->
                if (isShowAboutInProgress) {
                    // The text is filled before the view becomes visible, so stale values are
                    // never displayed.
                    populate()
                    requireView().visibility = View.VISIBLE
                    // The Finish action is dispatched only after the view is shown, so that action
                    // follows the completed work.
                    llViewModel.dispatchAction(ShowAboutDialogFinish)
                }
            }
        )

        LLStateAccessor.state(llViewModel).isHideAboutDialogInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHideAboutInProgress ->
                if (isHideAboutInProgress) {
                    requireView().visibility = View.GONE
                    llViewModel.dispatchAction(HideAboutDialogFinish)
                }
            }
        )

        LLStateAccessor.state(llViewModel).isApplyLLUIThemeToAboutDialogFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isApplyLLUIThemeToAboutDialogFragmentInProgress ->
                if (isApplyLLUIThemeToAboutDialogFragmentInProgress) {
                    applyLLUITheme()
                    llViewModel.dispatchAction(ApplyLLUIThemeToAboutDialogFragmentFinish)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        return inflater.inflate(R.layout.ll_about_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            initDialogProperties(dialog)

            // This must precede initEventHandlers, which reads llAboutOkButton. Swapping them
            // would throw UninitializedPropertyAccessException.
            initIDs()

            initEventHandlers()

            // The dialog starts hidden. Only the show observer sets it to VISIBLE.
            requireView().visibility = View.GONE
        }
    }
}
