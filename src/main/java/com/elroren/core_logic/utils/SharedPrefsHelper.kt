package com.elroren.core_logic.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Opens the encrypted preferences file that com.elroren.common.utils.CommonSharedPreference also
 * uses, so both see one session; its key lives in the Android keystore.
 */
class SharedPrefsHelper(context: Context) {

    val encryptedSharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        FILE_NAME,
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    companion object {
        private const val FILE_NAME = "aot-security-pref"
    }
}
