/*
 * Builds the navigation action from the forgot-password screen to OTP verification, and packs the
 * OTP argument model into a Bundle. Callers get a NavDirections from the companion factory, and
 * the navigation component then reads actionId and arguments.
 */
package com.elroren.auth.forgot_password

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elroren.auth.R
import com.elroren.model.argument.VerifyOTPArgsModel
import java.io.Serializable

class ForgotPasswordMainFragmentDirections private constructor() {
  private data class ActionForgotPasswordFragmentToVerifyOtpFragment(
    public val verifyOTPArgsModel: VerifyOTPArgsModel
  ) : NavDirections {
    public override val actionId: Int = R.id.action_forgotPasswordFragment_to_verifyOtpFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, so every instance takes the same branch.
        // Parcelable wins when both interfaces apply, and both branches store the model under the
        // same key.
        if (Parcelable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
          result.putParcelable("verifyOTPArgsModel",
              this.verifyOTPArgsModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
          result.putSerializable("verifyOTPArgsModel", this.verifyOTPArgsModel as Serializable)
        } else {
          // This is thrown only when arguments is read, not when the action object is created.
          throw UnsupportedOperationException(VerifyOTPArgsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionForgotPasswordFragmentToVerifyOtpFragment(verifyOTPArgsModel: VerifyOTPArgsModel): NavDirections = ActionForgotPasswordFragmentToVerifyOtpFragment(verifyOTPArgsModel)
  }
}
