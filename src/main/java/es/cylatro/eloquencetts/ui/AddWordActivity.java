package es.cylatro.eloquencetts.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.utils.EloquenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Adds one entry to ELOQMAIN.CFD, or edits one when started with extras. A line is
 * separator-delimited, e.g. ".hello.hi.*.*.*.0.0." splits into "", "hello", "hi", "*", "*", "*",
 * "0", "0"; index 6 is the case flag.
 */
public class AddWordActivity extends Activity {

	private String currentWord = "";
	private String replacedWord = "";
	private int caseSensitive = 0;
	private EditText wordEdit = null;
	private EditText replacementEdit = null;
	private CheckBox caseCheckBox = null;
	private boolean editingExisting = false;

	/**
	 * Replaces an existing entry in the ELOQMAIN.CFD file with a newer one
	 *
	 * @param word	The word to be replaced (currentWord)
	 * @param newWord	The replacement word (replacedWord)
	 * @param caseSensitive	The case sensitivity for the word
	 *
	 * @return	Always false
	 */
	public boolean replaceEntry(String word, String newWord, int caseSensitive) {
		/* Character to use as a separator */
		String s = ".";
		/* Check if the word contains a ".", if so, use another separator */
		if (word.contains(".") || newWord.contains(".")) {
			// If the texts contain ".", the first of ",", "!" and "?" found in neither text
			// becomes the separator; if all four occur, "." is kept.
			if (!word.contains(",") && !newWord.contains(",")) s = ",";
			else if (!word.contains("!") && !newWord.contains("!")) s = "!";
			else if (!word.contains("?") && !newWord.contains("?")) s = "?";
		}

		/* Characters that will be added to the replacement word */
		String addWordChars = s + word + s + newWord + s + "*" + s + "*" + s + "*" + s + caseSensitive + s + "0" + s;

		/* Check for the dictionary to be available */
		boolean isExternalStorageAvailable = EloquenceUtils.isStorageAvailable(this);
		if (isExternalStorageAvailable) {
			/* Open or create dictionary dir */
			File eloquenceTTSDir = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
			if (!eloquenceTTSDir.exists()) eloquenceTTSDir.mkdirs();
			/* Dictionary file */
			File dictionary = new File(eloquenceTTSDir, "ELOQMAIN.CFD");
			/* Temporary file that receives the updated dictionary */
			File dictionaryTemp = new File(eloquenceTTSDir, "ELOQMAIN.CFD.TMP");
			try {
				if (!dictionaryTemp.exists()) dictionaryTemp.createNewFile();
				FileInputStream fileInputStream = new FileInputStream(dictionary);
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, Charset.forName("UTF-16")));

				// Written as UTF-16 to match how the dictionary is read everywhere else.
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(dictionaryTemp, false), "UTF-16"));

				String currentLine;
				/* The first character of each line is the separator of its fields */
				String delimiter;
				while ((currentLine = bufferedReader.readLine()) != null) {
					if (currentLine.isEmpty()) continue;
					/* Skip a leading byte order mark */
					char firstChar = currentLine.charAt(0);
					if (firstChar == 15711167 || firstChar == 65279 || firstChar == 65534) {
						/* UTF-16 BOM with different endianness was detected, need to shift the string */
						currentLine = currentLine.substring(1, currentLine.length());
						// After the leading mark is dropped, the separator is taken from the next
						// character.
						firstChar = currentLine.charAt(0);
					}
					delimiter = Character.toString(firstChar);

					// The separator is escaped because ".", "?" and others are regex
					// metacharacters in split.
					String[] entryWords = currentLine.split("\\" + delimiter);
					// Only lines with the expected field count are written to the temporary file,
					// so other lines do not reach the new dictionary.
					if (entryWords.length == EloquenceUtils.ENTRY_FIELD_COUNT) {
						/* Entries that are not case sensitive are compared in lower case */
						String lineToMatch = currentLine, wordToMatch = word;
						if (entryWords[6].equals("0")) {
							wordToMatch = word.toLowerCase(Locale.getDefault());
							lineToMatch = currentLine.toLowerCase(Locale.getDefault());
						}
						// Match only when the word is the first field, bounded by the line's own
						// separator on both sides.
						if (lineToMatch.indexOf(firstChar + wordToMatch + firstChar) == 0) {
							// An entry is replaced only when its case flag equals the new one;
							// same word with a different flag stays.
							if (entryWords[6].equals(Integer.toString(caseSensitive))) {
								// readLine strips line endings, so every written line gets "\r\n"
								// back.
								currentLine = addWordChars + "\r\n";
							} else {
								/* Same word with a different case sensitivity, keep the entry */
								currentLine += "\r\n";
							}
						} else {
							/* Another word, keep the entry */
							currentLine += "\r\n";
						}
						writer.append(currentLine);
					}
				}
				bufferedReader.close();
				writer.close();

				/* Remove the old dictionary and use the newer one */
				dictionary.delete();
				// Runs only after both streams are closed, so the temporary file is complete
				// before it takes the dictionary's name.
				dictionaryTemp.renameTo(dictionary);

				Toast
						.makeText(getBaseContext(), R.string.userdict_addword_toast_wordreplaced, Toast.LENGTH_LONG)
						.show();

				/* Update the shared preferences for EloquenceTTS to know that the dictionary has changed, so it should be unloaded */
				SharedPreferences sp = getApplicationContext().getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// An uptime timestamp makes each write a new value, so a change to this key is
				// always recorded.
				editor.putLong("eloquence_tts_dictionary_changed", SystemClock.uptimeMillis());
				editor.apply();
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Removes the old entry once an existing word has been replaced
	 *
	 * @param word	The word to be replaced (currentWord)
	 * @param newWord	The replacement word (replacedWord)
	 * @param caseSensitive	The case sensitivity for the word
	 *
	 * @return	True if succeeds, false otherwise
	 */
	public boolean removeEntry(String word, String newWord, int caseSensitive) {
		/* Check if external storage is available */
		boolean isExternalStorageAvailable = EloquenceUtils.isStorageAvailable(this);
		if (isExternalStorageAvailable) {
			/* Retrieve dictionary file */
			File eloquenceTTSDir = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
			if (!eloquenceTTSDir.exists()) eloquenceTTSDir.mkdirs();

			File dictionary = new File(eloquenceTTSDir, "ELOQMAIN.CFD");
			/*
			 * Temporary file that receives the updated dictionary
			 */
			File dictionaryTemp = new File(eloquenceTTSDir, "ELOQMAIN.CFD.TMP");

			try {
				/* Create the temporary file if not existing and load the dictionary file */
				if(!dictionaryTemp.exists()) dictionaryTemp.createNewFile();
				FileInputStream fileInputStream = new FileInputStream(dictionary);
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, Charset.forName("UTF-16")));

				PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(dictionaryTemp, false), "UTF-16"));

				String currentLine;
				while ((currentLine = bufferedReader.readLine()) != null) {
					if (currentLine.isEmpty()) continue;
					/* The first character of each line is the separator of its fields */
					char firstChar = currentLine.charAt(0);
					if (firstChar == 15711167 || firstChar == 65279 || firstChar == 65534) {
						/* UTF-16 BOM with different endianness was detected, need to shift the string */
						currentLine = currentLine.substring(1, currentLine.length());
						firstChar = currentLine.charAt(0);
					}

					/* Keep every line except the entry to remove */
					if (currentLine.indexOf(firstChar + word + firstChar + newWord + firstChar + "*" + firstChar + "*" + firstChar + "*" + firstChar + caseSensitive + firstChar + "0" + firstChar) != 0) {
						// Only a line matching all eight fields exactly, with the line's own
						// separator, is dropped; all other lines are written back with "\r\n".
						currentLine += "\r\n";
						writer.append(currentLine);
					}
				}
				bufferedReader.close();
				writer.close();

				/* Remove old dictionary and replace it with the updated one */
				dictionary.delete();
				dictionaryTemp.renameTo(dictionary);

				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/* Operation failed */
		return false;
	}

	/**
	 * Adds an entry to the ELOQMAIN.CFD dictionary file
	 *
	 * @param view	The current layout
	 */
	public void onAddWord(View view) {
		/* Check the OK button was pressed */
		if (view.getId() == R.id.okaddword) {
			/* Retrieve the word and replacement word from the EditText objects */
			// Declared final so the dialog listener below can use them.
			final String word = wordEdit.getText().toString();
			final String newWord = replacementEdit.getText().toString();
			/* Character used as separator */
			String s = ".";
			/* Use a different separator if the word or the replacement word contain a "." */
			if (word.contains(".") || newWord.contains(".")) {
				if (!word.contains(",") && !newWord.contains(",")) s = ",";
				else if (!word.contains("!") && !newWord.contains("!")) s = "!";
				else if (!word.contains("?") && !newWord.contains("?")) s = "?";
			}
			/* Numeric value for the case sensitivity check box */
			final int caseSensitive = (caseCheckBox.isChecked()) ? 1 : 0;

			/* Characters that will be added to the dictionary */
			String addWordChars = s + word + s + newWord + s + "*" + s + "*" + s + "*" + s + caseSensitive + s + "0" + s;

			/* An existing word was just being edited and no changes were made */
			if (currentWord.equals(word) && replacedWord.equals(newWord) && this.caseSensitive == caseSensitive) {
				// Editing an entry without changing word, replacement or case flag closes the
				// screen without touching the file.
				finish();
			}
			/* Validate the entry and add it */
			else {
				boolean containsSpecialCharsWord = false;
				AlertDialog.Builder builder;

				/* Check for asterisks inside the word that is going to be added to the user's dictionary */
				if(word.equals("*")) containsSpecialCharsWord = true;
				else {
					for(int i = 0; i < word.length(); i++) {
						// An asterisk is allowed only as the first or last character: "*ing"
						// passes, "a*b" is rejected, and "*" alone is rejected above.
						if (word.charAt(i) == '*' && ((i > 0) && (i < (word.length() - 1)))) {
							containsSpecialCharsWord = true;
						}
					}
				}

				// Checks run in order: empty fields, space with asterisk, backslash, inner
				// asterisk; the first that fails picks the warning dialog.
				if (word.equals("") || newWord.equals("")) {
					builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.userdict_addword_emptyword_alertdialog_title).setMessage(R.string.userdict_addword_emptyword_alertdialog_message).setIcon(R.mipmap.ic_action_warning).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();
						}

					});
				}
				/* Check the word contains both a space and an asterisk */
				else if (word.indexOf(" ") != -1 && word.indexOf("*") != -1) {
					builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.userdict_addword_wordwithspace_alertdialog_title).setMessage(R.string.userdict_addword_wordwithspace_alertdialog_message).setIcon(R.mipmap.ic_action_warning).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
				}
				/*
				 * Check if the word contains a backslash
				 */
				else if (word.indexOf("\\") != -1) {
					builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.userdict_addword_wordwithbackslash_alertdialog_title).setMessage(R.string.userdict_addword_wordwithbackslash_alertdialog_message).setIcon(R.mipmap.ic_action_warning).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
				} else if (containsSpecialCharsWord) {
					builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.userdict_addword_wordwithasterisks_alertdialog_title).setMessage(R.string.userdict_addword_wordwithasterisks_alertdialog_message).setIcon(R.mipmap.ic_action_warning).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
				} else {

					boolean wordExists = false;

					/* Check that external storage is available */
					boolean isExternalStorageAvailable = EloquenceUtils.isStorageAvailable(this);
					if (isExternalStorageAvailable) {
						try {
							File dirEloquenceTTSData = new File((Environment.getExternalStorageDirectory() + "/EloquenceTTS"));
							if (!dirEloquenceTTSData.exists()) dirEloquenceTTSData.mkdirs();

							final File dictionary = new File(dirEloquenceTTSData, "ELOQMAIN.CFD");

							// An empty file is created so the reader below can open it on the very
							// first add.
							if (!dictionary.exists()) dictionary.createNewFile();

							/* Load the ELOQMAIN.CFD file and read/write it line by line */
							FileInputStream fileInputStream = new FileInputStream(dictionary);
							BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, Charset.forName("UTF-16")));

							// The writer appends to the same file being read; it writes only after
							// the scan has finished.
							PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(dictionary, true), "UTF-16"));

							String currentLine;
							wordExists = false;
							/* The first character of each line is the separator of its fields */
							String delimiter;

							currentLine = bufferedReader.readLine();
							while (currentLine != null) {
								if (currentLine.isEmpty()) { currentLine = bufferedReader.readLine(); continue; }
								char firstChar = currentLine.charAt(0);
								if (firstChar == 15711167 || firstChar == 65279 || firstChar == 65534) {
									/* UTF-16 BOM with different endianness was detected, need to shift the string */
									currentLine = currentLine.substring(1, currentLine.length());
									firstChar = currentLine.charAt(0);
								}
								delimiter = Character.toString(firstChar);

								/* Split the entry into its fields */
								String[] entryWords = currentLine.split("\\" + delimiter);
								if(entryWords.length == EloquenceUtils.ENTRY_FIELD_COUNT) {
									/* Entries that are not case sensitive are compared in lower case */
									String wordToMatch = word;
									if (entryWords[6].equals("0")) {
										wordToMatch = word.toLowerCase(Locale.getDefault());
										currentLine = currentLine.toLowerCase(Locale.getDefault());
									}
									// Compared with the line's own separator, and only against the
									// first field.
									if (currentLine.indexOf(firstChar + wordToMatch + firstChar) == 0) {
										if (entryWords[6].equals(Integer.toString(caseSensitive))) {
											wordExists = true;
										}
									}
								}
								currentLine = bufferedReader.readLine();
							}

							/* Word already exists, replace it or ask before replacing it */
							if (wordExists) {
								if (editingExisting) {
									// When editing, an existing entry is replaced without asking.
									replaceEntry(word, newWord, caseSensitive);
								} else {
									AlertDialog.Builder _builder = new AlertDialog.Builder(this);
									_builder.setTitle(R.string.userdict_addword_existingword_alertdialog_title).setMessage(R.string.userdict_addword_existingword_alertdialog_message).setIcon(R.mipmap.ic_action_warning).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface arg0, int arg1) {
											// Runs later, after onAddWord has returned, when the
											// user confirms the dialog.
											replaceEntry(word, newWord, caseSensitive);
										}

									})
									/* Cancel adding a word in case it already exists */
									.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface arg0, int arg1) {
											arg0.cancel();
										}
									});
									_builder.create().show();
								}
							} else writer.append(addWordChars + "\r\n");
							bufferedReader.close();
							writer.close();
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
					} else return;

					/* Remove the previous entry of the edited word */
					removeEntry(currentWord, replacedWord, this.caseSensitive);
					// When the word existed, the toast, preference update and finish are left to
					// replaceEntry.
					if (!wordExists) {
						/*
						 * If the word doesn't exist yet in the dictionary, a simple message indicating
						 * the result is shown
						 */
						Toast.makeText(getBaseContext(), R.string.userdict_addword_toast_wordadded, Toast.LENGTH_LONG).show();

						/* Update the shared preferences for EloquenceTTS to know that the dictionary has changed, so it should be unloaded */
						SharedPreferences sp = getApplicationContext().getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putLong("eloquence_tts_dictionary_changed", SystemClock.uptimeMillis());
						editor.apply();

						finish();
					}
					// Returns here so the warning dialog below is shown only for failed
					// validation.
					return;
				}

				/* Show the warning dialog */
				builder.create().show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addword);
                setTitle(R.string.userdict_addword_screen_title);
		/* Retrieve root view for objects search */
		View rootView = findViewById(android.R.id.content);
		/* Fill EditText fields */
		wordEdit = (EditText) rootView.findViewById(R.id.userdictaddedit1);
		replacementEdit = (EditText) rootView.findViewById(R.id.userdictaddedit2);
		caseCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox_userdict_case);
		final Button b = (Button) rootView.findViewById(R.id.okaddword);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Any extras switch to edit mode; the values keep the original entry so it can be
			// removed or compared after changes.
			editingExisting = true;
			currentWord = extras.getString("currentWordStr");
			replacedWord = extras.getString("replacedWordStr");
			caseSensitive = extras.getInt("caseSensitive");
			wordEdit.setText(currentWord);
			replacementEdit.setText(replacedWord);
			// A stored flag of 1 means case sensitive, 0 means not, matching the value written by
			// onAddWord.
			caseCheckBox.setChecked(caseSensitive > 0);
			b.setText(R.string.userdict_addword_replace_button);
		}

		wordEdit.requestFocus();
		// The keyboard opens with the window so the word can be typed at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		// The window is widened to the full screen width.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both fields are hidden from the keyboard so it does not stay open after the screen
		// closes.
		imm.hideSoftInputFromWindow(wordEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(replacementEdit.getWindowToken(), 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		/* Update the shared preferences for EloquenceTTS to know that the dictionary has changed */
		SharedPreferences sp = getApplicationContext().getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Marks the dictionary as changed each time the screen leaves the foreground.
		editor.putLong("eloquence_tts_dictionary_changed", SystemClock.uptimeMillis());
		editor.apply();
	}

	@Override
	public void onResume() {
		super.onResume();
		/* Update the shared preferences for EloquenceTTS to know that the dictionary should be unloaded */
		SharedPreferences sp = getApplicationContext().getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// A new timestamp on every resume asks for the dictionary to be unloaded while it is being
		// edited.
		editor.putLong("eloquence_tts_dictionary_unload", SystemClock.uptimeMillis());
		editor.apply();
	}
}
