package com.elroren.privilege;

/**
 * Members-injection entry point that fills the injected fields of the given HomePrivilegeFragment
 * instance.
 */
public interface HomePrivilegeFragment_GeneratedInjector {
  void injectHomePrivilegeFragment(HomePrivilegeFragment homePrivilegeFragment);
}
