/*
 * Shows a bottom sheet of languages and passes the caller's current language to the adapter along
 * with the list. Picking a row reports the choice to the listener and then closes the sheet.
 */
package com.elroren.common.bottom_sheet

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.common.base.BaseBottomSheetDialog
import com.elroren.common.bottom_sheet.adapter.LanguageBottomSheetRecyclerAdapter
import com.elroren.common.databinding.BottomSheetDialogLanguageBinding
import com.elroren.model.payload.AppFetchLanguagePayload

class LanguageBottomSheetDialog(
    private val title: String = "",
    private val list: List<AppFetchLanguagePayload> = listOf(),
    private val currentLanguage: AppFetchLanguagePayload? = null,
    private val listener: (AppFetchLanguagePayload) -> Unit = { }
) :
    BaseBottomSheetDialog<BottomSheetDialogLanguageBinding>(BottomSheetDialogLanguageBinding::inflate) {

    // Built in setUpViews. Because it is lateinit, reading it before then throws.
    private lateinit var recyclerAdapter: LanguageBottomSheetRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun setUpViews() {
        binding.tvTitle.text = title
        recyclerAdapter = LanguageBottomSheetRecyclerAdapter(list, currentLanguage) {
            // The listener runs before dismiss is requested, so the caller gets the choice before
            // the sheet starts closing.
            listener(it)
            dismiss()
        }
        binding.recyclerLanguage.apply {
            adapter = recyclerAdapter
            // Here context is the RecyclerView's own, taken from the apply receiver, unlike the
            // requireContext() used in the country sheet.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

    }

    override fun isExpanded(): Boolean = false
}
