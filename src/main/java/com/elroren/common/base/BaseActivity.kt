/*
 * Base for activities that pair a view binding with a BaseViewModel. onCreate runs a fixed
 * sequence: window setup, binding inflation, subclass view setup, then base observers, subclass
 * observers and proceed. Loading state toggles one lazily created LoadingDialog. Exception events
 * go to the injected ExceptionHandler together with their listener and dialog flag.
 */
package com.elroren.common.base

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.elroren.common.dialog.LoadingDialog
import com.elroren.common.exception.ExceptionHandler
import com.elroren.common.extension.showSnackBar
import javax.inject.Inject

abstract class BaseActivity<V : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    protected lateinit var binding: V

    abstract fun viewBinding() : V

    abstract fun setUpViews()

    abstract val viewModel: VM

    abstract fun observeLiveData()

    open fun proceed() {}

    /**
     * This is read only when an exception event is delivered; if it has not been injected by then,
     * the lateinit access throws.
     */
    @Inject
    lateinit var exceptionHandler : ExceptionHandler

    private val loadingDialog by lazy {
        LoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // binding must be assigned before setContentView, setUpViews and every later step that
        // reads it.
        binding = viewBinding()
        setContentView(binding.root)
        setUpViews()
        observeBaseLiveData()
        handlerException()
        observeLiveData()
        proceed()
    }

    private fun observeBaseLiveData() {
        viewModel.isShowLoadingLiveData.observe(this@BaseActivity) { state ->
            if (state) showLoading()
            else hideLoading()
        }
    }

    open fun handlerException() {
        viewModel.exceptionLiveData.observe(this@BaseActivity) {
            exceptionHandler.process(this@BaseActivity, it.exception, it.listener, it.isShowDialog)
        }
    }

    fun showLoading() {
        // The isShowing check keeps repeated true loading values from showing the same dialog
        // twice.
        if (!loadingDialog.isShowing) {
            loadingDialog.show(supportFragmentManager, "LoadingDialog")
        }
    }

    fun hideLoading() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    protected fun setStatusBarColor(@ColorRes colorRes: Int, isReverseStatusBarIconColor : Boolean = false) {
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
        // This flag lets the window paint statusBarColor behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // When the flag is false, the insets controller is left alone and keeps whatever icon
        // appearance was set before; true makes the status bar icons dark for light colors.
        if (isReverseStatusBarIconColor)
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
            }
    }

    protected fun setStatusBarWhite() {
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

    fun showCommonSnackBar(message: String, type: String = "COMMON") = binding.root.showSnackBar(message, type = type)

    open fun navigationSetGraph(navHostId: Int, navigationGraph: Int, startDestId: Int, bundle: Bundle? = null) {
        // The cast throws if navHostId does not resolve to a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(navHostId) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraphBackStack = navController.navInflater.inflate(navigationGraph)

        //Overwrite startDestination
        navGraphBackStack.setStartDestination(startDestId)
        // Setting the graph with a replaced start destination lets one graph open at different
        // screens; bundle becomes the arguments of that start destination.
        navController.setGraph(navGraphBackStack, bundle)
    }
}
