/*
 * Displays the instructions; back starts the menu by its intent action and finishes this screen,
 * instead of returning to a menu that already closed itself.
 */
package com.gmail.appmaufacturer.gameofstory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows how to play; back returns to the menu, which closed itself when it opened this screen.
 */
public class HowToPlay extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtoplay);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent("com.gmail.appmaufacturer.gameofstory.MENU"));
		finish();
	}
}
