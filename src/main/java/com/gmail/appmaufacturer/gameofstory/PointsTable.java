/*
 * Shows the score and the story so far after a turn, then sends the player on. It reads points,
 * story name and line index from the launching intent, loads that story's raw text resource into a
 * list of lines and prints the lines up to that index. onCreate then advances the index, which
 * onClick uses to choose between the menu and the game screen.
 */
package com.gmail.appmaufacturer.gameofstory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Scanner;

public class PointsTable extends Activity implements View.OnClickListener {

	private String strPoints, storyName, strStoryLines, storyLine;
	private int lineNo, points, id;
	private ArrayList<String> storyLineList;
	private StringBuilder sb;
	TextView tvPoints, tvStoryLines;
	Button backToGame;
	private Scanner scanStory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pointstable);
		tvPoints = (TextView) findViewById(R.id.pointsView);
		tvStoryLines = (TextView) findViewById(R.id.storyLines);
		backToGame = (Button) findViewById(R.id.backToGame);
		backToGame.setOnClickListener(this);

		storyLineList = new ArrayList<String>();
		sb = new StringBuilder();

		// Bundle has points, lineNo, and story name
		Bundle extras = getIntent().getExtras();
		lineNo = extras.getInt("nameLineNo");
		storyName = extras.getString("nameStoryName");
		points = extras.getInt("namePoints");

		System.out.println(lineNo);
		System.out.println(storyName);
		System.out.println(points);

		strPoints = String.valueOf(points);
		tvPoints.setText(strPoints);

		// look up the raw resource id by the story's name
		try {
			// Reflection finds the static field in R.raw named after the story; its int value is
			// the raw resource id. Failures are only logged.
			Class<R.raw> res = R.raw.class;
			Field field = res.getField(storyName);
			id = field.getInt(null);
		} catch (Exception e) {
			Log.e("MyTag", "Failure to get id.", e);
		}

		InputStream inputStream = this.getResources().openRawResource(id);
		scanStory = new Scanner(inputStream);
		// convert txt file to master array list
		while (scanStory.hasNextLine()) {
			storyLineList.add(scanStory.nextLine());
		}

		scanStory.close();

		// go in story array list and pick the strings based on lineNo variable
		// print the story lines story array list round from the line Number.
		for (int i = 0; i <= lineNo; i++) {
			storyLine = storyLineList.get(i);
			sb = sb.append(storyLine);
			sb = sb.append("\n");
		}

		strStoryLines = sb.toString();
		tvStoryLines.setText(strStoryLines);

		// After the last index, e.g. 4 in a five-line story, lineNo becomes 5, equal to the size,
		// which onClick reads as the end of the story.
		if (lineNo < storyLineList.size())
			lineNo++;
		System.out.println(lineNo);
		System.out.println(storyLineList.size());
	}

	@Override
	public void onClick(View v) {
		if (lineNo == storyLineList.size()) {
			startActivity(new Intent("com.gmail.appmaufacturer.gameofstory.MENU"));
			finish();
		} else {
			Intent intentGameEasy = new Intent("com.gmail.appmaufacturer.gameofstory.GAMEEASY");
			intentGameEasy.putExtra("nameStoryName", storyName);
			intentGameEasy.putExtra("nameLineNo", lineNo);
			startActivity(intentGameEasy);
			finish();
		}
	}
}
