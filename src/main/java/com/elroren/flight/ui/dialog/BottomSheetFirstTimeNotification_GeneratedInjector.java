/*
 * Declares one method that injects dependencies into a given BottomSheetFirstTimeNotification.
 */
package com.elroren.flight.ui.dialog;

public interface BottomSheetFirstTimeNotification_GeneratedInjector {
  void injectBottomSheetFirstTimeNotification(
      BottomSheetFirstTimeNotification bottomSheetFirstTimeNotification);
}
