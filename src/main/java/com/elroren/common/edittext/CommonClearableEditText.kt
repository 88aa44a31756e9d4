/*
 * A ConstraintLayout compound view that wraps an edit field with a large hint, a small floating
 * hint, a clear icon and an error row. The init block inflates the binding, then applies XML
 * attributes through the property setters, then wires the listeners; that order matters because
 * every setter writes to the binding. Focus changes, text changes, clearing and the error flag all
 * end in setState, which picks the background, hint visibility, field alpha and error row for one
 * of five states. The text watcher and focus listener keep the clear icon visible only while the
 * field is focused and holds text.
 */
package com.elroren.common.edittext

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.elroren.common.databinding.ViewCommonEditTextBinding
import com.elroren.common.extension.dismissKeyboard
import com.elroren.common.extension.showKeyboard
import com.elroren.resource.R

class CommonClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in initInflate; assigning any of the properties below before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewCommonEditTextBinding

    private var state: EditTextState = EditTextState.Empty

    interface CommonEditTextListener {
        fun onFocusChangeListener(hasFocus: Boolean)
    }

    /**
     * Only one listener is held; a later call to setCommonEditTextListener replaces the earlier
     * one.
     */
    private var commonEditTextListener: CommonEditTextListener? = null

    private fun initInflate() {
        binding = ViewCommonEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            // Missing string attributes fall back to "" and a missing maxTextLength to 255; the
            // array is recycled once the values are read.
            val ta = context.obtainStyledAttributes(it, R.styleable.CommonEditText, 0, 0)
            hint = ta.getString(R.styleable.CommonEditText_hintText) ?: ""
            // Going through the text setter means a non-empty default text immediately applies the
            // Unfocused look, while an empty default leaves the initial state alone.
            text = ta.getString(R.styleable.CommonEditText_defaultText) ?: ""
            errorText = ta.getString(R.styleable.CommonEditText_errorText) ?: ""
            maxTextLength = ta.getInt(R.styleable.CommonEditText_maxTextLength, 255)
            ta.recycle()
        }
    }

    var hint: String = ""
        set(value) {
            field = value
            binding.tvHint.text = value
            binding.tvHintSmall.text = value
        }

    /**
     * The getter reads the live field content, so typed input is returned even though the setter's
     * backing field is not updated by typing.
     */
    var text: String = ""
        get() = binding.edtMessage.text?.toString() ?: ""
        set(value) {
            field = value
            // Clearing and appending edits the existing Editable, and both steps fire the
            // TextWatcher registered in initViewState.
            binding.edtMessage.text?.clear()
            binding.edtMessage.text?.append(value)
            // Assigning an empty string skips setState, so the look left by the previous state
            // stays in place.
            if (value.isNotEmpty()) setState(if (binding.edtMessage.hasFocus()) EditTextState.Focused else EditTextState.Unfocused)
        }

    var errorText: String = ""
        set(value) {
            field = value
            binding.tvError.text = value
        }

    var isError: Boolean = false
        set(value) {
            field = value
            // Clearing an error while unfocused gives Empty when the text is empty. While focused,
            // whitespace-only text counts as empty.
            val newState = if (value) {
                // Error is chosen regardless of focus or content; whether the error row shows is
                // decided in setState from errorText.
                EditTextState.Error
            } else {
                if (binding.edtMessage.isFocused) {
                    val editableText = binding.edtMessage.text
                    if (editableText.isNullOrBlank()) EditTextState.EmptyFocused
                    else EditTextState.Focused
                } else {
                    if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused
                }
            }
            setState(newState)
        }

    var maxTextLength: Int = 255
        set(value) {
            field = value
            // This replaces the whole filter array, so it drops a filter set by setInputType, and
            // setInputType likewise drops this length filter.
            binding.edtMessage.filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        initInflate()
        initAttrs(attrs)
        initViewState()
    }

    /**
     * Applies an error-colored, hint-raised look directly without setState, so the stored state is
     * unchanged and the next state change overwrites it; editing stays enabled.
     */
    fun setBlock() {
        binding.tvHintSmall.visibility = View.VISIBLE
        binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.statusError))
        binding.tvHint.visibility = View.INVISIBLE
        binding.edtMessage.alpha = 1F
        binding.ivDelete.setColorFilter(ContextCompat.getColor(binding.ivDelete.context, R.color.statusError))
        binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_block)
        binding.layoutError.visibility = if (errorText.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Only enabled flag, text color and background change here; state is untouched, so a later
     * focus change restores the state background.
     */
    fun setEnable(isEnable: Boolean) {
        binding.edtMessage.isEnabled = isEnable
        binding.edtMessage.setTextColor(
            ContextCompat.getColor(context, if (isEnable) R.color.black else R.color.neutralN3)
        )
        binding.layoutRoot.background = ContextCompat.getDrawable(
            context,
            if (isEnable) com.elroren.common.R.drawable.bg_edit_text_unfocus else com.elroren.common.R.drawable.bg_edit_text_enable
        )
    }

    fun setUnblock() {
        with(binding.edtMessage) {
            alpha = 1F
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            setBackgroundColor(Color.TRANSPARENT)
        }
        binding.ivDelete.setColorFilter(
            ContextCompat.getColor(
                binding.ivDelete.context, R.color.neutralN6
            )
        )
        // Recomputes the resting look from content: for example, "abc" gives Unfocused and ""
        // gives Empty.
        setState(if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused)
    }

    fun clearText() {
        binding.edtMessage.text?.clear()
        // While focused this yields Focused rather than EmptyFocused; both apply identical
        // visuals, so the result looks the same.
        setState(if (!binding.edtMessage.isFocused) EditTextState.Empty else EditTextState.Focused)
    }

    private fun initViewState() {
        binding.ivDelete.setImageResource(R.drawable.ic_circle_x)
        binding.edtMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus fires the focus listener, which moves the view to Empty or
                // Unfocused before the keyboard is dismissed; returning true consumes the Done
                // action.
                binding.edtMessage.clearFocus()
                dismissKeyboard()
                true
            } else false
        }
        // A tap anywhere on the root moves focus into the field, which in turn triggers the focus
        // listener below.
        binding.layoutRoot.setOnClickListener {
            binding.edtMessage.requestFocus()
            binding.edtMessage.showKeyboard()
        }
        binding.ivDelete.setOnClickListener {
            binding.edtMessage.text?.clear()
            setState(if (!binding.edtMessage.isFocused) EditTextState.Empty else EditTextState.Focused)
        }
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val currentText = s?.toString() ?: ""
                // Catches text set programmatically while unfocused; clearing text while unfocused
                // does not change state here.
                if (currentText.isNotEmpty() && !binding.edtMessage.hasFocus()) {
                    setState(EditTextState.Unfocused)
                }
                // The icon shows only when focused and non-empty; for example, typing "a" while
                // focused shows it, and deleting back to "" hides it.
                if (binding.edtMessage.hasFocus()) {
                    binding.ivDelete.visibility = if (currentText.isEmpty()) View.INVISIBLE else View.VISIBLE
                } else {
                    binding.ivDelete.visibility = View.INVISIBLE
                }
            }
        })
        // Focus gain picks EmptyFocused or Focused and focus loss picks Empty or Unfocused; the
        // external listener is told only after the new state is applied.
        binding.edtMessage.setOnFocusChangeListener { _, hasFocus ->
            setState(
                if (hasFocus) {
                    if (text.isEmpty()) EditTextState.EmptyFocused
                    else {
                        binding.ivDelete.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
                        EditTextState.Focused
                    }
                } else {
                    binding.ivDelete.visibility = View.INVISIBLE
                    if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused
                }
            )
            commonEditTextListener?.onFocusChangeListener(hasFocus)
        }
    }

    fun setInputType(regex: Regex) {
        // Rejects any typed chunk that does not fully match the regex
        val filter = InputFilter { source, _, _, _, _, _ -> if (regex.matches(source.toString())) null else "" }
        binding.edtMessage.filters = arrayOf(filter)
    }

    fun addTextChangeListener(listener: (String) -> Unit) {
        // Each call registers another watcher, so calling this twice makes both lambdas run on
        // every change.
        binding.edtMessage.doAfterTextChanged {
            listener.invoke(it?.toString() ?: "")
        }
    }

    private fun setState(state: EditTextState) {
        this.state = state
        when (state) {
            EditTextState.Empty -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_unfocus)
                binding.tvHintSmall.visibility = View.INVISIBLE
                binding.tvHint.visibility = View.VISIBLE
                // Alpha 0 hides the field's content while the large hint covers the empty box; the
                // field stays focusable.
                binding.edtMessage.alpha = 0F
                binding.layoutError.visibility = View.GONE
            }

            // EmptyFocused and Focused apply the same visuals; only the stored state differs.
            EditTextState.EmptyFocused -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_focused)
                binding.tvHintSmall.visibility = View.VISIBLE
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.primary100))
                binding.tvHint.visibility = View.INVISIBLE
                binding.edtMessage.alpha = 1F
                binding.layoutError.visibility = View.GONE
            }

            EditTextState.Focused -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_focused)
                binding.tvHintSmall.visibility = View.VISIBLE
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.primary100))
                binding.tvHint.visibility = View.INVISIBLE
                binding.edtMessage.alpha = 1F
                binding.layoutError.visibility = View.GONE
            }

            EditTextState.Unfocused -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_unfocus)
                binding.tvHintSmall.visibility = View.VISIBLE
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.neutralN3))
                binding.tvHint.visibility = View.INVISIBLE
                binding.edtMessage.alpha = 1F
                binding.layoutError.visibility = View.GONE
            }

            EditTextState.Error -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_error)
                binding.tvHintSmall.visibility = View.VISIBLE
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.statusError))
                binding.tvHint.visibility = View.INVISIBLE
                binding.edtMessage.alpha = 1F
                // An error with an empty errorText shows the red background and small hint without
                // the error row.
                binding.layoutError.visibility = if (errorText.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    fun setOnEditTextClickListener(onClick: (View) -> Unit) {
        binding.edtMessage.setOnClickListener { onClick.invoke(it) }
    }

    fun setCommonEditTextListener(listener: CommonEditTextListener) {
        commonEditTextListener = listener
    }

    fun removeFocus() {
        // Requesting focus first makes the focus listener run for the gain and then for the loss,
        // so the external listener receives true then false and the view ends in Empty or
        // Unfocused.
        binding.edtMessage.requestFocus()
        binding.edtMessage.clearFocus()
    }

    enum class EditTextState {
        Empty,
        EmptyFocused,
        Focused,
        Unfocused,
        Error
    }
}
