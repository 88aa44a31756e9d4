/*
 * A dialog that only shows the loading layout: createBinding wraps the inflated root, which must
 * be a ConstraintLayout, and setupViews has nothing to configure.
 */
package com.elroren.core_ui.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import bindingcore.Binding
import com.elroren.core_ui.base.BaseDialogFragment
import coreui.LayoutIds
import databinding.LoadingDialogBinding

class LoadingDialog : BaseDialogFragment() {

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(LayoutIds.dialog_loading, null, false)
            ?: throw NullPointerException("rootView")
        return LoadingDialogBinding(view as ConstraintLayout)
    }

    override fun setupViews() {}

}
