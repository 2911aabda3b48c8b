/*
 * An immutable value: all three fields are final and set once by the constructor without checks,
 * so a null word or replacement is kept as given.
 */
package es.cylatro.eloquencetts.utils;

/**
 * A word, the text it is replaced with, and whether the match respects case.
 */
public class DictionaryEntry {

	private final String word;
	private final String replacement;
	private final boolean caseSensitive;

	public DictionaryEntry(String word, String replacement, boolean caseSensitive) {
		this.word = word;
		this.replacement = replacement;
		this.caseSensitive = caseSensitive;
	}

	public String getWord() {
		return word;
	}

	public String getReplacement() {
		return replacement;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}
}
