package com;

import java.net.URL;
import java.util.Locale;

/**
 * 
 *<p>
 * This class provides single entry to provide currency Information
 *</p>
 */
public class CurrencyPropertiesLookup {	

	/**
	 *   Failure in this static block should stop the process of 
	 *   using this library   
	 */
	private static boolean gInitFailed = false;
	
	/**
	 * Total currency characters length 
	 */
	final private static int CURRENCY_CODE_LENGTH = 3;
	/**
	 * File from which all the standard currency information is loaded to maps
	 */
	final private static String sCurrencyCodesXMLFile = "currencycodes.xml";
	
	/**
	 * Contains the name of the filename which is used to override the Locale,currency code with currency name. Name is
	 *  JAVAHOME/lib/Currency.properties where JAVAHOME is the value of the property
	 *  'java.home' where the jre that is used to run the application 
	 */
	private final static String sOverriddenFile;
	
	
	/**
	 * 	CurrencyCodeMapper holds the HashMaps that help to retrieve currencyProperties based on Locale and currency code 
	 *  Holding currency properties based on Locale is to make sure that it avoids the heavy api call 
	 *  Currency.getInstance( Locale ) for subsequent calls 
	 * 	Different method can be available to use either Locale or currency code to get the currency 
	 *  instance which contains currency properties 
	 */
	static
	{
		sOverriddenFile = System.getProperty("java.home")+System.getProperty("file.separator")+
						  "lib"+System.getProperty("file.separator")+"Currency.properties";

		URL url = CurrencyPropertiesLookup.class.getResource(sCurrencyCodesXMLFile);
		if(url == null)
		{
			gInitFailed = true;
		}
		else if(!CurrencyCodeMapper.init(url.toString())|| !CurrencyCodeMapper.initOverrideProperties(sOverriddenFile))
		{
			// The override file is read only after the XML map loads, because each override line
			// looks up an entry in it; the || skips the overrides when loading fails.
			gInitFailed = true;
		}	
	}	
		/**
		 * 
		 * @param args
		 */
	public static void main(String args[])
	{
		System.out.println("JAVA HOME" + System.getProperty("java.home"));
		System.out.println("CLASS PATH " + System.getProperty( "java.class.path"));
		System.out.println("OVERRIDDENFILE"+ sOverriddenFile);
		// Three characters pass the length check; the mapper still rejects codes absent from the
		// map.
		String currencyCode = "AOA";
		CurrencyProperties currencyData = getCurrencyProperties(currencyCode);
		System.out.println("Code: "+currencyData.getCurrencyCode()
	    +" Symbol :"+currencyData.getSymbol()
		+" Fraction :"+currencyData.getFractionDigits()
		+"Currency Name :"+currencyData.getCurrencyName());
		Locale locale =  Locale.CANADA;
		currencyData = getCurrencyProperties(locale);
		System.out.println("Code: "+currencyData.getCurrencyCode()
		+" Symbol :"+currencyData.getSymbol()
		+" Fraction :"+currencyData.getFractionDigits()
		+"Currency Name :"+currencyData.getCurrencyName());
		locale =  Locale.US;
		currencyData = getCurrencyProperties(locale);
		System.out.println("Code: "+currencyData.getCurrencyCode()
		+" Symbol :"+currencyData.getSymbol()
		+" Fraction :"+currencyData.getFractionDigits()
		+"Currency Name :"+currencyData.getCurrencyName());
		// A locale with only a country is enough, since only the country is used.
		locale = new Locale ("", "JP");
		currencyData = getCurrencyProperties(locale);
		System.out.println("Code: "+currencyData.getCurrencyCode()
		+" Symbol :"+currencyData.getSymbol()
		+" Fraction :"+currencyData.getFractionDigits()
		+"Currency Name :"+currencyData.getCurrencyName());
		// This locale has no country, so the call throws IllegalArgumentException.
		locale =  new Locale("kannada", "");
		currencyData = getCurrencyProperties(locale);
		System.out.println("Code: "+currencyData.getCurrencyCode()
		+" Symbol :"+currencyData.getSymbol()
		+" Fraction :"+currencyData.getFractionDigits()
		+"Currency Name :"+currencyData.getCurrencyName());
	}
	
	/**
	 * API to get the Currency Properties used to get the currency properties
	 * @param aCurrencyCode
	 * @return
	 */
	public static CurrencyProperties getCurrencyProperties(String aCurrencyCode)
	{
		// Once static initialization has failed, every lookup throws; the flag is never cleared.
		if(gInitFailed)
		{
			throw new IllegalStateException("Initialization of the XML propertry files failed");
		}
		// Only the length is checked here; a three-character code not in the map throws
		// IllegalArgumentException from the mapper.
		if(aCurrencyCode.length()!=CURRENCY_CODE_LENGTH)
		{
			throw new IllegalArgumentException("Invalid currency code : "+aCurrencyCode);
		}

		return CurrencyCodeMapper.getCurrencyProperties(aCurrencyCode);
	}
	
	/**
	 * Only the country in Locale is considered 
	 * to get the relevant currency
	 *     
	 * Any  details other than these must be available in override
	 * properties other wise it will throw illegal argument exception. 
	 * @param aLocale
	 * @return
	 */
	public static CurrencyProperties getCurrencyProperties(Locale aLocale)
	{
		if(gInitFailed)
		{
			throw new IllegalStateException("Initialization of the XML propertry files failed");
		}
		// Only the country is used; an empty one is rejected before reaching Currency.getInstance.
		if((aLocale == null)
				||(aLocale.getCountry() == null)
				||(aLocale.getCountry().isEmpty()))
		{
			throw new IllegalArgumentException("Invalid Locale : "+aLocale);
		}

		return CurrencyCodeMapper.getCurrencyProperties(aLocale);
	}
		
 }
