/*
 * Imports user dictionary entries into ELOQMAIN.CFD in the EloquenceTTS folder on external
 * storage. The source is either a VIEW intent's Uri or a file picked from the .jdf, .dct, .txt and
 * .cfd files found in EloquenceTTS and VocalizerTTS. Both paths reach importDictionary, which
 * shows a progress dialog and starts DictionaryImportTask with the Uri and a flag choosing
 * ContentResolver or plain file access. The task loads the existing dictionary into parallel word
 * and voice lists, picks the source encoding from its first bytes, appends each valid entry not
 * already present and counts imported, duplicated and skipped lines. Back on the main thread,
 * showImportResult marks the settings as changed and reports the counts.
 */
package es.cylatro.eloquencetts.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;
import es.cylatro.eloquencetts.utils.EloquenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * Activity used to import an Eloquence or Vocalizer dictionary, either from the
 *  Uri of a VIEW intent or from a list of the dictionary files found on external storage.
 */
public class ImportDictionaryActivity extends Activity {

	// Instance variables
	private ListView fileListView = null;
	/**
	 * Holds the picker so the list's click handler can dismiss it before importing; it is assigned
	 * after the listener is set, but clicks only arrive once it is shown.
	 */
	private AlertDialog fileDialog = null;
	/**
	 * Indeterminate dialog kept up for the whole import; showImportResult dismisses it.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Passed to the task as its second parameter; when false the Uri's path is opened as a plain
	 * file, which is how the picker's file Uris are read.
	 */
	boolean fromContentUri = false;

	/**
	 * Imports the dictionary referenced by the received Intent.
	 *
	 * @param receivedIntent
	 *            The received Intent.
	 */
	private void importFromIntent(Intent receivedIntent) {
		try {
			// With no data, getScheme returns null and equals throws; the empty catch absorbs it
			// and leaves the flag false.
			if (getIntent().getScheme().equals("content")) {
				fromContentUri = true;
			}
		} catch (NullPointerException e) {
		}
		Uri dictionaryUri = receivedIntent.getData();
		importDictionary(dictionaryUri);
	}


	/**
	 * Imports the dictionary
	 *
	 * @param dictionaryUri
	 *            The uri of the dictionary to import
	 */
	private void importDictionary(Uri dictionaryUri) {
		// Without available storage no dialog appears and no task starts.
		if (!EloquenceUtils.isStorageAvailable(this)) {
			return;
		}
		progressDialog = ProgressDialog.show(ImportDictionaryActivity.this, getString(R.string.userdict_import_dialog_title),
				getString(R.string.userdict_import_dialog_message), true);
		DictionaryImportTask task = new DictionaryImportTask(ImportDictionaryActivity.this);
		// Index 0 is the Uri and index 1 the boxed flag, the order importFile reads them in.
		Object[] params = {dictionaryUri, fromContentUri};
		task.execute(params);
	}


