/*
 * Shows one app banner in a popup that the user cannot dismiss by back press or by touching
 * outside. Setup logs a banner-view analytic event, fills the checkbox label from localized text
 * and loads the banner image. The caller must set banner, localize, commonSharedPreference and
 * both callbacks before the views are set up. A tap on the close icon or on the image hands the
 * banner and the current checkbox state back to the caller.
 */
package com.elroren.home.ui.home.main

import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.base.BaseDialogFragment
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.loadImageUrl
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.home.databinding.DialogPopupBannerBinding
import com.elroren.model.payload.AppFetchAppBannerPayload

class DialogPopupBanner : BaseDialogFragment<DialogPopupBannerBinding>() {
    /**
     * When banner is null, taps on close or image do nothing, and the event is logged with an
     * empty id and title.
     */
    var banner: AppFetchAppBannerPayload? = null
    var localize: Localize? = null
    var commonSharedPreference: CommonSharedPreference? = null

    var onClickClose: ((AppFetchAppBannerPayload, isChecked: Boolean) -> Unit)? = null
    var onClickBanner: ((AppFetchAppBannerPayload, isChecked: Boolean) -> Unit)? = null

    override fun viewBinding(): DialogPopupBannerBinding {
        return DialogPopupBannerBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        // A missing user id, banner id or title is sent as an empty string, while profile is
        // passed on as it is, even when null.
        with(AnalyticManager) { AnalyticManager.logEvent(
                AnalyticEvent.BannerView(
                    uid = commonSharedPreference?.userId ?: "",
                    profile = commonSharedPreference?.userProfile,
                    bannerId = banner?.appBannerId ?: "",
                    bannerTitle = banner?.title ?: "",
                    eventLabel = "home_popup_view",
                    screenName = "home_mainpage",
                ).toModel(),
            ).execute(requireContext()) }

        isCancelable = false

        initListener()
        binding.apply {
            // orEmpty leaves the label blank when localize is unset or returns null for the key.
            cbDontShowAgain.text = localize?.byKey("home_popup_dont_show_again").orEmpty()
            imvBanner.loadImageUrl(
                url = banner?.imageUrl,
                type = ImageLoaderType.BANNER,
            )
        }
    }

    private fun initListener() {
        // Consume clicks on the container so they don't reach the dialog background
        binding.container.setOnClickListener { }
        binding.imvClose.setOnClickListener {
            banner?.let {
                // isChecked is read at tap time, so the caller gets the checkbox state at the
                // moment of the tap.
                onClickClose?.invoke(it, binding.cbDontShowAgain.isChecked)
            }
        }
        binding.imvBanner.setOnClickListener {
            banner?.let {
                onClickBanner?.invoke(it, binding.cbDontShowAgain.isChecked)
            }
        }
    }
}
