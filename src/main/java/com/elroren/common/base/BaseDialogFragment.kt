package com.elroren.common.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.elroren.common.R

/**
 * A dialog made from one view binding. isShowing turns true as soon as show is called (before the
 * transaction runs), so a repeated show is skipped and a hide right after a show still dismisses.
 */
abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {

    protected lateinit var binding: V

    var isShowing = false
        private set

    abstract fun viewBinding(): V

    abstract fun setUpViews()

    open fun dialogStyle(): Int = R.style.DialogTransparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, dialogStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = viewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * The system bar heights in pixels, for margins that keep buttons clear of the bars; 0 where
     * the system names no such dimension.
     */
    protected fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

    protected fun getNavigationBarHeight(): Int = systemDimen("navigation_bar_height")

    private fun systemDimen(name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isShowing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        isShowing = false
        super.dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }
}
