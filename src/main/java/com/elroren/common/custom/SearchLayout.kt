/*
 * A search box built on ConstraintLayout inflates a layout with a hint label, an edit field, a
 * delete icon and an optional start icon, then drives their look from one state value. Text
 * changes, focus changes, the delete icon and clearText each work out a new EditTextState, and the
 * state setter applies the matching hint visibility and field alpha. Every constructor must
 * inflate first, because the hint, drawableStart and state setters all write to the binding.
 */
package com.elroren.common.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.elroren.common.databinding.ViewCommonSearchLayoutBinding
import com.elroren.common.extension.dismissKeyboard
import com.elroren.common.extension.showKeyboard
import com.elroren.resource.R

class SearchLayout : ConstraintLayout {

    private lateinit var binding: ViewCommonSearchLayoutBinding

    /**
     * Mirrors the value into the hint label, which is shown only in the Empty and EmptyFocused
     * states.
     */
    var hint: String = ""
        set(value) {
            field = value
            binding.tvHint.text = value
        }
    var drawableStart: Drawable? = null
        set(value) {
            field = value
            setupStartDrawable(value)
        }

    /**
     * Written only by setText; getText reads the edit field instead, so typed input does not reach
     * this field.
     */
    private var text: String = ""

    // 상태에 따라 힌트, 입력창, 삭제 버튼 표시를 갱신
    private var state: EditTextState = EditTextState.Empty
        set(value) {
            field = value
            when (value) {
                EditTextState.Empty -> {
                    binding.tvHint.isVisible = true
                    // Empty keeps the field laid out but fully transparent, so only the hint
                    // shows; the other drawn states restore full opacity.
                    binding.etMessage.alpha = 0.0f
                    binding.ivDelete.colorFilter = null
                }
                EditTextState.EmptyFocused -> {
                    binding.tvHint.isVisible = true
                    binding.etMessage.alpha = 1.0f
                    binding.ivDelete.colorFilter = null
                }
                EditTextState.Focused -> {
                    binding.tvHint.isVisible = false
                    binding.etMessage.alpha = 1.0f
                    binding.ivDelete.colorFilter = null
                }
                // Renders exactly like Focused; the two differ only in whether the field had focus
                // when the state was chosen.
                EditTextState.Unfocused -> {
                    binding.tvHint.isVisible = false
                    binding.etMessage.alpha = 1.0f
                    binding.ivDelete.colorFilter = null
                }
                // Error changes no views, so whatever the previous state drew stays on screen.
                EditTextState.Error -> {

                }
            }
        }

    enum class EditTextState {
        Empty,
        EmptyFocused,
        Focused,
        Unfocused,
        Error
    }

    /**
     * This constructor skips initAttrs, so the hint, text and start icon keep their defaults until
     * they are set in code.
     */
    constructor(context: Context) : super(context) {
        initInflate()
        initViewState()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initInflate()
        // Runs before initViewState, so the initial text set here fires no text watcher, which is
        // why setText assigns Unfocused itself for non-empty text.
        initAttrs(attrs)
        initViewState()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initInflate()
        initAttrs(attrs)
        initViewState()
    }

    private fun initInflate() {
        binding = ViewCommonSearchLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonSearchLayout,
            0,
            0
        )

        hint = typedArray.getString(R.styleable.CommonSearchLayout_search_hint) ?: ""
        setText(typedArray.getString(R.styleable.CommonSearchLayout_search_text) ?: "")
        drawableStart = typedArray.getDrawable(R.styleable.CommonSearchLayout_search_drawable)

