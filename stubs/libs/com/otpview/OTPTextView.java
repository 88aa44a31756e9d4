/*
 * Stand-in for the OTP-view library's input (library not served): one digit field of a fixed
 * length (attribute length, default 6). Each edit tells the listener; a full code calls
 * onOTPComplete. showError/showSuccess tint the text.
 */
package com.otpview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Each text change, including one made through setOTP, resets the colour to black, so an error or
 * success tint lasts only until the next edit; the length attribute is looked up with no XML
 * namespace.
 */
public class OTPTextView extends FrameLayout {
    private final EditText field;
    private final int length;
    private OTPListener otpListener;

    public OTPTextView(Context context) {
        this(context, null);
    }

    public OTPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        length = attrs == null ? 6 : attrs.getAttributeIntValue(null, "length", 6);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
        field.setGravity(Gravity.CENTER);
        field.setLetterSpacing(0.5f);
        field.setTextColor(Color.BLACK);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                field.setTextColor(Color.BLACK);
                if (otpListener == null) return;
                otpListener.onInteractionListener();
                if (s.length() == length) otpListener.onOTPComplete(s.toString());
            }
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOtpListener(OTPListener listener) {
        this.otpListener = listener;
    }

    public String getOTP() {
        return field.getText().toString();
    }

    public void setOTP(CharSequence otp) {
        field.setText(otp);
    }

    public boolean requestFocusOTP() {
        return field.requestFocus();
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showError() {
        field.setTextColor(Color.RED);
    }

    public void showSuccess() {
        field.setTextColor(Color.rgb(0, 128, 0));
    }
}
