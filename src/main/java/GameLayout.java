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
		
		int[][] menuTableA = 
		{							
			{  6,  4,  6,  6, 7, 6,  6,  6,  6,  6 },
			{  6,  6, 6,  6, 6, 5, 6,  6 , 3, 4, 6, 3, 9, 6, 6, 6, 6, 6, 6, 5, 6, 6, 9, 5, 6, 5  },
			{ 6,  6, 6,  6, 5, 5, 6,  6 , 3, 6, 6, 5, 9, 6, 6, 6, 6, 6, 6, 5, 6, 6, 9, 6, 6, 5  },
			{ 3,  3, 6,  3, 10, 3, 6,  4, 8, 3, 8, 4, 4, 6, 6, 6, 6, 5, 6, 9  },
		};

		
		int[][] menuTableB = 
		{							
			{  5,  3, 5,  5, 5, 4, 5,  5,  5,  5 },
			{  5,  5, 5,  5, 5, 4, 5,  5 , 2, 5, 5, 2, 8, 5, 5, 5, 5, 4, 4, 4, 5, 6, 6, 4, 4, 4  },
			{7, 5,  5,  5, 5, 5, 5,  5 , 2, 5, 5, 5, 8, 6, 5, 5, 5, 5, 6, 6, 5, 6, 8, 6, 6, 6  },
			{ 3,  3, 6,  3, 8, 3, 7,  5, 5, 3, 7, 3, 3, 6, 6, 8, 8, 5, 6, 8  },
		};
		
		primaryTable = menuTableA;
		secondaryTable = menuTableB;
		rows = 2;
		subHeaderWidth = 100;
		cols = 4;
		slotSpacing = 18;
		presets[0] = 49;
		presets[1] = 25;
		presets[2] = 73;
		presets[3] = 3;
		presets[4] = 99;
	}
	
	/**
	 *   sets the card metrics from values: left margin, card width, top margin and spacing
	 */
	public static void layoutCards( int[] values)
	{
		leftMargin = values[0];
		cardWidth = values[1];
		gapWidth = screenWidth - (cardWidth + spacing) * 2;
		topMargin = values[2];
		spacing = values[3];
		cardCount = 13;
		startX = leftMargin;
		endX = startX + cardWidth;
	}

	public static void setOffsetX( int x)
	{
		offsetX = (screenWidth-x) / 2;
	}
	
	public static void setOffsetY( int y)
	{
		offsetY = y;
	}


	public static void setCenterX( int x)
	{
		centerX = (screenWidth-x) / 2;
	}
	
	
	public static void setSelectedIndex(int selecetdIndex) 
	{
		selectedIndex = selecetdIndex;
	}
	
	public static void setMaxItems(int selecetdIndex) 
	{
		maxItems  = selecetdIndex;
	}

	public static void setPendingIndex(int selecetdIndex) 
	{
		pendingIndex  = selecetdIndex;
	}

	public static void setStateMode(int mode) 
	{
		stateMode  = mode;
	}

	public static int  view = 0, stateMode; 

	static public int screenHeight;
	static public int screenWidth;
	 
	static public int leftMargin;
	static public int cardWidth;
	static public int gapWidth;
	static public int topMargin;
	static public int spacing;
	static public int cardCount;
	static public int offsetX = -1;
    static public int offsetY = -1;
	static public int centerX = 1;
	/** index of slot currently selected in menu (for menus of lists of slots)  */
 	
	static public int selectedIndex = -1;
	/** maximum items in the currently active slot menu.   */
 	
	static public int maxItems = 10;
	static public int pendingIndex = -1;
	
	static public int subHeaderWidth;
	static public int slotSpacing;



	static public int rows;
	static public int cols;
	static public int startX;
	static public int endX;
	static public int[] presets = new int[5];
    
    public static int[][] primaryTable; 
    public static int[][] secondaryTable; 

}
