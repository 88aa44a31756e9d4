/*
 * Extends a user's Wi-Fi session in two network calls: the consent update runs first, and only if
 * it succeeds is the extend request built and sent with the singleton's access token. A failed
 * consent call comes back as a new Failure holding a copy of its data, so the extend call never
 * runs in that case.
 */
package com.elroren.usecase

import com.elroren.core_logic.utils.RemoteConfigPreference
import com.elroren.model.request.AotWifiExtentRequest
import com.elroren.model.request.AppUserUpdateConsentWifiRequest
import com.elroren.model.response.AotWifiResponse
import common.SawasdeeSingleton
import javax.inject.Inject
import network.ApiResult
import domain.AotWifiRepository

class WifiUseCase
    @Inject
    constructor(
        private val wifiRepository: AotWifiRepository,
        private val remoteConfig: RemoteConfigPreference,
        private val sawasdeeSingleton: SawasdeeSingleton,
    ) {
        /**
         * ฟังก์ชันสำหรับขยายเวลาการใช้งาน Wi-Fi
         *
         * @param email คำขอที่มีอีเมลของผู้ใช้
         * @return [ApiResult] ที่บ่งชี้ว่าการขยายเวลาสำเร็จหรือไม่
         */
        suspend operator fun invoke(email: AppUserUpdateConsentWifiRequest): ApiResult<AotWifiResponse.Data> =
            when (val result = wifiRepository.appUserUpdateConsentWifi(email)) {
                is ApiResult.Success -> {
                    // The time comes from remote config and falls back to 180 when the config, its
                    // wifi section or extendsMin is null.
                    val requestExtendWifi =
                        AotWifiExtentRequest(
                            action_id = 2,
                            email = email.email,
                            password = "YOUR_WIFI_PASSWORD",
                            time = remoteConfig.getWifiConfig()?.wifi?.extendsMin ?: 180,
                            zone = "",
                            client_mac = "na",
                        )
                    wifiRepository.extentWifi(sawasdeeSingleton.accessToken, requestExtendWifi)
                }
                is ApiResult.Failure -> ApiResult.Failure(result.data.copy())
            }
    }
