/*
 * Builds the navigation actions that lead away from the registration screen. The companion's
 * factories return NavDirections: three carry only an action id. The OTP route wraps a
 * VerifyOTPArgsModel in a private data class, and that class packs the model into a Bundle when
 * navigation reads its arguments.
 */
package com.elroren.auth.register.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elroren.auth.R
import com.elroren.model.argument.VerifyOTPArgsModel
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain these
 * directions.
 */
class RegisterMainFragmentDirections private constructor() {
  companion object {
    fun actionRegisterMainFragmentToCreatingAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerMainFragment_to_creatingAccountFragment)

    fun actionRegisterMainFragmentToVerifyOtpFragment(verifyOTPArgsModel: VerifyOTPArgsModel):
        NavDirections = ActionRegisterMainFragmentToVerifyOtpFragment(verifyOTPArgsModel)

    fun actionRegisterMainFragmentToLoginMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerMainFragment_to_loginMainFragment)

    fun actionRegisterMainFragmentToFingerPrintFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerMainFragment_to_fingerPrintFragment)
  }

  /**
   * Because this is a data class, two instances compare equal when their models are equal.
   */
  private data class ActionRegisterMainFragmentToVerifyOtpFragment(
    val verifyOTPArgsModel: VerifyOTPArgsModel,
  ) : NavDirections {
    override val actionId: Int = R.id.action_registerMainFragment_to_verifyOtpFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type checks run against the declared class, not the instance, so how
        // VerifyOTPArgsModel is declared fixes the branch. Parcelable is chosen if it implements
        // both.
        if (Parcelable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
          result.putParcelable("verifyOTPArgsModel", this.verifyOTPArgsModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
          result.putSerializable("verifyOTPArgsModel", this.verifyOTPArgsModel as Serializable)
        } else {
          throw UnsupportedOperationException(VerifyOTPArgsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
