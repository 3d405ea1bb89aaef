/*
 * Plays one WAV or MIDI sound, taken from a resource path or from a byte array. load only records
 * the path and the repeat count. Each play closes any previous player, builds a new one, then
 * realizes and prefetches it, applies the volume and starts it. Repeats are handled in
 * playerUpdate: this object is registered as the player's listener and rewinds and restarts the
 * player at each end of media while repeats remain.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer implements PlayerListener
{
    public SoundPlayer()
    {       
        audioData = null;
    }

    public final void load(String resname, int loops)
    {
        resourcePath = resname;
        loopCount = loops;
        requestedLoops = loops;
        audioData = null;

    }

    private void createPlayer()
    {
        try
        {
            closePlayer();
            InputStream stream;
            // Bytes in audioData take priority over the resource, but the path is still needed
            // below for its extension.
            if(audioData != null)
                stream = new ByteArrayInputStream(audioData);
            else
                stream = getClass().getResourceAsStream(resourcePath);
            // The last three characters choose the content type. Anything other than "wav" or
            // "mid" leaves player null, so play does nothing.
            String extension = resourcePath.substring(resourcePath.length() - 3);
            if(extension.equals("wav"))
                player = Manager.createPlayer(stream, "audio/x-wav");
            else
            if(extension.equals("mid"))
                player = Manager.createPlayer(stream, "audio/midi");
        }
        catch(Exception e)
        {
            System.out.println("can't create the player" + e);
        }
    }

    private void setupPlayer()
    {
        try
        {
            player.addPlayerListener(this);
            player.realize();
            // Controls are only available once the player is realized, so this lookup must follow
            // realize. It can return null, which applyVolume checks.
            volumeControl = (VolumeControl)player.getControl("VolumeControl");
            player.prefetch();
            // The player itself plays once; extra repeats are counted in loopCount and done by
            // playerUpdate.
            player.setLoopCount(1);
        }
        catch(Exception exception)
        {
            closePlayer();
            System.out.println("can't setup the player");
        }
    }

    private void applyVolume()
    {
        if(volumeControl == null)
            return;
        // Volume 0 mutes; every other value unmutes and sets level 70 on the control's 0 to 100
        // scale.
        switch(volume)
        {
        case 0:
            volumeControl.setMute(true);
            break;

        case 1:
        default:
            volumeControl.setMute(false);
            volumeControl.setLevel(70);
            break;
        }
    }

    private void closePlayer()
    {
        if(player != null)
        {
            stopPlayback();
            try
            {
                player.deallocate();
            }
            catch(Exception e) { }
            player.close();
            player = null;
            volumeControl = null;
        }
    }

    public final void play()
    {
        // Each play resets the repeat count to the value given to load.
        loopCount = requestedLoops;
        createPlayer();
        if(player != null)
        {
            setupPlayer();
            applyVolume();
            startPlayback();
        }
    }

    private void startPlayback()
    {
        try
        {
            player.start();
        }
        catch(Exception e)
        {
            System.out.println("can't start the player");
        }
    }

    private void stopPlayback()
    {
        try
        {
            player.stop();
        }
        catch(Exception e)
        {
            System.out.println("can't stop the sound player");
        }
    }

    public final void playerUpdate(Player source, String event, Object eventData)
    {
        // With loops set to 2 the sound plays three times: the first two end events lower
        // loopCount to 1 and then 0 and restart, and the third returns. A negative count never
        // reaches 0, so the sound repeats until the player is stopped.
        if(event.equals(END_OF_MEDIA))
        {
            if(loopCount == 0)
                return;
            // Skips the restart when the player was stopped or closed before the end event
            // arrived.
            if(source.getState() != Player.STARTED)
                return;
            loopCount--;
            try
            {
                source.setMediaTime(0L);
            }
            catch(Exception e) { }
            startPlayback();
        }
    }

    public final void unload()
    {
        closePlayer();
        resourcePath = null;
    }

    public Player player;
    public VolumeControl volumeControl;
    public String resourcePath;
    public int loopCount;
    public int requestedLoops;
    public int volume;
    public byte audioData[];
}
