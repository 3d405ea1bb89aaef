import java.util.Random;

public final class CardDealer extends StrategyTable
{
	public CardDealer()
	{
		cardCount = 0; 
		deckSize = 52; 

		// Seeded from the clock, so the draw order differs on every run.
		random = new Random( System.currentTimeMillis());
	}
	
	/*
	 * returns the only undrawn card index in [beginIndex, endIndex) (wrapped to the deck),
	 * -1 if there is none and -2 if there are several.
	 */
	private final int findSingleUnused( int beginIndex, int endIndex)
	{
		int unusedCard = 0; 
		int unusedCount =0;
		// Scanning stops at the second undrawn card, since the caller only needs to know there are
		// several.
		for ( int unused = beginIndex; unused < endIndex; unused++)
			if (!drawn[unused % deckSize])
			{
				unusedCard = unused % deckSize; 
				unusedCount++; 
				if ( unusedCount > 1)
					break;
			}

			if ( unusedCount == 0)
				return -1;
			else if ( unusedCount > 1)
			{
				return -2;
			}
		return unusedCard;
		
	}
	
	
	/**
	 * Ranks run 1-13 with four indexes each, so rank = index/4 + 1. Indexes scanned are
	 * [(firstCard-1)*4, lastCard*4). For example, drawInRange(10, 14) scans 36..55, and 52..55
	 * wrap to 0..3, the aces.
	 */
	private final int drawInRange( int firstCard, int lastCard)
	{
		
		
		int range = (lastCard-firstCard+1) * 4; 
		int end = lastCard*4;
		int begin = (firstCard-1)*4;
		
		int drawnCard = findSingleUnused( begin, end);
		
		/**
		 *  -1 (no unused cards), -2 (multiple unused), >= 0 (exactly 1 unused)
		 */
		
		if ( drawnCard == -2)
		{
			// Retries random indexes until an undrawn one turns up. This ends because at least two
			// cards in the range are undrawn.
			do
			{
				drawnCard = (Math.abs( random.nextInt())%range + begin) % deckSize;
				if (!this.drawn[drawnCard])
					break;
			} while ( true);
		}
		else if( drawnCard == -1)
		{
			return -1;
		}
		
		
		// Every drawn card is marked, counted and weighted into runningCount, whichever way it was
		// chosen.
		this.drawn[drawnCard] = true;
		this.runningCount += resultFor( (drawnCard/4)+1);
		cardCount++;
		return drawnCard;
	}
		
	/*
	 * draws a random undrawn card from the whole deck; returns its index (0-51) or -1.
	 */
	public final int drawCard()
	{
		return drawInRange( 1, 13);
	}
	
	/*
	 * tries to select a card which, when drawn, will result in the characteristics
	 * of a "soft" hand (ie. one with an ace in it)
	 * if this cannot be done (ie. no non-drawn aces exist) then a random card is drawn.
	 */
	public final int drawSoft( int count)
	{
		int drawnCard =0; 
		switch(count)
		{
		// Falls through to default. For 2 and 3 the count >= 4 test fails there, so an empty range
		// ends in a whole-deck draw.
		case 2: case 3:
			if (( drawnCard = drawInRange( 10, 14)) >= 0)
				return drawnCard;
		default:
			if ( count >= 4)
				if ((drawnCard = drawInRange( 1, 1)) >= 0)
					return drawnCard; 

		}
		return drawInRange( 1, 13);
	}
	
	/*
	 * tries to select a card from a range chosen by count;
	 * if this cannot be done (ie. no card in range is left), then a random card is drawn.
	 */
	public final int drawTargeted( int count)
	{
		int drawnCard =0; 
		switch(count)
		{
		case 3:
			if (( drawnCard = drawInRange( 6, 13)) >= 0)
				return drawnCard;
		default:
			if ( count >= 4)
				if ((drawnCard = drawInRange( 11, 13)) >= 0)
					return drawnCard; 

		}
		return drawInRange( 1, 13);
	}
	
	public final boolean isDeckFull()
	{
		return cardCount == deckSize;
	}
	
	public final void reset()
	{
		// A new array clears every drawn flag.
		drawn = new boolean[deckSize];
		
		runningCount = 0; 
		cardCount = 0; 
	}
	
	public int runningCount = 0;
	public int cardCount = 0; 
	private int deckSize = 52; 
	
	private Random random; 
	public boolean [] drawn = new boolean[deckSize]; //0-51
}
