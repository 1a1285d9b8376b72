/*
 * Shapes Arabic and Persian text into joined presentation-form glyphs for renderers that do not
 * join letters themselves, and can undo that shaping. Convert looks up each letter in the shared
 * arrStruc table and picks its isolated, initial, medial or final form from whether its neighbours
 * can join, then merges lam plus alef into a ligature. ConvertToRealFarsi maps any form back to
 * its base letter. ConvertForDrawOnBitmap shapes the text and then reverses it into drawing order,
 * keeping digit runs left to right, while the static flag isFarsiConversionNeeded can switch
 * shaping off and GetFarsiFont caches one typeface for all callers.
 */
package com.ixsatec.translator.universal;

import android.content.Context;
import android.graphics.Typeface;

public final class FarsiSupport {

	
	/**
	 * When false, Convert returns its input unchanged, but ConvertForDrawOnBitmap still reverses
	 * the text.
	 */
	public static boolean isFarsiConversionNeeded=true;
	/**
	 * Loaded on the first GetFarsiFont call and shared by every later call.
	 */
	private static Typeface typeface;
	private static final int N_DISTINCT_CHARACTERS = 43;
	/**
	 * Lam in initial form followed by alef in final form, which Convert produces for lam then alef
	 * when nothing joins before the lam; it is replaced by the ligature szLa.
	 */
	private static final String szLamAndAlef = Character.toString( '\uFEDF' ) + Character.toString( '\uFE8E' );
	/**
	 * The same pair with lam in medial form, produced when a joining letter precedes the lam; it
	 * is replaced by szLaStick.
	 */
	private static final String szLamStickAndAlef = Character.toString( '\uFEE0' ) + Character.toString( '\uFE8E' );
	private static final String szLa = Character.toString( '\uFEFB' );
	private static final String szLaStick = Character.toString( '\uFEFC' );
	

	
	/**
	 * The context is only used on the first call to reach the assets; later calls return the
	 * cached typeface whatever context they pass.
	 */
	public static final Typeface GetFarsiFont(Context act)
	{
		
		if (typeface==null)
		{
			typeface=Typeface.createFromAsset(act.getAssets(), "Nazanin.ttf");
		}
		
		return typeface;
	}


	
	
	
	/**
	 * Each character equal to any of the four forms of a table entry becomes that entry's base
	 * letter, the first matching entry winning; for example U+FE91, initial beh, becomes U+0628.
	 * Characters matching no entry pass through, and the two lam-alef ligatures are then expanded
	 * back into lam plus alef.
	 */
	public static final String ConvertToRealFarsi(String In)
	{
		StringBuilder strBuilder = new StringBuilder("");
		char[] chIn = In.toCharArray();
		for(int i=0;i<In.length();i++)
		{
			boolean found=false;
			for(int j=0;j<arrStruc.length;j++)
			{
				if (chIn[i] == arrStruc[j].midGlyph || chIn[i] == arrStruc[j].iniGlyph || chIn[i] == arrStruc[j].endGlyph || chIn[i] == arrStruc[j].isoGlyph)
				{
					strBuilder.append(arrStruc[j].character);
					found=true;
					break;
				}
			}
			if (!found)
				strBuilder.append(chIn[i]);
		}
	String strOut = strBuilder.toString();
	
	strOut = strOut.replace( szLa, "\u0644\u0627"); 
	strOut = strOut.replace( szLaStick, "\u0644\u0627"); 
	return strOut;
	}



	/**
	 * Letters that join to the following letter, so a letter after one of them takes its final or
	 * medial form.
	 */
	private static final boolean isFromTheSet1( char ch )
	{
		char[] theSet1 = {'\u062C','\u062D','\u062E','\u0647','\u0639','\u063A','\u0641','\u0642','\u062B','\u0635','\u0636','\u0637','\u0643','\u0645','\u0646','\u062A','\u0644','\u0628','\u064A','\u0633','\u0634','\u0638','\u067E','\u0686','\u06A9','\u06AF','\u06CC','\u0626' };
		for( int i = 0; i < theSet1.length; i++ )
		{
			if( ch == theSet1[i] ) return true;
		}
		return false;
	}





	/**
	 * Letters that join only to the preceding letter: Convert lets a letter join forward to them,
	 * but a letter after one of them starts a new joined group.
	 */
	private static final boolean isFromTheSet2( char ch )
	{
		char[] theSet2 = {'\u0627','\u0623','\u0625','\u0622','\u062F','\u0630','\u0631','\u0632','\u0648','\u0624','\u0629','\u0649','\u0698','\u06C0' };
		for( int i = 0; i < theSet2.length; i++ )
		{
			if( ch == theSet2[i] ) return true;
		}
		return false;
	}



	/**
	 * Shapes the text, then reverses it into left-to-right drawing order with digit runs kept
	 * readable.
	 */
	public static final String ConvertForDrawOnBitmap(String In )
	{
		return ArabicReverse(Convert(In));
	}


