/*
 * Tests the word list screen over a four-entry dictionary. It covers display order and labels,
 * search filtering, the empty state, and the edit, delete and delete-all actions offered from a
 * row's dialog. Each action taps a laid-out row and clicks an item of the action dialog; deletes
 * are then confirmed with the positive button before the file and list are checked. The setUp data
 * mixes a case-sensitive entry, a comma-delimited entry and an appended entry behind a byte order
 * mark, so every test reads all three forms.
 */
package es.cylatro.eloquencetts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {

	private WordListActivity activity;

	@Before
	public void setUp() throws Exception {
		Storage.mount();
		// The last entry was appended, behind the mark that each append writes.
		Storage.writeDictionary(".zeta.z.*.*.*.0.0.", ".Beta.b.*.*.*.1.0.", ",e.g.,for example,*,*,*,0,0,", "\uFEFF.alpha.a.*.*.*.0.0.");
		// The activity is built after the file is written, so it loads these entries.
		activity = Robolectric.setupActivity(WordListActivity.class);
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.wordLst);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			// Adapter items are the display strings shown in each row.
			rows.add((String) list().getAdapter().getItem(i));
		}
		return rows;
	}

	/** Taps a row, then an action of the dialog that it opens. */
	private void act(int row, int action) {
		ListView list = list();
		// Layout is needed so getChildAt returns a view for the row.
		list.layout(0, 0, 480, 800);
		list.performItemClick(list.getChildAt(row), row, row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Action items are used as 0 edit, 1 delete and 2 delete all.
		shadowOf(dialog).clickOnItem(action);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsEntriesSortedAndTheSearchFilters() throws Exception {
		// Sorting ignores case (alpha, Beta, e.g., zeta), the mark is not shown, and the case flag
		// adds a suffix.
		assertEquals(List.of("alpha - a", "Beta - b (case sensitive)", "e.g. - for example", "zeta - z"), rows());
		// The empty-state text stays hidden while there are entries.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView1).getVisibility());

		((EditText) activity.findViewById(R.id.inputSearch)).setText("for");
		// Filtering completes asynchronously, so the loop waits up to about two seconds and stops
		// as soon as the count drops below four.
		for (int i = 0; i < 100 && list().getAdapter().getCount() == 4; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// for occurs only in the replacement here, so replacements are searched too.
		assertEquals(List.of("e.g. - for example"), rows());
	}

	@Test
	public void emptyDictionaryShowsTheEmptyStateTexts() throws Exception {
		// No lines at all; the screen is rebuilt so it reads the empty file.
		Storage.writeDictionary();
		activity = Robolectric.setupActivity(WordListActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
		assertEquals(activity.getString(R.string.userdict_wordlist_nowords_2), ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
		assertEquals(View.INVISIBLE, list().getVisibility());
	}

	@Test
	public void editOpensTheEntryInAddWord() {
		// After sorting, row 1 is Beta; its extras carry the word, the replacement and case flag
		// 1.
		act(1, 0);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddWordActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("Beta", edit.getStringExtra("currentWordStr"));
		assertEquals("b", edit.getStringExtra("replacedWordStr"));
		assertEquals(1, edit.getIntExtra("caseSensitive", -1));
	}

	@Test
	public void deleteRemovesTheLineAfterConfirmation() throws Exception {
		// A leftover temp file sits beside the dictionary, and its stale entry must not end up in
		// the result.
		Storage.write(Storage.file("EloquenceTTS", "ELOQMAIN.CFD.TMP"), ".stale.s.*.*.*.0.0.\r\n", "UTF-16");
		// Row 2 is e.g. in sorted order.
		act(2, 1);
		confirm();
		assertFalse(Storage.readDictionary().contains("e.g."));
		assertTrue(Storage.readDictionary().contains(".zeta.z."));
		assertTrue(Storage.readDictionary().contains(".alpha.a."));
		assertFalse(Storage.readDictionary().contains("stale"));
		assertEquals("Deleted: e.g. - for example", ShadowToast.getTextOfLatestToast());
		// The list refreshes without reopening the screen.
		assertEquals(List.of("alpha - a", "Beta - b (case sensitive)", "zeta - z"), rows());
	}

	@Test
	public void anEntryWithASoundTagIsEditedAndDeletedWhole() throws Exception {
		// The tag is hidden in the list label but kept in the edit extra, and delete removes the
		// whole line, tag included.
		Storage.writeDictionary(".bell.<sound bell/>ding.*.*.*.0.0.", ".zeta.z.*.*.*.0.0.");
		activity = Robolectric.setupActivity(WordListActivity.class);
		assertEquals(List.of("bell - ding", "zeta - z"), rows());
		act(0, 0);
		assertEquals("<sound bell/>ding", shadowOf(activity).getNextStartedActivity().getStringExtra("replacedWordStr"));
		act(0, 1);
		confirm();
		assertEquals(".zeta.z.*.*.*.0.0.\r\n", Storage.readDictionary().replace("\uFEFF", ""));
	}

	@Test
	public void deleteAllRemovesTheFileAfterConfirmation() {
		act(0, 2);
		// The file is kept until the deletion is confirmed.
		assertTrue(Storage.dictionary().exists());
		confirm();
		assertFalse(Storage.dictionary().exists());
		// With the file gone, the empty-state text shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
	}

	@Test
	public void addButtonOpensAddWord() {
		// The add button is taken as the first child of the list's parent layout.
		View button = ((android.view.ViewGroup) list().getParent()).getChildAt(0);
		button.performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddWordActivity.class.getName(), add.getComponent().getClassName());
		// With no edit extras the add screen opens in add mode.
		assertFalse(add.hasExtra("currentWordStr"));
	}
}
