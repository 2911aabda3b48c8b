/*
 * Robolectric tests that write dictionary files through Storage, load them into
 * EloquenceDictionary and check both the replaced text and what is left on disk. setUp mounts
 * storage and initializes the PunctuationSpeaker before each test, and every replaceWords call
 * gets that speaker.
 */
package es.cylatro.eloquencetts.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import es.cylatro.eloquencetts.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EloquenceDictionaryTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final PunctuationSpeaker boundaries = new PunctuationSpeaker();

	@Before
	public void setUp() {
		Storage.mount();
		boundaries.initialize(context);
	}

	/**
	 * Every test loads through here, so even an unreadable file must still leave isLoaded true.
	 */
	private EloquenceDictionary load() {
		EloquenceDictionary dictionary = new EloquenceDictionary(context);
		dictionary.loadDictionary(Storage.dictionary().getPath());
		assertTrue(dictionary.isLoaded());
		return dictionary;
	}

	@Test
	public void patternsReplaceAsDescribed() throws Exception {
		// The assertions show a trailing star matching a prefix, a leading star a suffix and both
		// stars an infix. Entries with 0 in the sixth field match any case ("ANN" becomes "Anna"),
		// while the 1 on Bob leaves "bob" untouched.
		Storage.writeDictionary(".pre*.PRE.*.*.*.0.0.", "", ".*ing.ING.*.*.*.0.0.", ".*ol*.OL.*.*.*.x.0.",
				".cat.dog.*.*.*.0.0.", ".Bob.Robert.*.*.*.1.0.", ".ann.Anna.*.*.*.0.0.");
		EloquenceDictionary dictionary = load();
		assertEquals("PREfix pre", dictionary.replaceWords("prefix pre", boundaries));
		assertEquals("singING ing x", dictionary.replaceWords("singing ing x", boundaries));
		assertEquals("sOLar ol", dictionary.replaceWords("solar ol", boundaries));
		// Only whole words are replaced, so "catalog" stays while "(cat)." changes.
		assertEquals("dog catalog (dog).", dictionary.replaceWords("cat catalog (cat).", boundaries));
		assertEquals("Robert bob", dictionary.replaceWords("Bob bob", boundaries));
		assertEquals("Anna Anna", dictionary.replaceWords("ANN ann", boundaries));
	}

	@Test
	public void tabSeparatedFileIsConvertedOnLoad() throws Exception {
		// A leftover temporary file must not leak into the converted result: no "stale" entry
		// appears afterwards.
		Storage.write(Storage.file("EloquenceTTS", "ELOQMAIN.CFD.TMP"), ".stale.s.*.*.*.0.0.\r\n", "UTF-16");
		Storage.write(Storage.dictionary(), "cat\tdog\r\n\r\nsun\tstar\r\n", "UTF-16");
		assertEquals("dog star", load().replaceWords("cat sun", boundaries));
		// The blank line is dropped and each tab pair becomes a dotted entry.
		assertEquals(".cat.dog.*.*.*.0.0.\r\n.sun.star.*.*.*.0.0.\r\n", Storage.readDictionary());
	}

	@Test
	public void utf8FileIsReencodedOnLoad() throws Exception {
		Storage.write(Storage.dictionary(), ".año.year.*.*.*.0.0.\r\n", "UTF-8");
		assertEquals("one year", load().replaceWords("one año", boundaries));
		assertEquals(".año.year.*.*.*.0.0.\r\n", Storage.readDictionary());
	}

	@Test
	public void aDictionaryThatCannotBeReadLoadsNothing() {
		// A directory at the dictionary path cannot be read, so nothing gets replaced.
		Storage.dictionary().mkdirs();
		assertEquals("cat", load().replaceWords("cat", boundaries));
	}
}
