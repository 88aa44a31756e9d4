/*
 * Declares one method that injects dependencies into a given BottomSheetShareFlight.
 */
package com.elroren.flight.ui.dialog;

public interface BottomSheetShareFlight_GeneratedInjector {
  void injectBottomSheetShareFlight(BottomSheetShareFlight bottomSheetShareFlight);
}
