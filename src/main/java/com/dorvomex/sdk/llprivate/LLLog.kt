package com.dorvomex.sdk.llprivate

import android.util.Log

/** Logs the problem and hands it to the host app's warning listener, if any. */
internal fun llLogWarning(throwable: Throwable) {
    Log.w("dorvomex", throwable.toString(), throwable)
    llPublicDI().onWarningListener?.onWarning(throwable)
}

/** Logs the failure and hands it to the host app's failure listener, if any. */
internal fun llLogFailure(throwable: Throwable) {
    Log.e("dorvomex", throwable.toString(), throwable)
    llPublicDI().onFailureListener?.onFailure(throwable)
}

/** Logs how long a step took since startTimeMillis. */
internal fun reportTimeTaken(what: String, startTimeMillis: Long) {
    Log.d("dorvomex", "$what took |${System.currentTimeMillis() - startTimeMillis}| ms")
}
