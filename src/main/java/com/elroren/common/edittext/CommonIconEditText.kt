/*
 * A ConstraintLayout that inflates one binding holding an edit field, a large hint, a small
 * floating hint, an error row and start and end icons, and restyles them through a five-value
 * state machine. Each constructor inflates first, reads XML attributes when it has them, then
 * wires listeners in initViewState. setState alone maps an EditTextState to background, hint
 * visibility, field alpha, error row and end icon tint. Focus changes, text edits, end icon taps
 * and the public setters each choose a state from focus and text emptiness and hand it to
 * setState. isPassword stays null until setInputTypePassword runs, and that decides whether
 * afterTextChanged owns the end icon's visibility.
 */
package com.elroren.common.edittext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.elroren.common.databinding.ViewCommonIconEditTextBinding
import com.elroren.common.extension.setTintColor
import com.elroren.common.extension.showKeyboard
import com.elroren.resource.R

class CommonIconEditText : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initInflate()
        initViewState()
    }

    /**
     * initInflate must run before initAttrs, because the hint, text, errorText and iconStart
     * setters write into binding, and reading the lateinit binding before it is assigned throws.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initInflate()
        initAttrs(attrs)
        initViewState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initInflate()
        initAttrs(attrs)
        initViewState()
    }

    /**
     * Copy of the last setEnable argument, read by afterTextChanged and the focus listener so the
     * end icon stays hidden while disabled.
     */
    private var isEnable: Boolean = true
    /**
     * Last value given to setState; only setState reads or writes it.
     */
    private var state: EditTextState = EditTextState.Empty
    private lateinit var binding: ViewCommonIconEditTextBinding

    /**
     * null means not a password field, true means characters are hidden, false means they are
     * shown after a tap on the end icon.
     */
    private var isPassword: Boolean? = null

    enum class EditTextState {
        Empty,
        EmptyFocused,
        Focused,
        Unfocused,
        Error,
    }

    /**
     * The getter reads etMessage live, so the backing field is written but never read back.
     */
    var text: String = ""
        get() = binding.etMessage.text?.toString() ?: ""
        set(value) {
            field = value
            // Clearing and appending edits the existing Editable, so each step runs every
            // TextWatcher added in initViewState and addTextChangeListener.
            binding.etMessage.text?.clear()
            binding.etMessage.text?.append(value)
            // A non-empty value gives Focused while the field holds focus and Unfocused otherwise;
            // an empty value leaves the state as it was.
            if (value.isNotEmpty()) {
                setState(if (binding.etMessage.hasFocus()) EditTextState.Focused else EditTextState.Unfocused)
            }
        }

    var hint: String = ""
        set(value) {
            field = value
            binding.tvHint.text = value
            binding.tvHintSmall.text = value
        }

    var errorText: String = ""
        set(value) {
            field = value
            binding.tvError.text = value
        }

    var canFocusable: Boolean = true
        set(value) {
            field = value
            binding.etMessage.isFocusable = value
        }

    /**
     * The when reads the new value, so false falls through to focus and text. Setting false while
     * focused on "  " gives EmptyFocused, because this branch tests isNullOrBlank while the others
     * test isEmpty.
     */
    var isError: Boolean = false
        set(value) {
            field = value
            setState(
                when {
                    isError -> EditTextState.Error
                    binding.etMessage.isFocused -> {
                        if (binding.etMessage.text?.toString().isNullOrBlank()) {
                            EditTextState.EmptyFocused
                        } else {
                            EditTextState.Focused
                        }
                    }

                    // Uses the text getter, which is the live field content.
                    text.isEmpty() -> EditTextState.Empty
                    else -> EditTextState.Unfocused
                }
            )
        }

    var iconStart: Drawable? = null
        set(value) {
            field = value
            binding.imvIconStart.setImageDrawable(value)
        }

    private fun initInflate() {
        binding = ViewCommonIconEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reads the CommonEditText styleable with no default style; a missing attribute becomes "" or
     * a null drawable.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.CommonEditText,
                0,
                0
            )

            hint = typedArray.getString(R.styleable.CommonEditText_hintText).orEmpty()
            // Going through the text setter means a non-empty default text already calls setState
            // here, picking Unfocused because the view has no focus yet.
            text = typedArray.getString(R.styleable.CommonEditText_defaultText).orEmpty()
            errorText = typedArray.getString(R.styleable.CommonEditText_errorText).orEmpty()
            iconStart = typedArray.getDrawable(R.styleable.CommonEditText_iconStart)

            // The typed array is recycled only after all four reads, since it must not be used
            // once recycled.
            typedArray.recycle()
        }
    }

    /**
     * Switches the field to hidden text with a length cap, 16 characters by default, and turns the
     * end icon into a show or hide toggle.
     */
    fun setInputTypePassword(maxLength: Int = 16) {
        // Setting a password input type can change the field's typeface, so the current one is put
        // back after each inputType change.
        val typeface = binding.etMessage.typeface // Save the original typeface

        binding.etMessage.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or
            InputType.TYPE_CLASS_TEXT
        binding.etMessage.typeface = typeface

        // Replaces the whole filters array, so any earlier filter on etMessage is dropped.
        binding.etMessage.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        isPassword = true
        binding.imvIconEnd.apply {
            setImageResource(R.drawable.ic_eye_off)
            visibility = VISIBLE
            // A view keeps one click listener, so this replaces the clear-text listener set in
            // initViewState.
            setOnClickListener {
                // The icon shows the state a tap switches to: while hidden (true) a tap shows
                // eye_show and plain TYPE_CLASS_TEXT, then isPassword becomes false.
                setImageResource(
                    if (isPassword == true) {
                        R.drawable.ic_eye_show
                    } else {
                        R.drawable.ic_eye_off
                    }
                )
                binding.etMessage.inputType =
                    if (isPassword == true) {
                        InputType.TYPE_CLASS_TEXT
                    } else {
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or
                            InputType.TYPE_CLASS_TEXT
                    }
                binding.etMessage.typeface = typeface

                // Flips true to false and false to true; it can't be null here because it was set
                // to true above.
                isPassword = isPassword != true
            }
        }
    }

    /**
     * Applies error colours to the hint, end icon and background directly without calling
     * setState, so state keeps its old value. The next focus change or text edit that calls
     * setState replaces this look.
     */
    fun setBlock() {
        binding.apply {
            tvHintSmall.visibility = VISIBLE
            tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.statusError))
            tvHint.visibility = INVISIBLE
            etMessage.alpha = 1f
            imvIconEnd.setColorFilter(
                ContextCompat.getColor(
                    binding.imvIconEnd.context,
                    R.color.statusError
                )
            )
            layoutRoot.background =
                ContextCompat.getDrawable(
                    context,
                    com.elroren.common.R.drawable.bg_edit_text_block
                )
            layoutError.visibility = if (errorText.isNotEmpty()) VISIBLE else GONE
        }
    }

    /**
     * The end icon is GONE unless the field is enabled and holds text. Any later setState call
     * replaces the background chosen here.
     */
    fun setEnable(isEnable: Boolean) {
        this.isEnable = isEnable
        binding.apply {
            etMessage.isEnabled = isEnable
            etMessage.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isEnable) {
                        R.color.black
                    } else {
                        R.color.neutralN3
                    }
                )
            )
            layoutRoot.background =
                ContextCompat.getDrawable(
                    context,
                    if (isEnable) {
                        com.elroren.common.R.drawable.bg_edit_text_unfocus
                    } else {
                        com.elroren.common.R.drawable.bg_edit_text_enable
                    }
                )
            imvIconEnd.visibility = if (isEnable && binding.etMessage.text?.toString()?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Restores enabled and focusable flags, then picks Empty or Unfocused from the text alone,
     * without checking focus.
     */
    fun setUnblock() {
        binding.apply {
            etMessage.alpha = 1f
            etMessage.isEnabled = true
            etMessage.isFocusable = true
            etMessage.isFocusableInTouchMode = true
            etMessage.setBackgroundColor(Color.TRANSPARENT)
            imvIconEnd.setColorFilter(ContextCompat.getColor(binding.imvIconEnd.context, R.color.neutralN6))
            setState(if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused)
        }
    }

    /**
     * Does the same as a tap on the end icon in non-password mode; a focused field becomes
     * Focused, not EmptyFocused.
     */
    fun clearText() {
        binding.etMessage.text?.clear()
        setState(if (binding.etMessage.isFocused.not()) EditTextState.Empty else EditTextState.Focused)
    }

    private fun initViewState() {
        // Done clears focus, so the focus listener moves to Empty or Unfocused; returning true
        // consumes the action, and any other action returns false for default handling.
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.etMessage.clearFocus()
                true
            } else {
                false
            }
        }
        // A tap anywhere on the root focuses the field and opens the keyboard, so the hidden field
        // (alpha 0 in Empty) can still be reached.
        binding.layoutRoot.setOnClickListener {
            binding.etMessage.requestFocus()
            binding.etMessage.showKeyboard()
        }

        binding.imvIconEnd.setOnClickListener {
            binding.etMessage.text?.clear()
            setState(if (binding.etMessage.isFocused.not()) EditTextState.Empty else EditTextState.Focused)
        }

        binding.etMessage.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // no-op
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // no-op
                }

                override fun afterTextChanged(s: Editable?) {
                    val textLength: Int = s?.toString()?.length ?: 0
                    // Only text that arrives while unfocused, such as through the text setter,
                    // moves the state here; typing while focused leaves the state to the focus
                    // listener.
                    if (textLength > 0) {
                        if (binding.etMessage.hasFocus().not()) {
                            setState(EditTextState.Unfocused)
                        }
                    }
                    // For non-password fields the end icon acts as a clear button; INVISIBLE keeps
                    // its space in the layout, unlike GONE.
                    if (isPassword == null) {
                        binding.imvIconEnd.visibility =
                            if (textLength == 0 || !isEnable) {
                                View.INVISIBLE
                            } else {
                                View.VISIBLE
                            }
                    }
                    // The start icon tint follows emptiness, black with text and neutralN3
                    // without.
                    if (textLength > 0) {
                        binding.imvIconStart.setTintColor(R.color.black)
                    } else {
                        binding.imvIconStart.setTintColor(R.color.neutralN3)
                    }
                }
            }
        )

        // Focus picks EmptyFocused or Focused, and loss of focus picks Empty or Unfocused, both
        // judged by whether text is empty.
        binding.etMessage.setOnFocusChangeListener { _, isFocused ->
            setState(
                when {
                    isFocused -> {
                        if (text.isNullOrEmpty()) {
                            EditTextState.EmptyFocused
                        } else {
                            // A non-password field with "abc" gaining focus hides the end icon,
                            // and the next keystroke shows it again through afterTextChanged.
                            binding.imvIconEnd.visibility = if (isPassword == true && isEnable) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                            EditTextState.Focused
                        }
                    }

                    else -> {
                        if (text.isNullOrEmpty()) {
                            EditTextState.Empty
                        } else {
                            EditTextState.Unfocused
                        }
                    }
                }
            )
        }
    }

    /**
     * Each call adds another watcher, so listeners pile up and every one gets the full text after
     * each change, text setter and clearText included.
     */
    fun addTextChangeListener(listener: (String) -> Unit) {
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation needed
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                listener(text)
            }
        })
    }

    /**
     * Each branch sets background, both hints, field alpha and the error row, so the result
     * doesn't depend on the previous state.
     */
    private fun setState(value: EditTextState) {
        state = value
        binding.apply {
            when (state) {
                EditTextState.Empty -> {
                    layoutRoot.background =
                        ContextCompat.getDrawable(
                            context,
                            com.elroren.common.R.drawable.bg_edit_text_unfocus
                        )
                    tvHintSmall.visibility = INVISIBLE
                    tvHint.visibility = VISIBLE
                    // Alpha 0 hides the typed area so the large hint shows in its place, while the
                    // field stays focusable.
                    etMessage.alpha = 0f
                    layoutError.visibility = GONE
                    imvIconEnd.colorFilter = null
                }

                EditTextState.EmptyFocused -> {
                    layoutRoot.background =
                        ContextCompat.getDrawable(
                            context,
                            com.elroren.common.R.drawable.bg_edit_text_focused
                        )
                    tvHintSmall.visibility = VISIBLE
                    tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.primary100))
                    tvHint.visibility = INVISIBLE
                    etMessage.alpha = 1f
                    layoutError.visibility = GONE
                    imvIconEnd.colorFilter = null
                }

                EditTextState.Focused -> {
                    layoutRoot.background =
                        ContextCompat.getDrawable(
                            context,
                            com.elroren.common.R.drawable.bg_edit_text_focused
                        )
                    tvHintSmall.visibility = VISIBLE
                    tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.primary100))
                    tvHint.visibility = INVISIBLE
                    etMessage.alpha = 1f
                    layoutError.visibility = GONE
                    imvIconEnd.colorFilter = null
                }

                EditTextState.Unfocused -> {
                    layoutRoot.background =
                        ContextCompat.getDrawable(
                            context,
                            com.elroren.common.R.drawable.bg_edit_text_unfocus
                        )
                    tvHintSmall.visibility = VISIBLE
                    tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.neutralN3))
                    tvHint.visibility = INVISIBLE
                    etMessage.alpha = 1f
                    layoutError.visibility = GONE
                    imvIconEnd.colorFilter = null
                }

                EditTextState.Error -> {
                    layoutRoot.background =
                        ContextCompat.getDrawable(
                            context,
                            com.elroren.common.R.drawable.bg_edit_text_error
                        )
                    tvHintSmall.visibility = VISIBLE
                    tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.statusError))
                    tvHint.visibility = INVISIBLE
                    etMessage.alpha = 1f
                    // The error row appears only when errorText is non-empty.
                    layoutError.visibility = if (errorText.isNotEmpty()) VISIBLE else GONE
                    // Only password fields get the red end icon tint; others keep the colour
                    // filter they had.
                    if (isPassword == true) {
                        imvIconEnd.setColorFilter(
                            ContextCompat.getColor(context, R.color.statusError)
                        )
                    }
                }
            }
        }
    }

    fun setOnEditTextClickListener(onClick: (View) -> Unit) {
        // Replaces any earlier click listener on etMessage.
        binding.etMessage.setOnClickListener { view -> onClick(view) }
    }

    fun removeFocus() {
        // Taking focus first means clearFocus always has focus to clear, so the focus listener
        // runs and the state is worked out again even if the field wasn't focused.
        binding.etMessage.requestFocus()
        binding.etMessage.clearFocus()
    }
}
