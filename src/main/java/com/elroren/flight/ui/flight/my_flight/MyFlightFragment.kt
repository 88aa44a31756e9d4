/*
 * Shows the signed-in user's saved flights on two tabs, active and history, and lets them open,
 * share, disable notifications for or delete each flight. MyFlightViewModel does the loading and
 * reports a StateUi value. handleStateUi switches among four views (the list, a loading shimmer,
 * an alert panel and an empty view), and an OnSuccess state asks the view model for the list of
 * the current tab. The list arrives through myFlightLiveData as a pair of flights and tab, and is
 * handed to MyFlightAdapter. Flight ids collected in removeFlightId are passed back to the
 * previous screen through a navigation back argument when the user leaves.
 */
package com.elroren.flight.ui.flight.my_flight

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.CustomAlertBottomSheetDialog
import com.elroren.common.extension.gone
import com.elroren.common.extension.invisible
import com.elroren.common.extension.visible
import com.elroren.common.utils.ifNullOrEmpty
import com.elroren.flight.databinding.FragmentMyFlightBinding
import com.elroren.flight.ui.dialog.BottomSheetShareFlight
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.flight.ui.flight.FlightViewModel
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightDetailCallBackBundle
import com.elroren.model.argument.FlightShareBundle
import com.elroren.model.enum_model.MyFlightStateEnum
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.resource.R
import com.elroren.shared.flight.MyFlightAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyFlightFragment : Hilt_MyFlightFragment() {
    override fun viewBinding() = FragmentMyFlightBinding.inflate(layoutInflater)
    /**
     * Scoped to this fragment, so its tab state and pending ids last only as long as this screen's
     * back stack entry.
     */
    override val viewModel: MyFlightViewModel by viewModels()
    /**
     * Scoped to the host activity, so the flight count and change flag set here are visible to the
     * activity's other screens.
     */
    private val sharedViewModel: FlightViewModel by activityViewModels()
    /**
     * Lazy, so the adapter and its localize reference are created on first use in
     * initRecyclerViewMyFlight rather than during fragment construction.
     */
    private val myFlightAdapter by lazy {
        // The swipe-to-remove callback depends on the open tab: on ACTIVE it asks to disable
        // notifications, on any other tab it asks to delete. Both dialogs call the same
        // callRemoveMyFlight, so only the wording differs.
        MyFlightAdapter(
            localize = viewModel.localize,
            callBackDetailFlight = { data ->
                navigateToFlightDetail(data)
            },
            callBackRemoveFlight = { flightDetail ->
                if (viewModel.saveMyFlightState == MyFlightStateEnum.ACTIVE) {
                    showDialogConfirmDisableNotify(flightDetail)
                } else {
                    showDialogConfirmRemoveFlight(flightDetail)
                }
            },
            callBackShare = {
                showDialogShareContent(it)
            }
        )
    }

    /**
     * Can run more than once over the fragment's life, for example after returning from a detail
     * screen.
     */
    override fun setUpViews() {
        // The init flag keeps the localized texts and click listeners from being set again on a
        // later call.
        if (!init) {
            initView()
            initListener()
            init = true
        }
        // The adapter and the fetch are set up on every call, so each return to this screen loads
        // the list again.
        initRecyclerViewMyFlight()
        viewModel.callFetchMyFlight()
    }

    override fun observeLiveData() {
        // Result left by the flight detail screen. When its isNotify is false, the flight id is
        // kept in removeFlightId so it can later be passed back in onBackPressed.
        navControllerGetBackArgument<FlightDetailCallBackBundle>("FlightDetailFragment")
            ?.observe(viewLifecycleOwner) {
                if (!it.isNotify) {
                    viewModel.removeFlightId.add(it.flightId)
                }
            }
        // Goes through this class's onBackPressed, so any pending removed ids are passed back here
        // too.
        viewModel.isBack.observe(viewLifecycleOwner) {
            onBackPressed()
        }
        viewModel.flightStateUi.observe(viewLifecycleOwner) {
            handleStateUi(it)
        }
        // Carries the flights together with the tab they belong to, so analytics and the tutorial
        // check follow the loaded tab rather than a tab selected afterwards.
        viewModel.myFlightLiveData.observe(viewLifecycleOwner) {
            handleStateSuccess(it)
        }
        viewModel.removeMyFlightLiveData.observe(viewLifecycleOwner) {
            // isNotifyChange tells the activity-scoped view model that the saved list changed.
            sharedViewModel.isNotifyChange = true
            showDialogToastDisableSuccess()
        }
        // Passes the active flight count up to the activity-scoped view model.
        viewModel.activeFlightCount.observe(viewLifecycleOwner) {
            sharedViewModel.updateFlightCount(it)
        }
    }

    /**
     * Sets the localized toolbar title, back icon and tab labels. setUpViews calls this only once.
     */
    private fun initView() {
        with(binding.viewTopToolBar) {
            textViewTitle.text =
                viewModel.localize.byKey("myflights_label")
            imageViewStart.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_arror_back_flight
                )
            )
        }

        with(binding) {
            textViewActive.text =
                viewModel.localize.byKey("active_header")
            textViewHistory.text =
                viewModel.localize.byKey("history_header")
            tvSwipeToDelete.text =
                viewModel.localize.byKey("swipe_to_delete")
        }
    }

    /**
     * The two tab listeners are mirror images: each bolds and colors its own label, shows its
     * underline, dims the other tab, then loads that tab's list.
     */
    private fun initListener() {
        with(binding) {
            activeLayout.setOnClickListener {
                // Tapping the tab that is already selected does nothing, so the list is not
                // fetched again.
                if (viewModel.saveMyFlightState != MyFlightStateEnum.ACTIVE) {
                    viewSelectActive.visible()
                    with(textViewActive) {
                        setTextAppearance(R.style.BodyLarge_Bold)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary120))
                    }
                    viewSelectHistory.invisible()
                    with(textViewHistory) {
                        setTextAppearance(R.style.BodyLarge_Regular)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.neutralN1))
                    }
                    viewModel.getMyFlightList(MyFlightStateEnum.ACTIVE)
                }
            }
            historyLayout.setOnClickListener {
                if (viewModel.saveMyFlightState != MyFlightStateEnum.HISTORY) {
                    viewSelectActive.invisible()
                    with(textViewActive) {
                        setTextAppearance(R.style.BodyLarge_Regular)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.neutralN1))
                    }
                    viewSelectHistory.visible()
                    with(textViewHistory) {
                        setTextAppearance(R.style.BodyLarge_Bold)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary120))
                    }
                    viewModel.getMyFlightList(MyFlightStateEnum.HISTORY)
                }
            }
            viewTopToolBar.btnIconStart.setOnClickListener {
                onBackPressed()
            }
            layoutTutorialMyFlight.setOnClickListener {
                groupViewTutorialMyFlight.gone()
            }
            // The add button on the empty view leads to the flight search (see
            // navigateToCheckFlight).
            viewMyFlightEmpty.btnAddFlight.setOnButtonClick {
                navigateToCheckFlight()
            }
            // The alert panel serves two states, so this button reads the current state. OnGuest
            // opens login, OnError retries the fetch, and any other state does nothing.
            lvAlertContent.btnPositive.setOnButtonClick {
                if (viewModel.flightStateUi.value is MyFlightViewModel.StateUi.OnGuest) navigateToLogin()
                if (viewModel.flightStateUi.value is MyFlightViewModel.StateUi.OnError) viewModel.callFetchMyFlight()
            }
        }
    }

    /**
     * Runs on every setUpViews, and each time it sets a new vertical layout manager on the current
     * binding's list.
     */
    private fun initRecyclerViewMyFlight() {
        with(binding.recyclerViewMyFlight) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = myFlightAdapter
        }
    }

    /**
     * The message follows the tab open when the removal result arrives: "disabled" on ACTIVE,
     * "deleted" otherwise.
     */
    private fun showDialogToastDisableSuccess() {
        if (viewModel.saveMyFlightState == MyFlightStateEnum.ACTIVE) {
            showCommonSnackBar(
                viewModel.localize.byKey("flight_disabled_toast"),
                "WARNING"
            )
        } else {
            showCommonSnackBar(
                viewModel.localize.byKey("flight_deleted_toast"),
                "WARNING"
            )
        }
    }

    /**
     * Each non-success branch hides the list and sets which of the shimmer, alert panel and empty
     * view is shown. The shimmer is stopped whenever its container is hidden.
     */
    private fun handleStateUi(state: MyFlightViewModel.StateUi) {
        when (state) {
            is MyFlightViewModel.StateUi.OnSuccess -> {
                // Success here only means the fetch finished. The list is then requested for the
                // tab saved in saveMyFlightState and is drawn later by handleStateSuccess.
                viewModel.getMyFlightList(viewModel.saveMyFlightState)
            }

            is MyFlightViewModel.StateUi.OnGuest -> {
                // The guest and error branches use the same alert panel and differ only in their
                // texts. The button's action is chosen in initListener.
                with(binding) {
                    recyclerViewMyFlight.gone()
                    lvLoading.container.apply {
                        gone()
                        stopShimmer()
                    }
                    lvAlertContent.rootView.visible()
                    viewMyFlightEmpty.rootView.gone()
                    lvAlertContent.tvTitle.text =
                        viewModel.localize.byKey("please_login_register")
                    lvAlertContent.tvDescription.text =
                        viewModel.localize.byKey("login_register_module_message")
                    lvAlertContent.btnPositive.setupButtonText(
                        viewModel.localize.byKey("button_login_register")
                    )
                }
            }

            is MyFlightViewModel.StateUi.OnError -> {
                with(binding) {
                    recyclerViewMyFlight.gone()
                    lvLoading.container.apply {
                        gone()
                        stopShimmer()
                    }
                    lvAlertContent.rootView.visible()
                    viewMyFlightEmpty.rootView.gone()
                    lvAlertContent.tvTitle.text =
                        viewModel.localize.byKey("error_dialog_default_title")
                    lvAlertContent.tvDescription.text =
                        viewModel.localize.byKey("error_dialog_default_description")
                    lvAlertContent.btnPositive.setupButtonText(
                        viewModel.localize.byKey("button_retry")
                    )
                }
            }

            is MyFlightViewModel.StateUi.OnLoading -> {
                // Only the loading state starts the shimmer. Every other state stops it.
                with(binding) {
                    recyclerViewMyFlight.gone()
                    lvLoading.container.apply {
                        visible()
                        startShimmer()
                    }
                    lvAlertContent.rootView.gone()
                    viewMyFlightEmpty.rootView.gone()
                }
            }

            is MyFlightViewModel.StateUi.OnEmpty -> {
                with(binding) {
                    recyclerViewMyFlight.gone()
                    lvLoading.container.apply {
                        gone()
                        stopShimmer()
                    }
                    lvAlertContent.rootView.gone()
                    viewMyFlightEmpty.rootView.visible()
                    // Compares enum names. Each branch logs its own empty-view analytics event
                    // before filling in the texts.
                    when (viewModel.saveMyFlightState.name) {
                        MyFlightStateEnum.ACTIVE.name -> {
                            with(AnalyticManager) {
                                logEvent(
                                    AnalyticEvent.MyflightActiveEmptyView(
                                        uid = viewModel.commonSharedPreference.userId,
                                        userType = viewModel.commonSharedPreference.userProfile?.userType.orEmpty()
                                    ).toModel()
                                ).execute(requireContext())
                            }
                            viewMyFlightEmpty.tvNoFlightTitle.text =
                                viewModel.localize.byKey("no_flight_added")
                            viewMyFlightEmpty.tvNoFlightDescription.text =
                                viewModel.localize.byKey("no_flight_added_message")
                            viewMyFlightEmpty.btnAddFlight.setupButtonText(
                                viewModel.localize.byKey("button_add_flight")
                            )
                            // The active tab shows the description and the add-flight button.
                            viewMyFlightEmpty.groupHideButtonAndDescription.visible()
                        }
                        MyFlightStateEnum.HISTORY.name -> {
                            with(AnalyticManager) {
                                logEvent(
                                    AnalyticEvent.MyflightHistoryEmptyView(
                                        uid = viewModel.commonSharedPreference.userId,
                                        userType = viewModel.commonSharedPreference.userProfile?.userType.orEmpty()
                                    ).toModel()
                                ).execute(requireContext())
                            }
                            viewMyFlightEmpty.tvNoFlightTitle.text =
                                viewModel.localize.byKey("no_flights_history")
                            // The history tab shows only the title. The group holding the
                            // description and button is hidden, so they cannot be tapped.
                            viewMyFlightEmpty.groupHideButtonAndDescription.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a view event for the tab in the pair, shows the list, hides the other views, and may
     * show the history tutorial once before passing the pair to the adapter.
     */
    private fun handleStateSuccess(pair: Pair<List<AppFetchMyFlightPayload.Flight>, MyFlightStateEnum>) {

        // Any tab other than ACTIVE is logged as a history view.
        if (pair.second == MyFlightStateEnum.ACTIVE) {
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.MyflightActiveView(
                        uid = viewModel.commonSharedPreference.userId,
                        profile = viewModel.commonSharedPreference.userProfile
                    ).toModel()
                ).execute(requireContext())
            }
        } else {
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.MyflightHistoryView(
                        uid = viewModel.commonSharedPreference.userId,
                        profile = viewModel.commonSharedPreference.userProfile
                    ).toModel()
                ).execute(requireContext())
            }
        }

        with(binding) {
            recyclerViewMyFlight.visible()
            lvLoading.container.apply {
                gone()
                stopShimmer()
            }
            lvAlertContent.rootView.gone()
            viewMyFlightEmpty.rootView.gone()
            // The tutorial appears only for HISTORY while the preference is false. The preference
            // is then set to true, so later history loads skip it: the first visit shows it, and
            // every later visit does not.
            if (pair.second == MyFlightStateEnum.HISTORY && !viewModel.commonSharedPreference.isFirstTimeMyFlightHistory) {
                viewModel.commonSharedPreference.isFirstTimeMyFlightHistory = true
                groupViewTutorialMyFlight.visible()
            }
        }
        // The adapter gets the tab as well as the flights.
        myFlightAdapter.setData(pair)
    }

    /**
     * Confirms deletion of a flight. If aotFlightId is null, the positive button closes the dialog
     * without any call.
     */
    private fun showDialogConfirmRemoveFlight(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        CustomAlertBottomSheetDialog(
            title = viewModel.localize.byKey("delete_flight_title"),
            description = viewModel.localize.byKey("delete_flight_message"),
            positiveText = viewModel.localize.byKey("button_delete"),
            negativeText = viewModel.localize.byKey("button_cancel"),
            positiveTextColor = R.color.white,
            negativeTextColor = R.color.neutralN1,
            positiveBg = com.elroren.common.R.drawable.bg_button_primary_with_state_error,
            negativeBg = com.elroren.common.R.drawable.bg_button_secondary,
            onPositive = {
                data.aotFlightId?.let { viewModel.callRemoveMyFlight(it) }
            },
            onNegative = {},
            image = com.elroren.resource.R.drawable.imv_bell_warning
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.java.simpleName)
    }

    /**
     * Same dialog layout as the delete confirmation, with disable-notification texts. It also
     * calls callRemoveMyFlight, and also skips the call when aotFlightId is null.
     */
    private fun showDialogConfirmDisableNotify(data: AppFetchMyFlightPayload.Flight.FlightDetail) {

        CustomAlertBottomSheetDialog(
            title = viewModel.localize.byKey("disable_noti_title"),
            description = viewModel.localize.byKey("disable_noti_message"),
            positiveText = viewModel.localize.byKey("button_disable"),
            negativeText = viewModel.localize.byKey("button_cancel"),
            positiveTextColor = R.color.white,
            negativeTextColor = R.color.neutralN1,
            positiveBg = com.elroren.common.R.drawable.bg_button_primary_with_state_error,
            negativeBg = com.elroren.common.R.drawable.bg_button_secondary,
            onPositive = {
                data.aotFlightId?.let { viewModel.callRemoveMyFlight(it) }
            },
            onNegative = {},
            image = com.elroren.resource.R.drawable.imv_bell_warning
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.java.simpleName)
    }

    /**
     * The share sheet gets a screen name that tells the active and history tabs apart. Confirming
     * it opens the share screen for the same flight.
     */
    private fun showDialogShareContent(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        with(
            BottomSheetShareFlight()
        ) {
            // Compares enum names: ACTIVE gives "flight_card_active", and any other tab gives
            // "flight_card_history".
            screenName =
                if (viewModel.saveMyFlightState.name == MyFlightStateEnum.ACTIVE.name) "flight_card_active" else "flight_card_history"

            onConfirm = {
                navigateToFlightShare(data)
            }
            show(childFragmentManager, BottomSheetShareFlight::class.java.simpleName)
        }
    }

    /**
     * Opens the register flow as a separate activity. IS_REQUIRE and ROUTE set to REGISTER are
     * passed as extras.
     */
    private fun navigateToLogin() {
        // The target activity class is looked up at run time from a name stored in a string
        // resource, so this module needs no compile-time link to it.
        Intent(requireContext(), Class.forName(getString(R.string.page_register))).apply {
            putExtra("IS_REQUIRE", true)
            putExtra("ROUTE", "REGISTER")
        }.also {
            startActivity(it)
        }
    }

    /**
     * Only the flight id, as a string, is passed to the detail screen. Its result is read back in
     * observeLiveData.
     */
    private fun navigateToFlightDetail(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        navController.navigate(
            MyFlightFragmentDirections.toFlightDetail(FlightDetailBundle(data.aotFlightId.toString())),
            navOption
        )
    }

    /**
     * Where the add-flight button leads depends on how this screen was reached.
     */
    private fun navigateToCheckFlight() {
        val id = navController.currentDestination?.id
        val startDestinationId = navController.graph.startDestinationId
        // If this screen is the start of the current navigation graph, nothing lies behind it. A
        // new FlightActivity is started and this one is finished.
        if (id == startDestinationId) {
            Intent(requireContext(), FlightActivity::class.java).also {
                startActivity(it)
                finish()
            }
        } else {
            // Otherwise this screen was opened from within the flight flow, so going back returns
            // there. That also passes back any pending removed ids.
            onBackPressed()
        }
    }

    /**
     * Builds the share payload from the flight's details.
     */
    private fun navigateToFlightShare(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        // The city falls back to the destination IATA code, then to "-". For example, an empty
        // city and IATA "SIN" give "SIN", and both empty give "-".
        navController.navigate(
            MyFlightFragmentDirections.toFlightShare(
                data = FlightShareBundle(
                    flightId = data.aotFlightId,
                    city = data.destinationAirportCity.ifNullOrEmpty {
                        data.destinationAirportIata.ifNullOrEmpty { "-" }
                    },
                    country = data.destinationAirportCountry,
                    airlineIcon = data.airlineLogo11,
                    airlineName = data.airlineName,
                    airlineCode = data.flightNumber,
                    aircraft = data.aircraftName,
                    departureDate = data.depDate,
                    departureTime = data.depTime,
                    arrivalDate = data.arrDate,
                    arrivalTime = data.arrTime
                )
            )
        )
    }

    /**
     * While removed ids are pending, they are handed to the back navigation argument with this
     * class's simple name as the key, and super.onBackPressed is not called here.
     */
    override fun onBackPressed() {
        // An empty list means nothing changed, so the normal back handling runs.
        if (viewModel.removeFlightId.isNotEmpty()) {
            navControllerSetBackArgument(javaClass.simpleName, viewModel.removeFlightId)
        } else {
            super.onBackPressed()
        }
    }
}
