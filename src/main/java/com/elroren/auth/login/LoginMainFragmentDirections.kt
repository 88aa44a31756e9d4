/*
 * Builds the NavDirections objects for the three routes that leave the login main screen. The
 * forgot-password and fingerprint routes carry only an action id. The OTP route also packs a
 * value, a type and a nullable CountryPayload into a Bundle. Callers get each direction from a
 * companion factory.
 */
package com.elroren.auth.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elroren.auth.R
import com.elroren.model.payload.CountryPayload
import java.io.Serializable

class LoginMainFragmentDirections private constructor() {
  private data class ActionLoginMainFragmentToLoginWithOtpFragment(
    public val value: String?,
    public val type: String,
    public val countryPayload: CountryPayload?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_loginMainFragment_to_loginWithOtpFragment

    /**
     * A fresh Bundle is built on each read. Its keys must match the ones that
     * LoginWithOtpFragmentArgs.fromBundle demands, or that method throws.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("value", this.value)
        result.putString("type", this.type)
        // The check tests the CountryPayload class, not the instance. A null countryPayload is
        // therefore still stored as a null Parcelable, and the exception can only happen if the
        // class implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(CountryPayload::class.java)) {
          result.putParcelable("countryPayload", this.countryPayload as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CountryPayload::class.java)) {
          result.putSerializable("countryPayload", this.countryPayload as Serializable?)
        } else {
          throw UnsupportedOperationException(CountryPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionLoginMainFragmentToForgotPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginMainFragment_to_forgotPasswordFragment)

    public fun actionLoginMainFragmentToLoginWithOtpFragment(
      value: String?,
      type: String,
      countryPayload: CountryPayload?,
    ): NavDirections = ActionLoginMainFragmentToLoginWithOtpFragment(value, type, countryPayload)

    public fun actionLoginMainFragmentToFingerPrintFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginMainFragment_to_fingerPrintFragment)
  }
}
