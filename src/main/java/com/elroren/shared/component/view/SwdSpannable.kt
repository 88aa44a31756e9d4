/*
 * Renders text in which chosen substrings get extra styling and report a string, such as a link,
 * when tapped. Each StringAnnotation's tag is both the text searched for and the key its
 * annotation is stored under, so one value drives both styling at build time and lookup at tap
 * time. ClickableText reports the tapped character offset, and the handler passes the covering
 * annotation to onClick.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun SwdSpannable(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = AppTypography.bodyRegular,
    color: Color = AppColor.black,
    stringsAnnotations: List<StringAnnotation>,
    onClick: (url: String) -> Unit = {}
) {
    // The base colour is applied to the whole text first, and the per-tag styles added afterwards
    // are layered over it within their ranges.
    val annotatedText =
        buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = color,
                )
            ) {
                append(
                    text
                )
            }
            stringsAnnotations.forEach {
                // Only the first occurrence of each tag is marked, and a tag absent from text is
                // skipped. For example, in "Term of use and Privacy", "Privacy" starts at 16 and
                // ends at 23, with the end exclusive.
                val startIndex = text.indexOf(it.tag)
                if(startIndex>=0){
                    val endIndex = startIndex + it.tag.length
                    addStyle(
                        it.style,
                        startIndex,
                        endIndex
                    )
                    addStringAnnotation(
                        tag = it.tag,
                        annotation = it.annotation,
                        start = startIndex,
                        end = endIndex
                    )
                }
            }
        }
    // On a tap, each tag is queried at the tapped offset alone, so only an annotation whose range
    // covers that character matches, and its string reaches onClick. A tap on unannotated text
    // calls nothing.
    ClickableText(
        text = annotatedText,
        onClick = { it: Int ->
            stringsAnnotations.forEach { stringAnnotation ->
                annotatedText.getStringAnnotations(
                    tag = stringAnnotation.tag,
                    start = it,
                    end = it
                )
                    .firstOrNull()?.let {
                        onClick(it.item)
                    }
            }
        },
        style = style,
        modifier = modifier
    )
}

/**  Previews **/
@Preview(showBackground = true)
@Composable
fun SwdSpannablePreview() {
    SwdSpannable(
        modifier = Modifier.fillMaxWidth(),
        text = "Term of use and Privacy",
        stringsAnnotations = listOf(
            StringAnnotation(
                tag = "Term of use",
                annotation = "https://cdn.example/consents/v3/term-and-condition-en.html",
                style = SwdSpannableDefaults.spanStyle()
            ),
            StringAnnotation(
                tag = "Privacy",
                annotation = "https://cdn.example/consents/v3/privacy-policy-en.html",
                style = SpanStyle(
                    color = AppColor.sec120,
                    fontWeight = FontWeight.Bold
                )
            )
        ),
        onClick = {}

    )
}
