/*
 * Builds the Me screen's menu and handles its clicks and logout. fetchMeContent collects a triple
 * of support, consent and profile results. When all three succeed, it posts an ordered list of
 * sections: flights, then support, about and logout. The mapping helpers also fill the observable
 * fields that the click handlers index into by menu position, and that profileName, profileLabel
 * and isMember read. Screen progress moves through a StateFlow from loading to success or error.
 */
package com.elroren.profile.ui.me

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.extension.findActivity
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.common.utils.WebViewManager
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.enum_model.ContentActionEnum
import com.elroren.model.enum_model.ProfileNavigateType
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.ProfilePayload
import com.elroren.profile.ui.me.screen.MeMenuModel
import com.elroren.resource.R
import com.elroren.usecase.AppLogoutUseCase
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase
import com.elroren.usecase.me.AppFetchMeUseCase
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val commonSharedPreference: CommonSharedPreference,
    private val appFetchMeUseCase: AppFetchMeUseCase,
    private val appLogoutUseCase: AppLogoutUseCase,
    private val recentSearchFlightUseCase: DeleteRecentSearchFlightUseCase,
    val localize: Localize,
    val webViewManager: WebViewManager,
    private val platformManager: PlatformManager,
    private val deepLinkManager: DeepLinkManager,
    private val remoteConfigPreference: RemoteConfigPreference
) : BaseViewModel() {

    /**
     * The two ids are compared with a support entry's variable id, and the two brace keys are
     * matched against consent variable keys.
     */
    companion object {
        private const val AIRPORT_SUPPORT_AOT_ID = "AIRPORT_SUPPORT"
        private const val PASSENGER_GUIDE_ID = "PASSENGER_GUIDE"
        private const val KEY_ABOUT_PRIVACY_AND_POLICY = "{privacy}"
        private const val KEY_ABOUT_TERM_AND_CONDITION = "{terms}"
    }

    /**
     * Screen states exposed through onState; the flow starts at OnLoading before any fetch.
     */
    sealed class StateUi {
        object OnLoading : StateUi()
        object OnSuccess : StateUi()
        object OnError : StateUi()
    }

    private val _stateUi = MutableStateFlow<StateUi>(StateUi.OnLoading)
    fun onState(): StateFlow<StateUi> = _stateUi

    /**
     * Set by mapMenuProfile for members and guests alike; until a fetch succeeds it is null, and
     * the profile getters fall back to guest values.
     */
    val profileData = ObservableField<ProfilePayload>()

    /**
     * Holds only the active support entries, in the same order as the support menu items, so a
     * clicked item's index selects its payload here.
     */
    val supportData = ObservableField<List<AppFetchSupportLayoutPayload>>()

    /**
     * Holds the privacy and terms variables in the same order as the about menu items, so a
     * clicked index maps directly to one entry.
     */
    val consentData = ObservableField<List<AppFetchConsentPayload.ConsentVariable>>()

    /**
     * Receives the full section list through postValue, once per fully successful emission.
     */
    val menuLiveData = SingleLiveEvent<List<MeMenuModel>>()

    /**
     * Set to true from the last lambda given to handleError; nothing in this class sets it back to
     * false.
     */
    val errorApi = MutableStateFlow(false)

    fun fetchMeContent() {
        viewModelScope.launch {
            _stateUi.value = StateUi.OnLoading
            // Each emission is handled on its own, so every successful emission rebuilds the whole
            // menu.
            appFetchMeUseCase.invoke().collect { result ->
                val (fetchSupportResult, fetchConsentResult, fetchProfileResult) = result
                // A menu is built only when all three results succeed; a partial success shows
                // nothing new.
                if (fetchSupportResult is Result.Success
                    && fetchConsentResult is Result.Success
                    && fetchProfileResult is Result.Success
                ) {
                    val menuResponse = arrayListOf<MeMenuModel>()
                    // The order of adds fixes the screen order: flights, support, about, then
                    // logout; sections whose mapper returns null are simply left out.
                    menuResponse.add(mapMenuMyFlight()) // <- My Flight menu is always exist.
                    mapMenuSupport(fetchSupportResult.data)?.let(menuResponse::add)
                    mapMenuConsent(fetchConsentResult.data)?.let(menuResponse::add)
                    mapMenuProfile(fetchProfileResult.data)?.let(menuResponse::add)

                    // cache profile data.
                    commonSharedPreference.userProfile = fetchProfileResult.data

                    // postValue is used for the list, while the state flow is then set directly to
                    // OnSuccess.
                    menuLiveData.postValue(menuResponse)
                    _stateUi.value = StateUi.OnSuccess
                } else {
                    // If none of the three is a Result.Error, the loop finds nothing and the state
                    // stays as it was.
                    val listError = listOf(
                        fetchSupportResult,
                        fetchConsentResult,
                        fetchProfileResult
                    )
                    for (result in listError) {
                        when (result) {
                            is Result.Error -> {
                                _stateUi.value = StateUi.OnError
                                // The retry lambda calls fetchMeContent again, which launches a
                                // fresh collection starting at OnLoading.
                                handleError(result.exception, { fetchMeContent() }) {
                                    errorApi.value = true
                                }
                                // Only the first error is reported; for example, if consent and
                                // profile both fail, only the consent exception reaches
                                // handleError.
                                break
                            }
                            else -> {
                                continue
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A single list section with one flights item, built without any fetched data.
     */
    internal fun mapMenuMyFlight(): MeMenuModel =
        MeMenuModel(
            type = MeMenuModel.Type.MY_FLIGHTS,
            style = MeMenuModel.Style.LIST,
            menus = listOf(
                MeMenuModel.Menu(
                    text = localize.byKey("myflights_label"),
                    icon = R.drawable.ic_me_flight
                )
            ),
        )

    /**
     * Entries count as active only when userSupportActive is exactly true, so null counts as
     * inactive; for example, flags true, null, true give two items. If none is active, null is
     * returned and supportData keeps its earlier value.
     */
    internal fun mapMenuSupport(model: List<AppFetchSupportLayoutPayload>?): MeMenuModel? {
        if (model.isNullOrEmpty()) return null
        val active = model.filter {
            it.userSupportActive == true
        }
        val menus: List<MeMenuModel.Menu> = active.map {
            MeMenuModel.Menu(
                text = it.userSupportTitle,
                icon = null,
                iconUrl = it.userSupportImageUrl
            )
        }
        if (menus.isEmpty()) return null

        supportData.set(active)

        return MeMenuModel(
            type = MeMenuModel.Type.SUPPORT,
            style = MeMenuModel.Style.LIST,
            title = localize.byKey("support_title"),
            menus = menus
        )
    }

    /**
     * Uses only the first payload whose type matches the terms consent type. Privacy is looked up
     * first, then terms, so that is the menu order whatever the variable list order. If neither
     * key is found, null is returned and consentData is left unchanged.
     */
    internal fun mapMenuConsent(model: List<AppFetchConsentPayload>?): MeMenuModel? {
        if (model.isNullOrEmpty()) return null
        val consentEntries = arrayListOf<MeMenuModel.Menu>()
        val data = arrayListOf<AppFetchConsentPayload.ConsentVariable>()

        model.firstOrNull {
            it.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type
        }?.apply {
            consentVariable?.firstOrNull {
                it.key == KEY_ABOUT_PRIVACY_AND_POLICY
            }?.let {
                data.add(it)
                consentEntries.add(
                    MeMenuModel.Menu(
                        text = it.text,
                        icon = R.drawable.ic_privacy_policy
                    )
                )
            }
            consentVariable?.firstOrNull {
                it.key == KEY_ABOUT_TERM_AND_CONDITION
            }?.let {
                data.add(it)
                consentEntries.add(
                    MeMenuModel.Menu(
                        text = it.text,
                        icon = R.drawable.ic_term_conditions
                    )
                )
            }
        }

        if (consentEntries.isEmpty()) return null

        consentData.set(data)

        return MeMenuModel(
            type = MeMenuModel.Type.ABOUT,
            style = MeMenuModel.Style.LIST,
            title = localize.byKey("about_swd"),
            menus = consentEntries
        )
    }

    /**
     * Stores the profile even for guests, but returns the logout button section only when isMember
     * is true.
     */
    private fun mapMenuProfile(model: ProfilePayload?): MeMenuModel? {
        if (model == null) return null
        profileData.set(model)

        var response: MeMenuModel? = null
        val logoutLabel = localize.byKey("button_logout")

        if (model.isMember) {
            response = MeMenuModel(
                type = MeMenuModel.Type.LOGOUT,
                style = MeMenuModel.Style.BUTTON,
                menus = listOf(
                    MeMenuModel.Menu(
                        text = logoutLabel,
                        icon = null
                    )
                )
            )
        }
        return response
    }

    /**
     * Guests with a nickname get the nickname, and members with a first name get first and last
     * name joined by a space. Anyone else, including when no profile is loaded, gets the localized
     * traveller fallback.
     */
    fun profileName(): String {
        val data = profileData.get()
        return when {
            data?.isMember == false && !data.userNickname.isNullOrEmpty() -> {
                data.userNickname ?: ""
            }
            data?.isMember == true && !data.userFirstname.isNullOrEmpty() -> {
                data.userFirstname + " " + data.userLastname
            }
            else -> {
                localize.byKey("traveller_name")
            }
        }
    }

    /**
     * Both labels end with two spaces and a chevron; with no profile loaded, the guest label is
     * used.
     */
    fun profileLabel(): String {
        return if (isMember()) {
            localize.byKey("view_profile_subname") + "  >"
        } else {
            localize.byKey("login_register_viewprofile") + "  >"
        }
    }

    /**
     * The steps run one after another in one coroutine: notifications, push token, logout call,
     * both recent-search deletions, preferences, then Firebase sign-out. If a step throws, the
     * later steps do not run.
     */
    fun clearSessionLogout() {
        viewModelScope.launch {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancelAll()
            platformManager.deleteToken()
            appLogoutUseCase.execute(Unit)
            recentSearchFlightUseCase.executeByNo()
            recentSearchFlightUseCase.executeByRoute()
            commonSharedPreference.clearPreferences()
            FirebaseAuth.getInstance().signOut()
        }
    }

    /**
     * False whenever no profile has been loaded.
     */
    fun isMember(): Boolean = profileData.get()?.isMember ?: false

    fun onClickProfile(context: Context) {
        if (isMember()) {
            navigateToNavProfile(context, ProfileNavigateType.NONE)
        } else {
            navigateLogin(context)
        }
    }

    fun onClickSetting(context: Context) {
        navigateToNavProfile(context, ProfileNavigateType.SETTING)
    }

    /**
     * The index must fall within supportData. SELF actions route by variable id, and an unmatched
     * id does nothing. Any other action, including a missing entry, hands the payload to the web
     * view manager.
     */
    fun onClickSupportMenuItem(context: Context, index: Int) {
        val menu = supportData.get()?.get(index)
        if (menu?.userSupportAction == ContentActionEnum.SELF.toString()) {
            val id = menu.userSupportVariable?.id
            when {
                id == AIRPORT_SUPPORT_AOT_ID -> {
                    navigateToNavProfile(context, ProfileNavigateType.AIRPORT_SUPPORT, menu.userSupportTitle)
                }
                id == PASSENGER_GUIDE_ID -> {
                    navigateToNavProfile(
                        context,
                        ProfileNavigateType.PASSENGER_GUIDE,
                        menu.userSupportTitle
                    )
                }
            }
        } else {
            webViewManager.openWebView(context, menu)
        }
    }

    /**
     * Does nothing for guests; members get the remote-config URL parsed as a Uri and passed to the
     * deep link manager.
     */
    fun onClickMePoint(context: Context) {
        if (isMember()) {
            val pointUrl = remoteConfigPreference.getByKey("point_system_url")
            val deeplink = Uri.parse(pointUrl)
            deepLinkManager.launch(context, deeplink)
        }
    }

    /**
     * Missing entries or fields become empty strings for both title and URL.
     */
    fun onClickAboutMenuItem(context: Context, index: Int) {
        val menu = consentData.get()?.get(index)
        webViewManager.openWebView(
            context,
            title = menu?.text ?: "",
            url = menu?.url ?: ""
        )
    }

    /**
     * The target activity is resolved by class name at run time. The route extra carries the
     * enum's name, and the data extra carries an optional title.
     */
    private fun navigateToNavProfile(context: Context, type: ProfileNavigateType, data: String? = null) {
        val intent = Intent(context, Class.forName("com.elroren.profile.ui.ProfileActivity"))
        intent.putExtra("route", type.name)
        intent.putExtra("data", data)
        context.startActivity(intent)
    }

    /**
     * After starting onboarding, finishes this activity and those below it in the task; if no
     * activity is found from the context, none is finished.
     */
    fun navigateOnboard(context: Context) {
        context.startActivity(NavigateActivity.Authentication.onBoarding(context))
        context.findActivity()?.finishAffinity()
    }

    /**
     * Only starts the login screen; the current screen stays open.
     */
    fun navigateLogin(context: Context) {
        context.startActivity(NavigateActivity.Authentication.requireLogin(context))
    }
}
