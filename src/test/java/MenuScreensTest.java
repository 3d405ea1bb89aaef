/*
 * Drives one running game through the canvas's keys, as a player would: the Black List and its
 * typed name, Game Options, Help, About and its key codes, the screens' music, hiding and showing
 * the game, and exit. All tests share the canvas started once in phone, and each reaches the main
 * menu (canvasState 2) through Phone.menu. Saved records are checked both in RecordStorage and in
 * a second GameCanvas built on the same MIDlet.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The main menu's other screens, sound, pause and exit, through GameCanvas's keys; sound is on. */
@TestMethodOrder( MethodOrderer.OrderAnnotation.class)
class MenuScreensTest
{
	static GameCanvas canvas;

	@BeforeAll
	static void phone() throws Exception
	{
		// Phone.startAtMenu, whose comment says no sound, presses RIGHT_SOFT second; this class
		// presses SELECT second, which gives the sound it relies on.
		canvas = Phone.start();
		Phone.press( Phone.SELECT, Phone.SELECT);
		Phone.waitFor( () -> canvas.canvasState == 1);
		Phone.press( Phone.RIGHT_SOFT);
		Phone.waitFor( () -> canvas.canvasState == 2);
	}

	/** a new canvas painted once: the game started again, reading the records */
	private static GameCanvas startedAgain() throws InterruptedException
	{
		GameCanvas[] again = new GameCanvas[1];
		Phone.onEventThread( () -> {
			again[0] = new GameCanvas( TwentyOne.instance);
			again[0].paint( Image.createImage( 176, 220).getGraphics());
		});
		return again[0];
	}

	@Test
	void theBlackListStoresTheTypedNameAndShowsItAfterAStart() throws Exception
	{
		Phone.toBlackListWith( 1200);
		assertTrue( canvas.typing, "name entry");
		// 53 is the MIDP code of key 5, whose lower-case entries in Overlay's key table are j, k,
		// l, 5, so three presses give l. Two presses of 56, key 8 (t, u, v, 8), give u, and
		// LEFT_SOFT ends the entry with lu.
		Phone.press( 53, 53, 53);
		Phone.waitFor( () -> canvas.typeBox.getText().toString().equals( "l_"));
		Phone.press( 56, 56, Phone.LEFT_SOFT);
		assertFalse( canvas.typing);
		String[] names = Phone.field( canvas, "names");
		assertEquals( "lu", names[0]);
		// The name and the 1200 chips are stored in the record stores name and money, and a second
		// canvas reads them back.
		assertEquals( "lu", new RecordStorage( "name", 10).loadStrings()[0]);
		assertEquals( 1200, new RecordStorage( "money", 5).loadInts()[0]);
		Phone.press( Phone.RIGHT_SOFT);
		assertEquals( 2, canvas.canvasState);

		GameCanvas again = startedAgain();
		assertEquals( "lu", ( (String[]) Phone.field( again, "names"))[0]);
		assertEquals( 1200, ( (int[]) Phone.field( again, "scores"))[0]);

		Phone.press( Phone.RIGHT, Phone.SELECT);
		assertEquals( 8, canvas.canvasState, "the Black List from the menu");
		assertFalse( canvas.typing);
		Phone.press( Phone.RIGHT_SOFT);
		assertEquals( 2, canvas.canvasState);
	}

	@Test
	void gameOptionsSwitchTheHandTheLanguageAndTheSoundAndKeepTheHand() throws Exception
	{
		Phone.menu();
		Phone.press( Phone.RIGHT, Phone.RIGHT, Phone.SELECT);
		assertEquals( 9, canvas.canvasState);
		Phone.press( Phone.RIGHT);
		assertTrue( canvas.mirrored, "Left Hand");
		Phone.press( Phone.DOWN, Phone.RIGHT);
		assertEquals( "Mostrar hora", Strings.menuPlay);
		Phone.press( Phone.LEFT);
		assertEquals( "Show Time", Strings.menuPlay);
		// Six RIGHT presses, one for each language name in Strings; each must give a new, non-null
		// countHelp.
		for( int language = 0; language < 6; language++)
		{
			String countHelp = Strings.countHelp;
			Phone.press( Phone.RIGHT);
			assertNotNull( Strings.countHelp, "the in-game HELP in language " + canvas.language);
			assertNotEquals( countHelp, Strings.countHelp, "the in-game HELP in language " + canvas.language);
		}
		Phone.press( Phone.DOWN, Phone.RIGHT);
		assertTrue( canvas.muted);
		Phone.press( Phone.LEFT);
		assertFalse( canvas.muted);
		assertNotNull( canvas.music[2], "the sound plays again");

		// With the left hand chosen the soft keys swap: RIGHT_SOFT keeps Game Options open, and
		// LEFT_SOFT leaves it and saves the hand as 1 in slot 1 of the option record.
		Phone.press( Phone.RIGHT_SOFT);
		assertEquals( 9, canvas.canvasState, "with the left hand the left soft key goes back");
		Phone.press( Phone.LEFT_SOFT);
		assertEquals( 2, canvas.canvasState);
		assertEquals( 1, new RecordStorage( "option", 2).loadInts()[1]);
		assertTrue( startedAgain().mirrored);

		// Back in Game Options, LEFT returns to the right hand, so RIGHT_SOFT leaves again and
		// slot 1 is saved as 0.
		Phone.press( Phone.RIGHT, Phone.RIGHT, Phone.SELECT, Phone.LEFT, Phone.RIGHT_SOFT);
		assertFalse( canvas.mirrored);
		assertEquals( 0, new RecordStorage( "option", 2).loadInts()[1]);
	}

