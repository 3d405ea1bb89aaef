import javax.microedition.lcdui.Graphics;

public final class TextInputField extends Overlay
{

	public TextInputField( GameCanvas parent, Graphics g, String hiscoreNameRequest, int x, int y, int cycleMode, int maxChars, int maxCharLength) 
	{		
		owner = parent; 
		graphics = g; 
		cyclingMode = cycleMode; 
		setPosition( x, y); 
		maxLength = maxCharLength; 
		// Eight pixels per character, capped at the canvas width.
		width = maxChars * 8;
		if ( width > owner.getWidth())
			width = owner.getWidth(); 

		label = new StringBuffer(); 
		label.append( hiscoreNameRequest).append( ":  "); 
		init(); 
	}

	private void init()
	{
		/**  init cursor countdown between on and off state*/
		countdownStart = 1000;
		// tick subtracts 200 and acts only at exactly 0, so 1000 takes five ticks. A start not
		// divisible by 200 would pass 0 and never act.
		countdownA = countdownStart; 		
		countdownB = countdownStart;
		
		active = true;
		text = new StringBuffer();
	}
	
	private void deactivate()
	{
		active = false;
	}
	
	private void activate()
	{
		active = true;
	}
	
	public final void  tick()
	{
		if ( active)
		{
			if ( countdownA > 0)
				countdownA -= 200;
			if ( countdownB > 0)
				countdownB -= 200;
			
			/** timeout 1: commit char and show placeholder */
			if (  countdownA == 0 && cursorOn)
			{
				// Commits the typed character by appending a placeholder after it.
				showPlaceholder( currentChar);
				cursorOn = false;
			}
			else if ( countdownB == 0 && cursorOn) // timeout 2: commit char and show placeholder 
			{
				showPlaceholder( currentChar);
				cursorOn = false;
			}
		}
	}

	/** set text from string.  keeps the same string buffer reference for the input text  */
	public final void setText( String str)
	{
		// Clears in place, so holders of getText keep seeing the current text.
		if ( text.length() > 0)
			text.delete( 0, text.length());
		text.append( str);
	}
	
	/**  get input text answer */
	public final StringBuffer getText()
	{
		return text;
	}
	
	public final void handleKey(int key) 
	{
		/** on the first key press, restart the cursor countdowns */
		if ( !started && key > 0)
		{
			// Only the first key after a reset turns the cursor on and restarts both countdowns.
			started = true; 
			cursorOn = true;
			countdownA = countdownStart;
			countdownB = countdownStart;
		}
			
		switch ( key)
		{ 
		// Key codes are the MIDP Canvas constants: 48-57 for digits, 42 for star, 35 for pound.
		case 35: // '#': toggle shift
			shiftOn = !shiftOn; 
			cursorOn = false;
			break;
		case -8:
		case -7:
			// At least one character is kept. When not full, "AB_" becomes "A_". When full and
			// ending in a typed char (maxLength 3, "ABC"), nothing is deleted and the text becomes
			// "AB_".
			if ( text.length() > 1)
				if ( (text.length() != maxLength) || text.charAt( text.length()-1) == PLACEHOLDER)
				{
					int last = text.length()-1; 
					text.deleteCharAt( last);
				}
			currentChar = PLACEHOLDER;
			replaceLast( currentChar);
			break;
		case 55: cycleKey(7); break;
		case 56: cycleKey(8); break;
		case 57: cycleKey(9); break;
		case 52: cycleKey(4); break;
		case 53: cycleKey(5); break;
		case 54: cycleKey(6); break;
		case 49: cycleKey(1); break;
		case 50: cycleKey(2); break;
		case 51: cycleKey(3); break;
		// Star uses key table entry 10.
		case 42: cycleKey(10); break; // '*'
		case 48: cycleKey(0); break;
		default: break;
		}
	}
	
	/**
	 * Lets the next key restart the countdowns; only countdownB is reset here.
	 */
	public final void reset()
	{
		started = false; 
		countdownB = countdownStart;
	}
	
