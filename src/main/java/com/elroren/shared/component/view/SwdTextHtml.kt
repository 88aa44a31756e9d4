/*
 * Renders an HTML string inside Compose by hosting a MaterialTextView through AndroidView. The
 * factory configures the view once: web-address auto-linking, gravity, a text appearance chosen
 * from the Compose style, and the link and text colors. On each update, the HTML is parsed with
 * HtmlCompat and set as the view's text. Each URLSpan's visible text is then passed to the span
 * helper, which gets a click handler that opens the span's URL and the link color as its
 * foreground.
 */
package com.elroren.shared.component.view

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.Gravity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.elroren.common.extension.findActivity
import com.elroren.common.textview.span
import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.google.android.material.textview.MaterialTextView

@Composable
fun SwdTextHtml(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle? = null,
    centered: Boolean = false,
    textColor: Color = AppColor.black,
    linkColor: Color = AppColor.naviSolid
) {
    AndroidView(factory = { context ->
        MaterialTextView(context).apply {
            autoLinkMask = Linkify.WEB_URLS
            linksClickable = true
            gravity = if (centered) Gravity.CENTER else Gravity.START
            // Map the Compose text style onto the matching XML text appearance
            setTextAppearance(
                this.context, when (style) {
                    // Matching is by TextStyle equality, so null or any style differing from these
                    // three in any property falls back to Body_Regular.
                    AppTypography.h2Bold -> R.style.Headline2_Bold
                    AppTypography.bodyLargeBold -> R.style.BodyLarge_Bold
                    AppTypography.bodyBold -> R.style.Body_Bold
                    else -> R.style.Body_Regular
                }
            )
            setLinkTextColor(linkColor.toArgb())
            setTextColor(textColor.toArgb())
        }
    }, modifier = modifier, update = { textView ->
        val fmtText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val t: CharSequence = fmtText
        textView.text = t

        val spans = fmtText.getSpans(0, fmtText.length, Any::class.java)
        for (span in spans) {
            // The offsets come from fmtText, and t is that same object, so the subSequence below
            // reads exactly the span's characters.
            val start = fmtText.getSpanStart(span)
            val end = fmtText.getSpanEnd(span)

            when (span) {
                is URLSpan -> {
                    // The helper receives the link's displayed text, not its URL: an anchor
                    // written as Google with a google.com href passes "Google".
                    textView.span(t.subSequence(start, end).toString()) {
                        onClick {
                            // Any exception thrown while parsing the URL or starting the activity
                            // is caught here and only printed, so a bad link does nothing visible.
                            try {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(span.url)).apply {
                                        // The intent is started inside apply as soon as it is
                                        // built; if no activity is found, nothing is launched.
                                        textView.context.findActivity()?.startActivity(this)
                                    }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        foreground(linkColor.toArgb())
                    }
                }
            }
        }
    })
}

@Preview(showSystemUi = true)
@Composable
private fun SwdHtmlTextPreview() {
    // The sample mixes anchor links, a bare web address, an image and non-breaking spaces.
    val htmlText =
        "<h1>Terms and Conditions</h1><figure class=\"image\"><img style=\"aspect-ratio:1026/1026;\" src=\"https://cdn.example/textEditor/l8tnzd0tluti0ekp.png\" width=\"1026\" height=\"1026\"></figure><p>&nbsp;</p><p>- The discount applies to the full price of the service, including VAT.<br>- Participating merchants/service providers may reject vouchers that have been detected as previously redeemed.<br>www.travelpass.example or Tel. (+00)0-000-0000<br><br>The discount applies to the full <a href=\"https://www.travelpass.example\">TRAVELPASS</a> The discount applies to the full<br><br><a href=\"https://www.google.com\">Google</a><br><br>Test</p>"
    // The preview keeps the default style, alignment and colors.
    SwdTextHtml(
        text = htmlText,
        modifier = Modifier.padding(16.dp)
    )
}
