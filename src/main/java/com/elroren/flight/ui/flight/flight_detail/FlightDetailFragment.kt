/*
 * Shows one flight's details, from the detail passed in the navigation arguments or, when none is
 * passed, from a fetch by flight id. It lets the user turn notifications on or off for that
 * flight, delete it, or save it to history. FlightDetailViewModel supplies the flight, the
 * departure and arrival procedure lists, the banners and the results of adding or removing the
 * flight as LiveData, and each observer redraws its part of the screen. Detail, procedures and
 * banners can arrive in any order, so each handler checks whether the others are already loaded
 * before showing its section. The bell button's look comes from handleButtonState, and
 * onBackPressed sends a result back when the saved state has changed.
 */
package com.elroren.flight.ui.flight.flight_detail

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.base.BaseFragment
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.bottom_sheet.CustomAlertBottomSheetDialog
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.gone
import com.elroren.common.extension.invisible
import com.elroren.common.extension.loadImageUrl
import com.elroren.common.extension.or
import com.elroren.common.extension.setBackgroundTint
import com.elroren.common.extension.setColor
import com.elroren.common.extension.setTintColor
import com.elroren.common.extension.visible
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.ifNullOrEmpty
import com.elroren.flight.databinding.FragmentFlightDetailBinding
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeAnotherFlight
import com.elroren.flight.ui.dialog.BottomSheetFirstTimeNotification
import com.elroren.flight.ui.dialog.BottomSheetShareFlight
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.flight.ui.flight.FlightViewModel
import com.elroren.flight.ui.flight.my_flight.MyFlightFragmentDirections
import com.elroren.model.argument.FlightDetailCallBackBundle
import com.elroren.model.argument.FlightShareBundle
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.resource.R
import com.elroren.shared.adapter.BannerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlightDetailFragment :
    Hilt_FlightDetailFragment() {
    /**
     * Scoped to this fragment, so it holds the flight detail, the isNotify flag and the add and
     * remove results for this screen only.
     */
    override val viewModel: FlightDetailViewModel by viewModels()
    /**
     * Scoped to the host activity, so the isNotifyChange flag and the flight count set here are
     * seen by other screens of the same activity.
     */
    private val sharedViewModel: FlightViewModel by activityViewModels()
    /**
     * args.data carries flightId, an optional preloaded flightDetail and isScanBoardingPass, which
     * handleButtonState reads to pick the button state.
     */
    private val args: FlightDetailFragmentArgs by navArgs()
    /**
     * Lazy, so the adapter is first built when handleBanner or initListener touches it, after the
     * view model exists.
     */
    private val bannerAdapter by lazy {
        BannerAdapter()
    }
    /**
     * Departure and arrival use two separate adapter instances of the same type, so each list
     * keeps its own data and click handler.
     */
    private val departureProcedureAdapter by lazy {
        FlightDetailProcedureAdapter(viewModel.localize)
    }
    private val arrivalProcedureAdapter by lazy {
        FlightDetailProcedureAdapter(viewModel.localize)
    }

    /**
     * Inflates the binding with the fragment's layoutInflater and no parent; the base class is
     * expected to use the returned root as the view.
     */
    override fun viewBinding(): FragmentFlightDetailBinding {
        return FragmentFlightDetailBinding.inflate(layoutInflater)
    }

    /**
     * The view analytics event is logged on every call, outside the init guard, so each time the
     * screen is set up counts as a view.
     */
    override fun setUpViews() {
        with(AnalyticManager) {
            logEvent(
                AnalyticEvent.FlightDetailView(
                    uid = viewModel.commonSharedPreference.userId,
                    profile = viewModel.commonSharedPreference.userProfile
                ).toModel()
            ).execute(requireContext())
        }
        // The guard on init keeps the texts, listeners, adapters and first load from running again
        // once init is true, so returning to this fragment does not add a second scroll listener
        // or fetch again.
        if (!init) {
            initView()
            initListener()
            initialAdapter()
            // A detail passed in the arguments is drawn at once with no network call; only when it
            // is null is the flight fetched by id, and the result then arrives through the
            // flightDetail observer.
            if (args.data.flightDetail != null) {
                args.data.flightDetail?.let { handleFlightDetailState(it) }
            } else {
                viewModel.fetchFlightDetail(args.data.flightId)
            }
        }
        init = true
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again with each new view.
     */
    override fun observeLiveData() {
        viewModel.isBack.observe(viewLifecycleOwner) {
            onBackPressed()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.departureProcedure.observe(viewLifecycleOwner) {
            handleDepartureProcedureState(it)
        }
        viewModel.arrivalProcedure.observe(viewLifecycleOwner) {
            handleArrivalProcedureState(it)
        }
        viewModel.banner.observe(viewLifecycleOwner) {
            handleBanner(it)
        }
        viewModel.flightDetail.observe(viewLifecycleOwner) {
            handleFlightDetailState(it)
        }
        // A successful add marks the shared list as changed, confirms with a snackbar and redraws
        // the button in its added state, which becomes DISABLE or DELETE depending on isActive.
        viewModel.isAddMyFlightSuccess.observe(viewLifecycleOwner) {
            sharedViewModel.isNotifyChange = true
            showCommonSnackBar(viewModel.localize.byKey("enable_noti_toast"))
            handleButtonState(true)
        }
        // A remove result means one of two things: if a detail was passed in and its isActive
        // still matches the current detail, the flight was only disabled and the button goes back
        // to its not-added look; otherwise the flight was deleted and the screen closes.
        viewModel.isRemoveMyFlightSuccess.observe(viewLifecycleOwner) {
            sharedViewModel.isNotifyChange = true
            if (args.data.flightDetail != null
                && args.data.flightDetail?.isActive == viewModel.flightDetail.value?.isActive
            ) {
                showCommonSnackBar(
                    viewModel.localize.byKey("flight_disabled_toast"), "WARNING"
                )
                handleButtonState(false)
            } else {
                // The button is hidden before leaving, so it cannot be tapped again while the back
                // navigation is pending.
                binding.btnNotify.invisible()
                showCommonSnackBar(viewModel.localize.byKey("flight_deleted_toast"), "WARNING")
                // The back navigation runs as a coroutine in lifecycleScope, which is cancelled if
                // the fragment's lifecycle ends first.
                lifecycleScope.launch {
                    onBackPressed()
                }
            }
        }
        viewModel.isAddMyFlightLimit.observe(viewLifecycleOwner) {
            showDialogLimitMyFlight()
        }
        // The active flight count is passed on to the activity-scoped model so that screens
        // outside this fragment can show it.
        viewModel.activeFlightCount.observe(viewLifecycleOwner) {
            sharedViewModel.updateFlightCount(it)
        }
    }

    /**
     * Every label comes from localize.byKey; both not-AOT info rows share the same inform_message
     * text.
     */
    private fun initView() {
        binding.tvDepartureFrom.text = viewModel.localize.byKey("from_title")
        binding.tvArrivalTo.text = viewModel.localize.byKey("to_title")
        binding.tvArrivalNotAotInfo.text = viewModel.localize.byKey("inform_message")
        binding.tvDepartureNotAotInfo.text = viewModel.localize.byKey("inform_message")
        binding.tvSearchAnother.text = viewModel.localize.byKey("search_another_flight")
        binding.tvDepartureProcedure.text = viewModel.localize.byKey("departure_procedure")
        binding.tvArrivalProcedure.text = viewModel.localize.byKey("arrival_procedure")
        binding.tvShare.text = viewModel.localize.byKey("button_flight_share")
    }

    /**
     * All click handlers are set up here once, guarded by init in setUpViews, including the
     * onClick lambdas of the three adapters.
     */
    private fun initListener() = binding.run {
        btnBack.setOnClickListener {
            onBackPressed()
        }
        // The tvTitle toolbar title is hidden while the large origin code tvTopOrigin is still
        // inside the scroll view's visible area, and shown once it scrolls out, so the flight
        // number appears in only one place at a time.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollBounds = Rect()
            val viewBounds = Rect()
            scrollView.getGlobalVisibleRect(scrollBounds)
            tvTopOrigin.getGlobalVisibleRect(viewBounds)
            // Both rectangles are in screen coordinates from getGlobalVisibleRect, so intersects
            // tells whether any part of tvTopOrigin is on screen within the scroll view.
            if (Rect.intersects(scrollBounds, viewBounds)) {
                tvTitle.gone()
            } else {
                tvTitle.visible()
            }
        }
        lvSearchAnother.setOnClickListener {
            navigateBackToRoot()
        }
        btnDropdownDepartureProcedure.setOnClickListener {
            expendDepartureProcedure()
        }
        btnDropdownArrivalProcedure.setOnClickListener {
            expendArrivalProcedure()
        }
        // Both not-AOT info rows open the same page: a title from localize and a URL from remote
        // config under the same key.
        lvArrivalNotAotInfo.setOnClickListener {
            viewModel.webViewManager.openWebView(
                requireContext(),
                viewModel.localize.byKey("list_of_notification_info"),
                viewModel.remoteConfig.getByKey("list_of_notification_info")
            )
        }
        lvDepartureNotAotInfo.setOnClickListener {
            viewModel.webViewManager.openWebView(
                requireContext(),
                viewModel.localize.byKey("list_of_notification_info"),
                viewModel.remoteConfig.getByKey("list_of_notification_info")
            )
        }
        // isNotify is nullable. true means the flight is saved: an active flight gets a
        // confirm-disable dialog and an inactive one a confirm-delete dialog. false starts the add
        // flow. null matches neither branch, so the tap does nothing.
        btnNotify.setOnClickListener {
            if (viewModel.isNotify == true) {
                // Either the fetched detail or the passed-in detail being active is enough to
                // offer disabling instead of deleting.
                if (viewModel.flightDetail.value?.isActive == true
                    || args.data.flightDetail?.isActive == true
                ) {
                    showDialogConfirmDisableNotify()
                } else {
                    showDialogConfirmDeleteFlight()
                }
            } else if (viewModel.isNotify == false) {
                // A missing profile counts as not a member, so guests are sent to login before any
                // notification permission is asked for.
                val isMember = viewModel.commonSharedPreference.userProfile?.isMember ?: false
                if (isMember) {
                    requirePermissionNotification()
                } else {
                    navigateToLogin()
                }
            }
        }
        btnShare.setOnClickListener {
            showDialogShareContent()
        }

        // The three adapter click handlers log the same BannerClick event with the tapped item's
        // id and title (empty if null) and then open the item in a web view; the procedure lists
        // use the label flight_airport_procedure and the banner pager uses flight_detail_banner.
        arrivalProcedureAdapter.onClick = {
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.BannerClick(
                        uid = viewModel.commonSharedPreference.userId,
                        profile = viewModel.commonSharedPreference.userProfile,
                        bannerId = it.appBannerId.orEmpty(),
                        bannerTitle = it.title.orEmpty(),
                        eventLabel = "flight_airport_procedure",
                        screenName = "flight_detail"
                    ).toModel()
                ).execute(requireContext())
            }
            viewModel.webViewManager.openWebView(requireContext(), it)
        }
        departureProcedureAdapter.onClick = {
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.BannerClick(
                        uid = viewModel.commonSharedPreference.userId,
                        profile = viewModel.commonSharedPreference.userProfile,
                        bannerId = it.appBannerId.orEmpty(),
                        bannerTitle = it.title.orEmpty(),
                        eventLabel = "flight_airport_procedure",
                        screenName = "flight_detail"
                    ).toModel()
                ).execute(requireContext())
            }
            viewModel.webViewManager.openWebView(requireContext(), it)
        }
        bannerAdapter.onClick = {
            with(AnalyticManager) {
                logEvent(
                    AnalyticEvent.BannerClick(
                        uid = viewModel.commonSharedPreference.userId,
                        profile = viewModel.commonSharedPreference.userProfile,
                        bannerId = it.appBannerId.orEmpty(),
                        bannerTitle = it.title.orEmpty(),
                        eventLabel = "flight_detail_banner",
                        screenName = "flight_detail"
                    ).toModel()
                ).execute(requireContext())
            }
            viewModel.webViewManager.openWebView(requireContext(), it)
        }
    }

    /**
     * Both procedure lists use vertical, non-reversed linear layouts; the banner pager gets its
     * adapter later, in handleBanner.
     */
    private fun initialAdapter() {
        binding.rcvDepartureProcedure.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = departureProcedureAdapter
        }
        binding.rcvArrivalProcedure.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = arrivalProcedureAdapter
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older versions
     * skip the request and go straight to the add flow.
     */
    private fun requirePermissionNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // After permission is granted, a first-time user sees the intro dialogs and the flight
            // is added when the second one closes; otherwise the flight is added at once. A denial
            // does nothing, and a permanent denial offers to open settings.
            requestPermission(Manifest.permission.POST_NOTIFICATIONS, onPermissionGranted = {
                if (viewModel.getIsShowNotification()) {
                    showDialogFirstTimeNotification()
                } else {
                    viewModel.addFlightToMyFlight(args.data.flightId)
                }
            }, onPermissionDenied = {
            }, onPermanentlyDenied = {
                showDialogOpenSetting()
            })
        } else {
            if (viewModel.getIsShowNotification()) {
                showDialogFirstTimeNotification()
            } else {
                viewModel.addFlightToMyFlight(args.data.flightId)
            }
        }
    }

    /** Handle state */

    private fun handleFlightDetailState(data: AppFetchFlightDetailPayload) = binding.run {
        // Every section is made visible before it is filled. This covers the procedure sections
        // even when their lists are empty, since the checks near the end of this method only ever
        // make things visible.
        groupTopView.visible()
        lvFlightDetail.visible()
        lvSearchAnother.visible()
        lvDepartureProcedure.visible()
        lvArrivalProcedure.visible()
        lvFooter.visible()
        // isNotify is set from the server's isAdded flag; btnNotify's click handler and
        // onBackPressed compare against this value afterwards.
        viewModel.isNotify = data.isAdded
        handleButtonState(data.isAdded == true)
        tvTitle.text = data.flightNumber.or("-")
        tvFlightNo.text = data.flightNumber.or("-")
        tvTopOrigin.text = data.originAirportIata.or("-")
        tvTopDestination.text = data.destinationAirportIata.or("-")
        imvAirlineLogo.loadImageUrl(data.airlineLogo11, ImageLoaderType.NONE)
        tvAirLine.text = data.airlineName.or("-")
        tvAirCraft.text = data.aircraftName.or("-")
        // The status label is itself used as a localize key, so an unknown label shows whatever
        // localize returns for that key.
        tvFlightStatus.text = viewModel.localize.byKey(data.statusLabel.or("-"))
        // The status decides the line under the status badge: BAGGAGE shows the arrival belt,
        // BOARDING shows the departure gate, and CANCEL greys out the badge and hides the banner
        // pager.
        when (data.statusLabel) {
            "CANCEL" -> {
                lvFlightStatus.setBackgroundTint(R.color.neutralN5)
                tvFlightStatus.setColor(R.color.neutralN3)
                tvFlightStatusDescription.gone()
                pagerBanner.gone()
            }

            "BAGGAGE" -> {
                tvFlightStatusDescription.visible()
                tvFlightStatusDescription.text = data.arrivalBelt.or("-")
            }

            "BOARDING" -> {
                tvFlightStatusDescription.visible()
                tvFlightStatusDescription.text = data.departureGate.or("-")
            }

            else -> {
                tvFlightStatusDescription.gone()
            }
        }
        // Unlike the other fields, the IATA codes are set with no "-" fallback.
        tvDeparture.text = data.originAirportIata
        // The location reads City/Airport, Country, with "-" standing in for each part on its own,
        // so a missing city and country gives "-/Airport, -".
        tvDepartureAirport.text =
            "${data.originAirportCity.or("-")}/${data.originAirportName.or("-")}, ${
                data.originAirportCountry.or(
                    "-"
                )
            }"
        tvDepartureDate.run {
            tvLabel.text = viewModel.localize.byKey("departure_date_label")
            tvValue.text = data.depDate.or("-")
            // The NEW badge on a row is only ever made visible here when isUpdated flags that
            // field; entrance gate, check-in counter and baggage claim have no such flag.
            if (data.isUpdated?.departureDate == true) tvNew.visible()
        }
        tvDepartureTime.run {
            tvLabel.text = viewModel.localize.byKey("departure_time_label")
            tvValue.text = data.depTime.or("-")
            if (data.isUpdated?.departureTime == true) tvNew.visible()
        }
        tvDepartureTerminal.run {
            tvLabel.text = viewModel.localize.byKey("terminal_label")
            tvValue.text = data.departureTerminal.or("-")
            if (data.isUpdated?.departureTerminal.toBoolean()) tvNew.visible()
        }
        tvDepartureGate.run {
            tvLabel.text = viewModel.localize.byKey("entrance_gate_label")
            tvValue.text = data.entrance.or("-")
        }
        tvDepartureCheckIn.run {
            tvLabel.text = viewModel.localize.byKey("checkin_row_label")
            tvValue.text = data.checkInCounter.or("-")
        }
        tvDepartureBoardingGate.run {
            tvLabel.text = viewModel.localize.byKey("boarding_gate_label")
            tvValue.text = data.departureGate.or("-")
            if (data.isUpdated?.boardingGate.toBoolean()) tvNew.visible()
        }
        // departureFlightActive picks which of the two info rows is shown below the departure
        // block, and exactly one of them is visible; the same holds for the arrival side below.
        if (data.departureFlightActive == true) {
            lvDepartureAotInfo.visible()
            lvDepartureNotAotInfo.gone()
        } else {
            lvDepartureAotInfo.gone()
            lvDepartureNotAotInfo.visible()
        }
        tvArrival.text = data.destinationAirportIata
        tvArrivalAirport.text =
            "${data.destinationAirportCity.or("-")}/${data.destinationAirportName.or("-")}, ${
                data.destinationAirportCountry.or(
                    "-"
                )
            }"
        tvArrivalDate.run {
            tvLabel.text = viewModel.localize.byKey("arrival_date_label")
            tvValue.text = data.arrDate.or("-")
            if (data.isUpdated?.arrivalDate == true) tvNew.visible()
        }
        tvArrivalTime.run {
            tvLabel.text = viewModel.localize.byKey("arrival_time_label")
            tvValue.text = data.arrTime.or("-")
            if (data.isUpdated?.arrivalTime == true) tvNew.visible()
        }
        tvArrivalTerminal.run {
            tvLabel.text = viewModel.localize.byKey("terminal_label")
            tvValue.text = data.arrivalTerminal.or("-")
            if (data.isUpdated?.arrivalTerminal.toBoolean()) tvNew.visible()
        }
        tvArrivalBaggageClaim.run {
            tvLabel.text = viewModel.localize.byKey("baggage_claim_label")
            tvValue.text = data.arrivalBelt.or("-")
        }
        if (data.arrivalFlightActive == true) {
            lvArrivalAotInfo.visible()
            lvArrivalNotAotInfo.gone()
        } else {
            lvArrivalAotInfo.gone()
            lvArrivalNotAotInfo.visible()
        }
        // These checks cover procedures or banners that arrived before the detail. Their own
        // handlers skip showing the sections while flightDetail is still null, so whichever
        // arrives last makes them visible.
        if (viewModel.arrivalProcedure.value != null) {
            lvArrivalProcedure.visible()
        }
        if (viewModel.departureProcedure.value != null) {
            lvDepartureProcedure.visible()
        }
        // A cancelled flight never shows the banner pager, even when banners have already loaded.
        if (viewModel.banner.value != null && data.statusLabel != "CANCEL") {
            pagerBanner.visible()
        }
    }

    /**
     * The list is always handed to the adapter. The section is shown here only once a fetched
     * detail exists; otherwise handleFlightDetailState shows it later.
     */
    private fun handleDepartureProcedureState(data: List<AppFetchAppBannerPayload>) {
        departureProcedureAdapter.setData(data)
        if (viewModel.flightDetail.value != null) binding.lvDepartureProcedure.visible()
    }

    private fun handleArrivalProcedureState(data: List<AppFetchAppBannerPayload>) {
        arrivalProcedureAdapter.setData(data)
        if (viewModel.flightDetail.value != null) binding.lvArrivalProcedure.visible()
    }

    /**
     * The adapter is set to the full-width banner type and attached to the pager on every update,
     * and the pager is shown only for a known flight that is not cancelled.
     */
    private fun handleBanner(data: List<AppFetchAppBannerPayload>) {
        bannerAdapter.setType(BannerAdapter.BANNER_FULL)
        bannerAdapter.setData(data)
        binding.pagerBanner.adapter = bannerAdapter
        // The fetched detail takes priority, and the one from the arguments is used when nothing
        // has been fetched yet, so a preloaded flight can show banners before or without a fetch.
        val detail = viewModel.flightDetail.value ?: args.data.flightDetail
        if (detail != null && detail.statusLabel != "CANCEL") {
            binding.pagerBanner.visible()
        }
    }

    /**
     * isAdd is whether the flight is saved. With a passed-in detail, its isActive picks between
     * the active and inactive forms: DISABLE or DELETE when saved, NOTIFY or SAVE_TO_HISTORY when
     * not. Without one, the fetched detail decides, and a flight that is not saved and not from a
     * boarding pass scan becomes CANCEL, NOTIFY_DISABLE or NOTIFY.
     */
    private fun handleButtonState(isAdd: Boolean) = binding.run {
        val buttonState = when {
            // Example: a passed-in detail with isActive false and isAdd false gives
            // SAVE_TO_HISTORY; with isAdd true the same detail gives DELETE.
            args.data.flightDetail != null -> {
                if (isAdd) {
                    if (args.data.flightDetail?.isActive == true) {
                        FlightDetailViewModel.ButtonState.DISABLE
                    } else {
                        FlightDetailViewModel.ButtonState.DELETE
                    }
                } else {
                    if (args.data.flightDetail?.isActive == true) {
                        FlightDetailViewModel.ButtonState.NOTIFY
                    } else {
                        FlightDetailViewModel.ButtonState.SAVE_TO_HISTORY
                    }
                }
            }

            isAdd -> {
                if (viewModel.flightDetail.value?.isActive == true) {
                    FlightDetailViewModel.ButtonState.DISABLE
                } else {
                    FlightDetailViewModel.ButtonState.DELETE
                }
            }

            // A scanned boarding pass that is not saved offers NOTIFY if the flight is active and
            // SAVE_TO_HISTORY otherwise, without the cancel or date checks below.
            args.data.isScanBoardingPass -> {
                if (viewModel.flightDetail.value?.isActive == true) {
                    FlightDetailViewModel.ButtonState.NOTIFY
                } else {
                    FlightDetailViewModel.ButtonState.SAVE_TO_HISTORY
                }
            }

            else -> {
                when {
                    viewModel.flightDetail.value?.statusLabel == "CANCEL" -> {
                        FlightDetailViewModel.ButtonState.CANCEL
                    }

                    // If the flight is not cancelled but its departure date has passed, the button
                    // is shown but disabled; an empty string is passed when there is no date.
                    viewModel.isPassedDate(viewModel.flightDetail.value?.depDate.orEmpty()) -> {
                        FlightDetailViewModel.ButtonState.NOTIFY_DISABLE
                    }

                    else -> {
                        FlightDetailViewModel.ButtonState.NOTIFY
                    }
                }
            }
        }

        updateButton(buttonState)
    }

    /**
     * Applies the look of each state to btnNotify, imvNotify and tvNotify. NOTIFY_DISABLE and
     * CANCEL also turn off clicks; NOTIFY_DISABLE dims the button to half opacity and CANCEL hides
     * the icon.
     */
    private fun updateButton(buttonState: FlightDetailViewModel.ButtonState) = binding.run {
        when (buttonState) {
            FlightDetailViewModel.ButtonState.NOTIFY -> {
                btnNotify.setBackgroundTint(null as Int?)
                btnNotify.setBackgroundResource(com.elroren.common.R.drawable.bg_button_primary)
                imvNotify.setTintColor(R.color.neutralN1)
                imvNotify.setImageResource(R.drawable.ic_notify)
                tvNotify.setColor(R.color.neutralN1)
                tvNotify.text = viewModel.localize.byKey("button_notify_me")
            }

            FlightDetailViewModel.ButtonState.NOTIFY_DISABLE -> {
                btnNotify.isClickable = false
                btnNotify.isEnabled = false
                btnNotify.alpha = 0.5F
                btnNotify.setBackgroundTint(null as Int?)
                btnNotify.setBackgroundResource(com.elroren.common.R.drawable.bg_button_primary)
                imvNotify.setTintColor(R.color.neutralN1)
                imvNotify.setImageResource(R.drawable.ic_notify)
                tvNotify.setColor(R.color.neutralN1)
                tvNotify.text = viewModel.localize.byKey("button_notify_me")
            }

            FlightDetailViewModel.ButtonState.DISABLE -> {
                btnNotify.setBackgroundTint(R.color.statusError)
                btnNotify.setBackgroundResource(R.drawable.bg_border_white_8dp)
                imvNotify.setTintColor(R.color.statusError)
                imvNotify.setImageResource(R.drawable.ic_disable_notify)
                tvNotify.setColor(R.color.statusError)
                tvNotify.text = viewModel.localize.byKey("button_disable")
            }

            FlightDetailViewModel.ButtonState.DELETE -> {
                btnNotify.setBackgroundTint(R.color.statusError)
                btnNotify.setBackgroundResource(R.drawable.bg_border_white_8dp)
                imvNotify.setTintColor(R.color.statusError)
                imvNotify.setImageResource(R.drawable.ic_trash)
                tvNotify.setColor(R.color.statusError)
                tvNotify.text = viewModel.localize.byKey("button_delete")
            }

            FlightDetailViewModel.ButtonState.CANCEL -> {
                btnNotify.isClickable = false
                btnNotify.isEnabled = false
                btnNotify.setBackgroundTint(R.color.neutralN4)
                btnNotify.setBackgroundResource(R.drawable.bg_border_white_8dp)
                imvNotify.gone()
                tvNotify.setColor(R.color.neutralN4)
                // The cancelled button shows the localized status label itself instead of an
                // action text.
                tvNotify.text = viewModel.localize.byKey(
                    viewModel.flightDetail.value?.statusLabel.or("-")
                )
            }

            FlightDetailViewModel.ButtonState.SAVE_TO_HISTORY -> {
                // The landed-flight notice is shown only once, since
                // showDialogScanBoardingPassHistory stores the flag before showing the dialog, so
                // redrawing the button does not show it again.
                if (!viewModel.flightPrefUseCase.shownDialogScanBoardingPassHistory) {
                    showDialogScanBoardingPassHistory()
                }
                btnNotify.setBackgroundTint(R.color.neutralN4)
                btnNotify.setBackgroundResource(R.drawable.bg_border_white_8dp)
                imvNotify.setTintColor(R.color.primary100)
                imvNotify.setImageResource(R.drawable.ic_plus)
                tvNotify.setColor(R.color.primary100)
                tvNotify.text = viewModel.localize.byKey("button_save_history")
            }
        }
    }

    /**
     * The two procedure lists work as an accordion. Opening one rotates its arrow by 180 degrees
     * and collapses the other, so at most one list is expanded at a time.
     */
    private fun expendDepartureProcedure() {
        if (binding.rcvDepartureProcedure.visibility == View.VISIBLE) {
            binding.btnDropdownDepartureProcedure.rotation = 0f
            binding.rcvDepartureProcedure.gone()
        } else {
            binding.btnDropdownDepartureProcedure.rotation = 180f
            binding.rcvDepartureProcedure.visible()
            binding.btnDropdownArrivalProcedure.rotation = 0f
            binding.rcvArrivalProcedure.gone()
        }
    }

    private fun expendArrivalProcedure() {
        if (binding.rcvArrivalProcedure.visibility == View.VISIBLE) {
            binding.btnDropdownArrivalProcedure.rotation = 0f
            binding.rcvArrivalProcedure.gone()
        } else {
            binding.btnDropdownArrivalProcedure.rotation = 180f
            binding.rcvArrivalProcedure.visible()
            binding.btnDropdownDepartureProcedure.rotation = 0f
            binding.rcvDepartureProcedure.gone()
        }
    }

    /* dialog */

    private fun showDialogFirstTimeNotification() {
        // Closing this dialog stores that the intro has been seen, so getIsShowNotification should
        // not send the user here again. It then chains to the second intro dialog, whose close
        // adds the flight.
        BottomSheetFirstTimeNotification(viewModel.localize.byKey("button_next")).apply {
            onClose = {
                viewModel.setIsShowNotification()
                lifecycleScope.launch {
                    showDialogFirstTimeAnotherFlight()
                }
            }
        }.show(childFragmentManager, BottomSheetFirstTimeNotification::class.simpleName)
    }

    /**
     * The flight is added only when this dialog closes, so on the first use the add request waits
     * for both intro dialogs.
     */
    fun showDialogFirstTimeAnotherFlight() {
        BottomSheetFirstTimeAnotherFlight().apply {
            onClose = {
                viewModel.addFlightToMyFlight(args.data.flightId)
            }
        }.show(childFragmentManager, BottomSheetFirstTimeAnotherFlight::class.simpleName)
    }

    /**
     * The flag is written before the dialog is shown, so it counts as seen even if the user
     * dismisses it at once.
     */
    private fun showDialogScanBoardingPassHistory() {
        viewModel.flightPrefUseCase.shownDialogScanBoardingPassHistory = true
        CustomAlertBottomSheetDialog(
            image = com.elroren.resource.R.drawable.imv_my_flight_empty,
            title = viewModel.localize.byKey("flight_landed_title"),
            positiveText = viewModel.localize.byKey("button_ok"),
            isClosable = true
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.simpleName)
    }

    /**
     * Both confirm dialogs call the same removeFlight. Whether the result means disabled or
     * deleted is decided later in the isRemoveMyFlightSuccess observer.
     */
    private fun showDialogConfirmDisableNotify() {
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
                viewModel.removeFlight(args.data.flightId)
            },
            onNegative = {
            },
            isClosable = true
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.simpleName)
    }

    private fun showDialogConfirmDeleteFlight() {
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
                viewModel.removeFlight(args.data.flightId)
            },
            onNegative = {
            },
            isClosable = true
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.simpleName)
    }

    /**
     * Shown when the add result reports that the tracking limit was reached; the positive button
     * goes to the My Flight screen.
     */
    private fun showDialogLimitMyFlight() {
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
        }.show(childFragmentManager, AlertBottomSheetDialog::class.simpleName)
    }

    private fun showDialogOpenSetting() {
        AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("dialog_enable_noti_title"))
            setDescriptionText(viewModel.localize.byKey("dialog_enable_noti_description"))
            setBtnPositiveText(viewModel.localize.byKey("button_setting"))
            setBtnNegativeText(viewModel.localize.byKey("button_cancel"))
            setOnClickPositive {
                openSettingRequestPermission()
            }
            setCancelableX(true)
        }.show(childFragmentManager, AlertBottomSheetDialog::class.simpleName)
    }

    /**
     * Sharing uses the fetched detail if there is one, else the one from the arguments; if both
     * are null, confirming does nothing.
     */
    private fun showDialogShareContent() {
        BottomSheetShareFlight().apply {
            screenName = "flight_detail"
            onConfirm = {
                viewModel.flightDetail.value?.let { navigateToFlightShare(it) } ?: run {
                    args.data.flightDetail?.let { navigateToFlightShare(it) }
                }
            }
        }.show(childFragmentManager, "BottomSheetShareFlight")
    }

    /* Navigation */

    private fun navigateToLogin() {
        startActivity(NavigateActivity.Authentication.requireLogin(requireContext()))
    }

    /**
     * Starts a new FlightActivity and then calls finish(), so the user starts the flight search
     * again from its first screen.
     */
    private fun navigateBackToRoot() {
        startActivity(Intent(requireContext(), FlightActivity::class.java))
        finish()
    }

    private fun navigateToMyFlight() {
        navController.navigate(FlightDetailFragmentDirections.toMyFlightFragment(), navOption)
    }

    /**
     * The share bundle is built from the detail's fields as they are. City falls back to the
     * destination IATA code, then to "-", so a flight with no city and IATA "BKK" shares "BKK" as
     * its city.
     */
    private fun navigateToFlightShare(data: AppFetchFlightDetailPayload) {
        navController.navigate(
            MyFlightFragmentDirections.toFlightShare(
                FlightShareBundle(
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
     * A plain back is used only when isNotify still equals isAdded on both the fetched and the
     * passed-in detail. Otherwise a FlightDetailCallBackBundle with the flight id and isNotify
     * (false if null) goes to navControllerSetBackArgument under this class's name. Example: a
     * passed-in detail with isAdded true and isNotify now false returns the bundle. With no detail
     * passed in, the args side is null, so the bundle is sent whenever isNotify is not null.
     */
    override fun onBackPressed() {
        if (viewModel.flightDetail.value?.isAdded == viewModel.isNotify
            && args.data.flightDetail?.isAdded == viewModel.isNotify
        ) {
            super.onBackPressed()
        } else {
            navControllerSetBackArgument(
                javaClass.simpleName,
                FlightDetailCallBackBundle(
                    flightId = args.data.flightId,
                    isNotify = viewModel.isNotify ?: false
                )
            )
        }
    }
}
