/*
 * Shows a full-screen bottom sheet that lists airport facilities in a four-column grid, under the
 * given title and airport name. The caller builds it with the list, name and title, then registers
 * a selection callback through setupSelectedItem before showing it. On start the sheet fills its
 * views and creates the adapter, then wires the adapter's tap handler. That handler stores the
 * tapped facility, forwards it to the callback and closes the sheet.
 */
package com.elroren.home.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.elroren.home.databinding.DialogSelectAirportFacilityBinding
import com.elroren.home.ui.home.adapter.BottomSheetAirportFacilityAdapter
import com.elroren.model.payload.AirportFacilityList
import com.elroren.resource.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectAirportFacilityBottomSheet(
    private var airportList: ArrayList<AirportFacilityList> = arrayListOf(),
    private var airportName: String = "",
    private var bottomSheetTitle: String = ""
): BottomSheetDialogFragment() {

    private lateinit var binding: DialogSelectAirportFacilityBinding
    private lateinit var facilityAdapter: BottomSheetAirportFacilityAdapter
    /**
     * Null until setupSelectedItem is called; a tap with no callback still records the selection
     * and dismisses the sheet.
     */
    private var selectedFacilityAction: ((AirportFacilityList) -> Unit)? = null
    private var selectedFacility: AirportFacilityList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectAirportFacilityBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
        // setupUI must run before setupAction, because setupAction uses facilityAdapter, which is
        // only assigned in setupRecyclerView; reversing them would throw on the uninitialized
        // lateinit.
        setupUI()
        setupAction()
    }

    private fun setupAction() {
        facilityAdapter.setActionState {
            selectedFacility = it
            selectedFacilityAction?.invoke(it)
            dismiss()
        }
    }

    private fun setupUI() {
        binding.changeFacilityTitle.text = bottomSheetTitle
        binding.tvFacilityAirportName.text = airportName
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        facilityAdapter = BottomSheetAirportFacilityAdapter()
        facilityAdapter.airportFacilityList = airportList
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = facilityAdapter
    }

    /**
     * Returns this so the call can be chained onto the constructor before showing; passing null
     * clears any earlier callback.
     */
    fun setupSelectedItem(cb: ((AirportFacilityList) -> Unit)? = null): SelectAirportFacilityBottomSheet {
        selectedFacilityAction = cb
        return this
    }

}
