package com.elroren.privilege;

/**
 * Members-injection entry point that fills the injected fields of the given PrivilegeActivity
 * instance.
 */
public interface PrivilegeActivity_GeneratedInjector {
  void injectPrivilegeActivity(PrivilegeActivity privilegeActivity);
}
