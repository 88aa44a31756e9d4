/*
 * Error code strings, each equal to its own constant name, kept in a companion object so callers
 * read them as ErrorCode.X without an instance. They cover OTP checks, password and user lookup,
 * flight and airport lookup, privilege redemption, and the add-flight, submit and search limits.
 */
package com.elroren.common.constant

class ErrorCode {
    companion object {
        const val OTP_INCORRECT = "OTP_INCORRECT"
        const val OTP_EXPIRED = "OTP_EXPIRED"
        const val OTP_EXCEEDED_LIMIT = "OTP_EXCEEDED_LIMIT"
        const val PASSWORD_INCORRECT = "PASSWORD_INCORRECT"
        const val USER_NOT_FOUND = "USER_NOT_FOUND"
        const val FLIGHT_NOT_FOUND = "FLIGHT_NOT_FOUND"
        const val INVALID_DATE_OF_BIRTH = "INVALID_DATE_OF_BIRTH"
        const val INVALID_PHONE_NUMBER = "INVALID_PHONE_NUMBER"
        const val AIRPORT_NOT_FOUND = "AIRPORT_NOT_FOUND"
        const val SUBMIT_EXCEEDED_LIMIT = "SUBMIT_EXCEEDED_LIMIT"
        const val PRIVILEGE_EXPIRED = "PRIVILEGE_EXPIRED"
        const val PRIVILEGE_ALREADY_REDEEM = "PRIVILEGE_ALREADY_REDEEM"
        const val PRIVILEGE_BALANCE_NOT_FOUND = "PRIVILEGE_BALANCE_NOT_FOUND"
        const val PRIVILEGE_TRANSACTION_BALANCE_NOT_FOUND = "PRIVILEGE_TRANSACTION_BALANCE_NOT_FOUND"
        const val PRIVILEGE_NOT_ENOUGH_POINT = "PRIVILEGE_NOT_ENOUGH_POINT"
        const val PRIVILEGE_OUT_OF_STOCK = "PRIVILEGE_OUT_OF_STOCK"
        const val CANNOT_ACCESS_EMAIL = "CANNOT_ACCESS_EMAIL"
        const val AUTHORIZATION_FAILED = "AUTHORIZATION_FAILED"
        const val PRIVILEGE_IS_NOT_AVAILABLE_TO_REDEEM = "PRIVILEGE_IS_NOT_AVAILABLE_TO_REDEEM"
        const val ADD_FLIGHT_EXCEEDED_LIMIT = "ADD_FLIGHT_EXCEEDED_LIMIT"
        const val ADD_MY_FLIGHT_DUPLICATE = "ADD_MY_FLIGHT_DUPLICATE"
        /**
         * Spelled EXCEED rather than EXCEEDED, unlike the other limit codes, so it cannot be
         * written by analogy with them.
         */
        const val SEARCH_EXCEED_LIMIT = "SEARCH_EXCEED_LIMIT"
    }
}
