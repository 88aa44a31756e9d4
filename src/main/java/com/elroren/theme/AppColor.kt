/*
 * Gives screens one place to read Compose colors. Some entries forward to Colors, whose members
 * are internal, and others build their own Color from an ARGB literal. Every entry is a getter, so
 * each read builds its value again rather than reading a stored field. The two gradient entries
 * return ordered lists of color stops.
 */
package com.elroren.theme

import androidx.compose.ui.graphics.Color

object AppColor {
    val black get() = Colors.NeutralBlack
    val white get() = Colors.NeutralWhite
    /**
     * Same black at alpha 0.7, so 70% opacity; copy keeps the red, green and blue channels and
     * changes only alpha.
     */
    val black_0d7 get() = Colors.NeutralBlack.copy(alpha = 0.7f)
    val white_0d7 get() = Colors.NeutralWhite.copy(alpha = 0.7f)

    val accent1 get() = Color(0xFF00326D)
    val accent2 get() = Colors.Accent2
    val accent3 get() = Colors.Accent3

    val primary100 get() = Colors.Primary100
    val primary120 get() = Color(0xFF03263C)

    val sec100 get() = Colors.Sec100
    val sec120 get() = Colors.Sec120
    val sec200 get() = Color(0xFFDDFFEF)

    val neutralN7 get() = Colors.NeutralN7
    val neutralWhite get() = Color(0xFFFCFCFC)
    val neutralN2 get() = Color(0xFF6F7A8C)
    val neutralN3 get() = Color(0xFF9BA2AE)
    val neutralN4 get() = Color(0xFFCDD0D6)
    val neutralN5 get() = Color(0xFFDADEE3)
    val neutralN6 get() = Color(0xFFEBEEF2)
    val neutralN1 get() = Colors.NeutralN1


    val statusInfoBackground get() = Color(0xFFEAF4FF)
    val statusInfo get() = Color(0xFF0C56AF)

    val naviSolid get() = Color(0xFF0C56AF)
    val error get() = Color(0xFFFC4B50)

    /**
     * The Colors names some screens read from AppColor; each equals the entry of the same name in
     * Colors (White is NeutralWhite). Their getters get JVM names of their own, as the lower-case
     * entries already take getWhite, getNeutralN6 ...
     */
    @get:JvmName("getWhiteColor") val White get() = Colors.NeutralWhite
    @get:JvmName("getNeutralWhiteColor") val NeutralWhite get() = Colors.NeutralWhite
    @get:JvmName("getNeutralBlackColor") val NeutralBlack get() = Colors.NeutralBlack
    /**
     * Reads neutralN6 in this object, the 0xFFEBEEF2 literal, because Colors has no NeutralN6
     * entry.
     */
    @get:JvmName("getNeutralN6Color") val NeutralN6 get() = neutralN6
    @get:JvmName("getPrimary100Color") val Primary100 get() = Colors.Primary100
    @get:JvmName("getSec100Color") val Sec100 get() = Colors.Sec100

    /**
     * The first stop equals Colors.Primary100 written as a literal; a brush built from the list
     * runs from the first stop to the last.
     */
    val gradientG1 get() = listOf(Color(0xFF04304B), Color(0xFF06111A))
    /**
     * Uses the main button pair from Colors, with MainButtonStart as the first stop.
     */
    val gradientG5 get() = listOf(Colors.MainButtonStart, Colors.MainButtonEnd)
}
