/*
 * Lets the user look up flights by flight number, with the view model's state stream deciding
 * which panel is shown: loading, not-found, recent searches or results. setUpViews wires texts,
 * listeners and adapters and asks for recent searches, and observeLiveData collects states into
 * handleState, which switches the panels. Empty search text brings back the recent list, and typed
 * text starts a debounced search for the date taken from the navigation arguments. Choosing a
 * result or a recent entry stores it as a recent search and then opens the result screen with that
 * flight number and date.
 */
package com.elroren.flight.ui.flight.search_no

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import com.elroren.common.extension.dismissKeyboard
import com.elroren.common.extension.gone
import com.elroren.common.extension.isKeyboardOpen
import com.elroren.common.extension.underLine
import com.elroren.common.extension.visible
import com.elroren.flight.databinding.FragmentFlightSearchByNoBinding
import com.elroren.model.argument.FlightSearchResultBundle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlightSearchByNoFragment :
    Hilt_FlightSearchByNoFragment() {
    override val viewModel: FlightSearchByNoViewModel by viewModels()
    private val args: FlightSearchByNoFragmentArgs by navArgs()
    /**
     * Both adapters are fragment fields created lazily, so the same instances are reused if the
     * recycler views are set up again.
     */
    private val resultAdapter by lazy { FlightSearchByNoAdapter() }
    private val recentAdapter by lazy { FlightRecentSearchByNoAdapter() }

    override fun viewBinding(): FragmentFlightSearchByNoBinding =
        FragmentFlightSearchByNoBinding.inflate(layoutInflater)

    override fun setUpViews() {
        // Guarded by init, so listeners and adapters are attached and recent searches fetched only
        // on the first call, not every time setUpViews runs.
        if (!init) {
            initView()
            initListener()
            initialAdapter()
            viewModel.fetchRecentSearch()
        }
        init = true
    }

    override fun observeLiveData() {
        lifecycleScope.launch {
            // Each collected state hands control to handleState, which redraws the panel
            // visibility for that state.
            viewModel.onState().collect { handleState(it) }
        }
    }

    private fun initView() = with(binding) {
        tvScreenTitle.text = viewModel.localize.byKey("flights_no_title")
        edtSearch.hint = viewModel.localize.byKey("your_flight_no_hint")
        lvNotFound.tvNotFoundTitle.text = viewModel.localize.byKey("no_search_result")
        lvNotFound.tvNotFoundDescription.text = viewModel.localize.byKey("no_serach_message")
        lvNotFound.btnContinue.setupButtonText(viewModel.localize.byKey("search_by_route"))
        tvRecentSearchTitle.text = viewModel.localize.byKey("recent_searches")
        tvClear.text = viewModel.localize.byKey("clear_all")
        tvClear.underLine()
    }

    private fun initListener() = with(binding) {
        btnBack.setOnClickListener { onBackPressed() }
        tvClear.setOnClickListener { viewModel.deleteRecentSearch() }
        edtSearch.addTextChangeListener {
            // Clearing the field returns to recent searches, while text changes made with the
            // keyboard closed start no search at all.
            if (it.isEmpty()) viewModel.fetchRecentSearch()
            else if (edtSearch.isKeyboardOpen()) viewModel.searchDebounce(it) {
                // A missing date in the arguments is sent as an empty string.
                viewModel.fetchFlightByNo(args.data.date.orEmpty(), it)
            }
        }
        edtSearch.addEditorActionListener {
            edtSearch.dismissKeyboard()
        }
        lvNotFound.btnContinue.setOnButtonClick { navigateBackToSearchRoute() }
    }

    private fun initialAdapter() = with(binding) {
        rcvFlightNo.layoutManager = LinearLayoutManager(requireContext(), VERTICAL, false)
        rcvFlightNo.adapter = resultAdapter

        rcvRecentSearch.layoutManager = LinearLayoutManager(requireContext(), VERTICAL, false)
        rcvRecentSearch.adapter = recentAdapter

        // Both click handlers record the tapped entry before navigating, so it shows up in recent
        // searches on return; a null flight number becomes an empty string.
        resultAdapter.onClickItem = {
            viewModel.insertRecentSearch(it)
            navigateToSearchResult(it.flightNumber.orEmpty())
        }
        recentAdapter.onClickItem = {
            viewModel.insertRecentSearch(it)
            navigateToSearchResult(it.number)
        }
        // Deleting removes only that entry, while tvClear calls deleteRecentSearch with no
        // argument.
        recentAdapter.onDelete = {
            viewModel.deleteRecentSearch(it)
        }
    }

    /**
     * Every branch sets all four panels except OnError, which only hides the loader and leaves the
     * rest as the previous state set them.
     */
    private fun handleState(state: FlightSearchByNoViewModel.StateUi) = when (state) {
        is FlightSearchByNoViewModel.StateUi.OnInit -> with(binding) {
            lvLoading.gone()
            lvNotFound.container.gone()
            lvRecentSearch.gone()
            rcvFlightNo.gone()
        }

        is FlightSearchByNoViewModel.StateUi.OnLoading -> with(binding) {
            lvLoading.visible()
            lvNotFound.container.gone()
            lvRecentSearch.gone()
            rcvFlightNo.gone()
        }

        is FlightSearchByNoViewModel.StateUi.OnEmpty -> with(binding) {
            lvLoading.gone()
            lvNotFound.container.visible()
            // The not-found panel is shared with OnSearchLimit, which swaps these texts and hides
            // the button, so they are restored here each time.
            lvNotFound.tvNotFoundTitle.text = viewModel.localize.byKey("no_search_result")
            lvNotFound.tvNotFoundDescription.text = viewModel.localize.byKey("no_serach_message")
            lvNotFound.btnContinue.visible()
            lvRecentSearch.gone()
            rcvFlightNo.gone()
        }

        is FlightSearchByNoViewModel.StateUi.OnRecent -> with(binding) {
            lvLoading.gone()
            lvNotFound.container.gone()
            lvRecentSearch.visible()
            rcvFlightNo.gone()
            recentAdapter.setData(state.data)
        }

        is FlightSearchByNoViewModel.StateUi.OnSuccess -> with(binding) {
            lvLoading.gone()
            lvNotFound.container.gone()
            lvRecentSearch.gone()
            rcvFlightNo.visible()
            resultAdapter.setData(state.data)
        }

        is FlightSearchByNoViewModel.StateUi.OnError -> with(binding) {
            lvLoading.gone()
        }

        is FlightSearchByNoViewModel.StateUi.OnSearchLimit -> with(binding) {
            lvLoading.gone()
            lvNotFound.container.visible()
            lvNotFound.tvNotFoundTitle.text = viewModel.localize.byKey("search_limit_title")
            lvNotFound.tvNotFoundDescription.text =
                viewModel.localize.byKey("search_limit_message")
            // Without the continue button the search-limit panel offers no route to the route
            // search.
            lvNotFound.btnContinue.gone()
            lvRecentSearch.gone()
            rcvFlightNo.gone()
        }
    }

    private fun navigateToSearchResult(flightNo: String) {
        navController.navigate(
            FlightSearchByNoFragmentDirections.toFlightSearchResultFragment(
                data = FlightSearchResultBundle(flightNo = flightNo, origin = null, destination = null, date = args.data.date),
            ), navOption
        )
    }

    private fun navigateBackToSearchRoute() {
        // Sends true back under this fragment's simple class name through
        // navControllerSetBackArgument instead of navigating to a new screen.
        navControllerSetBackArgument(this::class.java.simpleName, true)
    }
}
