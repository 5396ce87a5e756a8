/*
 * Shows the main menu, where each of two buttons starts another screen by implicit intent action
 * and then finishes the menu so it leaves the back stack.
 */
package com.gmail.appmaufacturer.gameofstory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Menu extends Activity {
	
	Button btGameEasy, howToPlay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		btGameEasy = (Button) findViewById(R.id.btGameEasy);
		howToPlay = (Button) findViewById(R.id.howToPlay);
		
		btGameEasy.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Starts play without extras; the points table reuses this action with story name
				// and line extras to resume a story.
				startActivity(new Intent("com.gmail.appmaufacturer.gameofstory.GAMEEASY"));
				finish();
			}
		});
		
		howToPlay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent("com.gmail.appmaufacturer.gameofstory.HOWTOPLAY"));
				finish();
				
			}
		});
	
	}
}
