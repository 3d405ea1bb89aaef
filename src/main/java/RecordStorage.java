/*
 * Saves arrays of ints or strings into a named record store, one record per element with ids from
 * 1 upward, and loads them back in the same order. Each read or write opens the store, does one
 * operation and closes it again. Opening also refreshes recordCount, which decides whether a write
 * appends a record or overwrites one.
 */
import javax.microedition.rms.RecordStore;

public final class RecordStorage
{
	public RecordStorage( String rsName, int maxRecords)
	{
		this.rsName = rsName;
        this.maxRecords = maxRecords;
	}

    private void open()
    {
        try
        {
            // The true argument creates the store if it does not exist. Any failure is ignored and
            // leaves store as it was, so later calls fail inside their own try blocks.
            store = RecordStore.openRecordStore(rsName, true);
            recordCount = store.getNumRecords();
        }
        catch( Exception e)
        {
        }
    }

    private void close()
    {
        try
        {
            store.closeRecordStore();
            store = null;
            System.gc();
        }
        catch( Exception e)
        {
        }
    }

    public final void saveInts(int[] values)
    {
        // Element i goes to record i+1 as decimal text, so loadInts can parse it back with
        // parseInt.
        for (int i= 0; i < values.length; i++)
            saveRecord(""+values[i], (i+1));
    }

    public final void saveStrings(String strings[])
    {
        for (int i=0; i< strings.length; i++)
            saveRecord(strings[i], (i+1));
    }

    public final int[] loadInts()
    {
        // The array is sized from the store's current record count, so if the store holds more
        // records than the last save wrote, the extra ones are returned too.
        int[] values = new int[getRecordCount()];

        for ( int i=0; i< values.length; i++)
            values[i] = Integer.parseInt(readRecord(i+1));

        return values;
    }


    public final String[] loadStrings()
    {
        String[] values = new String[getRecordCount()];

        for ( int i=0; i< values.length; i++)
            values[i] = readRecord(i+1);

        return values;
    }

    /**
     * writes the string as the record with the given id
     * @param text
     */
    private String saveRecord( String text, int idx)
    {
        return writeRecord( text.getBytes(), idx);
    }


    private String writeRecord( byte data[], int idx)
    {
        // Ids above maxRecords are refused with "F" before the store is opened. Otherwise the
        // result is "T" on success and "F" on any exception.
        if ( idx > maxRecords)
            return "F";
        try
        {
            open();

            // With 3 records stored, id 4 is appended with addRecord and recordCount becomes 4,
            // while id 2 is overwritten in place with setRecord.
            if ( idx > recordCount)
            {
                store.addRecord( data, 0, data.length);
                recordCount++;
            }
            else
                store.setRecord( idx, data, 0, data.length);

        }
        catch (Exception e)
        {
            return "F";
        }
        finally
        {
            close();
        }
        return "T";
    }


    private String readRecord( int idx)
    {
        try
        {
            open();
            // Ids above maxRecords are clamped to maxRecords. Any failure falls through to the
            // empty string below.
            return new String( store.getRecord( Math.min( idx, maxRecords)));
        }
        catch( Exception e)
        {
        }
        finally
        {
            close();
        }

        return "";

    }


    public final int getRecordCount()
    {
        // Opening and closing only refreshes recordCount; if opening fails, the last known count
        // is returned.
        open();
        close();
        return recordCount;
    }


    private String rsName;

    public RecordStore store;

    public int maxRecords;


    public int recordCount;
}
