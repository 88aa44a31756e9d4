/*
 * A phone-number input row built on ConstraintLayout that inflates its layout into itself and then
 * attaches focus, text and delete-icon listeners to the inner field. Every visual change goes
 * through setState, which maps one of five EditTextState values to a background, an underline
 * colour, a label colour and the error row's visibility. Focus changes, setText, setError,
 * clearText and the delete icon each pick that state from whether the field is focused and whether
 * it holds text. The country-code area forwards taps to a caller-supplied listener, while
 * setCountry stores a CountryPayload and shows its calling code.
 */
package com.elroren.common.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.elroren.common.R
import com.elroren.common.databinding.ViewCommonMobileEditTextBinding
import com.elroren.model.payload.CountryPayload

class CommonMobileEditText: ConstraintLayout {

    /**
     * Empty and Unfocused get the same styling, as do EmptyFocused and Focused; only Error shows
     * the error row.
     */
    enum class EditTextState {
        Empty,
        EmptyFocused,
        Focused,
        Unfocused,
        Error,
    }

    constructor(context: Context): super(context) {
        // Inflation must come before initViewState, because the listeners it attaches read the
        // lateinit binding.
        initInflate()
        initViewState()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initInflate()
        initViewState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initInflate()
        initViewState()
    }

    private lateinit var binding: ViewCommonMobileEditTextBinding

    private var text: String = ""
    private var isPassword: Boolean? = null
    private var selectedCountry: CountryPayload? = null

    /**
     * The field is cleared and appended to, so the text watcher and any listener from
     * addTextChangeListener fire for both edits. An empty value leaves the current state as it
     * was.
     */
    fun setText(value: String) {
        text = value
        binding.etMobileNumber.text?.clear()
        binding.etMobileNumber.text?.append(value)
        if(value.isNotEmpty()) {
            setState(EditTextState.Unfocused)
        }
    }

    fun getText(): String {
        // Reads the live field rather than the stored text, so typed input is included.
        return binding.etMobileNumber.getText()?.toString() ?: ""
    }

    private var errorText: String = ""

    fun getErrorText(): String {
        return errorText
    }

    /**
     * Only updates the label. Call this before setError(true), because the error row's visibility
     * is decided in setState from errorText at that moment.
     */
    fun setErrorText(value: String) {
        errorText = value
        binding.tvError.text = value
    }

    private var labelText: String = ""

    fun getLabelText(): String {
        return labelText
    }

    fun setLabelText(value: String) {
        labelText = value
        binding.tvHintSmall.text = value
    }

    private var hint: String = ""

    fun getHint(): String {
        return hint
    }

    fun setHint(value: String) {
        hint = value
        binding.etMobileNumber.hint = value
    }

    private var isError: Boolean = false

    fun isError(): Boolean {
        return isError
    }

    /**
     * When the error is cleared, the state is rebuilt from focus and content. For example, a
     * focused field holding "  " counts as blank here and becomes EmptyFocused.
     */
    fun setError(value: Boolean) {
        isError = value
        setState(
            if(value) {
                EditTextState.Error
            } else {
                if(binding.etMobileNumber.isFocused) {
                    binding.etMobileNumber.text.isNullOrBlank().let { isEmpty ->
                        if(isEmpty) {
                            EditTextState.EmptyFocused
                        } else {
                            EditTextState.Focused
                        }
                    }
                } else {
                    EditTextState.Unfocused
                }
            }
        )
    }

    private var state: EditTextState = EditTextState.Empty