	/**
	 * Shows the final dialog when the import process has been completed.
	 */
	public void showImportResult(int importedCount, int duplicatedCount, int skippedCount) {
		// Stores the current uptime under eloquence_tts_dictionary_changed after every completed
		// import, even when all three counts are zero.
		SharedPreferences settings = getApplicationContext().getSharedPreferences(
				"EloquenceTTSSettings", 0);
		SharedPreferences.Editor preferences = settings.edit();
		preferences.putLong("eloquence_tts_dictionary_changed", SystemClock.uptimeMillis());
		preferences.apply();

		String importString;
		String duplicatedString;
		String skippedString;
		importString = String.format("%d", importedCount) + " " + this.getString(R.string.userdict_toast_dictionary_imported);
		duplicatedString = String.format("%d", duplicatedCount) + " " + this.getString(R.string.userdict_toast_duplicated_entries);
		skippedString = String.format("%d", skippedCount) + " " + this.getString(R.string.userdict_toast_skipped_entries);
		// With 3 imported, 1 duplicated and 0 skipped this gives three lines starting "3 ", "1 "
		// and "0 ", each followed by its localized label.
		String allInformation = importString + '\n' + duplicatedString  + '\n' + skippedString;

		// Create the informational dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		AlertDialog.Builder importFinishedAlertBuilder = new AlertDialog.Builder(this);
		// Not cancelable, so OK is the only way out and it always finishes the activity.
		importFinishedAlertBuilder.setTitle(R.string.userdict_importfinished_alertdialog_title)
				.setMessage(allInformation)
				.setIcon(R.mipmap.ic_action_warning)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						});
		AlertDialog importFinishedAlertDialog = importFinishedAlertBuilder.create();
		importFinishedAlertDialog.show();
	}


	@Override
	public void finish() {
		super.finish();
		// Zero for both animations closes the activity without a transition.
		overridePendingTransition(0, 0);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null intent yields an empty action, so both that case and a null action end the
		// activity at once.
		String action = (getIntent() == null) ? "" : getIntent().getAction();
		if (TextUtils.isEmpty(action)) {
			finish();
			return;
		}
		// Any other action opens the picker, but only when storage is available; otherwise neither
		// branch runs.
		if (Intent.ACTION_VIEW.equals(action)) {
			importFromIntent(getIntent());
		} else if (EloquenceUtils.isStorageAvailable(this)) {
			// show a file picker
			String folderName = "EloquenceTTS";
			File importPath = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
			// The picker needs the EloquenceTTS folder; without it the activity closes even if
			// VocalizerTTS holds files.
			if (!importPath.exists()) {
				finish();
				return;
			}
			List<File> listFiles = new ArrayList<File>();

			File files[] = importPath.listFiles();
			if (files != null) {
				for (File f : files) {
					if (!f.isDirectory()) {
						// Matching is case-insensitive, so "Words.TXT" is listed; eloqmain.dct and
						// eloqmain.cfd are left out of this folder only.
						if (f.getName().toLowerCase(Locale.ROOT).endsWith(".jdf") ||
								(f.getName().toLowerCase(Locale.ROOT).endsWith(".dct") && !f.getName().toLowerCase(Locale.ROOT).equals("eloqmain.dct")) ||
								f.getName().toLowerCase(Locale.ROOT).endsWith(".txt") ||
								(f.getName().toLowerCase(Locale.ROOT).endsWith(".cfd") && !f.getName().toLowerCase(Locale.ROOT).equals("eloqmain.cfd"))
						) {
							listFiles.add(f);
						}
					}
				}
			}

			File importPath2 = new File(Environment.getExternalStorageDirectory() + "/VocalizerTTS");
			if (importPath2.exists()) {
				File files2[] = importPath2.listFiles();
				if (files2 != null) {
					for (File f2 : files2) {
						if (!f2.isDirectory()) {
							// Every file with these four extensions is listed from VocalizerTTS,
							// including ones named eloqmain.
							if (f2.getName().toLowerCase(Locale.ROOT).endsWith(".jdf") ||
									f2.getName().toLowerCase(Locale.ROOT).endsWith(".dct") ||
									f2.getName().toLowerCase(Locale.ROOT).endsWith(".txt") ||
									f2.getName().toLowerCase(Locale.ROOT).endsWith(".cfd")) {
								listFiles.add(f2);
							}
						}
					}
				}
			}
			// Only names are shown; if both folders hold the same name, the click handler resolves
			// it to the EloquenceTTS copy.
			if (listFiles.size() > 0) {
				String[] fileNames = new String[listFiles.size()];
				for (int i = 0; i < listFiles.size(); i++) {
					fileNames[i] = listFiles.get(i).getName();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.alert_dialog_import_dictionary);

				LayoutInflater inflater = getLayoutInflater();
				ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
				// The list layout is inflated into the activity's first content child, and that
				// view becomes the dialog's view.
				ViewGroup v = (ViewGroup) (rootView.getChildAt(0));
				final View layout = inflater.inflate(R.layout.list, v);
				builder.setView(layout);
				fileListView = (ListView) layout.findViewById(R.id.listView1);

				ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
						android.R.layout.simple_list_item_1, fileNames);
				fileListView.setAdapter(adapter);
				fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
						// Turns the adapter position into an index among the rows currently laid
						// out, then reads the file name from that row's text.
						int itemPosition = pos - fileListView.getFirstVisiblePosition();
						String filePath = "";

						// Make sure we've got an index is within range
						if ((itemPosition >= 0) && (itemPosition <= fileListView.getChildCount())) {
							View targetView = fileListView.getChildAt(itemPosition);
							if (targetView != null) {
								// The cast will succeed; the item will be a TextView
								TextView textView = (TextView) targetView;
								filePath = textView.getText().toString();
							}
						}
						// If no row text was read, the picker stays open and nothing is imported.
						if (TextUtils.isEmpty(filePath)) {
							return;
						}
						String folderName = "EloquenceTTS";
						File importPath = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
						if (importPath.exists()) {
							fileDialog.dismiss();
							File file = new File(importPath, filePath);
							// A name missing from EloquenceTTS is looked up in VocalizerTTS, the
							// second folder scanned in onCreate.
							if (!file.exists()) file = new File(Environment.getExternalStorageDirectory() + "/VocalizerTTS", filePath);
							importDictionary(Uri.fromFile(file));
						}
					}
				});
				fileDialog = builder.create();
				fileDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Back or an outside touch on the picker closes the activity as well.
						fileDialog.cancel();
						finish();
					}
				});
				fileDialog.show();
			} else {
				// With no candidate files, a long toast is shown and the activity closes.
				Toast.makeText(getBaseContext(), R.string.userdict_toast_no_dictionary_files_found, Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Runs the import on a worker thread and reports through finishImport; the counters live on
	 * the task, so each import starts from zero.
	 */
	private static class DictionaryImportTask extends AsyncTask {
		// Use a WeakReference to avoid leaking the Activity.
		private WeakReference<ImportDictionaryActivity> activityRef;

		// Collect the number of imported, skipped and duplicated entries.
		private int importedCount = 0;
		/**
		 * skippedCount rises for each non-empty source line and falls again when that line is
		 * counted as a duplicate or an import.
		 */
		private int duplicatedCount = 0;
		private int skippedCount = 0;

		// Constructor
		DictionaryImportTask(ImportDictionaryActivity activity) {
			activityRef = new WeakReference<ImportDictionaryActivity>(activity);
		}


		/**
		 * Imports the provided dictionary file
		 *
		 * @return False if the activity is no longer available, true otherwise.
		 */
		protected Boolean importFile(Object... params) {
			// entries.get(j) and voices.get(j) describe the same entry, covering both existing
			// entries and those written during this run.
			ArrayList<String> entries = new ArrayList<>(); // All the entries in the destination file.
			ArrayList<Integer> voices = new ArrayList<>(); // All the voices for all the words.
			ImportDictionaryActivity activity = activityRef.get();
			// First check if the activity window has not been destroyed yet.
			if (activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
					&& activity.isDestroyed())  || activity.isFinishing()) {
				// A false result makes finishImport show nothing.
				return false;
			}

			ContentResolver cr = activity.getContentResolver();

			String folderName = "EloquenceTTS";
			File importPath = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
			if (!importPath.exists()) {
				// Without the EloquenceTTS folder the task returns true, so all three counts are
				// reported as zero.
				return true;
			}

			// Load the entries already present in the current dictionary.
			String dictionaryFile = "ELOQMAIN.CFD";
			File fdiccio = new File(importPath, dictionaryFile);
			try {
				// The dictionary is read as UTF-16; any failure, such as a missing file, is only
				// logged and leaves the lists empty, so every valid line counts as new.
				FileInputStream inFile = new FileInputStream(fdiccio);
				BufferedReader lector = new BufferedReader(new InputStreamReader(inFile, Charset.forName("UTF-16")));
				String r = lector.readLine();
				while (r != null) {
					if (r.isEmpty()) { r = lector.readLine(); continue; }
					char car1 = r.charAt(0);
					// Leading marker values are dropped so that car1 becomes the real separator.
					if (car1 == 15711167 || car1 == 65279 || car1 == 65534) // No debería aparecer, pero por si acaso
					{
						r = r.substring(1, r.length());
						car1 = r.charAt(0);
					}
					// The first character of a line is its field separator, escaped for the regex
					// split; "#casa#kasa" gives "", "casa" and "kasa", so parts[1] is the word.
					String[] parts = r.split("\\" + Character.toString(car1));
					// Only full entries are remembered, with field 6 as the voice number.
					if (parts.length == EloquenceUtils.ENTRY_FIELD_COUNT) {
						Log.w("USERDICTIONARY", "wordAdded_STEP_1: " + Character.toString(car1) + " r[1]: " + parts[1]);
						Log.w("USERDICTIONARY", "wordAdded_STEP_2: " + parts[1]);
						entries.add(parts[1]);
						voices.add(Integer.valueOf(parts[6]));
					}
					r = lector.readLine();
				}
				lector.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			PrintWriter writer = null;
			BufferedReader reader = null;
			try {
				// One read of up to four bytes is used to sniff the encoding; the stream is then
				// closed and opened again so parsing starts at the first byte.
				byte[] buffer = new byte[4];
				Uri dictionaryUri = (Uri) (params[0]);
				boolean fromContentUri = (boolean) params[1];
				InputStream streamFile;
				if (fromContentUri) {
					streamFile = cr.openInputStream(dictionaryUri);
				} else {
					streamFile = new FileInputStream(dictionaryUri.getPath());
				}

				streamFile.read(buffer);
				streamFile.close();

				if (buffer.length < 3) {
					return false; // Corrupt header?
				}
				StringBuilder headerSb = new StringBuilder();
				for (int i = 0; i < 3; i++) {
					// %02X prints a byte's unsigned value, so bytes FF FE 41 give "FFFE41", whose
					// first four characters select UTF-16LE; "EFBBBF" and any other start keep
					// UTF-8.
					headerSb.append(String.format("%02X", buffer[i]));
					Log.w("USERDICTIONARY", "BYTE[" + i + "]: " + String.format("%02X", buffer[i]));
				}
				String codecName = "UTF-8";
				String hexaString = headerSb.toString();


				if (!hexaString.equals("EFBBBF")) {
					if (hexaString.substring(0, 4).equals("FFFE")) {
						codecName = "UTF-16LE";
					} else if (hexaString.substring(0, 4).equals("FEFF")) {
						codecName = "UTF-16BE";
					} else {
						codecName = "UTF-8";
					}
				}

				// Appends to ELOQMAIN.CFD; the UTF-16 charset writes a byte order mark at the
				// start of each writer's output, so a later read may meet one at a line start,
				// where the marker checks drop it.
				writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fdiccio, true), "UTF-16"));
				InputStream stream;
				if (fromContentUri) {
					stream = cr.openInputStream(dictionaryUri);
				} else {
					stream = new FileInputStream(dictionaryUri.getPath());
				}

				String line;
				reader = new BufferedReader(new InputStreamReader(stream, Charset.forName(codecName)));
				line = reader.readLine();
				while (line != null) {
					if (line.isEmpty()) { line = reader.readLine(); continue; }
					skippedCount++;
					int i = 0;
					char car1 = line.charAt(i);
					if (car1 == 15711167 || car1 == 65279 || car1 == 65534) // No debería aparecer, pero por si acaso
					{
						line = line.substring(1, line.length());
						car1 = line.charAt(0);
					}
					// A line like "/perro/pero" yields three parts and is taken as a one-voice
					// entry with voice 0; a line with ENTRY_FIELD_COUNT fields is kept as a full
					// entry; any other count stays skipped.
					String[] parts = line.split("\\" + Character.toString(car1));
					if (parts.length == EloquenceUtils.ENTRY_FIELD_COUNT || parts.length == 3) {
						boolean oneVoice = false;
						if (parts.length == 3) {
							oneVoice = true;
						}

						String word = parts[1];
						// A '*' anywhere but first or last marks the word, so "ab*c" is rejected
						// while "*ab" and "ab*" pass; a lone "*" is marked here.
						boolean containsSpecialCharsWord = word.equals("*");
						for (i = 0; i < word.length(); i++) {
							if (word.charAt(i) == '*') {
								if (i > 0 && i < word.length() - 1) {
									containsSpecialCharsWord = true;
								}
							}
						}

						// Requires a non-empty word with no backslash, no inner '*', and no space
						// together with '*', plus a purely numeric voice field for full entries.
						if ((!word.contains("\\")) && !containsSpecialCharsWord && !word.equals("") && !(word.contains(" ") && word.contains("*")) && (oneVoice || parts[6].matches("\\d+"))) {
							String pronunciation = parts[2];
							int soundPosStart = pronunciation.toLowerCase(Locale.ROOT).indexOf("<sound".toLowerCase(Locale.ROOT));
							int soundPosEnd = pronunciation.toLowerCase(Locale.ROOT).indexOf("/>".toLowerCase(Locale.ROOT));
							String ofonemasExpandir = "";
							// A pronunciation that starts with a <sound .../> tag keeps only the
							// text after "/>"; "<sound x/>" alone leaves nothing, so the line
							// stays skipped.
							if (soundPosStart == 0 && soundPosEnd != -1) {
								ofonemasExpandir = pronunciation.substring(soundPosEnd + 2);
							} else {
								ofonemasExpandir = pronunciation;
							}
							boolean pronunciationPresent = !(ofonemasExpandir.equals(""));

							int voice = 0;
							if (!oneVoice) {
								voice = Integer.valueOf(parts[6]);
							}
							boolean found = false;
							for (int j = 0; j < entries.size(); j++) {
								String word2 = entries.get(j);
								// Voice 0 compares case-insensitively in the default locale; word
								// itself becomes lowercase, and that form is what a one-voice line
								// writes if the list held any entry.
								if (voice == 0) {
									word = word.toLowerCase(Locale.getDefault());
									word2 = word2.toLowerCase(Locale.getDefault());
								}
								// Only the word and voice decide a duplicate; the pronunciation is
								// not compared.
								if (word.equals(word2) && voice == voices.get(j)) {
									duplicatedCount++;
									skippedCount--;
									found = true;
								}
							}
							if (!found) {
								int soundPosStart2 = line.toLowerCase(Locale.ROOT).indexOf("<sound".toLowerCase(Locale.ROOT));
								int soundPosEnd2 = line.toLowerCase(Locale.ROOT).indexOf("/>".toLowerCase(Locale.ROOT));
								String lineToWrite = "";
								// A <sound .../> tag is cut out of the written line; without both
								// markers the line is written unchanged.
								if ((soundPosStart2 == -1) || (soundPosEnd2 == -1)) {
									lineToWrite = line;
								} else {
									lineToWrite = line.substring(0, soundPosStart2) + line.substring(soundPosEnd2 + 2, line.length());
								}
								if (pronunciationPresent) {
									if (oneVoice)
									{
										// Expands a one-voice line to the full layout: word,
										// pronunciation, three "*" fields, voice 0 and a trailing
										// 0, each led by the separator and ended by CRLF.
										writer.append(car1 + word + car1 + ofonemasExpandir + car1 + "*" + car1 + "*" + car1 + "*" + car1 + voice + car1 + "0" + car1 + "\r\n");
									} else {
										writer.append(lineToWrite + "\r\n");
									}
									importedCount++;
									skippedCount--;
									Log.w("USERDICTIONARY", "wordAdded_STEP_3: " + lineToWrite);
									// The written line is split again so its word joins the lists,
									// and a repeat later in the same source counts as a duplicate.
									car1 = lineToWrite.charAt(0);
									if (car1 == 15711167 || car1 == 65279 || car1 == 65534) // No debería aparecer, pero por si acaso
									{
										lineToWrite = lineToWrite.substring(1, lineToWrite.length());
										car1 = lineToWrite.charAt(0);
									}
									String[] partsAdd = lineToWrite.split("\\" + Character.toString(car1));
									if (oneVoice) {
										entries.add(partsAdd[1]);
										voices.add(0);
									} else {
										entries.add(partsAdd[1]);
										voices.add(Integer.valueOf(partsAdd[6]));
									}
								}
							}
						}
					}
					line = reader.readLine();
				}
				reader.close();
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Entries already counted as imported are written even when a later line fails.
				if (writer != null) writer.close();
				try {
					if (reader != null) reader.close();
				} catch (Exception e) {
				}
			}
			return true;
		}


		// Called when this Asynctask finishes its work (imports the file).
		protected void finishImport(Boolean result) {
			// Runs on the main thread after doInBackground; a false result or a gone or finishing
			// activity shows nothing.
			ImportDictionaryActivity activity = activityRef.get();
			// Finish the import process.
			if (result && activity != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
					|| !activity.isDestroyed()) && !activity.isFinishing()) {
				activity.showImportResult(importedCount, duplicatedCount, skippedCount);
			}
		}

		// This method runs the Asynctask.
		@Override
		protected Object doInBackground(Object[] params) {
			// Runs on a worker thread; its Boolean becomes onPostExecute's argument.
			return importFile(params);
		}

		// This method is called when the AsyncTask finishes.
		@Override
		protected void onPostExecute(Object result) {
			finishImport((Boolean) result);
		}
	}
}
