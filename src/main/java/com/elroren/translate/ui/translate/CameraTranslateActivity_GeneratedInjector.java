/*
 * Declares the one method through which a CameraTranslateActivity receives its injected members.
 */
package com.elroren.translate.ui.translate;

public interface CameraTranslateActivity_GeneratedInjector {
  void injectCameraTranslateActivity(CameraTranslateActivity cameraTranslateActivity);
}
