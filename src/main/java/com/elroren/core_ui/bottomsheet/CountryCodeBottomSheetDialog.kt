/*
 * Shows a searchable picker of country calling codes and passes the chosen country to the
 * listener. setupViews builds the adapter from the constructor list and adds a text watcher that
 * narrows it as the user types. Picking a row closes the sheet and then calls the listener. The
 * constructor arguments live only in this instance, which is why onCreate closes a sheet the
 * system has rebuilt.
 */
package com.elroren.core_ui.bottomsheet

import adapter.CountryCodeAdapter
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.core_ui.base.BaseCountryBottomSheetDialog
import com.elroren.core_ui.databinding.BottomSheetDialogCountryCodeBinding
import com.elroren.model.payload.CountryPayload
import java.util.Locale
import com.elroren.resource.R

class CountryCodeBottomSheetDialog(
    private val title: String = "",
    private val searchHint: String = "",
    private val list: List<CountryPayload> = listOf(),
    private val listener: (CountryPayload) -> Unit = { }
) : BaseCountryBottomSheetDialog<BottomSheetDialogCountryCodeBinding>(
    BottomSheetDialogCountryCodeBinding::inflate
) {
    private lateinit var recyclerAdapter: CountryCodeAdapter
    private var selectedCountry: CountryPayload? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, because that call builds the dialog
        // from it.
        setStyle(STYLE_NO_FRAME, R.style.CountryAppModalStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the field fires afterTextChanged, which gives the adapter the full list again
        // each time the sheet resumes.
        binding.edtSearch.setText("")
    }

    override fun setupViews() {
        binding.tvTitle.text = title
        binding.edtSearch.hint = searchHint

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // A missing text becomes an empty query, which takes the unfiltered branch below.
                val query = binding.edtSearch.text?.toString()?.lowercase(Locale.ROOT) ?: ""
                if (query.isEmpty()) {
                    recyclerAdapter.countries = list
                    recyclerAdapter.notifyDataSetChanged()
                } else {
                    // A row matches when its calling code or its name contains the query, ignoring
                    // case. For example, "+6" matches "+66", and "thai" matches "Thailand".
                    val filteredList = list.filter { item ->
                        val phoneMatch = item.callingCountryCode?.contains(query, true) ?: false
                        val nameMatch = item.name?.contains(query, true) == true
                        phoneMatch || nameMatch
                    }.toMutableList()
                    recyclerAdapter.countries = filteredList
                    // The whole list is redrawn, because the filtered result can differ from the
                    // old one in any position.
                    recyclerAdapter.notifyDataSetChanged()
                }
            }
        })

        val recyclerCountry = binding.recyclerCountry
        // Preselect the country with code +66 (Thailand) if none is provided
        val initialCountry = selectedCountry ?: list.find { it.callingCountryCode == "+66" }

        recyclerAdapter = CountryCodeAdapter(
            list,
            initialCountry,
            { selected ->
                this@CountryCodeBottomSheetDialog.dismiss()
                listener(selected)
            })

        recyclerCountry.adapter = recyclerAdapter
        // The layout manager is built from the fragment's context, so the sheet must be attached
        // when this runs.
        recyclerCountry.layoutManager = LinearLayoutManager(requireContext())
        (recyclerCountry.layoutManager as LinearLayoutManager).t1(true)
    }
}
