/*
 * Declares the suspending operations for languages and translations, remote config, accounts and
 * login, content, flights, taxi bookings, notifications, privileges and device checks, and wraps
 * each outcome in Result. Inputs take four shapes: a typed request object, a bare String or Int,
 * the Unit value, or no argument at all. Outputs are a single payload, a list of payloads, Unit
 * when only success or failure matters, or a String. The interface holds no state and fixes no
 * order between calls, so any sequencing between operations rests with callers and
 * implementations.
 */
package com.elroren.repository

import com.elroren.common.base.Result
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

import java.util.ArrayList

/**
 * Every call suspends and wraps its outcome in Result, so callers must check for failure before
 * using a value.
 */
interface RemoteRepository {
    /**
     * This is the only operation typed to return java.util.ArrayList instead of List, so
     * implementations must produce that concrete mutable type and callers are free to modify the
     * list they receive.
     */
    suspend fun appFetchLanguage(params: AppFetchLanguageRequest): Result<ArrayList<AppFetchLanguagePayload>>
    suspend fun appFetchTranslate(params: AppFetchTranslateRequest): Result<List<AppFetchTranslatePayload>>
    /**
     * Takes no arguments, so whatever selects the layout is decided inside the implementation. An
     * empty list is still a successful Result, not a failure.
     */
    suspend fun appFetchSupportLayout(): Result<List<AppFetchSupportLayoutPayload>>
    /**
     * Unlike the next method it takes no key, and it returns the same element type, so code that
     * reads config entries can handle both results the same way.
     */
    suspend fun appFetchRemoteConfig(): Result<List<AppFetchRemoteConfigPayload>>
    /**
     * The key arrives as a bare String, and the result is still a list of the same element type as
     * appFetchRemoteConfig. A lookup by one key can therefore succeed with zero or several
     * entries, and callers must not assume exactly one.
     */
    suspend fun appFetchRemoteConfigByKey(params: String): Result<List<AppFetchRemoteConfigPayload>>
    /**
     * CountryPayload is a separate type from the NationalPayload returned by mitGetNationals, so
     * the two lists cannot be swapped without a conversion.
     */
    suspend fun appFetchCountries(): Result<List<CountryPayload>>
    /**
     * This method and the next take no arguments, so any user context they need has to come from
     * outside the call itself.
     */
    suspend fun appUserGenerateCustomerToken(): Result<AppUserGenerateCustomerTokenPayload>
    suspend fun generateFirebaseCustomToken(): Result<GenerateFirebaseCustomTokenPayload>
    suspend fun appCreateGuestUser(params: AppCreateGuestUserRequest): Result<AppCreateGuestUserPayload>
    suspend fun appFetchAppBanner(params: AppFetchAppBannerRequest): Result<List<AppFetchAppBannerPayload>>
    suspend fun appFetchConsent(): Result<List<AppFetchConsentPayload>>
    suspend fun appFetchConsentProfile(): Result<List<ConsentProfilePayload>>
    suspend fun appGetProfile(): Result<ProfilePayload>
    /**
     * Like appUpdateProfile, appSetAccountPassword, appDeleteAccountVerifyOTP,
     * appTaxiConfirmDriver and appTaxiUpdateCancelReason, this returns Result<Unit>, so success or
     * failure is the only information the caller gets back.
     */
    suspend fun appCoreUpdateUserBanner(param: AppCoreUpdateUserBannerRequest): Result<Unit>
    suspend fun appCheckEmailExist(params: AppCheckEmailExistRequest): Result<AppCheckEmailExistPayload>
    /**
     * This is one of five methods that return TokenPayload, the others being
     * appLoginWithEmailPassword, appLoginWithMobileNumberPassword, appSubmitLoginWithEmailOTP and
     * appSubmitLoginWithMobileNumberOTP. Code that consumes the token can therefore be shared
     * across all these paths.
     */
    suspend fun appLoginWithSocial(params: AppLoginWithSocialRequest): Result<TokenPayload>
    suspend fun appLoginWithEmailPassword(params: AppLoginWithEmailPasswordRequest): Result<TokenPayload>
    /**
     * The biometric operations each use their own result type. Creation returns
     * PayloadBiometricToken, appLoginWithBiometric returns LoginBiometricPayload rather than
     * TokenPayload, and appRevokeBiometricToken returns BiometricTokenStatusPayload, so biometric
     * results cannot be fed into TokenPayload handling.
     */
    suspend fun appCreateBiometricToken(params: AppCreateBiometricTokenRequest): Result<PayloadBiometricToken>
    /**
     * Six methods return OTPPayload: this one, appLoginWithMobileNumberOTP, appRegisterSendOTP,
     * appForgotPasswordWithEmailOTP, appForgotPasswordWithMobileNumberOTP and
     * appDeleteAccountSendOTP. Each takes a different request type, or none, but they can share
     * one result handler.
     */
    suspend fun appLoginWithEmailSendOTP(params: AppLoginWithEmailSendOTPRequest): Result<OTPPayload>
    suspend fun appLoginWithMobileNumberPassword(params: AppLoginWithMobileNumberPasswordRequest): Result<TokenPayload>
    suspend fun appLoginWithMobileNumberOTP(params: AppLoginWithMobileNumberOTPRequest): Result<OTPPayload>
    suspend fun appRegisterSendOTP(params: AppRegisterSendOTPRequest): Result<OTPPayload>
    /**
     * Returns VerifyOTPPayload, not the TokenPayload returned by the two appSubmitLogin methods,
     * so a successful registration check yields a different shape than a login.
     */
    suspend fun appRegisterVerifyOTP(params: AppRegisterVerifyOTPRequest): Result<VerifyOTPPayload>
    suspend fun appForgotPasswordWithEmailOTP(params: AppForgotPasswordWithEmailOTPRequest): Result<OTPPayload>
    suspend fun appForgotPasswordWithMobileNumberOTP(params: AppForgotPasswordWithMobileNumberRequest): Result<OTPPayload>
    /**
     * SubmitOTPRequest is shared by this method, appSubmitForgotPasswordWithMobileNumberOTP and
     * appDeleteAccountVerifyOTP. The request type alone does not say which operation it belongs
     * to, and a request built for one of them compiles when passed to another.
     */
    suspend fun appSubmitForgotPasswordWithEmailOTP(params: SubmitOTPRequest): Result<ChangePasswordPayload>
    suspend fun appSubmitForgotPasswordWithMobileNumberOTP(params: SubmitOTPRequest): Result<ChangePasswordPayload>
    suspend fun appSubmitLoginWithEmailOTP(params: AppSubmitLoginWithEmailOTPRequest): Result<TokenPayload>
    suspend fun appSubmitLoginWithMobileNumberOTP(params: AppSubmitLoginWithMobileNumberOTPRequest): Result<TokenPayload>
    /**
     * The parameter has type Unit, so callers must pass Unit explicitly. It carries no data, and
     * this method's result type differs from the TokenPayload of the other logins.
     */
    suspend fun appLoginSawasdeePass(param: Unit): Result<AppLoginSawasdeePassPayload>
    suspend fun appLoginWithBiometric(params: AppLoginWithBiometricRequest): Result<LoginBiometricPayload>
    suspend fun appUpdateConsentProfile(params: ConsentApproveRequest): Result<AppUpdateConsentProfileResponse>
    suspend fun appUpdateProfile(params: AppUpdateProfileRequest): Result<Unit>
    suspend fun appSetAccountPassword(params: AppSetAccountPasswordRequest): Result<Unit>
    suspend fun appDeleteAccountSendOTP(): Result<OTPPayload>
    suspend fun appDeleteAccountVerifyOTP(params: SubmitOTPRequest): Result<Unit>
    /**
     * Logout reports a String rather than Unit.
     */
    suspend fun appLogout(): Result<String>
    /**
     * Returns a payload rather than Unit, so callers receive data back even from this update.
     */
    suspend fun appUpdateNotificationToken(params: AppUpdateNotificationTokenRequest): Result<AppUpdateNotificationTokenPayload>
    suspend fun appCoreFetchLandingLayout(param: AppCoreFetchLandingLayoutRequest): Result<AppCoreFetchLandingLayoutPayload>
    suspend fun appMiscFetchNearestAirport(param: AppMiscFetchNearestAirportRequest): Result<AppMiscFetchNearestAirportPayload>
    suspend fun appFetchAllAppBanner(): Result<AllBannerPayload>
    suspend fun appFetchContent(params: AppFetchContentRequest): Result<AppFetchContentPayload>
    /**
     * Returns AppContentPayload from the response package, while appFetchContent returns
     * AppFetchContentPayload. The two content fetches therefore need separate handling.
     */
    suspend fun appFetchContentByCategorySlug(params: AppFetchContentByCategorySlugRequest): Result<AppContentPayload>
    /**
     * This method and the next take no arguments, so a successful call may still return an empty
     * list, which callers must treat as success.
     */
    suspend fun appFetchContentHighlight(): Result<List<AppFetchContentHighlightPayload>>
    suspend fun appFetchContentRecommend(): Result<List<AppFetchContentRecommendPayload>>
    suspend fun appFetchContentSubCategory(params: AppFetchContentSubCategoryRequest): Result<List<AppFetchContentSubCategoryPayload>>
    /**
     * The V2 variant has its own request and payload types, so its results and those of
     * appFetchContentSubCategory are not interchangeable.
     */
    suspend fun appFetchContentSubCategoryV2(params: AppFetchContentSubCategoryV2Request): Result<List<AppFetchContentSubCategoryV2Payload>>
    suspend fun appFetchContentCategoryDetail(params: AppFetchContentCategoryDetailRequest): Result<AppFetchContentCategoryDetailPayload>
    suspend fun appFetchContentBySubCategoryId(params: AppFetchContentBySubCategoryIdRequest): Result<AppFetchContentBySubCategoryIdPayload>
    suspend fun appFetchContentShortcut(): Result<List<ContentShortcutPayload>>
    suspend fun appFetchOriginAirport(params: AppFetchOriginAirportRequest): Result<AppFetchOriginAirportPayload>
    /**
     * Returns a list, so a search that finds nothing comes back as a successful empty list rather
     * than a failure.
     */
    suspend fun appSearchFlight(params: AppSearchFlightRequest): Result<List<AppSearchFlightPayload>>
    suspend fun appFetchFlightBoard(params: AppFetchFlightBoardRequest): Result<AppFetchFlightBoardPayload>
    suspend fun appGetAirport(params: AppGetAirportRequest): Result<List<AppGetAirportPayload>>
    /**
     * Cancelling returns AppTaxiCancelPayload, while appTaxiUpdateCancelReason returns Unit, so
     * only this call yields cancellation data.
     */
    suspend fun appTaxiCancel(params: AppTaxiCancelRequest): Result<AppTaxiCancelPayload>
    suspend fun appTaxiRequest(params: AppTaxiRequestRequest): Result<AppTaxiRequestPayload>
    suspend fun appTaxiConfirmDriver(param: AppTaxiConfirmDriverRequest): Result<Unit>
    suspend fun appFetchTaxiReservationHistory(): Result<List<AppFetchTaxiReservationHistoryPayload>>
    suspend fun appTaxiUpdateCancelReason(params: AppTaxiUpdateCancelReasonRequest): Result<Unit>
    suspend fun appFetchTaxiCancelReason(): Result<List<AppFetchTaxiCancelReasonPayload>>
    suspend fun appFetchTaxiCarType(): Result<List<AppFetchTaxiCarTypePayload>>
    /**
     * Takes a typed request and returns one payload, whereas appFetchTaxiReservationHistory takes
     * nothing and returns a list.
     */
    suspend fun appFetchTaxiReservationHistoryDetail(
        params: AppFetchTaxiReservationHistoryDetailRequest
    ): Result<AppFetchTaxiReservationHistoryDetailPayload>

