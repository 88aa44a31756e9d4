/*
 * Renders an HTML string as a vertical Compose column by splitting the body's top-level elements
 * into typed blocks. parseHtmlToCmsModels sends each body child through elementToCmsModel, which
 * yields a CmsModel holding data, a type and, for other tags, a text style looked up in
 * htmlTypography. PrivilegeContentHtml then draws each model as an image, a table or HTML text,
 * depending on its type. Tables are parsed again with Jsoup in TableHtml and drawn as rows of
 * fixed-width cells framed by divider lines. The lengths of those lines come from each row's
 * measured size.
 */
package com.elroren.privilege.screen.detail.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.shared.component.view.SwdTextHtml
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.tbuonomo.viewpagerdotsindicator.pxToDp
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Heading tags map to styles, and h1 and h2 share one style. Any other tag, such as p or div,
 * finds no entry, so its text model gets a null style.
 */
private val htmlTypography = mapOf(
    "h1" to AppTypography.h2Bold,
    "h2" to AppTypography.h2Bold,
    "h3" to AppTypography.bodyLargeBold,
    "h4" to AppTypography.bodyBold,
    "h5" to AppTypography.bodyRegular,
    "h6" to AppTypography.bodyRegular
)

/**
 * Draws the parsed blocks top to bottom in document order and adds no scrolling of its own, so the
 * caller's modifier decides whether the column scrolls.
 */
