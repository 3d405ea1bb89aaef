/**
 * Holds screen geometry and layout values in static fields that the drawing code shares.
 * setScreenSize has to run first, because setOffsetX, setMenuBoxX and the gap in setLayoutSizes
 * all read screenWidth. The other setters only store positions and modes chosen by their callers.
 */
public final class GameLayout
{

	public static void setView( int newView)
	{
		view = newView;
	}

	/**
	 * Set the height and width of the screen and the layout tables
	 */
	public static void setScreenSize(int height, int width)
	{
		screenHeight = height;
		screenWidth = width;
		
		// Pixel widths for each glyph, one row per character group. The white table uses the same
		// row lengths (10, 26, 26, 20), so both tables can be indexed the same way.
		int[][] blackWidths = 
		{							
			{  6,  4,  6,  6, 7, 6,  6,  6,  6,  6 },
			{  6,  6, 6,  6, 6, 5, 6,  6 , 3, 4, 6, 3, 9, 6, 6, 6, 6, 6, 6, 5, 6, 6, 9, 5, 6, 5  },
			{ 6,  6, 6,  6, 5, 5, 6,  6 , 3, 6, 6, 5, 9, 6, 6, 6, 6, 6, 6, 5, 6, 6, 9, 6, 6, 5  },
			{ 3,  3, 6,  3, 10, 3, 6,  4, 8, 3, 8, 4, 4, 6, 6, 6, 6, 5, 6, 9  },
		};

		
		int[][] whiteWidths = 
		{							
			{  5,  3, 5,  5, 5, 4, 5,  5,  5,  5 },
			{  5,  5, 5,  5, 5, 4, 5,  5 , 2, 5, 5, 2, 8, 5, 5, 5, 5, 4, 4, 4, 5, 6, 6, 4, 4, 4  },
			{7, 5,  5,  5, 5, 5, 5,  5 , 2, 5, 5, 5, 8, 6, 5, 5, 5, 5, 6, 6, 5, 6, 8, 6, 6, 6  },
			{ 3,  3, 6,  3, 8, 3, 7,  5, 5, 3, 7, 3, 3, 6, 6, 8, 8, 5, 6, 8  },
		};
		
		blackFontWidths = blackWidths;
		whiteFontWidths = whiteWidths;
		margin = 2;
		bodyTextTop = 100;
		endingImageX = 4;
		boxTop = 18;
		// Five fixed seat x positions, set whatever screen size is passed in.
		seatX[0] = 49;
		seatX[1] = 25;
		seatX[2] = 73;
		seatX[3] = 3;
		seatX[4] = 99;
	}
	
	/**
	 *   sets the layout from values: header height, card width, menu box height and spacing
	 */
	public static void setLayoutSizes( int[] values)
	{
		// values needs at least four entries, read in the order header height, card width, menu
		// box height, spacing.
		headerHeight = values[0];
		cardWidth = values[1];
		gapWidth = screenWidth - (cardWidth + spacing) * 2;
		menuBoxHeight = values[2];
		spacing = values[3];
		softKeyBarHeight = 13;
		// The panel starts directly under the header, and endX adds one card width to that top.
		panelTop = headerHeight;
		endX = panelTop + cardWidth;
	}

	public static void setOffsetX( int x)
	{
		// Centres a block of width x. With screenWidth 176 and x 150 the offset is 13; integer
		// division drops a half pixel, and an x wider than the screen gives a negative offset.
		offsetX = (screenWidth-x) / 2;
	}
	
	public static void setOffsetY( int y)
	{
		offsetY = y;
	}


	public static void setMenuBoxX( int x)
	{
		// Same centring as setOffsetX, applied to the menu box's width.
		menuBoxX = (screenWidth-x) / 2;
	}
	
	
	public static void setMenuBoxY(int y) 
	{
		menuBoxY = y;
	}
	
	public static void setArrowOffset(int offset) 
	{
		arrowOffset  = offset;
	}

	public static void setArrowInset(int inset) 
	{
		arrowInset  = inset;
	}

	public static void setStateMode(int mode) 
	{
		stateMode  = mode;
	}

	public static int  view = 0, stateMode; 

	static public int screenHeight;
	static public int screenWidth;
	 
	static public int headerHeight;
	static public int cardWidth;
	static public int gapWidth;
	static public int menuBoxHeight;
	static public int spacing;
	static public int softKeyBarHeight;
	/**
	 * Starts at -1 until setOffsetX or setOffsetY stores a value.
	 */
	static public int offsetX = -1;
    static public int offsetY = -1;
	static public int menuBoxX = 1;
	/** y of the menu box, and of the banners drawn like it */
 	
	static public int menuBoxY = -1;
	/** how far the menu box's arrows are drawn from its sides */
 	
	static public int arrowOffset = 10;
	static public int arrowInset = -1;
	
	static public int bodyTextTop;
	static public int boxTop;



	static public int margin;
	static public int endingImageX;
	static public int panelTop;
	static public int endX;
	static public int[] seatX = new int[5];
    
    public static int[][] blackFontWidths; 
    public static int[][] whiteFontWidths; 

}
