/*
 * Drives a one-seat BlackjackTable directly: the tests send keys to table.onKey, and a frame is
 * update then paint, all inside Phone.onEventThread under the canvas lock. Each card is forced by
 * marking every other card of the deck drawn. Cards go in turn to your seat and the dealer, yours
 * first, so TEN, TEN, TEN, SEVEN gives you 20 and the dealer 17. Each settledTable call replaces
 * the static table, so each scenario starts on a new table.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Bets, payouts and the Black Jack Mode prompt of a one-seat table, frame by frame as GameCanvas runs it. */
class BlackjackTableTest
{
	/**
	 * Each constant is the first suit of its rank, with rank = index / 4 + 1 as in HandScorer: TEN
	 * is 36, and 36 / 4 + 1 = 10; KING is 48, giving 13.
	 */
	static final int ACE = 0, TWO = 4, THREE = 8, FOUR = 12, FIVE = 16, SIX = 20, SEVEN = 24, EIGHT = 28, TEN = 36, KING = 48;

	private static BlackjackTable table;

	@BeforeAll
	static void phone() throws Exception
	{
		Phone.start();
		Phone.press( Phone.SELECT, Phone.RIGHT_SOFT);
	}

	/** a one-seat table with these chips whose first round, without a bet, is settled */
	private static BlackjackTable settledTable( int chips) throws InterruptedException
	{
		Phone.onEventThread( () -> {
			table = new BlackjackTable( Phone.canvas, Phone.canvas.backBufferG);
			table.startRound( 1);
			table.chips = chips;
		});
		// The first round has no bet: you get TEN and EIGHT (18), the dealer TEN and SEVEN (17).
		// The tests then bet from the full chips passed in, so this round must leave them
		// unchanged.
		play( TEN, TEN, EIGHT, SEVEN);
		return table;
	}

	/** deals these cards in turn, the deck holding only the next one */
	private static void deal( int... cards) throws InterruptedException
	{
		for ( int card : cards)
			Phone.onEventThread( () -> {
				// With all 52 marked drawn except the wanted card, that card is the only one the
				// deck can give; up to 60 frames run until cardCount rises by one, and the assert
				// fails if nothing was dealt.
				Arrays.fill( table.deck.drawn, true);
				table.deck.drawn[card] = false;
				int before = table.deck.cardCount;
				for ( int i = 0; i < 60 && table.deck.cardCount == before; i++)
					frame();
				assertEquals( before + 1, table.deck.cardCount, "card " + card + " was not dealt");
			});
	}

	/** deals these cards, then runs the table with an empty deck until the round is settled */
	private static void play( int... cards) throws InterruptedException
	{
		deal( cards);
		Phone.onEventThread( () -> {
			// With every card marked drawn, no more cards can be dealt, so the hands keep exactly
			// the cards passed in while 60 frames run the round to its end.
			Arrays.fill( table.deck.drawn, true);
			for ( int i = 0; i < 60; i++)
				frame();
		});
		assertTrue( Phone.<Boolean>field( table, "roundOver"));
	}

	private static void frame()
	{
		table.update();
		table.paint();
	}

	private static void key( int key) throws InterruptedException
	{
		Phone.onEventThread( () -> table.onKey( key));
	}

	/**
	 * With 1000 chips HOT BET (SELECT) stakes 750 and leaves 250, OKAY BET (RIGHT, SELECT) stakes
	 * 250 and leaves 750, and COLD STAND (LEFT, SELECT) stakes nothing.
	 */
	@Test
	void betsTakeThreeQuartersOrAQuarterOfTheChipsOrNothing() throws InterruptedException
	{
		settledTable( 1000);
		key( Phone.SELECT);
		assertEquals( 250, table.chips, "HOT BET");

		settledTable( 1000);
		key( Phone.RIGHT);
		key( Phone.SELECT);
		assertEquals( 750, table.chips, "OKAY BET");

		settledTable( 1000);
		key( Phone.LEFT);
		key( Phone.SELECT);
		assertEquals( 1000, table.chips, "COLD STAND");
		assertFalse( Phone.<Boolean>field( table, "roundOver"), "the next round is dealt at once");

		// Three quarters of 3 is 2 in integer arithmetic, yet HOT BET is expected to take all 3
		// chips and OKAY BET only one.
		settledTable( 3);
		key( Phone.SELECT);
		assertEquals( 0, table.chips, "under four chips HOT BET takes them all");

		settledTable( 3);
		key( Phone.RIGHT);
		key( Phone.SELECT);
		assertEquals( 2, table.chips, "under four chips OKAY BET takes one");
	}

