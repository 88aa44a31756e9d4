package com.elroren.common.base

import androidx.viewbinding.ViewBinding
import com.elroren.common.R

/**
 * A BaseDialogFragment that covers the whole screen.
 */
abstract class BaseFullScreenDialogFragment<V : ViewBinding> : BaseDialogFragment<V>() {

    override fun dialogStyle(): Int = R.style.FullScreenDialogStyleVersionR
}
