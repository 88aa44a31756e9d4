/*
 * A dialog fragment with a title, a description and two buttons. All its content is passed through
 * the constructor, with empty strings and no-op callbacks as defaults. setUpViews copies the
 * values into the binding, and each button runs its own callback before the dialog dismisses
 * itself.
 */
package com.elroren.common.dialog

import android.os.Bundle
import com.elroren.common.base.BaseDialogFragment
import com.elroren.common.databinding.DialogAlertBinding

class AlertDialog(
    private val title: String = "",
    private val description: String = "",
    private val textPositive: String = "",
    private val textNegative: String = "",
    private val callBackPositive: (() -> Unit) = { },
    private val callBackNegative: (() -> Unit) = { },
) :
    BaseDialogFragment<DialogAlertBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty dialog.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(): DialogAlertBinding {
        return DialogAlertBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        binding.tvTitle.text = title
        binding.tvDescription.text = description

        binding.btnNegative.text = textNegative
        // The callback runs before dismiss, so it is invoked while the fragment is still attached.
        binding.btnNegative.setOnClickListener {
            callBackNegative.invoke()
            dismiss()
        }

        binding.btnPositive.text = textPositive
        binding.btnPositive.setOnClickListener {
            callBackPositive.invoke()
            dismiss()
        }
    }
}