	@Test
	void helpCyclesItsTopicsAndScrolls() throws Exception
	{
		Phone.menu();
		Phone.press( Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.SELECT);
		assertEquals( 11, canvas.canvasState);
		Phone.press( Phone.RIGHT);
		Phone.waitFor( () -> Strings.controlsHelp.equals( Phone.field( canvas, "screenMessage")));
		Phone.press( Phone.RIGHT, Phone.RIGHT, Phone.LEFT);
		Phone.waitFor( () -> Strings.showTimeHelp.equals( Phone.field( canvas, "screenMessage")));
		Phone.press( Phone.DOWN, Phone.DOWN);
		Phone.waitFor( () -> Phone.<Integer>field( canvas, "textScroll") > 0);
		Phone.press( Phone.RIGHT_SOFT);
		assertEquals( 2, canvas.canvasState);
	}

	@Test
	void aboutShowsTheVersionAndItsHiddenTextUntilItIsLeft() throws Exception
	{
		Phone.menu();
		Phone.press( Phone.LEFT, Phone.LEFT, Phone.SELECT);
		assertEquals( 12, canvas.canvasState);
		assertTrue( Phone.<String>field( canvas, "screenMessage").startsWith( "TwentyOne\n V1.0.0\n"));
		// These are the MIDP key codes of *, #, 1, 9, 7 and 3, the sequence in the assert message;
		// the second sequence below sends 3, 7, 1, 9 for the large secret.
		Phone.press( 42, 35, 49, 57, 55, 51);
		assertTrue( canvas.smallSecretShown, "*#1973");
		Phone.press( Phone.RIGHT_SOFT);
		assertFalse( canvas.smallSecretShown);
		Phone.press( Phone.LEFT, Phone.LEFT, Phone.SELECT, 42, 35, 51, 55, 49, 57);
		assertTrue( canvas.largeSecretShown, "*#3719");
		Phone.press( Phone.RIGHT_SOFT);
		assertFalse( canvas.largeSecretShown);
	}

	@Test
	void theMusicFollowsTheScreens() throws Exception
	{
		Phone.menu();
		assertNotNull( canvas.music[0], "the menu's");
		// music[0] plays with the menu, and music[1] plays from the strategy screen through the
		// table choice; RIGHT_SOFT from there brings back the menu's music.
		Phone.press( Phone.SELECT);
		assertNull( canvas.music[0]);
		assertNotNull( canvas.music[1], "the strategy screen's");
		Phone.press( Phone.SELECT);
		assertNotNull( canvas.music[1], "the table choice's");
		Phone.press( Phone.RIGHT_SOFT);
		assertNull( canvas.music[1]);
		assertNotNull( canvas.music[0]);
	}

	@Test
	void hidingTheGameStopsItsThreadAndMusicAndShowingItResumesAGameWithItsMenuOpen() throws Exception
	{
		Phone.menu();
		// Putting a Form on the display hides the canvas; its game thread and music are then
		// expected to stop, and to return when the canvas is shown again.
		Phone.onEventThread( () -> TwentyOne.instance.display.setCurrent( new Form( "call")));
		Phone.waitFor( () -> !canvas.isVisible && canvas.thread == null);
		assertNull( canvas.music[0]);
		Phone.onEventThread( () -> TwentyOne.instance.display.setCurrent( canvas));
		Phone.waitFor( () -> canvas.isVisible && canvas.thread != null && canvas.thread.isAlive() && canvas.music[0] != null);

		// SELECT three times starts a game with its menu closed; hiding and showing the canvas
		// must reopen that menu.
		Phone.press( Phone.SELECT, Phone.SELECT, Phone.SELECT);
		assertFalse( canvas.game.isMenuOpen());
		Phone.onEventThread( () -> TwentyOne.instance.display.setCurrent( new Form( "call")));
		Phone.waitFor( () -> !canvas.isVisible);
		Phone.onEventThread( () -> TwentyOne.instance.display.setCurrent( canvas));
		Phone.waitFor( () -> canvas.isVisible && canvas.game.isMenuOpen());
	}

	@Test
	@Order( Integer.MAX_VALUE)
	void exitGameAsksAndThenQuits() throws Exception
	{
		Phone.menu();
		Phone.press( Phone.LEFT, Phone.SELECT);
		assertTrue( canvas.confirmingExit, "Are you sure?");
		Phone.press( Phone.RIGHT_SOFT);
		assertFalse( canvas.confirmingExit);
		// SELECT asks again and the second SELECT answers yes. That second key goes straight to
		// keyPressed, because press would first wait for a new paint and then also send
		// keyReleased.
		Phone.press( Phone.SELECT);
		Phone.onEventThread( () -> canvas.keyPressed( Phone.SELECT));
		assertNull( TwentyOne.instance.canvas, "the MIDlet is destroyed");
	}
}
