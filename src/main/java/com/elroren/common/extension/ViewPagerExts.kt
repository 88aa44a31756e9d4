/*
 * Advances a ViewPager2 one page per interval with smooth scrolling, looping until the calling
 * coroutine is cancelled.
 */
package com.elroren.common.extension

import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.delay

//viewPager2 auto slide
suspend fun ViewPager2.autoSlideViewPager(interval: Long) {
    delay(interval)
    val itemCount = adapter?.itemCount ?: 0
    val lastIndex = if (itemCount > 0) {
        itemCount - 1
    } else {
        0
    }
    // Example: with 3 items at index 2 it wraps to 0; with no adapter or no items it stays at 0.
    val nextItem = if (currentItem != lastIndex) {
        currentItem + 1
    } else {
        0
    }
    setCurrentItem(nextItem, true)
    autoSlideViewPager(interval)
}
