/*
 * Holds a Context and three callbacks, each of which must be assigned before it is read.
 */
package com.elroren.payment

import android.content.Context

class SwdPayment(
    @JvmField val context: Context
) {
    lateinit var callback: (String) -> Unit
    lateinit var onFailure: () -> Unit
    lateinit var onSuccess: () -> Unit
}
