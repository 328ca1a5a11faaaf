/*
 * Reads and writes the sound on/off flag in the app's default shared preferences. Sound counts as
 * on until a value is stored, and each write is committed synchronously.
 */
package com.jalronex.checkers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSettings {

	private final String SOUND = "sound";
	
	private SharedPreferences _prefs;	
	private Context _context;
	
	public AppSettings(Context context)
	{
		_context = context;		
		_prefs = PreferenceManager.getDefaultSharedPreferences(_context);
	}
		
	public Boolean isSound(){
		return _prefs.getBoolean(SOUND, true);
	}
	
	public void setSound(Boolean sound){
		_prefs.edit().putBoolean(SOUND, sound).commit();
	}	
	
}
