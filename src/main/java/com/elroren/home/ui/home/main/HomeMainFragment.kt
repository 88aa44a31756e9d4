/*
 * Builds and drives the app's home screen: hero, centre, mid and full-width banners, a shortcut
 * menu, the user's active flights, airport facilities and two content carousels. Each section
 * follows its own state LiveData from HomeMainViewModel, showing a shimmer on loading, filling an
 * adapter on success and either hiding the section or keeping the placeholder on error. The screen
 * also holds the chosen airport. It is stored as an IATA code in the view model's
 * sawasdeeSingleton, and the airport list, facility list, location lookup and airport picker all
 * read and write that code. On first setup the screen may run a one-time chain of prompts: a
 * welcome-member sheet, then a create-password check, then a popup banner fetched through the view
 * model.
 */
package com.elroren.home.ui.home.main

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.extension.gone
import com.elroren.common.extension.invisible
import com.elroren.common.extension.visible
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.GridSpacingItemDecoration
import com.elroren.common.utils.ifNullOrEmpty
import com.elroren.home.databinding.FragmentHomeBinding
import com.elroren.home.ui.home.adapter.AirportFacilityAdapter
import com.elroren.home.ui.home.adapter.ContentShortcutAdapter
import com.elroren.home.ui.home.adapter.HomeContentAdapter
import com.elroren.home.ui.home.model.ContentModel
import com.elroren.model.payload.AirportFacilityList
import com.elroren.model.payload.AirportFacilityPayload
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.model.payload.ContentShortcutPayload
import com.elroren.model.response.AppFetchContentHighlightPayload
import com.elroren.model.response.AppFetchContentRecommendPayload
import com.elroren.resource.R
import com.elroren.shared.adapter.BannerAdapter
import com.elroren.shared.bottomsheet.SelectAirportSiteBottomSheet
import com.elroren.shared.flight.ActiveFlightAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt-injected home fragment. The base class supplies the binding, the init flag,
 * requestPermission, openSettingRequestPermission and the setUpViews/observeLiveData hooks that
 * this class overrides.
 */
@AndroidEntryPoint
class HomeMainFragment : Hilt_HomeMainFragment() {

    /**
     * The state LiveData, the shared preferences, localisation, the deep-link manager, the
     * web-view helper and the airport singleton are all reached through this view model.
     */
    override val viewModel: HomeMainViewModel by viewModels()
    /**
     * Each list has its own lazily created adapter, so the same instance survives across
     * setUpViews calls. The three BannerAdapter instances differ only by the type passed to
     * setType in initAdapter.
     */
    private val contentShortcutAdapter by lazy { ContentShortcutAdapter() }
    private val heroBannerAdapter by lazy { BannerAdapter() }
    private val midBannerAdapter by lazy { BannerAdapter() }
    private val fullBannerAdapter by lazy { BannerAdapter() }
    /**
     * Being lazy, this reads viewModel.localize only when the flight adapter is first used, after
     * the fragment is attached.
     */
    private val flightAdapter by lazy { ActiveFlightAdapter(viewModel.localize) }
    private val contentRecommendAdapter by lazy { HomeContentAdapter() }
    private val contentHighlightAdapter by lazy { HomeContentAdapter() }
    /**
     * Created only inside setupAirportFacility, which runs once under the init guard. Code that
     * can run before that checks isInitialized first.
     */
    private lateinit var airportFacilityAdapter: AirportFacilityAdapter
    /**
     * The facility list of the currently matched airport. It is replaced only when
     * setupAirportFacilityAdapter finds a match, and the see-more dialog reads it.
     */
    private var eachAirportFacilityList: ArrayList<AirportFacilityList> = arrayListOf()
    /**
     * The airport picked by the user, by nearest-airport lookup or by the last
     * setupAirportNameAndAction call. When it is null, the see-more dialog falls back to
     * firstItemAirport for its title.
     */
    private var selectedAirport: AirportSitePayload? = null
    /**
     * The airport chosen when the site list arrives: the one matching the stored IATA code,
     * otherwise the list's first entry.
     */
    private var firstItemAirport: AirportSitePayload? = null
    /**
     * The full facility payload for all airports, cached so that changing airport can re-filter it
     * locally without a new fetch.
     */
    private var airportFacility: List<AirportFacilityPayload>? = null
    var jobAutoSlideTopBanner: Job? = null
    var jobAutoSlideVoucherBanner: Job? = null
    /**
     * Holds the pending 30-second hero advance so that each page change can cancel it and start a
     * new countdown.
     */
    private var heroPageAdvanceJob: Job? = null
    private var voucherPageAdvanceJob: Job? = null

