/*
 * Plays Show Time through key presses and reads private state of GameCanvas and BlackjackTable
 * through Phone.field. The first test picks the second table and waits for the canvas thread to
 * deal and settle a round. It then checks that each card came from the deck once and takes a bet.
 * The second test walks the in-game menu's mode, help and sound items, changes table and leaves
 * the casino twice, reaching the Black List.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Show Time through GameCanvas's keys and thread: the strategy screen, the table choice and the table. */
class ShowTimeTest
{
	@BeforeAll
	static void phone() throws Exception
	{
		Phone.startAtMenu();
	}

	@Test
	void aRoundIsDealtAndSettledAtTheChosenTableThenABetIsTaken() throws Exception
	{
		GameCanvas canvas = Phone.canvas;
		Phone.menu();
		Phone.press( Phone.SELECT);
		assertEquals( 3, canvas.canvasState, "the strategy screen");
		Phone.press( Phone.DOWN);
		// The strategy text scrolls on the canvas thread, so the test waits for textScroll to move
		// rather than reading it at once.
		Phone.waitFor( () -> Phone.<Integer>field( canvas, "textScroll") > 0);
		Phone.press( Phone.SELECT);
		assertEquals( 10, canvas.canvasState, "the table choice");
		Phone.press( Phone.RIGHT, Phone.SELECT);
		assertEquals( 5, canvas.canvasState);
		BlackjackTable game = canvas.game;
		assertEquals( 2, (int) Phone.<Integer>field( game, "seatCount"));

		// A full deal and settlement spans many frames; up to 90 seconds are allowed.
		Phone.waitFor( () -> Phone.<Boolean>field( game, "roundOver"), 90000);
		int[][] hands = Phone.field( game, "hands");
		int cards = 0;
		// Hands 0 to 2 each need a second card. -1 marks an empty slot, so the other entries count
		// the cards dealt.
		for ( int hand = 0; hand <= 2; hand++)
		{
			assertTrue( hands[hand][1] != -1, "hand " + hand + " has two cards");
			for ( int card : hands[hand])
				cards += card == -1 ? 0 : 1;
		}
		assertEquals( cards, game.deck.cardCount, "each card dealt from the deck once");
		assertEquals( 1000, game.chips, "no bet in the first round");

		// SELECT takes a 750 bet from 1000, leaving 250; lastBet shows it once the next round
		// starts.
		Phone.press( Phone.SELECT);
		assertEquals( 250, game.chips, "HOT BET");
		Phone.waitFor( () -> !Phone.<Boolean>field( game, "roundOver"));
		assertEquals( 750, (int) Phone.<Integer>field( game, "lastBet"));
	}

	@Test
	void theInGameMenuChangesTableModeAndSoundShowsTheRulesAndLeavesTheCasino() throws Exception
	{
		GameCanvas canvas = Phone.canvas;
		Phone.menu();
		// Three SELECTs pass the strategy screen and the table choice and reach the first table.
		Phone.press( Phone.SELECT, Phone.SELECT, Phone.SELECT);
		BlackjackTable game = canvas.game;
		Phone.press( Phone.RIGHT_SOFT);
		assertTrue( game.isMenuOpen());
		Phone.press( Phone.DOWN, Phone.SELECT);
		assertFalse( Phone.<Boolean>field( game, "cardCountMode"), "Black Jack Mode");
		// Two more DOWNs move past page one's last item to page two.
		Phone.press( Phone.DOWN, Phone.DOWN);
		assertFalse( Phone.<Boolean>field( game, "settingsOpen"), "page 2/2");
		Phone.press( Phone.SELECT);
		assertTrue( Phone.<Boolean>field( game, "rulesOpen"), "HELP");
		Phone.press( Phone.DOWN);
		Phone.waitFor( () -> Phone.<Integer>field( game, "scrollOffset") > 0);
		// RIGHT_SOFT closes the help. The sound item below it toggles muted on each SELECT.
		Phone.press( Phone.RIGHT_SOFT, Phone.DOWN, Phone.SELECT);
		assertFalse( canvas.muted, "SOUND on");
		Phone.press( Phone.SELECT);
		assertTrue( canvas.muted, "SOUND off");

		Phone.press( Phone.UP, Phone.UP, Phone.UP, Phone.UP, Phone.SELECT);
		assertEquals( 10, canvas.canvasState, "Change Table");
		Phone.press( Phone.RIGHT_SOFT);
		assertEquals( 2, canvas.canvasState, "the table choice goes back to the menu");

		Phone.press( Phone.SELECT, Phone.SELECT, Phone.SELECT);
		// Chips above the starting 1000 make leaving show the best-result message.
		canvas.game.chips = 1500;
		Phone.press( Phone.RIGHT_SOFT, Phone.DOWN, Phone.DOWN, Phone.SELECT);
		assertEquals( 6, canvas.canvasState, "Leave Casino");
		assertEquals( Strings.endBestMessage, Phone.field( canvas, "screenMessage"));
		Phone.press( Phone.SELECT);
		assertEquals( 8, canvas.canvasState, "the Black List");
		assertEquals( 1500, ( (int[]) Phone.field( canvas, "scores"))[0]);
		Phone.press( Phone.LEFT_SOFT, Phone.RIGHT_SOFT);

		// A fresh game ends at 1000 chips with the escape message; key 53 goes on, and 1000 ranks
		// below the 1500 entered above.
		Phone.press( Phone.SELECT, Phone.SELECT, Phone.SELECT);
		Phone.press( Phone.RIGHT_SOFT, Phone.DOWN, Phone.DOWN, Phone.SELECT);
		assertEquals( Strings.endEscapeMessage, Phone.field( canvas, "screenMessage"), "1000 chips: the escape");
		Phone.press( 53);
		assertEquals( 1000, ( (int[]) Phone.field( canvas, "scores"))[1]);
	}
}
