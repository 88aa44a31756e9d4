/*
 * Converts objects to and from navigation-argument strings. Encoding serializes with Gson,
 * URI-encodes, then escapes each percent sign again. Decoding URI-decodes once and parses the
 * JSON.
 */
package com.elroren.shared.utils

import android.net.Uri
import com.elroren.common.utils.ifNullOrEmpty
import com.google.gson.Gson

fun <A> String.fromNavStringArgs(type: Class<A>): A {
    return Gson().fromJson(Uri.decode(this), type)
}

fun <A> A.toNavStringArgs(): String? {
    val json = Gson().toJson(this)
    val data = Uri.encode(json)
    return data?.replace("%", "%25", false)
}

fun String?.safeNavParam(): String {
    return ifNullOrEmpty { "null" }
}
