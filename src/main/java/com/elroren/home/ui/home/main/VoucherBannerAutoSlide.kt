/*
 * Slides the voucher banner list with autoSlideViewPager(6000L) while the fragment is resumed.
 * Each start cancels the stored previous job first, so repeated starts do not stack sliders.
 */
package com.elroren.home.ui.home.main

import androidx.lifecycle.lifecycleScope
import com.elroren.common.extension.autoSlideViewPager

private suspend fun HomeMainFragment.autoSlideVoucherBanner() {
    binding.viewVoucherBanner.rcvVoucher.autoSlideViewPager(6000L)
}

fun HomeMainFragment.startVoucherBannerAutoSlide() {
    jobAutoSlideVoucherBanner?.cancel()
    jobAutoSlideVoucherBanner = lifecycleScope.launchWhenResumed {
        autoSlideVoucherBanner()
    }
}
