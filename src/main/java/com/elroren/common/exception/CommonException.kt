/*
 * An exception that carries a message, a string code and an optional payload.
 */
package com.elroren.common.exception

class CommonException(override val message: String, val code: String, val payload: Any? = null) :
        Exception(message)
