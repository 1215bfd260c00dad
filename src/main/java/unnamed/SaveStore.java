package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Each record holds "#key#value" as bytes. Record IDs 1 to getNumRecords are read in order, so all
 * of them must exist.
 */
public final class SaveStore {
	// RMS Store name
	private static String STORE_NAME = "SMadsserver";

	// Record Store instance
	private static RecordStore recordStore;

	/**
	 * Loads the value associated with the given key from the RMS store.
	 *
	 * @param key The key to search for in the stored records.
	 * @return The value associated with the key, or an empty string if the
	 * key is not found or the store cannot be read.
	 */
	public static String load(String key) {
		// The hashes around the key stop "a" from matching inside "#ab#". For the record
		// "#score#120", load("score") returns "120".
		String keyFlag = "#" + key + "#";
		String value = "";

		try {
			// Open the record store with auto-creation enabled
			recordStore = RecordStore.openRecordStore(STORE_NAME, true);

			// Loop through records to find the matching key
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				byte[] data = recordStore.getRecord(i);
				// Decoded with the default encoding, the same one getBytes uses when saving.
				String record = new String(data);

				// Check if the record contains the key and retrieve the value
				if (record.indexOf(keyFlag) >= 0) {
					// If several records match, the last one read gives the value.
					value = record.substring(record.indexOf(keyFlag)
							+ keyFlag.length());
				}
			}

			// Close the record store after operation
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
			// Return empty string on failure
			return "";
		}

		return value;
	}

	/**
	 * Saves or updates a key-value pair in the RMS store.
	 *
	 * @param key The key to save or update.
	 * @param value The value associated with the key.
	 * @return An empty string on success, or the error message on failure.
	 */
	public static String save(String key, String value) {
		String keyFlag = "#" + key + "#";
		String newRecord = "";

		try {
			recordStore = RecordStore.openRecordStore(STORE_NAME, true);

			// Search for the key in existing records
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				byte[] data = recordStore.getRecord(i);
				String record = new String(data);

				// Update record if the key is found
				if (record.indexOf(keyFlag) >= 0) {
					// Every matching record is rewritten, not only the first.
					newRecord = keyFlag + value;
					recordStore.setRecord(i, newRecord.getBytes(), 0,
							newRecord.getBytes().length);
				}
			}

			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
			// Return error message on failure
			return e.getMessage();
		}

		// Add new record if the key was not found
		if (newRecord.equals("")) {
			return addRecord(key, value);
		}

		return "";
	}

	/**
	 * Adds a new key-value pair to the RMS store.
	 *
	 * @param key The key to add.
	 * @param value The value associated with the key.
	 * @return An empty string on success, or the error message on failure.
	 */
	private static String addRecord(String key, String value) {
		try {
			recordStore = RecordStore.openRecordStore(STORE_NAME, true);
			String newRecord = "#" + key + "#" + value;
			recordStore.addRecord(newRecord.getBytes(), 0,
					newRecord.getBytes().length);
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
			// Return error message on failure
			return e.getMessage();
		}

		return "";
	}
}
