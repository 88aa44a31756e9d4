/*
 * A floating-hint text input built on ConstraintLayout: it inflates a bound layout with a large
 * hint, a small hint, an edit field, a trailing icon and an error row, and styles them from a
 * five-value state. Focus changes, text edits, the icon, clearText, setUnblock and the isError
 * property each pick a state and pass it to setState, which sets background, hint visibility and
 * colors, field alpha and error visibility in one place. Every constructor runs initInflate before
 * initAttrs and initViewState, because every property setter writes through binding. A nullable
 * password flag decides whether the icon clears text or toggles password visibility.
 */
package com.elroren.common.edittext

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.elroren.common.databinding.ViewCommonEditTextBinding
import com.elroren.common.extension.dismissKeyboard
import com.elroren.common.extension.showKeyboard
import com.elroren.resource.R

class CommonEditText : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initInflate()
        initViewState()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
    ) {
        initInflate()
        initAttrs(attrs)
        initViewState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initInflate()
        initAttrs(attrs)
        initViewState()
    }

    /**
     * Set only by setEnable; read by the text watcher and focus listener so the icon stays hidden
     * while the field is disabled.
     */
    private var isEnable = true

    /**
     * Assigned in initInflate; touching any view property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewCommonEditTextBinding
    private var commonEditTextListener: CommonEditTextListener? = null

    var hint: String = ""
        set(value) {
            field = value
            binding.tvHint.text = value
            binding.tvHintSmall.text = value
        }

    /**
     * The getter reads the live edit field, so the backing field only records the last assigned
     * value. The setter clears and appends to the existing Editable instead of swapping it, so the
     * field's filters and text watchers also see assigned text.
     */
    var text: String = ""
        get() = binding.edtMessage.text?.toString()?:""
        set(value) {
            field = value
            binding.edtMessage.text?.clear()
            binding.edtMessage.text?.append(value)
            // An empty value leaves the state untouched, so assigning "" keeps the current look
            // until focus or another call changes it.
            if (value.isNotEmpty())
                setState(if (binding.edtMessage.hasFocus()) EditTextState.Focused else EditTextState.Unfocused)
        }

    var errorText: String = ""
        set(value) {
            field = value
            binding.tvError.text = value
        }

    /**
     * The setter replaces the whole filter array, so it drops a regex filter from setInputType,
     * and setInputType in turn drops this length limit; the last call wins.
     */
    var maxTextLength = 255
        set(value) {
            field = value
            binding.edtMessage.setFilters(arrayOf(InputFilter.LengthFilter(value)))
        }

    private fun initInflate() {
        binding = ViewCommonEditTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * Attributes go through the property setters, so each is applied to the views at once; the
     * length attribute falls back to 255, and the TypedArray is recycled after reading.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.CommonEditText,
                0,
                0,
            )
            hint = array.getString(R.styleable.CommonEditText_hintText) ?: ""
            text = array.getString(R.styleable.CommonEditText_defaultText) ?: ""
            errorText = array.getString(R.styleable.CommonEditText_errorText) ?: ""
            maxTextLength = array.getInt(R.styleable.CommonEditText_maxTextLength, 255)
            array.recycle()
        }
    }

    /**
     * Null means plain text mode, where the icon clears text; true means the password is hidden
     * and false means it is shown.
     */
    private var isPassword:Boolean? = null

    /**
     * The default limit 0x10 allows 16 characters. The typeface is saved because switching to a
     * password variation can change it. The new click listener replaces the clearing listener from
     * initViewState, so in this mode the icon no longer clears text.
     */
    fun setInputTypePassword(maxLength:Int = 0x10) {
        val currTypeFace = binding.edtMessage.typeface
        binding.edtMessage.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.edtMessage.setTypeface(currTypeFace)
        binding.edtMessage.setFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
        isPassword = true
        binding.ivDelete.setImageResource(R.drawable.ic_eye_off)
        binding.ivDelete.isVisible = true
        // Toggles between hidden and shown password, keeping the original typeface
        binding.ivDelete.setOnClickListener {
            // Both choices read the flag before it flips: with the flag true the icon becomes the
            // shown eye and the input becomes plain text, then the flag turns false.
            binding.ivDelete.setImageResource(if (isPassword == true) R.drawable.ic_eye_show else R.drawable.ic_eye_off)
            binding.edtMessage.setInputType(if (isPassword == true) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            binding.edtMessage.setTypeface(currTypeFace)
            isPassword = !isPassword!!
        }
    }

    /**
     * Only visuals change: the state field and the field's enabled flag stay as they were, so the
     * next setState call overwrites this look. The error row appears only when errorText is
     * non-empty.
     */
    fun setBlock() {
        binding.tvHintSmall.isVisible = true
        binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.statusError))
        binding.tvHint.isInvisible = true
        binding.edtMessage.setAlpha(1f)
        binding.ivDelete.setColorFilter(ContextCompat.getColor(binding.ivDelete.context!!, R.color.statusError))
        binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_block)
        binding.layoutError.isVisible = errorText.isNotEmpty()
    }

    /**
     * Does not call setState; enabled uses the unfocused background and disabled uses the other
     * drawable, and the new flag affects the icon only on the next text or focus change.
     */
    fun setEnable(isEnable: Boolean) {
        this.isEnable = isEnable
        binding.edtMessage.isEnabled = isEnable
        binding.edtMessage.setTextColor(ContextCompat.getColor(context, if (isEnable) R.color.black else R.color.neutralN3))
        binding.layoutRoot.background =
            ContextCompat.getDrawable(
                context,
                if (isEnable) com.elroren.common.R.drawable.bg_edit_text_unfocus else com.elroren.common.R.drawable.bg_edit_text_enable
            )
    }

    /**
     * The state is chosen from text alone, not focus: empty gives Empty, anything else gives
     * Unfocused.
     */
    fun setUnblock() {
        binding.edtMessage.setAlpha(1f)
        binding.edtMessage.isEnabled = true
        binding.edtMessage.isFocusable = true
        binding.edtMessage.isFocusableInTouchMode = true
        binding.edtMessage.setBackgroundColor(Color.TRANSPARENT)
        binding.ivDelete.setColorFilter(ContextCompat.getColor(binding.ivDelete.context!!, R.color.neutralN6))
        setState(if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused)
    }

    /**
     * Always sets the delete image, which overwrites the eye icon in password mode; the Focused
     * branch of setState restores the eye image after calling this.
     */
    fun setClearTextButton(isVisible: Boolean) {
        binding.ivDelete.setImageResource(R.drawable.ic_delete_circle)
        binding.ivDelete.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun clearText() {
        binding.edtMessage.text?.clear()
        // Clearing fires afterTextChanged, which hides the icon outside password mode; a focused
        // field then goes to Focused rather than EmptyFocused.
        setState(if (!binding.edtMessage.isFocused) EditTextState.Empty else EditTextState.Focused)
    }

    private fun initViewState() {
        // Done clears focus, which runs the focus listener below and moves to Empty or Unfocused;
        // returning true consumes the action, and other actions return false for default handling.
        binding.edtMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edtMessage.clearFocus()
                dismissKeyboard()
                true
            } else
                false
        }

        // A tap anywhere on the frame focuses the field and opens the keyboard.
        binding.layoutRoot.setOnClickListener {
            binding.edtMessage.requestFocus()
            binding.edtMessage.showKeyboard()
        }

        binding.ivDelete.setOnClickListener {
            binding.edtMessage.text?.clear()
            setState(if (!binding.edtMessage.isFocused) EditTextState.Empty else EditTextState.Focused)
        }

        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Non-empty text arriving while unfocused, such as a programmatic assignment, moves to
            // Unfocused so the small hint and field appear; edits while focused keep the current
            // state.
            override fun afterTextChanged(text: Editable?) {
                val text = text?.toString() ?: ""
                if (text.isNotEmpty()) {
                    if (!binding.edtMessage.hasFocus()) {
                        setState(EditTextState.Unfocused)
                    }
                }

                // Outside password mode the icon is hidden, with its space kept, when the text is
                // empty or the field is disabled.
                if (isPassword == null)
                    binding.ivDelete.isInvisible = text.isEmpty() || !isEnable
            }
        })

        // Example: gaining focus with "abc" gives Focused and losing it with "" gives Empty. In
        // password mode with text, focusing shows the icon only while hidden mode is on and the
        // field is enabled. The external listener is called after the state is applied.
        binding.edtMessage.setOnFocusChangeListener { _, hasFocus ->
            val currentState = if (hasFocus) {
                if (text.isEmpty()) {
                    EditTextState.EmptyFocused
                } else {
                    if (isPassword != null)
                        binding.ivDelete.isInvisible = !(isPassword == true && isEnable)
                    EditTextState.Focused
                }
            } else {
                if (text.isEmpty()) {
                    EditTextState.Empty
                } else {
                    EditTextState.Unfocused
                }
            }

            setState(currentState)
            commonEditTextListener?.onFocusChangeListener(hasFocus)
        }
    }

    /**
     * The filter tests only the inserted chunk, not the resulting text: null accepts it and ""
     * drops it. With [0-9]+, typing "5" is kept, while typing "a" or pasting "12a" inserts
     * nothing.
     */
    fun setInputType(regex: Regex) {
        val inputFilter = InputFilter { source, _, _, _, _, _ ->
            if (regex.matches(source.toString())) {
                return@InputFilter null
            }

            return@InputFilter ""
        }
        binding.edtMessage.filters = arrayOf(inputFilter)
    }

    /**
     * Each call adds another watcher that is never removed; every watcher receives the full text
     * after each change, including changes from the text setter.
     */
    fun addTextChangeListener(listener:(String) -> Unit) {
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                listener((text?.toString() ?: ""))
            }
        })
    }

    enum class EditTextState {
        Empty, EmptyFocused, Focused, Unfocused, Error
    }

    /**
     * Holds the last state passed to setState.
     */
    private var state: EditTextState = EditTextState.Empty
    /**
     * True always gives Error. When false, a focused field checks isNullOrBlank while an unfocused
     * one checks isEmpty, so "  " gives EmptyFocused with focus but Unfocused without it.
     */
    var isError = false
        set(value) {
            field = value
            val currentState = if (value) {
                EditTextState.Error
            } else if (binding.edtMessage.isFocused) {
                if (!binding.edtMessage.text?.toString().isNullOrBlank()) {
                    EditTextState.Focused
                } else {
                    EditTextState.EmptyFocused
                }
            } else {
                // Clearing the error while unfocused gives Empty with no text, Unfocused otherwise.
                if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused
            }

            setState(currentState)
        }

    /**
     * Every branch sets the same background, hint, alpha and error-row properties, so the result
     * depends only on the state passed in, not on the previous one.
     */
    private fun setState(value: EditTextState) {
        state = value
        when (state) {
            EditTextState.Empty -> {
                binding.layoutRoot.background =
                    ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_unfocus)
                binding.tvHintSmall.isInvisible = true
                binding.tvHint.isVisible = true
                // Alpha 0 keeps the field in the layout and able to take focus while only the
                // large hint shows.
                binding.edtMessage.setAlpha(0f)
                binding.layoutError.isVisible = false
                binding.ivDelete.colorFilter = null
            }

            EditTextState.EmptyFocused -> {
                binding.layoutRoot.background =
                    ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_focused)
                binding.tvHintSmall.isVisible = true
                binding.tvHintSmall.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary100,
                    ),
                )
                binding.tvHint.isInvisible = true
                binding.edtMessage.setAlpha(1f)
                binding.layoutError.isVisible = false
                binding.ivDelete.colorFilter = null
            }

            EditTextState.Focused -> {
                binding.layoutRoot.background =
                    ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_focused)
                binding.tvHintSmall.isVisible = true
                binding.tvHintSmall.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary100,
                    ),
                )
                binding.tvHint.isInvisible = true
                binding.edtMessage.setAlpha(1f)
                binding.layoutError.isVisible = false
                binding.ivDelete.colorFilter = null
                // Shows the icon, then in password mode swaps the delete image back to the eye
                // that matches the flag.
                setClearTextButton(true)
                if (isPassword != null)
                    binding.ivDelete.setImageResource(if (isPassword == true) R.drawable.ic_eye_off else R.drawable.ic_eye_show)
            }

            EditTextState.Unfocused -> {
                binding.layoutRoot.background =
                    ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_unfocus)
                binding.tvHintSmall.isVisible = true
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.neutralN3))
                binding.tvHint.isInvisible = true
                binding.edtMessage.setAlpha(1f)
                binding.layoutError.isVisible = false
                binding.ivDelete.colorFilter = null
                // Makes the icon invisible, keeping its space.
                setClearTextButton(false)
            }

            EditTextState.Error -> {
                binding.layoutRoot.background =
                    ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_error)
                binding.tvHintSmall.isVisible = true
                binding.tvHintSmall.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.statusError,
                    ),
                )
                binding.tvHint.isInvisible = true
                binding.edtMessage.setAlpha(1f)
                // The error row shows only when errorText is set. The icon is tinted red only in
                // password mode.
                binding.layoutError.isVisible = errorText.isNotEmpty()
                setClearTextButton(false)
                if (isPassword == true)
                    binding.ivDelete.setColorFilter(ContextCompat.getColor(context, R.color.statusError))
            }
        }
    }

    /**
     * Replaces any earlier click listener on the edit field.
     */
    fun setOnEditTextClickListener(onClick: (View) -> Unit) {
        binding.edtMessage.setOnClickListener {
            onClick(it)
        }
    }

    /**
     * Holds a single listener; a new one replaces the old, and it is called from the focus
     * listener.
     */
    fun setCommonEditTextListener(listener: CommonEditTextListener) {
        commonEditTextListener = listener
    }

    fun removeFocus() {
        // Requesting focus first makes the following clearFocus trigger a focus-loss change even
        // if the field was unfocused, so the state becomes Empty or Unfocused and the listener is
        // notified.
        binding.edtMessage.requestFocus()
        binding.edtMessage.clearFocus()
    }

    interface CommonEditTextListener {
        fun onFocusChangeListener(hasFocus: Boolean)
    }
}
