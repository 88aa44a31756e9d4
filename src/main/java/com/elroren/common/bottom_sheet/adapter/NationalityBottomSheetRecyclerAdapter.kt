/*
 * Shows country payloads as a list sorted by nationality name, with a letter header on the first
 * entry under each initial and a check mark on the entry whose country code equals
 * currentCountryCode. The public list is read on every count and bind, and each bind sorts it
 * again, so the visible order never depends on the order of list. Tapping a row hands its payload
 * to the listener.
 */
package com.elroren.common.bottom_sheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.databinding.ViewHolderNationalityBottomSheetBinding
import com.elroren.model.payload.CountryPayload

class NationalityBottomSheetRecyclerAdapter(
    var list: List<CountryPayload>,
    private var currentCountryCode: String? = null,
    private val listener: (CountryPayload) -> Unit
) : RecyclerView.Adapter<NationalityBottomSheetRecyclerAdapter.NationalityBottomSheetViewHolder>() {

    inner class NationalityBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ViewHolderNationalityBottomSheetBinding.bind(itemView)

        fun bindView(position: Int, payload: CountryPayload) {
            binding.apply {
                // Matching is by name, so with "Albanian" and "Algerian" only Albanian gets the
                // "A" header; two entries with the same name would both show it.
                layoutHeader.isVisible = (getHeaderList().find { it.nationalityName == payload.nationalityName }) != null
                // When currentCountryCode is null, payloads with a null code are checked.
                imageCheck.isVisible = payload.countryCode == currentCountryCode

                textViewHeader.text = payload.nationalityName?.firstOrNull()?.toString()
                textViewNationality.text = payload.nationalityName
                layoutNationality.setOnClickListener {
                    listener(payload)
                }
            }
        }
    }

    // First entry (by name) of each group of names sharing an initial letter
    private fun getHeaderList(): List<CountryPayload> {
        // Null or empty names all fall under the empty key.
        return list.groupBy {
            it.nationalityName?.firstOrNull()?.toString() ?: ""
        }.mapValues {
            it.value.sortedBy { countryPayload ->
                countryPayload.nationalityName
            }.firstOrNull()
        }.values.filterNotNull()
    }

    private fun getSortedList(): List<CountryPayload> {
        return list.sortedBy {
            it.nationalityName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NationalityBottomSheetViewHolder {
        return NationalityBottomSheetViewHolder(
            ViewHolderNationalityBottomSheetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun onBindViewHolder(holder: NationalityBottomSheetViewHolder, position: Int) {
        // Position indexes a fresh sorted copy of list, which has the same size that getItemCount
        // reports.
        holder.bindView(position, getSortedList()[position])
    }

    override fun getItemCount(): Int = list.size
}
