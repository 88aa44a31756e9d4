/*
 * A full-screen network-error dialog with a retry button whose label and click action are set
 * through public fields. createBinding inflates the layout, checks that the button, image,
 * description and title exist, and keeps only the button in the binding. setupViews then applies
 * buttonText if one is given and routes clicks to onTryAgain.
 */
package com.elroren.core_ui.dialog

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindingcore.Binding
import bindingcore.BindingViews
import com.elroren.core_ui.base.BaseFullScreenDialogFragment
import com.elroren.core_ui.button.CommonButtonView
import com.google.android.material.imageview.ShapeableImageView
import coreui.IdResources
import coreui.LayoutIds
import databinding.NetworkErrorFullScreenDialogBinding

class NetworkErrorFullScreenDialog : BaseFullScreenDialogFragment() {

    /**
     * Read at click time, so it can be assigned or replaced after the dialog is shown; null makes
     * the button do nothing.
     */
    var onTryAgain: (() -> Unit)? = null
    /**
     * Read only in setupViews, so later changes do not update a button already set up; null keeps
     * the button's current label.
     */
    var buttonText: String? = null

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(LayoutIds.dialog_network_error_fullscreen, null, false)
        // Holds the id being looked up so a missing child can be reported by name
        var id = IdResources.buttonTryAgain
        val buttonTryAgain = BindingViews.findChild(id, view) as CommonButtonView?
        if (buttonTryAgain != null) {
            id = IdResources.imageViewNetworkError
            if (BindingViews.findChild(id, view) as ShapeableImageView? != null) {
                id = IdResources.textViewNetworkErrorDescription
                if (BindingViews.findChild(id, view) as AppCompatTextView? != null) {
                    id = IdResources.textViewNetworkErrorTitle
                    if (BindingViews.findChild(id, view) as AppCompatTextView? != null) {
                        return NetworkErrorFullScreenDialogBinding(
                            view as ConstraintLayout,
                            buttonTryAgain,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
            buttonText?.let {
                getBinding<NetworkErrorFullScreenDialogBinding>().buttonTryAgain.setupButtonText(it)
            }
            getBinding<NetworkErrorFullScreenDialogBinding>().buttonTryAgain.setOnButtonClick { onTryAgain?.invoke() }
    }

}
