import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the built suite in MicroEmulator without a window, the way the emulator runs it,
 * and presses the game's keys on the emulator's event thread.
 */
final class Phone
{
	static final int SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	static GameCanvas canvas;

	/** the page the game last asked the device to open (MIDlet.platformRequest) */
	static volatile String requestedUrl;

	/** starts TwentyOne from target/TwentyOne.jad, with a distributor's extra lines when given */
	static GameCanvas start( String... extraLines) throws Exception
	{
		File jad = new File( "target/TwentyOne.jad");
		if ( !jad.exists())
			throw new AssertionError( "no descriptor: the tests run after packaging, with mvn verify");
		if ( extraLines.length > 0)
		{
			// Extra lines go into a temporary copy, so the built descriptor stays the same for
			// other starts.
			File copy = File.createTempFile( "TwentyOne", ".jad");
			copy.deleteOnExit();
			try ( Writer w = new FileWriter( copy))
			{
				w.write( new String( Files.readAllBytes( jad.toPath()), "UTF-8"));
				for ( String line : extraLines)
					w.write( line + "\n");
			}
			jad = copy;
		}
		// The emulator reports a platform request as a message, and the address is the text after
		// this phrase.
		Message.addListener( ( level, title, text, cause) -> {
			String asked = "the device handle the following URL: ";
			if ( text.contains( asked))
				requestedUrl = text.substring( text.indexOf( asked) + asked.length());
		});
		// With the system class loader, the tests see the same TwentyOne.instance and Strings
		// fields that the game uses.
		Headless.main( new String[] { "--usesystemclassloader", "--rms", "memory", "--propertiesjad", jad.getPath(), "TwentyOne" });
		waitFor( () -> TwentyOne.instance != null && TwentyOne.instance.canvas != null && TwentyOne.instance.canvas.canvasState == 14);
		canvas = TwentyOne.instance.canvas;
		return canvas;
	}

	/** English, no sound, the intro skipped: the main menu */
	static GameCanvas startAtMenu( String... extraLines) throws Exception
	{
		start( extraLines);
		press( SELECT, RIGHT_SOFT);
		waitFor( () -> canvas.canvasState == 1);
		press( RIGHT_SOFT);
		waitFor( () -> canvas.canvasState == 2);
		return canvas;
	}

	/** sits down at a table, leaves the casino with these chips and goes on from the ending to the Black List */
	static void toBlackListWith( int chips) throws InterruptedException
	{
		menu();
		press( SELECT, SELECT, SELECT);
		canvas.game.chips = chips;
		press( RIGHT_SOFT, DOWN, DOWN, SELECT, SELECT);
	}

	/** presses and releases each key once the screen before it has been drawn */
	static void press( int... keys) throws InterruptedException
	{
		for ( int key : keys)
		{
			waitFor( () -> canvas.screenPainted);
			onEventThread( () -> {
				canvas.keyPressed( key);
				canvas.keyReleased( key);
			});
			// The pause gives the game thread time to act on one key before the next.
			Thread.sleep( 60);
		}
	}

	/** runs the step on the emulator's event thread, between two paints and two frames, and waits for it */
	static void onEventThread( Runnable step) throws InterruptedException
	{
		CountDownLatch done = new CountDownLatch( 1);
		// Anything thrown on the event thread is kept and rethrown here, so it fails the test
		// instead of being lost.
		Throwable[] failure = new Throwable[1];
		TwentyOne.instance.display.callSerially( () -> {
			try
			{
				synchronized ( canvas)
				{
					step.run();
				}
			}
			catch ( Throwable t)
			{
				failure[0] = t;
			}
			done.countDown();
		});
		// The 30-second bound turns a stuck event thread into a failure rather than a hung build.
		if ( !done.await( 30, TimeUnit.SECONDS))
			throw new AssertionError( "the emulator's event thread did not run the step");
		if ( failure[0] != null)
			throw new AssertionError( failure[0]);
	}

	/** back to the main menu, as the game's own screens go there */
	static void menu() throws InterruptedException
	{
		onEventThread( canvas::showMenu);
		waitFor( () -> canvas.canvasState == 2 && canvas.screenPainted);
	}

	static void waitFor( BooleanSupplier condition) throws InterruptedException
	{
		waitFor( condition, 20000);
	}

	static void waitFor( BooleanSupplier condition, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while ( !condition.getAsBoolean())
		{
			if ( System.currentTimeMillis() > end)
				throw new AssertionError( canvas == null ? "the game did not start" : "timed out in state " + canvas.canvasState
						+ ", the game thread " + ( canvas.thread != null && canvas.thread.isAlive() ? "running" : "stopped"));
			Thread.sleep( 20);
		}
	}

	@SuppressWarnings( "unchecked")
	static <T> T field( Object owner, String name)
	{
		try
		{
			// getDeclaredField looks only at the owner's own class, not its superclasses;
			// setAccessible opens private fields.
			Field f = owner.getClass().getDeclaredField( name);
			f.setAccessible( true);
			return (T) f.get( owner);
		}
		catch ( ReflectiveOperationException e)
		{
			throw new AssertionError( e);
		}
	}
}
