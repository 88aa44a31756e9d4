/*
 * Declares the method through which a TaxiActivity receives its injected dependencies.
 */
package com.elroren.taxi;

public interface TaxiActivity_GeneratedInjector {
  void injectTaxiActivity(TaxiActivity taxiActivity);
}
