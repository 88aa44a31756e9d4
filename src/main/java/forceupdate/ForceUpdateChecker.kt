package forceupdate

import appconfig.findForceUpdateByFeature
import com.elroren.core_logic.utils.RemoteConfigPreference
import com.elroren.model.app.ForceUpdateByFeatureModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads the "force_update_by_feature" remote config entry (a JSON list of rules) and tells whether
 * a route needs a newer app version.
 */
object ForceUpdateChecker {
    const val FORCE_UPDATE_BY_FEATURE = "force_update_by_feature"

    fun getForceUpdateFeatures(remoteConfig: RemoteConfigPreference): List<ForceUpdateByFeatureModel> =
        try {
            Gson().fromJson<List<ForceUpdateByFeatureModel>>(
                remoteConfig.getConfigValue(FORCE_UPDATE_BY_FEATURE),
                object : TypeToken<List<ForceUpdateByFeatureModel>>() {}.type,
            ) ?: emptyList()
        } catch (e: Exception) {
            // An absent entry reads back as its key, which is no JSON list.
            emptyList()
        }

    fun findForceUpdate(
        appVersionName: String,
        remoteConfig: RemoteConfigPreference,
        routeKeys: List<String>,
    ): ForceUpdateByFeatureModel? =
        findForceUpdateByFeature(getForceUpdateFeatures(remoteConfig), appVersionName, routeKeys)
}
