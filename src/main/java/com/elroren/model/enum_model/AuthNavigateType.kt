/*
 * Auth navigation targets; each constructor string is only a parameter and is never stored.
 */
package com.elroren.model.enum_model

enum class AuthNavigateType (name: String){
    NONE("NONE"),
    REGISTER("REGISTER"),
    CREATE_PASSWORD("CREATE_PASSWORD"),
    OTP("OTP"),
    LOGIN("LOGIN")
}
