/*
 * Holds app-wide values: store flags (of which only the Google Play one is true), share links,
 * yes/no tag strings and recording settings.
 */
package com.jalronex.checkers;

public class IConstants {
 
	public static final boolean FROM_LG =  false;
	
	public static final boolean FROM_SAMSUNG =  false;
	
	public static final boolean FROM_GOOGLEPLAY =  true;
	
	public static final boolean FROM_AMAZON =  false;
	
	public static final boolean FROM_OPERA =  false;

	public static final String OPERA_URL = "http://www.handster.com/catalog.php?vendor_id=YOUR_VENDOR_ID";
	
	public static final String GOOGLE_SHAREURL = "https://play.google.com/store/apps/details?id="
			+ "com.jalronex.checkers";

	public static final String SHAREURL = "http://www.examplestudio.example";
	
    public static final String TAG_YES = "yes";
    public static final String TAG_NO = "no";

	/**
	 * These four fields are not final, so any code can reassign them and every reader sees the
	 * change.
	 */
	public static int RECORDING_SAMPLERATE = 16000;

	public static String INPUT_FILE_NAME = "current_in.wav";
	public static String OUTPUT_FILE_NAME = "current_out.wav";
	public static int COUNTER = 0;

}
