/*
 * Shows the consents passed in as a list the user can toggle, and hands the resulting approvals to
 * onSaveListener when save is pressed. createBinding builds the binding and throws on a missing
 * view. setupViews then pads the buttons clear of the system bars, fills the adapter and wires its
 * callbacks. Every consent starts approved, each change is forwarded to consentPresenter, and
 * declining the terms-and-conditions consent raises a warning dialog. consentPresenter,
 * onSaveListener and localize are lateinit and must be set before setupViews runs.
 */
package com.elroren.core_ui.bottomsheet.consent

import D3.b_2
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.core_ui.button.CommonButtonView
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.request.ConsentApprove
import common.ConsentPresenter
import com.elroren.core_ui.localization.LocalizedStringProvider
import consent.ConsentAdapter
import databinding.ConsentManageBinding
import design.DimenResources
import design.DrawableResources
import extensions.hide
import extensions.show
import res.IdResources
import res.LayoutIds

class ConsentManageDialog(
    val consents: List<AppFetchConsentPayload> = listOf(),
    val backDisabled: Boolean = false,
) : Hilt_ConsentManageDialog() {
    lateinit var consentPresenter: ConsentPresenter
    /**
     * Receives the adapter's approvals list on save; if it was never assigned, the save tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSaveListener: (List<ConsentApprove>) -> Unit
    lateinit var localize: LocalizedStringProvider
    val adapter by lazy {
        ConsentAdapter(
            mutableListOf(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun createBinding(): ConsentManageBinding {
        val view = layoutInflater.inflate(LayoutIds.bottom_sheet_consent_management, null, false)
        // Holds the id of the view being looked up, for the error message.
        var missingId = IdResources.btnBack
        val btnBack = b_2.a(missingId, view) as AppCompatImageView?
        if (btnBack != null) {
            missingId = IdResources.btnSave
            val btnSave = b_2.a(missingId, view) as CommonButtonView?
            if (btnSave != null) {
                missingId = IdResources.rvConsent
                val rvConsent = b_2.a(missingId, view) as RecyclerView?
                if (rvConsent != null) {
                    return ConsentManageBinding(view as ConstraintLayout, btnBack, btnSave, rvConsent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {

        // Starts non-cancelable; the back-button branches below may turn cancelling back on.
        isCancelable = false

        val params = binding.btnSave.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is the system navigation bar height for the current orientation plus
        // 16sdp. A system dimen that is not found counts as 0, leaving just the 16sdp. For
        // example, a 126 px bar plus 16sdp resolving to 42 px gives a 168 px margin.
        val navBarHeight = (
            resources.getIdentifier(
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    "navigation_bar_height"
                } else {
                    "navigation_bar_height_landscape"
                },
                "dimen",
                "android",
            ).takeIf { it > 0 }?.let { resources.getDimensionPixelSize(it) } ?: 0
            ) + resources.getDimensionPixelSize(
            DimenResources.scalable_16sdp,
        )
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, navBarHeight)


        val params2 = binding.btnBack.layoutParams as ViewGroup.MarginLayoutParams
        // The back button's top margin likewise adds the system status bar height, read from
        // system resources, to 16sdp; a missing dimen counts as 0.
        val statusBarHeight = (
            Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
                .takeIf { it > 0 }?.let { Resources.getSystem().getDimensionPixelSize(it) } ?: 0
            ) + resources.getDimensionPixelSize(
            DimenResources.scalable_16sdp,
        )
        params2.setMargins(params2.leftMargin, statusBarHeight, params2.rightMargin, params2.bottomMargin)

        // More than one consent labels the button with button_accept_all; one or none uses
        // button_accept.
        if (consents.size > 1) {
            binding.btnSave.setupButtonText(localize.get("button_accept_all"))
        } else {
            binding.btnSave.setupButtonText(localize.get("button_accept"))
        }

        // With backDisabled false, a terms-and-conditions consent in the list hides back and keeps
        // the sheet non-cancelable, so the user cannot leave without saving; without one, back is
        // shown and cancelling is allowed.
        if (backDisabled.not()) {
            consents.find { it.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type }
                ?.let {
                    binding.btnBack.hide()
                    isCancelable = false
                } ?: run {
                binding.btnBack.show()
                isCancelable = true
            }
        } else {
            binding.btnBack.show()
            isCancelable = true
        }
        binding.rvConsent.layoutManager = LinearLayoutManager(requireContext())
        binding.rvConsent.adapter = adapter

        // Every consent is pre-approved with consentStatus true, so saving without toggling
        // anything approves all of them.
        adapter.approvals.addAll(consents.map {
            ConsentApprove(
                consentType = it.consentType,
                consentVersion = it.consentVersion,
                consentStatus = true,
            )
        })

        // Items are loaded in consents order, which the index in onConsentApprove relies on to
        // find the matching consent.
        adapter.items.clear()
        adapter.items.addAll(consents)
        adapter.notifyDataSetChanged()

        binding.btnSave.setOnButtonClick {
            onSaveListener.invoke(adapter.approvals)
            // Dismissing with state loss allowed keeps the click from throwing if the fragment
            // state has already been saved.
            dismissAllowingStateLoss()
        }

        binding.btnBack.setOnClickListener { dismiss() }

        // Only declining the terms-and-conditions consent shows the warning; other declines and
        // any approval do nothing here.
        adapter.onConsentApprove = { index, isApproved ->
            if (!isApproved) {
                if (consents[index].consentType == ConsentTypeEnum.TERM_AND_CONDITION.type) {
                    MessageDialog().apply {
                        setTitle(localize.get("alert"))
                        setupDrawableResId(DrawableResources.logout_warning)
                        setInfoMessage(localize.get("consent_decline_alert"))
                        setDoneButtonText(localize.get("yes"))
                        setCloseButtonText(localize.get("no_notOkayText"))
                        doneClickListener = {
                            dismiss()
                        }

                    }.show(childFragmentManager, "message_dialog")
                }
            }
        }

        // Each change reported by the adapter goes straight to consentPresenter.
        adapter.onConsentChanged = {
            consentPresenter.updateConsent(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
