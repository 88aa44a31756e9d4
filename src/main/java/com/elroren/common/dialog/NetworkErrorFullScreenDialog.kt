/*
 * A full-screen dialog with a single try-again button. setTextButton and setListener only store
 * values in fields, and setUpViews reads those fields, so both must be called before the views are
 * set up. A null text keeps the button's layout text. A click runs the listener and then
 * dismisses.
 */
package com.elroren.common.dialog

import com.elroren.common.base.BaseFullScreenDialogFragment
import com.elroren.common.databinding.DialogNetworkErrorFullscreenBinding

class NetworkErrorFullScreenDialog : BaseFullScreenDialogFragment<DialogNetworkErrorFullscreenBinding>() {

    private var textButton: String? = null
    private var listener: (() -> Unit)? = null

    fun setTextButton(value: String?) { textButton = value }
    fun setListener(value: (() -> Unit)?) { listener = value }

    override fun viewBinding(): DialogNetworkErrorFullscreenBinding {
        return DialogNetworkErrorFullscreenBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        textButton?.let { binding.buttonTryAgain.setupButtonText(it) }

        binding.buttonTryAgain.setOnButtonClick {
            listener?.invoke()
            dismiss()
        }
    }

}
