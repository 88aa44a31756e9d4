package com.elroren.auth.biometric;

/**
 * Hilt calls this to set the fragment's injected fields.
 */
public interface FingerPrintFragment_GeneratedInjector {
  /**
   * Injects members into the given instance based on its runtime type.
   *
   * @param fragment The instance to be injected.
   */
  void injectFingerPrintFragment(
      FingerPrintFragment fragment);
}
