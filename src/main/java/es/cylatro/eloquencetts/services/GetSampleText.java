package es.cylatro.eloquencetts.services;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import java.util.Locale;

/**
 * Returns the sample sentence for a language in the "sampleText" extra, with LANG_AVAILABLE or
 * LANG_NOT_SUPPORTED as the result code.
 */
public class GetSampleText extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* If the language was provided, override the system settings so that we can get the text from the strings translation */
		Intent getIntent = getIntent();
		/* Requested language */
		Locale locale = getLocaleFromIntent(getIntent);

		int result = TextToSpeech.LANG_NOT_SUPPORTED;
		/* Sample Text */
		String sampleText = "";
		/* Resulting Intent */
		Intent intent = new Intent();
		// The extra is set up front so the result carries "sampleText" on both the success and the
		// not-supported path.
		intent.putExtra("sampleText", sampleText);
		
		Log.d("NUANCE", "In GetSampleText - START");

		if (locale != null) {
			/* Override the Localization system to get resources from the language we got */
			Resources systemRes = getResources();
			/* Back up of the current system configuration */
			Configuration currentConfig = systemRes.getConfiguration();
			// Editing a copy keeps the activity's own configuration untouched; only dispRes sees
			// the requested locale.
			Configuration newConfig = new Configuration(systemRes.getConfiguration());
			newConfig.locale = locale;
			/* Metrics instance object for displays metrics extraction */
			DisplayMetrics metricsInstance = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metricsInstance);
			/* New resources set with the requested localization settings */
			Resources dispRes = new Resources(getAssets(), metricsInstance, newConfig);
			
			// The string is looked up through dispRes, so it comes from the translation matching
			// the requested language.
			sampleText = dispRes.getString(R.string.ui_get_sample_text);
			Log.d("NUANCE", "In GetSampleText - Returned SampleText: " + dispRes.getString(R.string.ui_get_sample_text));
			/* Restore back the system configuration */
			systemRes.updateConfiguration(currentConfig, metricsInstance);
			result = TextToSpeech.LANG_AVAILABLE;
			intent.putExtra("sampleText", sampleText);
		}
		
		setResult(result, intent);
		finish();
	}

	/** 
	 * Private method that creates a Locale object from the passed intent data
	 * 
	 * @param intent The intent to create the Locale from
	 * 
	 * @return The created Locale object, or the device's default locale if no language was provided
	 */
	private static Locale getLocaleFromIntent(final Intent intent) {
		/* The locale to be used to get the requested resources */
		Locale localeToUse = Locale.getDefault();
		/* Language coming from the intent */
		String language = null;

		/* First extract the intent's extras (if any) */
		if (intent != null) {
			language = intent.getStringExtra("language");
			// Only a language is set, with no country or variant, so only language-level string
			// translations can match.
			if (language != null) localeToUse = new Locale(language);
		}

		return localeToUse;
	}
}
