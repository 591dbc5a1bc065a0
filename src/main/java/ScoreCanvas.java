import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class ScoreCanvas extends GameCanvas {

    private String records[];
    public  int scores[];
    public  String names[];
    private RecordStore rs;

    public ScoreCanvas() {
        super(false); //false means don't suppress key events

        // create recordstore
        try {
            // If opening fails, rs stays null and loadScores lists no scores.
            rs = RecordStore.openRecordStore("SaveScore", true);
        } catch ( RecordStoreException rse) {  }
    }

    /**
     * Loads score data from the record store into memory.
     * Orders scores from highest to lowest.
     */
    public final void loadScores()
    {
        try {
            records = new String[ rs.getNumRecords() ];
            scores = new int[ rs.getNumRecords() ];
            names = new String[ rs.getNumRecords() ];
        }
        catch (Exception ex) {
            // The store could not be opened or read (rs is null where opening failed), so no
            // scores are listed.
            records = new String[0];
            scores = new int[0];
            names = new String[0];
        }

        for (int i=0; i < records.length; i++)
        {
            try 
            {
                // Record IDs are taken to run from 1 to n without gaps. A record that cannot be
                // read stays null and is listed as "---" with score 0.
                records[i] = new String( rs.getRecord(i+1));
            }
            catch (RecordStoreNotOpenException ex) {
            }
            catch (InvalidRecordIDException ex) {
            }
            catch (RecordStoreException ex) {
            }
        }
        // Each ScoreCanvas opens the store, so it is closed once read.
        try {
            rs.closeRecordStore();
        }
        catch (Exception ex) {
        }
        for (int i=0; i < records.length; i++)
        {
            if (records[i] == null)
            {
                scores[i] = 0;
                names[i] = "---";
            }
            else
            {
                // A record is a five-character name, one separator character, then the score in
                // decimal. For example, "ABCDE:120" gives name "ABCDE" and score 120.
                scores[i] = Integer.parseInt( records[i].substring(6, records[i].length()) );
                names[i] = records[i].substring(0, 5);
            }
            
        }
        // Exchange sort, highest first. Each name moves with its score so the pairs stay aligned.
        for (int i=0; i < records.length; i++)
        {
            for (int j=i+1; j < scores.length; j++)
            {
                if (scores[i] < scores[j])
                {
                    int tempScore=0;
                    String tempName = null;
                    tempScore = scores[i];
                    scores[i] = scores[j];
                    scores[j] = tempScore;
                    tempName = names[i];
                    names[i] = names[j];
                    names[j] = tempName;
                }
            }
        }
    }
}