    suspend fun appFetchMyTaxiReservation(): Result<AppFetchMyTaxiReservationPayload>
    suspend fun appFetchShareFlightTemplates(params: AppFetchShareFlightTemplateRequest): Result<AppFetchShareFlightTemplatesPayload>
    suspend fun appFetchMyFlight(): Result<AppFetchMyFlightPayload>
    /**
     * This method, appAddUserFlight and appRemoveMyFlight take a bare String, so any string
     * compiles here. The caller alone is responsible for supplying the right kind of value.
     */
    suspend fun appFetchFlightDetail(params: String): Result<AppFetchFlightDetailPayload>
    suspend fun appAddUserFlight(params: String): Result<AppAddUserFlightPayload>
    suspend fun appRemoveMyFlight(params: String): Result<AppRemoveMyFlightPayload>
    suspend fun appFetchNotificationHistory(params: AppFetchNotificationHistoryRequest): Result<AppFetchNotificationHistoryPayload>
    suspend fun appFetchUserNotification(): Result<AppFetchUserNotificationPayload>
    /**
     * Unlike appUpdateProfile, this settings update returns a payload rather than Unit.
     */
    suspend fun appSettingUserNotification(params: AppSettingUserNotificationRequest): Result<AppSettingUserNotificationPayload>
    suspend fun appFetchAirportFacilityList(): Result<List<AirportFacilityPayload>>
    suspend fun appFetchAirportSite(): Result<List<AirportSitePayload>>
    /**
     * appPrivilegeRedeem, appRevokeUserToken, appFetchPrivilegeDetail and appScanBoardingPass also
     * take plain Strings, so the compiler cannot catch a value meant for one of them being passed
     * to another.
     */
    suspend fun appPrivilegeRedeem(params: String): Result<AppPrivilegeRedeemPayload>
    /**
     * Returns DeviceCheckPayload, the same type as appCheckAnotherDevice and
     * appRevokeAnotherDevice, so one handler can process the results of all three.
     */
    suspend fun appRevokeUserToken(params: String): Result<DeviceCheckPayload>
    suspend fun appFetchPrivilege(): Result<List<AppFetchPrivilegePayload>>
    suspend fun appFetchPrivilegeDetail(params: String): Result<AppFetchPrivilegeDetailPayload>
    suspend fun appFetchTokenPassengerLostAndFound(): Result<AppFetchTokenPassengerLostAndFoundPayload>
    /**
     * The parameter is a raw Int, and the type enforces no range, so zero or negative values
     * compile.
     */
    suspend fun appFetchNotificationSubType(params: Int): Result<List<AppFetchNotificationSubTypePayload>>
    suspend fun appScanBoardingPass(params: String): Result<AppScanBoardingPassPayload>
    suspend fun appFetchNotificationType(): Result<List<AppFetchNotificationTypePayload>>
    suspend fun appFetchNotificationUnRead(): Result<AppFetchNotificationUnreadPayload>
    /**
     * Checking and revoking another device share AppCheckAnotherDeviceRequest, so the same request
     * object can be passed to both. Which action happens depends only on the method chosen.
     */
    suspend fun appCheckAnotherDevice(params: AppCheckAnotherDeviceRequest): Result<DeviceCheckPayload>
    suspend fun appRevokeAnotherDevice(params: AppCheckAnotherDeviceRequest): Result<DeviceCheckPayload>
    suspend fun appRevokeBiometricToken(params: AppRevokeBiometricTokenRequest): Result<BiometricTokenStatusPayload>
    /**
     * Takes no arguments and returns a list, so an empty result is still a success.
     */
    suspend fun mitGetNationals(): Result<List<NationalPayload>>
}
