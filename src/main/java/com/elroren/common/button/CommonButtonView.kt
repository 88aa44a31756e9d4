/*
 * A FrameLayout button that inflates its own layout, reads type, state, size, icons and text from
 * XML attributes, and styles a container, a text view and two icon views from them. Each
 * constructor inflates first, then parses attributes (when attrs are given), then calls
 * initViewState, which reapplies everything in a fixed order. The property setters push changes to
 * the views at once, so they depend on binding already existing. The public setup methods assign a
 * value and then rerun the whole initViewState. setOnButtonClick routes taps through a
 * disabled-state check and a throttle flag shared by every tap.
 */
package com.elroren.common.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.elroren.common.databinding.ViewCommonButtonBinding
import com.elroren.resource.R

class CommonButtonView : FrameLayout {

    /**
     * Every setter and setup method reads this, so initInflate must run before any of them;
     * touching a setter earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewCommonButtonBinding

    /**
     * True means the next tap is accepted. A handled tap sets it to false, and a delayed
     * main-looper post sets it back to true.
     */
    private var isOnClick: Boolean = true

    /**
     * With no attrs, initAttrs is skipped and the defaults apply: PRIMARY, ENABLE, LARGE, empty
     * text and no icons.
     */
    constructor(context: Context) : super(context) {
        initInflate()
        initViewState()
    }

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

    @Suppress("#Enum")
    enum class ButtonType {
        PRIMARY,
        SECONDARY,
        TERTIARY,
        PRIMARY_ERROR,
        SECONDARY_ERROR
    }

    /**
     * The setter redraws the background and text colour only. The end icon's tint follows the type
     * only when initViewState runs, as setupButtonType does.
     */
    private var buttonType: ButtonType = ButtonType.PRIMARY
        set(value) {
            field = value
            setupBackgroundView(value)
            setupTextColorView(value)
        }

    @Suppress("#Enum")
    enum class ButtonState(val value: Boolean) {
        ENABLE(true),
        DISABLE(false)
    }

    /**
     * Assigning this directly only applies the enable/disable styling. setupButtonState also
     * reruns initViewState, which restores the icon tints.
     */
    var buttonState: ButtonState = ButtonState.ENABLE
        set(value) {
            field = value
            setupDisableButtonView(value)
        }

    @Suppress("#Enum")
    enum class ButtonSize {
        LARGE,
        MEDIUM,
        SMALL
    }

    /**
     * The setter only stores the value; size takes effect when setupTextStyleView runs from
     * initViewState.
     */
    private var buttonSize: ButtonSize = ButtonSize.LARGE
        set(value) {
            field = value
        }

    private var buttonText: String = ""
        set(value) {
            field = value
            binding.textViewCommonButtonText.text = value
        }


    private var buttonStartIcon: Drawable? = null
        set(value) {
            field = value
            setupStartIconView(buttonStartIcon)
        }

    private var buttonEndIcon: Drawable? = null
        set(value) {
            field = value
            setupEndIconView(buttonEndIcon)
        }

