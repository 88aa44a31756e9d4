/*
 * Shows the screen that explains why to create an account. Setup fills the localized texts, builds
 * the banner list, wires the back button, asks the view model for banners of type
 * "WHY_CREATE_ACCOUNT" and logs a view analytics event. Banners then arrive through
 * bannerListLiveData and replace the adapter's contents.
 */
package com.elroren.auth.register.create_account

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.auth.databinding.FragmentCreatingAccountBinding
import com.elroren.auth.register.create_account.adapter.CreatingAccountAdapter
import com.elroren.auth.register.create_account.adapter.OverlapVerticalItemDecoration
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreatingAccountFragment : Hilt_CreatingAccountFragment() {

    override val viewModel: CreatingAccountViewModel by viewModels()

    private lateinit var creatingAccountAdapter: CreatingAccountAdapter

    override fun viewBinding() = FragmentCreatingAccountBinding.inflate(layoutInflater)

    override fun setUpViews() {
        initLocalize()
        // This assigns the lateinit adapter, and it must run before any banner list reaches the
        // observer, because reading the field earlier throws UninitializedPropertyAccessException.
        initRecyclerViewCreatingAccount()
        initBackButton()
        viewModel.callFetchAppBanner("WHY_CREATE_ACCOUNT")
        with(AnalyticManager) {
            logEvent(AnalyticEvent.RegisterWhyView.toModel()).execute(requireContext())
        }
    }

    override fun observeLiveData() {
        viewModel.bannerListLiveData.observe(viewLifecycleOwner) {
            // A null emission is skipped, so the list keeps what it showed before. A non-null list
            // is copied into a new mutable list before being handed to the adapter.
            if (it!=null){
                creatingAccountAdapter.setData(it.toMutableList())
            }
        }
    }

    private fun initLocalize() {
        binding.run {
            tvCreatingAccountTitle.text = viewModel.localize.byKey("why_create_title")
            viewBackButtonBar.textViewBackButton.text = viewModel.localize.byKey("button_back")
        }
    }

    private fun initRecyclerViewCreatingAccount() {
        creatingAccountAdapter = CreatingAccountAdapter()
        binding.recyclerViewCreatingAccount.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = creatingAccountAdapter
            addItemDecoration(OverlapVerticalItemDecoration())
        }
    }

    /**
     * Back navigation goes through the view model rather than being handled in the fragment.
     */
    private fun initBackButton() {
        binding.viewBackButtonBar.constraintLayoutBackButton.setOnClickListener {
            viewModel.navigateBack()
        }
    }

}
