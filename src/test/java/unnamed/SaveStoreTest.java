/*
 * Checks SaveStore against the SMadsserver record store: keys match whole, not by prefix, a second
 * save under a key replaces its record, and a key never saved loads as an empty string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveStoreTest {
	@Test
	public void savedValuesLoadBackByTheirWholeKeyAndASecondSaveReplaces() throws Exception {
		Host.start();
		SaveStore.save("a", "1");
		SaveStore.save("ab", "2");
		assertEquals("1", SaveStore.load("a"));
		assertEquals("2", SaveStore.load("ab"));

		SaveStore.save("a", "3");
		assertEquals("3", SaveStore.load("a"));
		assertEquals(2, RecordStore.openRecordStore("SMadsserver", false).getNumRecords());
		assertEquals("", SaveStore.load("b"));
	}
}
