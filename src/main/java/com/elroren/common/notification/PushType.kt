/*
 * The push providers the app knows, each with a string label.
 */
package com.elroren.common.notification

enum class PushType(val string: String) {
    FCM("FCM"),
    HMS("HMS")
}
