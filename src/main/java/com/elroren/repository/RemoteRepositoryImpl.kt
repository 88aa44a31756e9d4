/*
 * Implements RemoteRepository by sending every operation as a single GraphQL document through
 * SawasdeeService.call, always with an empty variables map. Each method writes its arguments
 * straight into its query text: quoted string literals for text, and bare tokens for numbers,
 * booleans and ids. The block handed to handleResult makes the call. The first argument given to
 * handleResult is always the root field the query selects, which can differ from the Kotlin method
 * name. Some calls also pass a Type from a per-operation token class. Methods share no state
 * besides the service and can be called in any order.
 */
package com.elroren.repository

import com.elroren.common.base.BaseRequest
import com.elroren.common.base.Result
import com.elroren.common.base.handleResult
import com.elroren.model.notification.AppFetchNotificationHistoryPayload
import com.elroren.model.notification.AppFetchNotificationSubTypePayload
import com.elroren.model.notification.AppFetchNotificationTypePayload
import com.elroren.model.payload.AirportFacilityPayload
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.payload.AllBannerPayload
import com.elroren.model.payload.AppAddUserFlightPayload
import com.elroren.model.payload.AppCheckEmailExistPayload
import com.elroren.model.payload.AppCoreFetchLandingLayoutPayload
import com.elroren.model.payload.AppCreateGuestUserPayload
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchContentBySubCategoryIdPayload
import com.elroren.model.payload.AppFetchContentCategoryDetailPayload
import com.elroren.model.payload.AppFetchContentPayload
import com.elroren.model.payload.AppFetchContentSubCategoryPayload
import com.elroren.model.payload.AppFetchContentSubCategoryV2Payload
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.elroren.model.payload.AppFetchNotificationUnreadPayload
import com.elroren.model.payload.AppFetchOriginAirportPayload
import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import com.elroren.model.payload.AppFetchPrivilegePayload
import com.elroren.model.payload.AppFetchRemoteConfigPayload
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.AppFetchTaxiCancelReasonPayload
import com.elroren.model.payload.AppFetchTaxiCarTypePayload
import com.elroren.model.payload.AppFetchTaxiReservationHistoryDetailPayload
import com.elroren.model.payload.AppFetchTaxiReservationHistoryPayload
import com.elroren.model.payload.AppFetchTokenPassengerLostAndFoundPayload
import com.elroren.model.payload.AppFetchTranslatePayload
import com.elroren.model.payload.AppFetchUserNotificationPayload
import com.elroren.model.payload.AppGetAirportPayload
import com.elroren.model.payload.AppLoginSawasdeePassPayload
import com.elroren.model.payload.AppMiscFetchNearestAirportPayload
import com.elroren.model.payload.AppPrivilegeRedeemPayload
import com.elroren.model.payload.AppRemoveMyFlightPayload
import com.elroren.model.payload.AppScanBoardingPassPayload
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.payload.AppSettingUserNotificationPayload
import com.elroren.model.payload.AppTaxiCancelPayload
import com.elroren.model.payload.AppTaxiRequestPayload
import com.elroren.model.payload.AppUpdateConsentProfileResponse
import com.elroren.model.payload.AppUpdateNotificationTokenPayload
import com.elroren.model.payload.AppUserGenerateCustomerTokenPayload
import com.elroren.model.payload.BiometricTokenStatusPayload
import com.elroren.model.payload.ChangePasswordPayload
import com.elroren.model.payload.ConsentProfilePayload
import com.elroren.model.payload.ContentShortcutPayload
import com.elroren.model.payload.CountryPayload
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.payload.GenerateFirebaseCustomTokenPayload
import com.elroren.model.payload.LoginBiometricPayload
import com.elroren.model.payload.NationalPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.payload.PayloadBiometricToken
import com.elroren.model.payload.ProfilePayload
import com.elroren.model.payload.TokenPayload
import com.elroren.model.payload.VerifyOTPPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppCheckEmailExistRequest
import com.elroren.model.request.AppCoreFetchLandingLayoutRequest
import com.elroren.model.request.AppCoreUpdateUserBannerRequest
import com.elroren.model.request.AppCreateBiometricTokenRequest
import com.elroren.model.request.AppCreateGuestUserRequest
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.model.request.AppFetchContentByCategorySlugRequest
import com.elroren.model.request.AppFetchContentBySubCategoryIdRequest
import com.elroren.model.request.AppFetchContentCategoryDetailRequest
import com.elroren.model.request.AppFetchContentRequest
import com.elroren.model.request.AppFetchContentSubCategoryRequest
import com.elroren.model.request.AppFetchContentSubCategoryV2Request
import com.elroren.model.request.AppFetchFlightBoardRequest
import com.elroren.model.request.AppFetchLanguageRequest
import com.elroren.model.request.AppFetchNotificationHistoryRequest
import com.elroren.model.request.AppFetchOriginAirportRequest
import com.elroren.model.request.AppFetchShareFlightTemplateRequest
import com.elroren.model.request.AppFetchTaxiReservationHistoryDetailRequest
import com.elroren.model.request.AppFetchTranslateRequest
import com.elroren.model.request.AppForgotPasswordWithEmailOTPRequest
import com.elroren.model.request.AppForgotPasswordWithMobileNumberRequest
import com.elroren.model.request.AppGetAirportRequest
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.elroren.model.request.AppLoginWithEmailSendOTPRequest
import com.elroren.model.request.AppLoginWithMobileNumberOTPRequest
import com.elroren.model.request.AppLoginWithMobileNumberPasswordRequest
import com.elroren.model.request.AppLoginWithSocialRequest
import com.elroren.model.request.AppMiscFetchNearestAirportRequest
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.AppRevokeBiometricTokenRequest
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.model.request.AppSetAccountPasswordRequest
import com.elroren.model.request.AppSettingUserNotificationRequest
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import com.elroren.model.request.AppSubmitLoginWithMobileNumberOTPRequest
import com.elroren.model.request.AppTaxiCancelRequest
import com.elroren.model.request.AppTaxiConfirmDriverRequest
import com.elroren.model.request.AppTaxiRequestRequest
import com.elroren.model.request.AppTaxiUpdateCancelReasonRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.model.request.AppUpdateProfileRequest
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.model.response.AppContentPayload
import com.elroren.model.response.AppFetchContentHighlightPayload
import com.elroren.model.response.AppFetchContentRecommendPayload
import com.elroren.model.response.AppFetchFlightBoardPayload
import com.elroren.network.SawasdeeService
import java.util.ArrayList
import javax.inject.Inject
import org.json.JSONObject

/**
 * Posts each operation to the one GraphQL endpoint with its arguments written into the query text,
 * and unwraps data.<operation> through [handleResult].
 */
