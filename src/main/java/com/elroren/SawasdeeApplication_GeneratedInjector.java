package com.elroren;

/**
 * Implemented by the singleton component; fills the injected fields of the application instance.
 */
public interface SawasdeeApplication_GeneratedInjector {
  void injectSawasdeeApplication(SawasdeeApplication sawasdeeApplication);
}