	public static final String Convert( String In )
	{
		
		if (isFarsiConversionNeeded)
		{
			try
			{
				String Out = In;
				char[] chOut = Out.toCharArray();
				char[] chIn = In.toCharArray();

				for( int i = 0; i < In.length(); i++ )
				{
					// Only base letters U+0621 to U+064A and the listed Persian letters are
					// shaped; everything else, including digits and spaces, is copied unchanged.
					if( ( chIn[i]>='\u0621' && chIn[i]<='\u064A' ) || ( ( chIn[i]=='\u067E' )||( chIn[i]=='\u0686' )||( chIn[i]=='\u0698' )||( chIn[i]=='\u06A9' )||( chIn[i]=='\u06AF' )||( chIn[i]=='\u06CC' )||( chIn[i]=='\u06C0' ) ) )
					{
						int idx = 0;
						while( ( idx < arrStruc.length ) && ( arrStruc[idx].character != chIn[i] ) ) idx++;
						boolean linkAfter;
						// A letter links forward only when a next character exists and is a letter
						// from either set.
						if( i == In.length()-1 )
							linkAfter = false;
						else if( isFromTheSet1( chIn[i+1] ) || isFromTheSet2( chIn[i+1] ) )
							linkAfter = true;
						else
							linkAfter = false;

						boolean linkBefore;
						// A letter links backward only when the previous character is from
						// theSet1; after a letter such as alef or reh it starts fresh.
						if( i == 0 )
							linkBefore = false;
						else if( isFromTheSet1( chIn[i-1] ) )
							linkBefore = true;
						else
							linkBefore = false;
						if( idx < arrStruc.length )
						{
							// For beh beh, the first gets initial U+FE91 (nothing before, beh
							// after) and the second final U+FE90. Right-joining letters such as
							// alef repeat forms in the table (initial equals isolated, medial
							// equals final), so linkAfter does not change them.
							if( linkBefore && linkAfter )
								chOut[i] = arrStruc[idx].midGlyph;
							if( linkBefore && !linkAfter )
								chOut[i] = arrStruc[idx].endGlyph;
							if( !linkBefore && linkAfter )
								chOut[i] = arrStruc[idx].iniGlyph;
							if( !linkBefore && !linkAfter )
								chOut[i] = arrStruc[idx].isoGlyph;
						} else {
							chOut[i] = chIn[i];
						}

					} else {
						chOut[i] = chIn[i];
					}
				}
				Out = "";
				for( int j = 0; j < chOut.length; j++ )
				{
					Out = Out + chOut[j];
				}



				// Zero-width non-joiner becomes a space; it has already blocked joining during
				// shaping because it is in neither set.
				Out = Out.replace( '\u200C', ' ' );
				// The ligature pass must follow shaping, since it matches the shaped lam and alef
				// forms rather than the base letters.
				Out = Out.replace( szLamAndAlef, szLa); 
				Out = Out.replace( szLamStickAndAlef, szLaStick); 
				return Out;
			}
			catch(Exception ex)
			{
				// Any failure yields an empty string rather than the unshaped input.
				return "";
			}
		}
		else
			return In;
	}


	/**
	 * One table row: a base letter with its final, initial, medial and isolated presentation
	 * forms, in the constructor's argument order.
	 */
	private final static class struc
	{
		public char character;
		public char endGlyph;
		public char iniGlyph;
		public char midGlyph;
		public char isoGlyph;

		public struc (char Character, char EndGlyph, char IniGlyph, char MidGlyph, char IsoGlyph)
		{
			character = Character;
			endGlyph = EndGlyph;
			iniGlyph = IniGlyph;
			midGlyph = MidGlyph;
			isoGlyph = IsoGlyph;

		}

	}