@Composable
fun PrivilegeContentHtml(modifier: Modifier = Modifier, htmlText: String) {
    Column(
        modifier = modifier
    ) {
        // Parsing runs inside composition, so every recomposition parses htmlText again.
        val cmsModels = parseHtmlToCmsModels(htmlText)
        cmsModels.forEach { cmsModel ->
            Log.d("ParseHtmlToCmsModels", cmsModel.data)
            // A block with empty data draws nothing. For example, an img without src, or a figure
            // whose first img lacks src, yields an empty string and is skipped.
            if (cmsModel.data.isNotEmpty()) {
                when (cmsModel.type) {
                    CmsHtmlType.IMAGE_URL -> {
                        SwdImage(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            data = cmsModel.data,
                            SwdImageType.BANNER,
                            contentScale = ContentScale.Inside,
                        )
                    }

                    CmsHtmlType.TABLE -> {
                        // The data here is the table's whole outer HTML, which TableHtml parses
                        // again.
                        TableHtml(html = cmsModel.data)
                    }

                    else -> {
                        // Text blocks keep their own tag in the outer HTML. The style comes from
                        // htmlTypography or is null.
                        SwdTextHtml(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            text = cmsModel.data,
                            style = cmsModel.textStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * columnCount is the largest number of columns that split the available width. Wider tables
 * overflow into the horizontal scroll.
 */
@Composable
private fun TableHtml(
    html: String,
    backgroundColor: Color = AppColor.white,
    headerColor: Color = AppColor.white,
    dividerColor: Color = AppColor.black,
    columnCount: Int = 4,
    horizontalPadding: Dp = 36.dp
) {
    // This is a var because the first row may lower it. All later rows reuse whatever value the
    // first row left.
    var columnCountValue = columnCount
    // For example, on a 360dp screen the width is 324dp. Three header cells give 108dp columns.
    // Five cells are capped at 4, giving 81dp each, so the row is 405dp wide and must scroll.
    val widthScreen = LocalConfiguration.current.screenWidthDp.dp - horizontalPadding
    val doc = Jsoup.parse(html)
    // Rows are found at any depth, so rows inside a tbody or a nested table are also collected.
    val rows = doc.select("tr")

    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(backgroundColor)
            .horizontalScroll(rememberScrollState())
    ) {
        rows.forEachIndexed { i, row ->
            with(row.select("th,td")) {
                // Holds the pixel size of this row, reported by onGloballyPositioned. It starts at
                // zero, so the dividers have zero length until the first layout pass writes a size
                // and causes a recomposition.
                val rowSize = remember { mutableStateOf(IntSize.Zero) }
                // Only the first row draws a top border. Every row, this one included, draws its
                // own bottom border later.
                if (i == 0) {
                    // The first row caps the number of columns sharing the screen width
                    if (size < columnCountValue) {
                        columnCountValue = size
                    }
                    HorizontalDivider(
                        modifier = Modifier
                            .width(rowSize.value.width.pxToDp())
                            .height(1.dp),
                        thickness = 1.dp, color = dividerColor
                    )
                }
                // The Row's measured size is written back into rowSize, and the row's divider
                // lengths are taken from it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            rowSize.value = coordinates.size
                        },
                ) {
                    // This leading line plus one line after each cell gives n cells n+1 vertical
                    // borders.
                    VerticalDivider(
                        modifier = Modifier
                            .height(rowSize.value.height.pxToDp())
                            .width(1.dp),
                        thickness = 1.dp, color = dividerColor
                    )
                    forEach { column ->
                        val isHeader = column.tagName() == "th"
                        // Each cell has a fixed width. th cells get a bold style and headerColor,
                        // while td cells get a null style on a transparent background. The cell's
                        // own outer HTML is passed, including its th or td tag.
                        SwdTextHtml(
                            modifier = Modifier
                                .width(widthScreen/columnCountValue)
                                .background(if (isHeader) headerColor else Color.Transparent)
                                .padding(4.dp),
                            text = column.outerHtml(),
                            style = if (isHeader) AppTypography.bodyBold else null,
                            centered = true
                        )
                        VerticalDivider(
                            modifier = Modifier
                                .height(rowSize.value.height.pxToDp())
                                .width(1.dp),
                            thickness = 1.dp, color = dividerColor
                        )
                    }
                }
                // The bottom border is as wide as the measured row, converted with pxToDp.
                HorizontalDivider(
                    modifier = Modifier
                        .width(rowSize.value.width.pxToDp())
                        .height(1.dp),
                    thickness = 1.dp, color = dividerColor
                )
            }
        }
    }
}

/**
 * Only direct children of body become models. Nested elements travel inside their parent's outer
 * HTML. An empty input gives an empty list.
 */
private fun parseHtmlToCmsModels(html: String): List<CmsModel> {

    return Jsoup.parse(html).body().children().map {
        elementToCmsModel(it)
    }
}

/**
 * Chooses the block type from the element's tag. Only the text branches reached through the else
 * case look up a style. A figure that contains neither an image nor a table also becomes text, but
 * with no style.
 */
private fun elementToCmsModel(element: Element): CmsModel {
    return when (element.tagName()) {
        "table" -> CmsModel(
            data = element.outerHtml(),
            type = CmsHtmlType.TABLE
        )

        "img" -> CmsModel(
            data = element.attr("src"),
            type = CmsHtmlType.IMAGE_URL
        )

        "figure" -> {
            // Inside a figure, an image takes precedence over a table, and only the first image's
            // src is used.
            val images = element.select("figure img")
            if (images.isNotEmpty()) {
                CmsModel(
                    data = images.getOrNull(0)?.attr("src").orEmpty(),
                    type = CmsHtmlType.IMAGE_URL
                )
            } else {
                // If the figure has no image, the first table inside it is used as the table
                // block.
                val table = element.select("figure table")
                if (table.isNotEmpty()) {
                    CmsModel(
                        data = table.getOrNull(0)?.outerHtml().orEmpty(),
                        type = CmsHtmlType.TABLE
                    )
                } else {
                    // A figure with neither an image nor a table is drawn as plain HTML text.
                    CmsModel(
                        data = element.outerHtml(),
                        type = CmsHtmlType.STRING
                    )
                }
            }
        }

        else -> CmsModel(
            data = element.outerHtml(),
            type = CmsHtmlType.STRING,
            textStyle = htmlTypography[element.tagName()]
        )
    }
}

/**
 * The sample exercises headings, a figure-wrapped image, a paragraph with links, a five-column
 * table capped to four column widths, and a figure-wrapped table whose cells hold h3 text.
 */
@Composable
private fun PrivilegeContentHtmlPreview() {
    PrivilegeContentHtml(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        htmlText = "<h2>Terms and Conditions</h2><figure class=\"image\"><img style=\"aspect-ratio:1026/1026;\" src=\"https://cdn.example/textEditor/sample.png\" width=\"1026\" height=\"1026\"></figure><p>&nbsp;</p><p>- ExampleBrand reserves the right to change, modify, or cancel the promotion terms and conditions at their discretion.<br>www.brand.example or Tel. (+00)0-000-0000<br><br>***<a href=\"https://www.google.com\">Link Click 1</a><br><br>***<a href=\"www.brand.example\">Link Click 2</a></p><h2>A basic HTML table</h2><table style=\"width:100%\">  <tr>    <th>Company</th>    <th>Contact</th>    <th>Country</th>    <th>Country</th>    <th>Country</th>  </tr>  <tr>    <td>Alfreds Futterkiste</td>    <td>Jane Doe</td>    <td>Germany</td>    <td>Germany</td>    <td>Germany</td>  </tr>  <tr>    <td>Centro comercial Moctezuma</td>    <td>John Roe</td>    <td>Mexico</td>    <td>Mexico</td>    <td>To understand the example better, we have added borders to the table.</td>  </tr></table><p>To understand the example better, we have added borders to the table.</p><figure class=\\\"table\\\"><table><tbody><tr><td><h3><strong>x</strong></h3></td><td><h3><strong>y</strong></h3></td><td><h3><strong>z</strong></h3></td></tr><tr><td>1</td><td>2</td><td>3</td></tr><tr><td>4</td><td>5</td><td>6</td></tr></tbody></table></figure>"
    )
}
