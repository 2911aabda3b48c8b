/*
 * Lists the user dictionary stored in ELOQMAIN.CFD under EloquenceTTS on external storage, a
 * UTF-16 file whose lines each open with their own delimiter character and split into word,
 * replacement and case-flag fields. loadWords parses the file into sorted "word - replacement"
 * display strings, moves any leading sound tag into soundTags and binds the rows to a searchable
 * list. Tapping a row offers edit, delete or delete all. Edit and delete rebuild a delimited entry
 * from the row text and the saved tag; edit hands it to AddWordActivity, delete rewrites the file
 * without matching lines, and delete all removes the file. onPause and onResume save and restore
 * the scroll position and write timestamps to shared preferences.
 */
package es.cylatro.eloquencetts.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;

public class WordListActivity extends Activity
{
	protected int savedIndex = -1;
	/**
	 * Adapter position of the first visible row to scroll back to on the next loadWords. A value
	 * of -1 means no restore is pending, and loadWords resets it to -1 after applying it.
	 */
	protected int savedScrollPosition = -1;
	/**
	 * Pixel offset of that row's top edge, taken from getTop of child 0, or 0 when the list has no
	 * children.
	 */
	protected int savedScrollOffset = -1;
	private ListView wordListView;
	EditText searchInput;
	ArrayAdapter<String> adapter;
	/**
	 * Display strings built by loadWords and sorted case-insensitively; every load replaces it
	 * with a new list.
	 */
	ArrayList<String> wordList;
	/** The leading sound tag that each row's replacement had in the file, or "". */
	HashMap<String, String> soundTags = new HashMap<String, String>();

	/**
	 * Parses a delimited entry and, only when it splits into ENTRY_FIELD_COUNT fields, opens
	 * AddWordActivity with the word, replacement and case flag as extras. It always returns true.
	 */
	private boolean editWord(String entry)
	{
		char delimiter =  entry.charAt(0);
		// A leading byte-order mark character is dropped, so the next character, the real field
		// delimiter, is read instead.
		if ((delimiter == 0xEFBBBF) || (delimiter == 0xFEFF) || (delimiter == 0xFFFE))
		{
			entry = entry.substring(1, entry.length());
			delimiter = entry.charAt(0);
		}
		// The delimiter is escaped so that a dot or question mark splits literally instead of
		// acting as regex syntax. The text before the leading delimiter gives an empty data[0],
		// and String.split drops the empty piece after the trailing one: ".hola.adiós.*.*.*.1.0."
		// yields "", hola, adiós, *, *, *, 1, 0.
		String[] data = entry.split("\\" + Character.toString(delimiter));

		if (data.length == EloquenceUtils.ENTRY_FIELD_COUNT)
		{
			String currentWordStr = data[1];
			String replacedWordStr = data[2];
			// Field 6 holds the case flag; a non-numeric value throws NumberFormatException out of
			// this method.
			int caseSensitive = Integer.valueOf(data[6]);
			Intent i = new Intent(this, AddWordActivity.class);
			Bundle b = new Bundle();
			b.putString("currentWordStr", currentWordStr);
			b.putString("replacedWordStr", replacedWordStr);
			b.putInt("caseSensitive", caseSensitive);
			i.putExtras(b);
			startActivity(i);
		}

		return true;
	}

