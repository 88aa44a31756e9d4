/*
 * Hosts the Compose payment screen, passing it the "url" string extra from the launching Intent
 * and a navigation controller remembered across recompositions.
 */
package com.elroren.payment

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import com.elroren.payment.screen.PaymentScreen

class PaymentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val navController = rememberNavController()
            val url =
                intent.getStringExtra("url")
            // A missing extra is passed on as an empty string rather than null.
            PaymentScreen(url = url ?: "", navController = navController)
        }
    }
}
