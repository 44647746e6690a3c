package com;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 *<p>
 *This class is used to hold the HashMap of currency properties and other utilities 
 * APIs
 *</p>
*/
public class CurrencyCodeMapper {
	
	/**
	 * hold the currency code and its corresponding properties; synchronized once loaded, since
	 * lookups read it outside the lock under which countries are added
	 */
	private static Map<String, CurrencyProperties> gCodeToCurrencyMapper = null;
	/**
	 * hold the country code and its corresponding locale
	 */
	private static HashMap<String,Locale>  gAllAvailableLocalesMapper =null;
	
	
	/**
	 * API to get the currency properties for the respective currency code 
	 * @param aCurrencyCode
	 * @return
	 */
	protected static CurrencyProperties getCurrencyProperties(String aCurrencyCode)
	{		
		// The same map is keyed by the CcyNbr text, the Ccy text and, once cached or overridden,
		// by country code, so any of these strings resolves here.
		CurrencyProperties cp = gCodeToCurrencyMapper.get(aCurrencyCode);		
		if(cp == null)
		{
			throw new IllegalArgumentException("Invalid currency code : "+aCurrencyCode);
		}
		return cp;		
	}

	/**
	 * API to get the currncy properties from the Locale 
	 * @param aLocale - 
	 * <p> Should not be Null and should have a valid country code.
	 * Currency.getInstance throws IllegalArgument exception for an unsupported country.</p>
	 * @return
	 */
	protected static CurrencyProperties getCurrencyProperties(Locale aLocale) {

		// Countries already cached or overridden are found here without taking the class lock.
		CurrencyProperties cp = gCodeToCurrencyMapper.get(aLocale.getCountry());
		if(cp != null)
		{
			return cp;
		}		
		synchronized (CurrencyCodeMapper.class) {
			// Checked again under the lock because another thread may have added this country
			// between the first lookup and acquiring the lock.
			if((cp = gCodeToCurrencyMapper.get(aLocale.getCountry()))!=null)
			{
				return cp;
			}
			Currency currency = Currency.getInstance(aLocale);
			if(currency == null)
			{
				throw new IllegalArgumentException("Invalid Locale : "+aLocale.toString());
			}
			// The entry loaded from the XML under the currency's code is then stored under the
			// country, so later calls skip Currency.getInstance; a code absent from it throws.
			cp = getCurrencyProperties(currency.getCurrencyCode());
			gCodeToCurrencyMapper.put(aLocale.getCountry(), cp);
			return cp;
		}				
	}

	/**
	 * Init API that parses the xml file and populates the HashMap
	 * @param aXmlFileName
	 * @return
	 */
	protected static boolean init(String aXmlFileName) {
		// load returns null when parsing fails, which is reported as false.
		gCodeToCurrencyMapper = (new XMLReader ()).load(aXmlFileName);
		if(gCodeToCurrencyMapper == null)
			return false;
		gCodeToCurrencyMapper = Collections.synchronizedMap(gCodeToCurrencyMapper);
		return true;
	}
	
	/**
	 * process the application specific items
	 * @param aFileName
	 * @return
	 */
	protected static boolean initOverrideProperties(String aFileName)
	{
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			fileReader = new FileReader(aFileName);
		} catch (FileNotFoundException e1) {
			// An absent override file is not a failure, so initialization still succeeds without
			// overrides.
			return true;
		}
		bufferedReader =new BufferedReader(fileReader);
		String readData = null;
		try {
			while((readData=bufferedReader.readLine())!=null)
			{
				// Each line is handled on its own; a line that cannot be used is dropped without
				// affecting the others.
				parseReadData(readData);
			}			
		} catch (IOException ie)
		{
			return false;
		} finally
		{
			// The country-to-locale table exists only while the override file is read and is
			// rebuilt on the next call.
			gAllAvailableLocalesMapper = null;
			try {
				bufferedReader.close();
		    }
			catch(Exception e)
			{
				// ignore
			}
		}
		
		return true;
	}
	
	/**
	 * parse the read data
	 * @param aReadData
	 */
	private static void parseReadData(String aReadData) {
			try 
			{
				// Expected line shape: country=first,second,digits.
				String[] tokens = aReadData.split("=");
				if(tokens == null || tokens.length == 0)
						return;
				// The key must be the country of some available locale, otherwise the line is
				// skipped.
				Locale locale = checkLocale(tokens[0]);
				if(locale == null)
						return;
				String[] propertyTokens = tokens[1].split(",");
				if((propertyTokens == null)
						||(propertyTokens.length != 3))
				{
					return;
				}
				// verify all tokens are valid
				for (String token: propertyTokens) {
					if (token == null || token.isEmpty()) {
						return;
					}
				}
				// The first value must already be a key in the loaded map; its entry supplies the
				// name, and the value itself becomes the symbol field while the second becomes the
				// code field.
				String currencyName = gCodeToCurrencyMapper.get(propertyTokens[0]).getCurrencyName();
				CurrencyProperties cp =  new CurrencyPropertiesImpl(propertyTokens[1],
																	propertyTokens[0],
																	Integer.parseInt(propertyTokens[2]),
																currencyName);
				// Stored under the country, so a Locale lookup returns this entry instead of
				// calling Currency.getInstance.
				gCodeToCurrencyMapper.put(locale.getCountry(), cp);
			}
			catch(Throwable t)
			{
				// A missing '=', an unknown first value or non-numeric digits all end up here and
				// skip only this line.
				return;
			}

		}

	/**
	 * chech the locale
	 * @param aCountryCode
	 * @return
	 */
	private static Locale checkLocale(String aCountryCode) {
		
		if(gAllAvailableLocalesMapper == null)
		{
			gAllAvailableLocalesMapper = new HashMap<String, Locale>();
		    // When several locales share a country, the last one listed is kept; callers use only
		    // its country.
		    Locale[] allAvailableLocales =   Locale.getAvailableLocales();
		    for(Locale locale:allAvailableLocales)
		    {
		    	gAllAvailableLocalesMapper.put(locale.getCountry(),locale);			    	
		    }
		}		
		return gAllAvailableLocalesMapper.get(aCountryCode);
	}
}