class RemoteRepositoryImpl @Inject constructor(
    private val sawasdeeService: SawasdeeService
) : RemoteRepository {

    /**
     * Wraps the query in BaseRequest with an empty variables map, so every value a call needs must
     * already be written into the query string.
     */
    private suspend fun post(query: String) = sawasdeeService.call(BaseRequest(query, emptyMap<String, Any>()))

    // Escapes a value so it stays inside a quoted GraphQL string literal.
    private fun esc(value: String?): String =
        value.orEmpty().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")

    /**
     * esc turns a null platform into an empty literal, so platform: "" is sent rather than GraphQL
     * null. It replaces backslashes before quotes: a"b becomes a\"b, and the backslash added for
     * the quote is not doubled again.
     */
    override suspend fun appFetchLanguage(params: AppFetchLanguageRequest): Result<ArrayList<AppFetchLanguagePayload>> =
        handleResult<ArrayList<AppFetchLanguagePayload>>("appFetchLanguage") {
            post(
                """query AppFetchLanguage{ appFetchLanguage(platform: "${esc(params.platform)}"){ success, message, code, payload{ key, name, icon } } }"""
            )
        }

    /**
     * The response holds only the fields named in the selection, so a new field on the payload
     * class must also be listed here before it is filled.
     */
    override suspend fun appFetchTranslate(params: AppFetchTranslateRequest): Result<List<AppFetchTranslatePayload>> =
        handleResult<List<AppFetchTranslatePayload>>("appFetchTranslate") {
            post(
                """query AppFetchTranslate{ appFetchTranslate(platform: "${esc(params.platform)}"){ success, message, code, payload{ key, value } } }"""
            )
        }

    /**
     * Takes no arguments, so the query text is constant. user_support_variable is an object and
     * needs its own braced list of id and url.
     */
    override suspend fun appFetchSupportLayout(): Result<List<AppFetchSupportLayoutPayload>> =
        handleResult<List<AppFetchSupportLayoutPayload>>("appFetchSupportLayout") {
            post(
                """query AppFetchSupportLayout {
  appFetchSupportLayout {
    success
    message
    code
    payload {
      user_support_layout_id
      user_support_title
      user_support_image_url
      user_support_action
      user_support_variable {
        id
        url
      }
      user_support_active
    }
  }
}"""
            )
        }

    /**
     * Fetches every config entry. appFetchRemoteConfigByKey calls the same root field with a key
     * argument and uses the same handleResult key.
     */
    override suspend fun appFetchRemoteConfig(): Result<List<AppFetchRemoteConfigPayload>> =
        handleResult<List<AppFetchRemoteConfigPayload>>("appFetchRemoteConfig") {
            post(
                """query AppFetchRemoteConfig {
  appFetchRemoteConfig {
    success
    message
    code
    payload {
      key
      value
    }
  }
}"""
            )
        }

    /**
     * Same root field and handleResult key as appFetchRemoteConfig, narrowed by key. The result
     * type is still a list, and a null key goes out as key: "".
     */
    override suspend fun appFetchRemoteConfigByKey(params: String): Result<List<AppFetchRemoteConfigPayload>> =
        handleResult<List<AppFetchRemoteConfigPayload>>("appFetchRemoteConfig") {
            post(
                """query AppFetchRemoteConfig {
  appFetchRemoteConfig(key: "${esc(params)}") {
    success
    message
    code
    payload {
      key
      value
    }
  }
}"""
            )
        }

    /**
     * Constant query; every country comes back with its calling code, flag and nationality name.
     */
    override suspend fun appFetchCountries(): Result<List<CountryPayload>> =
        handleResult<List<CountryPayload>>("appFetchCountries") {
            post(
                """query AppFetchCountries{ appFetchCountries{ success, message, code, payload{ country_id, country_code, name, name_native, calling_country_code, flag, nationality_name } } }"""
            )
        }

    /**
     * Besides the generic type, hands handleResult the Type from its own token class. The payload
     * carries token and expired.
     */
    override suspend fun appUserGenerateCustomerToken(): Result<AppUserGenerateCustomerTokenPayload> =
        handleResult<AppUserGenerateCustomerTokenPayload>("appUserGenerateCustomerToken", RemoteRepositoryImplAppUserGenerateCustomerTokenTypeToken().type) {
            post(
                """query AppUserGenerateCustomerToken {
  appUserGenerateCustomerToken {
    success
    message
    code
    payload {
      token
      expired
    }
  }
}"""
            )
        }

    /**
     * The selection omits code, so only success, message and payload come back.
     */
    override suspend fun generateFirebaseCustomToken(): Result<GenerateFirebaseCustomTokenPayload> =
        handleResult<GenerateFirebaseCustomTokenPayload>("generateFirebaseCustomToken", RemoteRepositoryImplGenerateFirebaseCustomTokenTypeToken().type) {
            post(
                """query GenerateFirebaseCustomToken {
  generateFirebaseCustomToken {
    success
    message
    payload {
      firebase_custom_token
    }
  }
}"""
            )
        }

    /**
     * A mutation with both strings escaped. A null nickname or device name is sent as "", and the
     * payload returns guest_account_id with an access_token.
     */
    override suspend fun appCreateGuestUser(params: AppCreateGuestUserRequest): Result<AppCreateGuestUserPayload> =
        handleResult<AppCreateGuestUserPayload>("appCreateGuestUser") {
            post(
                """mutation AppCreateGuestUser{ appCreateGuestUser(user_nickname: "${esc(params.userNickname)}", device_name: "${esc(params.deviceName)}"){ success, message, code, payload{ guest_account_id, access_token } } }"""
            )
        }

    /**
     * banner_type is written bare using its toString, so a value of 2 becomes banner_type: 2; it
     * must render as a literal the schema accepts.
     */
    override suspend fun appFetchAppBanner(params: AppFetchAppBannerRequest): Result<List<AppFetchAppBannerPayload>> =
        handleResult<List<AppFetchAppBannerPayload>>("appFetchAppBanner") {
            post(
                """query AppFetchAppBanner{ appFetchAppBanner(banner_type: ${params.bannerType}){ success, message, code, payload{ app_banner_id, image_url, title, banner_ga_name, description, type, banner_sorting_rank, banner_active, banner_url, banner_variable { url, id }, banner_action } } }"""
            )
        }

    /**
     * consent_variable is an object list selected with key, text and url, so each consent carries
     * its own link texts.
     */
    override suspend fun appFetchConsent(): Result<List<AppFetchConsentPayload>> =
        handleResult<List<AppFetchConsentPayload>>("appFetchConsent") {
            post(
                """query AppFetchConsent{ appFetchConsent{ success, message, code, payload{ consent_id, consent_type, consent_description, consent_version, consent_variable{ key, text, url } } } }"""
            )
        }

    /**
     * Selects no code field. Each entry adds user_accepted_at and user_consent_status to the
     * consent fields that appFetchConsent returns.
     */
    override suspend fun appFetchConsentProfile(): Result<List<ConsentProfilePayload>> =
        handleResult<List<ConsentProfilePayload>>("appFetchConsentProfile") {
            post(
                """query AppFetchConsentProfile {
  appFetchConsentProfile {
    success
    message
    payload {
      consent_type
      consent_version
      consent_description
      consent_variable {
        key
        text
        url
      }
      user_accepted_at
      user_consent_status
    }
  }
}"""
            )
        }

    /**
     * The method is named appGetProfile, but the query and the handleResult key are both
     * appFetchProfile; a rename must change both together.
     */
    override suspend fun appGetProfile(): Result<ProfilePayload> =
        handleResult<ProfilePayload>("appFetchProfile", RemoteRepositoryImplAppGetProfileTypeToken().type) {
            post(
                """query AppFetchProfile {
  appFetchProfile {
    success
    message
    code
    payload {
      user_account_id
      guest_account_id
      user_firstname
      user_lastname
      user_nickname
      user_dob
      user_nationality_code
      user_nationality_name
      user_passport_id
      user_mobile_country_code
      user_email
      user_mobile_number
      user_mobile_number_format
      user_type
      verify_email
      verify_mobile_number
      user_active
      notification_token
      user_point
    }
  }
}"""
            )
        }

    /**
     * Returns Result<Unit> because the mutation selects no payload, only success, message and
     * code. app_banner_id is written bare.
     */
    override suspend fun appCoreUpdateUserBanner(param: AppCoreUpdateUserBannerRequest): Result<Unit> =
        handleResult<Unit>("appCoreUpdateUserBanner") {
            post(
                """mutation AppCoreUpdateUserBanner {
  appCoreUpdateUserBanner(app_banner_id: ${param.appBannerId}) {
    success
    message
    code
  }
}"""
            )
        }

    /**
     * A query rather than a mutation. The address is escaped and the answer is payload.is_exist.
     */
    override suspend fun appCheckEmailExist(params: AppCheckEmailExistRequest): Result<AppCheckEmailExistPayload> =
        handleResult<AppCheckEmailExistPayload>("appCheckEmailExist") {
            post(
                """query AppCheckEmailExist{ appCheckEmailExist(email_address: "${esc(params.emailAddress)}"){ success, message, code, payload{ is_exist } } }"""
            )
        }

    /**
     * social_channel is written bare; the other four arguments are quoted and escaped. This
     * payload also selects access_token_aot, which the password logins below do not.
     */
    override suspend fun appLoginWithSocial(params: AppLoginWithSocialRequest): Result<TokenPayload> =
        handleResult<TokenPayload>("appLoginWithSocial", RemoteRepositoryImplAppLoginWithSocialTypeToken().type) {
            post(
                """mutation AppLoginWithSocial {
  appLoginWithSocial(social_channel: ${params.socialChannel}, social_id: "${esc(params.socialId)}", social_token: "${esc(params.socialToken)}", email_address: "${esc(params.emailAddress)}", device_name: "${esc(params.deviceName)}") {
    success
    message
    code
    payload {
      access_token
      access_token_aot
      has_password
      count_current
      count_limit
      user_id
      is_register
    }
  }
}"""
            )
        }

    /**
     * Selections here are separated by spaces rather than commas; GraphQL treats commas as
     * whitespace, so both forms mean the same thing. A quote in the password survives because esc
     * escapes it.
     */
    override suspend fun appLoginWithEmailPassword(params: AppLoginWithEmailPasswordRequest): Result<TokenPayload> =
        handleResult<TokenPayload>("appLoginWithEmailPassword", RemoteRepositoryImplAppLoginWithEmailPasswordTypeToken().type) {
            post(
                """mutation AppLoginWithEmailPassword{ appLoginWithEmailPassword(user_email: "${esc(params.userEmail)}", user_password: "${esc(params.userPassword)}", device_name: "${esc(params.deviceName)}"){ success message code payload { access_token has_password count_current count_limit user_id is_register } } }"""
            )
        }

    /**
     * Returns the biometric_token for the given device_id. appLoginWithBiometric and
     * appRevokeBiometricToken both take that same device_id and biometric_token pair.
     */
    override suspend fun appCreateBiometricToken(params: AppCreateBiometricTokenRequest): Result<PayloadBiometricToken> =
        handleResult<PayloadBiometricToken>("appCreateBiometricToken") {
            post(
                """mutation AppCreateBiometricToken{ appCreateBiometricToken(device_id: "${esc(params.deviceId)}"){ success message code payload { biometric_token } } }"""
            )
        }

    /**
     * The comma in "payload, {" is ignored like any GraphQL comma, so the braces still select
     * payload's fields.
     */
    override suspend fun appLoginWithEmailSendOTP(params: AppLoginWithEmailSendOTPRequest): Result<OTPPayload> =
        handleResult<OTPPayload>("appLoginWithEmailSendOTP", RemoteRepositoryImplAppLoginWithEmailSendOTPTypeToken().type) {
            post(
                """mutation AppLoginWithEmailSendOTP{ appLoginWithEmailSendOTP(email_address: "${esc(params.emailAddress)}"){ success, message, code, payload, { reference_id, time_remaining, count_current, count_limit, purpose } } }"""
            )
        }

    /**
     * Country code and mobile number go as separate quoted arguments, for example "66" and
     * "812345678", along with the password and device name.
     */
    override suspend fun appLoginWithMobileNumberPassword(params: AppLoginWithMobileNumberPasswordRequest): Result<TokenPayload> =
        handleResult<TokenPayload>("appLoginWithMobileNumberPassword", RemoteRepositoryImplAppLoginWithMobileNumberPasswordTypeToken().type) {
            post(
                """mutation AppLoginWithMobileNumberPassword{ appLoginWithMobileNumberPassword(country_code: "${esc(params.countryCode)}", user_mobile_number: "${esc(params.userMobileNumber)}", user_password: "${esc(params.userPassword)}", device_name: "${esc(params.deviceName)}"){ success message code payload { access_token has_password count_current count_limit user_id is_register } } }"""
            )
        }

    /**
     * The payload's reference_id is what appSubmitLoginWithMobileNumberOTP later sends back
     * together with otp_code.
     */
    override suspend fun appLoginWithMobileNumberOTP(params: AppLoginWithMobileNumberOTPRequest): Result<OTPPayload> =
        handleResult<OTPPayload>("appLoginWithMobileNumberOTP", RemoteRepositoryImplAppLoginWithMobileNumberOTPTypeToken().type) {
            post(
                """mutation AppLoginWithMobileNumberOTP{ appLoginWithMobileNumberOTP(country_code: "${esc(params.countryCode)}", mobile_number: "${esc(params.mobileNumber)}"){ success, message, code, payload, { reference_id, time_remaining, count_current, count_limit, purpose } } }"""
            )
        }

    /**
     * Sends the email and device name. The OTP payload shape matches the other send-OTP calls,
     * including count_current and count_limit.
     */
    override suspend fun appRegisterSendOTP(params: AppRegisterSendOTPRequest): Result<OTPPayload> =
        handleResult<OTPPayload>("appRegisterSendOTP", RemoteRepositoryImplAppRegisterSendOTPTypeToken().type) {
            post(
                """mutation AppRegisterSendOTP{ appRegisterSendOTP(email_address: "${esc(params.emailAddress)}", device_name: "${esc(params.deviceName)}"){ success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, purpose } } }"""
            )
        }

    /**
     * Each consent item is written as an object followed by a comma and joined with no separator,
     * so two items give [{…},{…},], which GraphQL accepts. A null list gives []. userConsentStatus
     * is written bare.
     */
    override suspend fun appRegisterVerifyOTP(params: AppRegisterVerifyOTPRequest): Result<VerifyOTPPayload> =
        handleResult<VerifyOTPPayload>("appRegisterVerifyOTPV2", RemoteRepositoryImplAppRegisterVerifyOTPTypeToken().type) {
            post(
                """mutation AppRegisterVerifyOTPV2{
  appRegisterVerifyOTPV2(reference_id: "${esc(params.referenceId)}", otp_code: "${esc(params.otpCode)}", email_address: "${esc(params.emailAddress)}", device_name: "${esc(params.deviceName)}", consent_approve: [${params.consentApprove.orEmpty().joinToString("") { "{ consent_type: \"${esc(it.consentType)}\", consent_version: \"${esc(it.consentVersion)}\" , user_consent_status: ${it.userConsentStatus} }," }}]) {
    success
    message
    code
    payload {
      access_token
      count_current
      count_limit
      user_id
    }
  }
}"""
            )
        }

    /**
     * Only the email is sent; the reference_id returned is what
     * appSubmitForgotPasswordWithEmailOTP pairs with the code.
     */
    override suspend fun appForgotPasswordWithEmailOTP(params: AppForgotPasswordWithEmailOTPRequest): Result<OTPPayload> =
        handleResult<OTPPayload>("appForgotPasswordWithEmailOTP") {
            post(
                """mutation AppForgotPasswordWithEmailOTP{ appForgotPasswordWithEmailOTP(email_address: "${esc(params.emailAddress)}"){ success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, purpose } } }"""
            )
        }

    /**
     * The mobile variant of the reset request, taking the country code and number separately.
     */
    override suspend fun appForgotPasswordWithMobileNumberOTP(params: AppForgotPasswordWithMobileNumberRequest): Result<OTPPayload> =
        handleResult<OTPPayload>("appForgotPasswordWithMobileNumberOTP", RemoteRepositoryImplAppForgotPasswordWithMobileNumberOTPTypeToken().type) {
            post(
                """mutation AppForgotPasswordWithMobileNumberOTP{ appForgotPasswordWithMobileNumberOTP(country_code: "${esc(params.countryCode)}", mobile_number: "${esc(params.mobileNumber)}"){ success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, purpose } } }"""
            )
        }

    /**
     * Sends otp_code and reference_id from SubmitOTPRequest and gets back a temp_token.
     */
    override suspend fun appSubmitForgotPasswordWithEmailOTP(params: SubmitOTPRequest): Result<ChangePasswordPayload> =
        handleResult<ChangePasswordPayload>("appSubmitForgotPasswordWithEmailOTP", RemoteRepositoryImplAppSubmitForgotPasswordWithEmailOTPTypeToken().type) {
            post(
                """mutation AppSubmitForgotPasswordWithEmailOTP{ appSubmitForgotPasswordWithEmailOTP(otp_code: "${esc(params.otpCode)}", reference_id: "${esc(params.referenceId)}"){ success, message, code, payload{ temp_token } } }"""
            )
        }

    /**
     * Same request class and payload shape as the email variant; only the root field differs.
     */
    override suspend fun appSubmitForgotPasswordWithMobileNumberOTP(params: SubmitOTPRequest): Result<ChangePasswordPayload> =
        handleResult<ChangePasswordPayload>("appSubmitForgotPasswordWithMobileNumberOTP", RemoteRepositoryImplAppSubmitForgotPasswordWithMobileNumberOTPTypeToken().type) {
            post(
                """mutation AppSubmitForgotPasswordWithMobileNumberOTP{ appSubmitForgotPasswordWithMobileNumberOTP(otp_code: "${esc(params.otpCode)}", reference_id: "${esc(params.referenceId)}"){ success, message, code, payload{ temp_token } } }"""
            )
        }

    /**
     * Also sends device_name. The payload includes has_password and is_register together with the
     * access token.
     */
    override suspend fun appSubmitLoginWithEmailOTP(params: AppSubmitLoginWithEmailOTPRequest): Result<TokenPayload> =
        handleResult<TokenPayload>("appSubmitLoginWithEmailOTP", RemoteRepositoryImplAppSubmitLoginWithEmailOTPTypeToken().type) {
            post(
                """mutation AppSubmitLoginWithEmailOTP{ appSubmitLoginWithEmailOTP(otp_code: "${esc(params.otpCode)}", reference_id: "${esc(params.referenceId)}", device_name: "${esc(params.deviceName)}"){ success, message, code, payload{ access_token, has_password, count_current, count_limit, user_id, is_register } } }"""
            )
        }

    /**
     * Mirrors appSubmitLoginWithEmailOTP for the mobile flow, with the same arguments and
     * selection.
     */
    override suspend fun appSubmitLoginWithMobileNumberOTP(params: AppSubmitLoginWithMobileNumberOTPRequest): Result<TokenPayload> =
        handleResult<TokenPayload>("appSubmitLoginWithMobileNumberOTP", RemoteRepositoryImplAppSubmitLoginWithMobileNumberOTPTypeToken().type) {
            post(
                """mutation AppSubmitLoginWithMobileNumberOTP{ appSubmitLoginWithMobileNumberOTP(otp_code: "${esc(params.otpCode)}", reference_id: "${esc(params.referenceId)}", device_name: "${esc(params.deviceName)}"){ success, message, code, payload{ access_token, has_password, count_current, count_limit, user_id, is_register } } }"""
            )
        }

    /**
     * The Unit parameter is not used. The mutation takes no arguments and returns only an
     * access_token.
     */
    override suspend fun appLoginSawasdeePass(param: Unit): Result<AppLoginSawasdeePassPayload> =
        handleResult<AppLoginSawasdeePassPayload>("appLoginSawasdeePass", RemoteRepositoryImplAppLoginSawasdeePassTypeToken().type) {
            post(
                """mutation AppLoginSawasdeePass{ appLoginSawasdeePass{ success, message, code, payload{ access_token } } }"""
            )
        }

    /**
     * Both values are quoted and escaped. The payload returns an access_token and a
     * biometric_token.
     */
    override suspend fun appLoginWithBiometric(params: AppLoginWithBiometricRequest): Result<LoginBiometricPayload> =
        handleResult<LoginBiometricPayload>("appLoginWithBiometric", RemoteRepositoryImplAppLoginWithBiometricTypeToken().type) {
            post(
                """mutation AppLoginWithBiometric{ appLoginWithBiometric(device_id: "${esc(params.deviceId)}", biometric_token: "${esc(params.biometricToken)}"){ success message code payload { access_token, biometric_token } } }"""
            )
        }

    /**
     * Builds the consent list the same way as appRegisterVerifyOTP, trailing comma included, and
     * selects only success and message.
     */
    override suspend fun appUpdateConsentProfile(params: ConsentApproveRequest): Result<AppUpdateConsentProfileResponse> =
        handleResult<AppUpdateConsentProfileResponse>("appUpdateConsentProfile", RemoteRepositoryImplAppUpdateConsentProfileTypeToken().type) {
            post(
                """mutation AppUpdateConsentProfile {  appUpdateConsentProfile(consent_approve: [${params.consentApprove.orEmpty().joinToString("") { "{ consent_type: \"${esc(it.consentType)}\", consent_version: \"${esc(it.consentVersion)}\" , user_consent_status: ${it.userConsentStatus} }," }}]) { success message } }"""
            )
        }

    /**
     * All nine arguments pass through esc, so a null field is sent as "" rather than being left
     * out. The result carries no data.
     */
    override suspend fun appUpdateProfile(params: AppUpdateProfileRequest): Result<Unit> =
        handleResult<Unit>("appUpdateProfile", RemoteRepositoryImplAppUpdateProfileTypeToken().type) {
            post(
                """mutation AppUpdateProfile{ appUpdateProfile(user_firstname: "${esc(params.userFirstname)}", user_lastname: "${esc(params.userLastname)}", user_nickname: "${esc(params.userNickname)}", user_dob: "${esc(params.userDob)}", user_nationality_code: "${esc(params.userNationalityCode)}", user_passport_id: "${esc(params.userPassportId)}", user_mobile_country_code: "${esc(params.userMobileCountryCode)}", user_mobile_number: "${esc(params.userMobileNumber)}", user_type: "${esc(params.userType)}"){ success, message } }"""
            )
        }

    /**
     * One escaped argument; the result is Unit, with code also selected.
     */
    override suspend fun appSetAccountPassword(params: AppSetAccountPasswordRequest): Result<Unit> =
        handleResult<Unit>("appSetAccountPassword", RemoteRepositoryImplAppSetAccountPasswordTypeToken().type) {
            post(
                """mutation AppSetAccountPassword{ appSetAccountPassword(user_password: "${esc(params.userPassword)}"){ success, message, code } }"""
            )
        }

    /**
     * Takes no arguments. The reference_id in its payload is what appDeleteAccountVerifyOTP needs
     * along with the code.
     */
    override suspend fun appDeleteAccountSendOTP(): Result<OTPPayload> =
        handleResult<OTPPayload>("appDeleteAccountSendOTP") {
            post(
                """mutation AppDeleteAccountSendOTP { appDeleteAccountSendOTP { success, message, code, payload { reference_id, time_remaining, count_current, count_limit, purpose } } }"""
            )
        }

    /**
     * Sends reference_id and otp_code. Only success and message are selected, so the result is
     * Unit.
     */
    override suspend fun appDeleteAccountVerifyOTP(params: SubmitOTPRequest): Result<Unit> =
        handleResult<Unit>("appDeleteAccountVerifyOTP") {
            post(
                """mutation AppDeleteAccountVerifyOTP { appDeleteAccountVerifyOTP(reference_id: "${esc(params.referenceId)}", otp_code: "${esc(params.otpCode)}") { success, message } }"""
            )
        }

    /**
     * payload is selected without braces, which GraphQL allows only for a scalar field; this
     * matches the String result.
     */
    override suspend fun appLogout(): Result<String> =
        handleResult<String>("appLogout", RemoteRepositoryImplAppLogoutTypeToken().type) {
            post(
                """mutation AppLogout { appLogout { success, message, code, payload } }"""
            )
        }

    /**
     * The token is quoted and escaped; notification_token_type is written bare from its toString.
     */
    override suspend fun appUpdateNotificationToken(params: AppUpdateNotificationTokenRequest): Result<AppUpdateNotificationTokenPayload> =
        handleResult<AppUpdateNotificationTokenPayload>("appUpdateNotificationToken", RemoteRepositoryImplAppUpdateNotificationTokenTypeToken().type) {
            post(
                """mutation AppUpdateNotificationToken {
  appUpdateNotificationToken(notification_token: "${esc(params.notificationToken)}", notification_token_type: ${params.notificationTokenType}) {
    success
    message
    code
    payload {
      status
    }
  }
}"""
            )
        }

    /**
     * landing_page_id is written bare. button_primary and button_secondary each select the same
     * five fields, so they should stay in step.
     */
    override suspend fun appCoreFetchLandingLayout(param: AppCoreFetchLandingLayoutRequest): Result<AppCoreFetchLandingLayoutPayload> =
        handleResult<AppCoreFetchLandingLayoutPayload>("appCoreFetchLandingLayout") {
            post(
                """query AppCoreFetchLandingLayout {
  appCoreFetchLandingLayout(landing_page_id: ${param.landingPageId}) {
    success
    message
    code
    payload {
      page_title
      page_description
      landing_image
      button_primary {
        text
        text_color
        color
        action
        action_value
      }
      button_secondary {
        text
        text_color
        color
        action
        action_value
      }
    }
  }
}"""
            )
        }

    /**
     * Latitude and longitude are written bare as numbers: 13.69 and 100.75 give current_latitude:
     * 13.69, current_longitude: 100.75. appFetchOriginAirport quotes them instead.
     */
    override suspend fun appMiscFetchNearestAirport(param: AppMiscFetchNearestAirportRequest): Result<AppMiscFetchNearestAirportPayload> =
        handleResult<AppMiscFetchNearestAirportPayload>("appMiscFetchNearestAirport", RemoteRepositoryImplAppMiscFetchNearestAirportTypeToken().type) {
            post(
                """query AppMiscFetchNearestAirport {
  appMiscFetchNearestAirport(current_latitude: ${param.currentLatitude}, current_longitude: ${param.currentLongitude}) {
    success
    message
    code
    payload {
      iata_code
    }
  }
}"""
            )
        }

    /**
     * HERO_BANNER, CENTER_BANNER, MID_BANNER and VOUCHER_COUPON each list the same fields; a field
     * added to one group comes back only for that group.
     */
    override suspend fun appFetchAllAppBanner(): Result<AllBannerPayload> =
        handleResult<AllBannerPayload>("appFetchAllAppBanner") {
            post(
                """query AppFetchAllAppBanner{ appFetchAllAppBanner{ success, message, code, payload{ HERO_BANNER{ app_banner_id, image_url, title, banner_ga_name, description, type, banner_sorting_rank, banner_active, banner_url, banner_variable { url, id }, banner_action } CENTER_BANNER{ app_banner_id, image_url, title, banner_ga_name, description, type, banner_sorting_rank, banner_active, banner_url, banner_variable { url, id }, banner_action } MID_BANNER{ app_banner_id, image_url, title, banner_ga_name, description, type, banner_sorting_rank, banner_active, banner_url, banner_variable { url, id }, banner_action } VOUCHER_COUPON{ app_banner_id, image_url, title, banner_ga_name, description, type, banner_sorting_rank, banner_active, banner_url, banner_variable { url, id }, banner_action } } } }"""
            )
        }

    /**
     * The ids, limit and offset are written bare, and airport_iata is quoted. With limit 20 and
     * offset 40, the server is asked for items 41 to 60.
     */
    override suspend fun appFetchContent(params: AppFetchContentRequest): Result<AppFetchContentPayload> =
        handleResult<AppFetchContentPayload>("appFetchContent") {
            post(
                """query AppFetchContent {
  appFetchContent(content_category_id: ${params.contentCategoryId}, content_sub_category_id: ${params.contentSubCategoryId}, airport_iata: "${params.airportIata}", limit: ${params.limit}, offset: ${params.offset}) {
    success
    message
    payload {
      count
      contentData {
        content_id
        content_name
        content_slug
        content_title
        content_location {
          location
        }
        image_thumbnail_1_1
      }
    }
  }
}"""
            )
        }

    /**
     * The slug is quoted and escaped. Each contentData item selects only id, name, title and slug.
     */
    override suspend fun appFetchContentByCategorySlug(params: AppFetchContentByCategorySlugRequest): Result<AppContentPayload> =
        handleResult<AppContentPayload>("appFetchContentByCategorySlug") {
            post(
                """query AppFetchContentByCategorySlug { appFetchContentByCategorySlug(content_category_slug: "${esc(params.contentCategorySlug)}") { success, message payload { contentData { content_id, content_name,content_title, content_slug } } } }"""
            )
        }

    /**
     * Takes no arguments. Every highlight item nests content_badge and content_variable, each with
     * its own braced selection.
     */
    override suspend fun appFetchContentHighlight(): Result<List<AppFetchContentHighlightPayload>> =
        handleResult<List<AppFetchContentHighlightPayload>>("appFetchContentHighlight") {
            post(
                """query AppFetchContentHighlight {
  appFetchContentHighlight {
    success
    message
    code
    payload {
      template_name
      layout_highlight_id
      layout_public_start
      layout_public_end
      layout_highlight_item {
        content_title
        content_ga_name
        content_image
        content_id
        is_favorite
        content_slug
        content_badge {
          content_badge_id
          badge_text
          badge_color
        }
        content_action
        content_variable {
          url
          id
        }
      }
    }
  }
}"""
            )
        }

    /**
     * Like the highlight query, but adds price, discount price and short description. The trailing
     * newline after the closing brace is ignored.
     */
    override suspend fun appFetchContentRecommend(): Result<List<AppFetchContentRecommendPayload>> =
        handleResult<List<AppFetchContentRecommendPayload>>("appFetchContentRecommend") {
            post(
                """query AppFetchContentRecommend {
  appFetchContentRecommend {
    success
    message
    code
    payload {
      layout_recommend_id
      layout_template_id
      template_name
      layout_public_end
      layout_public_start
      layout_recommend_item {
        content_title
        content_ga_name
        content_image
        content_short_description
        is_favorite
        content_id
        content_price
        content_slug
        content_discount_price
        content_badge {
          content_badge_id
          badge_text
          badge_color
        }
        content_action
        content_variable {
          url
          id
        }
      }
    }
  }
}
"""
            )
        }

    /**
     * The slug and airport code are both escaped; each entry returns its parent
     * content_category_id.
     */
    override suspend fun appFetchContentSubCategory(params: AppFetchContentSubCategoryRequest): Result<List<AppFetchContentSubCategoryPayload>> =
        handleResult<List<AppFetchContentSubCategoryPayload>>("appFetchContentSubCategory") {
            post(
                """query AppFetchContentSubCategory{ appFetchContentSubCategory(content_category_slug: "${esc(params.contentCategorySlug)}", airport_iata: "${esc(params.airportIata)}"){ success, message, code, payload{ content_category_id, content_sub_category_id, content_sub_category_name, content_sub_category_image } } }"""
            )
        }

    /**
     * Takes the numeric category id, written bare, where appFetchContentSubCategory takes a quoted
     * slug.
     */
    override suspend fun appFetchContentSubCategoryV2(params: AppFetchContentSubCategoryV2Request): Result<List<AppFetchContentSubCategoryV2Payload>> =
        handleResult<List<AppFetchContentSubCategoryV2Payload>>("appFetchContentSubCategoryV2") {
            post(
                """query AppFetchContentSubCategoryV2 {
  appFetchContentSubCategoryV2(content_category_id: ${params.contentCategoryId}, airport_iata: "${esc(params.airportIata)}") {
    success
    message
    payload {
      content_sub_category_id
      content_sub_category_name
      content_sub_category_image
    }
  }
}"""
            )
        }

    /**
     * One bare id in; the category's id, name and image come back.
     */
    override suspend fun appFetchContentCategoryDetail(params: AppFetchContentCategoryDetailRequest): Result<AppFetchContentCategoryDetailPayload> =
        handleResult<AppFetchContentCategoryDetailPayload>("appFetchContentCategoryDetail") {
            post(
                """query AppFetchContentCategoryDetail {
  appFetchContentCategoryDetail(content_category_id: ${params.contentCategoryId}) {
    success
    message
    payload {
      content_category_id
      content_category_name
      content_category_image
    }
  }
}"""
            )
        }

    /**
     * Each airport is quoted and escaped, and the items are joined by the default ", ":
     * ["BKK","DMK"] gives airport: ["BKK", "DMK"], and an empty list gives [].
     */
    override suspend fun appFetchContentBySubCategoryId(params: AppFetchContentBySubCategoryIdRequest): Result<AppFetchContentBySubCategoryIdPayload> =
        handleResult<AppFetchContentBySubCategoryIdPayload>("appFetchContentBySubCategoryId") {
            post(
                """query AppFetchContentBySubCategoryId{ appFetchContentBySubCategoryId(content_sub_category_id: ${params.contentSubCategoryId}, limit: ${params.limit}, offset: ${params.offset}, airport: [${params.airport.joinToString { "\"${esc(it)}\"" }}]){ success, message, code, payload{ count, contentData{ content_id, content_name, content_title, content_slug, image_thumbnail_1_1, content_location{ location } } } } }"""
            )
        }

    /**
     * The unindented lines parse the same as the indented queries, since GraphQL ignores
     * whitespace.
     */
    override suspend fun appFetchContentShortcut(): Result<List<ContentShortcutPayload>> =
        handleResult<List<ContentShortcutPayload>>("appFetchContentShortcut") {
            post(
                """query AppFetchContentShortcut {
appFetchContentShortcut {
success
message
code
payload {
content_shortcut_id
shortcut_image
shortcut_name
shortcut_ga_name
shortcut_sorting_rank
shortcut_active
shortcut_action
shortcut_variable {
url
id
}
}
}
}"""
            )
        }

    /**
     * The coordinates are sent inside quotes as strings, unlike the bare numbers in
     * appMiscFetchNearestAirport.
     */
    override suspend fun appFetchOriginAirport(params: AppFetchOriginAirportRequest): Result<AppFetchOriginAirportPayload> =
        handleResult<AppFetchOriginAirportPayload>("appFetchOriginAirport") {
            post(
                """query AppFetchOriginAirport {
  appFetchOriginAirport(current_lat: "${params.currentLat}", current_lng: "${params.currentLng}") {
    success
    message
    code
    payload {
      airport_iata
      airport_name
      airport_taxi_remark
    }
  }
}"""
            )
        }

    /**
     * from, to, flight_number and schedule_date are each escaped, so a null becomes "". limit and
     * offset are bare numbers used for paging.
     */
    override suspend fun appSearchFlight(params: AppSearchFlightRequest): Result<List<AppSearchFlightPayload>> =
        handleResult<List<AppSearchFlightPayload>>("appSearchFlight", RemoteRepositoryImplAppSearchFlightTypeToken().type) {
            post(
                """query AppSearchFlight {
  appSearchFlight(from: "${esc(params.from)}", to: "${esc(params.to)}", flight_number: "${esc(params.flightNumber)}", schedule_date: "${esc(params.scheduleDate)}", limit: ${params.limit}, offset: ${params.offset}) {
    success
    message
    code
    payload {
      aot_flight_id
      aot_flight_active
      flight_number
      flight_number_for_search
      origin_airport_iata
      origin_airport_icao
      destination_airport_iata
      destination_airport_icao
      status_remark
      status_remark_color
      aircraft_iata
      aircraft_icao
      airline_iata
      airline_icao
      departure_terminal
      departure_gate
      check_in_counter
      arrival_terminal
      arrival_belt
      arrival_belt1_first_bag_scheduled_at
      arrival_belt1_last_bag_scheduled_at
      arrival_belt1_first_bag_actual_at
      arrival_belt1_last_bag_actual_at
      arrival_belt2_first_bag_scheduled_at
      arrival_belt2_last_bag_scheduled_at
      arrival_belt2_first_bag_actual_at
      arrival_belt2_last_bag_actual_at
      aircraft_name
      aircraft_capacity
      airline_name
      airline_logo
   airline_logo_1_1
   origin_airport_name
      origin_airport_short_name
      origin_airport_country
      origin_airport_city
      destination_airport_name
      destination_airport_short_name
      destination_airport_country
      destination_airport_city
      entrance
      is_added
      status_label
      dep_date
      dep_time
      arr_date
      arr_time
      arrival_flight_active
      departure_flight_active
      airlab_flight_id
      is_updated {
        status_remark
        departure_terminal
        boarding_gate
        arrival_terminal
        arrival_gate
        departure_date
        arrival_date
        departure_time
        arrival_time
      }
 duration_diff_date
   }
  }
}"""
            )
        }

    /**
     * The arrival and departure blocks select identical flight fields; a change to one list should
     * be made to the other as well.
     */
    override suspend fun appFetchFlightBoard(params: AppFetchFlightBoardRequest): Result<AppFetchFlightBoardPayload> =
        handleResult<AppFetchFlightBoardPayload>("appFetchFlightBoard") {
            post(
                """query AppFetchFlightBoard { appFetchFlightBoard(airport_iata: "${esc(params.airportIata)}") {
    success
    message
    code
    payload {
      arrival {
        last_updated
        flights {
          airlab_flight_id
          aot_flight_id
          number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          schedule_original_time
          duration_diff_date
          entrance
        }
      }
      departure {
        last_updated
        flights {
          airlab_flight_id
          aot_flight_id
          number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          schedule_original_time
          duration_diff_date
          entrance
        }
      }
    }
  }}"""
            )
        }

    /**
     * The keyword is escaped and paged by limit and offset. Results come back grouped, each
     * group_name holding a list of airports.
     */
    override suspend fun appGetAirport(params: AppGetAirportRequest): Result<List<AppGetAirportPayload>> =
        handleResult<List<AppGetAirportPayload>>("appGetAirport", RemoteRepositoryImplAppGetAirportTypeToken().type) {
            post(
                """query AppGetAirport {
  appGetAirport(keyword: "${esc(params.keyword)}", limit: ${params.limit}, offset: ${params.offset}) {
    success
    message
    code
    payload {
      group_name
      airports {
        airport_id
        airport_name
        airport_short_name
        airport_country
        airport_city
        airport_iata
        airport_icao
      }
    }
  }
}"""
            )
        }

    /**
     * swd_ref_id is sent quoted. The payload has its own message field, separate from the
     * top-level message.
     */
    override suspend fun appTaxiCancel(params: AppTaxiCancelRequest): Result<AppTaxiCancelPayload> =
        handleResult<AppTaxiCancelPayload>("appTaxiCancel", RemoteRepositoryImplAppTaxiCancelTypeToken().type) {
            post(
                """mutation AppTaxiCancel {
  appTaxiCancel(swd_ref_id: "${params.swdRefId}" ) {
    success
    message
    code
    payload {
      taxi_status_code
      message
      status
      transaction_id
      swd_ref_id
    }
  }
}"""
            )
        }

    /**
     * Eleven arguments: car_type_id, reservation_type and dev_test are written bare, and the rest
     * are quoted. The payload selection matches appFetchMyTaxiReservation, so the two should stay
     * in step.
     */
    override suspend fun appTaxiRequest(params: AppTaxiRequestRequest): Result<AppTaxiRequestPayload> =
        handleResult<AppTaxiRequestPayload>("appTaxiRequest", RemoteRepositoryImplAppTaxiRequestTypeToken().type) {
            post(
                """mutation AppTaxiRequest {
  appTaxiRequest(airport_iata: "${params.airportIata}", current_lat: "${params.currentLat}", current_lng: "${params.currentLng}", origin_lat: "${params.originLat}", origin_lng: "${params.originLng}", destination_lat: "${params.destinationLat}", destination_lng: "${params.destinationLng}", car_type_id: ${params.carTypeId}, reservation_type: ${params.reservationType}, reservation_date: "${params.reservationDate}", dev_test: ${params.devTest}) {
    success
    message
    code
    payload {
      reservation_status
      swd_ref_id
      wait_data {
        queue_wait
        time_wait
        last_updated
      }
      advance_data {
        reservation_date
      }
      ready_data {
        transaction_id
        lane_number
        driver_license_plate
        driver_id
        driver_phone
        car_type
        driver_name
        service_type
        driver_picture
        duration
        distance
        auto_timeout
        complain_url
        expired_at
      }
    }
  }
}"""
            )
        }

    /**
     * swd_ref_id is quoted, and no payload is selected, so the result is Unit.
     */
    override suspend fun appTaxiConfirmDriver(param: AppTaxiConfirmDriverRequest): Result<Unit> =
        handleResult<Unit>("appTaxiConfirmDriver", RemoteRepositoryImplAppTaxiConfirmDriverTypeToken().type) {
            post(
                """mutation AppTaxiConfirmDriver {
  appTaxiConfirmDriver(swd_ref_id: "${param.swdRefId}") {
    success
    message
    code
  }
}"""
            )
        }

    /**
     * Takes no arguments. Reservations come back grouped under group_name, each with its id, date
     * and airport description.
     */
    override suspend fun appFetchTaxiReservationHistory(): Result<List<AppFetchTaxiReservationHistoryPayload>> =
        handleResult<List<AppFetchTaxiReservationHistoryPayload>>("appFetchTaxiReservationHistory") {
            post(
                """query AppFetchTaxiReservationHistory {
  appFetchTaxiReservationHistory {
    success
    message
    code
    payload {
      group_name
      history {
        reservation_id
        reservation_date
        airport_description
      }
    }
  }
}"""
            )
        }

    /**
     * JSONObject.quote adds the surrounding quotes and escapes the remark, so no extra quotes are
     * written around it. A null remark becomes the string "null" through toString.
     */
    override suspend fun appTaxiUpdateCancelReason(params: AppTaxiUpdateCancelReasonRequest): Result<Unit> =
        handleResult<Unit>("appTaxiUpdateCancelReason", RemoteRepositoryImplAppTaxiUpdateCancelReasonTypeToken().type) {
            post(
                """mutation AppTaxiUpdateCancelReason {
  appTaxiUpdateCancelReason(swd_ref_id: "${params.swdRefId}", reason_id: ${params.reasonId}, reason_remark: ${JSONObject.quote(params.reasonRemark.toString())} ) {
    success
    message
    code
  }
}"""
            )
        }

    /**
     * required_textbox tells, per reason, whether a remark goes with it; that remark is what
     * appTaxiUpdateCancelReason sends.
     */
    override suspend fun appFetchTaxiCancelReason(): Result<List<AppFetchTaxiCancelReasonPayload>> =
        handleResult<List<AppFetchTaxiCancelReasonPayload>>("appFetchTaxiCancelReason") {
            post(
                """query AppFetchTaxiCancelReason {
  appFetchTaxiCancelReason {
    success
    message
    code
    payload {
      reason_id
      reason_text
      required_textbox
    }
  }
}"""
            )
        }

    /**
     * Constant query listing each car type's id, name, capacity, baggage size and image.
     */
    override suspend fun appFetchTaxiCarType(): Result<List<AppFetchTaxiCarTypePayload>> =
        handleResult<List<AppFetchTaxiCarTypePayload>>("appFetchTaxiCarType") {
            post(
                """query AppFetchTaxiCarType {
  appFetchTaxiCarType {
    success
    message
    code
    payload {
      car_type_id
      car_type_name
      car_type_description
      car_type_baggage_size
      car_type_capacity
      car_type_image
    }
  }
}"""
            )
        }

    /**
     * reservation_id is written bare; the detail includes swd_ref_id and complain_url.
     */
    override suspend fun appFetchTaxiReservationHistoryDetail(params: AppFetchTaxiReservationHistoryDetailRequest): Result<AppFetchTaxiReservationHistoryDetailPayload> =
        handleResult<AppFetchTaxiReservationHistoryDetailPayload>("appFetchTaxiReservationHistoryDetail") {
            post(
                """query AppFetchTaxiReservationHistoryDetail {
  appFetchTaxiReservationHistoryDetail(reservation_id: ${params.reservationId}) {
    success
    message
    code
    payload {
      swd_ref_id
      transaction_date
      service_date
      driver_name
      driver_license_plate
      reservation_status
      origin_airport
      complain_url
    }
  }
}"""
            )
        }

    /**
     * Takes no arguments. Its payload selection repeats appTaxiRequest's wait_data, advance_data
     * and ready_data blocks field for field.
     */
    override suspend fun appFetchMyTaxiReservation(): Result<AppFetchMyTaxiReservationPayload> =
        handleResult<AppFetchMyTaxiReservationPayload>("appFetchMyTaxiReservation") {
            post(
                """query AppFetchMyTaxiReservation {
  appFetchMyTaxiReservation {
    success
    message
    code
    payload {
      reservation_status
      swd_ref_id
      wait_data {
        queue_wait
        time_wait
        last_updated
      }
      advance_data {
        reservation_date
      }
      ready_data {
        transaction_id
        lane_number
        driver_license_plate
        driver_id
        driver_phone
        car_type
        driver_name
        service_type
        driver_picture
        duration
        distance
        auto_timeout
        complain_url
        expired_at
      }
    }
  }
}"""
            )
        }

    /**
     * limit and offset are written bare; count comes back alongside the templateData page.
     */
    override suspend fun appFetchShareFlightTemplates(params: AppFetchShareFlightTemplateRequest): Result<AppFetchShareFlightTemplatesPayload> =
        handleResult<AppFetchShareFlightTemplatesPayload>("appFetchShareFlightTemplates") {
            post(
                """query AppFetchShareFlightTemplates{
  appFetchShareFlightTemplates(limit: ${params.limit}, offset: ${params.offset}) {
    success
    message
    code
    payload {
      count
      templateData {
        template_id
        image {
          image_name
          image_url
          image_thumbnail
        }
        content {
          color_text_content
        }
        created_at
        updated_at
      }
    }
  }
}"""
            )
        }

    /**
     * The active and history blocks select the same flight fields; keep both lists identical when
     * changing either.
     */
    override suspend fun appFetchMyFlight(): Result<AppFetchMyFlightPayload> =
        handleResult<AppFetchMyFlightPayload>("appFetchMyFlight") {
            post(
                """query AppFetchMyFlight {
  appFetchMyFlight {
    success
    message
    code
    payload {
      active {
        date_title
        flights {
          airlab_flight_id
          aot_flight_id
          flight_number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          duration_diff_date
          entrance
          status_check_point {
            current_status
            status_list
          }
          aircraft_iata
          aircraft_icao
          airline_iata
          airline_icao
          departure_gate
          check_in_counter
          arrival_belt
          arrival_belt1_first_bag_scheduled_at
          arrival_belt1_last_bag_scheduled_at
          arrival_belt1_first_bag_actual_at
          arrival_belt1_last_bag_actual_at
          arrival_belt2_first_bag_scheduled_at
          arrival_belt2_last_bag_scheduled_at
          arrival_belt2_first_bag_actual_at
          arrival_belt2_last_bag_actual_at
          aircraft_name
          aircraft_capacity
          airline_name
          origin_airport_short_name
          origin_airport_country
          origin_airport_city
          destination_airport_short_name
          destination_airport_country
          destination_airport_city
          status_label
        }
      }
      history {
        date_title
        flights {
          airlab_flight_id
          aot_flight_id
          flight_number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          duration_diff_date
          entrance
          status_check_point {
            current_status
            status_list
          }
          aircraft_iata
          aircraft_icao
          airline_iata
          airline_icao
          departure_gate
          check_in_counter
          arrival_belt
          arrival_belt1_first_bag_scheduled_at
          arrival_belt1_last_bag_scheduled_at
          arrival_belt1_first_bag_actual_at
          arrival_belt1_last_bag_actual_at
          arrival_belt2_first_bag_scheduled_at
          arrival_belt2_last_bag_scheduled_at
          arrival_belt2_first_bag_actual_at
          arrival_belt2_last_bag_actual_at
          aircraft_name
          aircraft_capacity
          airline_name
          origin_airport_short_name
          origin_airport_country
          origin_airport_city
          destination_airport_short_name
          destination_airport_country
          destination_airport_city
          status_label
        }
      }
    }
  }
}"""
            )
        }

    /**
     * flight_id is quoted and escaped. The detail selects status_label_active and is_active
     * together with the fields from the search results.
     */
    override suspend fun appFetchFlightDetail(params: String): Result<AppFetchFlightDetailPayload> =
        handleResult<AppFetchFlightDetailPayload>("appFetchFlightDetail") {
            post(
                """query AppFetchFlightDetail {
  appFetchFlightDetail(flight_id: "${esc(params)}") {
    success
    message
    code
    payload {
      aot_flight_id
      flight_number
      origin_airport_iata
      origin_airport_icao
      destination_airport_iata
      destination_airport_icao
      status_remark
      aircraft_iata
      aircraft_icao
      aircraft_name
      aircraft_capacity
      airline_iata
      airline_icao
      airline_name
      airline_logo
      airline_logo_1_1
      departure_terminal
      departure_gate
      check_in_counter
      arrival_terminal
      arrival_belt
      arrival_belt1_first_bag_scheduled_at
      arrival_belt1_last_bag_scheduled_at
      arrival_belt1_first_bag_actual_at
      arrival_belt1_last_bag_actual_at
      arrival_belt2_first_bag_scheduled_at
      arrival_belt2_last_bag_scheduled_at
      arrival_belt2_first_bag_actual_at
      arrival_belt2_last_bag_actual_at
      origin_airport_name
      origin_airport_short_name
      origin_airport_country
      origin_airport_city
      destination_airport_name
      destination_airport_short_name
      destination_airport_country
      destination_airport_city
      entrance
      is_added
      status_label
      status_label_active
      dep_date
      dep_time
      arr_date
      arr_time
      aot_flight_active
      arrival_flight_active
      departure_flight_active
      airlab_flight_id
      is_updated {
        status_remark
        departure_terminal
        boarding_gate
        arrival_terminal
        arrival_gate
        departure_date
        arrival_date
        departure_time
        arrival_time
      }
      status_remark_color
      is_active
    }
  }
}"""
            )
        }

    /**
     * flight_id is quoted and escaped; the payload returns count_active after the flight is added.
     */
    override suspend fun appAddUserFlight(params: String): Result<AppAddUserFlightPayload> =
        handleResult<AppAddUserFlightPayload>("appAddUserFlight") {
            post(
                """mutation AppAddUserFlight {
  appAddUserFlight(flight_id: "${esc(params)}") {
    success
    message
    code
    payload {
      count_active
    }
  }
}"""
            )
        }

    /**
     * Same argument and payload as appAddUserFlight, and also passes its own token Type.
     */
    override suspend fun appRemoveMyFlight(params: String): Result<AppRemoveMyFlightPayload> =
        handleResult<AppRemoveMyFlightPayload>("appRemoveMyFlight", RemoteRepositoryImplAppRemoveMyFlightTypeToken().type) {
            post(
                """mutation AppRemoveMyFlight {
  appRemoveMyFlight(flight_id: "${esc(params)}") {
    success
    message
    code
    payload {
      count_active
    }
  }
}"""
            )
        }

    /**
     * Uses the V2 root field for both the query and the handleResult key. The two ids, limit and
     * offset are all written bare.
     */
    override suspend fun appFetchNotificationHistory(params: AppFetchNotificationHistoryRequest): Result<AppFetchNotificationHistoryPayload> =
        handleResult<AppFetchNotificationHistoryPayload>("appFetchNotificationHistoryV2") {
            post(
                """query AppFetchNotificationHistoryV2 {
  appFetchNotificationHistoryV2(notification_type_id: ${params.notificationTypeId}, notification_sub_type_id: ${params.notificationSubTypeId}, limit: ${params.limit}, offset: ${params.offset}) {
    success
    message
    code
    payload {
      count
      notificationData {
        title
        description
        image_url
        notification_type_id
        notification_sub_type_id
        read_status
        action_url
        created_at
        updated_at
      }
    }
  }
}"""
            )
        }

    /**
     * Takes no arguments and returns the two current switches, flight_reminder and flight_status.
     */
    override suspend fun appFetchUserNotification(): Result<AppFetchUserNotificationPayload> =
        handleResult<AppFetchUserNotificationPayload>("appFetchUserNotification") {
            post(
                """query AppFetchUserNotification {
  appFetchUserNotification {
    success
    message
    code
    payload {
      flight_reminder
      flight_status
    }
  }
}"""
            )
        }

    /**
     * Both flags are written bare: true and false give flight_reminder: true, flight_status:
     * false. The payload echoes the stored values back.
     */
    override suspend fun appSettingUserNotification(params: AppSettingUserNotificationRequest): Result<AppSettingUserNotificationPayload> =
        handleResult<AppSettingUserNotificationPayload>("appSettingUserNotification", RemoteRepositoryImplAppSettingUserNotificationTypeToken().type) {
            post(
                """mutation AppSettingUserNotification { appSettingUserNotification(flight_reminder: ${params.flightReminder}, flight_status: ${params.flightStatus}) { success, message, code, payload { flight_reminder, flight_status } } }"""
            )
        }

    /**
     * The root field and handleResult key are appFetchAirportFacility, not the method name; each
     * entry pairs airport_sites with facility items.
     */
    override suspend fun appFetchAirportFacilityList(): Result<List<AirportFacilityPayload>> =
        handleResult<List<AirportFacilityPayload>>("appFetchAirportFacility") {
            post(
                """query AppFetchAirportFacility {
appFetchAirportFacility {
code
message
success
payload {
airport_sites
airport_facility {
airport_facility_id
facility_title
facility_ga_name
facility_description
facility_url
facility_image_url
facility_sorting_rank
facility_active
facility_variable {
url
id
}
facility_action
}
}
}
}"""
            )
        }

    /**
     * The root field and handleResult key are appFetchAotSite. The opening braces sit on one line,
     * which GraphQL parses the same as spread-out ones.
     */
    override suspend fun appFetchAirportSite(): Result<List<AirportSitePayload>> =
        handleResult<List<AirportSitePayload>>("appFetchAotSite") {
            post(
                """query AppFetchAotSite {appFetchAotSite {success
message
code
payload {
aot_site_id
title
subtitle
location_name
address
iata_code
icao_code
website
}
}
}"""
            )
        }

    /**
     * The id string is placed without quotes, so it goes out as a literal: "42" gives
     * privilege_id: 42.
     */
    override suspend fun appPrivilegeRedeem(params: String): Result<AppPrivilegeRedeemPayload> =
        handleResult<AppPrivilegeRedeemPayload>("appPrivilegeRedeem", RemoteRepositoryImplAppPrivilegeRedeemTypeToken().type) {
            post(
                """mutation AppPrivilegeRedeem{ appPrivilegeRedeem(privilege_id: ${params}){ success, message, code, payload{ privilege_voucher_code, privilege_voucher_code_value } } }"""
            )
        }

    /**
     * The access token is quoted and escaped; payload.status reports the outcome.
     */
    override suspend fun appRevokeUserToken(params: String): Result<DeviceCheckPayload> =
        handleResult<DeviceCheckPayload>("appRevokeUserToken", RemoteRepositoryImplAppRevokeUserTokenTypeToken().type) {
            post(
                """mutation AppRevokeUserToken {
  appRevokeUserToken(access_token: "${esc(params)}") {
    success
    message
    code
    payload {
      status
    }
  }
}"""
            )
        }

    // Built from AppFetchPrivilegePayload: the V4 operation answers a {count, privilegeData} page, not this list.
    override suspend fun appFetchPrivilege(): Result<List<AppFetchPrivilegePayload>> =
        handleResult<List<AppFetchPrivilegePayload>>("appFetchPrivilege") {
            // Takes no arguments. privilege_badge is an object with badge_text, badge_text_color
            // and badge_color.
            post(
                """query AppFetchPrivilege {
  appFetchPrivilege {
    success
    message
    code
    payload {
      privilege_id
      privilege_title
      privilege_thumbnail
      privilege_status
      privilege_publish_start
      privilege_publish_end
      privilege_redeem_start
      privilege_redeem_end
      privilege_badge {
        badge_text
        badge_text_color
        badge_color
      }
    }
  }
}"""
            )
        }

    /**
     * Uses the V4 root field and handleResult key, with privilege_id written bare as in
     * appPrivilegeRedeem.
     */
    override suspend fun appFetchPrivilegeDetail(params: String): Result<AppFetchPrivilegeDetailPayload> =
        handleResult<AppFetchPrivilegeDetailPayload>("appFetchPrivilegeDetailV4") {
            post(
                """query AppFetchPrivilegeDetailV4 {
  appFetchPrivilegeDetailV4(privilege_id: ${params}) {
    success
    message
    code
    payload {
      privilege_id
      privilege_title
      privilege_description
      privilege_condition
      privilege_available_at
      privilege_covers
      privilege_status
      privilege_button_text
      privilege_redeem
      privilege_publish_start
      privilege_publish_end
      privilege_collect_start
      privilege_collect_end
      privilege_redeem_start
      privilege_redeem_end
      user_type
      privilege_thumbnail
      privilege_name
      privilege_redeem_point
      privilege_redeem_max
      privilege_badge {
        badge_text
        badge_text_color
        badge_color
      }
      privilege_redeem_at
      privilege_type
      privilege_redeem_paid_amount
      privilege_normal_price
      privilege_sold
    }
  }
}"""
            )
        }

    /**
     * Selects no code field; the payload holds only laf_url.
     */
    override suspend fun appFetchTokenPassengerLostAndFound(): Result<AppFetchTokenPassengerLostAndFoundPayload> =
        handleResult<AppFetchTokenPassengerLostAndFoundPayload>("appFetchTokenPassengerLostAndFound") {
            post(
                """query AppFetchTokenPassengerLostAndFound {
  appFetchTokenPassengerLostAndFound {
    success
    message
    payload {
      laf_url
    }
  }
}"""
            )
        }

    /**
     * The Int is written bare: 3 gives notification_type_id: 3.
     */
    override suspend fun appFetchNotificationSubType(params: Int): Result<List<AppFetchNotificationSubTypePayload>> =
        handleResult<List<AppFetchNotificationSubTypePayload>>("appFetchNotificationSubType") {
            post(
                """query AppFetchNotificationSubType {
  appFetchNotificationSubType(notification_type_id: ${params}) {
    success
    message
    code
    payload {
      notification_sub_type_id
      notification_sub_type_name
    }
  }
}"""
            )
        }

    /**
     * The code string is escaped, so quotes or backslashes in it stay inside the literal. The
     * payload adds hash_information to the flight fields.
     */
    override suspend fun appScanBoardingPass(params: String): Result<AppScanBoardingPassPayload> =
        handleResult<AppScanBoardingPassPayload>("appScanBoardingPass", RemoteRepositoryImplAppScanBoardingPassTypeToken().type) {
            post(
                """mutation AppScanBoardingPass {
  appScanBoardingPass(code: "${esc(params)}") {
    success
    message
    code
    payload {
      airlab_flight_id
      aot_flight_id
      number
      origin_airport_iata
      destination_airport_iata
      origin_airport_icao
      destination_airport_icao
      duration
      departure_delayed
      arrival_delayed
      baggage_belt
      departure_scheduled_at
      arrival_scheduled_at
      boarding_gate
      departure_terminal
      arrival_gate
      arrival_terminal
      status_remark
      status_remark_color
      aot_flight_active
      is_updated {
        status_remark
        departure_terminal
        boarding_gate
        arrival_terminal
        arrival_gate
        departure_date
        arrival_date
        departure_time
        arrival_time
      }
      origin_airport_name
      destination_airport_name
      airline_logo
      airline_logo_1_1
      is_added
      dep_date
      dep_time
      arr_date
      arr_time
      check_in_row
      new_update
      duration_diff_date
      entrance
      hash_information
      is_active
      arrival_flight_active
      departure_flight_active
      airline_name
      aircraft_name
      aircraft_capacity
      aircraft_iata
      aircraft_icao
      airline_iata
      airline_icao
    }
  }
}"""
            )
        }

    /**
     * Each type returns unread_status and last_message together with its id and name.
     */
    override suspend fun appFetchNotificationType(): Result<List<AppFetchNotificationTypePayload>> =
        handleResult<List<AppFetchNotificationTypePayload>>("appFetchNotificationType") {
            post(
                """query AppFetchNotificationType {
  appFetchNotificationType {
    success
    message
    code
    payload {
      notification_type_id
      notification_type_name
      unread_status
      last_message
    }
  }
}"""
            )
        }

    /**
     * The method name reads UnRead, but the root field and handleResult key are
     * appFetchNotificationUnread.
     */
    override suspend fun appFetchNotificationUnRead(): Result<AppFetchNotificationUnreadPayload> =
        handleResult<AppFetchNotificationUnreadPayload>("appFetchNotificationUnread") {
            post(
                """query AppFetchNotificationUnread {
  appFetchNotificationUnread {
    success
    message
    code
    payload {
      unread_status
    }
  }
}"""
            )
        }

    /**
     * Sent as a query. It takes the same request class, argument and selection as
     * appRevokeAnotherDevice.
     */
    override suspend fun appCheckAnotherDevice(params: AppCheckAnotherDeviceRequest): Result<DeviceCheckPayload> =
        handleResult<DeviceCheckPayload>("appCheckAnotherDevice") {
            post(
                """query AppCheckAnotherDevice{ appCheckAnotherDevice(access_token: "${esc(params.accessToken)}"){ success, message, code, payload { status } } }"""
            )
        }

    /**
     * The mutation counterpart of appCheckAnotherDevice: same access_token argument and same
     * status payload.
     */
    override suspend fun appRevokeAnotherDevice(params: AppCheckAnotherDeviceRequest): Result<DeviceCheckPayload> =
        handleResult<DeviceCheckPayload>("appRevokeAnotherDevice", RemoteRepositoryImplAppRevokeAnotherDeviceTypeToken().type) {
            post(
                """mutation AppRevokeAnotherDevice{ appRevokeAnotherDevice(access_token: "${esc(params.accessToken)}"){ success, message, code, payload { status } } }"""
            )
        }

    /**
     * Sends the device_id and biometric_token pair and returns revoke_status.
     */
    override suspend fun appRevokeBiometricToken(params: AppRevokeBiometricTokenRequest): Result<BiometricTokenStatusPayload> =
        handleResult<BiometricTokenStatusPayload>("appRevokeBiometricToken", RemoteRepositoryImplAppRevokeBiometricTokenTypeToken().type) {
            post(
                """mutation AppRevokeBiometricToken{ appRevokeBiometricToken(device_id: "${esc(params.deviceId)}", biometric_token: "${esc(params.biometricToken)}"){ success message code payload { revoke_status } } }"""
            )
        }

    /**
     * Constant query; each national entry has only a label and a value.
     */
    override suspend fun mitGetNationals(): Result<List<NationalPayload>> =
        handleResult<List<NationalPayload>>("mitGetNationals", RemoteRepositoryImplMitGetNationalsTypeToken().type) {
            post(
                """query MitGetNationals{ mitGetNationals{ success, message, code, payload{ label, value } } }"""
            )
        }
}
