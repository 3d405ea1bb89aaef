/*
 * Starts the phone with descriptor attributes for a one-second trial and runs four tests in a
 * fixed order, because they share one canvas and the last one destroys the MIDlet. The tests check
 * that trial time runs only outside the in-game menu and that the in-game main-menu item ends the
 * game. They also check how the duration is read from the descriptor, and that the purchase item
 * opens its address.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;

/** A distributor's trial descriptor: one second of play. */
@TestMethodOrder( MethodOrderer.OrderAnnotation.class)
class TrialTest
{
	static GameCanvas canvas;

	@BeforeAll
	static void phone() throws Exception
	{
		canvas = Phone.startAtMenu( "Glu-Wap-Type: 2", "Glu-Demo-Enabled: true",
				"Glu-Demo-URL: http://localhost/buy", "ms-demoDuration: 1");
	}

	private static boolean gameOver( BlackjackTable game)
	{
		return Phone.<Boolean>field( game, "gameOver");
	}

	@Test
	@Order( 1)
	void theTrialStopsThePlayAfterItsSecondsOutsideTheMenu() throws Exception
	{
		// LEFT wraps from the first item to the last, so index 6 means seven items.
		Phone.press( Phone.LEFT);
		assertEquals( 6, (int) Phone.<Integer>field( canvas, "selection"), "seven items");
		// Two RIGHTs wrap to the first item and then move to the second, Start Trial.
		Phone.press( Phone.RIGHT, Phone.RIGHT, Phone.SELECT);
		assertEquals( 3, canvas.canvasState, "Start Trial: the strategy screen");
		Phone.press( Phone.SELECT, Phone.SELECT);
		assertEquals( 13, canvas.canvasState, "the trial screen");
		Phone.press( Phone.SELECT);
		assertEquals( 5, canvas.canvasState, "PLAY");
		BlackjackTable game = canvas.game;
		// The menu stays open two seconds, longer than the one-second trial, to show that menu
		// time is not counted.
		Phone.press( Phone.RIGHT_SOFT);
		Thread.sleep( 2000);
		assertFalse( gameOver( game), "time in the menu does not count");
		Phone.press( Phone.RIGHT_SOFT);
		// Once the menu closes, the remaining time runs out; the game ends and opens its menu by
		// itself.
		Phone.waitFor( () -> gameOver( game), 5000);
		assertTrue( game.isMenuOpen());
		Phone.press( Phone.RIGHT_SOFT);
		assertEquals( 2, canvas.canvasState, "the other soft key goes to the main menu");
	}

	@Test
	@Order( 2)
	void mainMenuInTheTrialsInGameMenuEndsTheTrialGame() throws Exception
	{
		Phone.menu();
		Phone.press( Phone.RIGHT, Phone.SELECT, Phone.SELECT, Phone.SELECT, Phone.SELECT, Phone.RIGHT_SOFT);
		BlackjackTable game = canvas.game;
		Phone.press( Phone.SELECT);
		// In the trial the mode item comes first, so SELECT alone switches card-count mode off.
		assertFalse( Phone.<Boolean>field( game, "cardCountMode"), "the mode item first");
		Phone.press( Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.SELECT);
		assertTrue( gameOver( game), "MAIN MENU ends the trial game");
	}

	@Test
	@Order( 3)
	void theTrialLastsItsDescriptorsSecondsOrSixty()
	{
		Attributes descriptor = Phone.<Manifest>field( MIDletBridge.getMicroEmulator(), "jad").getMainAttributes();
		// Each pair holds a descriptor value and the expected duration: positive values are used
		// as given, while zero, negative or absent values give 60.
		String[][] cases = { { "45", "45" }, { "0", "60" }, { "-5", "60" }, { null, "60" } };
		for ( String[] c : cases)
		{
			if ( c[0] == null)
				descriptor.remove( new Attributes.Name( "ms-demoDuration"));
			else
				descriptor.putValue( "ms-demoDuration", c[0]);
			// Cleared first so a value left from the previous case cannot pass.
			DemoConfig.demoDuration = 0;
			DemoConfig.loadConfig();
			assertEquals( Integer.parseInt( c[1]), DemoConfig.demoDuration, "ms-demoDuration " + c[0]);
		}
	}

	@Test
	@Order( 4)
	void getTheGameOpensTheDistributorsPageAndCloses() throws Exception
	{
		Phone.menu();
		// Ordered last because it destroys the MIDlet and leaves canvas null.
		Phone.press( Phone.SELECT);
		Phone.waitFor( () -> "http://localhost/buy".equals( Phone.requestedUrl));
		assertNull( TwentyOne.instance.canvas, "the MIDlet is destroyed");
	}
}
