/*
 * With both the trial and the upsell attributes, the main menu grows to eight items and Start
 * Trial is second. The upsell item comes after Start Trial and opens the upsell address from the
 * descriptor, destroying the MIDlet.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** A distributor's descriptor with both the trial and the upsell. */
class TrialUpsellTest
{
	@Test
	void moreAcmeGamesFollowsStartTrialAndOpensTheUpsellPage() throws Exception
	{
		GameCanvas canvas = Phone.startAtMenu( "Glu-Wap-Type: 2", "Glu-Demo-Enabled: true", "Glu-Demo-URL: http://localhost/buy",
				"Glu-Upsell-Enabled: true", "Glu-Upsell-URL: http://localhost/more");
		// LEFT wraps from the first item to the last, index 7.
		Phone.press( Phone.LEFT);
		assertEquals( 7, (int) Phone.<Integer>field( canvas, "selection"), "eight items");
		Phone.press( Phone.RIGHT, Phone.RIGHT, Phone.SELECT);
		assertEquals( 3, canvas.canvasState, "Start Trial");
		Phone.menu();
		Phone.press( Phone.RIGHT, Phone.RIGHT, Phone.SELECT);
		Phone.waitFor( () -> "http://localhost/more".equals( Phone.requestedUrl));
		assertNull( TwentyOne.instance.canvas, "the MIDlet is destroyed");
	}
}
