/*
 * Shows a title-less preference screen built from the settings XML resource.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Window;

public class Settings extends PreferenceActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before any content is set, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.settings);
	}
	
	

}
