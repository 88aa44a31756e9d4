/*
 * Shows the results of a flight search passed in through navigation arguments, with a strip of
 * selectable dates above a paged list of flights, and lets the user open, share or toggle
 * notifications on a flight. Setup in setUpViews runs only while the init flag is false: it seeds
 * the view model's date from the arguments, wires titles, listeners and adapters, and fires the
 * first fetch. Results come back through stateUi, and handleState either replaces or appends rows
 * depending on the view model's offset, which the refresh, load-more, date and calendar handlers
 * reset or advance before each fetch. Add and remove results update the matching row and flag the
 * activity-scoped FlightViewModel, which also holds the badge count. Changes made on the detail
 * and my-flight screens return as navigation back arguments and keep the bell states in step.
 */
package com.elroren.flight.ui.flight.search_result

import android.Manifest
import android.os.Build
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.base.BaseFragment
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.bottom_sheet.CustomAlertBottomSheetDialog
import com.elroren.common.extension.convertDateTimeFormat
import com.elroren.common.extension.convertDateTimeToLong
import com.elroren.common.extension.dp
import com.elroren.common.extension.getDateTime
import com.elroren.common.extension.gone
import com.elroren.common.extension.isToday
import com.elroren.common.extension.orZero
import com.elroren.common.extension.visible
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.GridSpacingItemDecoration
import com.elroren.common.utils.ifNullOrEmpty
import com.elroren.flight.databinding.FragmentFlightSearchResultBinding
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeNotification
import com.elroren.flight.ui.dialog.BottomSheetShareFlight
import com.elroren.flight.ui.flight.FlightMainFragmentDirections
import com.elroren.flight.ui.flight.FlightViewModel
import com.elroren.flight.ui.flight.my_flight.MyFlightFragmentDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightDetailCallBackBundle
import com.elroren.model.argument.FlightShareBundle
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.resource.R
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint
class FlightSearchResultFragment :
    Hilt_FlightSearchResultFragment() {

    /**
     * Holds the search criteria (flight number or origin and destination, plus a date). They are
     * read again on every fetch; only the date can change on this screen, and it lives in the view
     * model instead.
     */
    private val args: FlightSearchResultFragmentArgs by navArgs()

    override val viewModel: FlightSearchResultViewModel by viewModels()
    /**
     * Scoped to the activity, so the notify-change flag and the flight count set here reach other
     * fragments that share the same FlightViewModel.
     */
    private val sharedViewModel: FlightViewModel by activityViewModels()

    /**
     * Created on first use and kept for the fragment's lifetime, so the listeners assigned in
     * updateListener stay attached to the same instance.
     */
    private val dateAdapter by lazy {
        FlightSearchResultDateAdapter()
    }
    /**
     * Lazy, so viewModel.localize is not read until the adapter is first needed during setup.
     */
    private val resultAdapter by lazy {
        FlightSearchResultAdapter(viewModel.localize)
    }

    override fun viewBinding(): FragmentFlightSearchResultBinding {
        return FragmentFlightSearchResultBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        // Sits outside the init check, so the view event is logged every time the views are set
        // up, including on return to this screen.
        with(AnalyticManager) {
            logEvent(
                AnalyticEvent.FlightSearchResultView(
                    viewModel.commonSharedPreference.userId,
                    viewModel.commonSharedPreference.userProfile
                ).toModel()
            ).execute(requireContext())
        }
        if (!init) {
            args.data.also {
                // A missing date becomes an empty string. The date observer then formats whatever
                // value is set here into the title.
                viewModel.setDate(it.date ?: "")
            }
            updateView()
            updateListener()
            initAdapter()
            // Runs last, so the adapters and listeners are attached before the first result can
            // arrive.
            callApiFetchFlight()
        }
        // Set after setup, so later calls only repeat the analytics event.
        init = true
    }

    override fun observeLiveData() {
        viewModel.isBack.observe(viewLifecycleOwner) {
            onBackPressed()
        }


        // The detail screen sends back a flight id and its notify flag, and the matching row's
        // bell is updated without a refetch.
        navControllerGetBackArgument<FlightDetailCallBackBundle>("FlightDetailFragment")
            ?.observe(viewLifecycleOwner) {
                resultAdapter.setNotifyItem(it.flightId, it.isNotify)
            }

        // My flight sends back the ids whose notification was removed there, so those rows lose
        // their active bell.
        navControllerGetBackArgument<ArrayList<String>>("MyFlightFragment")
            ?.observe(viewLifecycleOwner) {
                resultAdapter.setRemoveNotifyItemFromMyFlight(it)
            }

        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) showLoading() else hideLoading()
        }

        viewModel.date.observe(viewLifecycleOwner) {
            // Turns the stored yyyy-MM-dd value into dd MMM yyyy form. The trailing separator
            // joins it to the flight number or route text set in updateView.
            val dateBangkok = viewModel.date.value.orEmpty().convertDateTimeFormat(
                "yyyy-MM-dd",
                "dd MMM yyyy"
            )
            binding.tvTitleDate.text = "$dateBangkok |"
        }

        viewModel.stateUi.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }

        viewModel.isAddMyFlightSuccess.observe(viewLifecycleOwner) { flightId ->
            sharedViewModel.isNotifyChange = true
            showCommonSnackBar(viewModel.localize.byKey("enable_noti_toast"))
            resultAdapter.setNotifyItem(flightId, true)
        }

        viewModel.isRemoveMyFlightSuccess.observe(viewLifecycleOwner) { flightId ->
            sharedViewModel.isNotifyChange = true
            showCommonSnackBar(viewModel.localize.byKey("flight_disabled_toast"), "WARNING")
            resultAdapter.setNotifyItem(flightId, false)
        }

        viewModel.isAddMyFlightLimit.observe(viewLifecycleOwner) {
            showDialogLimitMyFlight()
        }

        // The count computed by this view model is pushed to the shared view model, whose
        // flightCount drives the badge below.
        viewModel.activeFlightCount.observe(viewLifecycleOwner) {
            sharedViewModel.updateFlightCount(it)
        }

        sharedViewModel.flightCount.observe(viewLifecycleOwner) {
            // A count of zero or less hides the badge; its text is still reset to "0".
            if (it <= 0) {
                binding.tvMyFlightCount.gone()
                binding.tvMyFlightCount.text = "0"
            } else {
                binding.tvMyFlightCount.visible()
                binding.tvMyFlightCount.text = it.toString()
            }
        }
    }

    /**
     * A search by flight number shows that number in the title and hides the route views; a route
     * search shows origin, arrow and destination and hides the number. Each branch hides the other
     * branch's views.
     */
    private fun updateView() {
        binding.tvEdit.text = viewModel.localize.byKey("edit_text")
        binding.tvLoadMore.text = viewModel.localize.byKey("load_more_flight")
        args.data.also {
            if (!it.flightNo.isNullOrEmpty()) {
                binding.tvTitleFlightNo.visible()
                binding.tvTitleFlightNo.text = it.flightNo + " | "
                binding.tvTitleOrigin.gone()
                binding.tvTitleDestination.gone()
                binding.imvTitleTo.gone()
            } else {
                binding.tvTitleOrigin.visible()
                binding.tvTitleOrigin.text = it.origin + " "
                binding.tvTitleDestination.visible()
                binding.tvTitleDestination.text = " ${it.destination} | "
                binding.imvTitleTo.visible()
                binding.tvTitleFlightNo.gone()
            }
        }
    }

    private fun updateListener() {
        binding.apply {
            btnBack.setOnClickListener {
                onBackPressed()
            }
            btnIconEnd.setOnClickListener {
                // This listener is replaced by the one set later on the same button.
                if (viewModel.commonSharedPreference.userProfile?.isMember != true) {
                    navigateToLogin()
                }
            }
            tvEdit.setOnClickListener {
                navigateBackToMain()
            }
            tvLoadMore.setOnClickListener {
                // Advances the page by 10, the same size that handleState uses to decide whether
                // another page may exist. For example, offset 0 becomes 10, then 20, and
                // handleState appends each page instead of replacing.
                viewModel.offset.set(viewModel.offset.get()?.plus(10))
                callApiFetchFlight()
            }
            swipeLoading.setOnRefreshListener {
                // The swipe spinner is cleared at once because the loading LiveData shows its own
                // indicator. Offset 0 makes the next success replace the list.
                binding.swipeLoading.isRefreshing = false
                viewModel.offset.set(0)
                callApiFetchFlight()
            }
            // Replaces the earlier listener on btnIconEnd. Members go to my flight and everyone
            // else goes to login.
            btnIconEnd.setOnClickListener {
                if (viewModel.commonSharedPreference.userProfile?.isMember != true) {
                    navigateToLogin()
                } else {
                    navigateToMyFlight()
                }
            }
        }

        // Clears the rows first and resets the offset, so the results for the new date replace the
        // list rather than being appended to the old date's flights.
        dateAdapter.onClick = {
            resultAdapter.setData(arrayListOf())
            viewModel.offset.set(0)
            viewModel.setDate(it.date)
            callApiFetchFlight()
        }

        dateAdapter.onOpenCalendar = {
            showDialogSelectDate()
        }

        resultAdapter.onClick = {
            navigateToDetail(it.aotFlightId.orEmpty())
        }

        // A flight already tracked asks for confirmation before removal. An untracked one goes
        // through the permission flow for members, and sends guests to login.
        resultAdapter.onNotifyClick = {
            if (it.isAdded == true) {
                showDialogConfirmDisableNotify(it.aotFlightId.orEmpty())
            } else {
                if (viewModel.commonSharedPreference.userProfile?.isMember == true) {
                    requirePermissionNotification(it.aotFlightId.orEmpty())
                } else {
                    navigateToLogin()
                }
            }
        }

        resultAdapter.onClickShare = {
            showDialogShareContent(it)
        }

    }

    private fun initAdapter() {
        binding.rcvDate.apply {
            // Five date cells per row with 6dp spacing, matching the five-column count given to
            // the spacing decoration.
            layoutManager = GridLayoutManager(
                requireContext(),
                5
            )
            adapter = dateAdapter
            addItemDecoration(GridSpacingItemDecoration(5, 6f.dp, false))
        }
        binding.rcvResult.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            adapter = resultAdapter
        }
        // With no date in the arguments, the date strip is left without data. Today's date uses a
        // separate list builder from any other selected date.
        args.data.date?.also {
            if (it.isToday("yyyy-MM-dd")) {
                dateAdapter.setData(viewModel.getDateListTodaySelected(it))
            } else {
                dateAdapter.setData(viewModel.getDateSelected(it))
            }
        }
    }

    private fun callApiFetchFlight() {
        // Hidden until the next state decides whether another page may exist. Absent criteria are
        // sent as empty strings, and paging uses the view model's offset.
        binding.tvLoadMore.gone()
        viewModel.fetchFlight(
            args.data.flightNo.orEmpty(),
            args.data.origin.orEmpty(),
            args.data.destination.orEmpty()
        )
    }

    /*
        Check permission notification (Android 13+)
     */
    private fun requirePermissionNotification(flightId: String) {
        // From Android 13 on, POST_NOTIFICATIONS must be granted at runtime. On the first
        // callback, the one-time explanation sheet is shown if it has not been seen, otherwise the
        // flight is added at once; the last callback offers to open settings. Older versions skip
        // the request and take the same two paths directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(
                Manifest.permission.POST_NOTIFICATIONS,
                {
                    if (!viewModel.sharePref.shownFlightNotification) {
                        showDialogFirstTimeNotification(flightId)
                    } else {
                        viewModel.addFlightToMyFlight(flightId)
                    }
                },
                {},
                {
                    showDialogOpenSetting()
                }
            )
        } else if (!viewModel.sharePref.shownFlightNotification) {
            showDialogFirstTimeNotification(flightId)
        } else {
            viewModel.addFlightToMyFlight(flightId)
        }
    }

    private fun handleState(state: FlightSearchResultViewModel.StateUi) {
        when (state) {
            is FlightSearchResultViewModel.StateUi.OnEmpty -> {
                binding.tvLoadMore.gone()
                // An empty page after load-more keeps the rows already shown and only hides the
                // button. The not-found view appears only for the first page.
                if (viewModel.offset.get() == 0) {
                    binding.lvNotFound.container.visible()
                    binding.lvNotFound.imvNotFound.visible()
                    binding.lvNotFound.tvNotFoundTitle.text =
                        viewModel.localize.byKey("flight_not_found_title")
                    binding.lvNotFound.tvNotFoundDescription.text =
                        viewModel.localize.byKey("flight_not_found_description")
                }
            }

            is FlightSearchResultViewModel.StateUi.OnSuccess -> {
                binding.scrollView.visible()
                binding.lvNotFound.container.gone()
                // A null offset counts as the first page, so the list is replaced and the tutorial
                // may show. Any other offset appends the page.
                if (viewModel.offset.get().orZero() == 0) {
                    resultAdapter.setData(state.data)
                    showTutorial(state.data)
                } else {
                    resultAdapter.addData(state.data)
                }
                binding.tvLoadMore.apply {
                    // A full page of 10 or more suggests more results. For example, a page of 7
                    // hides load more, while a page of 10 shows it.
                    if (state.pageSize >= 10) {
                        visible()
                    } else {
                        gone()
                    }
                }
            }

            is FlightSearchResultViewModel.StateUi.OnError -> {
                binding.tvLoadMore.gone()
                // Errors hide the result list and show the search-limit message in the not-found
                // layout, without its image.
                binding.scrollView.gone()
                binding.lvNotFound.container.visible()
                binding.lvNotFound.imvNotFound.gone()
                binding.lvNotFound.tvNotFoundTitle.text =
                    viewModel.localize.byKey("search_limit_title")
                binding.lvNotFound.tvNotFoundDescription.text =
                    viewModel.localize.byKey("search_limit_message")
            }
        }
    }

    private fun showTutorial(data: List<AppSearchFlightPayload>) {
        // With no rows there is no bell to point at, so the tutorial and its flag are left for a
        // later search.
        if (data.isEmpty()) {
            return
        }
        if (!viewModel.sharePref.shownFlightSearchResultTutorial) {
            // The flag is saved before the overlay appears, so the tutorial shows at most once
            // even if the user leaves without tapping it.
            viewModel.sharePref.shownFlightSearchResultTutorial = true

            binding.lvTutorial.container.apply {
                visible()
                // The pointer line appears only when the first result's aotFlightActive is true.
                binding.lvTutorial.lineTutorial.visibility =
                    if (data.first().aotFlightActive == true) View.VISIBLE else View.GONE
                binding.lvTutorial.tvTutorial.text = viewModel.localize.byKey("tap_bell_noti")
                // Tapping the overlay hides it; nothing else dismisses it here.
                setOnClickListener {
                    it.gone()
                }
            }
        }
    }

    /*
        Show Dialog confirm disable notification
     */
    private fun showDialogConfirmDisableNotify(flightId: String) {
        // Confirming calls removeFlight. Its result comes back through isRemoveMyFlightSuccess,
        // which updates the row and shows the warning snack bar.
        CustomAlertBottomSheetDialog(
            image = null,
            title = viewModel.localize.byKey("disable_noti_title"),
            description = viewModel.localize.byKey("disable_noti_message"),
            positiveText = viewModel.localize.byKey("button_disable"),
            negativeText = viewModel.localize.byKey("button_cancel"),
            positiveTextColor = R.color.white,
            negativeTextColor = R.color.neutralN1,
            positiveBg = R.drawable.bg_card_red,
            negativeBg = com.elroren.common.R.drawable.bg_button_secondary,
            onPositive = { viewModel.removeFlight(flightId) },
            onNegative = { },
        ).show(
            childFragmentManager,
            CustomAlertBottomSheetDialog::class.java.simpleName
        )
    }

    /*
       Show Dialog limit flight
    */
    private fun showDialogLimitMyFlight() {
        // Shown when the view model reports the tracking limit. The positive button leads to my
        // flight, where tracked flights can be removed.
        AlertBottomSheetDialog().apply {
            setTitleImage(R.drawable.imv_bell_warning)
            setTitleText(viewModel.localize.byKey("flight_tracking_limit"))
            setDescriptionText(viewModel.localize.byKey("flight_tracking_track"))
            setBtnPositiveText(viewModel.localize.byKey("button_go_to_myflight"))
            setBtnNegativeText(viewModel.localize.byKey("button_may_be_later"))
            setOnClickPositive {
                navigateToMyFlight()
            }
            setCancelableX(true)
            setDraggableX(true)
        }.show(
            childFragmentManager,
            AlertBottomSheetDialog::class.java.simpleName
        )
    }

    /*
        Show Dialog first time notification
     */
    private fun showDialogFirstTimeNotification(flightId: String) {
        // The flag is saved as soon as the sheet opens, so later bell taps add the flight
        // directly. This time the flight is added only when the sheet closes.
        viewModel.sharePref.shownFlightNotification = true
        BottomSheetFirstTimeNotification(viewModel.localize.byKey("button_great"))
            .apply {
                onClose = {
                    viewModel.addFlightToMyFlight(flightId)
                }
            }.show(childFragmentManager, BottomSheetFirstTimeNotification::class.java.simpleName)
    }

    /*
        Show Dialog setting
     */
    private fun showDialogOpenSetting() {
        // Shown from the permission flow's last callback. The positive button leads to system
        // settings, where notifications can be enabled by hand.
        AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("dialog_enable_noti_title"))
            setDescriptionText(viewModel.localize.byKey("dialog_enable_noti_description"))
            setBtnPositiveText(viewModel.localize.byKey("button_setting"))
            setBtnNegativeText(viewModel.localize.byKey("button_cancel"))
            setOnClickPositive {
                openSettingRequestPermission()
            }
            setCancelableX(true)
        }.show(
            childFragmentManager,
            AlertBottomSheetDialog::class.java.simpleName
        )
    }

    private fun showDialogSelectDate() {
        // Opens on the current date, limited to two days before today through 89 days after. A
        // missing or unparsable date depends on convertDateTimeToLong.
        showDialogCalendar(
            viewModel.date.value.convertDateTimeToLong("yyyy-MM-dd"),
            LocalDate.now().minusDays(2),
            LocalDate.now().plusDays(89)
        ) { date: Long ->
            val dateSelected = date.getDateTime("yyyy-MM-dd")
            resultAdapter.setData(arrayListOf())
            viewModel.setDate(dateSelected)
            // Like a date tap, this clears the rows, sets the date, resets the offset and
            // refetches. It also rebuilds the date strip around the picked day, using the today
            // variant when the picked day is today.
            if (dateSelected.isToday("yyyy-MM-dd")) {
                dateAdapter.setData(viewModel.getDateListTodaySelected(dateSelected))
            } else {
                dateAdapter.setData(viewModel.getDateSelected(dateSelected))
            }
            viewModel.offset.set(0)
            callApiFetchFlight()
        }
    }

    private fun showDialogShareContent(data: AppSearchFlightPayload) {
        // Confirming in the share sheet opens the share screen with this result's details.
        BottomSheetShareFlight().apply {
            screenName = "search_result"
            onConfirm = {
                navigateToFlightShare(data)
            }
            show(childFragmentManager, "BottomSheetShareFlight")
        }
    }

    private fun navigateToLogin() {
        // Login runs in a separate activity from the authentication module.
        startActivity(NavigateActivity.Authentication.requireLogin(requireContext()))
    }

    private fun navigateBackToMain() {
        // Returns the original criteria to the main flight screen with the date replaced by the
        // one currently chosen, keyed by this class's simple name.
        navControllerSetBackArgument(
            com.elroren.flight.R.id.flightMainFragment,
            FlightSearchResultFragment::class.java.simpleName,
            args.data.copy(date = viewModel.date.value)
        )
    }

    private fun navigateToDetail(flightId: String) {
        // Only the id is passed. Any change to the notify setting on the detail screen comes back
        // under the FlightDetailFragment key observed above.
        navController.navigate(
            FlightSearchResultFragmentDirections.toFlightDetail(
                data = FlightDetailBundle(
                    flightId
                )
            ),
            navOption
        )
    }

    private fun navigateToMyFlight() {
        navController.navigate(
            FlightMainFragmentDirections.toMyFlightFragment(),
            navOption
        )
    }

    private fun navigateToFlightShare(data: AppSearchFlightPayload) {
        navController.navigate(
            MyFlightFragmentDirections.toFlightShare(
                data = FlightShareBundle(
                    flightId = data.aotFlightId,
                    city = data.destinationAirportCity.ifNullOrEmpty { data.destinationAirportIata.ifNullOrEmpty { "-" } },
                    country = data.destinationAirportCountry,
                    airlineIcon = data.airlineLogo11,
                    airlineName = data.airlineName,
                    airlineCode = data.flightNumber,
                    aircraft = data.aircraftName,
                    departureDate = data.depDate,
                    departureTime = data.depTime,
                    arrivalDate = data.arrDate,
                    arrivalTime = data.arrTime,
                )
            )
        )
    }
}
