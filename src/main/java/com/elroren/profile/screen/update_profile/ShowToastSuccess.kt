/*
 * Sets the caller-owned boolean state to true, so composables that read it recompose.
 */
package com.elroren.profile.screen.update_profile

import androidx.compose.runtime.MutableState

public suspend fun showToastSuccess(isShowToastSuccess: MutableState<Boolean>): Unit {
  isShowToastSuccess.value = true
}
