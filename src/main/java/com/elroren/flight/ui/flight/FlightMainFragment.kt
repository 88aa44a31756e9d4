/*
 * Hosts a two-page ViewPager2 that switches between a check-flight page at index 0 and a
 * flight-board page at index 1. Swiping is turned off, so the page changes only through two tab
 * views. setUpViews builds the views, listeners and adapter once. initFlightTab may then open the
 * board page if the navigation argument asks for it. A tab click restyles both tabs and sets
 * currentItem; the page-change callback then updates the title and the scan button and logs an
 * analytic event. A result sent back by the search result screen is passed on to the
 * activity-scoped FlightViewModel.
 */
package com.elroren.flight.ui.flight

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.base.BaseFragment
import com.elroren.common.extension.gone
import com.elroren.common.extension.setColor
import com.elroren.common.extension.setTintColor
import com.elroren.common.extension.visible
import com.elroren.common.extension.invisible
import com.elroren.common.navigation.NavigateActivity
import com.elroren.flight.databinding.FragmentFlightMainBinding
import com.elroren.model.argument.FlightSearchResultBundle
import com.elroren.resource.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FlightMainFragment :
    Hilt_FlightMainFragment() {

    override val viewModel: FlightMainViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so the result posted in observeLiveData is
     * held outside this fragment's own view model.
     */
    val sharedViewModel: FlightViewModel by activityViewModels()
    private val args: FlightMainFragmentArgs by navArgs()
    /**
     * Built on first use in initAdapter and then kept for as long as this fragment instance lives.
     */
    private val pagerAdapter by lazy {
        FlightMainAdapter(this)
    }

    override fun viewBinding(): FragmentFlightMainBinding {
        return FragmentFlightMainBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        // The setup steps run only while the inherited init flag is false; init is set to true
        // straight after, so later calls leave the views as they are.
        if (!init) {
            initView()
            initListener()
            initAdapter()
            // Runs last so that a board request in the arguments overrides the check-flight
            // styling that initView applied.
            initFlightTab()
        }
        init = true
    }
    override fun observeLiveData() {
        // result key is the simple name of the search result screen
        val key = "FlightSearchResultFragment"
        // The request key doubles as the bundle entry name. The safe cast makes a missing or
        // differently typed entry come out as null, and then nothing is posted.
        setFragmentResultListener(key) { _, bundle ->
            val result =
                bundle.get(key) as? FlightSearchResultBundle
            if (result != null) {
                // postValue hands the value to the main thread, so observers see it on a later
                // frame rather than at once.
                sharedViewModel.flightResultBundle.postValue(result)
            }
        }
    }

    private fun initView() {
        binding.viewSelectCheckFlight.visible()
        binding.viewSelectFlightBoard.gone()
        binding.textViewCheckFlightLabel.text = viewModel.localize.byKey("check_flights_button")
        binding.textViewFlightBoardLabel.text = viewModel.localize.byKey("flight_board_button")

        binding.imageViewCheckFlight.setImageResource(R.drawable.ic_flight_default)
        binding.imageViewCheckFlight.setTintColor(R.color.secondary120)

    }

    private fun initFlightTab() {
        // A null args.data gives false, which leaves the fragment on the check-flight page.
        val isTabBoard = args.data?.tabType == "FLIGHT_BOARD"
        if (isTabBoard) setActionFlightBoard()
    }

    private fun initListener() {
        binding.constCheckFlight.setOnClickListener {
            setActionCheckFlight()
        }

        binding.constFlightBoard.setOnClickListener {
            setActionFlightBoard()
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnScanQr.setOnClickListener {
            // A null profile and a non-member profile both lead to login; only isMember == true
            // opens the scanner.
            if (viewModel.commonSharedPreference.userProfile?.isMember == true) {
                navigateToScanBoardingPass()
            } else {
                navigateToLogin()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only position 0 counts as check flight; every other position is handled as the
                // flight board.
                if (position == 0) {
                    //on CheckFlight(first) screen
                    binding.btnScanQr.invisible()
                    binding.tvTitle.text = viewModel.localize.byKey("check_flights_button")

                    //check flight tab view analytic event
                    with(AnalyticManager) {
                        logEvent(
                            AnalyticEvent.CheckFlightView(
                                viewModel.commonSharedPreference.userId,
                                viewModel.commonSharedPreference.userProfile?.userType ?: ""
                            ).toModel()
                        ).execute(requireContext())
                    }
                } else {
                    //on FlightBoard (second) screen
                    binding.btnScanQr.visible()
                    binding.tvTitle.text = viewModel.localize.byKey("flight_board_button")

                    //flight board tab view analytic event
                    with(AnalyticManager) {
                        logEvent(
                            AnalyticEvent.FlightBoardView(
                                viewModel.commonSharedPreference.userId,
                                viewModel.commonSharedPreference.userProfile?.userType ?: ""
                            ).toModel()
                        ).execute(requireContext())
                    }
                }
            }
        })
    }

    private fun setActionCheckFlight() {
        binding.viewSelectCheckFlight.visible()
        binding.imageViewCheckFlight.setImageResource(R.drawable.ic_flight_default)
        binding.imageViewCheckFlight.setTintColor(R.color.secondary120)
        binding.textViewCheckFlightLabel.setColor(R.color.secondary120)

        binding.viewSelectFlightBoard.gone()
        binding.imageViewFlightBoard.setImageResource(com.elroren.flight.R.drawable.tab_boarding_inactive)
        binding.textViewFlightBoardLabel.setColor(R.color.neutralN1)

        // Changing currentItem fires onPageSelected, which sets the title, sets the scan button's
        // visibility and logs the view event. This method handles only the tab styling.
        binding.viewPager.currentItem = 0
    }

    private fun setActionFlightBoard() {
        binding.viewSelectCheckFlight.gone()
        binding.imageViewCheckFlight.setImageResource(R.drawable.ic_flight_default_outline)
        binding.imageViewCheckFlight.setTintColor(R.color.neutralN1)
        binding.textViewCheckFlightLabel.setColor(R.color.neutralN1)

        binding.viewSelectFlightBoard.visible()
        binding.imageViewFlightBoard.setImageResource(com.elroren.flight.R.drawable.tab_boarding_active)
        binding.textViewFlightBoardLabel.setColor(R.color.secondary120)

        // Mirrors setActionCheckFlight with the styles swapped, so exactly one tab shows the
        // selected colours at a time.
        binding.viewPager.currentItem = 1
    }

    private fun initAdapter() {
        binding.viewPager.adapter = pagerAdapter
        // Pages change only through the tab clicks, which keeps the tab styling in step with the
        // visible page.
        binding.viewPager.isUserInputEnabled = false
        // Keeps pages up to two positions away from the current one built and attached.
        binding.viewPager.offscreenPageLimit = 2
    }

    private fun navigateToScanBoardingPass() {
        navController.navigate(FlightMainFragmentDirections.toScanBoardingPass(), navOption)
    }

    private fun navigateToLogin() {
        // Non-members get an authentication screen instead of the scanner.
        startActivity(NavigateActivity.Authentication.requireLogin(requireContext()))
    }
}
