import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one MIDI resource at a time.
 */
public final class SoundPlayer {

    private Player player;

    /**
     * Stops what plays, then plays the resource, without end when loop is set. A resource that
     * cannot be played is left silent.
     */
    public final void play(String resource, boolean loop) {
        this.stop();
        try {
            this.player = Manager.createPlayer(this.getClass().getResourceAsStream(resource), "audio/midi");
            if (loop) {
                this.player.setLoopCount(-1);
            }
            this.player.start();
        }
        catch (Exception e) {
        }
    }

    public final void stop() {
        if (this.player != null) {
            try {
                this.player.stop();
            }
            catch (Exception e) {
            }
            this.player.close();
            this.player = null;
        }
    }
}
