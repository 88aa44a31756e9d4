/*
 * Back button view that inflates its own layout into this ConstraintLayout from every constructor,
 * then exposes a label text property and a click listener over that binding.
 */
package com.elroren.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elroren.common.databinding.ViewBottomBackButtonBinding

class BottomBackButton : ConstraintLayout {

    private lateinit var binding: ViewBottomBackButtonBinding

    var text: String = ""
        set(value) {
            field = value
            // Every constructor sets binding, so this assignment works once the view exists.
            binding.tvBack.text = value
        }

    constructor(context: Context) : super(context) {
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initInflate()
    }

    private fun initInflate() {
        binding = ViewBottomBackButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setListener(listener: (View) -> Unit) {
        // The click goes on the inflated root rather than this view, and each call replaces the
        // previous listener.
        binding.layoutRoot.setOnClickListener {
            listener.invoke(it)
        }
    }


}
