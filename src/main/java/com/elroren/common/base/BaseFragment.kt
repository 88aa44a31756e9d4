/*
 * Provides a base screen that pairs a view binding with a BaseViewModel and turns the view model's
 * LiveData streams into navigation, a loading dialog and exception handling. The binding is
 * created once and kept, while onViewCreated attaches every observer in a fixed order before the
 * subclass hooks run. Results go back to earlier screens either through the previous back-stack
 * entry's SavedStateHandle or through the fragment result API. When nothing is left to pop, the
 * host activity finishes with RESULT_CANCELED. Helpers for a bounded date picker and for runtime
 * permissions sit alongside.
 */
package com.elroren.common.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.elroren.common.dialog.LoadingDialog
import com.elroren.common.exception.ExceptionHandler
import com.elroren.common.extension.setBackStackData
import com.elroren.common.extension.setBackStackDataWithID
import com.elroren.common.extension.showSnackBar
import com.elroren.common.extension.startDestination
import com.elroren.common.navigation.NavigationCommand
import com.elroren.resource.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.permissionx.guolindev.PermissionX
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

abstract class BaseFragment<V : ViewBinding, VM : BaseViewModel> : Fragment() {
    /**
     * Assigned in onCreateView only while uninitialized, so when the fragment comes back from the
     * back stack the same binding and root view are reused rather than inflated again.
     */
    lateinit var binding: V
        protected set
    abstract val viewModel: VM
    /**
     * Lazy, so the controller is looked up on first use, which must come after the fragment is
     * attached to a navigation host.
     */
    protected open val navController by lazy { findNavController() }

    /**
     * One dialog instance per fragment, reused by every showLoading and hideLoading call.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    open var init = false

    /**
     * Must be injected before onViewCreated runs, because handlerException reads it and an unset
     * lateinit throws.
     */
    @Inject
    lateinit var exceptionHandler: ExceptionHandler

    /**
     * Horizontal slide animations for ordinary forward and back navigation.
     */
    protected open val navOption by lazy {
        NavOptions.Builder()
            .setEnterAnim(R.anim.from_right)
            .setExitAnim(R.anim.to_left)
            .setPopEnterAnim(R.anim.from_left)
            .setPopExitAnim(R.anim.to_right)
            .build()
    }

    /**
     * Vertical slide-up and slide-down animations; the screen underneath stays still.
     */
    protected open val navOptionUp by lazy {
        NavOptions.Builder()
            .setEnterAnim(R.anim.nav_slide_up)
            .setExitAnim(R.anim.nav_stationary)
            .setPopEnterAnim(R.anim.nav_stationary)
            .setPopExitAnim(R.anim.nav_slide_down)
            .build()
    }

