/*
 * Plays whole games on the emulated phone to fill the Black List, then builds the name field, the
 * record store and the font directly and checks them. All four tests share one GameCanvas that is
 * started once at the menu. The helper objects draw into its back buffer.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules under the Black List and the texts: score order, name entry, records and the bitmap font. */
class ScreenRulesTest
{
	/**
	 * Started once for the class; endGameWith and the helper objects use its state and graphics.
	 */
	static GameCanvas canvas;

	@BeforeAll
	static void phone() throws Exception
	{
		canvas = Phone.startAtMenu();
	}

	/** leaves the casino with these chips and, when they place, types the key's first letter as the name */
	private static void endGameWith( int chips, int key) throws InterruptedException
	{
		Phone.toBlackListWith( chips);
		// typing is set only when the chips rank in the list, so a score that does not place gets
		// no key press. Otherwise the key's code picks the letter and the left soft key commits
		// the name.
		if ( canvas.typing)
			Phone.press( key, Phone.LEFT_SOFT);
	}

	@Test
	void aScoreTakesItsPlaceAboveThoseItEqualsAndPushesTheLowestOut() throws Exception
	{
		// Five games arrive in mixed order and fill the five rows; the list keeps them sorted from
		// highest to lowest.
		endGameWith( 500, 50);
		endGameWith( 1500, 51);
		endGameWith( 700, 52);
		endGameWith( 900, 53);
		endGameWith( 300, 54);
		assertArrayEquals( new int[] { 1500, 900, 700, 500, 300 }, Phone.field( canvas, "scores"));
		// 200 is below the lowest row, 300, so no name is asked and no row is marked.
		endGameWith( 200, 55);
		assertFalse( canvas.typing, "200 does not place");
		assertEquals( -1, (int) Phone.<Integer>field( canvas, "newScoreRow"));
		// 800 enters at row 3 and pushes 300 out. The second 900 then goes to row 1, above the
		// older 900, and pushes 500 out.
		endGameWith( 800, 55);
		endGameWith( 900, 56);
		assertEquals( 1, (int) Phone.<Integer>field( canvas, "newScoreRow"));
		assertArrayEquals( new int[] { 1500, 900, 900, 800, 700 }, Phone.field( canvas, "scores"));
		// Each name follows its score: key 51 gave d for 1500, 56 gave t for the newer 900, 53
		// gave j for the older 900, 55 gave p for 800 and 52 gave g for 700.
		assertArrayEquals( new String[] { "d", "t", "j", "p", "g" }, Phone.field( canvas, "names"));
	}

	@Test
	void nameEntryCyclesEachKeysLettersShiftsClearsAndCommits()
	{
		TextInputField field = new TextInputField( canvas, canvas.backBufferG, "name", 0, 0, 2, 100, 8);
		field.setText( "");
		field.commit();
		// Key 50 is the keypad 2 in MIDP key codes. Pressed again before the timeout, it replaces
		// the pending character, cycling a, b, c, the digit 2 and back to a.
		for ( char expected : new char[] { 'a', 'b', 'c', '2', 'a' })
		{
			field.handleKey( 50);
			field.reset();
			assertEquals( "" + expected, field.getText().toString());
		}
		timeOut( field);
		assertEquals( "a_", field.getText().toString(), "the cursor timeout commits the letter");

		// With no reset between the press and the ticks, key 51 ends as its digit 3 rather than
		// its first letter d.
		field.handleKey( 51);
		timeOut( field);
		field.reset();
		assertEquals( "a3_", field.getText().toString(), "a key held past the timeout gives its digit");

		// Key 35 is # and 57 is 9; after the shift, 9's first letter comes out as W.
		field.handleKey( 35);
		field.reset();
		field.handleKey( 57);
		field.reset();
		timeOut( field);
		assertEquals( "a3W_", field.getText().toString(), "# switches to upper case");
		// The second # drops upper case. Then * (42) gives its first symbol &, and 0 (48) gives a
		// space.
		field.handleKey( 35);
		field.reset();
		field.handleKey( 42);
		field.reset();
		timeOut( field);
		field.handleKey( 48);
		field.reset();
		timeOut( field);
		assertEquals( "a3W& _", field.getText().toString(), "* gives the symbols, 0 a space");

		// The right soft key removes the last character, here the space, and keeps the cursor.
		field.handleKey( Phone.RIGHT_SOFT);
		assertEquals( "a3W&_", field.getText().toString(), "clear");
		field.backspace();
		assertEquals( "a3W&", field.getText().toString(), "the name as stored");
	}

	private static void timeOut( TextInputField field)
	{
		// Five ticks pass the cursor timeout in every use above.
		for ( int i = 0; i < 5; i++)
			field.tick();
	}

	@Test
	void recordsKeepIntsAndStringsUpToTheirCap()
	{
		RecordStorage records = new RecordStorage( "rules", 3);
		records.saveInts( new int[] { 7, 8, 9 });
		// A second instance under the same name reads the ints back, so the values outlive the
		// object that wrote them.
		assertArrayEquals( new int[] { 7, 8, 9 }, new RecordStorage( "rules", 3).loadInts());
		records.saveStrings( new String[] { "x", "y" });
		// Two strings overwrite only records one and two. The third still holds 9 from the int
		// save, read back as text.
		assertArrayEquals( new String[] { "x", "y", "9" }, records.loadStrings());
		// Four ints exceed the cap of three, so the fourth is dropped.
		records.saveInts( new int[] { 1, 2, 3, 4 });
		assertEquals( 3, records.getRecordCount());
		assertArrayEquals( new int[] { 1, 2, 3 }, records.loadInts());
	}

	@Test
	void theFontMeasuresWrapsAndClampsItsScroll()
	{
		TextRenderer font = new TextRenderer( 128, 160, canvas.backBufferG);
		font.load( "/font/englishW.png", GameLayout.whiteFontWidths);
		int line = font.lineHeight();
		font.setText( "ab");
		assertEquals( 10, font.textWidth());
		font.setText( "a \u00e9");
		// 'a' is 5 wide; the space and é, which the strip lacks, are 3 each: 5 + 3 + 3 = 11.
		assertEquals( 5 + 3 + 3, font.textWidth(), "a space and a letter the strip lacks are gaps");

		font.setText( "aaa bbb");
		// The box is exactly as wide as "aaa bbb", so "ccc" goes to a second line in a box one
		// line high.
		font.drawWrapped( "aaa bbb ccc", 0, 0, font.textWidth(), line);
		assertEquals( 2 * line, font.boxHeight, "the last word wraps");
		// The scroll is clamped between 0 and boxHeight minus the box height: 2 lines less 1 line
		// leaves one line.
		assertEquals( line, font.scroll( 100), "the scroll stops at the last line");
		assertEquals( 0, font.scroll( -5));
		// The empty line between the two newlines counts, giving a, b, a blank line and c.
		font.drawWrapped( "a\nb\n\nc", 0, 0, 100, 100);
		assertEquals( 4 * line, font.boxHeight, "each newline breaks");
		assertEquals( 0, font.scroll( 30), "a text inside its box does not scroll");
		// A ten-letter word in a 20-pixel box is split over three lines.
		font.drawWrapped( "abcdefghij", 0, 0, 20, 100);
		assertEquals( 3 * line, font.boxHeight, "a word wider than the box is broken");

		// drawWrapped starts a gradual reveal; one update does not finish it, while complete()
		// shows it all at once.
		assertFalse( font.isComplete(), "the page reveals itself");
		font.update();
		assertFalse( font.isComplete());
		font.complete();
		assertTrue( font.isComplete());
	}
}