    private fun initInflate() {
        binding = ViewCommonMobileEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initViewState() {
        // When the field is focused, clearing leaves the state unchanged, so it keeps the focused
        // styling while empty.
        binding.ivDelete.setOnClickListener {
            binding.etMobileNumber.text?.clear()
            if(!binding.etMobileNumber.isFocused) {
                setState(EditTextState.Empty)
            }
        }

        binding.etMobileNumber.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // The delete icon follows the text only while isPassword is null: hidden for an
                // empty field, shown otherwise.
                if(isPassword == null) {
                    binding.ivDelete.visibility = if(text.isEmpty()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        })

        // Here emptiness is checked with isEmpty, not blankness, so a focused "  " becomes
        // Focused, unlike in setError. Losing focus always hides the delete icon.
        binding.etMobileNumber.setOnFocusChangeListener { _, isFocus ->
            setState(
                if(isFocus) {
                    if(getText().isEmpty()) {
                        EditTextState.EmptyFocused
                    } else {
                        binding.ivDelete.visibility = View.VISIBLE
                        EditTextState.Focused
                    }
                } else {
                    binding.ivDelete.visibility = View.INVISIBLE
                    if(getText().isEmpty()) {
                        EditTextState.Empty
                    } else {
                        EditTextState.Unfocused
                    }
                }
            )
        }
    }

    /**
     * Each call adds another watcher to the field, and earlier ones stay attached, so repeated
     * calls deliver every change to every listener.
     */
    fun addTextChangeListener(listener: ((String) -> Unit)) {
        binding.etMobileNumber.doAfterTextChanged { newText ->
            listener(newText?.toString() ?: "")
        }
    }

    /**
     * Unlike the delete icon, this always resets the state, choosing EmptyFocused or Empty by the
     * current focus.
     */
    fun clearText() {
        binding.etMobileNumber.text?.clear()
        setState(if(binding.etMobileNumber.isFocused) {
            EditTextState.EmptyFocused
        } else {
            EditTextState.Empty
        })
    }

    /**
     * Overrides any error styling whenever another state is set, for example on the next focus
     * change, even though isError stays true.
     */
    private fun setState(value: EditTextState) {
        state = value
        when(value) {
            EditTextState.Empty -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text_unfocus)
                binding.viewLine.background = ContextCompat.getDrawable(context, com.elroren.resource.R.color.neutralN6)
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, com.elroren.resource.R.color.neutralN3))

                binding.layoutError.visibility = View.GONE
            }
            EditTextState.EmptyFocused -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text_focused)
                binding.viewLine.background = ContextCompat.getDrawable(context, com.elroren.resource.R.color.primary100)
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, com.elroren.resource.R.color.primary100))

                binding.layoutError.visibility = View.GONE
            }
            EditTextState.Focused -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text_focused)
                binding.viewLine.background = ContextCompat.getDrawable(context, com.elroren.resource.R.color.primary100)
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, com.elroren.resource.R.color.primary100))

                binding.layoutError.visibility = View.GONE
            }
            EditTextState.Unfocused -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text_unfocus)
                binding.viewLine.background = ContextCompat.getDrawable(context, com.elroren.resource.R.color.neutralN6)
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, com.elroren.resource.R.color.neutralN3))

                binding.layoutError.visibility = View.GONE
            }
            EditTextState.Error -> {
                binding.layoutRoot.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text_error)
                binding.viewLine.background = ContextCompat.getDrawable(context, com.elroren.resource.R.color.statusError)
                binding.tvHintSmall.setTextColor(ContextCompat.getColor(context, com.elroren.resource.R.color.statusError))

                // With errorText "" the field still turns to error colours, but no message row
                // appears.
                binding.layoutError.visibility = if(errorText.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    fun setCountryClickListener(listener: ((View) -> Unit)) {
        binding.layoutCountryCode.setOnClickListener { listener(it) }
    }

    /**
     * A null payload clears the shown code to an empty string.
     */
    fun setCountry(payload: CountryPayload?) {
        selectedCountry = payload
        binding.tvCountryCode.text = payload?.callingCountryCode ?: ""
    }

    fun getCountry(): CountryPayload? {
        return selectedCountry
    }

    /**
     * Focus is taken first so that clearFocus has focus to drop, which makes the focus listener
     * run with isFocus false and apply Empty or Unfocused.
     */
    fun removeFocus() {
        binding.etMobileNumber.requestFocus()
        binding.etMobileNumber.clearFocus()
    }
}
