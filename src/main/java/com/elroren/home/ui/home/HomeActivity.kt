/*
 * Hosts the home screen's bottom navigation bar, bound to the navigation host's controller, and
 * picks a starting tab from the intent's "route" extra. Tab titles come from the view model's
 * localization lookup. They are reapplied on each resume and whenever the shared view model
 * signals a language change. The shared view model can also force the flights tab. The bar is
 * attached to the controller before the route check, so selecting a tab there navigates through
 * the graph.
 */
package com.elroren.home.ui.home

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.elroren.common.base.BaseActivity as BaseViewBindingActivity
import com.elroren.common.view_model.HomeSharedViewModel
import com.elroren.home.databinding.ActivityHomeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    override val viewModel: HomeViewModel by viewModels()
    private val sharedViewModel by viewModels<HomeSharedViewModel>()

    override fun viewBinding() = ActivityHomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; with the transparent status bar colour set
        // next, the layout shows through it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(com.elroren.home.R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        binding.bottomBar.setupWithNavController(navController)
        checkNavigationType()
    }

    override fun setUpViews() {
        binding.bottomBar.menu.findItem(com.elroren.home.R.id.tab_home).title =
            viewModel.localize.byKey("menu_home")
        binding.bottomBar.menu.findItem(com.elroren.home.R.id.tab_flight).title =
            viewModel.localize.byKey("menu_myflights")
        binding.bottomBar.menu.findItem(com.elroren.home.R.id.tab_privilege).title =
            viewModel.localize.byKey("menu_privileges")
        binding.bottomBar.menu.findItem(com.elroren.home.R.id.tab_me).title =
            viewModel.localize.byKey("menu_me")
    }

    private fun checkNavigationType() {
        // A missing or unknown route leaves the bar's default selection in place.
        when (intent.getStringExtra("route")) {
            "PRIVILEGES" -> {
                binding.bottomBar.selectedItemId = com.elroren.home.R.id.tab_privilege
            }
            "MY_FLIGHT" -> {
                binding.bottomBar.selectedItemId = com.elroren.home.R.id.tab_flight
            }
            "ME" -> {
                binding.bottomBar.selectedItemId = com.elroren.home.R.id.tab_me
            }
        }
    }

    override fun observeLiveData() {
        // Every emission selects the flights tab, whatever its value.
        sharedViewModel.selectTabFlightsLiveData.observe(this) {
            binding.bottomBar.selectedItemId = com.elroren.home.R.id.tab_flight
        }
        sharedViewModel.changeLanguageLiveData.observe(this) {
            setUpViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-localizes the titles so a language changed on another screen shows on return.
        setUpViews()
    }
}