        typedArray.recycle()
    }

    fun setText(value: String) {
        text = value
        // Edits the field's existing Editable in place, so once initViewState has run, the text
        // watchers see both the clear and the append.
        binding.etMessage.text?.apply {
            clear()
            append(value)
        }

        // An empty value leaves the state as it was; for example, setText("") while Unfocused
        // stays Unfocused.
        if (value.isNotEmpty()) {
            state = EditTextState.Unfocused
        }
    }

    fun getText(): String {
        return binding.etMessage.text?.toString() ?: ""
    }

    fun clearText() {
        binding.etMessage.text?.clear()
        // Chooses EmptyFocused or Empty from the current focus, the same rule the delete icon's
        // click handler uses.
        state = when (binding.etMessage.isFocused) {
            true -> EditTextState.EmptyFocused
            else -> EditTextState.Empty
        }
    }

    private fun initViewState() {
        // 기본 완료 키 리스너 추가
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Dropping focus fires the focus listener, which picks Empty or Unfocused from
                    // the current text.
                    binding.etMessage.clearFocus()
                    return@setOnEditorActionListener true
                }
            }

            return@setOnEditorActionListener false
        }

        // 루트 클릭 시 키보드 보이기
        binding.layoutRoot.setOnClickListener {
            // A tap anywhere on the root focuses the field, and the focus listener then sets
            // EmptyFocused or Focused.
            binding.etMessage.requestFocus()
            binding.etMessage.showKeyboard()
        }

        // 비우기 버튼 클릭
        binding.ivDelete.setOnClickListener {
            binding.etMessage.text?.clear()
            state = when (binding.etMessage.isFocused) {
                true -> EditTextState.EmptyFocused
                else -> EditTextState.Empty
            }
        }

        // 텍스트 변경 감지
        binding.etMessage.doAfterTextChanged { editable ->
            val str = editable?.toString() ?: ""

            // Empty text without focus matches none of these rules, so the state is left
            // unchanged; typing "a" while focused yields Focused.
            if (str.isNotEmpty() && binding.etMessage.hasFocus().not()) state =
                EditTextState.Unfocused
            if (str.isEmpty() && binding.etMessage.hasFocus()) state =
                EditTextState.EmptyFocused
            if (str.isNotEmpty() && binding.etMessage.hasFocus()) state =
                EditTextState.Focused

            // The icon is made invisible rather than gone, so it keeps its space when the field
            // empties.
            binding.ivDelete.isInvisible = str.isEmpty()
        }

        // 포커스 감지
        binding.etMessage.setOnFocusChangeListener { _, hasFocus ->
            state = if (hasFocus) {
                if (getText().isEmpty()) {
                    EditTextState.EmptyFocused
                } else {
                    // When focus returns and text is present, the delete icon is hidden until the
                    // next non-empty text change shows it again.
                    binding.ivDelete.isInvisible = true

                    EditTextState.Focused
                }
            } else {
                if (getText().isEmpty()) {
                    EditTextState.Empty
                } else {
                    EditTextState.Unfocused
                }
            }
        }

    }

    fun addEditorActionListener(listener: (Boolean) -> Unit) {
        // Calling this also forces upper-case input and hides the keyboard.
        binding.etMessage.filters = arrayOf(InputFilter.AllCaps())
        dismissKeyboard()

        // Replaces the default DONE listener from initViewState, so DONE no longer clears focus;
        // other actions return false so the system still handles them.
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    listener.invoke(true)
                    true
                }
                else -> {
                    listener.invoke(false)
                    false
                }
            }
        }
    }

    fun addTextChangeListener(listener: (String) -> Unit) {
        // Adds a watcher beside the internal one instead of replacing it, and each call registers
        // one more.
        binding.etMessage.doAfterTextChanged {
            listener.invoke(it?.toString() ?: "")
        }
    }

    fun removeFocus() {
        binding.etMessage.apply {
            // Requesting focus first means the focus listener runs its unfocused branch even when
            // the field was not focused before.
            requestFocus()
            clearFocus()
        }
    }

    fun setupStartDrawable(icon: Drawable?) {
        // A null icon only hides the image view and leaves its previous drawable in place.
        binding.ivDrawableStart.isVisible = icon != null
        if (icon == null) return

        binding.ivDrawableStart.setImageDrawable(icon)
    }

}
