/*
 * Routes an incoming link URI: if this activity is the task root it starts the splash screen with
 * the clear-task flag and the URI as the "deeplink" string extra; otherwise DeepLinkManager opens
 * the URI. An intent without data just finishes.
 */
package com.elroren.deeplink

import android.content.Intent
import android.os.Bundle
import com.elroren.common.utils.DeepLinkManager
import com.elroren.ui.splashscreen.SplashScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeepLinkActivity : Hilt_DeepLinkActivity() {
    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.let { uri ->
            if (isTaskRoot) {
                Intent(this, SplashScreenActivity::class.java).apply {
                    putExtra("deeplink", uri.toString())
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                }.run {
                    startActivity(this)
                    finish()
                }
            } else {
                // This activity finishes only when launch returns true; on false it stays on
                // screen.
                if (deepLinkManager.launch(this, uri, true))
                    finish()
            }
        } ?: run {
            finish()
        }
    }
}
