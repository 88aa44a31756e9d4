/*
 * Entry activity for the authentication flow. During setup it requests permissions and copies the
 * IS_REQUIRE extra into the view model. It then picks the start destination of the auth navigation
 * graph from the ROUTE extra. Only the OTP route forwards an incoming parcelable, and
 * CREATE_PASSWORD passes a fixed mode. A missing or unrecognized route starts at onboarding.
 */
package com.elroren.auth

import com.elroren.common.base.BaseActivity as BaseTDigitalActivity
import android.Manifest
import android.os.Build
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.elroren.auth.databinding.ActivityAuthenticationBinding
import com.elroren.model.argument.VerifyOTPArgsModel
import com.permissionx.guolindev.PermissionX
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthenticationActivity :
    Hilt_AuthenticationActivity() {
    override val viewModel: AuthenticationViewModel by viewModels()

    override fun viewBinding(): ActivityAuthenticationBinding =
        ActivityAuthenticationBinding.inflate(layoutInflater)

    override fun observeLiveData() {

    }

    override fun setUpViews() {
        // Runs before routing, and routing does not wait for the user's answer.
        checkPermission()
        val page = intent.extras?.getString("ROUTE")
        // With no extras the safe call yields null, so null is stored here, not false.
        viewModel.isRequest.set(intent.extras?.getBoolean("IS_REQUIRE", false))

        when (page) {
            "OTP" -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_auth,
                    R.id.verifyOtpFragment,
                    bundleOf("verifyOTPArgsModel" to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.extras?.getParcelable(
                            "verifyOTPArgsModel",
                            VerifyOTPArgsModel::class.java
                        )
                    } else {
                        intent.extras?.getParcelable<Parcelable>(
                            "verifyOTPArgsModel"
                        )
                    })
                )
            }

            "LOGIN" -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_auth,
                    R.id.loginMainFragment,
                    null
                )
            }

            "REGISTER" -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_auth,
                    R.id.registerMainFragment,
                    null
                )
            }

            "CREATE_PASSWORD" -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_auth,
                    R.id.createPasswordFragment,
                    bundleOf("mode" to "LOGIN", "type" to "")
                )
            }

            else -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_auth,
                    R.id.onboardingFragment,
                    null
                )
            }
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only there.
     * Fine and coarse location are requested on every level. The result callback ignores grants
     * and denials alike.
     */
    private fun checkPermission() {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
        else
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ))
        .request { _, _, _ -> }
    }
}
