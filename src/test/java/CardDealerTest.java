/*
 * Checks CardDealer on a fresh 52-card deck: JUnit builds a new test instance, and so a new deck,
 * for each method. The tests cover dealing each card once, the running count, reset, and how
 * drawSoft and drawTargeted choose cards for a count until the ranks they favour run out.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CardDealerTest
{
	private final CardDealer deck = new CardDealer();

	private static int rank( int card)
	{
		return card / 4 + 1;
	}

	@Test
	void dealsEachOfTheFiftyTwoCardsOnceThenNone()
	{
		Set<Integer> seen = new HashSet<>();
		int count = 0;
		for ( int i = 0; i < 52; i++)
		{
			int card = deck.drawCard();
			assertTrue( card >= 0 && card < 52);
			assertTrue( seen.add( card), "dealt twice: " + card);
			// The resultFor values of the ranks drawn must add up to runningCount; over the whole
			// deck they sum to zero, because Hi-Lo's plus and minus cards balance.
			count += deck.resultFor( rank( card));
		}
		assertTrue( deck.isDeckFull());
		assertEquals( count, deck.runningCount);
		assertEquals( 0, deck.runningCount, "a whole Hi-Lo deck counts to zero");
		assertEquals( -1, deck.drawCard());
	}

	@Test
	void resetReturnsEveryCard()
	{
		for ( int i = 0; i < 30; i++)
			deck.drawCard();
		deck.reset();
		assertEquals( 0, deck.cardCount);
		assertEquals( 0, deck.runningCount);
		assertFalse( deck.isDeckFull());
		for ( boolean drawn : deck.drawn)
			assertFalse( drawn);
	}

	@Test
	void drawSoftTakesTensOrAcesByTheCountUntilNoneIsLeft()
	{
		// Count 4 gives the four aces, then count 3 gives the 16 cards of ranks 10 to 13; after
		// those 20 cards, count 2 can only find ranks 2 to 9.
		for ( int i = 0; i < 4; i++)
			assertEquals( 1, rank( deck.drawSoft( 4)));
		for ( int i = 0; i < 16; i++)
			assertTrue( rank( deck.drawSoft( 3)) >= 10, "a ten once the aces are gone");
		int any = rank( deck.drawSoft( 2));
		assertTrue( any >= 2 && any <= 9, "no ace or ten left: any card, not " + any);
	}

	@Test
	void drawTargetedTakesHighCardsByTheCount()
	{
		// Count 4 takes all 12 jacks, queens and kings, then count 3 takes the 20 cards of ranks 6
		// to 10, so only ranks 1 to 5 remain.
		for ( int i = 0; i < 12; i++)
		{
			int rank = rank( deck.drawTargeted( 4));
			assertTrue( rank >= 11, "a face card, not " + rank);
		}
		for ( int i = 0; i < 20; i++)
		{
			int rank = rank( deck.drawTargeted( 3));
			assertTrue( rank >= 6 && rank <= 10, "six to ten once the faces are gone, not " + rank);
		}
		assertTrue( rank( deck.drawTargeted( 4)) <= 5, "nothing from six up is left: any card");
	}
}
