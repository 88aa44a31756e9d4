/*
 * Renders an HTML string as Compose UI. SwdHtmlView parses the string with Jsoup and sorts each
 * top-level body element into an HtmlBlock tagged as text, list, table or image. It then draws
 * every non-empty block in a column spaced by 8dp, using the composable that matches the block's
 * type. Tables go to HtmlTableText, which draws cell rows with borders. Lists go to HtmlListText,
 * which builds an HtmlListItem tree through collectListItems and draws it with renderListItem.
 * Text and list item bodies go to HtmlRichText, and image URLs go to BannerImage.
 */
package com.elroren.core_ui.component.view

import android.content.res.Configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichText

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

import com.elroren.resource.R

import theme.SwdTypography

import util.pxToDp

import widget.BannerImage
import widget.HtmlListItem
import widget.HtmlText

/**
 * Only the direct children of body are sorted. Anything nested inside them travels in the outer
 * HTML of its top-level element, so blocks appear in document order.
 */
@Composable
fun SwdHtmlView(
    modifier: Modifier = Modifier,
    htmlText: String,
){
    val textDoc = Jsoup.parse(htmlText)
    val body = textDoc.body()
    val bodyChildren = body.children()

    val parsedElements = ArrayList<HtmlBlock>()
    // A block's htmlContent holds different things by type: an image URL for IMAGE_URL, and HTML
    // markup for every other type.
    bodyChildren.forEach { element ->
        when (element.tagName()) {
            "figure" -> {
                // Inside a figure, an image wins over a table, and a table wins over plain
                // content. Only the first match is kept, so a figure with two images yields one
                // image block.
                if(element.select("figure img").isNotEmpty()){
                    val src = element.select("figure img")
                    val img = src.first()
                    // If the img has no src attribute, Jsoup's attr returns an empty string. The
                    // block is then skipped at render time.
                    parsedElements.add(
                        HtmlBlock(
                            htmlContent = img?.attr("src") ?:  "",
                            type = CmsHtmlType.IMAGE_URL
                        )
                    )
                }else{
                    if (element.select("figure table").isNotEmpty()){
                        val src = element.select("figure table")
                        val table = src.first()
                        parsedElements.add(
                            HtmlBlock(
                                htmlContent = table?.outerHtml() ?: "",
                                type = CmsHtmlType.TABLE
                            )
                        )
                    }else {
                        parsedElements.add(
                            HtmlBlock(
                                htmlContent = element.outerHtml(),
                                type = CmsHtmlType.TEXT
                            )
                        )
                    }
                }
            }
            in headingStyles.keys -> {
                parsedElements.add(
                    HtmlBlock(
                        htmlContent = element.outerHtml(),
                        type = CmsHtmlType.TEXT,
                        textStyle = headingStyles[element.tagName()]
                    )
                )
            }
            "ol", "ul", "dl" -> {
                parsedElements.add(
                    HtmlBlock(
                        htmlContent = element.outerHtml(),
                        type = CmsHtmlType.LIST
                    )
                )
            }
            "dt", "dd" -> {
                // A lone dt or dd is wrapped in dl so that collectListItems sees it as a child of
                // a list element. Under dl, dd gets TAB ordering and dt gets EMPTY.
                parsedElements.add(
                    HtmlBlock(
                        htmlContent = "<dl>${element.outerHtml()}</dl>",
                        type = CmsHtmlType.LIST
                    )
                )
            }
            "li" -> {
                // A lone li is wrapped in ul because collectListItems reads only the children of
                // the element it is given. Passed bare, the li itself would be skipped, and it
                // renders with a bullet.
                parsedElements.add(
                    HtmlBlock(
                        htmlContent = "<ul>${element.outerHtml()}</ul>",
                        type = CmsHtmlType.LIST
                    )
                )
            }
            "table" -> {
                parsedElements.add(
                    HtmlBlock(
                        htmlContent = element.outerHtml(),
                        type = CmsHtmlType.TABLE
                    )
                )
            }
            "img" -> {
                parsedElements.add(
                    HtmlBlock(
                        htmlContent = element.attr("src"),
                        type = CmsHtmlType.IMAGE_URL
                    )
                )
            }
            else -> {
                // Unknown tags, such as p or div, fall through to rich text with their full outer
                // HTML.
                parsedElements.add(
                    HtmlBlock(
                        htmlContent = element.outerHtml(),
                        type = CmsHtmlType.TEXT
                    )
                )
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        parsedElements.forEach {
            // Blocks with empty content are dropped here. This covers images without a src.
            if(it.htmlContent.isNotEmpty()){
                when(it.type){
                    // Table colours, the column cap of 4 and the 36dp width reduction are fixed
                    // here, not taken from the HTML.
                    CmsHtmlType.TABLE -> {
                        val background = Color.White
                        val header =  Color.White
                        val border = Color(0xFF0E1013)
                        val columns = 4
                        val padding = 36f
                        HtmlTableText(
                            modifier = Modifier.fillMaxWidth(),
                            html = it.htmlContent,
                            background = background,
                            header = header,
                            border = border,
                            columns = columns,
                            padding = padding
                        )
                    }
                    CmsHtmlType.LIST -> {
                        HtmlListText(
                            modifier = Modifier.fillMaxWidth(),
                            html = it.htmlContent,
                            textStyle = it.textStyle ?: TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                lineHeight = 20.sp
                            ),
                        )
                    }
                    CmsHtmlType.TEXT -> {
                        HtmlRichText(
                            modifier = Modifier.fillMaxWidth(),
                            html = it.htmlContent,
                            textStyle = it.textStyle ?: TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                lineHeight = 20.sp
                            ),
                        )
                    }
                    // The image is scaled with Fit, so the whole picture stays visible at full
                    // width.
                    CmsHtmlType.IMAGE_URL -> {
                        BannerImage(
                            modifier = Modifier.fillMaxWidth(),
                            bannerUrl = it.htmlContent,
                            type = SwdImageType.BANNER,
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps heading tag names to typography styles. Tags not in this map never match the heading
 * branch.
 */
val headingStyles = mapOf(
    "h1" to SwdTypography.heading1,
    "h2" to SwdTypography.heading1,
    "h3" to SwdTypography.heading3,
    "h4" to SwdTypography.heading4,
    "h5" to SwdTypography.headline,
    "h6" to SwdTypography.headline
)

/**
 * Draws one table as rows of fixed-width cells separated by border dividers. The column is
 * horizontally scrollable, so rows wider than the screen can still be reached.
 */
@Composable
fun HtmlTableText(
    modifier: Modifier = Modifier,
    html: String,
    background: Color = Color.White,
    header: Color = Color.White,
    border: Color = Color(0xFF0E1013),
    columns: Int = 4,
    padding: Float = 36f,
){
    // Available width in dp is the configured screen width minus padding. For example, 360 - 36 =
    // 324.
    val screenWidth = (LocalConfiguration.current.screenWidthDp.toFloat() - padding)
    val document = Jsoup.parse(html)
    // This picks every tr in the parsed fragment, in document order, and the rows are drawn in
    // that order.
    val tableElement = document.select("tr")

    Column(
        modifier = modifier
            .background(color = background)
            .horizontalScroll(state = rememberScrollState())
    ) {
        // column count is taken from the first row and kept for the rest
        var finalColumnTable = columns
        tableElement.forEachIndexed { index, element ->
            val columnTable = element.select("th,td")
            // Each row remembers its own measured size. This state starts at zero, so its dividers
            // have zero length until onGloballyPositioned reports a size and triggers
            // recomposition.
            var recordKeep by remember { mutableStateOf(IntSize.Zero) }

            // Only the first row can lower the column count. For example, a first row of 3 cells
            // sets it to 3 for all rows, while a first row of 6 keeps it at 4.
            if(index == 0){
                if(columnTable.size < finalColumnTable){
                    finalColumnTable = columnTable.size
                }
                // The top border is drawn once, above the first row, with its width taken from
                // that row's measured size.
                HorizontalDivider(
                    modifier = Modifier
                        .width(pxToDp(recordKeep.width))
                        .height(1.dp),
                    thickness = 1.dp,
                    color = border
                )
            }
            // The row's measured size, converted by pxToDp, sets the length of every divider tied
            // to this row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        recordKeep = coordinates.size
                    }
            ){
                // The left border of the row. It is as tall as the row.
                VerticalDivider(
                    modifier = Modifier
                        .height(pxToDp(recordKeep.height))
                        .width(1.dp),
                    thickness = 1.dp,
                    color = border
                )
                columnTable.forEach { data ->
                    val isHeader = data.nodeName() == "th"
                    // Every cell gets the same width, whatever its content. With 324dp and 3
                    // columns, each cell is 108dp wide. With a 6-cell first row, the count stays
                    // at 4, so each cell is 81dp and six cells take 486dp, which needs horizontal
                    // scrolling.
                    HtmlText(
                        modifier = Modifier
                            .width(width = (screenWidth / finalColumnTable).dp)
                            .background(color = if(isHeader) header else Color.Transparent)
                            .padding(4.dp),
                        text = data.outerHtml(),
                        style = if(isHeader) {
                            // Header cells (th) get a bold style and the header background.
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                                lineHeight = 20.sp
                            )
                        } else {
                            // Data cells pass no style and keep a transparent background.
                            null
                        },
                        isRichText = true
                    )
                    // A vertical border follows every cell, which closes the right edge of the
                    // row.
                    VerticalDivider(
                        modifier = Modifier
                            .height(pxToDp(recordKeep.height))
                            .width(1.dp),
                        thickness = 1.dp,
                        color = border
                    )

                }
            }
            // The bottom border under every row. Together with the top border above row 0, each
            // row is fully boxed.
            HorizontalDivider(
                modifier = Modifier
                    .width(pxToDp(recordKeep.width))
                    .height(1.dp),
                thickness = 1.dp,
                color = border
            )

        }
    }

}

/**
 * Shows HTML as selectable rich text with a shared link, code span and list indent configuration.
 */
@Composable
fun HtmlRichText(
    modifier: Modifier = Modifier,
    html: String,
    textStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
        lineHeight = 20.sp
    ),
) {
    val state = rememberRichTextState()
    // The config is applied once per state, because the Unit key never changes.
    LaunchedEffect(Unit) {
        state.config.apply {
            linkColor = Color(0xFF0C56AF)
            linkTextDecoration = TextDecoration.None
            codeSpanColor = Color(0xFFD7882D)
            codeSpanBackgroundColor = Color.White
            codeSpanStrokeColor = Color(0xFF494B4D)
            orderedListIndent = 40
            unorderedListIndent = 32
            listIndent = 24
        }
    }
    // Keyed on html, so new markup replaces the state's content. Surrounding whitespace is trimmed
    // before loading.
    LaunchedEffect(html) {
        val cleanHtml = html.trim()
        state.setHtml(cleanHtml)
    }

    SelectionContainer {
        RichText(
            state = state, modifier = modifier, style = textStyle, imageLoader = RichTextImageLoader
        )
    }
}

/**
 * Turns the li, dt and dd children of a list element into HtmlListItem entries. Other children are
 * ignored, so an element with no such children gives an empty list.
 */
fun collectListItems(element: Element): ArrayList<HtmlListItem> {
    val items = ArrayList<HtmlListItem>()
    element.children().forEach { li ->
        if (li.tagName() == "li" || li.tagName() == "dt" || li.tagName() == "dd") {
            // A clone is used so that removing the nested lists does not change the parsed tree
            // that is still read below.
            val liClone = li.clone()
            liClone.select("> ul, > ol, > dl").forEach { it.remove() } // ตัดลูก ul/ol/dl ออกก่อนอ่าน text
            // The item text is the item's inner HTML without its direct nested lists. Those lists
            // become children instead of text.
            val selfText = liClone.html().trim()

            // Only the first direct nested list is followed, recursively. A second sibling list
            // inside the same item is not collected.
            val children = li.select("> ul, > ol, > dl").firstOrNull()?.let {
                collectListItems(it)
            } ?: emptyList()
            // The parent's tag decides first: ul gives BULLET and ol gives NUMBER. Under other
            // parents, such as dl, dd gives TAB and anything else gives EMPTY.
            var choicedOrderType = if(element.tagName() == "ul") OrderType.BULLET
            else if(element.tagName() == "ol") OrderType.NUMBER
            else if(li.tagName() == "dd") OrderType.TAB
            else OrderType.EMPTY

            items.add(HtmlListItem(text = selfText, children = children, orderType = choicedOrderType))
        }
    }
    return items
}

/**
 * Draws list HTML as an indented tree of items. It falls back to plain rich text when no items are
 * found.
 */
@Composable
fun HtmlListText(
    modifier: Modifier = Modifier,
    html: String,
    textStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
        lineHeight = 20.sp
    ),
) {
    // แปลง HTML เป็น HtmlListItem Tree
    val rootItems = remember(html) {
        // The tree is rebuilt only when html changes. Items from all top-level elements are
        // flattened into one root sequence.
        val listDoc = Jsoup.parse(html.trim())
        listDoc.body().children()
            .flatMap { collectListItems(it) }
    }
    Column(
        modifier = modifier
    ) {
        if (rootItems.isNotEmpty()) {
            // Root numbering uses the item's position in the flattened root list, plus 1. For
            // example, the third item of an ol shows "3.". Non-numbered items get no index.
            rootItems.forEachIndexed { index, item ->
                renderListItem(
                    item = item,
                    parentTextStyle = textStyle,
                    index = if (item.orderType == OrderType.NUMBER) index + 1 else null
                )
            }
        } else {
            // ไม่มี li → render เป็น rich text
            HtmlRichText(
                html = html.trim(),
                textStyle = textStyle,
            )
        }
    }
}

/**
 * Draws one item as a prefix plus rich text, then draws its children recursively, one depth
 * deeper. Children are emitted after this Row, not inside it, so they stack below it in the
 * caller's column.
 */
@Composable
fun renderListItem(
    item: HtmlListItem,
    depth: Int = 0,  // ← parameter เก็บความลึก
    index: Int? = null,  // ← parameter เก็บอันดับ
    parentTextStyle: TextStyle,
) {
    // The indent grows by 16dp per level from a 16dp base. For example, depth 0 gives 16dp and
    // depth 2 gives 48dp.
    val indent = (depth * 16).dp + 16.dp
    val prefixSpaceTab = 8.dp

    // แสดง prefix (•, ◦, ▪, ฯลฯ)
    val isNumberedRender = item.orderType == OrderType.NUMBER && index != null
    // For NUMBER items the prefix is the index and a dot. If index is null, the text is "null.".
    val prefix = when(item.orderType){
        OrderType.NUMBER -> "${index}."
        // Bullets change with depth and become a dash from depth 3 on.
        OrderType.BULLET -> { when (depth) {
            0 -> "\u2022"  // •
            1 -> "\u25E6"  // ◦
            2 -> "\u25AA"  // ▪
            else -> "-"
        } }
        // TAB items use three tab characters as a visible prefix, so dd entries sit further right
        // than dt entries.
        OrderType.TAB -> { "\t".repeat(3)}
        OrderType.EMPTY -> { "" }
    }

    Row(
        modifier = Modifier.padding(start = indent)
    ) {
        // EMPTY items draw no prefix Text, so their text starts right at the indent.
        if(prefix.isNotEmpty()){
            Text(
                text = prefix,
                modifier = Modifier
                    .padding(end = prefixSpaceTab),
                style = if(item.orderType == OrderType.BULLET) {
                    // Bullet glyphs use a larger semibold style. Number and tab prefixes reuse the
                    // item's text style.
                    TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
                        lineHeight = 25.sp
                    )
                } else {
                    parentTextStyle
                }
            )
        }

        // แสดง text
        HtmlRichText(
            modifier = Modifier
                .padding(top = if(isNumberedRender) 0.dp else 2.dp),
            html = item.text.trim(),
            textStyle = parentTextStyle
        )
    }

    // Child numbering restarts at 1 for each item's nested list, based on the child's position
    // among its siblings.
    item.children.forEachIndexed { childIndex, child ->
        renderListItem(
            item = child,
            depth = depth + 1,
            index = if(child.orderType == OrderType.NUMBER) childIndex + 1 else null, // ← ไม่เอาอันดับมาต่อ
            parentTextStyle = parentTextStyle
        )
    }
}
