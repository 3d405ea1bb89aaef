import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font. Its strip holds 4 glyph rows: the digits 0-9, a-z, A-Z and the 20 marks of MARKS,
 * each glyph as wide as the layout table says. A line is placed with setText and drawAt, a box
 * with drawWrapped; nothing shows until flush. drawPage shows the box a few characters at a time.
 */
public final class TextRenderer
{
	public TextRenderer( int screenWidth, int screenHeight, Graphics g)
	{
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		graphics = g;
	}

	public final void load( String png, int[][] widths)
	{
		font = ImageLoader.load( png);
		this.widths = widths;
		// The strip holds four rows of equal height, so a 48-pixel strip gives 12-pixel rows. Any
		// remainder below the fourth row is never shown.
		rowHeight = font.getHeight() / 4;
		offsets = new int[widths.length][];
		for ( int row = 0; row < widths.length; row++)
		{
			offsets[row] = new int[widths[row].length];
			// This is where glyph i starts in its row: widths 5, 4, 6 give offsets 0, 5, 9.
			for ( int i = 1; i < widths[row].length; i++)
				offsets[row][i] = offsets[row][i-1] + widths[row][i-1];
		}
	}

	public final void release()
	{
		font = null;
		widths = null;
		offsets = null;
	}

	public final void setText( String s)
	{
		text = s;
		width = widthOf( s, 0, s.length());
	}

	public final int textWidth()
	{
		return width;
	}

	public final void drawAt( int x, int y)
	{
		textX = x;
		textY = y;
		pending = LINE;
	}

	/** draws one line at once */
	public final void drawText( String s, int x, int y)
	{
		setText( s);
		drawAt( x, y);
		flush();
	}

	/** lays the text out in a w x h box: words wrap, '\n' breaks */
	public final void drawWrapped( String s, int x, int y, int w, int h)
	{
		boxText = s;
		boxX = x;
		boxY = y;
		boxW = w;
		boxH = h;
		lineCount = 0;
		// At most one line ends per character, plus the last line, so length + 1 entries always
		// suffice. Arrays kept from a longer text are reused.
		if ( lineStart == null || lineStart.length <= s.length())
		{
			lineStart = new int[s.length() + 1];
			lineEnd = new int[s.length() + 1];
		}
		int start = 0, lineWidth = 0, lastSpace = -1;
		for ( int i = 0; i < s.length(); i++)
		{
			char c = s.charAt( i);
			int cw = charWidth( c);
			// With i > start every line keeps at least one character, so a glyph wider than the
			// box makes no empty line.
			boolean full = lineWidth + cw > w && i > start;
			// && binds tighter than ||: a '\n' always breaks the line, a space only when it
			// overflows, and either is dropped.
			if ( c == '\n' || c == ' ' && full)
			{
				addLine( start, i);
				start = i + 1;
				lineWidth = 0;
				lastSpace = -1;
				continue;
			}
			if ( full)
			{
				// The line breaks at the last space after its start; with no such space, the word
				// is cut at i.
				int end = lastSpace > start ? lastSpace : i;
				addLine( start, end);
				start = end == i ? i : end + 1;
				// The line is measured again from its new start. With width 30, 10-wide glyphs and
				// "a bcd", the line "a" ends at 'c', and lineWidth restarts at 10 for 'b' before
				// 'c' is added.
				lineWidth = widthOf( s, start, i);
				lastSpace = -1;
			}
			if ( c == ' ')
				lastSpace = i;
			lineWidth += cw;
		}
		addLine( start, s.length());
		boxHeight = lineCount * rowHeight;
		revealed = 0;
		pending = BOX;
	}

	/** clamps the offset to the text's height past the box and returns it */
	public final int scroll( int offset)
	{
		// This order matters: for text shorter than the box the upper bound is negative, and the
		// next check lifts it to 0.
		if ( offset > boxHeight - boxH)
			offset = boxHeight - boxH;
		if ( offset < 0)
			offset = 0;
		scrollOffset = offset;
		return offset;
	}

