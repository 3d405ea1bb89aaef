/**
 * Base of the fields drawn over a screen: its position, its label and the phone's multi-tap key table.
 */
public class Overlay
{
	/** places the field; the text starts at the same place until the label is drawn */
	public final void setPosition( int x, int y)
	{
		this.x = x;
		this.y = y;
		textX = x;
		textY = y;
	}

	public void destroy()
	{
		// The label and the key table both read as null after this.
		label = null;
		keyTable = null;
	}

	int x, y, textX, textY;
	boolean visible = true;
	/**
	 * Null until a label is given, and again after destroy.
	 */
	StringBuffer label;

	/** [0] lower case, [1] upper case; keys 0-9 and 10 for '*', each key's own digit or symbol last */
	char[][][] keyTable =
	{
		{
			{ ' ', '0' }, { '.', ',', '?', '!', '\'', '-', '1' }, { 'a', 'b', 'c', '2' }, { 'd', 'e', 'f', '3' },
			{ 'g', 'h', 'i', '4' }, { 'j', 'k', 'l', '5' }, { 'm', 'n', 'o', '6' }, { 'p', 'q', 'r', 's', '7' },
			{ 't', 'u', 'v', '8' }, { 'w', 'x', 'y', 'z', '9' }, { '&', '+', '=', '/', '$', '@', '*' }
		},
		{
			{ ' ', '0' }, { '.', ',', '?', '!', '\'', '-', '1' }, { 'A', 'B', 'C', '2' }, { 'D', 'E', 'F', '3' },
			{ 'G', 'H', 'I', '4' }, { 'J', 'K', 'L', '5' }, { 'M', 'N', 'O', '6' }, { 'P', 'Q', 'R', 'S', '7' },
			{ 'T', 'U', 'V', '8' }, { 'W', 'X', 'Y', 'Z', '9' }, { '&', '+', '=', '/', '$', '@', '*' }
		}
	};
}
