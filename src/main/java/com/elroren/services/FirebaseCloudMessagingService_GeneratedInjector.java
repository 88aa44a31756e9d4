/*
 * Declares the one entry point for injecting a FirebaseCloudMessagingService instance.
 */
package com.elroren.services;

public interface FirebaseCloudMessagingService_GeneratedInjector {
  void injectFirebaseCloudMessagingService(FirebaseCloudMessagingService firebaseCloudMessagingService);
}
