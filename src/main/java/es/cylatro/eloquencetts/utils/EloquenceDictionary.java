/*
 * Keeps a user word-replacement dictionary read from a UTF-16 text file and applies it to text.
 * loadDictionary first rewrites a file whose first bytes are not a UTF-16 byte order mark into
 * UTF-16. It then turns a tab-separated file into the delimited format and parses each line into a
 * DictionaryEntry held in entries. replaceWords scans the text once per entry, records each
 * accepted hit with its start index in the shared replacements list, then splices the replacement
 * strings into a copy of the text in index order.
 */
package es.cylatro.eloquencetts.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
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
import java.util.Locale;

/**
 * Entries are only ever appended by loadDictionary; call clear before loading again, or lines
 * loaded earlier stay and are matched a second time.
 */
public class EloquenceDictionary {
	
	/**
	 * One accepted hit: its start index in the text, the matched word with its '*' markers
	 * removed, and the string that replaces it. The word's length tells the splice how many source
	 * characters to skip.
	 */
	private class Replacement {
		
	private Integer occurrence;
	private String word;
	private String replacement;
		
	
		public Replacement(int occurrence, String word, String replacement) {
			this.occurrence = occurrence;
			this.word = word;
			this.replacement = replacement;
		}
		
		public String getWord() {
			return word;
		}
		
		public String getReplacement() {
			return replacement;
		}

		public int getOccurrence() {
			return occurrence;
		}

	}
	
	/**
	 * Orders hits by start index only. Collections.sort is stable, so hits at the same index keep
	 * the order their entries have in entries, and replaceWords relies on that to keep the first
	 * one.
	 */
	public class OccurrenceComparator implements Comparator {
	    public int compareByOccurrence(Replacement o1 , Replacement o2){
	    	return o1.occurrence.compareTo(o2.occurrence);

	    }
	    @Override
	    public int compare(Object o1, Object o2) {
	        return compareByOccurrence((Replacement)o1 , (Replacement)o2);
	    }
	}

	/**
	 * Parsed dictionary lines in file order; that order decides which entry wins when two of them
	 * match at the same index.
	 */
	private ArrayList<DictionaryEntry> entries = new ArrayList<DictionaryEntry>();
	/**
	 * Scratch list filled by replaceWords and emptied before it returns, so it holds nothing
	 * between calls.
	 */
	private ArrayList<Replacement> replacements = new ArrayList<Replacement>();
	/**
	 * Set by loadDictionary whether or not any line was read, and reset only by clear.
	 */
	private boolean loaded = false;
	/**
	 * Used only to ask EloquenceUtils whether storage is available.
	 */
	private Context context;
	
	public EloquenceDictionary(Context context) {
		this.context = context;
	}
	
	/**
	 * A character counts as a boundary only if the punctuation speaker reports it as one of its
	 * symbols. With no speaker nothing is a boundary, so a mode that needs a separator on one side
	 * can then match only where that side is the start or end of the text.
	 */
	private boolean isWordBoundary(char c, PunctuationSpeaker textProcessor) {
		if (textProcessor != null) {
			return textProcessor.hasSymbol(c);
		} else {
			Log.w("EloquenceTTSServiceDict", "textProcessor is null.");
			return false;
		}
	}
		
