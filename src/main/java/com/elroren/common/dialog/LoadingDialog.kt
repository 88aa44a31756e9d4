/*
 * A dialog fragment that only inflates its loading layout; setUpViews adds no content or
 * listeners.
 */
package com.elroren.common.dialog

import com.elroren.common.base.BaseDialogFragment
import com.elroren.common.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialogFragment<DialogLoadingBinding>() {
    override fun viewBinding(): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
    }

}
