/*
 * Holds one VerifyOTPArgsModel navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "verifyOTPArgsModel". The writers pick Parcelable first, then
 * Serializable, by checking the model class, and throw UnsupportedOperationException when it is
 * neither. The readers repeat that check, require the key to be present and reject a stored null,
 * both with IllegalArgumentException. The key string must match across all four methods, or a
 * round trip fails with the missing-argument error.
 */
package com.elroren.auth.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.argument.VerifyOTPArgsModel
import java.io.Serializable

data class VerifyOTPFragmentArgs(
    val verifyOTPArgsModel: VerifyOTPArgsModel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class rather than the instance, so every call takes the same
        // branch; a model that is both Parcelable and Serializable is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
            result.putParcelable("verifyOTPArgsModel", verifyOTPArgsModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
            result.putSerializable("verifyOTPArgsModel", verifyOTPArgsModel as Serializable)
        } else {
            throw UnsupportedOperationException(
                VerifyOTPArgsModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
            result.set("verifyOTPArgsModel", verifyOTPArgsModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)) {
            result.set("verifyOTPArgsModel", verifyOTPArgsModel as Serializable)
        } else {
            throw UnsupportedOperationException(
                VerifyOTPArgsModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyOTPFragmentArgs {
            // The class loader is set before any read so the Bundle can resolve the model's class
            // when it unparcels the value.
            bundle.classLoader = VerifyOTPFragmentArgs::class.java.classLoader
            // Only the key's presence is checked here, so a key holding null passes this step and
            // is rejected below.
            require(bundle.containsKey("verifyOTPArgsModel")) {
                "Required argument \"verifyOTPArgsModel\" is missing and does not have an android:defaultValue"
            }
            if (!Parcelable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)
            ) {
                throw UnsupportedOperationException(
                    VerifyOTPArgsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored value of another type makes the cast throw ClassCastException rather than
            // the null-value IllegalArgumentException.
            val verifyOTPArgsModel =
                bundle["verifyOTPArgsModel"] as VerifyOTPArgsModel? ?: throw IllegalArgumentException(
                    "Argument \"verifyOTPArgsModel\" is marked as non-null but was passed a null value."
                )
            return VerifyOTPFragmentArgs(verifyOTPArgsModel)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyOTPFragmentArgs {
            // contains reports the key even when its value is null; that case reaches the null
            // check below.
            require(savedStateHandle.contains("verifyOTPArgsModel")) {
                "Required argument \"verifyOTPArgsModel\" is missing and does not have an android:defaultValue"
            }

            if (!Parcelable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(VerifyOTPArgsModel::class.java)
            ) {
                throw UnsupportedOperationException(
                    VerifyOTPArgsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val verifyOTPArgsModel =
                savedStateHandle.get<VerifyOTPArgsModel?>("verifyOTPArgsModel") ?: throw IllegalArgumentException(
                    "Argument \"verifyOTPArgsModel\" is marked as non-null but was passed a null value"
                )
            return VerifyOTPFragmentArgs(verifyOTPArgsModel)
        }
    }
}
