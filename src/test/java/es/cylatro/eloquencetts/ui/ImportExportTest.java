/*
 * Checks dictionary import and export through their activities, using real files in test storage
 * and the app's file provider. An import can start from a view intent with a file or content URI,
 * or from a main intent that lists candidate files. In every case the background task is awaited
 * by polling the main looper until the result dialog appears, and its counts are then compared.
 * Export is checked through the share chooser it starts and by reading the shared content back.
 */
package es.cylatro.eloquencetts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ListView;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {

	@Before
	public void setUp() throws Exception {
		// The provider keeps each authority's roots in a static map; every test has its own storage.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		// The field is private and static, so access is forced before reading it with a null
		// receiver.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
		Storage.mount();
		Storage.writeDictionary(".hi.hello.*.*.*.0.0.");
	}

	/** Waits for the import task, then returns the result dialog's text and closes it. */
	private static String importResult(Activity activity) throws Exception {
		// Up to 200 rounds of 20 ms, about four seconds, before giving up; each round runs queued
		// main-thread work so the finished task can post its dialog.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing title into text instead of failing, and any other
			// dialog still on top is passed over.
			if (dialog != null && "Import finished".equals(String.valueOf(shadowOf(dialog).getTitle()))) {
				String message = shadowOf(dialog).getMessage().toString();
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				// Dismissing the result dialog ends the import screen.
				assertTrue(activity.isFinishing());
				return message;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no result dialog");
	}

	private static Activity view(Uri uri) {
		return Robolectric.buildActivity(ImportDictionaryActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
	}

	@Test
	public void viewIntentImportsFullAndOneVoiceLinesCountingDuplicatesAndSkips() throws Exception {
		// Expected split: two imported (the comma entry and .foo.bar.), two duplicates (.foo.baz.
		// repeats foo, .HI. matches hi) and three skipped (.a*b., a bare word, and a line with a
		// non-numeric case field); blank lines are not counted.
		File file = Storage.write(Storage.file("Download", "words.txt"), ",e.g.,for example,*,*,*,0,0,\n\n.foo.bar.\n.foo.baz.\n"
				+ ".HI.hey.*.*.*.0.0.\n.a*b.x.\nhello\n.x.y.*.*.*.no.0.\n\n", "UTF-8");
		assertEquals("2 entries imported\n2 duplicated entries\n3 entries skipped", importResult(view(Uri.fromFile(file))));
		// Two-field lines are padded with the default fields, and the existing hi entry is left
		// untouched by its duplicate.
		assertEquals(".hi.hello.*.*.*.0.0.\r\n,e.g.,for example,*,*,*,0,0,\r\n.foo.bar.*.*.*.0.0.\r\n",
				Storage.readDictionary().replace("\uFEFF", ""));
	}

	@Test
	public void contentUriOfAUtf16LeFileImports() throws Exception {
		// The file carries a byte order mark, CR LF and a non-ASCII letter, so it is only read
		// correctly if decoded as UTF-16LE.
		File file = Storage.write(Storage.file("EloquenceTTS", "shared.cfd"), "\uFEFF.año.year.*.*.*.1.0.\r\n", "UTF-16LE");
		// The authority must be the one the app's provider is declared with for a URI to be
		// produced.
		Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "es.cylatro.eloquencetts.provider", file);
		assertEquals("1 entries imported\n0 duplicated entries\n0 entries skipped", importResult(view(uri)));
		assertTrue(Storage.readDictionary().contains(".año.year.*.*.*.1.0."));
	}

	@Test
	public void fileListOffersDictionaryFilesOfBothFoldersAndImportsTheChosenOne() throws Exception {
		// Three files: a .dct in one folder, a .doc that the list must leave out, and a UTF-16BE
		// .jdf in the other folder.
		Storage.write(Storage.file("EloquenceTTS", "mine.dct"), ".one.1.\n", "UTF-8");
		Storage.write(Storage.file("EloquenceTTS", "notes.doc"), ".two.2.\n", "UTF-8");
		Storage.write(Storage.file("VocalizerTTS", "voc.jdf"), "\uFEFF.drei.three.\r\n", "UTF-16BE");
		Activity activity = Robolectric.buildActivity(ImportDictionaryActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		// Laying out the list gives it child views, which the item click below needs.
		list.layout(0, 0, 480, 800);
		assertEquals(2, list.getAdapter().getCount());
		// The order of the two rows is not fixed, so the test looks up which row holds the .jdf
		// file.
		int row = "voc.jdf".equals(list.getAdapter().getItem(0)) ? 0 : 1;
		assertEquals("voc.jdf", list.getAdapter().getItem(row));
		list.performItemClick(list.getChildAt(row), row, row);
		assertEquals("1 entries imported\n0 duplicated entries\n0 entries skipped", importResult(activity));
		// The two-field line is padded here too, as in the view-intent import.
		assertTrue(Storage.readDictionary().contains(".drei.three.*.*.*.0.0."));
	}

	@Test
	public void noActionCloses() {
		// With no action the screen neither imports nor lists files; it just finishes.
		assertTrue(Robolectric.buildActivity(ImportDictionaryActivity.class, new Intent()).setup().get().isFinishing());
	}

	@Test
	public void exportSharesTheDictionaryThroughTheProvider() throws Exception {
		Activity activity = Robolectric.setupActivity(ExportDictionaryActivity.class);
		assertTrue(activity.isFinishing());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The subject names the device from its Build fields.
		assertEquals("User dictionary from " + Build.MANUFACTURER + " " + Build.MODEL, share.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI is built from the provider authority and the dictionary's file name.
		assertEquals("content://es.cylatro.eloquencetts.provider/dictionary/ELOQMAIN.CFD", uri.toString());
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			// Reading through the resolver and decoding as UTF-16 must give exactly what
			// readDictionary returns, so the share sends the file as stored.
			assertEquals(Storage.readDictionary(), new String(in.readAllBytes(), Charset.forName("UTF-16")));
		}
	}

	@Test
	public void exportWithoutADictionaryTellsSo() {
		// delete must succeed, which proves the file existed before the activity looks for it.
		assertTrue(Storage.dictionary().delete());
		Activity activity = Robolectric.setupActivity(ExportDictionaryActivity.class);
		assertEquals("No dictionary files found", ShadowToast.getTextOfLatestToast());
		// No chooser is started when there is nothing to share.
		assertFalse(shadowOf(activity).getNextStartedActivity() != null);
	}
}
