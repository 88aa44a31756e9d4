/*
 * Shows a departure and arrival flight board for one airport and lets the user switch tabs, pick
 * another airport, refresh and open a flight's details. Setup fetches the airport list once; its
 * observer picks the stored airport (or "BKK"), builds the picker dialog and posts the choice to
 * selectedAirportSite. That observer then shows a loading row and fetches the board for the
 * airport's IATA code, and the board observer fills the adapter from the view model's list for the
 * current tab. Tab clicks only set tabType, and handleSearchTab restyles the tabs and swaps the
 * list from the already-loaded data.
 */
package com.elroren.flight.ui.flight.flight_board

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.extension.gone
import com.elroren.common.extension.setTintColor
import com.elroren.common.extension.visible
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.common.utils.ifNullOrEmpty
import com.elroren.flight.R
import com.elroren.flight.databinding.FragmentFlightBoardBinding
import com.elroren.flight.ui.flight.FlightMainFragmentDirections
import com.elroren.flight.ui.flight.flight_board.adapter.FlightBoardAdapter
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.flight.FlightBoardDataModel
import com.elroren.shared.bottomsheet.SelectAirportSiteBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class FlightBoardFragment : Hilt_FlightBoardFragment() {
    override val viewModel: FlightBoardViewModel by viewModels()
    private lateinit var flightBoardAdapter: FlightBoardAdapter
    private lateinit var airportDialog: SelectAirportSiteBottomSheet
    private var lastVisiblePosition = 0

    @Inject
    lateinit var singleton: SawasdeeSingleton

    companion object {
        /**
         * Picks which of the view model's two lists is shown and which header labels are used.
         */
        enum class FlightBoardTabType {
            DEPARTURE, ARRIVAL
        }
    }

    override fun viewBinding(): FragmentFlightBoardBinding =
        FragmentFlightBoardBinding.inflate(layoutInflater)

    /**
     * The base-class init flag keeps the airport list from being fetched again each time the view
     * is set up.
     */
    override fun setUpViews() {
        initialView()
        setupOnClickBack()
        if (!init) {
            viewModel.fetchAirportSite()
            init = true
        }
    }

    override fun observeLiveData() = with(viewModel) {
        tabType.observe(viewLifecycleOwner) {
            handleSearchTab(it)
        }
        // Chooses the airport whose IATA code equals the stored one, falling back to "BKK" when
        // nothing is stored. If no airport matches, null is posted: the board is not fetched and
        // the name text is cleared.
        airportSiteList.observe(viewLifecycleOwner) { airportList ->
            selectedAirportSite.postValue(airportList?.firstOrNull {
                it.iata_code == sawasdeeSingleton.airportIata.ifNullOrEmpty { "BKK" }
            })

            // The dialog is rebuilt on every list emission. Because the selection above is posted,
            // it is delivered after this assignment, so the selectedAirportSite observer finds the
            // dialog set.
            airportDialog = SelectAirportSiteBottomSheet(localize.byKey("select_airport"), ArrayList(airportList)).also {
                it.setupSelectedItem { item ->
                    selectedAirportSite.postValue(item)
                    // Saves the picked code in the shared singleton so later default picks and
                    // refreshes use it; a null code is saved as "BKK".
                    sawasdeeSingleton.airportIata = item.iata_code ?: "BKK"
                }
            }
        }
        // Swipe refresh stays off from here until the board observer turns it back on, which keeps
        // a second fetch from starting while one is loading.
        selectedAirportSite.observe(viewLifecycleOwner) {
            airportDialog.setupSelectedAirportSite(it)
            (it?.iata_code)?.let { iata ->
                binding.swipeLayout.setEnabled(false)
                setLoadingStateFlightBoard()
                fetchFlightBoard(iata)
            }
            binding.textAirportName.text = it?.title
        }
        // The summary's timestamp and the view model's lists are read for whichever tab is
        // current, so a fetch that lands while the other tab is shown fills that tab's rows.
        flightBoardListLiveData.observe(viewLifecycleOwner) {
            binding.run {
                swipeLayout.setEnabled(true)
                layoutHeaderFlightBoard.root.visible()
                val lastUpdate = when (viewModel.tabType.value) {
                    FlightBoardTabType.DEPARTURE -> {
                        (it?.departure?.lastUpdated ?: "-").also {
                            // A list of zero or one item keeps the loading row instead of being
                            // shown, the same rule handleSearchTab applies.
                            if (viewModel.flightBoardDeparture.size > 1) {
                                flightBoardAdapter.setData(viewModel.flightBoardDeparture, viewModel.tabType.value ?: FlightBoardTabType.DEPARTURE)
                            } else {
                                setLoadingStateFlightBoard()
                            }
                        }
                    }

                    FlightBoardTabType.ARRIVAL -> {
                        (it?.arrival?.lastUpdated ?: "-").also {
                            if (viewModel.flightBoardArrival.size > 1) {
                                flightBoardAdapter.setData(viewModel.flightBoardArrival, viewModel.tabType.value ?: FlightBoardTabType.ARRIVAL)
                            } else {
                                setLoadingStateFlightBoard()
                            }
                        }
                    }

                    else -> ("-")
                }
                textViewLastUpdateTime.text = "${localize.byKey("last_updated")}: $lastUpdate"
            }
        }
    }

    /**
     * Hides the column header and replaces every row with a single loading item. The DEPARTURE tab
     * argument is passed whichever tab is selected.
     */
    private fun setLoadingStateFlightBoard() {
        binding.layoutHeaderFlightBoard.root.gone()
        flightBoardAdapter.setData(mutableListOf(FlightBoardDataModel.FlightBoardLoading), FlightBoardTabType.DEPARTURE)
    }
    /**
     * The body runs only while the adapter is unset, once per fragment instance. The default
     * DEPARTURE tab is therefore set only then, and a tab chosen earlier is kept.
     */
    private fun initialView() {
        if (!::flightBoardAdapter.isInitialized) {
            viewModel.tabType.value = FlightBoardTabType.DEPARTURE
            flightBoardAdapter = FlightBoardAdapter(viewModel.localize) { navigateToFlightDetail(it) }.also {
                // Stable ids let the RecyclerView keep item views across setData calls, which
                // needs the adapter to supply consistent item ids.
                it.setHasStableIds(true)
            }
            binding.run {
                textViewArrival.text = viewModel.localize.byKey("arrival_flight")
                textViewDeparture.text = viewModel.localize.byKey("departure_flight")
                recyclerViewFlightBoard.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false).apply {
                        // Lets the layout manager prefetch 5 rows ahead when the list is nested
                        // inside another scrolling container.
                        initialPrefetchItemCount = 5
                    }
                // Tells the RecyclerView that content changes do not alter its own size, so it
                // skips a full relayout on each update.
                recyclerViewFlightBoard.setHasFixedSize(true)
                recyclerViewFlightBoard.adapter = flightBoardAdapter
                // The picker exists only after the airport list has arrived, so taps before then
                // do nothing.
                layoutAirportName.setOnClickListener { if (::airportDialog.isInitialized) airportDialog.show(childFragmentManager, null) }
                swipeLayout.setOnRefreshListener{
                    binding.swipeLayout.setEnabled(false)
                    setLoadingStateFlightBoard()
                    // Uses the selected airport's code, then the stored code, then "BKK".
                    viewModel.fetchFlightBoard(viewModel.selectedAirportSite.value?.iata_code ?: viewModel.sawasdeeSingleton.airportIata.ifNullOrEmpty { "BKK" })
                    // The refresh spinner is dismissed at once because the loading row in the list
                    // shows the progress instead.
                    swipeLayout.isRefreshing = false
                }
                recyclerViewFlightBoard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Records the last visible adapter position on every scroll event.
                        lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // Show the back-to-top button only once the list is scrolled away from the top
                        if (recyclerView.canScrollVertically(-1)) buttonBackToTop.visible() else buttonBackToTop.gone()
                    }
                })
                textViewBackToTop.text = viewModel.localize.byKey("button_back_to_top")
                buttonBackToTop.setOnClickListener {
                    lifecycleScope.launch {
                        recyclerViewFlightBoard.smoothScrollToPosition(0)
                    }
                }
                layoutHeaderFlightBoard.apply {
                    textViewTime.text = viewModel.localize.byKey("time")
                    textViewAirline.text = viewModel.localize.byKey("airline_label")
                    textViewFlightNo.text = viewModel.localize.byKey("flights_no_title")
                    textViewStatus.text = viewModel.localize.byKey("status_label")
                }
                // Tab listeners only change tabType. The tabType observer runs handleSearchTab for
                // the restyle and the list swap.
                initialTabClick()
            }
        }
    }

    private fun initialTabClick() {
        binding.run {
            tabDeparture.setOnClickListener {
                viewModel.tabType.value = FlightBoardTabType.DEPARTURE
            }
            tabArrival.setOnClickListener {
                viewModel.tabType.value = FlightBoardTabType.ARRIVAL
            }
        }
    }

    /**
     * Sets the header to "to" and gate labels for departures or "from" and belt labels for
     * arrivals. It also highlights the chosen tab with the primary colour and outlined or filled
     * icons. The list is then swapped to that tab's loaded data and scrolled to the top.
     */
    private fun handleSearchTab(tab: FlightBoardTabType) {
        binding.layoutHeaderFlightBoard.run {
            textViewTo.text = when (tab) {
                FlightBoardTabType.DEPARTURE -> {viewModel.localize.byKey("to")}
                FlightBoardTabType.ARRIVAL -> {viewModel.localize.byKey("from")}
            }
            textViewGate.text = when (tab) {
                FlightBoardTabType.DEPARTURE -> {viewModel.localize.byKey("boarding_gate_label")}
                FlightBoardTabType.ARRIVAL -> {viewModel.localize.byKey("belt_label")}
            }
            when (tab) {
                FlightBoardTabType.DEPARTURE -> {
                    binding.run {
                        // Reads the timestamp from the last board result already delivered, so
                        // switching tabs shows it without a new fetch; "-" is shown when there is
                        // none.
                        val lastUpdate = viewModel.flightBoardListLiveData.value?.departure?.lastUpdated ?: "-"
                        textViewLastUpdateTime.text = "${viewModel.localize.byKey("last_updated")}: $lastUpdate"

                        tabDeparture.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_flight_board_selected)
                        imageViewAirplaneTakeOff.apply {
                            setImageResource(com.elroren.resource.R.drawable.ic_flight_departure)
                            setTintColor(com.elroren.resource.R.color.primary100)
                        }
                        textViewDeparture.setTextColor(ContextCompat.getColor(requireContext(), com.elroren.resource.R.color.primary100))
                        tabArrival.background =
                            ContextCompat.getDrawable(requireContext(), com.elroren.resource.R.drawable.bg_transparent)
                        imageViewAirplaneLanding.apply {
                            setImageResource(com.elroren.resource.R.drawable.ic_flight_arrival_outline)
                            setTintColor(com.elroren.resource.R.color.neutralN6)
                        }
                        textViewArrival.setTextColor(ContextCompat.getColor(requireContext(), com.elroren.resource.R.color.neutralN6))
                        if (viewModel.flightBoardDeparture.size > 1) {
                            flightBoardAdapter.setData(viewModel.flightBoardDeparture, FlightBoardTabType.DEPARTURE)
                            lifecycleScope.launch {
                                recyclerViewFlightBoard.scrollToPosition(0)
                            }
                        } else {
                            setLoadingStateFlightBoard()
                        }
                    }
                }

                FlightBoardTabType.ARRIVAL -> {
                    binding.run {
                        val lastUpdate = viewModel.flightBoardListLiveData.value?.arrival?.lastUpdated ?: "-"
                        textViewLastUpdateTime.text = "${viewModel.localize.byKey("last_updated")}: $lastUpdate"

                        tabDeparture.background =
                            ContextCompat.getDrawable(requireContext(), com.elroren.resource.R.drawable.bg_transparent)
                        imageViewAirplaneTakeOff.apply {
                            setImageResource(com.elroren.resource.R.drawable.ic_flight_departure_outline)
                            setTintColor(com.elroren.resource.R.color.neutralN6)
                        }
                        textViewDeparture.setTextColor(ContextCompat.getColor(requireContext(), com.elroren.resource.R.color.neutralN6))
                        tabArrival.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_flight_board_selected)
                        imageViewAirplaneLanding.apply {
                            setImageResource(com.elroren.resource.R.drawable.ic_flight_arrival)
                            setTintColor(com.elroren.resource.R.color.primary100)
                        }
                        textViewArrival.setTextColor(ContextCompat.getColor(requireContext(), com.elroren.resource.R.color.primary100))
                        if (viewModel.flightBoardArrival.size > 1) {
                            flightBoardAdapter.setData(viewModel.flightBoardArrival, FlightBoardTabType.ARRIVAL)
                            lifecycleScope.launch {
                                recyclerViewFlightBoard.scrollToPosition(0)
                            }
                        } else {
                            setLoadingStateFlightBoard()
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a board-click analytics event before navigating. The event carries the user id and
     * profile, "flight_board_arrival" or "flight_board_departure" by the current tab, the selected
     * IATA code (default "BKK") and the flight id. The id is then wrapped in a FlightDetailBundle
     * for the detail screen.
     */
    private fun navigateToFlightDetail(aotFlightId: String) {
        with(AnalyticManager) {
            logEvent(
                AnalyticEvent.FlightBoardClick(
                    viewModel.commonSharedPreference.userId,
                    viewModel.commonSharedPreference.userProfile,
                    if (viewModel.tabType.value == FlightBoardTabType.ARRIVAL) "flight_board_arrival" else "flight_board_departure",
                    viewModel.selectedAirportSite.value?.iata_code ?: "BKK",
                    aotFlightId
                ).toModel()
            ).execute(requireContext())
        }

        FlightMainFragmentDirections.apply {
            navController.navigate(
                FlightMainFragmentDirections.toFlightDetail(FlightDetailBundle(aotFlightId)), navOption
            )
        }
    }
    private fun setupOnClickBack() {}

    private fun navigateToScanBoardingPass() {
        navController.navigate(FlightMainFragmentDirections.toScanBoardingPass(), navOption)
    }
}
