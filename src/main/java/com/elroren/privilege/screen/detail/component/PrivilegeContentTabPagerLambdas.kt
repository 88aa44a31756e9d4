/*
 * Holds reusable composable lambdas for a tab pager: an empty tab body, a divider and an HTML tab
 * body. Both body lambdas have the same type, a ColumnScope receiver taking a Pair of strings, so
 * either one can fill the same slot.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.view.SwdTextHtml
import com.elroren.theme.AppColor

internal object PrivilegeContentTabPagerLambdas {

    // Tab content that renders nothing
    val emptyTabContent: @Composable ColumnScope.(Pair<String, String>) -> Unit = { _ ->
    }

    val tabDivider: @Composable () -> Unit = {
        HorizontalDivider(color = AppColor.neutralN4)
    }

    /**
     * Only the pair's second string is used, and it is drawn as HTML text with 16 dp of padding on
     * every side.
     */
    val htmlTabContent: @Composable ColumnScope.(Pair<String, String>) -> Unit = { it ->
        val description: String = it.second
        SwdTextHtml(
            modifier = Modifier.padding(16.dp),
            text = description
        )
    }
}
