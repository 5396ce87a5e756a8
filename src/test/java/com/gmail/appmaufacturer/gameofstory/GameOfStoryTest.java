/*
 * Robolectric tests that drive the menu, game, points table and help screens through their
 * intents: each test starts a screen, clicks its views, then checks the intent it started and that
 * it finished. Helpers resolve an intent to its activity class, chain to the next started screen
 * and tap letter buttons by position.
 */
package com.gmail.appmaufacturer.gameofstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each screen is started as Android would: its intent is resolved through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOfStoryTest {

	private static final String PACKAGE = "com.gmail.appmaufacturer.gameofstory";

	private Activity start(Intent intent) throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// With MATCH_DEFAULT_ONLY, only activities whose intent filter declares the default
		// category match, so a screen missing from the manifest fails here.
		String name = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
		// setup() runs create, start and resume, so onCreate has loaded the story before the test
		// reads any view.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	private Activity startMenu() throws Exception {
		return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE));
	}

	private Activity next(Activity activity) throws Exception {
		// Every screen change is expected to finish the old screen, which the whole flow relies
		// on.
		assertTrue(activity.isFinishing());
		return start(shadowOf(activity).getNextStartedActivity());
	}

	private static View tap(Activity game, char letter) {
		// The letter buttons sit in the third child of the layout holding the points view, in
		// alphabetical order, so 'c' is child 2.
		ViewGroup letters = (ViewGroup) ((ViewGroup) game.findViewById(R.id.points).getParent()).getChildAt(2);
		View button = letters.getChildAt(letter - 'a');
		button.performClick();
		return button;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void menuButtonsSendTheirActionsAndCloseTheMenu() throws Exception {
		Activity menu = startMenu();
		assertTrue(menu instanceof Menu);
		menu.findViewById(R.id.btGameEasy).performClick();
		assertEquals(PACKAGE + ".GAMEEASY", shadowOf(menu).getNextStartedActivity().getAction());
		assertTrue(menu.isFinishing());

		menu = startMenu();
		menu.findViewById(R.id.howToPlay).performClick();
		assertEquals(PACKAGE + ".HOWTOPLAY", shadowOf(menu).getNextStartedActivity().getAction());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void pointsTableShowsTheStorySoFarThenTheNextLineOrTheMenu() throws Exception {
		Intent intent = new Intent(PACKAGE + ".POINTSTABLE").putExtra("nameStoryName", "sicklion");
		Activity table = start(intent.putExtra("nameLineNo", 1).putExtra("namePoints", 7));
		assertEquals("7", text(table, R.id.pointsView));
		assertEquals("An old lion grew too weak to hunt.\nHe lay in his cave and told all that he was sick.\n",
				text(table, R.id.storyLines));
		table.findViewById(R.id.backToGame).performClick();
		Intent game = shadowOf(table).getNextStartedActivity();
		assertEquals(PACKAGE + ".GAMEEASY", game.getAction());
		assertEquals("sicklion", game.getStringExtra("nameStoryName"));
		assertEquals(2, game.getIntExtra("nameLineNo", -1));
		assertTrue(table.isFinishing());

		table = start(intent.putExtra("nameLineNo", 5));
		table.findViewById(R.id.backToGame).performClick();
		assertTrue(next(table) instanceof Menu);
	}

	@Test
	public void aStoryIsPlayedLineByLineFromTheMenuBackToTheMenu() throws Exception {
		Activity screen = startMenu();
		screen.findViewById(R.id.btGameEasy).performClick();
		int lines = 0;
		while ((screen = next(screen)) instanceof GameEasy) {
			// Tapping from 'a' onward stops as soon as the line is complete, which happens by 'z'
			// at the latest.
			for (char letter = 'a'; !screen.isFinishing(); letter++)
				tap(screen, letter);
			screen = next(screen);
			// After the n-th line the table shows n lines.
			assertEquals(++lines, text(screen, R.id.storyLines).split("\n").length);
			screen.findViewById(R.id.backToGame).performClick();
		}
		assertTrue(screen instanceof Menu);
		// The count holds for whichever story the menu picked at random.
		assertEquals(6, lines);
	}

	@Test
	public void eachUncoveredPlaceScoresAndAMissedLetterCostsAPoint() throws Exception {
		Activity game = start(new Intent(PACKAGE + ".GAMEEASY").putExtra("nameStoryName", "sicklion")
				.putExtra("nameLineNo", 1));
		// 'z' does not occur in "He lay in his cave and told all that he was sick.", so it costs 1
		// point.
		assertFalse(tap(game, 'z').isEnabled());
		assertEquals("-1", text(game, R.id.points));
		assertFalse(tap(game, 'a').isEnabled());
		// The six a's add 6, giving -1 + 6 = 5.
		assertEquals("5", text(game, R.id.points));
		assertEquals("__ _a_ __ ___ _a__ a__ ____ a__ __a_ __ _a_ ____.", text(game, R.id.tvStoryLine));
		for (char letter : "cdehiklnostvwy".toCharArray())
			tap(game, letter);
		Intent table = shadowOf(game).getNextStartedActivity();
		assertEquals(PACKAGE + ".POINTSTABLE", table.getAction());
		assertEquals("sicklion", table.getStringExtra("nameStoryName"));
		assertEquals(1, table.getIntExtra("nameLineNo", -1));
		// The line has 37 letters, each scoring once, minus the missed 'z'.
		assertEquals(36, table.getIntExtra("namePoints", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void howToPlayShowsTheInstructionsAndBackReturnsToTheMenu() throws Exception {
		Activity menu = startMenu();
		menu.findViewById(R.id.howToPlay).performClick();
		Activity help = next(menu);
		TextView instructions = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(instructions.getText().toString().contains("Tap letters"));
		// Back goes through onBackPressed, which starts the menu by its action.
		help.onBackPressed();
		assertTrue(next(help) instanceof Menu);
	}
}
