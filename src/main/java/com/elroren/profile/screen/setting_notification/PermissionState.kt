/*
 * Lists five permission states, with no behaviour attached to them here.
 */
package com.elroren.profile.screen.setting_notification

enum class PermissionState {
    UNKNOWN, REQUESTING, GRANTED, DENIED, SETTING
}
