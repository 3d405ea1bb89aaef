/*
 * Checks StrategyTable.resultFor for card values 1 to 13 under each of four countSystem settings
 * against a table of expected weights.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class StrategyTableTest
{
	@Test
	void weighsEachCardValueByThePhase()
	{
		// There is one row per countSystem. In every row, values 10 to 13 share one weight, and
		// row 3 doubles the weights of 4, 5 and the ten values.
		int[][] weights =
		{
			{ -1, 1, 1, 1, 1, 1, 0, 0, 0, -1, -1, -1, -1 },
			{ -1, 1, 1, 1, 1, 1, 1, 0, 0, -1, -1, -1, -1 },
			{ 0, 0, 1, 1, 1, 1, 1, 0, 0, -1, -1, -1, -1 },
			{ 0, 1, 1, 2, 2, 1, 1, 0, 0, -2, -2, -2, -2 },
		};
		StrategyTable table = new StrategyTable();
		for ( byte countSystem = 0; countSystem < weights.length; countSystem++)
		{
			table.countSystem = countSystem;
			int[] found = new int[13];
			for ( int value = 1; value <= 13; value++)
				found[value - 1] = table.resultFor( value);
			assertArrayEquals( weights[countSystem], found, "countSystem " + countSystem);
		}
	}
}