	/** picks the next character for the given key from the key table and shows it in place of the last char */
	private void cycleKey( int num)
	{
		// shiftOn selects submap 1.
		int sub = 0;  // normal mode submap
		if (shiftOn)
			sub = 1;
		
		lastKey = num; 
	
		char nextChar = keyTable[sub][num][0];
		// Mode 2 steps to the entry after currentChar, wrapping to the first. If currentChar is
		// not in the list, such as the placeholder, the first entry stays. The empty else closes
		// the inner if, so the next else pairs with this test. Other modes always take the last
		// entry.
		if ( cyclingMode == 2)
				for (int i=0; i<keyTable[sub][num].length; i++)
					if ( currentChar == keyTable[sub][num][i])
					{
						if ( i == keyTable[sub][num].length-1)
							nextChar = keyTable[sub][num][0];
						else
							nextChar = keyTable[sub][num][i+1];
					}				
				else;
		else
		{
			nextChar = keyTable[sub][num][keyTable[sub][num].length-1];
		}
		currentChar = nextChar;
		replaceLast( currentChar);
	}
	
	
	public final void commit()
	{
		activate();
		currentChar = PLACEHOLDER;
		showPlaceholder( currentChar);
	}
	
	/**
	 * Removes a trailing placeholder and stops the countdowns.
	 */
	public final void backspace()
	{
		if (text.charAt( text.length()-1) == PLACEHOLDER)
		{		
			int last=0; 
			if ( text.length()-1 < 0)
				last =0;
			else
				last = text.length()-1;
			text.deleteCharAt( last);
		}
		deactivate();
	}
	
	private void showPlaceholder( char placeholder)
	{
		// Does nothing once the text is at maxLength.
		if ( text.length() < maxLength)
		{
			// In either cycling mode this writes lastKey's final entry over the last character
			// before the placeholder is appended.
			if ( started)
			{
				int sub=0;
				if ( shiftOn)
					sub = 1;
				
				if ( keyTable[sub][lastKey].length < 2)
					currentChar = keyTable[sub][lastKey][0];
				else
					currentChar = keyTable[sub][lastKey][keyTable[sub][lastKey].length-2];
				cycleKey( lastKey);
			}
			currentChar = PLACEHOLDER;
			text.append( PLACEHOLDER);
		}
	}


	/**
	 * 	replaces the last character of the text buffer with the given character
	 */
	private void replaceLast( char c)
	{
		// The text must not be empty, since deleteCharAt(0) on an empty buffer throws.
		int last=0;
		if ( text.length()-1 < 0)
			last =0;
		else
			last = text.length()-1;
		text.deleteCharAt(last); 
		text.append( c);
	}
	
	
	
    private void paintField(StringBuffer prompt, StringBuffer input)  
    {
        if ( visible)
        {
        	owner.iconFont.drawText( prompt.toString(), this.x, this.y);
        	owner.iconFont.flush();
        	// The input position is derived once, from the prompt's width, while it still equals
        	// the field position and only when visible.
        	if ( this.x == this.textX && this.y == this.textY)
        	{
        		textX = this.x + owner.iconFont.textWidth();
        		textY = this.y;
        	}
        }
        // The input is drawn even when the field is not visible.
        owner.iconFont.drawText( input.toString(),  this.textX, this.textY); //string buffer + current char
        owner.iconFont.flush();
    }
    
    public final void render( boolean canInput)
    {
		paintField( label, text);
    }

	/** always reference the input buffer string buffer  */
	private StringBuffer  text;
	
    private char currentChar = PLACEHOLDER;

    /** cursor countdown timer */
    private int countdownA = 0; 

    /** cursor countdown timer */
    private int countdownB = 0; 

    /** the starting value of the countdown timers */
    private int countdownStart = 0;

	/** flag whether a typed char is waiting to be committed  */
	private boolean cursorOn = false;
	
	/** flag whether the cursor countdowns are running  */
	boolean active = false;

    private static final char PLACEHOLDER = '_';

    private int lastKey =0; 

    private int width = 0;

    private int cyclingMode =0; 

    private int maxLength =0; 

    private boolean started = false;
    private boolean shiftOn = false;
    private GameCanvas owner;
    private Graphics graphics; 
}
