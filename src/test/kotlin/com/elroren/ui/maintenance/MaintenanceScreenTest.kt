/*
 * Stores a force-update rule in the remote-config preferences, has a NavActivityController built
 * for version 1.0.0 navigate to the flight board from a bare activity, and launches
 * MaintenanceActivity with the intent that navigation started. The screen is checked through the
 * Compose rule: both texts must show, and tapping the button must finish the activity. The
 * preferences are written first, so the rule is there when the controller reads it through
 * RemoteConfigPreference.
 */
package com.elroren.ui.maintenance

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.navigation.NavActivityController.ActivityRoute
import com.elroren.core_logic.utils.RemoteConfigPreference
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J26: a feature that needs a newer app opens the force-update screen, which shows the rule's texts and closes.
 * The texts go through Localize, which gives a key it lacks back lowercased: the rule's texts are lowercase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun forceUpdateScreenShowsTheRuleAndItsButtonCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The rule asks for 2.0.0 for flight_board, and the controller below reports 1.0.0, so the
        // running version is too old for that feature.
        val rule = """[{"minimumVersion":"2.0.0","feature":"flight_board","title":"please update","description":"this version is too old","button":"update now"}]"""
        // The rule list is itself a JSON string, stored as the value of force_update_by_feature
        // inside a second JSON object under REMOTE_CONFIG_KEY; commit() writes at once, before the
        // controller is built.
        app.getSharedPreferences("REMOTE_CONFIG", Context.MODE_PRIVATE).edit()
            .putString("REMOTE_CONFIG_KEY", com.google.gson.Gson().toJson(mapOf("force_update_by_feature" to rule))).commit()
        // The plain activity only serves as the screen navigation starts from, so that its shadow
        // records the started intent.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActivityController("1.0.0", app.packageName, RemoteConfigPreference(app))
            .navigate(from, ActivityRoute.Flight.FlightBoardRoute, isStartActivity = false)
        // nextStartedActivity takes the intent out of Robolectric's record of started activities.
        val intent = shadowOf(from).nextStartedActivity

        // use closes the scenario when the block ends, also when an assertion fails.
        ActivityScenario.launch<MaintenanceActivity>(intent).use { scenario ->
            lateinit var screen: Activity
            // The instance is kept so that isFinishing can be checked after the click; onActivity
            // runs the block on the main thread before it returns.
            scenario.onActivity { screen = it }
            compose.onNodeWithText("please update").assertExists()
            compose.onNodeWithText("this version is too old").assertExists()
            compose.onNodeWithText("update now").performClick()
            assertTrue(screen.isFinishing)
        }
    }
}
