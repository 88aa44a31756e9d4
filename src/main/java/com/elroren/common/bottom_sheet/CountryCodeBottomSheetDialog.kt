/*
 * Shows a full-screen sheet that lists countries and narrows the list as the user types, matching
 * the search text against each country's calling code or name. setUpViews attaches the search
 * watcher and builds the adapter, and the watcher then swaps the adapter's list on every edit.
 * onResume clears the search field, so the full list comes back each time the sheet resumes.
 * Tapping a row stores it as the current country and passes it to the listener without closing the
 * sheet.
 */
package com.elroren.common.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.common.base.BaseCountryBottomSheetDialog
import com.elroren.common.bottom_sheet.adapter.CountryBottomSheetRecyclerAdapter
import com.elroren.common.databinding.BottomSheetDialogCountryCodeBinding
import com.elroren.model.payload.CountryPayload
import com.elroren.resource.R

class CountryCodeBottomSheetDialog(
    private val title: String = "",
    private val searchHint: String = "",
    private val list: List<CountryPayload> = listOf(),
    private val listener: (CountryPayload) -> Unit = { }
) :
    BaseCountryBottomSheetDialog<BottomSheetDialogCountryCodeBinding>(BottomSheetDialogCountryCodeBinding::inflate) {

    private lateinit var recyclerAdapter: CountryBottomSheetRecyclerAdapter
    // Stays null until a row is tapped, and is only read when the adapter is built, as the
    // adapter's current country.
    private var currentCountry: CountryPayload? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun setUpViews() {
        binding.tvTitle.text = title
        binding.edtSearch.hint = searchHint
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {

                // Each edit filters the full constructor list, not the previous result, so
                // deleting characters widens the matches again. For example, "+6" keeps any
                // calling code containing "+6", and "an" keeps any name containing "an" in either
                // case.
                val keyword = binding.edtSearch.text?.toString()?.lowercase() ?: ""
                if (keyword.isEmpty()) {
                    recyclerAdapter.list = list
                    recyclerAdapter.notifyDataSetChanged()

                } else {
                    recyclerAdapter.list = (
                        list.filter {
                            (it.callingCountryCode?.contains(
                                keyword,
                                true
                            ) == true) || (it.name?.contains(
                                keyword,
                                true
                            ) == true)
                        }.toMutableList()
                    )
                    recyclerAdapter.notifyDataSetChanged()

                }

            }
        })
        val list = list
        recyclerAdapter =
            CountryBottomSheetRecyclerAdapter(
                list,
                // Without a selection, preselect the country with calling code +66
                currentCountry = currentCountry
                    ?: list.firstOrNull { it.callingCountryCode == "+66" }
            ) {
                currentCountry = it
                listener(it)
            }
        binding.recyclerCountry.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        (binding.recyclerCountry.layoutManager as LinearLayoutManager).stackFromEnd = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super builds the dialog, or the dialog would not use it.
        setStyle(STYLE_NO_FRAME, R.style.CountryAppModalStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun isFullScreen(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Setting empty text fires the watcher, which restores the unfiltered list.
        binding.edtSearch.setText("")
    }

    override fun isExpanded(): Boolean = false
}