	/**
	 * Copies ELOQMAIN.CFD into a temporary file without the lines matching the given entry, swaps
	 * the copy in, reloads the list and shows a toast. Returns true only when the whole rewrite
	 * ran without an exception; a missing dictionary file fails at the FileInputStream and returns
	 * false.
	 */
	private boolean deleteWord(String entry)
	{		
		boolean result = false;
		
		if (EloquenceUtils.isStorageAvailable(WordListActivity.this)) 
		{
			File dir = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
			if (!dir.exists()) 
			{	
				// Created here so the temporary file below has a parent directory.
				dir.mkdirs();
			}
			
			File f = new File(dir, "ELOQMAIN.CFD");
			File tmp = new File(dir, "ELOQMAIN.CFD.TMP");
			
	        try 
	        {
	        	if (!tmp.exists())
				{
	        		tmp.createNewFile();
				}
	        	
				FileInputStream is = new FileInputStream(f);
				// Reading and writing both use UTF-16, so the copy keeps the dictionary's
				// encoding.
				BufferedReader br = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-16")));
				// Opened with append set to false, so leftover content in the temporary file is
				// truncated.
				OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(tmp, false), "UTF-16");
				PrintWriter pw = new PrintWriter(os);

				String mCurLine = br.readLine();
				String currentWordStr = "";
				String replacedWordStr = "";
				int caseSensitive = 0;
				char delimiter =  entry.charAt(0);
		
				if ((delimiter == 0xEFBBBF) || (delimiter == 0xFEFF) || (delimiter == 0xFFFE))
				{
					entry = entry.substring(1, entry.length());
				}
						
				String[] data = entry.split("\\" + Character.toString(delimiter));
				
				// When the entry has the wrong field count, the targets keep their empty and 0
				// defaults.
				if (data.length == EloquenceUtils.ENTRY_FIELD_COUNT)
				{
					currentWordStr = data[1];
					replacedWordStr = data[2];
					caseSensitive = Integer.valueOf(data[6]);
				}
	        	
				while (mCurLine != null)
				{
					if (mCurLine.isEmpty()) { mCurLine = br.readLine(); continue; }
					// Each line is split by its own first character, so lines in the file need not
					// share one delimiter.
					delimiter =  mCurLine.charAt(0);
					if ((delimiter == 0xEFBBBF) || (delimiter == 0xFEFF) || (delimiter == 0xFFFE))
					{
						mCurLine = mCurLine.substring(1, mCurLine.length());
						delimiter = mCurLine.charAt(0);
					}
					
					data = mCurLine.split("\\" + Character.toString(delimiter));
					
					if (data.length == EloquenceUtils.ENTRY_FIELD_COUNT)
					{
						// A line is dropped only when word, replacement and case flag all match.
						// Every such duplicate goes. Lines that do not split into ENTRY_FIELD_COUNT
						// fields are not copied either.
						if (!((data[1].equals(currentWordStr)) && (data[2].equals(replacedWordStr)) && (data[6].equals(Integer.toString(caseSensitive)))))
							pw.append(mCurLine + "\r\n");
					}
									
					mCurLine = br.readLine();
				}
				
				br.close();
				pw.close();
				// The filtered copy replaces the original. loadWords then refreshes the list and
				// applies the scroll position that the confirmation dialog saved.
				f.delete();
				tmp.renameTo(f);
				loadWords();
				// The replacement shown comes from the entry as passed in, so a sound tag put back
				// by the caller appears in the toast.
				CharSequence text = String.format(getString(R.string.userdict_wordlist_toast_worddeleted), currentWordStr + " - " + replacedWordStr);
				int duration = Toast.LENGTH_LONG;
				Toast toast = Toast.makeText(getBaseContext(), text, duration);
				toast.show();
				result = true;
	        } 
	        catch (Exception e) 
	        {
	        	e.printStackTrace();
	        }
		}
		
