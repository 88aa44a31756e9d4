/*
 * An empty-state panel with a cover image, a title, a description and one action button.
 * setupEmptyScreenText fills all four parts. Clicks do nothing until setListener is called, and
 * buttonAction may be assigned before or after that call.
 */
package com.elroren.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.elroren.common.databinding.ViewCommonEmptyScreenBinding

class ViewCommonEmptyScreen : ConstraintLayout {
    var buttonAction: (() -> Unit)? = null
    private lateinit var binding: ViewCommonEmptyScreenBinding

    constructor(context: Context) : super(context) {
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initInflate()
    }

    private fun initInflate() {
        binding = ViewCommonEmptyScreenBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupEmptyScreenText(coverImage: Int, title: String, description: String, textButton: String) {
        val view: ImageView = binding.imageViewCover
        // The request is queued and runs asynchronously, so the cover appears after this method
        // returns. The Int is passed as the request data, as a resource id.
        Coil.imageLoader(view.context)
            .enqueue(ImageRequest.Builder(view.context).data(coverImage).target(view).build())
        binding.textViewEmptyScreenTitle.text = title
        binding.textViewEmptyScreenDescription.text = description
        binding.buttonEmptyScreenAction.setupButtonText(textButton)
    }

    fun setListener() {
        // buttonAction is read on each click, so a later reassignment or null takes effect without
        // calling setListener again.
        binding.buttonEmptyScreenAction.setOnClickListener { buttonAction?.invoke() }
    }
}
