package com;

import java.io.Serializable;
import java.util.Currency;

/**
 * 
 *<p>
 *This class holds the CurrencyPorperties .
 *</p>
 */
public final class CurrencyPropertiesImpl implements CurrencyProperties,
		Serializable {

	/**
	 * serial ID
	 */
	private static final long serialVersionUID = 42L;
	/**
	 * Contains currency code of the Currency 
	 */
	private final String mCurrencyCode; 
	/**
	 * Contains currency symbol of the Currency 
	 */
	private final String mCurrencySymbol; 
	/**
	 * Contains fractions digits supported by the currency 
	 */
	private final int 	 mFractionDigits;
	/**
	 * Contains currency name of the currency
	 */
	private final String mCurrencyName;
	
	/**
	 * ctor to be used if Currency instance is readily available 
	 * @param aCurrency
	 */
	public CurrencyPropertiesImpl(Currency aCurrency)
	{
		mCurrencyCode   = aCurrency.getCurrencyCode();
		mCurrencySymbol = aCurrency.getSymbol();
		// Currency reports -1 here for currencies without a default, such as pseudo-currencies.
		mFractionDigits = aCurrency.getDefaultFractionDigits();	
		// Currency supplies no name here, so the name stays null; equals and hashCode treat null
		// as a value.
		mCurrencyName = null;
	}

	/**
	 * ctor to be used if values are passed to construct the CurrencyProperties object
	 * @param aCurrencyCode
	 * @param aCurrencySymbol
	 * @param aFractionDigits
	 */
	public CurrencyPropertiesImpl(String aCurrencyCode, 
								  String aCurrencySymbol, 
								  int aFractionDigits) {
		mCurrencyCode   = aCurrencyCode;
		mCurrencySymbol = aCurrencySymbol;
		mFractionDigits = aFractionDigits;
		mCurrencyName   = null;
	}

	/**
	 * ctor to be used if values are passed to construct the CurrencyProperties object 
	 * @param aCurrencyCode
	 * @param aCurrencySymbol
	 * @param aFractionDigits
	 * @param aCurrencyName
	 */
	public CurrencyPropertiesImpl(String aCurrencyCode, 
								  String aCurrencySymbol, 
								  int aFractionDigits,
								  String aCurrencyName) {
		mCurrencyCode   = aCurrencyCode;
		mCurrencySymbol = aCurrencySymbol;
		mFractionDigits = aFractionDigits;
		mCurrencyName 	= aCurrencyName;
	}

	/**
	 *  API to get currency code
	 */
	@Override
	public String getCurrencyCode() {
		return mCurrencyCode;
	}

	/**
	 * API to get currency symbol
	 */
	@Override
	public String getSymbol() {
		return mCurrencySymbol;
	}

	/**
	 * API to get currency fraction digit
	 */
	@Override
	public int getFractionDigits() {
		return mFractionDigits;
	}

	/**
	 * API to get the currency name
	 */
	@Override
	public String getCurrencyName() {
		return mCurrencyName;
	}
	
	/**
	 * hashcode over all fields
	 */
	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so equal objects hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((mCurrencyCode == null) ? 0 : mCurrencyCode.hashCode());
		result = prime * result
				+ ((mCurrencyName == null) ? 0 : mCurrencyName.hashCode());
		result = prime * result
				+ ((mCurrencySymbol == null) ? 0 : mCurrencySymbol.hashCode());
		result = prime * result + mFractionDigits;
		return result;
	}

	/**
	 * equals over all fields
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match; no subclass can be equal since the class is final.
		if (getClass() != obj.getClass())
			return false;
		CurrencyPropertiesImpl other = (CurrencyPropertiesImpl) obj;
		// A null field equals only a null field.
		if (mCurrencyCode == null) {
			if (other.mCurrencyCode != null)
				return false;
		} else if (!mCurrencyCode.equals(other.mCurrencyCode))
			return false;
		if (mCurrencyName == null) {
			if (other.mCurrencyName != null)
				return false;
		} else if (!mCurrencyName.equals(other.mCurrencyName))
			return false;
		if (mCurrencySymbol == null) {
			if (other.mCurrencySymbol != null)
				return false;
		} else if (!mCurrencySymbol.equals(other.mCurrencySymbol))
			return false;
		if (mFractionDigits != other.mFractionDigits)
			return false;
		return true;
	}
}
