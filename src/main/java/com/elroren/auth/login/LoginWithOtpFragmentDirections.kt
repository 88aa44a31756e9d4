/*
 * Builds the single route from the OTP login screen to OTP verification, carrying a non-null
 * VerifyOTPArgsModel under the key "verifyOTPArgsModel". The companion factory wraps the model in
 * a private NavDirections that builds a new Bundle on each read of its arguments.
 */
package com.elroren.auth.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elroren.auth.R
import com.elroren.model.argument.VerifyOTPArgsModel
import java.io.Serializable

public class LoginWithOtpFragmentDirections private constructor() {
  private data class ActionLoginWithOtpFragmentToVerifyOtpFragment(
    public val verifyOTPArgsModel: VerifyOTPArgsModel,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_loginWithOtpFragment_to_verifyOtpFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The model is non-null, so the casts target non-null Parcelable or Serializable. The
        // branch depends only on the model's class, and the throw runs only if it implements
        // neither.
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

  public companion object {
    /**
     * The direction class is private, so outside this file this factory is the only way to obtain
     * the direction.
     */
    public fun actionLoginWithOtpFragmentToVerifyOtpFragment(verifyOTPArgsModel: VerifyOTPArgsModel)
        : NavDirections = ActionLoginWithOtpFragmentToVerifyOtpFragment(verifyOTPArgsModel)
  }
}
