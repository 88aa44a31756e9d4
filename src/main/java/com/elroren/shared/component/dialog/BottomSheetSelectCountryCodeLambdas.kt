/*
 * Holds composable lambdas for the country code bottom sheet. One draws the search drawable as an
 * icon with an empty content description. The other is a 16 dp spacer typed as a LazyItemScope
 * extension, so it can be placed as a lazy list item.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.elroren.resource.R

internal val countryCodeSearchIcon =
    @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search),
            contentDescription = "",
        )
    }

internal val countryCodeListSpacer: @Composable LazyItemScope.() -> Unit =
    { Spacer(modifier = Modifier.height(16.dp)) }
