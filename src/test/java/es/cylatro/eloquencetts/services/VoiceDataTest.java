/*
 * Runs two speech-engine query activities through Robolectric with intents built the way a system
 * caller would, and checks the result code and extras each one sets before finishing. The voice
 * check runs with no list, a mixed list, blank names and an unsupported name. The sample text is
 * requested once in a supported language and once in an unsupported one.
 */
package es.cylatro.eloquencetts.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceDataTest {

	/**
	 * Builds and sets up a fresh activity on each call, so each check sees only its own request;
	 * with no arguments the extra is left out entirely rather than sent as an empty list.
	 */
	private ShadowActivity checkVoices(String... asked) {
		Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		if (asked.length > 0) {
			intent.putStringArrayListExtra(TextToSpeech.Engine.EXTRA_CHECK_VOICE_DATA_FOR, new ArrayList<>(Arrays.asList(asked)));
		}
		return shadowOf(Robolectric.buildActivity(CheckVoiceData.class, intent).setup().get());
	}

	@Test
	public void checkVoiceDataListsTheAskedVoicesItSupports() {
		// With nothing asked, the full set of ten voices comes back and the check passes.
		ShadowActivity all = checkVoices();
		assertEquals(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, all.getResultCode());
		assertEquals(10, all.getResultIntent().getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES).size());

		// Only the supported entry is listed, yet the unsupported names in the request turn the
		// result code to FAIL.
		ShadowActivity mix = checkVoices("fra-CAN", "jpn-JPN", "eng-usa");
		assertEquals(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, mix.getResultCode());
		assertEquals(Arrays.asList("fra-CAN"), mix.getResultIntent().getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES));

		// Blank names count as no request, so all ten voices are listed again.
		assertEquals(10, checkVoices("", "").getResultIntent().getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES).size());
		assertEquals(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, checkVoices("jpn-JPN").getResultCode());
	}

	private Intent sampleText(String language) {
		Intent intent = new Intent(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT).putExtra("language", language);
		Activity activity = Robolectric.buildActivity(GetSampleText.class, intent).setup().get();
		// Every language gets LANG_AVAILABLE, even one the activity falls back from.
		assertEquals(TextToSpeech.LANG_AVAILABLE, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void sampleTextComesInTheAskedLanguageOrInEnglish() {
		assertEquals("Dies ist ein Beispiel für Sprachsynthese auf Deutsch.", sampleText("de").getStringExtra("sampleText"));
		// Japanese has no sample of its own, so the English text is returned instead.
		assertEquals("This is an example of speech synthesis in English.", sampleText("ja").getStringExtra("sampleText"));
	}
}
