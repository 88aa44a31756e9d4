/*
 * Lists the Wi-Fi navigation cases, each paired with a string code.
 */
package com.elroren.model.enum_model

enum class WifiNavigateType(
    value: String,
) {
    NONE("NONE"),
    LANDING("WIFI_LANDING"),
    CONNECTED("WIFI_CONNECTED"),
    RESULT("WIFI_RESULT"),
}
