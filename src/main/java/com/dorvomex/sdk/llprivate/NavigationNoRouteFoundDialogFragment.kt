/*
 * Shows a "no route" notice whose visibility and text follow boolean in-progress flags in the
 * parent fragment's LLViewModel state. onViewCreated binds the views, wires the click handlers and
 * starts the view hidden. initUIObservers then subscribes to four flags. Each observer does its UI
 * step when its flag is true and dispatches the matching Finish action, a start/finish handshake
 * with the view model. Closing does not touch visibility here: it dispatches a hide start action
 * and leaves the hiding to the hide observer.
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

internal class NavigationNoRouteFoundDialogFragment : DialogFragment(), LLUIObserver {

    private lateinit var llNavigationNoRouteFoundDialogContent: View
    private lateinit var llNavigationNoRouteFoundTitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundSubtitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundButton: Button

    /**
     * Scoped to the parent fragment, so this dialog reads and dispatches on the same state as its
     * parent; requireParentFragment throws if the fragment is not nested.
     */
    private val llViewModel: LLViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Closing dispatches these actions instead of dismissing the dialog, so the hide observer
     * below performs the actual hiding.
     */
    private val fragmentCloseActions = listOf<LLAction>(
        LLAction.HideNavigationNoRouteFoundDialogStart
    )

    private fun applyLLUITheme() {

        // Throws if either the state or its theme is null; the theme must be set before the
        // apply-theme flag turns true.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llNavigationNoRouteFoundDialogContent)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationNoRouteFoundTitleTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llNavigationNoRouteFoundSubtitleTextView)
        // The button gets its rounded background and hover colour here, and its text style on the
        // next line.
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llNavigationNoRouteFoundButton)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llNavigationNoRouteFoundButton)

    }

    private fun closeDialogFragment() {
        llViewModel.dispatchMultipleActions(fragmentCloseActions)
    }

    private fun initEventHandlers() {

        llNavigationNoRouteFoundButton.setOnClickListener(LLFaultTolerantClickListener {
            closeDialogFragment()
        })

        // The root view covers the whole dialog area, so a tap outside the content also closes the
        // notice.
        requireView().setOnClickListener {
            // Clicking anywhere in this view closes it.
            closeDialogFragment()
        }

    }

    private fun initIDs() {

        llNavigationNoRouteFoundDialogContent = requireView().findViewById(R.id.llNavigationNoRouteFoundDialogContent)
        llNavigationNoRouteFoundTitleTextView = requireView().findViewById(R.id.llNavigationNoRouteFoundTitleTextView)
        llNavigationNoRouteFoundSubtitleTextView = requireView().findViewById(R.id.llNavigationNoRouteFoundSubtitleTextView)
        llNavigationNoRouteFoundButton = requireView().findViewById(R.id.llNavigationNoRouteFoundButton)

    }

    /**
     * Must run only after the view exists, because it uses viewLifecycleOwner and requireView.
     */
    override fun initUIObservers() {

        llViewModel.llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver<Boolean> { applyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress ->
                    if (applyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress) {
                        applyLLUITheme()
                        // Reports that theming is done so the view model can finish this step.
                        llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish)
                    }
                }
            )

        llViewModel.llState.value!!.isShowNavigationNoRouteFoundDialogInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver<Boolean> { showNavigationNoRouteFoundDialogInProgress ->
                    if (showNavigationNoRouteFoundDialogInProgress) {
                        // The same layout serves two causes, and only the subtitle differs. Each
                        // show observer sets the text before making the view visible.
                        llNavigationNoRouteFoundSubtitleTextView.text = getString(R.string.ll_no_path_found_subtitle)
                        requireView().visibility = View.VISIBLE
                        llViewModel.dispatchAction(LLAction.ShowNavigationNoRouteFoundDialogFinish)
                    }
                }
            )

        llViewModel.llState.value!!.isShowNavigationNoRouteSameOriginAndDestinationInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver<Boolean> { isShowNavigationNoRouteSameOriginAndDestinationInProgress ->
                    if (isShowNavigationNoRouteSameOriginAndDestinationInProgress) {
                        // Same steps as the no-route case, but with the
                        // same-origin-and-destination subtitle and its own Finish action.
                        llNavigationNoRouteFoundSubtitleTextView.text = getString(R.string.ll_no_path_same_origin_destination_subtitle)
                        requireView().visibility = View.VISIBLE
                        llViewModel.dispatchAction(LLAction.ShowNavigationNoRouteSameOriginAndDestinationDialogFinish)
                    }
                }
            )

        llViewModel.llState.value!!.isHideNavigationNoRouteFoundDialogInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver<Boolean> { hideNavigationNoRouteFoundDialogInProgress ->
                    if (hideNavigationNoRouteFoundDialogInProgress) {
                        // GONE rather than INVISIBLE, so the hidden dialog takes no layout space.
                        requireView().visibility = View.GONE
                        llViewModel.dispatchAction(LLAction.HideNavigationNoRouteFoundDialogFinish)
                    }
                }
            )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ll_navigation_no_route_found_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initDialogProperties(dialog)
            // The views must be bound before initEventHandlers attaches listeners to them.
            initIDs()
            initEventHandlers()
            // Starts hidden; it only appears when a show flag turns true.
            requireView().visibility = View.GONE
        }
    }

}
