/*
 * Walks a fresh start through the language choice, the sound prompt, the splash and the intro
 * pages to the main menu, checking the state number after each key. Answering no to sound mutes
 * the canvas, so no menu music is loaded.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest
{
	@Test
	void languageSoundSplashAndIntroLeadToTheMainMenu() throws Exception
	{
		GameCanvas canvas = Phone.start();
		Phone.press( Phone.RIGHT);
		assertEquals( 1, (int) Phone.<Integer>field( canvas, "selection"));
		Phone.press( Phone.LEFT, Phone.SELECT);
		assertEquals( 15, canvas.canvasState);
		assertEquals( "Do you want sound?", Strings.soundPrompt);

		// The right soft key answers no. State 0 then turns to state 1 on the canvas thread's own
		// time.
		Phone.press( Phone.RIGHT_SOFT);
		assertTrue( canvas.muted);
		assertEquals( 0, canvas.canvasState);
		Phone.waitFor( () -> canvas.canvasState == 1);

		// The first SELECT finishes the page's reveal; the next one opens the intro quote, which
		// reveals itself again.
		Phone.press( Phone.SELECT);
		assertTrue( canvas.pageFont.isComplete());
		Phone.press( Phone.SELECT);
		assertEquals( Strings.introQuote, Phone.field( canvas, "screenMessage"));
		assertFalse( canvas.pageFont.isComplete());
		Phone.press( Phone.SELECT, Phone.SELECT);
		assertEquals( 2, canvas.canvasState);
		assertEquals( "Show Time", Strings.menuPlay);
		assertNull( canvas.music[0], "no sound: no menu music");
	}
}
