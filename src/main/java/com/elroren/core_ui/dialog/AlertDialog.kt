/*
 * A two-button confirmation dialog whose title, description, button labels and callbacks are
 * passed through the constructor. createBinding inflates the layout and checks all four children,
 * and setupViews reads that binding to copy the strings into the views and wire each button to run
 * its callback and then close the dialog. Because these values live only in constructor fields, a
 * dialog recreated by the system dismisses itself in onCreate.
 */
package com.elroren.core_ui.dialog

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindingcore.Binding
import bindingcore.BindingViews
import com.elroren.core_ui.base.BaseDialogFragment
import coreui.IdResources
import coreui.LayoutIds
import databinding.AlertDialogBinding

/**
 * Every argument defaults to empty, so a bare AlertDialog() shows blank texts and two buttons that
 * only dismiss.
 */
class AlertDialog(
    private val title: String = "",
    private val description: String = "",
    private val textPositive: String = "",
    private val textNegative: String = "",
    private val callBackPositive: () -> Unit = { },
    private val callBackNegative: () -> Unit = { }
) : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty dialog.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun createBinding(): Binding {
        // With a null parent, the root's own layout_ attributes are not applied as layout params.
        val view = layoutInflater.inflate(LayoutIds.dialog_alert, null, false)
        // Holds the id being looked up so a missing child can be reported by name
        var id = IdResources.btnNegative
        val btnNegative = BindingViews.findChild(id, view) as AppCompatTextView?
        if (btnNegative != null) {
            id = IdResources.btnPositive
            val btnPositive = BindingViews.findChild(id, view) as AppCompatTextView?
            if (btnPositive != null) {
                id = IdResources.tvDescription
                val tvDescription = BindingViews.findChild(id, view) as AppCompatTextView?
                if (tvDescription != null) {
                    id = IdResources.tvTitle
                    val tvTitle = BindingViews.findChild(id, view) as AppCompatTextView?
                    if (tvTitle != null) {
                        // The children are passed in the order the binding expects: negative
                        // button, positive button, description, title.
                        return AlertDialogBinding(
                            view as ConstraintLayout,
                            btnNegative,
                            btnPositive,
                            tvDescription,
                            tvTitle,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        (binding as AlertDialogBinding).apply {
            tvTitle.text = title
            tvDescription.text = description
            btnNegative.apply {
                text = textNegative
                setOnClickListener {
                    // The callback runs before dismiss, so it executes while the dialog is still
                    // attached.
                    callBackNegative()
                    dismiss()
                }
            }
            btnPositive.apply {
                text = textPositive
                setOnClickListener {
                    callBackPositive()
                    dismiss()
                }
            }
        }
    }
}
