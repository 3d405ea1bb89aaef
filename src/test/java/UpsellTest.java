/*
 * With the upsell but no trial, the menu has seven items. Show Time stays first and the upsell
 * item follows it, opening the upsell address and destroying the MIDlet.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** A distributor's descriptor with the upsell and no trial. */
class UpsellTest
{
	@Test
	void moreAcmeGamesFollowsShowTimeAndOpensTheUpsellPage() throws Exception
	{
		GameCanvas canvas = Phone.startAtMenu( "Glu-Wap-Type: 2", "Glu-Upsell-Enabled: true", "Glu-Upsell-URL: http://localhost/more");
		Phone.press( Phone.LEFT);
		assertEquals( 6, (int) Phone.<Integer>field( canvas, "selection"), "seven items");
		// RIGHT from the last item wraps to the first, Show Time.
		Phone.press( Phone.RIGHT, Phone.SELECT);
		assertEquals( 3, canvas.canvasState, "Show Time");
		Phone.menu();
		Phone.press( Phone.RIGHT, Phone.SELECT);
		Phone.waitFor( () -> "http://localhost/more".equals( Phone.requestedUrl));
		assertNull( TwentyOne.instance.canvas, "the MIDlet is destroyed");
	}
}
