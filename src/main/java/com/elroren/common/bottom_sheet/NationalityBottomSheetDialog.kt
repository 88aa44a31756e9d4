/*
 * Shows a full-screen bottom sheet that lists countries by nationality, with a search box that
 * narrows the list as the user types. The constructor arguments are the sheet's only data.
 * setUpViews fills in the title and hint, registers the text watcher and attaches the adapter.
 * Each tap records the chosen country code, redraws the rows and hands the country to the caller's
 * listener. Clearing the search in onResume brings back the full list.
 */
package com.elroren.common.bottom_sheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.common.base.BaseCountryBottomSheetDialog
import com.elroren.common.bottom_sheet.adapter.NationalityBottomSheetRecyclerAdapter
import com.elroren.common.databinding.BottomSheetDialogNationalityBinding
import com.elroren.model.payload.CountryPayload
import java.util.Locale

class NationalityBottomSheetDialog(
    private val title: String = "",
    private val searchHint: String = "",
    private val list: MutableList<CountryPayload> = mutableListOf(),
    private var currentNationalCode: String? = null,
    private val listener: (CountryPayload) -> Unit = { },
) :
    BaseCountryBottomSheetDialog<BottomSheetDialogNationalityBinding>(
        BottomSheetDialogNationalityBinding::inflate
    ) {

    // Assigned in setUpViews after the text watcher is registered; the watcher reads it, so no
    // text change may fire before this assignment.
    private lateinit var recyclerAdapter: NationalityBottomSheetRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // setText fires afterTextChanged even when the box is already empty, so this also resets
        // the adapter to the unfiltered list each time the sheet returns to the foreground.
        binding.edtSearch.setText("")
    }

    override fun setUpViews() {
        binding.tvTitle.text = title
        binding.edtSearch.hint = searchHint
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Example: typing "THAI" gives the filter "thai", which matches a nationalityName
                // of "Thai". Countries with a null nationalityName drop out whenever the filter is
                // not empty.
                val filter = binding.edtSearch.text?.toString()?.lowercase(Locale.ROOT) ?: ""
                if (filter.isEmpty()) {
                    // If the filter is empty, show the full list
                    recyclerAdapter.list = list
                    recyclerAdapter.notifyDataSetChanged()
                } else {
                    // If there's a filter, match it against the nationality name
                    val filteredList = list.filter { country ->
                        country.nationalityName?.contains(filter, ignoreCase = true) == true
                    }.toMutableList()

                    recyclerAdapter.list = filteredList
                    recyclerAdapter.notifyDataSetChanged()
                }
            }
        })

        recyclerAdapter = NationalityBottomSheetRecyclerAdapter(
            list, currentNationalCode
        ) {
            // Updates the dialog's own copy of the code first, then redraws every row, and only
            // after that notifies the caller.
            currentNationalCode = it.countryCode
            recyclerAdapter.notifyDataSetChanged()
            listener.invoke(it)
        }

        binding.recyclerCountry.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun isExpanded(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
