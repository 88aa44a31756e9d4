/*
 * Shows the signed-in user's saved flights in an Active tab and a History tab, and swaps between a
 * loading shimmer, an empty view, an alert panel (error or guest) and the list, based on the view
 * model's state. Control starts in setUpViews, which sets the view model to ACTIVE and fetches. A
 * flightStateUi emission of OnSuccess then asks the view model for the selected tab's list. That
 * list arrives through myFlightLiveData and is handed to the adapter. The view model's
 * saveMyFlightState is read by the remove, toast and share paths to choose their texts, and the
 * result launchers refetch only when the opened screen returns RESULT_OK.
 */
package com.elroren.flight.ui.flight.home_flight

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.CustomAlertBottomSheetDialog
import com.elroren.common.extension.gone
import com.elroren.common.extension.invisible
import com.elroren.common.extension.visible
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.ifNullOrEmpty
import com.elroren.flight.databinding.FragmentHomeFlightBinding
import com.elroren.flight.ui.dialog.BottomSheetShareFlight
import com.elroren.model.argument.FlightShareBundle
import com.elroren.model.enum_model.MyFlightStateEnum
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.resource.R
import com.elroren.shared.flight.MyFlightAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFlightFragment :
    Hilt_HomeFlightFragment() {
    /**
     * Scoped to this fragment, so the adapter callbacks, observers and dialogs all share this one
     * view model instance.
     */
    override val viewModel: HomeFlightViewModel by viewModels()

    override fun viewBinding(): FragmentHomeFlightBinding =
        FragmentHomeFlightBinding.inflate(layoutInflater)

    /**
     * Built lazily on first access in initRecyclerViewMyFlight and then kept for the fragment's
     * lifetime. The three lambdas handle, in order, item click, remove click and share click.
     */
    private val myFlightAdapter: MyFlightAdapter by lazy {
        MyFlightAdapter(viewModel.localize, {
            // OnItemClick
            navigateToFlightDetail(it)
        }, {
            // OnRemoveClick
            if (viewModel.saveMyFlightState == MyFlightStateEnum.ACTIVE) {
                showDialogConfirmDisableNotify(it)
            } else {
                showDialogConfirmRemoveFlight(it)
            }
        }, {
            // OnShareClick
            showDialogShareContent(it)
        })
    }

    /**
     * Launchers are registered as property initializers so they exist before the fragment is
     * created, as registerForActivityResult requires. A cancelled or failed result leaves the
     * current list untouched.
     */
    private val navigateToFlightDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.callFetchMyFlight()
            }
        }

    /**
     * Refetches only when the flight screen opened with route NONE reports RESULT_OK.
     */
    private val navigateToCheckFlightLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.callFetchMyFlight()
            }
        }

    /**
     * Refetches only after the login/register screen returns RESULT_OK, which replaces the guest
     * panel if the fetch now succeeds.
     */
    private val navigateToLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.callFetchMyFlight()
            }
        }

    override fun setUpViews() {
        // The init flag keeps tabs and listeners from being added twice if setUpViews runs again
        // on the same fragment instance.
        if (init.not()) {
            initView()
            initListener()
            init = true
        }
        // Runs on every call, so the current recycler view always gets a layout manager and the
        // shared adapter.
        initRecyclerViewMyFlight()

        // Every setup resets the state to ACTIVE before fetching, whatever tab was selected
        // before.
        viewModel.saveMyFlightState = MyFlightStateEnum.ACTIVE
        viewModel.callFetchMyFlight()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view and are not
     * stacked when the view is recreated.
     */
    override fun observeLiveData() {
        viewModel.isBack.observe(viewLifecycleOwner) { onBackPressed() }
        viewModel.flightStateUi.observe(viewLifecycleOwner) { handleStateUi(it) }
        viewModel.myFlightLiveData.observe(viewLifecycleOwner) { handleStateSuccess(it) }
        // After a removal succeeds, the toast text is chosen from saveMyFlightState, and then the
        // list is fetched again.
        viewModel.removeMyFlightLiveData.observe(viewLifecycleOwner) {
            showDialogToastDisableSuccess()
            viewModel.callFetchMyFlight(false)
        }
    }

    private fun initView() {
        binding.tvToolbar.text = viewModel.localize.byKey("myflights_label")

        binding.tabLayout.apply {
            // Tab order matters: onTabSelected maps position 0 to ACTIVE and position 1 to
            // HISTORY.
            addTab(newTab().setText(viewModel.localize.byKey("active_header")))
            addTab(newTab().setText(viewModel.localize.byKey("history_header")))
        }
        binding.tvSwipeToDelete.text = viewModel.localize.byKey("swipe_to_delete")
    }

    private fun initListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any other position, including a null tab, does nothing. Reselecting the current
                // tab does not reload either.
                when (tab?.position) {
                    0 -> {
                        viewModel.getMyFlightList(MyFlightStateEnum.ACTIVE)
                    }
                    1 -> {
                        viewModel.getMyFlightList(MyFlightStateEnum.HISTORY)
                    }
                    else -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Tapping the tutorial overlay hides it. It is only shown from handleStateSuccess.
        binding.layoutTutorialMyFlight.setOnClickListener {
            binding.groupViewTutorialMyFlight.gone()
        }

        binding.viewMyFlightEmpty.btnAddFlight.setOnButtonClick {
            navigateToCheckFlight()
        }

        // One button serves two panels, so its action depends on the current state value: OnGuest
        // opens login and OnError retries the fetch. In any other state the tap does nothing.
        binding.lvAlertContent.btnPositive.setOnButtonClick {
            if (viewModel.flightStateUi.value is HomeFlightViewModel.StateUi.OnGuest) {
                navigateToLogin()
            }
            if (viewModel.flightStateUi.value is HomeFlightViewModel.StateUi.OnError) {
                viewModel.callFetchMyFlight()
            }
        }
    }

    /**
     * Vertical and not reversed, so the adapter's first item appears at the top.
     */
    private fun initRecyclerViewMyFlight() = binding.recyclerViewMyFlight.run {
        layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false,
        )

        adapter = myFlightAdapter
    }

    private fun handleStateUi(flightStateUi: HomeFlightViewModel.StateUi) {
        // Each branch sets the visibility of every panel so that only one shows at a time.
        // OnLoading leaves the tab bar as it was, and OnGuest makes it invisible so it still takes
        // up layout space.
        when (flightStateUi) {
            is HomeFlightViewModel.StateUi.OnEmpty -> {
                // UI
                binding.tabLayout.visible()
                binding.recyclerViewMyFlight.gone()
                binding.lvLoading.apply {
                    gone()
                    stopShimmer()
                }
                binding.lvAlertContent.rootView.gone()
                binding.viewMyFlightEmpty.rootView.visible()
                binding.viewMyFlightEmpty.apply {
                    // Event
                    when (viewModel.saveMyFlightState.name) {
                        MyFlightStateEnum.ACTIVE.name -> {
                            // The user type falls back to an empty string when no user profile is
                            // stored.
                            with(AnalyticManager) {
                                logEvent(
                                    AnalyticEvent.MyflightActiveEmptyView(
                                        viewModel.commonSharedPreference.userId,
                                        viewModel.commonSharedPreference.userProfile?.userType ?: "",
                                    ).toModel()
                                ).execute(requireContext())
                            }

                            // UI
                            tvNoFlightTitle.text =
                                viewModel.localize.byKey("no_flight_added")
                            tvNoFlightDescription.text =
                                viewModel.localize.byKey("no_flight_added_message")
                            btnAddFlight.setupButtonText(
                                viewModel.localize.byKey("button_add_flight")
                            )
                            // Only the Active empty view offers the description and add-flight
                            // button.
                            groupHideButtonAndDescription.visible()
                        }
                        MyFlightStateEnum.HISTORY.name -> {
                            with(AnalyticManager) {
                                logEvent(
                                    AnalyticEvent.MyflightHistoryEmptyView(
                                        viewModel.commonSharedPreference.userId,
                                        viewModel.commonSharedPreference.userProfile?.userType ?: "",
                                    ).toModel()
                                ).execute(requireContext())
                            }

                            // UI
                            tvNoFlightTitle.text =
                                viewModel.localize.byKey("no_flights_history")
                            // The History empty view shows just its title, because the description
                            // and button group is hidden.
                            groupHideButtonAndDescription.gone()
                        }
                        else -> {
                        }
                    }
                }
            }
            is HomeFlightViewModel.StateUi.OnError -> {
                // UI
                binding.tabLayout.visible()
                binding.recyclerViewMyFlight.gone()
                binding.lvLoading.apply {
                    gone()
                    stopShimmer()
                }
                binding.viewMyFlightEmpty.rootView.gone()
                // The retry text set here is what the shared positive button shows. Its click
                // handler then sees OnError and refetches.
                binding.lvAlertContent.apply {
                    rootView.visible()
                    tvTitle.text = viewModel.localize.byKey("error_dialog_default_title")
                    tvDescription.text =
                        viewModel.localize.byKey("error_dialog_default_description")
                    btnPositive.setupButtonText(viewModel.localize.byKey("button_retry"))
                }
            }
            is HomeFlightViewModel.StateUi.OnGuest -> {
                // UI
                binding.tabLayout.invisible()

                // Event
                with(AnalyticManager) {
                    logEvent(
                        AnalyticEvent.MyflightGuestView(
                            viewModel.commonSharedPreference.userId,
                            viewModel.commonSharedPreference.userProfile?.userType ?: "",
                        ).toModel()
                    ).execute(requireContext())
                }

                // UI
                binding.recyclerViewMyFlight.gone()
                binding.lvLoading.apply {
                    gone()
                    stopShimmer()
                }
                binding.viewMyFlightEmpty.rootView.gone()
                // The same alert panel as the error case, relabelled for login. The click handler
                // sees OnGuest and opens the register screen.
                binding.lvAlertContent.apply {
                    rootView.visible()
                    tvTitle.text = viewModel.localize.byKey("please_login_register")
                    tvDescription.text =
                        viewModel.localize.byKey("login_register_module_message")
                    btnPositive.setupButtonText(
                        viewModel.localize.byKey("button_login_register")
                    )
                }
            }
            is HomeFlightViewModel.StateUi.OnLoading -> {
                // UI
                binding.recyclerViewMyFlight.gone()
                // The loading state hides the list, alert and empty panels while the shimmer runs.
                binding.lvLoading.apply {
                    visible()
                    startShimmer()
                }
                binding.lvAlertContent.rootView.gone()
                binding.viewMyFlightEmpty.rootView.gone()
            }
            is HomeFlightViewModel.StateUi.OnSuccess -> {
                // UI
                binding.tabLayout.visible()

                // Load the list for the selected tab
                viewModel.getMyFlightList(
                    if (binding.tabLayout.selectedTabPosition == 0) {
                        MyFlightStateEnum.ACTIVE
                    } else {
                        MyFlightStateEnum.HISTORY
                    }
                )
            }
        }
    }

    /**
     * The pair holds the flights in first and the tab they belong to in second. Any second value
     * other than ACTIVE is logged as a history view.
     */
    private fun handleStateSuccess(data: Pair<List<AppFetchMyFlightPayload.Flight>, MyFlightStateEnum>) {
        if (data.second == MyFlightStateEnum.ACTIVE) {
            // Event
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.MyflightActiveView(
                        viewModel.commonSharedPreference.userId,
                        viewModel.commonSharedPreference.userProfile,
                    ).toModel()
                ).execute(requireContext())
            }
        } else {
            // Event
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.MyflightHistoryView(
                        viewModel.commonSharedPreference.userId,
                        viewModel.commonSharedPreference.userProfile,
                    ).toModel()
                ).execute(requireContext())
            }
        }

        // UI
        binding.recyclerViewMyFlight.visible()
        binding.lvLoading.apply {
            gone()
            stopShimmer()
        }
        binding.lvAlertContent.rootView.gone()
        binding.viewMyFlightEmpty.rootView.gone()

        // Show the history tutorial only once
        if (data.second == MyFlightStateEnum.HISTORY
            && viewModel.commonSharedPreference.isFirstTimeMyFlightHistory.not()
        ) {
            viewModel.commonSharedPreference.isFirstTimeMyFlightHistory = true
            binding.groupViewTutorialMyFlight.visible()
        }
        // The adapter receives both the list and its state, so it can render each tab differently.
        myFlightAdapter.setData(data)
    }

    private fun showDialogToastDisableSuccess() {
        // Matches the dialog that was shown: in ACTIVE the action is reported as disabling,
        // otherwise as deleting.
        if (viewModel.saveMyFlightState == MyFlightStateEnum.ACTIVE) {
            showCommonSnackBar(
                viewModel.localize.byKey("flight_disabled_toast"),
                "WARNING",
            )
        } else {
            showCommonSnackBar(
                viewModel.localize.byKey("flight_deleted_toast"),
                "WARNING",
            )
        }
    }

    private fun showDialogConfirmRemoveFlight(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        CustomAlertBottomSheetDialog(
            image = null,
            title = viewModel.localize.byKey("delete_flight_title"),
            description = viewModel.localize.byKey("delete_flight_message"),
            positiveText = viewModel.localize.byKey("button_delete"),
            negativeText = viewModel.localize.byKey("button_cancel"),
            positiveTextColor = R.color.white,
            negativeTextColor = R.color.neutralN1,
            positiveBg = com.elroren.common.R.drawable.bg_button_primary_with_state_error,
            negativeBg = com.elroren.common.R.drawable.bg_button_secondary,
            onPositive = {
                // API
                data.aotFlightId?.let {
                    viewModel.callRemoveMyFlight(it)
                }
            },
            onNegative = {},
            isClosable = true,
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.simpleName)
    }

    private fun showDialogConfirmDisableNotify(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        CustomAlertBottomSheetDialog(
            image = null,
            title = viewModel.localize.byKey("disable_noti_title"),
            description = viewModel.localize.byKey("disable_noti_message"),
            positiveText = viewModel.localize.byKey("button_disable"),
            negativeText = viewModel.localize.byKey("button_cancel"),
            positiveTextColor = R.color.white,
            negativeTextColor = R.color.neutralN1,
            positiveBg = com.elroren.common.R.drawable.bg_button_primary_with_state_error,
            negativeBg = com.elroren.common.R.drawable.bg_button_secondary,
            onPositive = {
                // API
                data.aotFlightId?.let {
                    viewModel.callRemoveMyFlight(it)
                }
            },
            onNegative = {},
            isClosable = true,
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.simpleName)
    }

    private fun showDialogShareContent(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        BottomSheetShareFlight().also {
            // The screen name passed to the share sheet follows saveMyFlightState, not the
            // selected tab.
            it.screenName = if (viewModel.saveMyFlightState.name == MyFlightStateEnum.ACTIVE.name) {
                "flight_card_active"
            } else {
                "flight_card_history"
            }
            // Navigation happens only when the sheet confirms, using the detail captured when the
            // share click happened.
            it.onConfirm = {
                // Navigate
                navigateToFlightShare(data)
            }
        }.show(childFragmentManager, "BottomSheetShareFlight")
    }

    private fun navigateToLogin() {
        // The target activity class is looked up by name from a string resource. Class.forName
        // throws ClassNotFoundException if that string does not name a class.
        val intent = Intent(
            requireContext(),
            Class.forName(getString(R.string.page_register))
        )
        // These extras open the register route as required, and its RESULT_OK is what triggers the
        // refetch.
        intent.putExtra("IS_REQUIRE", true)
        intent.putExtra("ROUTE", "REGISTER")
        navigateToLoginLauncher.launch(intent)
    }

    private fun navigateToFlightDetail(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        val intent = Intent(
            requireContext(),
            Class.forName(getString(R.string.page_flight))
        )
        intent.putExtra("route", "FLIGHT_DETAIL")
        // The detail screen gets the flight id and whether it was opened from history, which is
        // taken from saveMyFlightState.
        intent.putExtra("data", data.aotFlightId)
        intent.putExtra("isHistory", viewModel.saveMyFlightState.name == MyFlightStateEnum.HISTORY.name)
        navigateToFlightDetailLauncher.launch(intent)
    }

    private fun navigateToCheckFlight() {
        val intent = Intent(
            requireContext(),
            Class.forName(getString(R.string.page_flight))
        )
        // Route NONE opens the flight screen without a specific flight, for adding one from the
        // empty Active view.
        intent.putExtra("route", "NONE")
        navigateToCheckFlightLauncher.launch(intent)
    }

    private fun navigateToFlightShare(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        // This is a plain startActivity with no result launcher, so returning from sharing does
        // not refetch the list.
        startActivity(
            NavigateActivity.Flight.share(
                requireContext(),
                FlightShareBundle(
                    flightId = data.aotFlightId,
                    city = data.destinationAirportCity.ifNullOrEmpty {
                        // When the destination city is null or empty, the IATA code is used
                        // instead, and then "-". For example, an empty city with IATA "HKT" gives
                        // "HKT".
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
                    arrivalTime = data.arrTime,
                )
            )
        )
    }
}
