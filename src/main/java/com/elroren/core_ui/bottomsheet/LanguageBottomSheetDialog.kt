package com.elroren.core_ui.bottomsheet

import adapter.LanguageAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.core_ui.base.BaseBottomSheetDialog
import com.elroren.core_ui.databinding.BottomSheetDialogLanguageBinding
import com.elroren.model.payload.AppFetchLanguagePayload

class LanguageBottomSheetDialog(
    private val title: String,
    private val list: List<AppFetchLanguagePayload>,
    private val selectedLanguage: AppFetchLanguagePayload?,
    private val listener: (AppFetchLanguagePayload) -> Unit
) : BaseBottomSheetDialog<BottomSheetDialogLanguageBinding>(
    BottomSheetDialogLanguageBinding::inflate
) {

    private lateinit var recyclerAdapter: LanguageAdapter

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
        rv.layoutManager = LinearLayoutManager(rv.context)
    }
}
