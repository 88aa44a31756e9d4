package com.elroren.taxi

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.elroren.ScreenSupport
import com.elroren.ScreenSupport.texts
import com.elroren.common.base.Result
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.di.AppModule
import com.elroren.model.payload.ProfilePayload
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.network.HeaderInterceptor
import com.elroren.network.SawasdeeService
import com.elroren.network.di.NetworkModule
import com.elroren.repository.PointRemoteRepositoryImpl
import com.elroren.repository.RemoteRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import service.GraphQlClient
import stubserver.StubServer
import java.time.Duration

/** A member signed in on the stand-in backend, and the app's repository with its own header interceptor. */
class TaxiTestSupport(val server: StubServer) {
    init { FakeAndroidKeyStore.install() }
    val context: Application = ApplicationProvider.getApplicationContext<Application>().also {
        // the manifest has no versionName; HeaderInterceptor sends it
        shadowOf(it.packageManager).getInternalMutablePackageInfo(it.packageName).versionName = "1.0"
    }
    val preference = CommonSharedPreference(context)
    private val service = NetworkModule.provideRetrofit(
        AppModule.provideBaseUrl(),
        okhttp3.OkHttpClient.Builder().addInterceptor(HeaderInterceptor(context, preference)).build(),
        AppModule.provideGson(),
    ).create(SawasdeeService::class.java)
    val repository = RemoteRepositoryImpl(service)
    /** The points feature's repository (GraphQL) over the same service. */
    val points = PointRemoteRepositoryImpl(GraphQlClient(service))

    fun signUp(email: String = "taxi@example.com"): String = runBlocking {
        val otp = (repository.appRegisterSendOTP(AppRegisterSendOTPRequest(email, "test")) as Result.Success).data
        val verified = repository.appRegisterVerifyOTP(
            AppRegisterVerifyOTPRequest(otp.referenceId.orEmpty(), server.otpFor(email), email, "test", null)
        ) as Result.Success
        preference.accessToken = verified.data.accessToken.orEmpty()
        val profile = (repository.appGetProfile() as Result.Success<ProfilePayload>).data
        preference.userProfile = profile
        profile.userAccountId.orEmpty()
    }

    fun idleUntil(done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(40)
        }
        throw AssertionError("did not settle")
    }

    /** Taps the last clickable Compose node of [activity] that shows [text], once one shows it. */
    fun tap(activity: Activity, text: String) {
        idleUntil { ScreenSupport.composeNodes(activity).any { text in it.texts() } }
        ScreenSupport.composeNodes(activity).last { text in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Closes the server and drops the listeners of the stand-in realtime database, which is one per JVM: a later
     * test's server writing the same reservation path must not reach this test's screens, whose compositions are gone.
     */
    fun close() {
        server.close()
        val listeners = com.google.firebase.database.FirebaseDatabase::class.java.getDeclaredField("listeners")
        synchronized(com.google.firebase.database.FirebaseDatabase.getInstance()) {
            (listeners.apply { isAccessible = true }.get(com.google.firebase.database.FirebaseDatabase.getInstance()) as MutableMap<*, *>).clear()
        }
    }
}
