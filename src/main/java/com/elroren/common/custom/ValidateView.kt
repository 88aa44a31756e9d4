/*
 * A ConstraintLayout that shows a condition label next to an indicator, which starts as a neutral
 * circle and turns into a check or a cross icon. Each constructor inflates the binding first and
 * then, when XML attributes are present, copies conditionText into the label through setText.
 * setValid stores the result, swaps the circle for the icon and recolours the label. clear brings
 * the circle back but keeps isValid and the label colour as they were.
 */
package com.elroren.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elroren.common.databinding.ViewValidateBinding
import com.elroren.common.extension.gone
import com.elroren.common.extension.invisible
import com.elroren.common.extension.visible
import com.elroren.resource.R

class ValidateView : ConstraintLayout {

    private lateinit var binding: ViewValidateBinding

    private var text: String = ""

    private var isValid: Boolean = false

    constructor(context: Context) : super(context) {
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initInflate()
        // Must run after initInflate, because setText writes to the lateinit binding and would
        // throw if it were not yet assigned.
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initInflate()
        initAttrs(attrs)
    }

    private fun initInflate() {
        binding = ViewValidateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ValidateView, 0, 0).apply {
                // getString returns null when conditionText is not set in XML, so the label falls
                // back to an empty string.
                setText(getString(R.styleable.ValidateView_conditionText) ?: "")
                // The TypedArray is recycled once its only attribute has been read.
                recycle()
            }
        }
    }

    fun setText(value: String){
        text = value
        binding.tvText.text = value
    }

    fun getText(): String{
        return binding.tvText.text.toString()
    }

    fun isValid(): Boolean{
        return isValid
    }

    fun setValid(value: Boolean){
        isValid = value
        // The circle is removed from layout (gone) while the icon becomes visible, so both never
        // show at once.
        binding.ivCircle.gone()
        binding.ivCheck.visible()
        if (value){
            binding.ivCheck.setImageResource(R.drawable.ic_check)
        }else{
            binding.ivCheck.setImageResource(R.drawable.ic_twotone_close)
        }
        binding.tvText.setTextColor(
            ContextCompat.getColor(context, if (value) R.color.black else R.color.neutralN1)
        )
    }

    fun clear(){
        binding.ivCircle.visible()
        // The icon is made invisible rather than gone, so it keeps its space in the layout.
        binding.ivCheck.invisible()
    }
}