    private fun initInflate() {
        binding = ViewCommonButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each enum is picked by ordinal from an integer attribute, defaulting to the current value's
     * ordinal. For example, button_type 3 gives PRIMARY_ERROR. An integer outside 0 until the
     * enum's size throws ArrayIndexOutOfBoundsException. If attrs is null, nothing changes.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(
                    it,
                    R.styleable.CommonButtonView,
                    0,
                    0
                )
            buttonType = ButtonType.values()[typedArray.getInt(
                R.styleable.CommonButtonView_button_type,
                buttonType.ordinal
            )]
            buttonState = ButtonState.values()[typedArray.getInt(
                R.styleable.CommonButtonView_button_state,
                buttonState.ordinal
            )]
            buttonSize = ButtonSize.values()[typedArray.getInt(
                R.styleable.CommonButtonView_button_size,
                buttonSize.ordinal
            )]
            buttonEndIcon =
                typedArray.getDrawable(R.styleable.CommonButtonView_button_end_icon)
            buttonStartIcon =
                typedArray.getDrawable(R.styleable.CommonButtonView_button_start_icon)
            // A missing string attribute yields null, which orEmpty turns into an empty label.
            buttonText =
                typedArray.getString(R.styleable.CommonButtonView_button_text).orEmpty()
            // The TypedArray is recycled only after every read, since reads after recycling are
            // not allowed.
            typedArray.recycle()
        }
    }

    /**
     * Colours are applied after setupTextStyleView, so a text appearance that carries its own
     * colour is overridden. setupDisableButtonView comes last, so its grey text and alabaster icon
     * tints win over the type colours.
     */
    private fun initViewState() {
        setupButtonText(buttonText)
        setupStartIconView(buttonStartIcon)
        setupEndIconView(buttonEndIcon)
        setupBackgroundView(buttonType)
        setupTextStyleView()
        setupTextColorView(buttonType)
        setupStartIconColorView()
        setupEndIconColorView()
        setupDisableButtonView(buttonState)
    }

    /**
     * ENABLE restores full alpha and the type's text colour but leaves icon tints as they are;
     * initViewState reapplies those. DISABLE tints both icons alabaster and draws the text in
     * primary100 at 60% alpha. isEnabled is toggled on the container that carries the background
     * drawable.
     */
    private fun setupDisableButtonView(state: ButtonState) {
        when (state) {
            ButtonState.ENABLE -> {
                binding.linearLayoutCommonButton.apply {
                    isClickable = true
                    isEnabled = true
                }
                binding.textViewCommonButtonText.alpha = 1F
                setupTextColorView(buttonType)
            }

            ButtonState.DISABLE -> {
                binding.linearLayoutCommonButton.apply {
                    isClickable = false
                    isEnabled = false
                }
                binding.imageViewCommonButtonEndIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.alabaster),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageViewCommonButtonStartIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.alabaster),
                    PorterDuff.Mode.SRC_IN
                )
                binding.textViewCommonButtonText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary100
                    )
                )
                binding.textViewCommonButtonText.alpha = 0.6F
            }
        }
    }

    /**
     * Container height, side margin, text style and icon edge are chosen per size. LARGE uses
     * scalable_48sdp, scalable_8sdp, SubHeadline_Bold and scalable_24sdp. MEDIUM uses
     * scalable_32sdp, scalable_8sdp, SubHeadline_Bold and scalable_24sdp. SMALL uses
     * scalable_24sdp, scalable_4sdp, Body_Regular and scalable_16sdp.
     */
    private fun setupTextStyleView() {
        val containerHeight = when (buttonSize) {
            ButtonSize.LARGE -> binding.linearLayoutCommonButton.context.resources.getDimensionPixelSize(
                R.dimen.scalable_48sdp
            )

            ButtonSize.MEDIUM -> binding.linearLayoutCommonButton.context.resources.getDimensionPixelSize(
                R.dimen.scalable_32sdp
            )

            ButtonSize.SMALL -> binding.linearLayoutCommonButton.context.resources.getDimensionPixelSize(
                R.dimen.scalable_24sdp
            )
        }
        binding.linearLayoutCommonButton.layoutParams.height = containerHeight
        val textView = binding.textViewCommonButtonText
        // The margins are applied only when the text view sits in a ConstraintLayout; otherwise
        // the safe cast yields null and setMargins is skipped.
        val params = textView.layoutParams as? ConstraintLayout.LayoutParams
        val margin = when (buttonSize) {
            ButtonSize.LARGE -> textView.context.resources.getDimensionPixelSize(R.dimen.scalable_8sdp)
            ButtonSize.MEDIUM -> textView.context.resources.getDimensionPixelSize(R.dimen.scalable_8sdp)
            ButtonSize.SMALL -> textView.context.resources.getDimensionPixelSize(R.dimen.scalable_4sdp)
        }
        params?.setMargins(margin, 0, margin, 0)

        val textStyleResId = when (buttonSize) {
            ButtonSize.LARGE -> R.style.SubHeadline_Bold
            ButtonSize.MEDIUM -> R.style.SubHeadline_Bold
            ButtonSize.SMALL -> R.style.Body_Regular
        }

        // The params are reassigned so the changed margins are picked up on the next layout pass.
        textView.layoutParams = params
        TextViewCompat.setTextAppearance(textView, textStyleResId)
        textView.requestLayout()
        val iconSize = when (buttonSize) {
            ButtonSize.LARGE -> context.resources.getDimensionPixelSize(R.dimen.scalable_24sdp)
            ButtonSize.MEDIUM -> context.resources.getDimensionPixelSize(R.dimen.scalable_24sdp)
            ButtonSize.SMALL -> context.resources.getDimensionPixelSize(R.dimen.scalable_16sdp)
        }
        binding.imageViewCommonButtonStartIcon.apply {
            layoutParams.height = iconSize
            layoutParams.width = iconSize
            requestLayout()
        }
        binding.imageViewCommonButtonEndIcon.apply {
            layoutParams.height = iconSize
            layoutParams.width = iconSize
            requestLayout()
        }
    }

    /**
     * Only PRIMARY_ERROR gets white text; PRIMARY, SECONDARY, TERTIARY and SECONDARY_ERROR all
     * resolve to primary100.
     */
    private fun setupTextColorView(buttonType: ButtonType) {
        val textView = binding.textViewCommonButtonText
        val textColorResId = when (buttonType) {
            ButtonType.PRIMARY -> R.color.primary100
            ButtonType.PRIMARY_ERROR -> R.color.white
            ButtonType.SECONDARY_ERROR -> R.color.primary100
            else -> R.color.primary100
        }
        textView.setTextColor(ContextCompat.getColor(textView.context, textColorResId))
    }


    /**
     * The start icon is tinted primary100 for every button type.
     */
    private fun setupStartIconColorView() {
        binding.imageViewCommonButtonStartIcon.setColorFilter(
            context.getColor(R.color.primary100), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * The end icon is white for PRIMARY and primary100 for every other type. SRC_IN keeps the
     * drawable's shape and replaces its colour.
     */
    private fun setupEndIconColorView() {
        binding.imageViewCommonButtonEndIcon.apply {
            setColorFilter(when (buttonType) {
                ButtonType.PRIMARY -> {
                    context.getColor(R.color.white)
                }
                ButtonType.PRIMARY_ERROR -> {
                    context.getColor(R.color.primary100)
                }
                ButtonType.SECONDARY_ERROR -> {
                    context.getColor(R.color.primary100)
                }
                ButtonType.TERTIARY -> {
                    context.getColor(R.color.primary100)
                }
                ButtonType.SECONDARY -> {
                    context.getColor(R.color.primary100)
                }
            }, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The drawables come from the common module's R, not the resource module's R imported at the
     * top.
     */
    private fun setupBackgroundView(buttonType: ButtonType) {
        val backgroundResId = when (buttonType) {
            ButtonType.PRIMARY -> com.elroren.common.R.drawable.bg_button_primary_with_state
            ButtonType.PRIMARY_ERROR -> com.elroren.common.R.drawable.bg_button_primary_with_state_error
            ButtonType.SECONDARY_ERROR -> com.elroren.common.R.drawable.bg_button_secondary_with_state_error
            ButtonType.SECONDARY -> com.elroren.common.R.drawable.bg_button_secondary_with_state
            ButtonType.TERTIARY -> com.elroren.common.R.drawable.bg_button_tertiary_with_state
        }
        binding.linearLayoutCommonButton.setBackgroundResource(backgroundResId)
    }

    fun setupButtonText(text: String) {
        buttonText = text
        binding.textViewCommonButtonText.text = buttonText
    }

    /**
     * A null icon hides the view and returns early, so the previously set drawable stays on the
     * hidden view.
     */
    fun setupEndIconView(icon: Drawable?) {
        binding.imageViewCommonButtonEndIcon.visibility =  if (icon != null) View.VISIBLE else View.GONE
        icon ?: return
        binding.imageViewCommonButtonEndIcon.setImageDrawable(icon)
    }

    fun setupStartIconView(icon: Drawable?) {
        binding.imageViewCommonButtonStartIcon.visibility  =  if (icon != null) View.VISIBLE else View.GONE
        icon ?: return
        binding.imageViewCommonButtonStartIcon.setImageDrawable(icon)
    }

    /**
     * Rerunning initViewState after the assignment reapplies the icon tints, so switching from
     * DISABLE back to ENABLE clears the alabaster filters.
     */
    fun setupButtonState(state: ButtonState) {
        buttonState = state
        initViewState()
    }

    fun setupButtonType(type: ButtonType) {
        buttonType = type
        initViewState()
    }


    /**
     * Each call replaces the previous listener, but the isOnClick flag is shared across calls. For
     * example, a tap at 0 ms runs onClick, a tap at 500 ms is dropped, and a tap after 1400 ms
     * runs again.
     */
    fun setOnButtonClick(onClick: () -> Unit) {

        // Ignores repeated taps until 1.4 s after a handled click
        binding.linearLayoutCommonButton.setOnClickListener {
            // setOnClickListener makes the container clickable again. This check keeps a disabled
            // button from running onClick when the listener is attached after disabling or when
            // performClick is called.
            if (buttonState == ButtonState.DISABLE) return@setOnClickListener
            if (isOnClick) {
                isOnClick = false
                onClick()
                // A new main-looper Handler is created for each handled tap. The flag is reset on
                // the UI thread, the same thread that reads it in the listener.
                Handler(Looper.getMainLooper()).postDelayed({
                    isOnClick = true
                }, 1400)
            }
        }
    }

}
