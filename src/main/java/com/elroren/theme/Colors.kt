/*
 * Holds the base brand and neutral colors as ARGB literals; every member is internal, so only code
 * in the same module, such as AppColor, can read them directly.
 */
package com.elroren.theme

import androidx.compose.ui.graphics.Color

object Colors {
    internal val NeutralBlack get() = Color(0xFF0E1013)
    internal val NeutralWhite get() = Color(0xFFFFFFFF)

    internal val Accent2 get() = Color(0xFF0A78D1)
    internal val Accent3 get() = Color(0xFFDEE6F6)

    internal val Primary100 get() = Color(0xFF04304B)

    internal val Sec100 get() = Color(0xFF57FFAE)
    internal val Sec120 get() = Color(0xFF46CC8B)

    internal val NeutralN7 get() = Color(0xFFF4F6F9)
    internal val NeutralN1 get() = Color(0xFF37444F)

    /**
     * MainButtonStart has the same value as Sec100; AppColor.gradientG5 uses this pair as its two
     * stops.
     */
    internal val MainButtonStart get() = Color(0xFF57FFAE)
    internal val MainButtonEnd get() = Color(0xFF39D9FC)

    /**
     * The brand pair under the names the point screens read: primary is Primary100, secondary Sec100.
     */
    internal val primary get() = Primary100
    internal val secondary get() = Sec100

}
