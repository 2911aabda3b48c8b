package es.cylatro.eloquencetts.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Reports which of the requested voices are supported by the engine.
 */

public class CheckVoiceData extends Activity {

	/*
	 * Supported voices, as three letter ISO 639-3 language codes followed by three letter country codes.
	 */
	
	private static final String[] supportedVoices = { "deu-DEU", "eng-GBR",
			"eng-USA", "spa-USA", "spa-ESP", "fin-FIN", "fra-FRA", "fra-CAN", "ita-ITA", "por-BRA"  };

	/**
	 * This private method retrieves the list of Text to Speech data from a given {@link Intent}, skipping empty entries. If a
	 * {@code null} list was received, it will return an empty list.
	 * 
	 * @param CheckIntent
	 *            {@link Intent} Intent to retrieve the list of data from.
	 * @return {@link List} Received list, or an empty {@link List} if {@code null} was received.
	 */
	private List<String> getCheckTtsData(Intent CheckIntent) {
		// Blank entries are dropped here, so a request holding only blanks counts as no request
		// and onCreate then checks every supported voice.
		ArrayList<String> Data = CheckIntent
				.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_CHECK_VOICE_DATA_FOR);
		ArrayList<String> BakData = new ArrayList<String>();
		if (Data == null) {
			return BakData;
		}
		for (String s : Data)
			if (!TextUtils.isEmpty(s))
				BakData.add(s);
		return BakData;
	}

	/**
	 * This private method validates if a language passed as parameter is actually supported by the application as a whole.
	 * 
	 * @param voice
	 *            {@link String} Language to validate for support.
	 * @return {@code true} is support is granted, {@code false} otherwise.
	 */
	private boolean isSupportedVoice(String voice) {
		// Exact, case-sensitive match against the full code, so "eng-usa" or "eng" alone is not
		// supported.
		for (String s : supportedVoices)
			if (s.equals(voice))
				return true;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Intent used by the process caller */
		Intent intent = getIntent();

		/* Result code */
		int resultCode = TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL;
		/* Requested voices by the process caller */
		List<String> cTTSData = getCheckTtsData(intent);
		/* No voices were requested: check all supported voices */
		if (cTTSData.isEmpty()) {
			// Arrays.asList gives a fixed-size view of the array; it is only iterated below, never
			// added to.
			cTTSData = Arrays.asList(supportedVoices);
		}
		ArrayList<String> availableVoices = new ArrayList<String>();
		ArrayList<String> unavailableVoices = new ArrayList<String>();

		/*
		 * Every requested voice that is supported is available, the others are not
		 */
		for (String currentVoice : cTTSData) {
			if (isSupportedVoice(currentVoice)) {
				availableVoices.add(currentVoice);
			} else {
				unavailableVoices.add(currentVoice);
			}
		}
		/* If the engine supports at least one of the requested voices and no voices are unavailable, return success */
		if (!(cTTSData.isEmpty() == false && availableVoices.isEmpty())
				&& unavailableVoices.isEmpty()) {
			// cTTSData is never empty here, so PASS is returned only when every requested voice
			// matched.
			resultCode = TextToSpeech.Engine.CHECK_VOICE_DATA_PASS;
		}

		/* Return the results and finish Activity */
		intent = new Intent();
		intent.putStringArrayListExtra("availableVoices", availableVoices);
		intent.putStringArrayListExtra("unavailableVoices", unavailableVoices);
		setResult(resultCode, intent);
		// This activity has no UI; it only answers the caller and closes.
		finish();
	}
}
