/*
 * Builds Intents for feature activities by looking up each class by its fully qualified name at
 * call time, without referencing those classes directly. Each nested object holds one activity's
 * name and factory functions that attach a route string and arguments as extras. Class.forName
 * throws ClassNotFoundException when the named class is not on the classpath, and every factory
 * here calls it. The receiving activity must read the same extra keys: Authentication uses
 * "ROUTE", while Flight, Game and Taxi use lowercase "route".
 */
package com.elroren.common.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.elroren.model.argument.FlightShareBundle
import com.elroren.model.argument.VerifyOTPArgsModel
import java.io.Serializable

object NavigateActivity {

    object Authentication {
        /**
         * Marks the login as required with IS_REQUIRE and sends the user to the REGISTER route.
         */
        fun requireLogin(context: Context) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        ).apply {
            putExtra("IS_REQUIRE", true)
            putExtra("ROUTE", "REGISTER")
        }

        private const val CLASS_NAME = "com.elroren.auth.AuthenticationActivity"

        fun onBoarding(context: Context) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        )

        /**
         * Routes to the OTP screen with a VerifyOTPArgsModel for account deletion, verified
         * through the given email.
         */
        fun deleteAccountOTP(context: Context, email:String) = Intent(
            context,
            Class.forName(CLASS_NAME)
        ).apply {
            putExtra("ROUTE", "OTP")
            val verifyArgModel = VerifyOTPArgsModel(
                "DELETE_ACCOUNT",
                "EMAIL",
                email,
            )
            // The cast selects the Parcelable overload of putExtra, so VerifyOTPArgsModel must
            // implement Parcelable or a ClassCastException is thrown here.
            putExtra("verifyOTPArgsModel", verifyArgModel as Parcelable)
        }
    }

    object Flight {

        private const val CLASS_NAME = "com.elroren.flight.ui.flight.FlightActivity"

        fun share(context: Context, bundle: FlightShareBundle) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        ).apply {
            putExtra("route", "SHARE_FLIGHT")
            // The cast selects the Parcelable overload, so FlightShareBundle must implement
            // Parcelable.
            putExtra("flight_share", bundle as Parcelable)
        }
    }

    object Game {

        private const val CLASS_NAME = "com.elroren.game.GameActivity"

        fun landing(context: Context, id: Int?) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        ).apply {
            putExtra("route", "LANDING")
            // Casting the boxed Int to Serializable? selects that overload, so a null id is stored
            // as a null "data" extra instead of being left out.
            putExtra("data", id as Serializable?)
        }

        fun launcher(context: Context, url: String) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        ).apply {
            putExtra("route", "LAUNCHER")
            putExtra("url", url)
        }
    }

    object Privilege {
        private const val CLASS_NAME = "com.elroren.privilege.PrivilegeActivity"

        fun detail(context: Context, id: String?) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        ).apply {
            // A null id is stored as a null String extra.
            putExtra("privilege_id", id)
        }
    }

    object Taxi {

        private const val CLASS_NAME = "com.elroren.taxi.TaxiActivity"

        @Throws(ClassNotFoundException::class)
        fun landing(context: Context) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        )

        @Throws(ClassNotFoundException::class)
        fun taxiHistory(context: Context) = Intent(
            context,
            Class.forName(this.CLASS_NAME)
        ).apply {
            putExtra("route", "TAXI_HISTORY")
        }
    }
}
