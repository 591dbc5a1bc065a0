import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Midlet class used as entry point for the game.
 * Loads and shows main game visual component.
 * Stores settings in memory.
 *
 */
public class Midlet extends MIDlet
{
    static Display display;
    private static MainCanvas gameCanvas;
    private SoundPlayer soundPlayer;
    private SettingsStore dataStore;
    private int sound = 1;

    /**
     * Displays game canvas.
     * Readies game to be played.
     */
    public void startApp() {
        try
        {
            display = Display.getDisplay(this);

            // The player is created once and kept if startApp runs again after a pause, but the
            // canvas and settings store are recreated on every call.
            if ( this.soundPlayer == null ) {
                this.soundPlayer = new SoundPlayer();
            }

            // If opening or reading the store throws, sound keeps its default of 1. The canvas is
            // built after the player and the setting, so it shows the stored sound state and its
            // menu music finds the player.
            dataStore = new SettingsStore("ALTFS");
            try {
                try {
                    dataStore.open();
                }
                catch (Exception e) { }
                this.sound = this.dataStore.readValue();
            }
            catch (Exception e) { }
            gameCanvas = new MainCanvas(this);
            display.setCurrent(gameCanvas);
        }
        catch (Exception e) {
        }
    }
    /**
     * Called on pause. Stores the sound setting,
     * which startApp reads back on resume.
     */
    public void pauseApp() {
        try {
            this.dataStore.writeValue(this.sound);
            this.dataStore.flush();
        }
        catch (Exception e) {}
    }
    /**
     * Called on game destruction.
     * Stores settings in memory and stops
     * sound that is played currently.
     */
    public void destroyApp(boolean unconditional) {
        // If startApp failed before the store was assigned, the write throws and is caught, and
        // sound is still stopped.
        display = null;
        try {
            this.dataStore.writeValue(this.sound);
            this.dataStore.flush();
            this.dataStore.close();
        }
        catch (Exception e) {}
        this.stopSound();
        notifyDestroyed();
    }
    /**
     * Called on application exit.
     */
    public void exit() 
    {
        destroyApp(true);
        notifyDestroyed();
    }
    /**
     * Starts a sound through the sound player, if there is one.
     * @param url resource for the sound file.
     * @param loop should the sound be played in a loop or not.
     */
    public void playSound(String url, boolean loop) {
        if ( this.soundPlayer != null ) {
            this.soundPlayer.play(url, loop);
        }
    }
    /**
     * Stops sound that is being played on
     * this handset.
     */
    public void stopSound() {
        if ( this.soundPlayer != null ) {
            this.soundPlayer.stop();
        }
    }
    public int getSound() {
        return sound;
    }
    public void setSound(int sound) {
        this.sound = sound;
    }
}