	/** draws what is placed: the line, or the box at the scroll offset */
	public final void flush()
	{
		if ( pending == LINE)
			drawChars( text, 0, text.length(), textX, textY, 0, 0, screenWidth, screenHeight);
		else if ( pending == BOX)
			drawBox( boxText.length());
		// Whatever is placed is drawn once; another flush draws nothing until drawAt or
		// drawWrapped places something again.
		pending = NONE;
	}

	/** draws the box up to what update() has revealed */
	public final void drawPage()
	{
		drawBox( revealed);
	}

	public final void update()
	{
		if ( !isComplete())
			revealed += 2;
	}

	public final boolean isComplete()
	{
		return revealed >= boxText.length();
	}

	public final void complete()
	{
		revealed = boxText.length();
	}

	public final int scrollStep()
	{
		return rowHeight;
	}

	public final int lineHeight()
	{
		return rowHeight;
	}

	public final int margin()
	{
		return rowHeight / 2;
	}

	private void addLine( int start, int end)
	{
		lineStart[lineCount] = start;
		lineEnd[lineCount] = end;
		lineCount++;
	}

	private void drawBox( int upTo)
	{
		// Lines starting at or past upTo are skipped, and the line it falls in is cut there, so a
		// page can show part of a line.
		for ( int line = 0; line < lineCount && lineStart[line] < upTo; line++)
			drawChars( boxText, lineStart[line], Math.min( lineEnd[line], upTo), boxX,
					boxY + line * rowHeight - scrollOffset, boxX, boxY, boxW, boxH);
	}

	private void drawChars( String s, int from, int to, int x, int y, int clipX, int clipY, int clipW, int clipH)
	{
		for ( int i = from; i < to; i++)
		{
			int row = rowOf( s.charAt( i));
			int index = indexOf( s.charAt( i));
			if ( row >= 0)
			{
				// The clip is the box narrowed to this glyph's cell, so only that glyph shows, and
				// lines scrolled outside the box are cut off.
				graphics.setClip( clipX, clipY, clipW, clipH);
				graphics.clipRect( x, y, widths[row][index], rowHeight);
				// Shifting the strip left by the glyph's offset and up by its row puts the glyph
				// at x, y.
				graphics.drawImage( font, x - offsets[row][index], y - row * rowHeight, Graphics.TOP | Graphics.LEFT);
			}
			// A character the strip lacks draws nothing but still moves on by GAP.
			x += charWidth( s.charAt( i));
		}
		// The clip is left at the full screen for whatever draws next.
		graphics.setClip( 0, 0, screenWidth, screenHeight);
	}

	private int widthOf( String s, int from, int to)
	{
		int w = 0;
		for ( int i = from; i < to; i++)
			w += charWidth( s.charAt( i));
		return w;
	}

	/** a character the strip lacks is a gap */
	private int charWidth( char c)
	{
		int row = rowOf( c);
		return row < 0 ? GAP : widths[row][indexOf( c)];
	}

	private static int rowOf( char c)
	{
		if ( c >= '0' && c <= '9')
			return 0;
		if ( c >= 'a' && c <= 'z')
			return 1;
		if ( c >= 'A' && c <= 'Z')
			return 2;
		// -1 marks a character the strip lacks; indexOf then also gives -1, which must never be
		// used as an index.
		return MARKS.indexOf( c) >= 0 ? 3 : -1;
	}

	private static int indexOf( char c)
	{
		switch ( rowOf( c))
		{
		case 0: return c - '0';
		case 1: return c - 'a';
		case 2: return c - 'A';
		default: return MARKS.indexOf( c);
		}
	}

	/** the marks of the strip's last row, in order */
	public static final String MARKS = ".,?!%:*\"&'#()+-=/$_@";
	private static final int GAP = 3;
	private static final int NONE = 0, LINE = 1, BOX = 2;

	public Graphics graphics;
	/** height of the text laid out in the last box */
	public int boxHeight;

	private int screenWidth, screenHeight;
	private Image font;
	private int[][] widths;
	private int[][] offsets;
	private int rowHeight;

	private String text = "";
	private int width, textX, textY;
	private int pending = NONE;

	private String boxText = "";
	private int boxX, boxY, boxW, boxH, scrollOffset, revealed;
	private int[] lineStart, lineEnd;
	private int lineCount;
}
