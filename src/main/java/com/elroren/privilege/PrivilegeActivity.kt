/*
 * Shows one privilege's detail in its own activity. onCreate reads the "privilege_id" extra and
 * starts the Compose nav graph at the detail route built from that id.
 */
package com.elroren.privilege

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.rememberNavController
import com.elroren.privilege.nav.PrivilegeNavGraph
import com.elroren.privilege.nav.PrivilegeScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivilegeActivity : Hilt_PrivilegeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val privilegeId = intent.getStringExtra("privilege_id")

        setContent {
            val navController = rememberNavController()
            PrivilegeNavGraph(
                navController = navController,
                route = PrivilegeScreen.PrivilegeDetailScreen.setArg(privilegeId.orEmpty())
            )
        }
    }
}
