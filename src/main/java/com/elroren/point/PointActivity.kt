/*
 * Hilt-injected activity that, once created, hands its whole Compose content slot to
 * AppScreens.PointScreen.
 */
package com.elroren.point

import android.os.Bundle
import androidx.activity.compose.setContent
import base.AppScreens
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PointActivity : Hilt_PointActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = AppScreens.PointScreen)
    }
}
