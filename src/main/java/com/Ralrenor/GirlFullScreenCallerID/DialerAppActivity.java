/*
 * Reads the number field when Call is tapped and starts a direct call intent with the trimmed text
 * as a tel: URI, so " 9810012345 " becomes tel:9810012345.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * A number field and a Call button that calls the typed number.
 */
public class DialerAppActivity extends Activity {
	EditText number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialer);
		number = (EditText) findViewById(R.id.number);

		findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call at once rather than opening the dialer, and it needs
				// the call permission.
				startActivity(new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + number.getText().toString().trim())));
			}
		});
	}
}
