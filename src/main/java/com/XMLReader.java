package com;

import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 *<p>
 * This class is used to parse the xml file using SAXParser and load the HashMap
 *</p>
 */
public class XMLReader extends DefaultHandler {

	/**
	 *  buffer to get the xml file content 
	 */
 	private String mElementsData;

	/**
	 * Hold child values until the CcyNtry end tag, where they are reset for the next entry.
	 */
	private String mCurrencyCode;
	private String mCurrencySymbol; 
	private String mCurrencyName;
	private int 	mFractionDigits;

	/**
	 * map to hold the currency code , symbol to CurrencyProperties 
	 */
	private HashMap<String, CurrencyProperties>  mCodeToCurrencyMapper = new HashMap<String, CurrencyProperties>();
	/**
	 * xml parser based on SAXP(Simple API for XML) Parser
	 */
	private static SAXParser  gSaxParser = null;
	
	/**
	 * Static block that initailies instance of the parser which will be used to parser the xml file  
	 * Assumption is that it actual xml file name be passed for the hadsnler 
	 */
	static
	{
        SAXParserFactory spfac = SAXParserFactory.newInstance();
        try {
			// do not resolve external entities or DTDs
			spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spfac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			// features not supported by this parser
		}
        try {
			gSaxParser = spfac.newSAXParser();
		} catch (Exception e) {
			// parser stays null, load will fail
		}

	}
	/**
	 * 
	 * xml elements names
	 */
	private static final String CCODE_ELEMENT_NAME="CcyNbr";
	private static final String CSYMBOL_ELEMENT_NAME="Ccy";
	private static final String CFRACTIONAL_DIGIT_ELEMENT_NAME="CcyMnrUnts";
	private static final String CURRENCY_PROPS_ELEMENT_NAME="CcyNtry";
	private static final String CCURRENCY_NAME_ELEMENT_NAME="CcyNm";
	
	private static final String INVALID_FRACTION_DIGIT = "N.A.";
	
	/**
	 * load API 
	 * @param aFileName
	 */
	protected HashMap<String, CurrencyProperties> load(String aFileName)
	{
		try {
			// Results collect in this instance's map, so each load needs a new XMLReader.
			gSaxParser.parse(aFileName, this);    
		} catch(Exception se) {
			return null;
		}
		return mCodeToCurrencyMapper;		
	}
	
		/**
		 *xml element contents 	 
		 */
		@Override
		public void characters(char[] aBuffer, int aStart, int aLength) {
			// The parser may deliver one text in several chunks, so each is appended.
			mElementsData += new String(aBuffer, aStart, aLength);
		}
		/**
		 * xml start element
		 */
		@Override
		public void startElement(String aUri, String aLocalName,
								 String aQname, Attributes aAttributes) throws SAXException {
			// Cleared at every start tag, so an element without text yields "" rather than earlier
			// text.
			mElementsData="";
		}
		
		
		/**
		 * xml end element
		 */
		@Override
		public void endElement(String aUri, String aLocalName, String aQname)
	            							    throws SAXException {
			
			// Tag names are matched on qName, ignoring case.
			if(aQname.equalsIgnoreCase(CURRENCY_PROPS_ELEMENT_NAME)){
				CurrencyProperties currencyProps = 
						new CurrencyPropertiesImpl(mCurrencyCode, mCurrencySymbol, mFractionDigits,mCurrencyName);				
				// Each entry is stored under both the CcyNbr and the Ccy text; a later entry with
				// the same key replaces the earlier one.
				mCodeToCurrencyMapper.put(mCurrencyCode, currencyProps);
				mCodeToCurrencyMapper.put(mCurrencySymbol, currencyProps);
				mCurrencyCode = mCurrencySymbol = mCurrencyName = null;
				mFractionDigits = 0;
			}else if(aQname.equalsIgnoreCase(CCODE_ELEMENT_NAME)){
				mCurrencyCode = mElementsData;
			}else if(aQname.equalsIgnoreCase(CSYMBOL_ELEMENT_NAME)){
				mCurrencySymbol = mElementsData;
			}else if(aQname.equalsIgnoreCase(CCURRENCY_NAME_ELEMENT_NAME)){
				mCurrencyName = mElementsData;
			}else if(aQname.equalsIgnoreCase(CFRACTIONAL_DIGIT_ELEMENT_NAME)){
				// "N.A." is stored as -1; other non-numeric text throws NumberFormatException,
				// which ends the parse and makes load return null.
				if(!mElementsData.equals(INVALID_FRACTION_DIGIT))
					mFractionDigits= Integer.parseInt(mElementsData);
				else
					mFractionDigits=-1;
			}
		}		
}