	/**
	 * Searched linearly by both Convert and ConvertToRealFarsi, so order matters: the first entry
	 * matching a base letter or glyph wins.
	 */
	static struc[] arrStruc = {
		new struc('\u0630','\uFEAC','\uFEAB','\uFEAC','\uFEAB'), //ذ
		new struc('\u062F','\uFEAA','\uFEA9','\uFEAA','\uFEA9'), //د
		new struc('\u062C','\uFE9E','\uFE9F','\uFEA0','\uFE9D'), //ج
		new struc('\u062D','\uFEA2','\uFEA3','\uFEA4','\uFEA1'), //ح
		new struc('\u062E','\uFEA6','\uFEA7','\uFEA8','\uFEA5'), //خ
		new struc('\u0647','\uFEEA','\uFEEB','\uFEEC','\uFEE9'), //ه
		new struc('\u0639','\uFECA','\uFECB','\uFECC','\uFEC9'), //ع
		new struc('\u063A','\uFECE','\uFECF','\uFED0','\uFECD'), //غ
		new struc('\u0641','\uFED2','\uFED3','\uFED4','\uFED1'), //ف
		new struc('\u0642','\uFED6','\uFED7','\uFED8','\uFED5'), //ق
		new struc('\u062B','\uFE9A','\uFE9B','\uFE9C','\uFE99'), //ث
		new struc('\u0635','\uFEBA','\uFEBB','\uFEBC','\uFEB9'), //ص
		new struc('\u0636','\uFEBE','\uFEBF','\uFEC0','\uFEBD'), //ض
		new struc('\u0637','\uFEC2','\uFEC3','\uFEC4','\uFEC1'), //ط
		new struc('\u0643','\uFEDA','\uFEDB','\uFEDC','\uFED9'), //ك
		new struc('\u0645','\uFEE2','\uFEE3','\uFEE4','\uFEE1'), //م
		new struc('\u0646','\uFEE6','\uFEE7','\uFEE8','\uFEE5'), //ن
		new struc('\u062A','\uFE96','\uFE97','\uFE98','\uFE95'), //ت
		new struc('\u0627','\uFE8E','\uFE8D','\uFE8E','\uFE8D'), //ا
		new struc('\u0644','\uFEDE','\uFEDF','\uFEE0','\uFEDD'), //ل
		new struc('\u0628','\uFE90','\uFE91','\uFE92','\uFE8F'), //ب
		new struc('\u064A','\uFEF2','\uFEF3','\uFEF4','\uFEF1'), //ي
		new struc('\u0633','\uFEB2','\uFEB3','\uFEB4','\uFEB1'), //س
		new struc('\u0634','\uFEB6','\uFEB7','\uFEB8','\uFEB5'), //ش
		new struc('\u0638','\uFEC6','\uFEC7','\uFEC8','\uFEC5'), //ظ
		new struc('\u0632','\uFEB0','\uFEAF','\uFEB0','\uFEAF'), //ز
		new struc('\u0648','\uFEEE','\uFEED','\uFEEE','\uFEED'), //و
		new struc('\u0629','\uFE94','\uFE93','\uFE93','\uFE93'), //ة
		new struc('\u0649','\uFEF0','\uFEEF','\uFEF0','\uFEEF'), //ى
		new struc('\u0631','\uFEAE','\uFEAD','\uFEAE','\uFEAD'), //ر
		new struc('\u0624','\uFE86','\uFE85','\uFE86','\uFE85'), //ؤ
		new struc('\u0621','\uFE80','\uFE80','\uFE80','\uFE80'), //ء
		new struc('\u0626','\uFE8A','\uFE8B','\uFE8C','\uFE89'), //ئ
		new struc('\u0623','\uFE84','\uFE83','\uFE84','\uFE83'), //أ
		new struc('\u0622','\uFE82','\uFE81','\uFE82','\uFE81'), //آ
		new struc('\u0625','\uFE88','\uFE87','\uFE88','\uFE87'), //إ
		new struc('\u067E','\uFB57','\uFB58','\uFB59','\uFB56'), //پ
		new struc('\u0686','\uFB7B','\uFB7C','\uFB7D','\uFB7A'), //چ
		new struc('\u0698','\uFB8B','\uFB8A','\uFB8B','\uFB8A'), //ژ
		new struc('\u06A9','\uFB8F','\uFB90','\uFB91','\uFB8E'), //ک
		new struc('\u06AF','\uFB93','\uFB94','\uFB95','\uFB92'), //گ
		new struc('\u06CC','\uFBFD','\uFBFE','\uFBFF','\uFBFC'), //ی
		new struc('\u06CC','\uFBFD','\uFEF3','\uFEF4','\uFBFC'), //ی
		new struc('\u06C0','\uFBA5','\uFBA4','\uFBA5','\uFBA4') //ۀ
		};



	/**
	 * Reverses the whole string, then flips back every run that starts with a digit and continues
	 * through digits and slashes, so numbers and dates still read left to right. Example: "ab
	 * 12/5" reverses to "5/21 ba", the run "5/21" flips back, giving "12/5 ba".
	 */
	private static final String ArabicReverse( String s )
	{
		try
		{
			String Out="";
				s=MakeReverse(s);
			

			char[] chIdx = s.toCharArray();

			int i = 0;
			while( i < s.length() )
			{
				//process (sequence of numbers) or (sequence of numbers + '/')
				if( chIdx[i]>='0' && chIdx[i]<='9' )
				{
					String stradd = "";
					while( i < s.length() && ( ( chIdx[i]>='0' && chIdx[i]<='9' ) || (chIdx[i]=='/')) ) //'/' keeps dates together
					{
						stradd = stradd + chIdx[i];
						i++;
					}
						stradd = MakeReverse(stradd);

					Out = Out+stradd;
				} else {
					Out = Out+chIdx[i];
					i++;
				}
			}
		
			s=Out;
		}
		
		catch(Exception ex)
		{}
		// If anything throws, s is returned as last assigned, which after the first step is
		// already fully reversed.
		return s;
	}
	

	





	/**
	 * Builds the reversed string one character at a time from the end; an empty string returns
	 * empty.
	 */
	private static final String MakeReverse( String text )
	{
		String Result = "";
		char[] Ctext = text.toCharArray();

		for( int i = text.length()-1; i >= 0; i-- )
			Result = Result + Ctext[i];

		return Result;
	}
}
