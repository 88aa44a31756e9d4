/*
 * Inflates the shared empty-screen layout into itself and checks at construction that the action
 * button, cover image, description and title all exist, failing with the missing child's resource
 * name. It has only a Context constructor, so it can be created in code but not inflated from XML,
 * which needs an AttributeSet constructor.
 */
package com.elroren.core_ui.custom

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindingcore.BindingViews
import com.elroren.core_ui.button.CommonButtonView
import coreui.IdResources
import coreui.LayoutIds

class ViewCommonEmptyScreen : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initLayout()
    }

    var buttonAction: (() -> Unit)? = null

    private fun initLayout() {
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_common_empty_screen , this, false)
        addView(view)

        // Holds the id being looked up so a missing child can be reported by name
        var id = IdResources.buttonEmptyScreenAction
        // Each lookup runs only if the one before succeeded; the children are checked for presence
        // and type, but no references to them are kept.
        if (BindingViews.findChild(id, view) as CommonButtonView? != null) {
            id = IdResources.imageViewCover
            if (BindingViews.findChild(id, view) as AppCompatImageView? != null) {
                id = IdResources.textViewEmptyScreenDescription
                if (BindingViews.findChild(id, view) as AppCompatTextView? != null) {
                    id = IdResources.textViewEmptyScreenTitle
                    if (BindingViews.findChild(id, view) as AppCompatTextView? != null) {
                        // The inflated root must be a ConstraintLayout
                        view as ConstraintLayout
                        return
                    }
                }
            }
        }
        // id here is the first child that was not found, so the message names exactly one missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
