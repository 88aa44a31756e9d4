/*
 * Shows the Compose MeScreen inside a fragment whose view is a LinearLayout holding one
 * ComposeView. The screen gets its own Hilt-provided model plus the activity-scoped
 * HomeSharedViewModel.
 */
package com.elroren.profile.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.compose.hiltViewModel
import com.elroren.common.view_model.HomeSharedViewModel
import com.elroren.profile.ui.me.screen.MeScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeFragment : Hilt_MeFragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance instead
     * of each creating its own.
     */
    private val homeSharedViewModel by activityViewModels<HomeSharedViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LinearLayout(requireContext()).apply {
            addView(
                ComposeView(requireContext()).apply {
                    // Disposes the composition when the fragment view's lifecycle is destroyed,
                    // not when the ComposeView detaches.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )

                    setContent {
                        MeScreen(
                            model = hiltViewModel(),
                            homeSharedViewModel = homeSharedViewModel
                        )
                    }
                }
            )
        }
    }
}
