/*
 * Checks HandScorer.score on five-slot hands: the total with aces, face cards and empty slots, and
 * the rule for taking another card, read from the returned flag and the total field.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HandScorerTest
{
	private final HandScorer scorer = new HandScorer();

	/** the card index of a rank (1 ace .. 13 king) in the given suit */
	static int card( int rank, int suit)
	{
		// The inverse of HandScorer's rank = index / 4 + 1: rank 13 in suit 3 is 12 * 4 + 3 = 51,
		// and 51 / 4 + 1 = 13.
		return ( rank - 1) * 4 + suit;
	}

	private boolean score( int... ranks)
	{
		int[] hand = { -1, -1, -1, -1, -1 };
		for ( int i = 0; i < ranks.length; i++)
			hand[i] = card( ranks[i], i % 4);
		return scorer.score( hand);
	}

	@Test
	void acesCountElevenWhileTheHandStaysAtMostTwentyOne()
	{
		assertFalse( score( 1, 6));
		assertEquals( 17, scorer.total);
		assertFalse( score( 1, 13));
		assertEquals( 21, scorer.total);
		// Two aces make 1 + 1 = 2, and only one extra 10 is added, giving 12, which is still under
		// 16.
		assertTrue( score( 1, 1));
		assertEquals( 12, scorer.total);
		// 1 + 6 + 9 = 16; adding 10 would make 26, so the ace stays at 1.
		assertFalse( score( 1, 6, 9));
		assertEquals( 16, scorer.total);
	}

	@Test
	void faceCardsCountTenAndEmptySlotsNothing()
	{
		assertFalse( scorer.score( new int[] { card( 12, 0), -1, card( 11, 3), -1, -1 }));
		assertEquals( 20, scorer.total);
		assertTrue( scorer.score( new int[] { -1, -1, -1, -1, -1 }));
		assertEquals( 0, scorer.total);
	}

	@Test
	void takesAnotherCardUnderSixteenAndBelowFiveCards()
	{
		assertTrue( score( 10, 5));
		assertEquals( 15, scorer.total);
		assertFalse( score( 10, 6));
		// Five cards end the hand even though 12 is under 16.
		assertFalse( score( 2, 2, 2, 3, 3));
		assertEquals( 12, scorer.total);
		assertFalse( score( 10, 9, 5));
		assertEquals( 24, scorer.total);
	}
}
