/*
 * Declares one method that injects dependencies into a given ScanBoardingPassFragment.
 */
package com.elroren.flight.ui.flight.qr_code;

public interface ScanBoardingPassFragment_GeneratedInjector {
  void injectScanBoardingPassFragment(ScanBoardingPassFragment scanBoardingPassFragment);
}
