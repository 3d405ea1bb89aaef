/**
 * Scores a Blackjack hand of card indices 0-51 (rank = index / 4 + 1), -1 for an empty slot.
 */
public final class HandScorer
{
	/*
	 * sets total to the hand's value, an ace counting 11 where that does not pass 21;
	 * returns true while the hand should take another card: fewer than five cards and a total under 16.
	 */
	public final boolean score( int[] hand)
	{
		// Empty slots (-1) neither score nor count toward the five-card limit.
		int cards = 0;
		boolean ace = false;
		total = 0;
		for ( int i = 0; i < hand.length; i++)
		{
			if ( hand[i] == -1)
				continue;
			int rank = hand[i] / 4 + 1;
			if ( rank == 1)
				ace = true;
			total += Math.min( rank, 10);
			cards++;
		}
		// One ace at 11 is the most a hand can use, since two would add 22, so a single +10 covers
		// every hand.
		if ( ace && total + 10 <= 21)
			total += 10;
		return cards < 5 && total < 16;
	}

	public int total;
}
