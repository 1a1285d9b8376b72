/*
 * Tests the static FarsiSupport helpers. Convert turns base letters into positional forms,
 * ConvertToRealFarsi undoes that, ConvertForDrawOnBitmap orders text for drawing, and GetFarsiFont
 * caches a Typeface. The static flag isFarsiConversionNeeded is shared across tests.
 */
package com.ixsatec.translator.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FarsiSupportTest {

	// "salam": sin, lam, alef, mim.
	private static final String SALAM = "\u0633\u0644\u0627\u0645";

	/**
	 * Sets the shared static flag back to true after every test, so a test that turns conversion
	 * off cannot change the results of later tests.
	 */
	@After
	public void conversionOn() {
		FarsiSupport.isFarsiConversionNeeded = true;
	}

	@Test
	public void convertPicksEachFormFromTheNeighbours() {
		// initial sin, then medial lam + final alef joined into the final lam-alef, then isolated mim
		// (alef does not join to the letter after it).
		assertEquals("\uFEB3\uFEFC\uFEE1", FarsiSupport.Convert(SALAM));
		// three behs: initial, medial, final.
		assertEquals("\uFE91\uFE92\uFE90", FarsiSupport.Convert("\u0628\u0628\u0628"));
		// lam + alef alone is the isolated ligature; a ZWNJ breaks the join and shows as a space.
		assertEquals("\uFEFB", FarsiSupport.Convert("\u0644\u0627"));
		assertEquals("\uFB56 \uFB56", FarsiSupport.Convert("\u067E\u200C\u067E"));
		// Latin letters, digits and spaces pass through unchanged.
		assertEquals("ab 12", FarsiSupport.Convert("ab 12"));
	}

	@Test
	public void convertAnswersEmptyForNullAndLeavesTextWhenOff() {
		// null gives an empty string, not an exception.
		assertEquals("", FarsiSupport.Convert(null));
		FarsiSupport.isFarsiConversionNeeded = false;
		// With the flag off, Convert returns its input untouched.
		assertEquals(SALAM, FarsiSupport.Convert(SALAM));
	}

	@Test
	public void shapedTextTurnsBackIntoBaseLetters() {
		String text = SALAM + " \u06A9\u062A\u0627\u0628";
		// Shaping followed by un-shaping must give back the exact input, space included.
		assertEquals(text, FarsiSupport.ConvertToRealFarsi(FarsiSupport.Convert(text)));
	}

	@Test
	public void drawOnBitmapReversesButKeepsNumbersInOrder() {
		// The shaped word comes out in reverse letter order, while the digit run 12/3 keeps its
		// own order and moves to the front, followed by the space.
		assertEquals("12/3 \uFEE1\uFEFC\uFEB3", FarsiSupport.ConvertForDrawOnBitmap(SALAM + " 12/3"));
	}

	@Test
	public void farsiFontIsLoadedOnceFromTheAsset() {
		Typeface font = FarsiSupport.GetFarsiFont(RuntimeEnvironment.getApplication());
		assertNotNull(font);
		// The second call passes a null context and still gets the same object, so the font is
		// loaded once and held statically.
		assertSame(font, FarsiSupport.GetFarsiFont(null));
	}
}
