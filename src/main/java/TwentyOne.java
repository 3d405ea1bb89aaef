/*
 * Entry point of the application: builds the game canvas, then shows it and starts or stops its
 * thread as the platform starts, pauses and destroys the application. The first startApp stores
 * this object in the static instance through which DemoConfig reads descriptor properties.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TwentyOne extends MIDlet
{
    public TwentyOne()
    {
        display=null;
        canvas = new GameCanvas(this);
        display = Display.getDisplay(this);
    }
    
    public void startApp()
    {
    	if (TwentyOne.instance == null)
    	{
    		TwentyOne.instance = this;
    	}
        if(canvas!=null)
        {
            display.setCurrent(canvas);
            // Runs on every start and resume, paired with stopThread in pauseApp.
            canvas.startThread();
        }
    }
    
    public void pauseApp()
    {
        if (canvas != null)
        	canvas.stopThread();
    }

    public void destroyApp(boolean unconditional)
    {
    	// With canvas null, a later startApp shows nothing and starts no thread.
    	canvas = null;
    	System.gc();
    }
    
    public final void quit()
    {
    	try
    	{
    		destroyApp( false);
    		// Any exception from destroyApp or notifyDestroyed is ignored.
    		notifyDestroyed();
    	}
    	catch (Exception e) {}
    }
    
    public static TwentyOne instance;
    public Display display;
    public GameCanvas canvas;

}
