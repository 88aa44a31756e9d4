/*
 * Dagger component hook that injects dependencies into a GuestLoginMainFragment instance.
 */
package com.elroren.auth.guest_login;

public interface GuestLoginMainFragment_GeneratedInjector {
  void injectGuestLoginMainFragment(GuestLoginMainFragment guestLoginMainFragment);
}
