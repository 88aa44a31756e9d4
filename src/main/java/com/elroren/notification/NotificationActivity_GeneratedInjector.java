package com.elroren.notification;

/**
 * Members-injection entry point that fills the injected fields of the given NotificationActivity
 * instance.
 */
public interface NotificationActivity_GeneratedInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
