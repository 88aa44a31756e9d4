package com.elroren.auth

import android.content.Context
import com.elroren.common.notification.di.NotificationsModule
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.di.AppModule
import com.elroren.model.ExceptionObserve
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.AppSetAccountPasswordRequest
import com.elroren.model.request.AppUpdateProfileRequest
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.repository.RemoteRepository
import com.elroren.taxi.TaxiTestSupport
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import kotlinx.coroutines.runBlocking
import stubserver.StubServer

/**
 * The auth screens' view models built from the same providers the Hilt graph uses (AppModule,
 * NotificationsModule, @Inject constructors), on the app's repository against the stand-in backend.
 */
class AuthTestSupport(val server: StubServer) {
    val app = TaxiTestSupport(server)
    val preference: CommonSharedPreference get() = app.preference
    val localize = AppModule.provideLocalize(app.preference)
    val singleton: SawasdeeSingleton = AppModule.provideSawasdeeSingleton()

    private val provided = mutableMapOf<Class<*>, Any>(
        Context::class.java to app.context,
        CommonSharedPreference::class.java to app.preference,
        Localize::class.java to localize,
        SawasdeeSingleton::class.java to singleton,
        RemoteRepository::class.java to app.repository,
        com.elroren.common.notification.PlatformManager::class.java to
            NotificationsModule.provideTokenPlatformManagerImpl(app.context),
        com.elroren.common.utils.BiometricUtility::class.java to
            AppModule.provideBiometricUtility(AppModule.provideBiometricManager(app.context)),
        DeepLinkManager::class.java to DeepLinkManager(
            AppModule.provideDeeplinkSawasdee(app.context), AppModule.provideHostSawasdee(app.context),
            AppModule.provideHostAirportThai(app.context), app.preference, RemoteConfigPreference(app.context), localize
        ),
    )

    init {
        // no Play services here: push tokens come from the HMS stand-in
        HuaweiApiAvailability.result = ConnectionResult.SUCCESS
    }

    fun <T> make(cls: Class<T>): T {
        provided[cls]?.let { return cls.cast(it) }
        val c = cls.constructors.maxByOrNull { it.parameterCount }!!
        return cls.cast(c.newInstance(*c.parameterTypes.map { make(it) }.toTypedArray()))
    }

    inline fun <reified T> make(): T = make(T::class.java)

    /**
     * A member with a password (and a Thai mobile number when given), made through the backend as
     * registration makes one; the setup session is revoked, so the app starts signed out.
     */
    fun member(email: String, password: String = "Secret123", mobile: String? = null) = runBlocking {
        val otp = (app.repository.appRegisterSendOTP(AppRegisterSendOTPRequest(email, "setup")) as Result.Success).data
        val verified = app.repository.appRegisterVerifyOTP(
            AppRegisterVerifyOTPRequest(otp.referenceId.orEmpty(), server.otpFor(email), email, "setup", null)
        ) as Result.Success
        preference.accessToken = verified.data.accessToken.orEmpty()
        app.repository.appSetAccountPassword(AppSetAccountPasswordRequest(password))
        if (mobile != null) app.repository.appUpdateProfile(
            AppUpdateProfileRequest(userDob = "1990-01-01", userMobileCountryCode = "66", userMobileNumber = mobile)
        ) as Result.Success
        app.repository.appRevokeUserToken(preference.accessToken)
        preference.accessToken = ""
    }

    /** Runs the main looper until [done]; on time-out names the errors the view models reported. */
    fun idleUntil(vararg vms: BaseViewModel, done: () -> Boolean) {
        try {
            app.idleUntil(done)
        } catch (e: AssertionError) {
            throw AssertionError("did not settle; errors: " + vms.map { it.exceptionLiveData.value?.exception } +
                ", events: " + vms.map { vm -> vm.javaClass.declaredFields.filter { f ->
                    androidx.lifecycle.LiveData::class.java.isAssignableFrom(f.type)
                }.mapNotNull { f -> f.isAccessible = true; (f.get(vm) as androidx.lifecycle.LiveData<*>).value?.let { f.name } } })
        }
    }

    /** The message code of the error a view model handed to its screen, if any. */
    fun errorOf(observe: ExceptionObserve?): String? = observe?.exception?.message
}
