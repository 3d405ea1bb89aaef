/**
 * Maps a card rank from 1 (ace) to 13 to its weight under one of four card-counting systems,
 * chosen by countSystem; CardDealer adds these weights to its running count as cards are drawn.
 * Any other system number, or a rank outside 1 to 13, weighs 0.
 */
public class StrategyTable
{
	public byte countSystem = 0; 
	
	public StrategyTable() 
	{
		
	}
	
	/*
	 * rank is a value between 1 and 13.
	 * returns the weight of that card value for the count system in use.
	 */
	public final int resultFor(int rank)
	{
		switch(this.countSystem)
		{
		 
			// Over a full 52-card deck, systems 0 and 3 sum to 0. Systems 1 and 2 sum to +4,
			// because each suit has one more +1 rank than -1 ranks.
			case 0:
				switch(rank)
				{
					case 1: case 10: case 11: case 12: case 13:
						return -1;
					case 2: case 3: case 4: case 5: case 6: 
						return 1;
					case 7: case 8: case 9: 
						return 0;
					default: 
						return 0;
				}
			case 1:
				switch(rank)
				{
					case 1: case 10: case 11: case 12: case 13:
						return -1;
					case 8: case 9:
						return 0;
					case 2: case 3: case 4: case 5: case 6: case 7:
						return 1;
					default: 
						return 0;	
				}	
			
			case 2:
				switch(rank)
				{
					case 1: case 8: case 9:
						return 0;
					case 10: case 11: case 12: case 13: 
						return -1;
					case 2:  
						return 0;
					case 3: case 4: case 5: case 6: case 7:
						return 1;
					default: 
						return 0;
				}
	
			// Ranks 4 and 5 weigh +2 and ranks 10 to 13 weigh -2, so a 5 adds 2 and a queen
			// subtracts 2.
			case 3:
				switch(rank)
				{
					case 1: case 8: case 9:
						return 0;
					case 2: case 3: case 6: case 7:
						return 1;
					case 4: case 5:
						return 2;
					case 10: case 11: case 12: case 13: 
						return -2;
					default: 
						return 0;
				}
		}
		return 0;
	}
}