	/**
	 * A leading '*' on the stored word and a trailing '*' pick one of four modes. "word*" matches
	 * the start of a longer word, "*word" the end of a longer word or of the text, "*word*" the
	 * inside of a word, and a plain word a whole word. The search runs left to right and resumes
	 * after each hit, so overlapping hits of one word are missed: "aa" in "aaa" is found only at
	 * 0.
	 */
	public String replaceWords(String text, PunctuationSpeaker textProcessor) {
		// Every entry searches the unchanged input and only adds hits to replacements, so one
		// entry's replacement text is never matched by a later entry.
		for (int i=0; i<entries.size(); i++) {
			String currWord = entries.get(i).getWord();
			String currWordIgContext = currWord;
			boolean leadingSpace = false;
			boolean trailingSpace = false;
			int lastIndex;
			
			if (currWordIgContext.length() != 0) {
				if (currWordIgContext.charAt(0) == '*') {
					leadingSpace = true;
					currWordIgContext = currWordIgContext.substring(1);
				}
				if (currWordIgContext.length() != 0) {
					if (currWordIgContext.charAt(currWordIgContext.length() - 1) == '*') {
						trailingSpace = true;
						currWordIgContext = currWordIgContext.substring(0, currWordIgContext.length() - 1);
					}
					// A word of only "*" or "**" leaves nothing to search for; an empty search
					// string would make indexOf return the same index forever, since the loop then
					// advances by zero.
					if (currWordIgContext.length() == 0) {
						continue;
					}
				} else {
					continue;
				}
			} else {
				continue;
			}

			Log.w("EloquenceTTSServiceDict", "CS0 - Let's start");
			String currReplacement = entries.get(i).getReplacement();

			if (entries.get(i).isCaseSensitive()) {	
				// Prefix mode: the hit must start the text or follow a boundary, and a following
				// character must exist and not be a boundary. In "hello world", "hel*" is kept at
				// 0 because 'l' follows, while "hello*" is rejected when the space is a symbol.
				if (!leadingSpace && trailingSpace) {	// word*
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = text.indexOf(currWordIgContext, lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS1 - LastIndex: " + lastIndex);
						if (lastIndex != -1) {
							if (lastIndex == 0 || isWordBoundary(text.charAt(lastIndex - 1), textProcessor)) {
								// Si es el primer indice a reemplazar na más empezamos por él)
								if ((lastIndex + currWordIgContext.length()) < text.length()) {	// Si es la última palabra no hace falta revisar.
									if (!isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor)) { // El siguiente carácter no es un separador.
										Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
										replacements.add(currReplacementWIndex);
										Log.w("EloquenceTTSServiceDict", "CS1 - Adding last index: " + lastIndex);
									}
								}
							}
							// Resume after the hit whether it was kept or not; without this
							// advance indexOf returns the same index and the loop never ends.
							lastIndex += currWordIgContext.length();
						}				
					}
				} else if (leadingSpace && !trailingSpace) {	// *word
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = text.indexOf(currWordIgContext, lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS2 - LastIndex: " + lastIndex);
						if (lastIndex != -1) {
							// Si es la última palabra (lastIndex + currr.length == text.length)
							if ((lastIndex + currWordIgContext.length()) == text.length()) { 
								Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIndex);
								Log.w("EloquenceTTSServiceDict", "CS2 - Adding last index: " + lastIndex);
							} else {
								if (isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor) && lastIndex > 0) {	// word*
									// Si el siguiente carácter es un separador (transición palabra-separador) y antes no lo hay
									if (!isWordBoundary(text.charAt(lastIndex - 1), textProcessor)) {	// Si el caracter anterior no es un separador.
										Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
										replacements.add(currReplacementWIndex);
										Log.w("EloquenceTTSServiceDict", "CS2 - Adding last index: " + lastIndex);
									}
								}
							}
							lastIndex += currWordIgContext.length();
						}
					}
				} else if (leadingSpace && trailingSpace) {	// *word*
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = text.indexOf(currWordIgContext, lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS3 - LastIndex: " + lastIndex);
						if (lastIndex != -1) {
							if (lastIndex > 0 && (lastIndex + currWordIgContext.length()) < text.length()) {
								// Si ni el anterior ni el siguiente son separadores
								if (!isWordBoundary(text.charAt(lastIndex - 1), textProcessor) && !isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor)) {
									Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
									replacements.add(currReplacementWIndex);
									Log.w("EloquenceTTSServiceDict", "CS3 - Adding last index: " + lastIndex);
								}
							}
							lastIndex += currWordIgContext.length();
						}				
					}
				} else if (!leadingSpace && !trailingSpace) {	// word
					// Whole-word mode: each side must be a text end or a boundary. The third
					// branch can hold only for a one-character word, because a longer hit cannot
					// start at the last index. The fourth covers a hit after a boundary that ends
					// at a boundary or at the text end.
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = text.indexOf(currWordIgContext, lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS4 - LastIndex: " + lastIndex);
						if (lastIndex != -1) {
							// Si es la primera palabra (lastIndex == 0)
							if (lastIndex == 0 && (lastIndex + currWordIgContext.length() == text.length())) {	// word
								Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIndex);
								Log.w("EloquenceTTSServiceDict", "CS4 - Adding last index: " + lastIndex);
							} else if (lastIndex == 0 && isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor)) {	// word*
								// Si cumple esto se considera palabra aunque no haya separador al principio y al final.
								Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIndex);
								Log.w("EloquenceTTSServiceDict", "CS4 - Adding last index: " + lastIndex);
							} else if (lastIndex == text.length() - 1 && isWordBoundary(text.charAt(lastIndex - 1), textProcessor)) {	// *word
								// Si cumple esto se considera palabra aunque no haya separador al principio y al final.
								Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIndex);
								Log.w("EloquenceTTSServiceDict", "CS4 - Adding last index: " + lastIndex);
							} else if (lastIndex > 0 && isWordBoundary(text.charAt(lastIndex - 1), textProcessor) && 
							(((lastIndex < (text.length() - currWordIgContext.length())) && isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor))
							|| (lastIndex + currWordIgContext.length() == text.length()))) {
								Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIndex);
								Log.w("EloquenceTTSServiceDict", "CS4 - Adding last index: " + lastIndex);
							}
							lastIndex += currWordIgContext.length();
						}				
					}
				}
			} else {
				// The same four modes, ignoring case: the text and the word are lowered with the
				// default locale for the search, while boundary checks and the splice read the
				// original text at the positions found.
				if (!leadingSpace && trailingSpace) {	// word*
					String currText = text.toLowerCase(Locale.getDefault());
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = currText.indexOf(currWordIgContext.toLowerCase(Locale.getDefault()), lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS5 - LastIndex: " + lastIndex);
						if (lastIndex != -1) {
							if (lastIndex == 0 || isWordBoundary(text.charAt(lastIndex - 1), textProcessor)) {
								// Si es el primer indice a reemplazar na más empezamos por él)
								if ((lastIndex + currWordIgContext.length()) < text.length()) {	// Si es la última palabra no hace falta revisar.
									if (!isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor)) { // El siguiente carácter no es un separador.
										Replacement currReplacementWIgIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
										replacements.add(currReplacementWIgIndex);
										Log.w("EloquenceTTSServiceDict", "CS5 - Adding last index: " + lastIndex);
									}
								}
							}
							lastIndex += currWordIgContext.length();
						}				
					}
				} else if (leadingSpace && !trailingSpace) {	// *word
					String currText = text.toLowerCase(Locale.getDefault());
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = currText.indexOf(currWordIgContext.toLowerCase(Locale.getDefault()), lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS6 - LastIndex: " + lastIndex);
						if (lastIndex != -1) {
							// Si es la última palabra (lastIndex + currr.length == text.length)
							if ((lastIndex + currWordIgContext.length()) == text.length()) { 
								Replacement currReplacementWIgIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIgIndex);
								Log.w("EloquenceTTSServiceDict", "CS6 - Adding last index: " + lastIndex);
							} else {
								if (isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor) && lastIndex > 0) {	// word*
									// Si el siguiente carácter es un separador (transición palabra-separador) y antes no lo hay
									if (!isWordBoundary(text.charAt(lastIndex - 1), textProcessor)) {	// Si el caracter anterior no es un separador.
										Replacement currReplacementWIgIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
										replacements.add(currReplacementWIgIndex);
										Log.w("EloquenceTTSServiceDict", "CS6 - Adding last index: " + lastIndex);
									}
								}
							}
							lastIndex += currWordIgContext.length();
						}
					}
				} else if (leadingSpace && trailingSpace) {	// *word*
					String currText = text.toLowerCase(Locale.getDefault());
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = currText.indexOf(currWordIgContext.toLowerCase(Locale.getDefault()), lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS7 - LastIndex: " + lastIndex);
						if (lastIndex != -1) {
							if (lastIndex > 0 && (lastIndex + currWordIgContext.length()) < text.length()) {
								// Si ni el anterior ni el siguiente son separadores
								if (!isWordBoundary(text.charAt(lastIndex - 1), textProcessor) && !isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor)) {
									Replacement currReplacementWIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
									replacements.add(currReplacementWIndex);
									Log.w("EloquenceTTSServiceDict", "CS7 - Adding last index: " + lastIndex);
								}
							}
							lastIndex += currWordIgContext.length();
						}				
					}
				} else if (!leadingSpace && !trailingSpace) {	// word
					String currText = text.toLowerCase(Locale.getDefault());
					lastIndex = 0;
					while (lastIndex != -1) {
						lastIndex = currText.indexOf(currWordIgContext.toLowerCase(Locale.getDefault()), lastIndex);
						Log.w("EloquenceTTSServiceDict", "CS8 - LastIndex: " + lastIndex + " currWordLength: " + currWordIgContext.length() + " textLength: " + text.length());
						if (lastIndex != -1) {
							// Si es la primera palabra (lastIndex == 0)
							if (lastIndex == 0 && (lastIndex + currWordIgContext.length() == text.length())) {	// word
								Replacement currReplacementWIgIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIgIndex);
								Log.w("EloquenceTTSServiceDict", "CS8 - Adding last index: " + lastIndex);
							} else if (lastIndex == 0 && isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor)) {	// word*
								// Si cumple esto se considera palabra aunque no haya separador al principio y al final.
								Replacement currReplacementWIgIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIgIndex);
								Log.w("EloquenceTTSServiceDict", "CS8 - Adding last index: " + lastIndex);
							} else if (lastIndex == text.length() - 1 && isWordBoundary(text.charAt(lastIndex - 1), textProcessor)) {	// *word
								// Si cumple esto se considera palabra aunque no haya separador al principio y al final.
								Replacement currReplacementWIgIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIgIndex);
								Log.w("EloquenceTTSServiceDict", "CS8 - Adding last index: " + lastIndex);
							} else if (lastIndex > 0 && isWordBoundary(text.charAt(lastIndex - 1), textProcessor) && (((lastIndex < (text.length() - currWordIgContext.length())) && isWordBoundary(text.charAt(lastIndex + currWordIgContext.length()), textProcessor)) || (lastIndex + currWordIgContext.length() == text.length()))) {
								Replacement currReplacementWIgIndex = new Replacement(lastIndex, currWordIgContext, currReplacement);
								replacements.add(currReplacementWIgIndex);
								Log.w("EloquenceTTSServiceDict", "CS8 - Adding last index: " + lastIndex);
							}
							lastIndex += currWordIgContext.length();
						}				
					}
				}	
			}
		}
		
		// sort by index.
		Log.w("EloquenceTTSServiceDict", "TEXT BEFORE: " + text);
	    // Sorting lets the splice walk the text once, from left to right.
	    Collections.sort(replacements, new OccurrenceComparator());
	    String resText = "";
	    int lastIndex = 0;
	    
	    int prevOccurrence = -1;
	    // Duplicates are removed from a copy. After sorting, equal indices sit next to each other,
	    // and every hit after the first at an index is dropped, so the earliest dictionary entry
	    // wins there. Replacement does not override equals, so remove takes out that exact object
	    // only.
	    ArrayList<Replacement> auxReplacements = new ArrayList<Replacement>(replacements);
	    for (int a=0; a<replacements.size(); a++) {
	    	Replacement currRepl = replacements.get(a);
	    	if (prevOccurrence == currRepl.getOccurrence()) {
	    		auxReplacements.remove(currRepl);
	    	}
	    	prevOccurrence = currRepl.getOccurrence();
	    }
	    for (int i=0; i<auxReplacements.size(); i++) {
	    	Replacement currRepl = auxReplacements.get(i);
	    	Log.w("EloquenceTTSServiceDict", "Word: " + currRepl.getWord() + " Repl: " + currRepl.getReplacement() + " Occ: " + currRepl.getOccurrence() + " lastIndex: " + lastIndex + " text: " + text);
	    	
	    	// A hit starting inside the previously spliced word is dropped. With text "abcd" and
	    	// hits "abc" at 0 and "cd" at 2, the first writes its replacement and sets lastIndex
	    	// to 3. The second starts at 2 < 3 and is skipped, and "d" is copied after the loop.
	    	if (lastIndex <= currRepl.getOccurrence()) {
	    		resText += text.substring(lastIndex, currRepl.getOccurrence());
	    		Log.w("EloquenceTTSServiceDict", "A resText: " + resText);
	    		resText += currRepl.getReplacement();
	    		Log.w("EloquenceTTSServiceDict", "B resText: " + resText);
	    		lastIndex = currRepl.getOccurrence() + currRepl.getWord().length();
	    	}
	    }
	    // Copies what follows the last splice; with no hits this is the whole text.
	    resText += text.substring(lastIndex, text.length());
	    Log.w("EloquenceTTSServiceDict", "TEXT AFTER: " + resText);
	    
	    // Empties the shared list so the next call does not splice this call's hits again.
	    replacements.clear();
	    auxReplacements.clear();

		if (text != null) {
			text = resText;
		}
		
		return text;
	}
	
	/**
	 * Drops the parsed entries and marks the dictionary unloaded; the file itself is untouched.
	 */
	public void clear() {
		entries.clear();
		loaded = false;
	}
	
	/**
	 * Reads the first line as UTF-16. String.split returns at least one element, so any readable
	 * first line gives true. An empty file makes readLine return null, the split then throws, and
	 * the catch leaves false; a missing file or no storage also gives false.
	 */
	public boolean isValidDictionaryFile(String filename) {
		boolean fileOk = false;
		if (EloquenceUtils.isStorageAvailable(context)) {
			File file = new File(filename);
			if (file.exists()) {
				try {
					FileInputStream fis = new FileInputStream(file);
				    BufferedReader reader = new BufferedReader(new InputStreamReader(fis, Charset.forName("UTF-16")));
					// Split the first line on tabs.
					String[] tokens = reader.readLine().split("\t");
					if (tokens.length > 0) {
						fileOk = true;
					}
					reader.close();
				} catch (Exception e) {}
			}				
		}
		return fileOk;
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	/**
	 * Reads the whole file but checks only its first three bytes, as upper-case hex. True means
	 * the file starts with the UTF-8 byte order mark, or its first two bytes are neither UTF-16
	 * mark. Files shorter than three bytes, unreadable files, a missing file or no storage give
	 * false.
	 */
	public boolean isUtf8Encoded(String filename) {
		boolean fileAnsi = false;
		String fileHex = "";
		if (EloquenceUtils.isStorageAvailable(context)) {
			File file = new File(filename);
			if (file.exists()) {
				try {
					byte[] fileBytes = new byte[(int) file.length()];
					DataInputStream in =new DataInputStream(new FileInputStream(file));
					in.readFully(fileBytes);
					in.close();
					if (fileBytes.length < 3) {
						return fileAnsi;
					}
					for (int i=0; i<3; i++) {
						// %02X on a byte prints its unsigned value, so a negative byte still
						// yields two hex digits.
						fileHex += String.format("%02X", fileBytes[i]);
					}
				} catch (Exception e) {
					return fileAnsi;
				}
				// UTF-8 BOM, or no UTF-16 BE / LE BOM
				if (fileHex.equals("EFBBBF") || (!fileHex.substring(0, 4).equals("FFFE") && !fileHex.substring(0, 4).equals("FEFF"))) {
					fileAnsi = true;
				} else {
					fileAnsi = false;
				}				
			}				
		}
		return fileAnsi;
	}
	
	/**
	 * Converts only when the first line splits into exactly two tab fields. Otherwise the
	 * temporary file is written empty and deleted, and the original stays as it was. Both reading
	 * and writing use UTF-16, so this runs after any encoding change.
	 */
	public void convertUserDictionaryFormat(String filename) {
		if (EloquenceUtils.isStorageAvailable(context)) {
			File file = new File(filename);
			// Both conversion methods use the same temporary path, and the writer starts it
			// afresh.
			File fileAux = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS", "ELOQMAIN.CFD.TMP");
			try {
				FileInputStream fis;
				BufferedReader reader;
				if (file.exists()) {
					if (!fileAux.exists()) {
						fileAux.createNewFile();
					}
					
					fis = new FileInputStream(file);
				    reader = new BufferedReader(new InputStreamReader(fis, Charset.forName("UTF-16")));
				    PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileAux, false), "UTF-16"));
				    
				    // The first line is read here to test the format, then converted as the first
				    // line of the loop.
				    String line = reader.readLine();
					String[] t = line.split("\t");
					boolean firstLineIsGood = false;
					if (t.length == 2) {
						firstLineIsGood = true;
					}
					
				    if (firstLineIsGood) {		// Tab-separated dictionary: rewrite each line in the delimited format.
				    	String currLine;
				    	while ((currLine = line) != null) {
				    		String[] tags = currLine.split("\t");
				    		// Lines with fewer than two fields are left out of the converted file;
				    		// fields after the second are ignored.
				    		if (tags.length < 2) { line = reader.readLine(); continue; }
					        String currWord = tags[0];
					        String currReplacement = tags[1];
					        // Pick a delimiter that appears in neither the word nor the replacement.
					        String delimiter = ".";
					        // If '.', ',', '!' and '?' all appear in the word or the replacement,
					        // '.' stays the delimiter.
					        if (currWord.contains(".") || currReplacement.contains(".")) {
					        	if (!currWord.contains(",") && !currReplacement.contains(",")) {
					        		delimiter  = ",";
					        	} else if (!currWord.contains("!") && !currReplacement.contains("!")) {
					        		delimiter  = "!";
					        	} else if (!currWord.contains("?") && !currReplacement.contains("?")) {
					        		delimiter  = "?";
					        	}
					        }
					        
					        // Line layout: delimiter, word, replacement, three "*" fields and two
					        // "0" fields, each followed by the delimiter. "Dr.\tdoctor" becomes
					        // ",Dr.,doctor,*,*,*,0,0," because '.' appears and ',' does not.
					        String newString = "";
					        newString += delimiter;
					        newString += currWord;
					        newString += delimiter;
					        newString += currReplacement;
					        newString += delimiter;
					        newString += "*";
					        newString += delimiter;
					        newString += "*";
					        newString += delimiter;
					        newString += "*";
					        newString += delimiter;
					        newString += "0";
					        newString += delimiter;
					        newString += "0";
					        newString += delimiter;
		
					        writer.append(newString + "\r\n");
					        line = reader.readLine();
				    	}

					}
					
				    writer.close();
				    reader.close();
				    // The original is replaced only after both streams are closed, so the
				    // rewritten content is complete before it takes the original's name.
				    if (firstLineIsGood) {
				    	file.delete();
				    	fileAux.renameTo(file);
				    } else {
				    	fileAux.delete();
				    }
				}
			} catch (Exception e) {
				Log.w("USERDICTIONARY", "convertUserDictionaryFormat_STEP_EXC: " + e.toString());
			}
		}
	}
	
	/**
	 * Rereads the file with the platform default charset, which is UTF-8 on Android, and writes
	 * each line, ending in CRLF, into the temporary file as UTF-16; that file then takes the
	 * original's place. A UTF-8 byte order mark is not stripped when decoding, so it reaches the
	 * new file as a character at the start of the first line.
	 */
	public void changeUserDictionaryEncoding(String filename) {
		if (EloquenceUtils.isStorageAvailable(context)) {
			File file = new File(filename);
			File fileAux = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS", "ELOQMAIN.CFD.TMP");
			try {
				FileInputStream fis;
				BufferedReader reader;
				if (file.exists()) {
					if (!fileAux.exists()) {
						fileAux.createNewFile();
					}
					
					fis = new FileInputStream(file);
				    reader = new BufferedReader(new InputStreamReader(fis));
				    PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileAux, false), "UTF-16"));
				    
					String line;
					while((line = reader.readLine()) != null){
						writer.append(line + "\r\n");
					}
					
				    writer.close();
				    reader.close();

			    	file.delete();
			    	fileAux.renameTo(file);
			    	fileAux.delete();
				    
				}
			} catch (Exception e) {
				Log.w("USERDICTIONARY", "changeUserDictionaryEncoding_STEP_EXC: " + e.toString());
			}
		}
	}
	
	/**
	 * The steps run in this order because the format converter and the parser both read UTF-16.
	 * loaded is set true even when the file is missing or unreadable, and a read failure keeps the
	 * entries parsed before it.
	 */
	public void loadDictionary(String filename) {
		if (EloquenceUtils.isStorageAvailable(context)) {
			// Creates the directory that holds the temporary conversion file before either
			// converter writes into it.
			File file = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
			if (!file.exists() || !file.isDirectory()) {
				file.mkdirs();
			}
		}
		
		// If it is in UTF8 encoding, convert it to UTF16
		if (isUtf8Encoded(filename)) {
			Log.w("USERDICTIONARY", "User Dictionary is in UTF8");
			changeUserDictionaryEncoding(filename);	
		} else {
			Log.w("USERDICTIONARY", "User Dictionary is in UTF16");
		}
		
		// Convert a tab-separated dictionary to the delimited format.
		if (isValidDictionaryFile(filename)) {
			convertUserDictionaryFormat(filename);
		}
		
		if (EloquenceUtils.isStorageAvailable(context)) {
			File file = new File(filename);
			if (file.exists()) {
				try {
					FileInputStream fis = new FileInputStream(file);
				    BufferedReader reader = new BufferedReader(new InputStreamReader(fis, Charset.forName("UTF-16")));
					String line;
					// Each line names its own delimiter with its first character, so lines may use
					// different delimiters.
					char delimiter = ';';
					while ((line = reader.readLine()) != null) {
						if (line.isEmpty()) continue;
						char c = line.charAt(0);
				        if ((c == 15711167) || (c == 65279) || (c == 65534)) { // Extraño caracter y el ByteOrderMark de UTF-16 cuando se pasa la ñ de UTF-8 a UTF-16
				            line = line.substring(1, line.length());
				            // The delimiter is the character after the dropped one; a line made
				            // only of that character throws here, which ends the load in the
				            // catch.
				            delimiter = line.charAt(0);
				        } else {
				        	delimiter = c;
				        }
                        // The delimiter is escaped so '.', '?' and '!' split as plain characters
                        // rather than regex symbols. Split drops trailing empty fields, and the
                        // leading delimiter leaves an empty field 0: ",Dr.,doctor,*,*,*,0,0," puts
                        // the word at 1, the replacement at 2 and "0" at 6.
                        String[] t = line.split("\\" + Character.toString(delimiter));
                        // Lines whose field count differs from EloquenceUtils.ENTRY_FIELD_COUNT are
                        // skipped without any log entry.
                        if (t.length == EloquenceUtils.ENTRY_FIELD_COUNT) {
                        	String word = t[1];
                        	// A replacement beginning with a "<sound" tag loses everything up to
                        	// and including the first "/>"; for "<sound a/>hi" the entry keeps
                        	// "hi".
                        	int soundIndex = t[2].indexOf("<sound");
                        	int soundIndex2 = t[2].indexOf("/>");
                        	String repl;
                        	if ((soundIndex == 0) && (soundIndex2 != -1)) {
                        		repl = t[2].substring(soundIndex2 + 2);
                        	} else {
	                        	repl = t[2];
                        	}
                        	boolean caseSen = false;
                        	// Field 6 equal to "1" makes the entry case sensitive; any other
                        	// value, such as the "0" the converter writes, makes it case
                        	// insensitive.
                        	if (t[6].equals("1")) {
                        		caseSen = true;
                        	}
                        	entries.add(new DictionaryEntry(word, repl, caseSen));
                        }
				    }
					reader.close();
				} catch (Exception e) {}
			}				
		}
		loaded = true;
	}

}
