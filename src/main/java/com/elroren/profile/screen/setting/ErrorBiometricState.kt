/*
 * Lists the three error outcomes the biometric prompt is reduced to.
 */
package com.elroren.profile.screen.setting

sealed class ErrorBiometricState {
    object OnErrorAuthLimit : ErrorBiometricState()
    object OnErrorAuthNotAllow : ErrorBiometricState()
    object OnUnknown : ErrorBiometricState()
}
