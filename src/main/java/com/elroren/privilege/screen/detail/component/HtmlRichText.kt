/*
 * Renders an HTML string as selectable rich text through oe.b_2.a, using Coil3ImageLoader for
 * images. One state object from m_2.a() is configured by an effect keyed on Unit. A second effect,
 * keyed on html, trims the markup and hands it to state.f whenever html changes. The default text
 * style is 14sp regular Noto Sans Thai.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elroren.privilege.R
import f1.a0_2
import ie.m_2

@Composable
fun HtmlRichText(
    modifier: Modifier = Modifier,
    html: String,
    textStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.notosansthai_regular))
    )
) {
    val state = m_2.a()

    // Keyed on Unit, so this configuration runs once when the composable enters composition and
    // not on recomposition.
    LaunchedEffect(Unit) {
        // Each config change is followed by its change callback
        with(state.r) {
            this.b = Color(0xFF0C56AF)
                    this.a.invoke()
                    c = O1.h_2.c
                    a.invoke()
                    d = Color(0xFFD7882D)
                    a.invoke()
                    e = a0_2.f
                    a.invoke()
                    f = Color(0xFF494B4D)
                    a.invoke()
                    g = 40
                    a.invoke()
                    h = 32
                    a.invoke()


            // g and h are written a second time, so 24 replaces the earlier 40 and 32, though
            // a.invoke() still runs after every write.
            g = 24
            a.invoke()
            h = 24
            a.invoke()


        }
    }

    LaunchedEffect(html) {
        val cleaned = html.trim().toString()
        state.f(cleaned)
    }

    // Lets the user select and copy the rendered text.
    SelectionContainer {
        oe.b_2.a(
            state = state,
            modifier = modifier,
            textStyle = textStyle,
            imageLoader = Coil3ImageLoader
        )
    }
}
