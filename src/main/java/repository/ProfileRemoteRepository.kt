/*
 * Declares fourteen suspend calls for the user's profile, the reference lists, translations,
 * support and consent data, deleting the account, and a lost-and-found token.
 */
package repository

import network.ApiResult
import com.elroren.model.payload.AppCoreFetchConsentV2Payload
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.AppFetchTokenPassengerLostAndFoundPayload
import com.elroren.model.payload.AppFetchTranslatePayload
import com.elroren.model.payload.ConsentProfilePayload
import com.elroren.model.payload.CountryPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.payload.ProfilePayload
import com.elroren.model.request.AppFetchContentByCategorySlugRequest
import com.elroren.model.request.AppFetchLanguageRequest
import com.elroren.model.request.AppFetchTranslateRequest
import com.elroren.model.request.AppUpdateProfileRequest
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.model.response.AppContentPayload
import java.util.ArrayList

/**
 * The calls ProfileRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface ProfileRemoteRepository {
    /**
     * Has no parameters and returns one ProfilePayload.
     */
    suspend fun fetchProfile(): ApiResult<ProfilePayload>
    /**
     * Unit data means the caller learns only whether the update succeeded.
     */
    suspend fun updateProfile(request: AppUpdateProfileRequest): ApiResult<Unit>
    suspend fun fetchCountries(): ApiResult<List<CountryPayload>>
    /**
     * Returns a java.util.ArrayList rather than a List, so callers receive a concrete mutable
     * type.
     */
    suspend fun fetchLanguages(androidAppFetchLanguageRequest: AppFetchLanguageRequest): ApiResult<ArrayList<AppFetchLanguagePayload>>
    suspend fun fetchContentByCategorySlug(request: AppFetchContentByCategorySlugRequest): ApiResult<AppContentPayload>
    /**
     * Returns a list of translations for the request.
     */
    suspend fun fetchTranslations(request: AppFetchTranslateRequest): ApiResult<List<AppFetchTranslatePayload>>
    /**
     * Has no parameters and returns an OTPPayload.
     */
    suspend fun deleteAccountSendOtp(): ApiResult<OTPPayload>
    /**
     * The OTP is submitted in a SubmitOTPRequest, and the result is only success or failure.
     */
    suspend fun deleteAccountVerifyOtp(request: SubmitOTPRequest): ApiResult<Unit>
    suspend fun fetchSupportLayout(): ApiResult<List<AppFetchSupportLayoutPayload>>
    /**
     * Filters consents by one consentFeature String and returns a list.
     */
    suspend fun fetchCoreConsentV2(consentFeature: String): ApiResult<List<AppCoreFetchConsentV2Payload>>
    /**
     * Has no parameters, unlike fetchCoreConsentV2, and uses its own payload type.
     */
    suspend fun fetchConsents(): ApiResult<List<AppFetchConsentPayload>>
    suspend fun fetchConsentProfile(): ApiResult<List<ConsentProfilePayload>>
    /**
     * The approval goes in a ConsentApproveRequest, and the result is only success or failure.
     */
    suspend fun updateConsentProfile(request: ConsentApproveRequest): ApiResult<Unit>
    /**
     * Has no parameters and returns one payload, not a list.
     */
    suspend fun fetchTokenPassengerLostAndFound(): ApiResult<AppFetchTokenPassengerLostAndFoundPayload>
}
