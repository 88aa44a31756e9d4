/*
 * Shows a list of languages in a bottom sheet, with the given language marked as selected. When
 * the user picks a row, the sheet closes and the listener receives the choice. The constructor
 * values exist only in this instance, so onCreate dismisses a copy the system has rebuilt instead
 * of showing an empty list.
 */
package com.elroren.core_ui.bottomsheet

import adapter.LanguageAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.core_ui.base.BaseBottomSheetDialog
import com.elroren.core_ui.databinding.BottomSheetDialogLanguageBinding
import com.elroren.model.payload.AppFetchLanguagePayload

class LanguageBottomSheetDialog(
    private val title: String = "",
    private val list: List<AppFetchLanguagePayload> = listOf(),
    private val selectedLanguage: AppFetchLanguagePayload? = null,
    private val listener: (AppFetchLanguagePayload) -> Unit = { }
) : BaseBottomSheetDialog<BottomSheetDialogLanguageBinding>(
    BottomSheetDialogLanguageBinding::inflate
) {

    // This is assigned only in setupViews; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var recyclerAdapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun setupViews() {
        binding.tvTitle.text = title

        recyclerAdapter = LanguageAdapter(
            list,
            selectedLanguage,
            { selected ->
                dismiss()
                listener(selected)
            })

        val rv = binding.recyclerLanguage
        rv.adapter = recyclerAdapter
        // The layout manager takes the RecyclerView's own context, so it does not need
        // requireContext().
        rv.layoutManager = LinearLayoutManager(rv.context)
    }
}
