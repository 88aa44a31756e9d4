package com.elroren.point;

/**
 * Members-injection entry point that fills the injected fields of the given PointActivity
 * instance.
 */
public interface PointActivity_GeneratedInjector {
  void injectPointActivity(PointActivity pointActivity);
}
