/*
 * Dagger component hook that injects dependencies into a ForgotPasswordMainFragment instance.
 */
package com.elroren.auth.forgot_password;

public interface ForgotPasswordMainFragment_GeneratedInjector {
  void injectForgotPasswordMainFragment(ForgotPasswordMainFragment forgotPasswordMainFragment);
}
