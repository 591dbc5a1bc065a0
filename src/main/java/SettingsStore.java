import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one int setting as decimal text in the first record of the named store. writeValue only
 * keeps the value; flush writes it.
 */
public final class SettingsStore {

    private String name;
    private RecordStore store;
    private int value;

    public SettingsStore(String name) {
        this.name = name;
    }

    public final void open() throws RecordStoreException {
        this.store = RecordStore.openRecordStore(this.name, true);
    }

    /**
     * Throws where nothing was stored yet, since the store has no record 1.
     */
    public final int readValue() throws RecordStoreException {
        return Integer.parseInt(new String(this.store.getRecord(1)));
    }

    public final void writeValue(int value) {
        this.value = value;
    }

    public final void flush() throws RecordStoreException {
        byte[] bytes = Integer.toString(this.value).getBytes();
        if (this.store.getNumRecords() == 0) {
            this.store.addRecord(bytes, 0, bytes.length);
        } else {
            this.store.setRecord(1, bytes, 0, bytes.length);
        }
    }

    public final void close() throws RecordStoreException {
        this.store.closeRecordStore();
    }
}
