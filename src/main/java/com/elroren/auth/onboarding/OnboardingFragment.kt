/*
 * Shows the onboarding screen with a banner pager and indicator, localized guest and
 * create-account buttons, and a language picker. setUpViews logs a view event, takes over back
 * presses, labels and wires the buttons, then requests banners, which arrive through
 * bannerListLiveData and become pager pages. Picking a language updates the flag at once and
 * fetches translations, and each translation success relabels the buttons and requests banners
 * again.
 */
package com.elroren.auth.onboarding

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elroren.auth.databinding.FragmentOnboardingBinding
import com.elroren.auth.onboarding.adapter.OnboardingContentAdapter
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.bottom_sheet.LanguageBottomSheetDialog
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.loadImageUrl
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.resource.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment(){

    override val viewModel: OnboardingViewModel by viewModels()

    override fun viewBinding(): FragmentOnboardingBinding {
        return FragmentOnboardingBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        with(AnalyticManager) {
            // requireContext throws if the fragment is not attached, so the event can only be
            // logged while attached.
            logEvent(AnalyticEvent.OnBoardingView.toModel()).execute(requireContext())
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while it is
        // active, back presses call finishAffinity() instead of returning to a previous screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            finishAffinity()
        }

        initialView()
        initGuestButton()
        initCreateAccountOrLogin()
        setupChangeLanguageButton()

        // Uses the same placement key as the reload in observeLiveData.
        viewModel.callFetchAppBanner("BOARDING")
    }

    override fun observeLiveData() {
        with(viewModel) {
            // Fires after a fetchTranslate started from the language picker succeeds: labels are
            // reread from localize and the banner list is requested again.
            this.fetchTranslateSuccessLiveData.observe(viewLifecycleOwner) {
                initialView()
                viewModel.callFetchAppBanner("BOARDING")
            }
            bannerListLiveData.observe(viewLifecycleOwner) {
                setupViewPager(it)
            }
        }
    }

    private fun setupViewPager(payload: List<AppFetchAppBannerPayload>?) {
        // The let block yields Unit from the assignment, which is non-null, so the elvis return
        // runs only for a null payload, leaving the old adapter and skipping the indicator setup.
        payload?.let {
            binding.viewPagerContentOnboarding.adapter = OnboardingContentAdapter(it)
        } ?: return

        // Runs after the adapter is replaced so the indicator is attached to the current pages.
        setupIndicator()
    }

    private fun setupIndicator() {
        val indicatorWidth = resources.getDimension(R.dimen.scalable_6sdp)
        val indicatorHeight = resources.getDimension(R.dimen.scalable_22sdp)

        with(binding.indicatorView) {
            setSliderWidth(indicatorWidth, indicatorHeight)
            setSliderHeight(indicatorWidth)
            setupWithViewPager(binding.viewPagerContentOnboarding)
        }
    }

    // Change language
    private fun setupChangeLanguageButton() {
        // A null current language leaves the flag and label as laid out.
        viewModel.localize.getCurrentLanguage()?.let {
            setCurrentLanguage(it)
        }

        binding.linearLayoutOnboardChangeLang.setOnClickListener {
            // The dialog receives the current language as read at click time, not at setup.
            LanguageBottomSheetDialog(
                viewModel.localize.byKey("change_language_title"),
                viewModel.localize.getLanguageList(),
                viewModel.localize.getCurrentLanguage()
            ) {language ->
                setCurrentLanguage(language)
                // The flag and label change before translations load; a language with a null key
                // is shown but starts no fetch.
                language.key?.let { viewModel.fetchTranslate(it) }
            }.show(childFragmentManager, null)
        }
    }

    private fun initialView() {
        with(binding) {
            // Called at setup and again after each translation success, so labels track the latest
            // localize state.
            buttonOnboardingLogin.setupButtonText(
                viewModel.localize.byKey("button_create_account")
            )
            buttonOnboardingUseAsGuest.setupButtonText(
                viewModel.localize.byKey("button_guest")
            )
        }
    }

    private fun setCurrentLanguage(payload: AppFetchLanguagePayload) {
        binding.imageViewFlag.loadImageUrl(payload.icon, type = ImageLoaderType.BANNER)
        // A null key sets the text to null, clearing the label; for example key "en" shows "EN".
        binding.textViewLanguage.text = payload.key?.uppercase()
    }

    // Account & Guest button
    private fun initGuestButton() {
        binding.buttonOnboardingUseAsGuest.setOnButtonClick {
            // navigate throws IllegalArgumentException if the current destination has no such
            // action.
            findNavController().navigate(OnboardingFragmentDirections.actionOnboardingFragmentToGuestLoginMainFragment())
        }
    }

    private fun initCreateAccountOrLogin() {
        binding.buttonOnboardingLogin.setOnButtonClick {
            findNavController().navigate(OnboardingFragmentDirections.actionOnboardingFragmentToRegisterMainFragment())
        }
    }
}