	@Test
	void aBetThatWinsPaysTwiceTheBetOneThatLosesIsGoneBothBustGivesItBack() throws InterruptedException
	{
		settledTable( 1000);
		key( Phone.SELECT);
		play( TEN, TEN, TEN, SEVEN);
		assertEquals( 250 + 1500, table.chips, "20 against the dealer's 17");

		settledTable( 1000);
		key( Phone.SELECT);
		play( TEN, TEN, TEN, SIX, TEN);
		assertEquals( 250 + 1500, table.chips, "the dealer hits 16 and busts");

		settledTable( 1000);
		key( Phone.SELECT);
		play( TEN, TEN, SEVEN, TEN);
		assertEquals( 250, table.chips, "17 against 20");

		settledTable( 1000);
		key( Phone.SELECT);
		play( TEN, TEN, SEVEN, SEVEN);
		assertEquals( 250, table.chips, "a tie goes to the dealer");

		settledTable( 1000);
		key( Phone.SELECT);
		// You: TEN+FOUR = 14, then TEN to 24; dealer: TEN+FIVE = 15, then TEN to 25. Both bust and
		// the 750 stake comes back: 250 + 750 = 1000.
		play( TEN, TEN, FOUR, FIVE, TEN, TEN);
		assertEquals( 1000, table.chips, "24 and the dealer's 25");

		settledTable( 1000);
		key( Phone.SELECT);
		play( ACE, SEVEN, KING, FOUR, KING);
		assertEquals( 1750, table.chips, "a two-card 21 beats the dealer's three-card 21");

		settledTable( 1000);
		key( Phone.SELECT);
		play( SEVEN, ACE, FOUR, KING, KING);
		assertEquals( 250, table.chips, "the dealer's two-card 21 beats a three-card 21");
	}

	@Test
	void blackJackModeStopsYourSeatToHitOrStandUntilItPassesTwentyOneOrHoldsFiveCards() throws InterruptedException
	{
		settledTable( 1000);
		key( Phone.RIGHT_SOFT);
		key( Phone.DOWN);
		key( Phone.SELECT);
		key( Phone.RIGHT_SOFT);
		assertFalse( Phone.<Boolean>field( table, "cardCountMode"), "Black Jack Mode");
		int[][] hands = Phone.field( table, "hands");

		key( Phone.SELECT);
		deal( TWO, TEN, THREE, SEVEN);
		assertTrue( prompt(), "HIT or STAND at 5");
		key( Phone.SELECT);
		deal( FOUR);
		assertTrue( prompt(), "again at 9");
		key( Phone.RIGHT);
		key( Phone.SELECT);
		play();
		assertEquals( -1, hands[1][3], "STAND took no card");
		assertEquals( 250, table.chips, "9 against 17");

		// HOT BET on 250 stakes 250 * 3 / 4 = 187 and leaves 63. You reach TEN+SEVEN = 17, hit and
		// draw TEN for 27, so no prompt follows and the 187 is lost.
		key( Phone.SELECT);
		deal( TEN, TEN, SEVEN, SEVEN);
		key( Phone.SELECT);
		deal( TEN);
		assertFalse( prompt(), "27 is out");
		play();
		assertEquals( 63, table.chips);

		// From 63 chips HOT BET leaves 16. TWO, TWO and THREE take you from 5 through 7 and 9 to
		// 12 in five cards, which closes the prompt although 12 is under 21.
		key( Phone.SELECT);
		deal( TWO, TEN, THREE, SEVEN);
		for ( int card : new int[] { TWO, TWO, THREE })
		{
			assertTrue( prompt());
			key( Phone.SELECT);
			deal( card);
		}
		assertFalse( prompt(), "five cards end the hand");
		assertTrue( hands[1][4] != -1);
		play();
	}

	@Test
	void withABetYourFirstTwoCardsAreDrawnByTheRunningCount() throws InterruptedException
	{
		settledTable( 1000);
		table.deck.reset();
		table.deck.runningCount = 4;
		key( Phone.SELECT);
		int[][] hands = Phone.field( table, "hands");
		Phone.onEventThread( () -> {
			for ( int i = 0; i < 200 && table.deck.cardCount < 3; i++)
				frame();
		});
		assertEquals( 1, hands[1][0] / 4 + 1, "a hot count first gives an ace");
		assertTrue( hands[1][1] / 4 + 1 >= 11, "then a face card");
	}

	@Test
	void losingEveryChipEndsTheGameOrTheTrial() throws InterruptedException
	{
		settledTable( 3);
		key( Phone.SELECT);
		play( TEN, TEN, SEVEN, TEN);
		assertEquals( 0, table.chips);
		assertEquals( 6, Phone.canvas.canvasState, "the ending screen");

		// demoEnabled is static, so the finally block resets it even when an assert fails, and the
		// tests that follow do not run in trial mode.
		DemoConfig.demoEnabled = true;
		try
		{
			settledTable( 3);
			key( Phone.SELECT);
			play( TEN, TEN, SEVEN, TEN);
			assertTrue( Phone.<Boolean>field( table, "gameOver"), "a trial ends with its game-over screen");
			assertTrue( table.isMenuOpen());
		}
		finally
		{
			DemoConfig.demoEnabled = false;
		}
	}

	private static boolean prompt()
	{
		return Phone.<Boolean>field( table, "promptOpen");
	}

	@Test
	void theDeckIsReshuffledAfterItsFiftyTwoCards() throws InterruptedException
	{
		settledTable( 1000);
		table.deck.reset();
		for ( int i = 0; i < 52; i++)
			table.deck.drawCard();
		Phone.onEventThread( BlackjackTableTest::frame);
		assertEquals( 0, table.deck.cardCount);
		assertFalse( table.deck.drawn[0]);
	}
}
