/*
 * Declares the suspend calls behind sign-in, registration, password recovery, device checks and
 * biometric login. Each call takes one request model, a bare access token or nothing, and returns
 * an ApiResult around a payload model. Callers therefore run it from a coroutine and unwrap the
 * result before reading the payload. Where the payload type carries a question mark, a successful
 * result may still hold null, so those callers need a null branch as well.
 */
package auth

import network.ApiResult
import com.elroren.model.payload.AppCheckEmailExistPayload
import com.elroren.model.payload.AppCreateGuestUserPayload
import com.elroren.model.payload.AppFetchRemoteConfigPayload
import com.elroren.model.payload.BiometricTokenStatusPayload
import com.elroren.model.payload.ChangePasswordPayload
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.payload.LoginBiometricPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.payload.PayloadBiometricToken
import com.elroren.model.payload.TokenPayload
import com.elroren.model.payload.VerifyOTPPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppCheckEmailExistRequest
import com.elroren.model.request.AppCreateBiometricTokenRequest
import com.elroren.model.request.AppCreateGuestUserRequest
import com.elroren.model.request.AppForgotPasswordWithEmailOTPRequest
import com.elroren.model.request.AppForgotPasswordWithMobileNumberRequest
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.elroren.model.request.AppLoginWithEmailSendOTPRequest
import com.elroren.model.request.AppLoginWithMobileNumberOTPRequest
import com.elroren.model.request.AppLoginWithMobileNumberPasswordRequest
import com.elroren.model.request.AppLoginWithSocialRequest
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.AppRevokeBiometricTokenRequest
import com.elroren.model.request.AppSetAccountPasswordRequest
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import com.elroren.model.request.AppSubmitLoginWithMobileNumberOTPRequest
import com.elroren.model.request.SubmitOTPRequest
import kotlin.Unit

/**
 * The calls AuthRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface AuthRepository {
    /**
     * Takes no request, and the payload is a list, so the caller has to handle zero entries as
     * well as several.
     */
    suspend fun appFetchRemoteConfig(): ApiResult<List<AppFetchRemoteConfigPayload>>
    suspend fun appLoginWithSocial(request: AppLoginWithSocialRequest): ApiResult<TokenPayload>
    /**
     * The payload here is a plain String rather than a model, and the call takes no request.
     */
    suspend fun appLogout(): ApiResult<String>
    suspend fun appSubmitLoginWithEmailOTP(request: AppSubmitLoginWithEmailOTPRequest): ApiResult<TokenPayload>
    /**
     * Succeeds with Unit, so only the success or failure of the ApiResult carries information.
     */
    suspend fun setAccountPassword(request: AppSetAccountPasswordRequest): ApiResult<Unit>
    suspend fun loginWithMobileNumberOtp(request: AppLoginWithMobileNumberOTPRequest): ApiResult<OTPPayload>
    /**
     * Unlike the mobile-number variant below, whose OTPPayload is non-null, this one allows a null
     * payload on success.
     */
    suspend fun appForgotPasswordWithEmailOTP(request: AppForgotPasswordWithEmailOTPRequest): ApiResult<OTPPayload?>
    suspend fun appCheckEmailExist(request: AppCheckEmailExistRequest): ApiResult<AppCheckEmailExistPayload?>
    suspend fun appForgotPasswordWithMobileNumberOTP(request: AppForgotPasswordWithMobileNumberRequest): ApiResult<OTPPayload>
    /**
     * Shares AppCheckAnotherDeviceRequest with appCheckAnotherDevice, but its DeviceCheckPayload
     * is non-null where that one's is nullable.
     */
    suspend fun appRevokeAnotherDevice(request: AppCheckAnotherDeviceRequest): ApiResult<DeviceCheckPayload>
    /**
     * Takes the same SubmitOTPRequest and gives the same ChangePasswordPayload type as
     * submitForgotPasswordOtp at the end; the fully qualified name there is the imported class.
     */
    suspend fun appSubmitForgotPasswordWithMobileNumberOTP(submitOTPRequest: SubmitOTPRequest): ApiResult<ChangePasswordPayload>
    suspend fun appRegisterVerifyOTP(registerVerifyOTPRequest: AppRegisterVerifyOTPRequest): ApiResult<VerifyOTPPayload>
    suspend fun appCreateGuestUser(request: AppCreateGuestUserRequest): ApiResult<AppCreateGuestUserPayload>
    suspend fun appLoginWithBiometric(request: AppLoginWithBiometricRequest): ApiResult<LoginBiometricPayload>
    /**
     * A success may hold no token object, so check for null before using the payload.
     */
    suspend fun appCreateBiometricToken(request: AppCreateBiometricTokenRequest): ApiResult<PayloadBiometricToken?>
    suspend fun appSubmitLoginWithMobileNumberOTP(request: AppSubmitLoginWithMobileNumberOTPRequest): ApiResult<TokenPayload?>
    suspend fun appLoginWithEmailSendOTP(request: AppLoginWithEmailSendOTPRequest): ApiResult<OTPPayload?>
    suspend fun appLoginWithMobileNumberPassword(request: AppLoginWithMobileNumberPasswordRequest): ApiResult<TokenPayload?>
    suspend fun appRevokeBiometricToken(request: AppRevokeBiometricTokenRequest): ApiResult<BiometricTokenStatusPayload?>
    suspend fun appCheckAnotherDevice(request: AppCheckAnotherDeviceRequest): ApiResult<DeviceCheckPayload?>
    suspend fun appLoginWithEmailPassword(request: AppLoginWithEmailPasswordRequest): ApiResult<TokenPayload>
    /**
     * Takes the access token as a raw String instead of a request model, so the caller chooses
     * which token is revoked.
     */
    suspend fun appRevokeUserToken(accessToken: String): ApiResult<DeviceCheckPayload>
    suspend fun sendRegisterOtp(request: AppRegisterSendOTPRequest): ApiResult<OTPPayload>
    suspend fun submitForgotPasswordOtp(request: SubmitOTPRequest): ApiResult<com.elroren.model.payload.ChangePasswordPayload>
}
