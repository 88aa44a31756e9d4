package com.elroren.model

/**
 * An error for the screen to show: the exception, whether a dialog shows it, the retry listener
 * and an optional message (e.g. the request id).
 */
data class ExceptionObserve(
    val exception: Exception,
    val isShowDialog: Boolean,
    val listener: () -> Unit,
    val msg: String = ""
) {
    constructor(e: Exception, isDismissible: Boolean, msg: String, listener: () -> Unit) :
            this(e, isDismissible, listener, msg)
}
