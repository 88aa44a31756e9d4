package com.elroren.shared.component.dialog

/**
 * Names two time picker display modes, INPUT and PICKER; no behavior here.
 */
enum class SwdTimePickerType {
    INPUT,
    PICKER,
}
