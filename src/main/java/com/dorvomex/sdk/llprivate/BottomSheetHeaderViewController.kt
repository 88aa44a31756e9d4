package com.dorvomex.sdk.llprivate

import android.view.View
import com.dorvomex.sdk.R

/**
 * The header of a bottom sheet: tapping the rim calls onHeaderClick (expand), tapping the round
 * close control calls onCircleClick (collapse); onCircleTouchListener, when given, takes the taps
 * on the rim's drop shadow above them.
 */
internal class BottomSheetHeaderViewController(
    view: View,
    onHeaderClick: View.OnClickListener,
    onCircleClick: View.OnClickListener,
    onCircleTouchListener: View.OnClickListener?,
) {
    init {
        view.findViewById<View>(R.id.llBottomSheetHeaderTopRimBackground).setOnClickListener(onHeaderClick)
        view.findViewById<View>(R.id.llBottomSheetHeaderSelectorCloseControl).apply {
            setOnClickListener(onCircleClick)
        }
        onCircleTouchListener?.let { view.findViewById<View>(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow).setOnClickListener(it) }
    }
}
