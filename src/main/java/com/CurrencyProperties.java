/*
 * Read-only currency data returned by code and locale lookups.
 */
package com;

/**
 * Properties of a currency
 *
 */
public interface CurrencyProperties {

	 public String getCurrencyCode();
	 
	 public String getSymbol();
	 
	 /**
	  * Set to -1 when the XML gives N.A.
	  */
	 public int getFractionDigits();
	 
	 public String getCurrencyName();
	 
}
