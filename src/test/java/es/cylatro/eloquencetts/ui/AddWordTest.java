/*
 * Exercises the add-word screen end to end against a dictionary file prepared before each test. It
 * types a word, a replacement and the case flag, presses OK, and lets the main looper run queued
 * work. It then checks whether the screen finishes, the file text, the toast and any alert dialog.
 * Every test starts from the same one-line dictionary, so each expected file reads as that line
 * plus or minus one change. The cases cover a plain append, input refusals, a confirmed overwrite,
 * case-sensitive matching, unavailable storage and edit mode.
 */
package es.cylatro.eloquencetts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddWordTest {

	@Before
	public void setUp() throws Exception {
		// Storage is mounted before the dictionary is written, and each test begins with the
		// single hi line.
		Storage.mount();
		Storage.writeDictionary(".hi.hello.*.*.*.0.0.");
	}

	/** Fills the screen and presses OK. */
	private AddWordActivity add(Intent intent, String word, String replacement, boolean caseSensitive) {
		AddWordActivity activity = Robolectric.buildActivity(AddWordActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.userdictaddedit1)).setText(word);
		((EditText) activity.findViewById(R.id.userdictaddedit2)).setText(replacement);
		((CheckBox) activity.findViewById(R.id.checkbox_userdict_case)).setChecked(caseSensitive);
		// Idling the main looper after the click runs whatever the click queued, so dialogs,
		// toasts and file writes are in place before any assertion.
		activity.findViewById(R.id.okaddword).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private AddWordActivity add(String word, String replacement, boolean caseSensitive) {
		// Without edit extras the screen opens in plain add mode.
		return add(new Intent(RuntimeEnvironment.getApplication(), AddWordActivity.class), word, replacement, caseSensitive);
	}

	@Test
	public void okAppendsTheEntryAndMarksTheDictionaryChanged() throws Exception {
		AddWordActivity activity = add("e.g.", "for example", true);
		assertTrue(activity.isFinishing());
		// Because the word contains a dot, the entry is written with commas as separators; the
		// ticked case box becomes the 1 in the sixth field, and lines end with CR LF.
		assertEquals(".hi.hello.*.*.*.0.0.\r\n,e.g.,for example,*,*,*,1,0,\r\n", Storage.readDictionary());
		assertEquals("Word added", ShadowToast.getTextOfLatestToast());
		// Only the presence of the changed key is checked, not its value.
		assertTrue(activity.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE).contains("eloquence_tts_dictionary_changed"));
	}

	@Test
	public void refusalsShowTheirDialogsAndLeaveTheFile() throws Exception {
		// Each row holds the typed word, the replacement and the expected dialog title: empty, a
		// space with an asterisk, a backslash, an inner asterisk and a lone asterisk.
		String[][] refusals = { { "", "x", "Empty field" }, { "a b*", "x", "Space and asterisk" },
				{ "a\\b", "x", "Backslash" }, { "a*b", "x", "Asterisk" }, { "*", "x", "Asterisk" } };
		for (String[] refusal : refusals) {
			AddWordActivity activity = add(refusal[0], refusal[1], false);
			// A refusal keeps the screen open so the user can correct the input.
			assertFalse(refusal[0], activity.isFinishing());
			assertEquals(refusal[2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
		// After all five refusals the file is still the single starting line.
		assertEquals(".hi.hello.*.*.*.0.0.\r\n", Storage.readDictionary());
	}

	@Test
	public void anExistingWordIsReplacedOnlyAfterAsking() throws Exception {
		// HI matches the stored hi because the new entry is not case-sensitive, so the user is
		// asked first and nothing is written yet.
		AddWordActivity activity = add("HI", "hey", false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Existing word", shadowOf(dialog).getTitle().toString());
		assertFalse(activity.isFinishing());
		assertEquals(".hi.hello.*.*.*.0.0.\r\n", Storage.readDictionary());
		// Confirming replaces the old line in place, taking the new spelling of the word as well
		// as the new replacement.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(".HI.hey.*.*.*.0.0.\r\n", Storage.readDictionary());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void caseSensitiveWordsAreFoundAndOtherEntriesKeepTheirCase() throws Exception {
		// Bob is stored case-sensitive, so the exact-case Bob finds it; after confirming, hi and
		// NASA keep their case and the replaced line keeps its position and flag.
		Storage.writeDictionary(".hi.hello.*.*.*.0.0.", ".Bob.Robert.*.*.*.1.0.", ".NASA.nasa.*.*.*.0.0.");
		add("Bob", "Bobby", true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Existing word", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(".hi.hello.*.*.*.0.0.\r\n.Bob.Bobby.*.*.*.1.0.\r\n.NASA.nasa.*.*.*.0.0.\r\n", Storage.readDictionary());
	}

	@Test
	public void aWordThatCannotBeSavedIsNotReportedAdded() throws Exception {
		// With external storage reported unmounted the save fails, so the screen neither finishes
		// nor shows the added toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		AddWordActivity activity = add("yo", "hey", false);
		assertFalse(activity.isFinishing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editModeReplacesTheOldEntry() throws Exception {
		// Edit mode reads these three extras: the old word, its replacement and the old case flag
		// as an int.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddWordActivity.class)
				.putExtra("currentWordStr", "hi").putExtra("replacedWordStr", "hello").putExtra("caseSensitive", 0);
		AddWordActivity activity = add(edit, "hiya", "hello there", false);
		assertTrue(activity.isFinishing());
		// The old hi line is gone rather than kept beside the new one.
		assertEquals(".hiya.hello there.*.*.*.0.0.\r\n", Storage.readDictionary());

		// An entry that an import appended, behind the mark that each append writes.
		Storage.writeDictionary(".hi.hello.*.*.*.0.0.", "\uFEFF.yo.hey.*.*.*.0.0.");
		// Only the word and replacement change; the case flag from the first edit stays on the
		// reused intent.
		edit.putExtra("currentWordStr", "yo").putExtra("replacedWordStr", "hey");
		add(edit, "yoyo", "hey", false);
		// The mark is stripped before comparing, so the check covers only the lines and not where
		// any mark ends up.
		assertEquals(".hi.hello.*.*.*.0.0.\r\n.yoyo.hey.*.*.*.0.0.\r\n", Storage.readDictionary().replace("\uFEFF", ""));
	}
}