		return (result);
	}

	/**
	 * Rebuilds wordList from the dictionary file, binds a new adapter, switches between the list
	 * and the empty-state texts, and applies a pending scroll position. onCreate, onResume and the
	 * deletions all call it, so it must stay repeatable.
	 */
	protected void loadWords()
	{	
		int activeSize = 0;
		TextView textView1 = null;
		TextView textView2 = null;

		wordListView = (ListView) findViewById(R.id.wordLst);

        // The watcher is attached only on the first call, while searchInput is still null;
        // otherwise each reload would stack another watcher. It reads the adapter field on every
        // keystroke, so it filters the newest adapter.
        boolean listening = searchInput != null;
        searchInput = (EditText) findViewById(R.id.inputSearch);
        if (!listening) searchInput.addTextChangedListener(new TextWatcher() 
        {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) 
            {
                // When user changed the Text
                WordListActivity.this.adapter.getFilter().filter(cs);   
            }
             
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) { }
             
            public void afterTextChanged(Editable s) { }
        });

        wordList = new ArrayList<String>();
		if (EloquenceUtils.isStorageAvailable(WordListActivity.this)) 
		{
			File dir = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
			// With no directory the list stays empty and the empty-state texts show; a missing
			// file is caught as an exception below with the same result.
			if (dir.exists())
			{
				File f = new File(dir, "ELOQMAIN.CFD");
				String currentWordStr = "";
				String replacedWordStr = "";
				String mCurLine = null;
				
				try {

					FileInputStream is = new FileInputStream(f);
					BufferedReader br = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-16")));
					String wordStr = null;
					char delimiter;
					
					mCurLine = br.readLine();
					while (mCurLine != null) 
					{					
						if (mCurLine.isEmpty()) { mCurLine = br.readLine(); continue; }
						delimiter =  mCurLine.charAt(0);
						if ((delimiter == 0xEFBBBF) || (delimiter == 0xFEFF) || (delimiter == 0xFFFE))
						{
							mCurLine = mCurLine.substring(1, mCurLine.length());
							delimiter = mCurLine.charAt(0);
						}
						
						String[] data = mCurLine.split("\\" + Character.toString(delimiter));
						if (data.length == EloquenceUtils.ENTRY_FIELD_COUNT)
						{
							currentWordStr = data[1];
							
							/* Skip a leading sound tag, if found */
							int sndIndex = data[2].indexOf("<sound");
							// A tag is stripped only when the replacement starts with "<sound" and
							// contains "/>", and the visible text begins after the first "/>". For
							// "<sound a/>hello" the row shows hello.
							int sndCloseIndex = data[2].indexOf("/>");
							if ((sndIndex == 0) && (sndCloseIndex != -1))
								replacedWordStr = data[2].substring(sndCloseIndex + 2);
							else
								replacedWordStr = data[2];
							
							// Only the exact text "1" marks an entry as case sensitive. The label
							// follows a space, which the edit and delete paths later cut off.
							if (data[6].equals("1"))
								wordStr = currentWordStr + " - " + replacedWordStr + " " + getString(R.string.userdict_wordlist_casesens);					
							else
								wordStr = currentWordStr + " - " + replacedWordStr;
							
							if (!wordStr.equals("") && !wordStr.equals("\\n") && !wordStr.equals("\\t"))
							{
								activeSize ++;
								wordList.add(wordStr);
								// Stores the stripped prefix, e.g. "<sound a/>", or "" when
								// nothing was stripped. The key is the display string, so two
								// entries shown identically share one slot and the later line
								// wins.
								soundTags.put(wordStr, data[2].substring(0, data[2].length() - replacedWordStr.length()));
							}
						}
									
						mCurLine = br.readLine();
					}					

					br.close();
				 
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		// The comparison ignores case over the whole display string, so rows order by word first.
		Collections.sort(wordList, new Comparator()
		{
		  public int compareStrings(String entry1, String entry2) 
		  {
		    return entry1.compareToIgnoreCase(entry2);
		  }
		  
		public int compare(Object arg0, Object arg1)
		{
			return compareStrings((String) arg0, (String) arg1);
		}
		});

		// Each load creates a new adapter, and the search watcher filters whichever adapter this
		// field holds at the time.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, wordList);

		wordListView.setAdapter(adapter);

		textView1 = (TextView)findViewById(R.id.textView1);
		textView1.setText(getString(R.string.userdict_wordlist_nowords_1));
		textView2 = (TextView)findViewById(R.id.textView2);
		textView2.setText(getString(R.string.userdict_wordlist_nowords_2));
		
		// activeSize counts the rows added above. With zero rows the list and search box are
		// hidden and the two empty-state texts show.
		if (activeSize > 0)
		{
			wordListView.setVisibility(View.VISIBLE);
			searchInput.setVisibility(View.VISIBLE);
			if (textView1 != null)
				textView1.setVisibility(View.INVISIBLE);
			if (textView2 != null)
				textView2.setVisibility(View.INVISIBLE);
			}
		else
		{
			wordListView.setVisibility(View.INVISIBLE);
			searchInput.setVisibility(View.INVISIBLE);
			if (textView1 != null)
				textView1.setVisibility(View.VISIBLE);
			if (textView2 != null)
				textView2.setVisibility(View.VISIBLE);
		}

		// The saved position is applied once and then reset, so later reloads keep the current
		// scroll until onPause or a delete saves a new one.
		if (savedScrollPosition > -1)
		{
			wordListView.setSelectionFromTop(savedScrollPosition,  savedScrollOffset);						
			savedScrollPosition = -1;
			savedScrollOffset = -1;
		}
	}
	
	/**
	 * Takes a View so it fits the shape of a layout click handler; the options menu passes null,
	 * which is never read. It opens AddWordActivity with no extras, unlike editWord.
	 */
	public boolean addNewWord(View view)
	{
		Intent i = new Intent(this, AddWordActivity.class);
		startActivity(i);
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout depends on the platform level, and both layouts must supply the ids that
		// loadWords looks up.
		setContentView (EloquenceUtils.isLollipopOrNewer() ? R.layout.activity_wordlist_material : R.layout.activity_wordlist);

		this.setTitle(R.string.userdict_wordlist_screen_title);
		
		// Must run before the click listener is set, because it assigns wordListView.
		loadWords();
		
		wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> pListView, View pV, int pPosition, long pId)
			{
				// The order of these items fixes the meaning of which in the switch below: 0 edit,
				// 1 delete, 2 delete all.
				final CharSequence[] alertLstItems = { WordListActivity.this.getString(R.string.userdict_wordlist_action_alertdialog_editword),
													   WordListActivity.this.getString(R.string.userdict_wordlist_action_alertdialog_deleteword),
													   WordListActivity.this.getString(R.string.userdict_wordlist_action_alertdialog_deleteallentries) };
				final int position = pPosition;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(WordListActivity.this);
				builder.setTitle(WordListActivity.this.getString(R.string.userdict_wordlist_action_alertdialog_title));
				builder.setItems(alertLstItems, new DialogInterface.OnClickListener()
				{	
			       public void onClick(DialogInterface dialog, int which) 
			       {
			    	   int index = -1;
			       		switch (which)
			       		{
			       			case 0:	/* Edit word */
							   int firstVisiblePosition = wordListView.getFirstVisiblePosition();
							   // position refers to the filtered adapter list, so subtracting the
							   // first visible position gives the child index, and the text is
							   // read from that visible row. getChildAt returns null outside the
							   // children, and the null check catches that.
							   index = position - firstVisiblePosition;
							   if( index>= 0 && index <= wordListView.getChildCount())
							   {
								   View itemView = wordListView.getChildAt(index);

								   if (itemView != null)
								   {
									   TextView tv = (TextView)itemView;
									   String entry = tv.getText().toString();
									   // Puts the stripped sound tag back after " - ".
									   // quoteReplacement keeps a $ or backslash in the tag from
									   // being read as replacement syntax. "hola - adiós" with tag
									   // "<sound a/>" becomes "hola - <sound a/>adiós".
									   entry = entry.replaceFirst(" - ", Matcher.quoteReplacement(" - " + soundTags.get(entry)));
									   // Case sensitivity is recovered from the label text that
									   // loadWords appended.
									   boolean isCaseSensitive = entry.indexOf(getString(R.string.userdict_wordlist_casesens)) != -1;	
									   int splitIndex = entry.indexOf(" - ");
									   if (splitIndex != -1)
									   {
										   String currentWordStr = entry.substring(0, splitIndex);
										   String replacedWordStr = entry.substring(splitIndex + 3, entry.length());
										   // Picks the first of dot, comma, exclamation mark and
										   // question mark that appears in neither the word nor
										   // the replacement, so it can separate the fields. For
										   // word "p.ej" with no comma the comma is chosen; with
										   // all four present the dot is kept.
										   String delimiter = ".";  // Use dot as default
										   if (currentWordStr.contains(".") || replacedWordStr.contains("."))
										   {
											   if (currentWordStr.contains(",") || replacedWordStr.contains(","))
											   {
												   if (currentWordStr.contains("!") || replacedWordStr.contains("!"))
												   {
													   if (currentWordStr.contains("?") || replacedWordStr.contains("?"))
													   {
														   // No free delimiter left, keep the dot
													   }
													   else
													   {
														   delimiter = "?";
													   }
												   }
												   else
												   {
													   delimiter = "!";
												   }
											   }
											   else
											   {
												   delimiter = ",";
											   }
										   }
										   // At this point, we should have an useful or safe delimiter
										   String parsedEntry = entry.replaceFirst(" - ", delimiter);
										   // Builds the delimiter, word, replacement, three "*"
										   // fields, the case flag, "0" and a closing delimiter;
										   // the -1 drops the space before the case label. "hola -
										   // adiós", not case sensitive, with a dot gives
										   // ".hola.adiós.*.*.*.0.0.".
										   String newEntry = delimiter + ((parsedEntry.indexOf(getString(R.string.userdict_wordlist_casesens)) != -1) ? parsedEntry.substring(0, parsedEntry.indexOf(getString(R.string.userdict_wordlist_casesens)) - 1) : parsedEntry.substring(0, parsedEntry.length())) + delimiter + "*" + delimiter + "*" + delimiter + "*" + delimiter + (isCaseSensitive ? 1 : 0) + delimiter + "0" + delimiter;
										   editWord(newEntry);
									   }
								   }
							   }
							   break;
							case 1:	/* Delete word */
								// Same row lookup and entry rebuild as the edit case, so
								// deleteWord gets fields in the form that loadWords read from the
								// file.
								int inputFirstVisiblePosition = wordListView.getFirstVisiblePosition();
								index = position - inputFirstVisiblePosition;
								if( index>= 0 && index <= wordListView.getChildCount())
								{
									View itemView = wordListView.getChildAt(index);
			       
									if (itemView != null)
									{
									   TextView tv = (TextView)itemView;
									   String entry = tv.getText().toString();
									   entry = entry.replaceFirst(" - ", Matcher.quoteReplacement(" - " + soundTags.get(entry)));
									   boolean isCaseSensitive = entry.indexOf(getString(R.string.userdict_wordlist_casesens)) != -1;
									   int splitIndex = entry.indexOf(" - ");
									   if (splitIndex != -1)
									   {
										   String currentWordStr = entry.substring(0, splitIndex);
										   String replacedWordStr = entry.substring(splitIndex + 3, entry.length());
										   String delimiter = ".";  // Use dot as default
										   if (currentWordStr.contains(".") || replacedWordStr.contains("."))
										   {
											   if (currentWordStr.contains(",") || replacedWordStr.contains(","))
											   {
												   if (currentWordStr.contains("!") || replacedWordStr.contains("!"))
												   {
													   if (currentWordStr.contains("?") || replacedWordStr.contains("?"))
													   {
														   // No free delimiter left, keep the dot
													   }
													   else
													   {
														   delimiter = "?";
													   }
												   }
												   else
												   {
													   delimiter = "!";
												   }
											   }
											   else
											   {
												   delimiter = ",";
											   }
										   }
										   // At this point, we should have a useful or safe delimiter
										   String parsedEntry = entry.replaceFirst(" - ", delimiter);
										   final String newEntry = delimiter + ((parsedEntry.indexOf(getString(R.string.userdict_wordlist_casesens)) != -1) ? parsedEntry.substring(0, parsedEntry.indexOf(getString(R.string.userdict_wordlist_casesens)) - 1) : parsedEntry.substring(0, parsedEntry.length())) + delimiter + "*" + delimiter + "*" + delimiter + "*" + delimiter + (isCaseSensitive ? 1 : 0) + delimiter + "0" + delimiter;
										   
										   AlertDialog.Builder builder2 = new AlertDialog.Builder(WordListActivity.this);
										   builder2.setTitle(getString(R.string.userdict_wordlist_confirmation_alertdialog_title))
										   .setMessage(getString(R.string.userdict_wordlist_confirmation_alertdialog_message))
										   .setIcon(R.mipmap.ic_action_warning)
										   .setCancelable(false)
										   .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
										   {
											   public void onClick(DialogInterface dialog, int id) 
											   {
												   // The scroll position is saved before deleting, so
												   // the reload inside deleteWord returns to the same
												   // place.
												   savedScrollPosition = wordListView.getFirstVisiblePosition();
												   View v = wordListView.getChildAt(0);
												   savedScrollOffset = (v == null) ? 0 : v.getTop();
												   deleteWord(newEntry);
											   }
										   })
										   .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() 
										   {
											   public void onClick(DialogInterface dialog, int id) 
											   {
												   dialog.cancel();
											   }
										   });
										   	AlertDialog alert = builder2.create();
											alert.show();									   
									   }
									}
								}
								break;
							case 2:	/* Delete all entries */
						        // Delete all removes the dictionary file outright. If the
						        // directory is missing nothing happens, not even a reload.
						        AlertDialog.Builder builder2 = new AlertDialog.Builder(WordListActivity.this);
						        builder2.setTitle(getString(R.string.userdict_wordlist_confirmation_alertdialog_allentries_title))
						           .setMessage(getString(R.string.userdict_wordlist_confirmation_alertdialog_allentries_message))
						           .setIcon(R.mipmap.ic_action_warning)
						           .setCancelable(false)
						           .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
						           {
						               public void onClick(DialogInterface dialog, int id) 
						               {
						            	   if (EloquenceUtils.isStorageAvailable(WordListActivity.this)) 
						            	   {
						            		   File dir = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS"); 
						            		   if (!dir.exists()) 
						            			   return;
						          
						            		   File f = new File(dir, "ELOQMAIN.CFD");
						            		   f.delete();
						            		   loadWords();
						            		   SharedPreferences preferences = getApplicationContext().getSharedPreferences("EloquenceTTSSettings",  android.content.Context.MODE_PRIVATE);
						            		   SharedPreferences.Editor preferencesEditor = preferences.edit();
						            		   // Records the change under the same key that onPause
						            		   // writes, using the current uptime as the value.
						            		   preferencesEditor.putLong("eloquence_tts_dictionary_changed", SystemClock.uptimeMillis());
						            		   preferencesEditor.apply();
						            	   }
						               }
						           })
						           .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() 
						           {
						               public void onClick(DialogInterface dialog, int id) 
						               {
						                    dialog.cancel();
						               }
						           });
						       	AlertDialog alert2 = builder2.create();
								alert2.show();
								break;
							default:
								break;
			       		}

			       		// Closes the action list after any choice; the confirmation dialogs are
			       		// separate and stay open.
			       		dialog.cancel();
			       }
			    });
				builder.create().show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Before Lollipop the add action comes from this menu; on newer versions nothing is
		// inflated here.
		if (!EloquenceUtils.isLollipopOrNewer())
		{
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.items, menu);
		}
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{		
		// Handle item selection
	    switch (item.getItemId()) 
	    {
	    case R.id.action_add_word:
	        return addNewWord(null);
	    default:
	        // Other items are left unhandled and return false without calling super.
	        return false;
	    }
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		// Values from SystemClock.uptimeMillis give each write a new value under the
		// dictionary-changed and punctuation-disable keys.
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("EloquenceTTSSettings",  android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putLong("eloquence_tts_dictionary_changed", SystemClock.uptimeMillis());
		preferencesEditor.putLong("eloquence_tts_punctuation_disable", SystemClock.uptimeMillis());
		preferencesEditor.apply();
		
		// Saved so the loadWords call in onResume scrolls back to this spot.
		savedScrollPosition = wordListView.getFirstVisiblePosition();
		View v = wordListView.getChildAt(0);
		savedScrollOffset = (v == null) ? 0 : v.getTop();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Reloading here picks up entries added or edited in AddWordActivity and applies the
		// scroll position saved in onPause. On first start it runs again right after the load in
		// onCreate.
		loadWords();
		
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("EloquenceTTSSettings",  android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		// Writes the dictionary-unload and punctuation-enable keys, the counterparts of the keys
		// onPause writes.
		preferencesEditor.putLong("eloquence_tts_dictionary_unload", SystemClock.uptimeMillis());
		preferencesEditor.putLong("eloquence_tts_punctuation_enable", SystemClock.uptimeMillis());
		preferencesEditor.apply();
	}
}