    override fun viewBinding() = FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Content is reloaded on every resume, not only on first creation, so returning to the tab
     * refreshes every section.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getContent()
        // The stored push token is sent to the backend again on each resume, but only when one has
        // been saved.
        if (viewModel.commonSharedPreference.notificationToken.isNotEmpty()) {
            viewModel.updateNotificationToken(viewModel.commonSharedPreference.notificationToken)
        }
    }

    /**
     * Runs on each view setup. Analytics and localised text are applied every time, while
     * listeners, adapters, the facility section and intent handling run once per fragment instance
     * because of the inherited init flag.
     */
    override fun setUpViews() {
        // A missing profile logs an empty user type instead of skipping the page-view event.
        AnalyticManager.logEvent(model = AnalyticEvent.HomeMainPageView(
            viewModel.commonSharedPreference.userId, viewModel.commonSharedPreference.userProfile?.userType ?: ""
        ).toModel() ).also {
            with(AnalyticManager) { it.execute(requireContext()) }
        }
        // This runs before the init block, so on the very first pass the facility adapter does not
        // exist yet. That is why both initLocalize and the block below test isInitialized.
        initLocalize()
        // Without this guard a recreated view would register click listeners and page callbacks
        // again and rebuild the adapters.
        if (!init) {
            initListener()
            initAdapter()
            setupAirportFacility()
            handleIntent()
            init = true
        }
        // On later passes the adapter already exists, so its see-more label is refreshed here to
        // follow the current language.
        if (::airportFacilityAdapter.isInitialized) {
            airportFacilityAdapter.setupSeeMoreText(viewModel.localize.byKey("see_more"))
        }
    }

    /**
     * Chooses a single entry action from the launching activity's intent. The notification flag
     * wins over a deep link, and only when neither is present does the first-run prompt chain
     * start.
     */
    private fun handleIntent() {
        val isNavigateToNotification = requireActivity().intent.getBooleanExtra("navigate", false)
        if (isNavigateToNotification) {
            // The extra is removed before navigating, so a later setup of this fragment from the
            // same activity intent does not open notifications a second time.
            requireActivity().intent.removeExtra("navigate")
            navigateToNotification()
            return
        }

        // A non-empty deeplink string is parsed as a Uri and passed to the deep-link manager. The
        // extra is cleared first for the same reason as above.
        val deepLink = requireActivity().intent.getStringExtra("deeplink")
        if (!deepLink.isNullOrEmpty()) {
            requireActivity().intent.removeExtra("deeplink")
            viewModel.deepLinkManager.launch(requireContext(), Uri.parse(deepLink))
            return
        }

        // Reached only when the intent carried no notification flag and no deep link.
        handleAppSequent()
    }

    /**
     * Steps through the prompts in order by calling itself again with one more flag set. Trace: ()
     * runs checkShowNewMember, whose callback calls (true); that runs handleShowCreatePassword,
     * whose callback calls (true, true); that runs showPopupBanner. Because showPopupBanner is
     * called with no banner, it only asks the view model to fetch one and returns, so no call with
     * all three flags set happens here. The fetched banner is shown later by the popupBanner
     * observer.
     */
    private fun handleAppSequent(
        isPassNewMember: Boolean = false,
        isPassCreatePassword: Boolean = false,
        isPassShowPopup: Boolean = false,
    ) {
        when {
            !isPassNewMember -> checkShowNewMember { handleAppSequent(true) }
            !isPassCreatePassword -> handleShowCreatePassword { handleAppSequent(true, true) }
            !isPassShowPopup -> showPopupBanner { handleAppSequent(true, true, true) }
        }
    }

    /**
     * Clears the set-password first-time flag only when all four conditions hold: no biometric
     * token, first time, no password and not a social login. The chain moves on to the next step
     * in both branches.
     */
    private fun handleShowCreatePassword(success: () -> Unit) {
        val isTempUser      = viewModel.commonSharedPreference.biometricToken.isEmpty()
        val isFirstTime     = viewModel.commonSharedPreference.isShowSetPasswordFirstTimeOnly
        val notSetPassword  = !viewModel.commonSharedPreference.hasPassword
        val notOAuthUser    = !viewModel.commonSharedPreference.isFromLoginSocial
        if (isTempUser && isFirstTime && notSetPassword && notOAuthUser) {
            viewModel.commonSharedPreference.isShowSetPasswordFirstTimeOnly = false
            success()
        } else success()
    }

    /**
     * Shows the welcome sheet only when the first-time flag is still set and the stored profile
     * says the user is a member. Otherwise it continues the chain at once.
     */
    private fun checkShowNewMember(success: () -> Unit) {
        if (
            viewModel.commonSharedPreference.isShowWelcomeNewMemberFirstTimeOnly
            && viewModel.commonSharedPreference.userProfile?.isMember == true
        ) {
            // The flag is cleared before the sheet is shown, so the welcome appears at most once
            // even if the sheet is dismissed without a tap.
            viewModel.commonSharedPreference.isShowWelcomeNewMemberFirstTimeOnly = false
            AlertBottomSheetDialog().apply {
                setTitleText(viewModel.localize.byKey("welcome_member_title"))
                setDescriptionImage(R.drawable.newmember)
                setDescriptionText(viewModel.localize.byKey("welcome_member_description"))
                setDraggableX(true)
                setCancelableX(true)
                setBtnPositiveText(viewModel.localize.byKey("button_let_go"))
                // Both the positive button and closing the sheet continue the chain, so the next
                // step is not blocked by how the user leaves the sheet.
                setOnClickPositive { success() }
                setOnClose { success() }
            }.also { dialog ->
                dialog.show(childFragmentManager, AlertBottomSheetDialog::class.java.simpleName)
            }
            return
        }
        success()
    }

    private fun requestPermissionLocation() {
        // A stored airport code is enough, so location is asked for only while none is set. This
        // runs on every airportStateUi emission (OnLoading, then OnSuccess, again on each resume),
        // so the default IATA code is set before asking and later emissions return early: a second
        // request while the system's dialog is open would be refused at once and the answer to the
        // first lost. Allowing then replaces the default with the nearest airport.
        if (viewModel.sawasdeeSingleton.airportIata.isNotEmpty()) return
        viewModel.sawasdeeSingleton.setAirportDefaultIata()
        // A grant leads to getLocation, which may replace the default with the nearest airport.
        // Denial, in either form, keeps the default code that was already set.
        requestPermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            onPermissionGranted = { getLocation() },
            onPermanentlyDenied = { viewModel.sawasdeeSingleton.setAirportDefaultIata() },
            onPermissionDenied = { viewModel.sawasdeeSingleton.setAirportDefaultIata() },
        )
    }

    /**
     * Wires every view-model stream to its handler, using viewLifecycleOwner so observers are
     * dropped with the view and re-added on the next view creation.
     */
    override fun observeLiveData() {
        viewModel.run {
            heroBannerStateUi.observe(viewLifecycleOwner) { handleHeroBanner(state = it) }
            menuStateUi.observe(viewLifecycleOwner) { handleMenuState(it) }
            centerBannerStateUi.observe(viewLifecycleOwner) { handleCenterBannerState(it) }
            midBannerStateUi.observe(viewLifecycleOwner) { handleMidBannerState(it) }
            fullBannerStateUi.observe(viewLifecycleOwner) { handleFullBannerState(it) }
            airportSiteList.observe(viewLifecycleOwner) { airportList ->
                val iata = viewModel.sawasdeeSingleton.airportIata.ifNullOrEmpty { "BKK" }
                // The stored IATA code, or "BKK" when none is stored, picks the airport. If no
                // site has that code, or the code is empty, the first site is used. A null list
                // leaves firstItemAirport null and the name blank.
                firstItemAirport = airportList?.find { it.iata_code == iata } ?: airportList?.firstOrNull()
                setupAirportNameAndAction(firstItemAirport)
            }
            airportFacilityList.observe(viewLifecycleOwner) {
                airportFacility = it
                setupAirportFacilityAdapter(airportFacility)
            }
            // The location request runs before the section state is applied. Once the stored code
            // is non-empty it returns at once, so repeated emissions of this state cost nothing.
            airportStateUi.observe(viewLifecycleOwner) { state ->
                requestPermissionLocation()
                handleFacility(state)
            }
            flightStateUi.observe(viewLifecycleOwner) { handleActivityFlightState(it) }
            eventRecommendStateUi.observe(viewLifecycleOwner) { handleContentEventState(it) }
            contentHighlightStateUi.observe(viewLifecycleOwner) { handleContentHighlightState(it) }
            // Both the top-section badge and the sticky-header badge follow the unread flag, so
            // whichever header is visible shows the same state.
            notificationUnread.observe(viewLifecycleOwner) { isUnread ->
                if (isUnread) {
                    binding.viewHomeTopSection.imvBadgeNotification.visible()
                    binding.imvBadgeNotificationSticky.visible()
                } else {
                    binding.viewHomeTopSection.imvBadgeNotification.gone()
                    binding.imvBadgeNotificationSticky.gone()
                }
            }
            // The code is written to the singleton before the facility list is re-filtered,
            // because setupAirportFacilityAdapter reads its key from the singleton. In the reverse
            // order the old airport's facilities would be shown.
            nearestAirport.observe(viewLifecycleOwner) { iata ->
                selectedAirport = this.airportSiteList.value?.find { it.iata_code == iata }
                viewModel.sawasdeeSingleton.airportIata = iata
                setupAirportNameAndAction(selectedAirport)
                setupAirportFacilityAdapter(airportFacility)
            }
            // This is where a popup requested by the last step of the prompt chain, or any other
            // popup emission, is actually displayed.
            popupBanner.observe(viewLifecycleOwner) { banner ->
                showPopupBanner(banner)
            }
        }
    }

    /**
     * Sets every static label from the localisation table. It is called on each setUpViews, so a
     * language change is picked up when the view is set up again.
     */
    private fun initLocalize() {
        binding.run {
            viewHomeTopSection.tvSearch.text = viewModel.localize.byKey("hint_search_flight")
            tvSearchSticky.text = viewModel.localize.byKey("hint_search_flight")
            lvMyFlight.run {
                tvTitle.text = viewModel.localize.byKey("myflights_label")
                // The "see all" labels add a literal " >" after the localised text, so the arrow
                // is not part of the translation.
                tvSeeAll.text = "${viewModel.localize.byKey("button_see_all")} >"
            }
            viewAirportFacility.run {
                tvFacilityLabel.text = viewModel.localize.byKey("airport_facility_label")
            }
            viewEvent.run {
                tvTitle.text = viewModel.localize.byKey("event_recommend_label")
                tvSeeMore.text = "${viewModel.localize.byKey("button_see_all")} >"
            }
            viewContentHighlight.run {
                tvTitle.text = viewModel.localize.byKey("highlight_label")
                tvSeeMore.text = "${viewModel.localize.byKey("button_see_all")} >"
            }
            // On the first call this check fails because the adapter is created later in
            // setupAirportFacility, which sets the same text itself.
            if (this@HomeMainFragment::airportFacilityAdapter.isInitialized) {
                airportFacilityAdapter.setupSeeMoreText(viewModel.localize.byKey("see_more"))
            }
        }
    }

    /**
     * Registers all click, scroll, refresh and pager callbacks. It runs once per fragment instance
     * under the init guard in setUpViews.
     */
    private fun initListener() {
        binding.run {

            swipeRefresh.run {
                setOnRefreshListener {
                    viewModel.getContent()
                    // The refresh spinner is cleared straight away rather than when the reload
                    // finishes.
                    isRefreshing = false
                }
                setColorSchemeResources(R.color.primary120)
            }

            nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                when {
                    // The sticky header shows only once the scroll passes 440 pixels: scrollY 441
                    // shows it, while 440 or less hides it again.
                    scrollY > 440 -> {
                        constStickyHeader.visibility = View.VISIBLE
                    }
                    else -> {
                        constStickyHeader.visibility = View.GONE
                    }
                }
            }

            // Non-members go to login. Members need the camera permission before the scan screen
            // opens. A plain denial does nothing, and a permanent denial offers to open the system
            // settings.
            viewHomeTopSection.ivQrScan.setOnClickListener {
                val isMember = viewModel.commonSharedPreference.userProfile?.isMember ?: false
                if (isMember) {
                    requestPermission(
                        permission = Manifest.permission.CAMERA,
                        onPermissionGranted = { navigateToScanBoardingPass() },
                        onPermissionDenied = {},
                        onPermanentlyDenied = { showDialogOpenSetting() }
                    )
                } else {
                    navigateToLogin()
                }
            }
            // The sticky scan button checks membership only and opens the scan screen directly,
            // without its own permission request.
            ivQrScanSticky.setOnClickListener {
                val isMember = viewModel.commonSharedPreference.userProfile?.isMember ?: false
                if (isMember) {
                    navigateToScanBoardingPass()
                } else {
                    navigateToLogin()
                }
            }
            imvNotificationSticky.setOnClickListener { navigateToNotification() }
            tvSearchSticky.setOnClickListener { navigateToFlightSearchByNumber() }
            lvMyFlight.tvSeeAll.setOnClickListener {
                navigateToMyFlight()
            }
            viewHomeTopSection.tvSearch.setOnClickListener {
                navigateToFlightSearchByNumber()
            }
            viewHomeTopSection.imvNotification.setOnClickListener {
                navigateToNotification()
            }

            // The three banner adapters log the same click event and differ only in the eventLabel
            // (home_hero, home_partner, home_promotion), which records the screen slot that was
            // tapped. The event is logged before the web view opens.
            heroBannerAdapter.onClick = {
                AnalyticEvent.BannerClick(
                    uid = viewModel.commonSharedPreference.userId,
                    profile = viewModel.commonSharedPreference.userProfile,
                    bannerId = it.appBannerId ?: "",
                    bannerTitle = it.title ?: "",
                    eventLabel = "home_hero",
                    screenName = "home_mainpage",
                ).toModel().also { model ->
                    with(AnalyticManager) { AnalyticManager.logEvent(model).execute(requireContext()) }
                }
                viewModel.webViewManager.openWebView(requireContext(), it)
            }

            // Shortcut taps open the web view directly and log no analytics event.
            contentShortcutAdapter.setOnClick {
                viewModel.webViewManager.openWebView(requireContext(), it)
            }

            midBannerAdapter.onClick = {
                AnalyticEvent.BannerClick(
                    uid = viewModel.commonSharedPreference.userId,
                    profile = viewModel.commonSharedPreference.userProfile,
                    bannerId = it.appBannerId ?: "",
                    bannerTitle = it.title ?: "",
                    eventLabel = "home_partner",
                    screenName = "home_mainpage",
                ).toModel().also { model ->
                    with(AnalyticManager) { AnalyticManager.logEvent(model).execute(requireContext()) }
                }
                viewModel.webViewManager.openWebView(requireContext(), it)
            }

            // A flight tap opens the flight screen on its detail route with the flight's
            // aotFlightId.
            flightAdapter.onClick = {
                navigateToFlightDetail(it)
            }

            fullBannerAdapter.onClick = {
                AnalyticEvent.BannerClick(
                    uid = viewModel.commonSharedPreference.userId,
                    profile = viewModel.commonSharedPreference.userProfile,
                    bannerId = it.appBannerId ?: "",
                    bannerTitle = it.title ?: "",
                    eventLabel = "home_promotion",
                    screenName = "home_mainpage",
                ).toModel().also { model ->
                    with(AnalyticManager) { AnalyticManager.logEvent(model).execute(requireContext()) }
                }
                viewModel.webViewManager.openWebView(requireContext(), it)
            }

            contentRecommendAdapter.onClick = {
                viewModel.webViewManager.openWebView(requireContext(), it)
            }

            contentHighlightAdapter.onClick = {
                viewModel.webViewManager.openWebView(requireContext(), it)
            }

            // Auto-advances the hero pager. Every page selection, whether from a swipe or from
            // this advance, cancels the pending job and starts a new 30-second countdown, so the
            // pager keeps cycling and a manual swipe resets the timer.
            viewHomeTopSection.rcvHeroBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    heroPageAdvanceJob?.cancel()
                    // The job runs in the fragment's lifecycleScope, so it can outlive the view.
                    // The attachment check below skips the move once the pager has left the
                    // window.
                    heroPageAdvanceJob = lifecycleScope.launch {
                        delay(30000)
                        if (viewHomeTopSection.rcvHeroBanner.isAttachedToWindow) {
                            // Wraps from the last page to the first. With 4 items, page 3 goes to
                            // 0 and page 1 goes to 2, and the move is animated because the second
                            // argument is true.
                            viewHomeTopSection.rcvHeroBanner.setCurrentItem(
                                if (viewHomeTopSection.rcvHeroBanner.currentItem == viewHomeTopSection.rcvHeroBanner.adapter!!.itemCount - 1) {
                                    0
                                } else {
                                    viewHomeTopSection.rcvHeroBanner.currentItem + 1
                                },
                                true
                            )
                        }
                    }
                }
            })

            // Same 30-second auto-advance for the voucher pager, with its own job, so the two
            // pagers keep independent timers.
            viewVoucherBanner.rcvVoucher.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    voucherPageAdvanceJob?.cancel()
                    voucherPageAdvanceJob = lifecycleScope.launch {
                        delay(30000)
                        if (viewVoucherBanner.rcvVoucher.isAttachedToWindow) {
                            viewVoucherBanner.rcvVoucher.setCurrentItem(
                                if (viewVoucherBanner.rcvVoucher.currentItem == viewVoucherBanner.rcvVoucher.adapter!!.itemCount - 1) {
                                    0
                                } else {
                                    viewVoucherBanner.rcvVoucher.currentItem + 1
                                },
                                true
                            )
                        }
                    }
                }
            })

        }

    }

    /**
     * Attaches each list to its adapter and layout. Banner types are set before the adapters are
     * attached.
     */
    private fun initAdapter() {
        binding.run {
            viewHomeTopSection.rcvHeroBanner.also {
                heroBannerAdapter.setType(BannerAdapter.BANNER_HERO)
                it.adapter = heroBannerAdapter
                // The dots indicator is bound to the pager after the adapter is set.
                viewHomeTopSection.dotsIndicator.attachTo(it)
            }
            viewHomeTopSection.rcvMenu.also {
                // Shortcuts are laid out five per row.
                it.layoutManager = GridLayoutManager(requireContext(), 5)
                it.adapter = contentShortcutAdapter
            }
            viewMidBanner.rcvMidBanner.also {
                it.layoutManager = GridLayoutManager(requireContext(), 2)
                // Two columns with spacing taken from the scalable_8sdp dimension. The false flag
                // passed to GridSpacingItemDecoration is kept as given.
                it.addItemDecoration(
                    GridSpacingItemDecoration(2,
                        it.resources.getDimensionPixelOffset(R.dimen.scalable_8sdp),
                        false)
                )
                midBannerAdapter.setType(BannerAdapter.BANNER_MID)
                it.adapter = midBannerAdapter
            }
            viewVoucherBanner.rcvVoucher.also {
                fullBannerAdapter.setType(BannerAdapter.BANNER_FULL)
                it.adapter = fullBannerAdapter
                viewVoucherBanner.dotsIndicator.attachTo(it)
            }
            viewEvent.rcvContent.also {
                // A horizontal grid with 12 spans, so spans divide the height of each column. A
                // 333-type item takes 6 spans, which lets two of them stack in one column, while
                // 111, 222 and any other type fill a whole column on their own.
                val lm = GridLayoutManager(requireContext(), 12, GridLayoutManager.HORIZONTAL, false)
                lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val it = contentRecommendAdapter.getItemViewType(position)
                        return when (it) {
                            111 -> 12
                            222 -> 12
                            333 -> 6
                            else -> 12
                        }
                    }
                }
                it.layoutManager = lm
                it.adapter = contentRecommendAdapter
            }
            // Same 12-span horizontal layout and span rules as the event list, applied to the
            // highlight adapter.
            viewContentHighlight.rcvContent.also {
                val lm = GridLayoutManager(requireContext(), 12, GridLayoutManager.HORIZONTAL, false)
                lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val it = contentHighlightAdapter.getItemViewType(position)
                        return when (it) {
                            111 -> 12
                            222 -> 12
                            333 -> 6
                            else -> 12
                        }
                    }
                }
                it.layoutManager = lm
                it.adapter = contentHighlightAdapter
            }
        }
    }

    /**
     * Creates the facility adapter and stores it in the lateinit field before any facility data
     * can be bound. It also clears the airport name until a site is chosen.
     */
    private fun setupAirportFacility() {
        binding.viewAirportFacility.run {
            tvAirportName.text = ""
            val adapter = AirportFacilityAdapter()
            airportFacilityAdapter = adapter
            adapter.run {
                setupSeeMoreText(viewModel.localize.byKey("see_more"))
                setActionState { state ->
                    viewModel.webViewManager.openWebView(
                        requireContext(),
                        state
                    )
                }
                setSeeMoreAction { seeMore ->
                    if (seeMore.equals("see_more", true))
                        showDialogSeeMoreFacilities()
                }
            }
            rvAirportFacility.also {
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                it.adapter = adapter
            }
        }
    }

    /**
     * Picks the facilities of the stored airport, or "BKK" when none is stored, from the cached
     * payload. A null payload or no matching airport_sites hands the adapter an empty list.
     */
    private fun setupAirportFacilityAdapter(res: List<AirportFacilityPayload>?) {
        var eachAirportFacilityList = arrayListOf<AirportFacilityList>()
        val key: String = viewModel.sawasdeeSingleton.airportIata.ifNullOrEmpty { "BKK" }
        // The match is exact on airport_sites against the IATA code.
        val eachData = res?.find { it.airport_sites == key }
        eachData?.let {
            eachAirportFacilityList = it.airport_facility ?: arrayListOf()
            this.eachAirportFacilityList = eachAirportFacilityList
        } ?: run {
            val newAirportSelected = res?.let { it.firstOrNull()?.airport_sites }
        }
        // The adapter always gets a fresh list, which is empty when nothing matched, so facilities
        // of a previously chosen airport are not left on screen.
        airportFacilityAdapter.airportFacilityList = eachAirportFacilityList
    }

    /**
     * Shows the airport name and rebinds the dropdown click. The listener captures this item, so
     * the picker opens with it preselected.
     */
    private fun setupAirportNameAndAction(item: AirportSitePayload?) {
        selectedAirport = item
        binding.viewAirportFacility.run {
            tvAirportName.text = item?.title
            constDropdownAirport.setOnClickListener {
                // The picker is built from the site list as it is when tapped, or an empty list if
                // none has loaded yet, and it is shown on the activity's fragment manager.
                SelectAirportSiteBottomSheet(
                    viewModel.localize.byKey("select_airport"),
                    viewModel.airportSiteList.value ?: arrayListOf()
                ).also { dialogSelectAirport ->
                    dialogSelectAirport.setupSelectedAirportSite(item)
                    // On selection the code is stored in the singleton first, then the method
                    // calls itself so the dropdown captures the new airport, and then the
                    // facilities are re-filtered under the new code.
                    dialogSelectAirport.setupSelectedItem { airportSiteAction ->
                        selectedAirport = airportSiteAction
                        viewModel.sawasdeeSingleton.airportIata =
                            selectedAirport?.iata_code.toString()
                        setupAirportNameAndAction(selectedAirport)
                        setupAirportFacilityAdapter(airportFacility)
                    }
                }.also { dialogSelectAirport ->
                    dialogSelectAirport.show(requireActivity().supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Shows the hero pager on success only. On error the shimmer keeps running as it does while
     * loading, so the slot never appears empty.
     */
    private fun handleHeroBanner(state: HomeMainViewModel.ContentStateUi) {
        binding.viewHomeTopSection.run {
            when (state) {
                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    shimmerHeroBanner.apply {
                        visible()
                        startShimmer()
                    }
                    rcvHeroBanner.invisible()
                }

                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    (state.data as MutableList<AppFetchAppBannerPayload>).also {
                        shimmerHeroBanner.apply {
                            gone()
                            stopShimmer()
                        }
                        rcvHeroBanner.visible()
                        // The data is set before auto-slide starts, so the slider begins with the
                        // new item count.
                        heroBannerAdapter.setData(it)
                        startHeroBannerAutoSlide()
                    }
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    shimmerHeroBanner.apply {
                        visible()
                        startShimmer()
                    }
                    rcvHeroBanner.invisible()
                }
            }
        }
    }

    /**
     * Same shimmer handling as the hero banner: menu items appear only on success, and an error
     * keeps the loading shimmer.
     */
    private fun handleMenuState(stateUi: HomeMainViewModel.ContentStateUi) {
        binding.viewHomeTopSection.run {
            when (stateUi) {
                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    rcvMenu.gone()
                    shimmerMenu.apply {
                        visible()
                        startShimmer()
                    }
                }

                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    (stateUi.data as MutableList<ContentShortcutPayload>).also {
                        rcvMenu.visible()
                        shimmerMenu.apply {
                            gone()
                            stopShimmer()
                        }
                        contentShortcutAdapter.setData(it)
                    }
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    rcvMenu.gone()
                    shimmerMenu.apply {
                        visible()
                        startShimmer()
                    }
                }
            }
        }
    }

    /**
     * Only the first banner of the list is used. While loading, a grey placeholder is shown.
     */
    private fun handleCenterBannerState(state: HomeMainViewModel.ContentStateUi) {
        binding.viewHomeTopSection.run {
            when (state) {
                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    imvCenterBanner.apply {
                        visible()
                        setImageResource(R.drawable.bg_card_gray)
                    }
                }

                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    (state.data as MutableList<AppFetchAppBannerPayload>).getOrNull(0)?.let { item ->
                        imvCenterBanner.apply {
                            // On success with an empty list, getOrNull yields null and nothing
                            // runs, so the grey placeholder from the loading state stays in place.
                            visible()
                            load(item.imageUrl)
                            // The click listener captures this item, so a later success with
                            // another banner replaces both the image and the target.
                            setOnClickListener {
                                AnalyticEvent.BannerClick(
                                    uid = viewModel.commonSharedPreference.userId,
                                    profile = viewModel.commonSharedPreference.userProfile,
                                    bannerId = item.appBannerId ?: "",
                                    bannerTitle = item.title ?: "",
                                    eventLabel = "home_welcome",
                                    screenName = "home_mainpage",
                                ).toModel().also { model ->
                                    with(AnalyticManager) { AnalyticManager.logEvent(model).execute(requireContext()) }
                                }
                                viewModel.webViewManager.openWebView(requireContext(), item)
                            }
                        }
                    }
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    // Only an error hides the centre banner completely.
                    imvCenterBanner.apply { gone() }
                }
            }
        }
    }

    /**
     * Title, "see all", list and indicator are hidden while loading and all return on success. An
     * error hides the whole flight section.
     */
    private fun handleActivityFlightState(state: HomeMainViewModel.FlightStateUi) {
        binding.lvMyFlight.run {
            when (state) {
                is HomeMainViewModel.FlightStateUi.OnLoading -> {
                    container.visible()
                    shimmer.apply {
                        visible()
                        startShimmer()
                    }
                    tvTitle.gone()
                    tvSeeAll.gone()
                    rcvActiveFlight.gone()
                    dotIndicator.gone()
                }

                is HomeMainViewModel.FlightStateUi.OnSuccess -> {
                    container.visible()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                    tvTitle.visible()
                    tvSeeAll.visible()
                    flightAdapter.setData(state.data)
                    rcvActiveFlight.also {
                        it.visible()
                        // The adapter is assigned on every success, after setData, so the
                        // indicator below is attached to a pager that already holds the new data.
                        it.adapter = flightAdapter
                    }
                    dotIndicator.also {
                        it.visible()
                        it.attachTo(rcvActiveFlight)
                    }
                }

                is HomeMainViewModel.FlightStateUi.OnError -> {
                    container.gone()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                }
            }
        }
    }

    /**
     * Drives the facility section from the airport state. Loading keeps the container and shows a
     * shimmer, and an error hides the whole container.
     */
    private fun handleFacility(stateUi: HomeMainViewModel.ContentStateUi) {
        binding.viewAirportFacility.run {
            when (stateUi) {
                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    container.visible()
                    lvContent.visible()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                }

                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    container.visible()
                    lvContent.gone()
                    shimmer.apply {
                        visible()
                        startShimmer()
                    }
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    // The shimmer is not stopped here; it is hidden together with its container.
                    container.gone()
                }
            }

        }
    }

    /**
     * Mid banners follow the same loading, success and error pattern. An error also stops the
     * shimmer and hides the list.
     */
    private fun handleMidBannerState(state: HomeMainViewModel.ContentStateUi) {
        binding.viewMidBanner.run {
            when (state) {
                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    container.visible()
                    shimmer.apply {
                        visible()
                        startShimmer()
                    }
                    rcvMidBanner.gone()
                }

                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    val data = state.data as MutableList<AppFetchAppBannerPayload>
                    container.visible()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                    rcvMidBanner.visible()
                    midBannerAdapter.setData(data)
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    container.gone()
                    shimmer.stopShimmer()
                    rcvMidBanner.gone()
                }
            }
        }
    }

    private fun handleFullBannerState(state: HomeMainViewModel.ContentStateUi) {
        binding.viewVoucherBanner.run {
            when (state) {
                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    container.visible()
                    shimmer.apply {
                        visible()
                        startShimmer()
                    }
                    rcvVoucher.gone()
                    dotsIndicator.gone()
                }

                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    val data = state.data as MutableList<AppFetchAppBannerPayload>
                    container.visible()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                    rcvVoucher.visible()
                    dotsIndicator.visible()
                    fullBannerAdapter.setData(data)
                    // Auto-slide is restarted after each successful load of voucher banners.
                    startVoucherBannerAutoSlide()
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    container.gone()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                }
            }
        }
    }

    /**
     * Flattens the recommend payloads into one list for the adapter, tagging each item with the
     * template name of the payload it came from.
     */
    private fun handleContentEventState(stateUi: HomeMainViewModel.ContentStateUi) {
        binding.viewEvent.run {
            when (stateUi) {
                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    container.visible()
                    shimmer.apply {
                        visible()
                        startShimmer()
                    }
                    lvContent.gone()
                }

                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    val data = stateUi.data as MutableList<AppFetchContentRecommendPayload>
                    container.visible()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                    lvContent.visible()
                    tvTitle.visible()
                    val list = arrayListOf<ContentModel>()
                    // Example: payloads holding 3 and 2 items give 5 models in the same order. A
                    // payload with a null item list adds nothing, and a null template name becomes
                    // "".
                    data.forEach { payload ->
                        payload.layoutRecommendItem?.let { list.addAll(it.map { item -> ContentModel(payload.templateName ?: "", item) }) }
                    }
                    contentRecommendAdapter.setData(list)
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    // An error hides the whole event section, including the title.
                    binding.viewEvent.container.gone()
                }
            }
        }
    }

    /**
     * Same flattening as the event section, using layoutHighlightItem from each highlight payload.
     */
    private fun handleContentHighlightState(stateUi: HomeMainViewModel.ContentStateUi) {
        binding.viewContentHighlight.run {
            when (stateUi) {
                is HomeMainViewModel.ContentStateUi.OnLoading -> {
                    container.visible()
                    shimmer.apply {
                        visible()
                        startShimmer()
                    }
                    lvContent.gone()
                }

                is HomeMainViewModel.ContentStateUi.OnSuccess -> {
                    val data = stateUi.data as MutableList<AppFetchContentHighlightPayload>
                    container.visible()
                    shimmer.apply {
                        gone()
                        stopShimmer()
                    }
                    lvContent.visible()
                    tvTitle.visible()
                    val list = arrayListOf<ContentModel>()
                    data.forEach { payload ->
                        payload.layoutHighlightItem?.let { list.addAll(it.map { item -> ContentModel(payload.templateName ?: "", item) }) }
                    }
                    contentHighlightAdapter.setData(list)
                }

                is HomeMainViewModel.ContentStateUi.OnError -> {
                    binding.viewContentHighlight.container.gone()
                }
            }
        }
    }

    /**
     * Looks up the last known network location and asks the view model for the nearest airport to
     * it. A lack of both location permissions, or no cached location, falls back to the default
     * airport code.
     */
    private fun getLocation() {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Access is allowed if either the fine or the coarse location permission is granted; only
        // when both are missing does it fall back.
        val locationGps = if (
            ActivityCompat.checkSelfPermission(
                requireContext(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                requireContext(), ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.sawasdeeSingleton.setAirportDefaultIata()
            return
        } else {
            // Only the network provider's cached fix is read. No new location update is requested,
            // so the result can be null.
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }

        if (locationGps != null) {
            viewModel.appFetchNearbyAirport(locationGps.latitude, locationGps.longitude)
        } else {
            viewModel.sawasdeeSingleton.setAirportDefaultIata()
        }
    }

    /**
     * Opens the full facility list for the current airport, titled with the chosen airport or else
     * the first matched one.
     */
    private fun showDialogSeeMoreFacilities() {
        val dataList = eachAirportFacilityList
        val airportTitle = if (selectedAirport != null) selectedAirport!!.title.toString() else firstItemAirport?.title.toString()
        val facilityTitle = viewModel.localize.byKey("airport_facility_label")
        val dialogCalendar = SelectAirportFacilityBottomSheet(dataList, airportTitle, facilityTitle)
        dialogCalendar.setupSelectedItem {
            // The web view is opened with the sheet's own context, from inside the sheet's
            // callback.
            viewModel.webViewManager.openWebView(dialogCalendar.requireContext(), it)
        }
        dialogCalendar.show(childFragmentManager, SelectAirportFacilityBottomSheet::class.java.name)
    }

    /**
     * Explains why the camera is needed and offers a button to the app's settings page. It is
     * shown after a permanent camera denial.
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
        }.also { dialog ->
            dialog.show(childFragmentManager, AlertBottomSheetDialog::class.simpleName)
        }
    }

    /**
     * With no banner it only asks the view model to fetch a popup and returns, leaving the
     * popupBanner observer to call back with data. With a banner it shows the popup dialog.
     */
    private fun showPopupBanner(data: AppFetchAppBannerPayload? = null, success: () -> Unit = {}) {
        if (data == null) {
            viewModel.appFetchPopup(show = true)
            return
        }
        // Any popup already shown under the same tag is dismissed first, so at most one popup
        // dialog is on screen.
        childFragmentManager.findFragmentByTag(
            DialogPopupBanner::class.simpleName
        )?.also {
            (it as DialogPopupBanner).dismissAllowingStateLoss()
        }
        DialogPopupBanner().apply {
            banner = data
            commonSharedPreference = viewModel.commonSharedPreference
            this.localize = viewModel.localize
            // Inside apply, names such as commonSharedPreference, this.banner and requireContext
            // resolve to the dialog, while viewModel is the fragment's. The analytics event uses
            // the dialog's stored banner. The isShow flag decides whether the banner id is
            // reported through appUpdateBanner before the web view opens.
            onClickBanner = { banner, isShow ->
                AnalyticEvent.BannerClick(
                    uid = commonSharedPreference?.userId ?: "",
                    profile = commonSharedPreference?.userProfile,
                    bannerId = this.banner?.appBannerId ?: "",
                    bannerTitle = this.banner?.title ?: "",
                    eventLabel = "home_popup_click",
                    screenName = "home_mainpage",
                ).toModel().also { model ->
                    with(AnalyticManager) { AnalyticManager.logEvent(model).execute(requireContext()) }
                }
                dismissAllowingStateLoss()
                if (isShow) viewModel.appUpdateBanner(banner.appBannerId ?: "")
                viewModel.webViewManager.openWebView(requireContext(), banner)
            }
            // Closing reports the banner id under the same isShow rule as a click, but opens no
            // web view.
            onClickClose = { banner, isShow ->
                dismissAllowingStateLoss()
                if (isShow) viewModel.appUpdateBanner(banner.appBannerId ?: "")
            }
        }.also {
            it.show(childFragmentManager, DialogPopupBanner::class.simpleName)
        }
    }

    /**
     * Opens the login flow built by NavigateActivity for a required login.
     */
    private fun navigateToLogin() {
        startActivity(NavigateActivity.Authentication.requireLogin(requireContext()))
    }

    private fun navigateToFlightSearchByNumber() {
        // The flight activity is found by a class name held in a string resource. Class.forName
        // throws if no such class exists. The route extra selects the screen to open.
        Intent(requireContext(), Class.forName(getString(R.string.page_flight))).also {
            it.putExtra("route", "SEARCH_FLIGHT_NO")
        }.also {
            startActivity(it)
        }
    }

    private fun navigateToFlightDetail(data: AppFetchMyFlightPayload.Flight.FlightDetail) {
        Intent(requireContext(), Class.forName(getString(R.string.page_flight))).also {
            it.putExtra("route", "FLIGHT_DETAIL")
            // The flight detail route also passes the flight's aotFlightId under the data key.
            it.putExtra("data", data.aotFlightId)
        }.also {
            startActivity(it)
        }
    }

    private fun navigateToMyFlight() {
        Intent(requireContext(), Class.forName(getString(R.string.page_flight))).also {
            it.putExtra("route", "MY_FLIGHT")
        }.also {
            startActivity(it)
        }
    }

    private fun navigateToScanBoardingPass() {
        Intent(requireContext(), Class.forName(getString(R.string.page_flight))).also {
            it.putExtra("route", "SCAN_BOARDING")
        }.also {
            startActivity(it)
        }
    }

    /**
     * Both badges are hidden as the notification screen opens, before any new unread state
     * arrives.
     */
    private fun navigateToNotification() {
        binding.viewHomeTopSection.imvBadgeNotification.gone()
        binding.imvBadgeNotificationSticky.gone()
        Intent(requireContext(), Class.forName(getString(R.string.page_notification))).also {
            startActivity(it)
        }
    }
}
