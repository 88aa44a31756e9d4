/*
 * Binds one custom action row by looking up the row's views, applying the UI theme from the view
 * model's current state, and then filling in the action's name, an icon drawable found by its
 * resource name, a tinted circular icon background and a divider. Theming is skipped when the
 * state or its theme is null.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class CustomActionViewHolder(val llViewModel: LLViewModel, val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private lateinit var llCustomActionTextView: TextView
    private lateinit var llCustomActionDivider: View

    private fun applyLLUITheme() {
        llViewModel.llState.value?.let { llState ->
            llState.llUITheme?.let { uiTheme ->
                applyLLUIThemeToTextView(uiTheme.h3Medium, uiTheme.globalPrimaryText, llCustomActionTextView)
                applyLLUIThemeToViewBackgroundColor(uiTheme.globalPrimaryText, llCustomActionDivider)
                applyLLUIThemeSelectorToRecyclerViewRowViewBackground(uiTheme, view)
            }
        }
    }

    private fun initViewIDs() {
        llCustomActionTextView = view.findViewById(R.id.llCustomActionTextView)
        llCustomActionDivider = view.findViewById(R.id.llCustomActionDivider)
    }

    /**
     * initViewIDs has to run before applyLLUITheme, because theming writes to the lateinit fields
     * and reading them uninitialised throws. Both steps run again on every bind.
     */
    fun onBind(customAction: CustomAction, isLast: Boolean) {
        initViewIDs()
        applyLLUITheme()
        llCustomActionTextView.text = customAction.name
        val resourceID = getResourceIdentifier(view.context, customAction.icon, "drawable")
        val llCustomActionIcon = view.findViewById<ImageView>(R.id.llCustomActionImageView)
        llCustomActionIcon.setImageResource(resourceID)

        val background: Drawable = view.context.getDrawable(R.drawable.ll_circle_for_custom_action_icon_background)!!
        // SRC_ATOP keeps the circle's shape and fills it with the action's normal color.
        background.colorFilter = PorterDuffColorFilter(customAction.normalColor, PorterDuff.Mode.SRC_ATOP)
        val llCustomActionIconBackground = view.findViewById<ImageView>(R.id.llCustomActionImageBackgroundImageView)
        llCustomActionIconBackground.setImageDrawable(background)

        // The last row hides its divider so no line trails below the list.
        llCustomActionDivider.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
    }
}
