/*
 * Compound input view that inflates a layout holding an edit field, a large and a small hint
 * label, an error row and a trailing icon, and drives their look through a five-value state. Focus
 * changes, text edits, the icon, the root click and the public setters all feed setState, which
 * alone picks the background, hint visibility, field alpha and colours. The attribute constructors
 * inflate first, then read XML attributes, then attach listeners, so attribute setters run before
 * any listener exists. Calling setInputTypePassword turns the trailing icon from a clear button
 * into a mask toggle.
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
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elroren.common.databinding.ViewCommonEditTextBinding
import com.elroren.common.extension.showKeyboard
import com.elroren.resource.R

class CommonEditTextPassword : ConstraintLayout {
  private lateinit var binding: ViewCommonEditTextBinding
  /**
   * Null until setInputTypePassword runs; after that it is true while characters are masked and
   * false while they are shown.
   */
  private var isMaskedText: Boolean? = null
  /**
   * Setting false does not restore an earlier state; it recomputes one from focus and content.
   */
  var isError: Boolean = false
    set(value) {
      field = value
      // Error takes priority. Otherwise the state comes from focus and content, so an unfocused
      // field becomes Empty when it is empty and Unfocused otherwise.
      val state =
        when {
          value -> EditTextState.Error
          !binding.edtMessage.isFocused -> if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused
          binding.edtMessage.text?.toString().isNullOrBlank() -> EditTextState.EmptyFocused
          else -> EditTextState.Focused
        }
      setState(state)
    }
  var hint: String = ""
    set(value) {
      field = value
      binding.tvHint.text = value
      binding.tvHintSmall.text = value
    }

  /**
   * The getter reads the live edit field, so the backing field only records the last assigned
   * value and does not follow typing.
   */
  var text: String = ""
    get() {
      return binding.edtMessage.text?.toString() ?: ""
    }
    set(value) {
      field = value
      // Clearing and then appending notifies any attached text watchers twice, first with empty
      // text.
      binding.edtMessage.text?.clear()
      binding.edtMessage.text?.append(value)
      // Empty assignments leave the state untouched; a non-empty one picks Focused or Unfocused
      // from current focus, replacing any Error look while isError keeps its value.
      if (value.isNotEmpty()) {
        setState(if (binding.edtMessage.hasFocus()) EditTextState.Focused else EditTextState.Unfocused)
      }
    }

  var errorText: String = ""
    set(value) {
      field = value
      binding.tvError.text = value
    }

  private var state: EditTextState = EditTextState.Empty
  private var isPassword: Boolean = false

  constructor(context: Context) : super(context) {
    initInflate()
    initViewState()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
  ) : super(context, attrs) {
    initInflate()
    initAttrs(attrs)
    initViewState()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
  ) : super(context, attrs, defStyleAttr) {
    initInflate()
    initAttrs(attrs)
    initViewState()
  }

  private fun initInflate() {
    // Attaches the layout to this view and must run first, because every setter and listener goes
    // through binding.
    binding = ViewCommonEditTextBinding.inflate(LayoutInflater.from(context), this, true)
  }

  private fun initAttrs(attrs: AttributeSet?) {
    // With no attributes nothing is read, and hint, text and error stay empty.
    attrs?.let {
      val ty = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText, 0, 0)

      this.hint = ty.getString(R.styleable.CommonEditText_hintText) ?: ""
      // Runs before initViewState, so no watcher or focus listener sees this default text; the
      // text setter sets the state itself.
      this.text = ty.getString(R.styleable.CommonEditText_defaultText) ?: ""
      this.errorText = ty.getString(R.styleable.CommonEditText_errorText) ?: ""

      // The typed array must be recycled once it has been read.
      ty.recycle()
    }
  }

  fun setInputTypePassword(maxLength: Int = 16) {
    isPassword = true
    // Switching inputType to a password variation can change the field's typeface, so the current
    // one is saved and reapplied after each change.
    val typeface = binding.edtMessage.typeface
    binding.edtMessage.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    binding.edtMessage.typeface = typeface
    // Replaces the whole filter array; with the default argument, input stops at 16 characters.
    binding.edtMessage.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    isMaskedText = true
    binding.ivDelete.setImageResource(R.drawable.ic_eye_off)
    binding.ivDelete.visibility = View.VISIBLE

    // Replaces the clear-text listener set in initViewState, so in password mode the icon only
    // toggles masking. Example: masked is true; a tap shows the open-eye icon and plain text and
    // sets masked to false; the next tap reverses it.
    binding.ivDelete.setOnClickListener {
      if (isMaskedText == true) {
        binding.ivDelete.setImageResource(R.drawable.ic_eye_show)
        binding.edtMessage.inputType = InputType.TYPE_CLASS_TEXT
      } else {
        binding.ivDelete.setImageResource(R.drawable.ic_eye_off)
        binding.edtMessage.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
      }
      binding.edtMessage.typeface = typeface

      // isMaskedText was set to true above, so the cast never sees null.
      isMaskedText = !(isMaskedText as Boolean)
    }
  }

  /**
   * Paints the error colours and block background without changing the stored state or disabling
   * the field; the error row shows only when errorText is non-empty.
   */
  fun setBlock() {
    binding.tvHintSmall.visibility = View.VISIBLE
    binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.statusError))
    binding.tvHint.visibility = View.INVISIBLE
    binding.edtMessage.alpha = 1.0f
    binding.ivDelete.setColorFilter(ContextCompat.getColor(binding.ivDelete.context, R.color.statusError))
    binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_block)
    binding.layoutError.visibility = if (errorText.isNotEmpty()) View.VISIBLE else View.GONE
  }

  /**
   * Re-enables focus and input, restores the neutral icon tint, then resets the state from content
   * alone, treating the field as unfocused.
   */
  fun setUnblock() {
    binding.edtMessage.let {
      it.alpha = 1.0f
      it.isEnabled = true
      it.isFocusable = true
      it.isFocusableInTouchMode = true
      it.setBackgroundColor(Color.TRANSPARENT)
      binding.ivDelete.setColorFilter(ContextCompat.getColor(binding.ivDelete.context, R.color.neutralN6))
      setState(if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused)
    }
  }

  fun clearText() {
    binding.edtMessage.text?.clear()
    // Follows the same rule as the icon's clear action: unfocused gives Empty, focused gives
    // Focused.
    setState(if (!binding.edtMessage.isFocused) EditTextState.Empty else EditTextState.Focused)
  }

  private fun initViewState() {
    binding.edtMessage.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        // Done drops focus, which runs the focus listener below and moves the state to Empty or
        // Unfocused; returning true consumes the action.
        binding.edtMessage.clearFocus()
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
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

    binding.edtMessage.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          val text = s?.toString() ?: ""

          // Only text that arrives while unfocused, such as a programmatic change, switches the
          // state here; typing in a focused field leaves the focus-driven state as it is.
          if (text.isNotEmpty()) {
            if (!binding.edtMessage.hasFocus()) {
              setState(EditTextState.Unfocused)
            }
          }

          // In password mode the icon stays visible as the mask toggle; otherwise it shows only
          // while there is text to clear.
          if (!isPassword) {
            binding.ivDelete.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
          }
        }

        override fun beforeTextChanged(
          text: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(
          text: CharSequence?,
          start: Int,
          before: Int,
          count: Int,
        ) {
        }
      },
    )

    // Any focus change recomputes the state from focus and content, replacing an Error state.
    binding.edtMessage.onFocusChangeListener =
      OnFocusChangeListener { view, hasFocus ->
        val state =
          if (hasFocus) {
            if (text.isEmpty()) {
              EditTextState.EmptyFocused
            } else {
              // Gaining focus with text hides the icon for plain fields until the next edit sets
              // its visibility again.
              binding.ivDelete.visibility = if (isPassword) View.VISIBLE else View.GONE
              EditTextState.Focused
            }
          } else {
            if (text.isEmpty()) EditTextState.Empty else EditTextState.Unfocused
          }
        setState(state)
      }
  }

  /**
   * Each call adds one more watcher and none are removed; every watcher receives the full text
   * after each change, including programmatic ones.
   */
  fun addTextChangeListener(listener: (String) -> Unit) {
    binding.edtMessage.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          val text = s?.toString() ?: ""
          listener(text)
        }

        override fun beforeTextChanged(
          text: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(
          text: CharSequence?,
          start: Int,
          before: Int,
          count: Int,
        ) {
        }
      },
    )
  }

  /**
   * The only place that maps a state to visuals: background drawable, which hint label shows, its
   * colour, field alpha and error row. Empty sets alpha to zero so only the large hint is seen;
   * every other state shows the small hint above a visible field.
   */
  private fun setState(value: EditTextState) {
    state = value
    when (value) {
      EditTextState.Empty -> {
        binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_unfocus)
        binding.tvHintSmall.visibility = View.INVISIBLE
        binding.tvHint.visibility = View.VISIBLE
        binding.edtMessage.alpha = 0.0f
        binding.layoutError.visibility = View.GONE
        binding.ivDelete.setColorFilter(null)
      }
      EditTextState.EmptyFocused -> {
        binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_focused)
        binding.tvHintSmall.visibility = View.VISIBLE
        binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.primary100))
        binding.tvHint.visibility = View.INVISIBLE
        binding.edtMessage.alpha = 1.0f
        binding.layoutError.visibility = View.GONE
        binding.ivDelete.setColorFilter(null)
      }
      EditTextState.Focused -> {
        binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_focused)
        binding.tvHintSmall.visibility = View.VISIBLE
        binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.primary100))
        binding.tvHint.visibility = View.INVISIBLE
        binding.edtMessage.alpha = 1.0f
        binding.layoutError.visibility = View.GONE
        binding.ivDelete.setColorFilter(null)
      }
      EditTextState.Unfocused -> {
        binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_unfocus)
        binding.tvHintSmall.visibility = View.VISIBLE
        binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.neutralN3))
        binding.tvHint.visibility = View.INVISIBLE
        binding.edtMessage.alpha = 1.0f
        binding.layoutError.visibility = View.GONE
        binding.ivDelete.setColorFilter(null)
      }
      EditTextState.Error -> {
        binding.layoutRoot.background = ContextCompat.getDrawable(context, com.elroren.common.R.drawable.bg_edit_text_error)
        binding.tvHintSmall.visibility = View.VISIBLE
        binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, R.color.statusError))
        binding.tvHint.visibility = View.INVISIBLE
        binding.edtMessage.alpha = 1.0f
        // Error shows the error row only when errorText is non-empty.
        binding.layoutError.visibility = if (errorText.isNotEmpty()) View.VISIBLE else View.GONE
        // Plain fields keep whatever icon tint they had; password fields turn it to the error
        // colour.
        if (isPassword) {
            binding.ivDelete.setColorFilter(ContextCompat.getColor(context, R.color.statusError))
        }
      }
    }
  }

  /**
   * Requesting focus first gives clearFocus a focused view to act on, so the focus listener runs
   * and sets Empty or Unfocused.
   */
  fun removeFocus() {
    binding.edtMessage.apply {
      requestFocus()
      clearFocus()
    }
  }

  /**
   * Empty and Unfocused use the unfocused background, EmptyFocused and Focused the focused one,
   * and Error its own.
   */
  enum class EditTextState {
    Empty,
    EmptyFocused,
    Focused,
    Unfocused,
    Error,
  }

}
