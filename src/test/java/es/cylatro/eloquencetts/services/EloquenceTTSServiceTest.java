/*
 * Exercises EloquenceTTSService end to end on Robolectric. Each test builds the service, edits the
 * same EloquenceTTSSettings preferences the service listens to, and speaks through the Speech
 * callback. Results are read from the audio: letters() divides non-silent samples by TONE,
 * length() counts all samples including silence, and periods() counts tone cycles. Each assertion
 * therefore counts spoken letters, pauses or pitch, relying on every spoken letter producing TONE
 * voiced samples at the normal rate.
 */
package es.cylatro.eloquencetts.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import es.cylatro.eloquencetts.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EloquenceTTSServiceTest {

	/** Samples of one letter's tone at the normal rate and 11025 samples a second. */
	private static final int TONE = 661;

	private EloquenceTTSService service;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Storage is mounted before the service is created so the dictionary path on external
		// storage can be written and read.
		Storage.mount();
		service = Robolectric.buildService(EloquenceTTSService.class).create().get();
		// The same preference file as the service uses, so commits here reach its change listener.
		prefs = service.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
	}

	private int letters(String text) throws Exception {
		return Math.round(Speech.speak(service, text, "eng", "USA").voiced() / (float) TONE);
	}

	private int length(String text) throws Exception {
		return Speech.speak(service, text, "eng", "USA").samples().length;
	}

	@Test
	public void speaksInEachOfTheTenVoices() throws Exception {
		String[] voices = { "deu-DEU", "eng-GBR", "eng-USA", "spa-USA", "spa-ESP", "fin-FIN", "fra-FRA", "fra-CAN", "ita-ITA", "por-BRA" };
		for (String voice : voices) {
			String[] codes = voice.split("-");
			assertEquals(voice, TextToSpeech.LANG_COUNTRY_AVAILABLE, service.onLoadLanguage(codes[0], codes[1], ""));
			assertEquals(codes[1], service.onGetLanguage()[1]);
			Speech speech = Speech.speak(service, "abc", codes[0], codes[1]);
			assertTrue(voice, speech.done);
			assertEquals(voice, 11025, speech.sampleRate);
			// abc is three letters, so the test expects three tones of voiced audio at the default
			// row's 11025 Hz.
			assertEquals(voice, 3, Math.round(speech.voiced() / (float) TONE));
		}
	}

	@Test
	public void languageAvailabilityAndUnsupportedLanguage() throws Exception {
		// A Spanish voice exists but none for MEX, so only the language is available; codes
		// compare ignoring case.
		assertEquals(TextToSpeech.LANG_AVAILABLE, service.onIsLanguageAvailable("spa", "MEX", ""));
		assertEquals(TextToSpeech.LANG_COUNTRY_AVAILABLE, service.onIsLanguageAvailable("FRA", "can", ""));
		assertEquals(TextToSpeech.LANG_NOT_SUPPORTED, service.onIsLanguageAvailable("jpn", "JPN", ""));
		Speech speech = Speech.speak(service, "abc", "jpn", "JPN");
		// An unsupported request reports an error without calling start or sending audio.
		assertTrue(speech.failed);
		assertFalse(speech.hasStarted());
		assertEquals(0, speech.samples().length);
	}

	@Test
	public void forcedLanguageSpeaksInTheStoredVoice() throws Exception {
		prefs.edit().putBoolean("eloquence_tts_force_language", true).putString("vocalizer_tts_language", "ita_ITA").commit();
		// The request asks for jpn, which has no voice, but the forced stored value makes it speak
		// in Italian.
		Speech speech = Speech.speak(service, "abc", "jpn", "JPN");
		assertTrue(speech.done);
		assertEquals(3, Math.round(speech.voiced() / (float) TONE));
	}

	@Test
	public void speedFollowsTheRequestUnlessForced() throws Exception {
		int normal = Speech.speak(service, Speech.request("abcdef", "eng", "USA", 100, 100)).samples().length;
		int fast = Speech.speak(service, Speech.request("abcdef", "eng", "USA", 200, 100)).samples().length;
		assertTrue(fast < normal);
		prefs.edit().putBoolean("eloquence_tts_forcespeedsettings", true).putInt("eloquence_tts_speed", 20).commit();
		int fastest = Speech.speak(service, Speech.request("abcdef", "eng", "USA", 100, 100)).samples().length;
		// Row 20 is the last speed row and is faster than a request rate of 200; while forcing is
		// on, both request rates give the same length.
		assertTrue(fastest < fast);
		assertEquals(fastest, Speech.speak(service, Speech.request("abcdef", "eng", "USA", 200, 100)).samples().length);
	}

	@Test
	public void pitchFollowsTheRequestUnlessForcedForThePresetVoice() throws Exception {
		String text = "aaaaaaaaaa";
		int normal = Speech.speak(service, Speech.request(text, "eng", "USA", 100, 100)).periods();
		int high = Speech.speak(service, Speech.request(text, "eng", "USA", 100, 200)).periods();
		// Doubling the request pitch doubles the tone frequency, so the cycle count about doubles.
		assertEquals(2.0, high / (double) normal, 0.1);
		// The pitch stored for Shelly (preset 1), the lowest row, is used only while she is the preset voice.
		prefs.edit().putBoolean("eloquence_tts_forcesettings", true).putInt("eloquence_tts_pitch_shelly", 0).commit();
		// With forcing on, the request's 200 is ignored and the current preset's stored pitch is
		// used, giving the normal count.
		assertEquals(normal, Speech.speak(service, Speech.request(text, "eng", "USA", 100, 200)).periods());
		int shelly = Speech.speak(service, Speech.request(text, "eng", "USA", 100, 100)).periods();
		prefs.edit().putInt("eloquence_tts_preset_voice", 1).commit();
		assertEquals(0.5, Speech.speak(service, Speech.request(text, "eng", "USA", 100, 100)).periods() / (double) shelly * 120 / 220, 0.1);
	}

	@Test
	public void volumeIsFullUnlessForced() throws Exception {
		int full = Speech.speak(service, "abc", "eng", "USA").peak();
		prefs.edit().putInt("eloquence_tts_volume", 5).commit();
		// A stored volume row alone changes nothing; it applies only with forcing on, where row 5
		// gives (10 - 5) / 10 of full volume.
		assertEquals(full, Speech.speak(service, "abc", "eng", "USA").peak());
		prefs.edit().putBoolean("eloquence_tts_forcevolumesettings", true).commit();
		assertEquals(full / 2.0, Speech.speak(service, "abc", "eng", "USA").peak(), full * 0.02);
	}

	@Test
	public void presetVoiceChangesTheBaseFrequency() throws Exception {
		int reed = Speech.speak(service, "aaaaaaaaaa", "eng", "USA").periods();
		prefs.edit().putInt("eloquence_tts_preset_voice", 2).commit();
		int bobby = Speech.speak(service, "aaaaaaaaaa", "eng", "USA").periods();
		assertEquals(300.0 / 120, bobby / (double) reed, 0.1);
	}

	@Test
	public void sampleRateChoiceReachesEngineAndFramework() throws Exception {
		prefs.edit().putInt("eloquence_tts_audio_sample_rate", 1).commit();
		Speech speech = Speech.speak(service, "abc", "eng", "USA");
		assertEquals(16000, speech.sampleRate);
		// Row 1 selects 16000 Hz, and three letters give three tones of 960 samples each.
		assertEquals(3 * 960, speech.samples().length);
	}

	@Test
	public void emojiAreSpokenByNameWhileReadingIsOn() throws Exception {
		// U+1F604: smiling face with open mouth and smiling eyes, 38 letters.
		assertEquals(38, letters("\uD83D\uDE04"));
		prefs.edit().putBoolean("eloquence_tts_emoji_reading", false).commit();
		// With reading off, the emoji yields no voiced samples.
		assertEquals(0, letters("\uD83D\uDE04"));
	}

	@Test
	public void euroSignIsSpokenAsAWord() throws Exception {
		// "5 euro": a digit and four letters.
		assertEquals(5, letters("5\u20AC"));
	}

	@Test
	public void userDictionaryReplacesWordsWhileEnabled() throws Exception {
		Storage.writeDictionary(".hi.hello.*.*.*.0.0.");
		// The capitalized Hi still matches, and hello is five letters.
		assertEquals(5, letters("Hi"));
		// A whole-word entry leaves "this" alone.
		assertEquals(9, letters("hi this"));
		prefs.edit().putBoolean("eloquence_tts_enableuserdictionary", false).commit();
		// The dictionary is on by default; with it off, hi stays two letters.
		assertEquals(2, letters("hi"));
	}

	@Test
	public void punctuationLevelDecidesWhichSymbolsAreNamed() throws Exception {
		// At the default level "#" is named: "a number sign b".
		assertEquals(12, letters("a#b"));
		prefs.edit().putBoolean("eloquence_tts_use_punctuation", true).putInt("eloquence_tts_punctuation", 0).commit();
		// Level 0 names no symbol, leaving only a and b; level 1 names # again.
		assertEquals(2, letters("a#b"));
		prefs.edit().putInt("eloquence_tts_punctuation", 1).commit();
		assertEquals(12, letters("a#b"));
	}

	@Test
	public void digitGroupingSpacesLongNumbers() throws Exception {
		int digits = length("123456");
		prefs.edit().putBoolean("eloquence_tts_use_number_processing", true).putInt("eloquence_tts_number_processing", 1).commit();
		int pairs = length("123456");
		prefs.edit().putInt("eloquence_tts_number_processing", 2).commit();
		int triplets = length("123456");
		// Each space between groups is half a tone of silence: 5, 2 and 1 spaces.
		assertEquals(6 * TONE + 5 * (TONE / 2), digits);
		assertEquals(6 * TONE + 2 * (TONE / 2), pairs);
		assertEquals(6 * TONE + TONE / 2, triplets);
	}

	@Test
	public void repeatLimitCutsRunsOfSymbols() throws Exception {
		// Each "!" is a pause of three tones.
		assertEquals(2 * TONE + 6 * 3 * TONE, length("a!!!!!!b"));
		prefs.edit().putBoolean("eloquence_tts_use_eliminate_repeats", true).putInt("eloquence_tts_eliminate_repeats", 0).commit();
		// Row 0 allows 2 repeats and row 3 allows 5, so two and then five of the six pauses
		// remain.
		assertEquals(2 * TONE + 2 * 3 * TONE, length("a!!!!!!b"));
		prefs.edit().putInt("eloquence_tts_eliminate_repeats", 3).commit();
		assertEquals(2 * TONE + 5 * 3 * TONE, length("a!!!!!!b"));
	}

	@Test
	public void dictionarySignalsUnloadAndReloadIt() throws Exception {
		Storage.writeDictionary(".hi.hello.*.*.*.0.0.");
		assertEquals(5, letters("hi"));
		// Unloading skips replacement at once, with no change to the file.
		prefs.edit().putLong("eloquence_tts_dictionary_unload", 1).commit();
		assertEquals(2, letters("hi"));
		// The file is rewritten while unloaded; the change signal both reloads it and lifts the
		// unload, and howdy there is ten letters because the space is silent.
		Storage.writeDictionary(".hi.howdy there.*.*.*.0.0.");
		prefs.edit().putLong("eloquence_tts_dictionary_changed", 2).commit();
		assertEquals(10, letters("hi"));
	}

	@Test
	public void punctuationSignalsSpeakEverySymbol() throws Exception {
		assertEquals(2, letters("a,b"));
		// Enabling names every symbol, so a, comma and b make 1 + 5 + 1 letters.
		prefs.edit().putLong("eloquence_tts_punctuation_enable", 1).commit();
		assertEquals(7, letters("a,b"));
		prefs.edit().putLong("eloquence_tts_punctuation_disable", 2).commit();
		assertEquals(2, letters("a,b"));
	}

	@Test
	public void stopEndsTheSpeechEarly() throws Exception {
		Speech speech = new Speech() {
			@Override
			public int audioAvailable(byte[] buffer, int offset, int length) {
				// The stop comes from another thread, as the framework's would, and the 50 ms
				// sleep lets it land while the first chunk is still being delivered.
				new Thread(service::onStop).start();
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				return super.audioAvailable(buffer, offset, length);
			}
		};
		service.onSynthesizeText(Speech.request("abcdefghijklmnopqrstuvwxyz", "eng", "USA", 100, 100), speech);
		// Once stopped, later chunks are refused and done() is withheld, so less audio arrives
		// than all 26 letters would make.
		assertFalse(speech.done);
		assertTrue(speech.samples().length < 26 * TONE);
	}
}
