/*
 * Holds one composable lambda that passes a Pair's second string to PrivilegeContentHtml at full
 * width with 16 dp of vertical padding.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PrivilegeDetailInformationLambdas {

    /**
     * The pair's first string is ignored. This lambda has the same type as the tab-body lambdas in
     * PrivilegeContentTabPagerLambdas.
     */
    val lambda1: @Composable ColumnScope.(Pair<String, String>) -> Unit = { item ->
        val description: String = item.second
        PrivilegeContentHtml(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            htmlText = description
        )
    }
}
