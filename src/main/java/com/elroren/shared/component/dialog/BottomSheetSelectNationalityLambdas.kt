/*
 * Holds the nationality sheet's search icon, a composable lambda that draws the search drawable
 * with an empty content description.
 */
package com.elroren.shared.component.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.elroren.resource.R

internal val nationalitySearchIcon =
    @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search),
            contentDescription = "",
        )
    }
