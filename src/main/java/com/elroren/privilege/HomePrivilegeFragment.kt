/*
 * Hosts the privilege list screen inside a fragment. setUpViews logs a view event with the user's
 * id and type, asks the PrivilegeListViewModel to fetch privileges, then puts PrivilegeListRoute
 * into the Compose view. When the user picks a privilege, its id goes to
 * navigateToPrivilegeDetail, which starts the detail activity.
 */
package com.elroren.privilege

import com.elroren.common.base.BaseFragment as BaseSingleFragment
import androidx.fragment.app.viewModels
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.navigation.NavigateActivity
import com.elroren.privilege.databinding.FragmentHomePrivilegeBinding
import com.elroren.privilege.screen.list.PrivilegeListRoute
import com.elroren.privilege.screen.list.PrivilegeListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomePrivilegeFragment :
    Hilt_HomePrivilegeFragment() {
    override fun viewBinding(): FragmentHomePrivilegeBinding {
        return FragmentHomePrivilegeBinding.inflate(layoutInflater)
    }

    override val viewModel: PrivilegeListViewModel by viewModels()

    override fun observeLiveData() {

    }

    override fun setUpViews() {
        with(AnalyticManager) {
            logEvent(
                AnalyticEvent.PrivilegeView(
                    viewModel.commonSharedPreference.userId,
                    viewModel.commonSharedPreference.userProfile?.userType.orEmpty(),
                ).toModel()
            ).execute(requireContext())
        }
        viewModel.fetchPrivilege()
        // The inherited init flag becomes true after the first pass, so setContent runs once per
        // fragment instance, while the event and fetch above repeat on every setUpViews call.
        if (!init) {
            binding.composeView.setContent {
                PrivilegeListRoute(
                    viewModel = viewModel,
                    onSelectedPrivilege = this::navigateToPrivilegeDetail
                )
            }
            init = true
        }
    }

    private fun navigateToPrivilegeDetail(id: String) {
        startActivity(NavigateActivity.Privilege.detail(requireContext(), id))
    }

}
