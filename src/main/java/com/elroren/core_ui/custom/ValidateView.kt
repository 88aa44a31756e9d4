/*
 * Shows one condition line with a status icon: a hollow circle while pending, then a check or a
 * cross once setValid reports the result, with the text colour following. Both constructors
 * inflate the layout and build the binding first, so text, setValid and showPending can rely on
 * it; the attribute constructor then reads conditionText from XML. setValid and showPending only
 * switch which of the two icons is visible, so they can be called repeatedly and in any order.
 */
package com.elroren.core_ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bindingcore.BindingViews
import coreui.IdResources
import coreui.LayoutIds
import databinding.ValidateViewBinding
import designsystem.ColorResources
import designsystem.DrawableResources
import designsystem.StyleableResources
import com.elroren.common.extension.gone
import com.elroren.common.extension.invisible
import extensions.show

class ValidateView : ConstraintLayout {

    /**
     * Set only by initBinding, which both constructors call before anything else; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ValidateViewBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, StyleableResources.ValidateView, 0, 0)
            // getString returns null when conditionText is absent, and orEmpty then sets an empty
            // text, replacing whatever the layout itself defined.
            text = typedArray.getString(StyleableResources.ValidateView_conditionText).orEmpty()
            // Recycled right after the single read, as obtainStyledAttributes requires.
            typedArray.recycle()
        }
    }

    var text: String
        set(value) {
            binding.tvText.text = value
        }
        get() {
            return binding.tvText.text.toString()
        }

    fun setValid(isValid: Boolean) {
        binding.ivCircle.invisible()
        binding.ivCheck.show()
        if (isValid) {
            binding.ivCheck.setImageResource(DrawableResources.ic_check)
        } else {
            binding.ivCheck.setImageResource(DrawableResources.ic_twotone_close)
        }
        // Valid conditions turn black and invalid ones neutralN1; showPending does not reset this
        // colour.
        binding.tvText.setTextColor(
            ContextCompat.getColor(
                context,
                if (isValid) ColorResources.black else ColorResources.neutralN1
            )
        )
    }

    fun showPending() {
        binding.ivCircle.show()
        binding.ivCheck.gone()
    }

    private fun initBinding() {
        // attachToRoot is false, so the inflated root is returned and added by hand, one level
        // below this view.
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_validate, this, false)
        addView(view)

        // Holds the id being looked up so a missing child can be reported by name
        var id = IdResources.ivCheck
        val ivCheck = BindingViews.findChild(id, view) as AppCompatImageView?
        if (ivCheck != null) {
            id = IdResources.ivCircle
            val ivCircle = BindingViews.findChild(id, view) as AppCompatImageView?
            if (ivCircle != null) {
                id = IdResources.tvText
                val tvText = BindingViews.findChild(id, view) as AppCompatTextView?
                if (tvText != null) {
                    binding = ValidateViewBinding(view as ConstraintLayout, ivCheck, ivCircle, tvText)
                    return
                }
            }
        }
        // Reached only when a lookup returned null; id then names the first missing child, e.g. a
        // layout lacking ivCircle reports ivCircle because the chain stops there.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
