/*
 * Reads the application descriptor properties that switch on a time-limited demo and an upsell
 * link, and stores the results in static fields for other code to read. loadConfig goes through
 * getProperty, which reads TwentyOne.instance, so it can only run after startApp has set that
 * instance.
 */
import javax.microedition.midlet.MIDlet;

public final class  DemoConfig
{
	public static void loadConfig()
	{
		String wapType = getProperty("Glu-Wap-Type");
		// Nothing else is read unless the WAP type property is exactly "2"; otherwise the flags
		// stay false and the URLs stay empty.
		if(wapType.equals("2"))
		{
			/**check if demo set*/
			demoUrl = getProperty("Glu-Demo-URL");
			upsellUrl = getProperty("Glu-Upsell-URL");
			
			if ( demoUrl.length() > 0 && getProperty("Glu-Demo-Enabled").equals("true"))
			{
				demoEnabled = true;
				
				String demoTime;
				demoTime = getProperty("ms-demoDuration");
				if (demoTime.length() > 0)
				{
					// A non-numeric duration makes parseInt throw NumberFormatException out of
					// loadConfig; zero or negative values fall back to 60.
					demoDuration = Integer.parseInt(demoTime);
					if (demoDuration <= 0)
						demoDuration = 60;
				}
				else if (demoTime == "")
					demoDuration = 60;
				
			}
			
			if (upsellUrl.length() > 0 && getProperty("Glu-Upsell-Enabled").equals("true"))
			{
				upsellEnabled = true;
			}
		}
	}

	public static String getProperty( String key)
	{
		// A missing key gives "" and a present one is trimmed, so callers can use equals and
		// length without a null check.
		String temp = TwentyOne.instance.getAppProperty(key);
        if(temp==null)
            return "";
        else
            return temp.trim();
	}
	
	public static boolean demoEnabled = false;
	public static boolean upsellEnabled = false;
	public static int demoDuration;
	public static String demoUrl = "";
	public static String upsellUrl = "";
	
}
