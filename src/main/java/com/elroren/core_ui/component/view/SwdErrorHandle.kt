/*
 * Deletes the push token, calls o_2(context).a.cancelAll(), clears stored user data and calls c()
 * on FirebaseAuth, then relaunches the app from its launch intent.
 */
package com.elroren.core_ui.component.view

import android.content.Context
import com.elroren.core_logic.notification.TokenPlatformManagerImpl
import com.elroren.core_logic.utils.CommonSharedPreference
import com.google.firebase.auth.FirebaseAuth
import l2.o_2
import utils.ActivityUtils

suspend fun clearSession(context: Context) {
    val pushManager = TokenPlatformManagerImpl(context)
    pushManager.deleteToken2()

    o_2(context).a.cancelAll()
    CommonSharedPreference(context).clearUserData()
    FirebaseAuth.getInstance().c()

    // Restarts the app from its launch activity
    val activity = ActivityUtils.findActivity(context)
    // Without a resolvable Activity the data is still cleared but nothing restarts.
    activity?.let { act ->
        val intent = act.packageManager?.getLaunchIntentForPackage(act.packageName)
        act.finishAffinity()
        act.startActivity(intent)
    }
}
