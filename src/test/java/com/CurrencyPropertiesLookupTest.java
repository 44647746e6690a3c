/*
 * Exercises the currency lookup through its static entry points (by alphabetic or numeric code, by
 * locale country, and after loading an override properties file), then drives the XML table reader
 * directly on small tables written to a temporary directory. The assertions pin down the expected
 * results for valid, missing and malformed input.
 */
package com;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CurrencyPropertiesLookupTest {

	/**
	 * JUnit supplies a fresh directory for each test, so the files written here don't collide
	 * between tests.
	 */
	@TempDir
	Path mTempDir;

	@Test
	public void lookupByAlphabeticAndNumericCode() {
		CurrencyProperties cp = CurrencyPropertiesLookup.getCurrencyProperties("AOA");
		assertEquals("973", cp.getCurrencyCode());
		assertEquals("AOA", cp.getSymbol());
		assertEquals(2, cp.getFractionDigits());
		assertEquals("Kwanza", cp.getCurrencyName());
		// Both keys must resolve to the very same instance, not just an equal copy.
		assertSame(cp, CurrencyPropertiesLookup.getCurrencyProperties("973"));
	}

	@Test
	public void lookupByLocaleUsesCountry() {
		CurrencyProperties cp = CurrencyPropertiesLookup.getCurrencyProperties(Locale.CANADA);
		assertEquals("CAD", cp.getSymbol());
		assertEquals("124", cp.getCurrencyCode());
	}

	@Test
	public void noMinorUnitsGivesMinusOne() {
		// A table entry without minor units is expected to report -1 fraction digits.
		assertEquals(-1, CurrencyPropertiesLookup.getCurrencyProperties("XAU").getFractionDigits());
	}

	@Test
	public void overrideFileReplacesCountryAndSkipsBadLines() throws Exception {
		Path file = mTempDir.resolve("Currency.properties");
		// Only the NO line is well formed; the others have too few fields, an unknown code,
		// non-numeric digits or no value.
		Files.writeString(file, "NO=EUR,978,3\nDE=USD,840\nFI=ZZZ,999,2\nIT=USD,840,x\nES\nZZ=USD,840,2\n");
		assertTrue(CurrencyCodeMapper.initOverrideProperties(file.toString()));
		CurrencyProperties cp = CurrencyPropertiesLookup.getCurrencyProperties(new Locale("", "NO"));
		assertEquals("EUR", cp.getSymbol());
		assertEquals("978", cp.getCurrencyCode());
		assertEquals(3, cp.getFractionDigits());
		// The name still comes from the table's EUR entry, while the digits come from the
		// override.
		assertEquals("Euro", cp.getCurrencyName());
		// Each rejected line must leave its country resolving to the same object as EUR.
		for (String country : new String[] {"DE", "FI", "IT", "ES"}) {
			assertSame(CurrencyPropertiesLookup.getCurrencyProperties("EUR"),
					CurrencyPropertiesLookup.getCurrencyProperties(new Locale("", country)), country);
		}
		// A missing override file is still expected to report success.
		assertTrue(CurrencyCodeMapper.initOverrideProperties(mTempDir.resolve("absent").toString()));
	}

	@Test
	public void invalidCodesAndLocalesAreRejected() {
		assertThrows(IllegalArgumentException.class, () -> CurrencyPropertiesLookup.getCurrencyProperties("AO"));
		assertThrows(IllegalArgumentException.class, () -> CurrencyPropertiesLookup.getCurrencyProperties("QQQ"));
		// A locale with only a language and no country is rejected, as is the country AQ.
		assertThrows(IllegalArgumentException.class,
				() -> CurrencyPropertiesLookup.getCurrencyProperties(new Locale("kannada", "")));
		assertThrows(IllegalArgumentException.class,
				() -> CurrencyPropertiesLookup.getCurrencyProperties(new Locale("", "AQ")));
	}

	@Test
	public void unusableTableLoadsNothing() throws Exception {
		// A missing table yields null rather than an empty map.
		assertNull(new XMLReader().load(mTempDir.resolve("missing.xml").toUri().toString()));
		Path bad = mTempDir.resolve("bad.xml");
		Files.writeString(bad, "<ISO_4217><CcyTbl><CcyNtry><CcyNm>Gold</CcyNm><Ccy>XAU</Ccy>"
				+ "<CcyNbr>959</CcyNbr><CcyMnrUnts>none</CcyMnrUnts></CcyNtry></CcyTbl></ISO_4217>");
		// A single entry with non-numeric minor units makes the whole load return null.
		assertNull(new XMLReader().load(bad.toUri().toString()));
	}

	@Test
	public void entryKeepsWholeTextAndOnlyItsOwnChildren() throws Exception {
		Path table = mTempDir.resolve("table.xml");
		Files.writeString(table, "<ISO_4217><CcyTbl><CcyNtry><CcyNm>Rand &amp; Loti</CcyNm><Ccy>ZAR</Ccy>"
				+ "<CcyNbr>710</CcyNbr><CcyMnrUnts>2</CcyMnrUnts></CcyNtry>"
				+ "<CcyNtry><CcyNm>No universal currency</CcyNm></CcyNtry></CcyTbl></ISO_4217>");
		HashMap<String, CurrencyProperties> map = new XMLReader().load(table.toUri().toString());
		// The escaped ampersand must be decoded and the text kept whole, and the later entry's own
		// CcyNm must not replace it.
		assertEquals("Rand & Loti", map.get("ZAR").getCurrencyName());
	}
}
