/*
 * Lets the user pick an airport for a departure or arrival route, showing recent searches while
 * the search box is empty and route search results while it has text. Typing drives the view
 * model, whose StateUi stream, collected in observeLiveData, is mapped by handleState to one
 * visible panel: loading, not found, recent or results. Picking an item from either list saves it
 * as a recent search and hands the airport back to the previous screen. Setup in setUpViews runs
 * only on the first call, because the init flag is set afterwards.
 */
package com.elroren.flight.ui.flight.search_route

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.common.base.BaseFragment
import com.elroren.common.extension.dismissKeyboard
import com.elroren.common.extension.gone
import com.elroren.common.extension.underLine
import com.elroren.common.extension.visible
import com.elroren.flight.databinding.FragmentFlightSearchByRouteBinding
import com.elroren.flight.model.FlightAirportModel
import com.elroren.flight.ui.flight.search_route.FlightSearchByRouteViewModel.StateUi
import com.elroren.model.payload.AppGetAirportPayload
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlightSearchByRouteFragment :
    Hilt_FlightSearchByRouteFragment() {

    override val viewModel: FlightSearchByRouteViewModel by viewModels()
    private val args: FlightSearchByRouteFragmentArgs by navArgs()
    /**
     * Both adapters are created once and reused, so handleState and the click handlers always work
     * on the same instances.
     */
    private val resultAdapter by lazy { FlightSearchByRouteAdapter() }
    private val recentAdapter by lazy { FlightRecentSearchByRouteAdapter() }

    override fun viewBinding() = FragmentFlightSearchByRouteBinding.inflate(layoutInflater)

    override fun setUpViews() {
        if (!init) {
            initialView()
            initListener()
            initialAdapter()
            viewModel.fetchRecentSearch()
        }
        init = true
    }

    private fun initialView() {
        with(binding) {
            // Any type value other than "DEPARTURE", including a different case, gets the arrival
            // header.
            tvScreenTitle.text =
                if (args.data.type == "DEPARTURE") viewModel.localize.byKey("header_depart_to")
                else viewModel.localize.byKey("header_arrival_to")
            edtSearch.hint = viewModel.localize.byKey("select_search_hint")
            lvNotFound.tvNotFoundTitle.text = viewModel.localize.byKey("no_search_result")
            lvNotFound.tvNotFoundDescription.text = viewModel.localize.byKey("no_serach_message")
            lvNotFound.btnContinue.setupButtonText(viewModel.localize.byKey("search_by_route"))
            // The not-found panel's continue button is labelled but kept hidden.
            lvNotFound.btnContinue.gone()
            tvRecentSearchTitle.text = viewModel.localize.byKey("recent_searches")
            tvClear.run {
                text = viewModel.localize.byKey("clear_all")
                underLine()
            }
        }
    }

    private fun initListener() {
        with(binding) {
            btnBack.setOnClickListener { onBackPressed() }
            tvClear.setOnClickListener { viewModel.deleteRecentSearch() }

            // An empty keyword reloads the recent list right away; any other keyword goes through
            // searchDebounce before fetchFlightByRoute runs with the value the callback receives.
            edtSearch.addTextChangeListener { keyword ->
                if (keyword.isEmpty()) viewModel.fetchRecentSearch()
                else viewModel.searchDebounce(keyword) {
                    viewModel.fetchFlightByRoute(it)
                }
            }
            edtSearch.addEditorActionListener {
                edtSearch.dismissKeyboard()
            }
        }
    }

    private fun initialAdapter() {
        with(binding) {
            rcvFlightResult.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rcvFlightResult.adapter = resultAdapter

            rcvRecentSearch.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rcvRecentSearch.adapter = recentAdapter
        }

        // Recording the recent search comes before navigating back, so the pick is saved even
        // though this screen is being left.
        resultAdapter.onClickItem = {
            viewModel.insertRecentSearch(it)
            navigateBack(it)
        }

        recentAdapter.run {
            // A recent entry only carries the IATA code, id and name, so the other airport fields
            // are filled with empty strings to build a FlightAirportModel for the same back path
            // as search results.
            onClickItem = {
                viewModel.insertRecentSearch(it)
                navigateBack(
                    FlightAirportModel(
                        "",
                        AppGetAirportPayload.Airport("", "", it.airportIata, "",
                            it.airportId, it.airportName, "")
                    )
                )
            }

            // Deletes a single entry, while the clear-all label calls the version of
            // deleteRecentSearch that takes no argument.
            onDelete = { viewModel.deleteRecentSearch(it) }
        }
    }

    override fun observeLiveData() {
        // The collection runs in the fragment's lifecycleScope, so it lasts until the fragment
        // itself is destroyed.
        lifecycleScope.launch {
            viewModel.onState().collect { handleState(it) }
        }
    }

    private fun handleState(state: StateUi) {
        // Each branch except OnError sets all four panels so exactly one shows; OnError only hides
        // the loading view and leaves the other panels as they were.
        when (state) {
            is StateUi.OnInit -> {
                with(binding) {
                    lvLoading.gone()
                    lvNotFound.container.gone()
                    lvRecentSearch.gone()
                    rcvFlightResult.gone()
                }
            }
            is StateUi.OnLoading -> {
                with(binding) {
                    lvLoading.visible()
                    lvNotFound.container.gone()
                    lvRecentSearch.gone()
                    rcvFlightResult.gone()
                }
            }

            is StateUi.OnEmpty -> {
                with(binding) {
                    lvLoading.gone()
                    lvNotFound.container.visible()
                    lvRecentSearch.gone()
                    rcvFlightResult.gone()
                }
            }

            is StateUi.OnRecent -> {
                with(binding) {
                    lvLoading.gone()
                    lvNotFound.container.gone()
                    lvRecentSearch.visible()
                    rcvFlightResult.gone()
                }
                // Recent data is only pushed to its adapter in this state, so the list keeps its
                // old items while other states show.
                recentAdapter.setData(state.data)
            }

            is StateUi.OnSuccess -> {
                with(binding) {
                    lvLoading.gone()
                    lvNotFound.container.gone()
                    lvRecentSearch.gone()
                    rcvFlightResult.visible()
                }
                resultAdapter.setData(state.data)
            }

            is StateUi.OnError -> {
                with(binding) {
                    lvLoading.gone()
                }
            }
        }
    }

    private fun navigateBack(data: FlightAirportModel) {
        // The result is keyed by this fragment's simple class name, so the receiving screen must
        // read it under that same key.
        navControllerSetBackArgument(this::class.java.simpleName, data)
    }
}
