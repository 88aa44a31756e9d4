/*
 * Runs a flight search screen with two modes, by flight number or by route, plus a "my flights"
 * card and two banner lists. setUpViews wires listeners and adapters once behind the init flag.
 * observeLiveData subscribes to the fragment view model, the activity-scoped FlightViewModel and
 * results returned from picker screens. Each emitted state goes to a handle method that shows or
 * hides shimmer, cards and lists. Picks from the route and number screens are stored in view model
 * fields. The search button calls validate, which answers with an error string for handleValidate
 * or a true on validatePass that leads to navigateToSearchResult.
 */
package com.elroren.flight.ui.flight.check_flight

import android.Manifest
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.extension.convertDateTimeFormat
import com.elroren.common.extension.convertDateTimeToLong
import com.elroren.common.extension.getDateTime
import com.elroren.common.extension.getDp
import com.elroren.common.extension.gone
import com.elroren.common.extension.setBackgroundTint
import com.elroren.common.extension.visible
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.GridSpacingItemDecoration
import com.elroren.flight.databinding.FragmentFlightCheckBinding
import com.elroren.flight.model.FlightAirportModel
import com.elroren.flight.ui.flight.FlightMainFragmentDirections
import com.elroren.flight.ui.flight.FlightViewModel
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightSearchNoBundle
import com.elroren.model.argument.FlightSearchResultBundle
import com.elroren.model.argument.FlightSearchRouteBundle
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.resource.R
import com.elroren.shared.adapter.BannerAdapter
import com.elroren.shared.flight.ActiveFlightAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlightCheckFragment : Hilt_FlightCheckFragment() {

    /**
     * Scoped to this fragment. It holds the search form state that every handler reads: date,
     * flightNo, routeDeparture, routeArrival, routeTypeSelected, insertRouteOrder and searchType.
     */
    override val viewModel: FlightCheckViewModel by viewModels()

    /**
     * Scoped to the activity, so it is shared with the other flight screens. This fragment reads
     * flightResultBundle and isNotifyChange from it and reports the flight count back through
     * updateFlightCount.
     */
    internal val shareViewModel: FlightViewModel by activityViewModels()

    /**
     * Created lazily on first access, in initListener or handleFlightState, so viewModel.localize
     * is not read while the fragment is being constructed.
     */
    private val flightAdapter by lazy {
        ActiveFlightAdapter(
            localize = viewModel.localize,
        )
    }

    /**
     * The mid and bottom banners use separate adapter instances because initAdapter gives each one
     * a different banner type.
     */
    private val midBannerAdapter by lazy { BannerAdapter() }

    private val bottomBannerAdapter by lazy { BannerAdapter() }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. My flights are fetched again only when the launched activity
     * returns RESULT_OK, as after a successful login from navigateToLogin.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.fetchMyFlight()
        }
    }

    override fun viewBinding() = FragmentFlightCheckBinding.inflate(layoutInflater)

    /**
     * May run more than once for the same fragment. The init flag keeps listeners, adapters and
     * item decorations from being added again; a repeated addItemDecoration would stack the grid
     * spacing.
     */
    override fun setUpViews() {
        if (!init) {
            initialView()
            initListener()
            initAdapter()
            // showTutorial sets this preference itself, so the tutorial appears only until it has
            // been shown once.
            if (!viewModel.prefUseCase.shownCheckFlightTutorial) {
                showTutorial()
            }
            init = true
        }
        // Checked on every setUpViews call, not only the first, so a change flagged by another
        // screen refreshes my flights when the user comes back.
        if (shareViewModel.isNotifyChange) {
            viewModel.fetchMyFlight()
        }
    }

    override fun observeLiveData() {
        // The route picker returns the chosen airport under this key. updateRoute writes it into
        // whichever field routeTypeSelected named when the picker was opened.
        navControllerGetBackArgument<FlightAirportModel>("FlightSearchByRouteFragment")?.observe(viewLifecycleOwner) {
            updateRoute(it)
        }

        // A true result from the flight-number search screen switches the form to the route tab; a
        // false result is ignored.
        navControllerGetBackArgument<Boolean>("FlightSearchByNoFragment")?.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.updateSearchType("ROUTE")
            }
        }

        // The shared bundle always overwrites date and flight number. If either origin or
        // destination is null or empty, both route picks and both labels are cleared, so half a
        // route is never kept. Origin and destination are not copied into the route fields here.
        shareViewModel.flightResultBundle.observe(viewLifecycleOwner) {
            viewModel.date.set(it.date)
            viewModel.flightNo.set(it.flightNo)
            it.run {
                if (origin.orEmpty().isEmpty() || destination.orEmpty().isEmpty()) {
                    viewModel.run {
                        routeArrival.set(null)
                        routeDeparture.set(null)
                    }
                    binding.viewTopToolBar.tvDeparture.text = ""
                    binding.viewTopToolBar.tvArrival.text = ""
                }
            }

            binding.viewTopToolBar.tvFlightNo.text = it.flightNo.orEmpty()
            // The date is stored as yyyy-MM-dd and shown as dd MMM yyyy in the user's language.
            binding.viewTopToolBar.tvDate.text = it.date.convertDateTimeFormat("yyyy-MM-dd", "dd MMM yyyy", viewModel.commonSharedPreference.language)
        }

        // The tab value is either "BY_NUMBER" or "ROUTE"; handleSearchTab ignores any other value
        // apart from clearing the error display.
        viewModel.searchType.observe(viewLifecycleOwner) { tab ->
            handleSearchTab(tab)
        }

        // Only a true value navigates; false emissions do nothing.
        viewModel.validatePass.observe(viewLifecycleOwner) {
            if (it) navigateToSearchResult()
        }

        // A null error clears the message and the red field tints, and a non-null error shows
        // them.
        viewModel.validateSearch.observe(viewLifecycleOwner) { error ->
            handleValidate(error)
        }

        // Each flow is collected in its own coroutine because collect suspends until its flow
        // ends. Using viewLifecycleOwner ties all three collectors to the view, not to the
        // fragment instance.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onMidStateUi().collect { handleMidBannerState(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onBottomStateUi().collect { handleBottomBannerState(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onFlightStateUi().collect { handleFlightState(it) }
        }
    }

    /**
     * Fills static labels and hints from localized keys. The date label starts from the view model
     * date and stays empty when no date is set.
     */
    private fun initialView() {
        binding.viewTopToolBar.run {
            textViewSearchByFlight.text = viewModel.localize.byKey("flights_no_title")
            textViewSearchByRoute.text = viewModel.localize.byKey("route_title")
            tvFlightNo.hint = viewModel.localize.byKey("your_flight_no_hint")
            tvDeparture.hint = viewModel.localize.byKey("from_title")
            tvArrival.hint = viewModel.localize.byKey("to_title")
            btnSearch.setupButtonText(viewModel.localize.byKey("search_button"))
            tvDateTitle.text = viewModel.localize.byKey("flight_departure_date")
            tvDate.text = viewModel.date.get()?.convertDateTimeFormat(
                "yyyy-MM-dd",
                "dd MMM yyyy",
                viewModel.commonSharedPreference.language,
            )
        }
        binding.lvMyFlight.run {
            tvTitle.text = viewModel.localize.byKey("myflights_label")
            // A " >" marker is appended to the localized "see all" text.
            tvSeeAll.text = viewModel.localize.byKey("button_see_all") + " >"
        }
    }

    private fun initListener() = with(binding) {
        viewTopToolBar.run {
            lvDate.setOnClickListener { showDialogSelectDate() }

            textViewSearchByFlight.setOnClickListener {
                // Tapping the tab that is already selected does nothing. This keeps
                // handleSearchTab from clearing a validation error that is currently shown.
                if (viewModel.searchType.value != "BY_NUMBER") {
                    viewModel.updateSearchType("BY_NUMBER")
                }
            }
            textViewSearchByRoute.setOnClickListener {
                if (viewModel.searchType.value != "ROUTE") {
                    viewModel.updateSearchType("ROUTE")
                }
            }

            tvFlightNo.setOnClickListener { navigateToSearchNo() }
            tvDeparture.setOnClickListener { navigateToSearchRoute("DEPARTURE") }
            tvArrival.setOnClickListener { navigateToSearchRoute("ARRIVAL") }
            // validate returns nothing directly; its outcome arrives through validatePass or
            // validateSearch, observed in observeLiveData.
            btnSearch.setOnButtonClick { viewModel.validate() }
            imvTranfer.setOnClickListener { transferRoute() }
            // With no profile, or with a profile that is not a member, the user is sent to login.
            // Members are asked for camera permission; a plain denial is ignored, and a permanent
            // denial offers the settings dialog.
            imvScanQr.setOnClickListener {
                viewModel.commonSharedPreference.userProfile?.run {
                    if (this.isMember) {
                        requestPermission(
                            permission = Manifest.permission.CAMERA,
                            onPermissionGranted = { navigateToScanBoardingPass() },
                            onPermissionDenied = {},
                            onPermanentlyDenied = { showDialogOpenSetting() },
                        )
                    } else {
                        navigateToLogin()
                    }
                } ?: navigateToLogin()
            }
        }

        lvMyFlight.run {
            lvCard.setOnClickListener {
                // Acts only when a profile exists and is not a member. A null profile or a member
                // profile does nothing on this tap.
                viewModel.commonSharedPreference.userProfile?.run {
                    if (!this.isMember) {
                        navigateToLogin()
                    }
                }
            }
            tvSeeAll.setOnClickListener { navigateToMyFlight() }
        }

        flightAdapter.onClick = { navigateToFlightDetail(it) }

        // Both banner clicks log a BannerClick event with the same screen name before opening the
        // web view. They differ only in eventLabel: "flight_partner" here and
        // "check_flight_banner" for the bottom banner.
        midBannerAdapter.onClick = {
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.BannerClick(
                        uid = viewModel.commonSharedPreference.userId,
                        profile = viewModel.commonSharedPreference.userProfile,
                        bannerId = it.appBannerId.orEmpty(),
                        bannerTitle = it.title.orEmpty(),
                        eventLabel = "flight_partner",
                        screenName = "check_flight",
                    ).toModel(),
                ).execute(requireContext())
            }
            viewModel.webViewManager.openWebView(requireContext(), it)
        }

        bottomBannerAdapter.onClick = {
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.BannerClick(
                        uid = viewModel.commonSharedPreference.userId,
                        profile = viewModel.commonSharedPreference.userProfile,
                        bannerId = it.appBannerId.orEmpty(),
                        bannerTitle = it.title.orEmpty(),
                        eventLabel = "check_flight_banner",
                        screenName = "check_flight",
                    ).toModel(),
                ).execute(requireContext())
            }
            viewModel.webViewManager.openWebView(requireContext(), it)
        }
    }

    /**
     * Only the mid banner recycler gets a layout manager here: a two-column grid with 8dp spacing
     * converted by getDp. The bottom adapter is attached to pagerBanner later, in
     * handleBottomBannerState.
     */
    private fun initAdapter() {
        binding.rcvMidBanner.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridSpacingItemDecoration(2, 8f.getDp(), false))
            adapter = midBannerAdapter
        }

        midBannerAdapter.setType(BannerAdapter.BANNER_MID)
        bottomBannerAdapter.setType(BannerAdapter.BANNER_FULL)
    }

    /**
     * Each branch sets the visibility of the my-flights views it needs. The shared flight count
     * becomes 0 on empty and error and data.size on success; the guest and loading branches leave
     * it unchanged.
     */
    internal fun handleFlightState(state: FlightCheckViewModel.FlightStateUi) {
        when (state) {
            is FlightCheckViewModel.FlightStateUi.OnEmpty -> {
                shareViewModel.updateFlightCount(0)

                binding.lvMyFlight.run {
                    container.visible()
                    shimmer.gone()
                    shimmer.stopShimmer()
                    lvCard.visible()
                    tvCardMyFlightTitle.visible()
                    tvCardMyFlightTitle.text = viewModel.localize.byKey("no_flight_add_title")
                    tvCardMyFlightDescription.visible()
                    tvCardMyFlightDescription.text = viewModel.localize.byKey("track_flight_search")
                    btnCardMyFlight.gone()
                    tvTitle.visible()
                    tvSeeAll.visible()
                    rcvActiveFlight.gone()
                    dotIndicator.gone()
                }
            }

            is FlightCheckViewModel.FlightStateUi.OnError -> {
                shareViewModel.updateFlightCount(0)

                binding.lvMyFlight.run {
                    container.gone()
                    shimmer.gone()
                    shimmer.stopShimmer()
                }
            }

            is FlightCheckViewModel.FlightStateUi.OnGuest -> {
                binding.lvMyFlight.run {
                    container.visible()
                    shimmer.gone()
                    shimmer.stopShimmer()
                    lvCard.visible()
                    tvCardMyFlightTitle.visible()
                    tvCardMyFlightTitle.text = viewModel.localize.byKey("track_flight_title")
                    tvCardMyFlightDescription.visible()
                    tvCardMyFlightDescription.text = viewModel.localize.byKey("about_track_flight")
                    btnCardMyFlight.visible()
                    btnCardMyFlight.text = viewModel.localize.byKey("button_login_register")
                    tvTitle.gone()
                    tvSeeAll.gone()
                    rcvActiveFlight.gone()
                    dotIndicator.gone()
                }
            }

            is FlightCheckViewModel.FlightStateUi.OnLoading -> {
                binding.lvMyFlight.run {
                    container.visible()
                    shimmer.visible()
                    shimmer.startShimmer()
                    lvCard.gone()
                    tvTitle.gone()
                    tvSeeAll.gone()
                    rcvActiveFlight.gone()
                    dotIndicator.gone()
                }
            }

            is FlightCheckViewModel.FlightStateUi.OnSuccess -> {
                // The data is handed to the adapter before the adapter is attached. The dot
                // indicator is attached to the recycler again on each success.
                shareViewModel.updateFlightCount(state.data.size)

                binding.lvMyFlight.run {
                    container.visible()
                    shimmer.gone()
                    shimmer.stopShimmer()
                    lvCard.gone()
                    tvTitle.visible()
                    tvSeeAll.visible()
                    flightAdapter.setData(state.data)
                    rcvActiveFlight.run {
                        visible()
                        adapter = flightAdapter
                    }
                    dotIndicator.run {
                        visible()
                        attachTo(binding.lvMyFlight.rcvActiveFlight)
                    }
                }
            }
        }
    }

    /**
     * Empty state clears the adapter with an empty list so earlier banners disappear. Loading only
     * shows the shimmer and leaves the current data in place.
     */
    internal fun handleMidBannerState(state: FlightCheckViewModel.BannerStateUi) {
        when (state) {
            is FlightCheckViewModel.BannerStateUi.OnEmpty -> {
                binding.shimmerMidBanner.run {
                    gone()
                    stopShimmer()
                }
                midBannerAdapter.setData(mutableListOf())
            }

            is FlightCheckViewModel.BannerStateUi.OnLoading -> {
                binding.shimmerMidBanner.run {
                    visible()
                    startShimmer()
                }
            }

            is FlightCheckViewModel.BannerStateUi.OnSuccess -> {
                binding.shimmerMidBanner.run {
                    gone()
                    stopShimmer()
                }
                midBannerAdapter.setData(state.data)
            }
        }
    }

    /**
     * Empty state hides the whole bottom banner block. Success loads the data, sets the pager
     * adapter and attaches the dots to the pager on each emission.
     */
    internal fun handleBottomBannerState(state: FlightCheckViewModel.BannerStateUi) {
        when (state) {
            is FlightCheckViewModel.BannerStateUi.OnEmpty -> {
                binding.shimmerBottomBanner.run {
                    gone()
                    stopShimmer()
                }
                binding.lvBottomBanner.gone()
            }

            is FlightCheckViewModel.BannerStateUi.OnLoading -> {
                binding.shimmerBottomBanner.run {
                    visible()
                    startShimmer()
                }
            }

            is FlightCheckViewModel.BannerStateUi.OnSuccess -> {
                binding.shimmerBottomBanner.run {
                    gone()
                    stopShimmer()
                }
                bottomBannerAdapter.setData(state.data)
                binding.pagerBanner.run {
                    adapter = bottomBannerAdapter
                }
                binding.dotsIndicator.run {
                    attachTo(binding.pagerBanner)
                }
            }
        }
    }

    /**
     * Clears any validation error first, then swaps the selected background and shows only the
     * input that belongs to the chosen tab: flight number or the route group.
     */
    private fun handleSearchTab(tab: String) {
        handleValidate()
        when (tab) {
            "BY_NUMBER" -> {
                binding.viewTopToolBar.textViewSearchByRoute.setBackgroundResource(
                    R.drawable.bg_transparent,
                )
                binding.viewTopToolBar.textViewSearchByFlight.setBackgroundResource(
                    com.elroren.flight.R.drawable.bg_search_flight_selected,
                )
                binding.viewTopToolBar.tvFlightNo.visible()
                binding.viewTopToolBar.groupRoute.gone()
            }

            "ROUTE" -> {
                binding.viewTopToolBar.textViewSearchByRoute.setBackgroundResource(
                    com.elroren.flight.R.drawable.bg_search_flight_selected,
                )
                binding.viewTopToolBar.textViewSearchByFlight.setBackgroundResource(
                    R.drawable.bg_transparent,
                )
                binding.viewTopToolBar.tvFlightNo.gone()
                binding.viewTopToolBar.groupRoute.visible()
            }
        }
    }

    /**
     * With a null error, hides the message and resets all three fields to the neutral tint.
     * Otherwise it shows the text and tints fields by mode. In BY_NUMBER only the flight number
     * field is red. In ROUTE, the same-airport error is recognized by comparing the localized
     * text, so it only works if the error came from that same key.
     */
    private fun handleValidate(error: String? = null) {
        error?.run {
            binding.viewTopToolBar.tvSearchValidate.run {
                visible()
                text = error
            }
            when (viewModel.searchType.value) {
                "BY_NUMBER" -> {
                    binding.viewTopToolBar.run {
                        tvArrival.setBackgroundTint(R.color.neutralN2)
                        tvDeparture.setBackgroundTint(R.color.neutralN2)
                        tvFlightNo.setBackgroundTint(R.color.statusError)
                    }
                }

                "ROUTE" -> {
                    binding.viewTopToolBar.run {
                        tvFlightNo.setBackgroundTint(R.color.neutralN2)
                        if (error == viewModel.localize.byKey("search_flight_route_same_airport_error")) {
                            // The field that was filled in last is marked as the wrong one
                            val departureIndex = viewModel.insertRouteOrder["DEPARTURE"] ?: 0
                            val arrivalIndex = viewModel.insertRouteOrder["ARRIVAL"] ?: 0

                            // If departure was picked first (0) and arrival second (1), 0 > 1 is
                            // false and arrival turns red. If departure is then picked again it
                            // gets 2, 2 > 1 holds, and departure turns red. A missing key counts
                            // as 0.
                            if (departureIndex > arrivalIndex) {
                                binding.viewTopToolBar.tvArrival.setBackgroundTint(R.color.neutralN2)
                                binding.viewTopToolBar.tvDeparture.setBackgroundTint(R.color.statusError)
                            } else {
                                binding.viewTopToolBar.tvArrival.setBackgroundTint(R.color.statusError)
                                binding.viewTopToolBar.tvDeparture.setBackgroundTint(R.color.neutralN2)
                            }
                        } else {
                            // An is-check fails for null, so a field with no airport yet is marked
                            // red.
                            if (viewModel.routeDeparture.get() is FlightAirportModel) {
                                binding.viewTopToolBar.tvDeparture.setBackgroundTint(R.color.neutralN2)
                            } else {
                                binding.viewTopToolBar.tvDeparture.setBackgroundTint(R.color.statusError)
                            }
                            if (viewModel.routeArrival.get() is FlightAirportModel) {
                                binding.viewTopToolBar.tvArrival.setBackgroundTint(R.color.neutralN2)
                            } else {
                                binding.viewTopToolBar.tvArrival.setBackgroundTint(R.color.statusError)
                            }
                        }
                    }
                }
            }
        } ?: run {
            binding.viewTopToolBar.tvSearchValidate.run {
                gone()
                text = ""
            }

            binding.viewTopToolBar.tvArrival.setBackgroundTint(R.color.neutralN2)
            binding.viewTopToolBar.tvDeparture.setBackgroundTint(R.color.neutralN2)
            binding.viewTopToolBar.tvFlightNo.setBackgroundTint(R.color.neutralN2)
        }
    }

    /**
     * Clears validation, then stores the pick in the field named by routeTypeSelected, which
     * navigateToSearchRoute set before opening the picker. The label shows airportName, which can
     * be null and leaves the text empty.
     */
    private fun updateRoute(data: FlightAirportModel) {
        handleValidate()
        if (viewModel.routeTypeSelected.get() == "DEPARTURE") {
            binding.viewTopToolBar.tvDeparture.text = data.airport?.airportName
            with(viewModel) {
                routeDeparture.set(data)
                // Each pick stores one more than the highest stored order. The first pick on an
                // empty map gets 0, and the second field gets 1. Picking a field again later
                // stores a value above every earlier pick.
                insertRouteOrder["DEPARTURE"] = (insertRouteOrder.values.maxOrNull() ?: -1) + 1
            }
        }

        if (viewModel.routeTypeSelected.get() == "ARRIVAL") {
            binding.viewTopToolBar.tvArrival.text = data.airport?.airportName
            with(viewModel) {
                routeArrival.set(data)
                insertRouteOrder["ARRIVAL"] = (insertRouteOrder.values.maxOrNull() ?: -1) + 1
            }
        }
    }

    /**
     * Swaps the two airports and their labels after clearing validation. Missing airports become
     * empty text. insertRouteOrder is not swapped, so same-airport marking keeps following pick
     * order.
     */
    private fun transferRoute() {
        handleValidate()
        val departure = viewModel.routeDeparture.get() as? FlightAirportModel
        val arrival = viewModel.routeArrival.get() as? FlightAirportModel
        viewModel.routeArrival.set(departure)
        viewModel.routeDeparture.set(arrival)

        binding.viewTopToolBar.tvDeparture.text = arrival?.airport?.airportName ?: ""
        binding.viewTopToolBar.tvArrival.text = departure?.airport?.airportName ?: ""
    }

    /**
     * The preference is written before the overlay is shown, so the tutorial will not appear again
     * even if the user leaves without dismissing it. Tapping either overlay view hides the whole
     * group.
     */
    private fun showTutorial() {
        viewModel.prefUseCase.shownCheckFlightTutorial = true
        binding.groupTutorial.visible()
        binding.tvTutorial.text = viewModel.localize.byKey("tutorial_check_flight")

        binding.tutorialView.setOnClickListener { binding.groupTutorial.gone() }
        binding.tutorialViewTopSection.setOnClickListener { binding.groupTutorial.gone() }
    }

    private fun showDialogSelectDate() {
        // The calendar starts on the stored date, or on the current time when no date is set.
        val date = viewModel.date.get()?.convertDateTimeToLong("yyyy-MM-dd") ?: Date().time
        // The calendar range runs from two days before today to 89 days after. The picked value is
        // stored as yyyy-MM-dd and shown as dd MMM yyyy in the user's language.
        showDialogCalendar(date, LocalDate.now().minusDays(2), LocalDate.now().plusDays(89)) {
            viewModel.date.set(it.getDateTime("yyyy-MM-dd"))
            binding.viewTopToolBar.tvDate.text = it.getDateTime("dd MMM yyyy", viewModel.commonSharedPreference.language)
        }
    }

    /**
     * Shown only after camera permission is permanently denied. The positive button calls
     * openSettingRequestPermission, and the dialog uses the class simple name as its tag.
     */
    private fun showDialogOpenSetting() {
        AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("access_camera"))
            setDescriptionText(viewModel.localize.byKey("access_camera_message"))
            setBtnPositiveText(viewModel.localize.byKey("button_setting"))
            setBtnNegativeText(viewModel.localize.byKey("button_cancel"))
            setOnClickPositive { openSettingRequestPermission() }
            setCancelableX(true)
            setDraggableX(true)
        }.show(childFragmentManager, AlertBottomSheetDialog::class.simpleName)
    }

    /**
     * Goes through activityLauncher so that the result comes back to the callback that refetches
     * my flights.
     */
    private fun navigateToLogin() {
        NavigateActivity.Authentication.requireLogin(requireContext()).run {
            activityLauncher.launch(this)
        }
    }

    private fun navigateToSearchNo() {
        // Passes the current search date, which may be null, to the flight-number search screen.
        navController.navigate(FlightMainFragmentDirections.toFlightSearchByNoFragment(FlightSearchNoBundle(viewModel.date.get())), navOption)
    }

    private fun navigateToSearchRoute(type: String) {
        // Must be set before navigating, because updateRoute reads it when the picked airport
        // comes back.
        viewModel.routeTypeSelected.set(type)
        navController.navigate(FlightMainFragmentDirections.toFlightSearchByRouteFragment(FlightSearchRouteBundle(type)), navOption)
    }

    /**
     * The fields of the inactive mode are sent as empty strings. Origin and destination are the
     * IATA codes of the picked airports, and they are empty when no airport has been chosen.
     */
    private fun navigateToSearchResult() {
        navController.navigate(
            FlightMainFragmentDirections.toFlightSearchResultFragment(
                FlightSearchResultBundle(
                    flightNo = if (viewModel.searchType.value == "BY_NUMBER") viewModel.flightNo.get().orEmpty() else "",
                    origin = if (viewModel.searchType.value == "ROUTE") (viewModel.routeDeparture.get() as? FlightAirportModel)?.airport?.airportIata.orEmpty() else "",
                    destination = if (viewModel.searchType.value == "ROUTE") (viewModel.routeArrival.get() as? FlightAirportModel)?.airport?.airportIata.orEmpty() else "",
                    date = viewModel.date.get().orEmpty(),
                ),
            ),
            navOption,
        )
    }

    private fun navigateToFlightDetail(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        // A null aotFlightId is passed on as an empty string.
        navController.navigate(FlightMainFragmentDirections.toFlightDetail(FlightDetailBundle(data.aotFlightId.orEmpty())), navOption)
    }

    private fun navigateToMyFlight() {
        navController.navigate(FlightMainFragmentDirections.toMyFlightFragment(), navOption)
    }

    private fun navigateToScanBoardingPass() {
        navController.navigate(FlightMainFragmentDirections.toScanBoardingPass(), navOption)
    }
}