    /**
     * popBackStack returns false when this is the last entry, and then the activity is finished
     * instead, returning RESULT_CANCELED together with its launch intent.
     */
    protected open fun onBackPressed() {
        if (!navController.popBackStack()) {
            requireActivity().let {
                it.setResult(Activity.RESULT_CANCELED, it.intent)
                it.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) binding = viewBinding()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not pile up each time the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
        return binding.root
    }

    /**
     * The navigation observer is attached first and proceed runs last, so any work a subclass
     * starts in proceed already has all the base observers and its own observers in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setUpViews()
        observeBaseLiveData()
        handlerException()
        observeLiveData()
        proceed()
    }

    private fun observeBaseLiveData() {
        viewModel.isShowLoadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Open, so an override that does not call super stops routing the view model's exceptions to
     * exceptionHandler.
     */
    open fun handlerException() {
        viewModel.exceptionLiveData.observe(viewLifecycleOwner) {
            exceptionHandler.process(this, it.exception, it.listener, it.isShowDialog)
        }
    }

    open fun proceed() {
    }

    abstract fun setUpViews()

    abstract fun observeLiveData()

    abstract fun viewBinding(): V

    /**
     * Shows the dialog only when it is not already showing and the child manager holds no fragment
     * tagged LOADING_DIALOG. When such a fragment exists, isAdded gives a non-null Boolean, so the
     * null comparison fails and nothing is shown.
     */
    fun showLoading() {
        if (!loadingDialog.isShowing
            && childFragmentManager.findFragmentByTag("LOADING_DIALOG")?.isAdded == null
        ) {
            loadingDialog.show(childFragmentManager, "LOADING_DIALOG")
        }
    }

    fun hideLoading() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    private fun observeData() {
        viewModel.navigateEvent.observe(viewLifecycleOwner) {
            when (it) {
                is NavigationCommand.To -> {
                    findNavController().apply {
                        val action = it.directions.actionId
                        // Looks the action up on the current destination first and falls back to
                        // the graph's global actions. The code navigates only when the action
                        // exists and its target differs from the current destination. For example,
                        // if the current destination and the action's target share one id, the
                        // event is dropped.
                        val destId = currentDestination?.getAction(action) ?: graph.getAction(action)
                        destId?.run {
                            if (currentDestination?.id != destId.destinationId) navigate(it.directions)
                        }
                    }
                }

                is NavigationCommand.DeepLinkTo -> findNavController().navigate(it.deepLink)

                is NavigationCommand.BackTo -> findNavController().popBackStack(
                    it.destinationId,
                    it.inclusive
                )

                is NavigationCommand.BackBundle<*> -> setBackStackData(it.key, it.result)

                is NavigationCommand.BackBundleTo<*> -> setBackStackDataWithID(
                    it.destinationId,
                    it.inclusive,
                    it.saveState,
                    it.requestKey,
                    it.key,
                    it.result
                )

                is NavigationCommand.Back -> findNavController().popBackStack()

                is NavigationCommand.ToRoot -> findNavController().popBackStack(
                    findNavController().graph.startDestinationId,
                    false
                )

                is NavigationCommand.StartDestinationTo -> {
                    // Replaces the whole graph with the one returned by startDestination, so the
                    // back stack starts again from that graph.
                    findNavController().apply { graph = startDestination(it.navigation, it.startDestinationId) }
                }
            }
        }
    }

    /**
     * The returned LiveData keeps the value it held at lookup, but the key is removed from the
     * handle, so a later lookup with the same key starts empty.
     */
    protected fun <T> navControllerGetBackArgument(key: String): MutableLiveData<T>? {
        val stateHandle = navController.currentBackStackEntry?.savedStateHandle
        val data = stateHandle?.getLiveData<T>(key)
        stateHandle?.remove<Any>(key)
        return data
    }

    /**
     * Reads the bundle entry under the same key that the route-based navControllerSetBackArgument
     * writes. A value that is not a T is silently ignored.
     */
    protected inline fun <reified T: Any> navControllerGetBackArgument(key: String, noinline listener: (T) -> Unit) {
        setFragmentResultListener(key) { _, bundle ->
            val result = bundle.get(key)
            if (result is T) listener.invoke(result)
        }
    }

    /**
     * Stores the data on the previous entry before popping, so the screen being returned to finds
     * it in its own SavedStateHandle.
     */
    protected fun <T> navControllerSetBackArgument(key: String, data: T) {
        val backStack = navController.previousBackStackEntry
        backStack?.savedStateHandle?.set(key, data)
        if (!navController.popBackStack()) {
            requireActivity().let {
                requireActivity().setResult(Activity.RESULT_CANCELED)
                it.finish()
            }
        }
    }

    /**
     * method send result from current fragment to destinationId
     * param route (Int)       : id screen destination
     * param key (String)      : key
     * param data (<T>)        : (Bundle value required) data result from current screen to destination screen
     */
    protected fun <T> navControllerSetBackArgument(route: Int, key: String, data: T) {
        // The result is keyed by key and bundled under that same key. The pop keeps route on the
        // stack, because inclusive is false.
        setFragmentResult(key, bundleOf(key to data))
        if (!navController.popBackStack(route, false)) {
            requireActivity().let {
                requireActivity().setResult(Activity.RESULT_CANCELED)
                it.finish()
            }
        }
    }

    fun finish() {
        requireActivity().finish()
    }

    fun finishAffinity() {
        requireActivity().finishAffinity()
    }

    /**
     * Does nothing when there is no view, that is, before onCreateView or after the view is
     * destroyed.
     */
    fun showCommonSnackBar(message: String, type: String = "COMMON") {
        view?.showSnackBar(message = message, type = type)
    }

    /**
     * The date built from max becomes the upper bound and the date built from min the lower bound;
     * with neither, every day can be picked.
     */
    open fun showDialogCalendar(
        currentDate: Long = Date().time,
        min: LocalDate? = null,
        max: LocalDate? = null,
        selectedDate: (Long) -> Unit
    ) {
        val minimumDate = if (max != null) {
            // Calendar months are zero-based, so March (monthValue 3) becomes month 2. The day
            // starts at midnight UTC, as the picker's dates do.
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                clear()
                set(max.year, max.monthValue - 1, max.dayOfMonth)
            }.timeInMillis
        } else {
            null
        }
        val maximumDate = if (min != null) {
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                clear()
                set(min.year, min.monthValue - 1, min.dayOfMonth)
            }.timeInMillis
        } else {
            null
        }

        val listValidator: MutableList<CalendarConstraints.DateValidator> = mutableListOf()

        // Allows only days at or after the lower bound.
        maximumDate?.let {
            listValidator.add(DateValidatorPointForward.from(it))
        }

        // Allows only days at or before the upper bound.
        minimumDate?.let {
            listValidator.add(DateValidatorPointBackward.before(it))
        }

        val constraints = CalendarConstraints.Builder().apply {
            if (listValidator.isNotEmpty()) {
                // allOf requires a day to pass every validator in the list, so with both bounds
                // only days between them are valid.
                setValidator(CompositeDateValidator.allOf(listValidator))
            }
        }.build()
        val datePicker =
            MaterialDatePicker.Builder.datePicker().setTheme(R.style.ThemeOverlay_App_DatePicker)
                .setSelection(currentDate)
                .setCalendarConstraints(constraints).build()

        datePicker.show(childFragmentManager, MaterialDatePicker::class.simpleName)
        // Registered after show; the listener still fires, since a confirm click can only happen
        // later.
        datePicker.addOnPositiveButtonClickListener {
            selectedDate(it)
        }
    }

    protected fun requestPermission(
        permission: String,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        onPermanentlyDenied: () -> Unit
    ) {
        // onPermanentlyDenied runs from PermissionX's forward-to-settings callback. The request
        // callback runs separately and reports success only when every requested permission, here
        // the single one, was granted.
        PermissionX.init(this).permissions(permission).onForwardToSettings { _, _ ->
            onPermanentlyDenied.invoke()
        }.request { allGranted, _, _ ->
            if (allGranted) {
                onPermissionGranted.invoke()
            } else {
                onPermissionDenied.invoke()
            }
        }
    }

    protected fun openSettingRequestPermission() {
        // Opens this app's own details page in system settings, where the user can grant a
        // permission that can no longer be requested from inside the app.
        val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        settingIntent.data =
        Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(settingIntent)
    }
}
