/*
 * Shows a full-screen bottom sheet listing airport sites and reports the one the user taps.
 * onCreateView inflates the layout and builds the binding, throwing if any required lookup comes
 * back null. onStart, which runs after it, sizes the window, builds a fresh adapter from
 * airportSiteList and airportSitePayload, and wires selection. Callers must set both fields before
 * the sheet starts, since they are read only in onStart.
 */
package com.elroren.core_ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.AirportSiteAdapter
import com.elroren.model.payload.AirportSitePayload
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import D3.b_2
import databinding.SelectAirportSiteBinding
import design.DrawableResources
import m2.a_2
import res.IdResources
import res.LayoutIds

class SelectAirportSiteBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectAirportSiteBinding
    /**
     * Passed to the adapter as its payload in onStart; null is passed through as is.
     */
    var airportSitePayload: AirportSitePayload? = null
    var airportSiteList: List<AirportSitePayload> = listOf()
    lateinit var airportSiteAdapter: AirportSiteAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_select_airportsite, container, false)
        // Holds the id of the view being looked up, for the error message.
        var missingId = IdResources.change_language_title
        val changeLanguageTitle = b_2.a(missingId, view) as TextView?
        if (changeLanguageTitle != null) {
            // missingId is advanced before each lookup, so if one comes back null the message at
            // the end names that id; for example, a null recyclerView reports recyclerView.
            missingId = IdResources.recyclerView
            val recyclerView = b_2.a(missingId, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = IdResources.select_top
                if (b_2.a(missingId, view) as ImageView? != null) {
                    // The cast assumes the layout root is a ConstraintLayout; any other root
                    // throws ClassCastException.
                    val layout = view as ConstraintLayout
                    binding = SelectAirportSiteBinding(layout, changeLanguageTitle, recyclerView)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Stretches the sheet window to fill the screen in both directions; this is skipped
        // silently when there is no dialog or window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        dialog?.window?.setBackgroundDrawable(
            a_2.getDrawable(
                requireContext(),
                DrawableResources.bg_transparent,
            ),
        )

        binding.changeLanguageTitle.text = null
        airportSiteAdapter = AirportSiteAdapter()
        airportSiteAdapter.items = mutableListOf()
        // The sites the caller set in airportSiteList; none set shows an empty list.
        airportSiteAdapter.items = airportSiteList.toMutableList()
        airportSiteAdapter.notifyDataSetChanged()
        airportSiteAdapter.payload = airportSitePayload
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = airportSiteAdapter
        // Tapping a site sends it under KeepConstant.PAYLOAD with the SELECT_AIRPORT_SITE command,
        // then closes the sheet, so one tap yields one result.
        airportSiteAdapter.onSelect = {
            runCommand(
                KeepConstant.SELECT_AIRPORT_SITE,
                Bundle().apply { putParcelable(KeepConstant.PAYLOAD, it) },
            )
            dismiss()
        }
    }

}
