/*
 * Shows a full-height bottom sheet that lists airport sites under a caller-given label and reports
 * the one tapped. Callers chain setupSelectedAirportSite and setupSelectedItem before showing it.
 * onStart then sizes the window, builds the adapter from the list and current selection, and hooks
 * its selectedAction. A tap stores the item, calls the callback and dismisses; a sheet re-created
 * by the system is dismissed, since constructor values are not restored.
 */
package com.elroren.shared.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.model.payload.AirportSitePayload
import com.elroren.resource.R
import com.elroren.shared.adapter.AirportSiteAdapter
import com.elroren.shared.databinding.DialogSelectAirportsiteBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The defaults give the no-argument constructor the framework calls when it re-creates the
 * fragment.
 */
class SelectAirportSiteBottomSheet(
    private var bottomSheetLabel: String = "",
    private var airportList: List<AirportSitePayload> = ArrayList()
) : BottomSheetDialogFragment() {

    //region initialization
    private lateinit var airportSiteAdapter: AirportSiteAdapter
    private lateinit var binding: DialogSelectAirportsiteBinding

    /**
     * Passed to the adapter as its selected item in setupRecyclerView, so it must be set before
     * the sheet starts.
     */
    private var selectedAirport: AirportSitePayload? = null
    private var selectedAirportAction: ((AirportSitePayload) -> Unit)? = null
    //endregion

    //region override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectAirportsiteBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_transparent
            )
        )

        // setupUI must come before setupAction, because setupRecyclerView creates the lateinit
        // adapter that setupAction uses; running both in onStart rebuilds the adapter on each
        // start.
        setupUI()
        setupAction()
    }
    //endregion

    //region private methods
    private fun setupAction() {
        // The selection is stored before the callback runs and the sheet closes, so a later
        // rebuilt adapter receives it as selectedItem.
        airportSiteAdapter.selectedAction = { item ->
            selectedAirport = item
            selectedAirportAction?.invoke(item)
            dismiss()
        }

    }

    private fun setupUI() {
        binding.apply {
            changeLanguageTitle.text = bottomSheetLabel
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        airportSiteAdapter = AirportSiteAdapter()
        airportSiteAdapter.data = airportList
        airportSiteAdapter.selectedItem = selectedAirport
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = airportSiteAdapter
    }
    //endregion

    //region public methods
    fun setupSelectedAirportSite(itemList: AirportSitePayload? = null) = apply {
        selectedAirport = itemList
    }

    /**
     * Returns the sheet through apply, like setupSelectedAirportSite, so both calls chain; passing
     * null leaves a tap with no callback.
     */
    fun setupSelectedItem(cb: ((AirportSitePayload) -> Unit)? = null) = apply {
        selectedAirportAction = cb
    }
    //endregion
}
