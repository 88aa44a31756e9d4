/*
 * Holds two composable lambdas as single object-level values, so every reference gets the same
 * instance. Each lambda draws an Icon from a vector drawable resource and passes an empty content
 * description.
 */
package com.elroren.profile.screen.update_profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.elroren.resource.R

internal object ComposableSingletons {
    internal val `lambda_1`: @Composable () -> Unit = {
        Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_down), contentDescription = "")
    }
    internal val `lambda_2`: @Composable () -> Unit = {
        Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar_profile), contentDescription = "")
    }
}
