import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
	/** the image at that resource path, or null when it can't be read */
	public static Image load( String path)
	{
		try
		{
			return Image.createImage( path);
		}
		catch ( IOException e)
		{
			// Callers get null for a missing or unreadable resource and must check for it.
			return null;
		}
	}
}
