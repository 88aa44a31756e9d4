/*
 * Holds ocrString, an observable string that starts empty, for screens sharing this view model.
 */
package com.elroren.translate.ui.translate

import androidx.databinding.ObservableField
import com.elroren.common.base.BaseViewModel
import javax.inject.Inject

class CameraTranslateActivityViewModel @Inject constructor(): BaseViewModel() {

    var ocrString =ObservableField<String>("")

}
