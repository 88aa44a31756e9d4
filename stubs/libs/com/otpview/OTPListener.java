/*
 * Stand-in for the OTP-view library's listener (library not served): told on each edit and when
 * all digits are in.
 */
package com.otpview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
