/*
 * Holds the screen's two string arguments. toBundle writes them and fromBundle reads them back,
 * rejecting with IllegalArgumentException a bundle in which either key is absent or holds null.
 * For example, args ("a", "b") written with toBundle and read with fromBundle give an equal
 * data-class instance.
 */
package com.elroren.auth.create_password

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the create-password screen, written under the keys that
 * VerifyOTPFragmentDirections stores: "mode" and "type".
 */
data class CreatePasswordFragmentArgs(
    val mode: String,
    val type: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mode", this.mode)
        result.putString("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = CreatePasswordFragmentArgs::class.java.classLoader
            require(bundle.containsKey("mode")) {
                "Required argument \"mode\" is missing and does not have an android:defaultValue"
            }
            // A key that is present but holds null fails here, separately from the missing-key
            // check above.
            val mode = bundle.getString("mode") ?: throw IllegalArgumentException(
                "Argument \"mode\" is marked as non-null but was passed a null value."
            )
            require(bundle.containsKey("type")) {
                "Required argument \"type\" is missing and does not have an android:defaultValue"
            }
            val type = bundle.getString("type") ?: throw IllegalArgumentException(
                "Argument \"type\" is marked as non-null but was passed a null value."
            )
            return CreatePasswordFragmentArgs(mode, type)
        }
    }
}
