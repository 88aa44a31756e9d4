/*
 * Checks NavActivityController's version gate and route-to-activity mapping. The @Before step
 * stores a rule requiring version 2.0.0 for flight_board in the shared preferences that
 * RemoteConfigPreference reads, and each controller is built with the version under test. Routes
 * are sent either from a real Activity or from the application context, and the result is read
 * either from the Intent navigate returns or from Robolectric's record of started activities.
 */
package com.elroren.core_logic.navigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.elroren.core_logic.navigation.NavActivityController.ActivityRoute
import com.elroren.content.ContentActivity
import com.elroren.core_logic.utils.RemoteConfigPreference
import com.elroren.translate.ui.translate.CameraTranslateActivity
import com.elroren.ui.maintenance.MaintenanceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavActivityControllerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * An Activity context, unlike app at 535, lets started activities be recorded without a new
     * task.
     */
    private val context: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun flightBoardNeedsVersionTwo() {
        // Only flight_board is ruled, so any other route passes the gate at any version.
        val rule = """[{"minimumVersion":"2.0.0","feature":"flight_board","title":"Update"}]"""
        val config = com.google.gson.Gson().toJson(mapOf("force_update_by_feature" to rule))
        // commit writes synchronously, so the rule is stored before the test method runs.
        app.getSharedPreferences("REMOTE_CONFIG", Context.MODE_PRIVATE).edit()
            .putString("REMOTE_CONFIG_KEY", config).commit()
    }

    private fun controller(version: String) =
        NavActivityController(version, app.packageName, RemoteConfigPreference(app))

    @Test
    fun upToDateAppsAndUnruledRoutesSkipMaintenance() {
        // Version 2.0.0 equals the minimum and passes; 1.0.0 passes for the taxi route because no
        // rule names it.
        controller("2.0.0").navigate(context, ActivityRoute.Flight.FlightBoardRoute, isStartActivity = false)
        controller("1.0.0").navigate(context, ActivityRoute.TaxiRoute.TaxiLanding, isStartActivity = false)
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun anOutdatedRouteOpensMaintenanceInAFreshTaskFromTheApplicationContext() {
        // Started from the application context with the default isStartActivity, the outdated
        // flight route leads to MaintenanceActivity.
        controller("1.0.0").navigate(app, ActivityRoute.Flight.FlightBoardRoute)
        val maintenance = shadowOf(app).nextStartedActivity
        assertEquals(MaintenanceActivity::class.java.name, maintenance?.component?.className)
        // The flags must be exactly these two; any extra flag fails the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, maintenance?.flags)
    }

    @Test
    fun contentAndTranslationRoutesOpenTheActivitiesThatReadThem() {
        // With isStartActivity false the Intent is returned unstarted, so its target and extras
        // can be read directly.
        val content = controller("2.0.0")
            .navigate(context, ActivityRoute.ContentRoute.ContentCategoryRoute("7"), isStartActivity = false)
        assertEquals(ContentActivity::class.java.name, content?.component?.className)
        assertEquals("7", content?.getStringExtra("content_category_id"))
        val translate = controller("2.0.0")
            .navigate(context, ActivityRoute.TranslationRoute.TranslationLanding, isStartActivity = false)
        assertEquals(CameraTranslateActivity::class.java.name, translate?.component?.className)
    }
}
