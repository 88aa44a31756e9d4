/*
 * Hosts the indoor map screen: after the base activity is created, it turns on edge-to-edge
 * drawing and shows the shared indoor map content.
 */
package com.elroren.indoormap

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import composeui.setContentScreen
import indoormapui.BaseIndoorMapActivity
import indoormapui.IndoorMapContent

class IndoorMapActivity : BaseIndoorMapActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentScreen(IndoorMapContent.content)
    }
}
