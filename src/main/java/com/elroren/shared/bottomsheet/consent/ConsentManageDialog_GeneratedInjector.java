/*
 * Declares the method a dependency component calls to fill a ConsentManageDialog's injectable
 * fields.
 */
package com.elroren.shared.bottomsheet.consent;

public interface ConsentManageDialog_GeneratedInjector {
  void injectConsentManageDialog(ConsentManageDialog consentManageDialog);
}
