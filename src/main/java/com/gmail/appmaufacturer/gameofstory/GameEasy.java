package com.gmail.appmaufacturer.gameofstory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;
import java.util.Scanner;

/**
 * Plays one story line: each letter button uncovers that letter in the line and scores it, then
 * the points table shows the story so far.
 */
public class GameEasy extends Activity {

	// the stories shipped in res/raw, by their R.raw field names
	private static final String[] stories = { "sicklion", "thirstypigeon" };
	private String storyName, storyLine;
	private int lineNo, points;
	private char[] shown;
	TextView tvPoints, tvStoryLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameeasy);
		tvPoints = (TextView) findViewById(R.id.points);
		tvStoryLine = (TextView) findViewById(R.id.tvStoryLine);

		// from the menu there are no extras: a new story starts at line 0
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			storyName = stories[new Random().nextInt(stories.length)];
		} else {
			storyName = extras.getString("nameStoryName");
			lineNo = extras.getInt("nameLineNo");
		}

		try {
			// R.raw is searched by reflection, so storyName must be a field name there; the
			// earlier lines are skipped to reach line lineNo.
			Scanner scanStory = new Scanner(getResources().openRawResource(R.raw.class.getField(storyName).getInt(null)));
			for (int i = 0; i < lineNo; i++)
				scanStory.nextLine();
			storyLine = scanStory.nextLine();
			scanStory.close();
		} catch (Exception e) {
			Log.e("MyTag", "Failure to read story.", e);
		}

		// Each letter becomes one underscore, so shown keeps storyLine's indices while spaces and
		// punctuation stay visible.
		shown = storyLine.replaceAll("[a-zA-Z]", "_").toCharArray();
		showLine();
	}

	// called by each letter button of gameeasy.xml
	public void onLetter(View v) {
		char letter = ((Button) v).getText().charAt(0);
		int found = 0;
		for (int i = 0; i < shown.length; i++) {
			// Only the story character is lowered, so 'h' also uncovers the capital H of "He",
			// keeping its case.
			if (Character.toLowerCase(storyLine.charAt(i)) == letter) {
				shown[i] = storyLine.charAt(i);
				found++;
			}
		}
		// For example, 'a' on "He lay in his cave..." adds 6 and a miss subtracts 1. Disabling the
		// button keeps a letter from scoring twice.
		points += found > 0 ? found : -1;
		v.setEnabled(false);
		showLine();

		if (String.valueOf(shown).equals(storyLine)) {
			Intent intentPointsTable = new Intent("com.gmail.appmaufacturer.gameofstory.POINTSTABLE");
			intentPointsTable.putExtra("nameStoryName", storyName);
			intentPointsTable.putExtra("nameLineNo", lineNo);
			intentPointsTable.putExtra("namePoints", points);
			startActivity(intentPointsTable);
			finish();
		}
	}

	private void showLine() {
		tvPoints.setText(String.valueOf(points));
		tvStoryLine.setText(String.valueOf(shown));
	}
}
