/*
 * Declares the method through which a component injects dependencies into ProfileActivity.
 */
package com.elroren.profile.ui;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
