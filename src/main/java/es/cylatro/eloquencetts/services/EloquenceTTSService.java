/*
 * Implements the engine side of Android's text-to-speech: the framework's language queries go
 * through findVoice to one of ten voices, and onSynthesizeText picks a voice, trying a forced
 * stored language first and then the request's. The text passes through emoji naming, the user
 * dictionary, symbol expansion and Spanish splitting. The voice then gets inline settings, built
 * from the request and the preferences, followed by that text. While synthesize runs, the voice
 * hands samples to onAudioSamples, which forwards them to the callback held in currentCallback.
 * onStop and preference notifications come from other threads and reach a running synthesis only
 * through the volatile flags.
 */
package es.cylatro.eloquencetts.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.os.Environment;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeechService;

import es.cylatro.eloquencetts.utils.EloquenceDictionary;
import es.cylatro.eloquencetts.utils.EloquenceUtils;
import es.cylatro.eloquencetts.utils.EmojiSpeechConverter;
import es.cylatro.eloquencetts.utils.PunctuationSpeaker;
import es.cylatro.eloquencetts.voices.AudioSamplesListener;
import es.cylatro.eloquencetts.voices.EloquenceDEU;
import es.cylatro.eloquencetts.voices.EloquenceENG;
import es.cylatro.eloquencetts.voices.EloquenceENU;
import es.cylatro.eloquencetts.voices.EloquenceESM;
import es.cylatro.eloquencetts.voices.EloquenceESN;
import es.cylatro.eloquencetts.voices.EloquenceFIN;
import es.cylatro.eloquencetts.voices.EloquenceFRA;
import es.cylatro.eloquencetts.voices.EloquenceFRC;
import es.cylatro.eloquencetts.voices.EloquenceITA;
import es.cylatro.eloquencetts.voices.EloquencePTB;
import es.cylatro.eloquencetts.voices.EloquenceVoice;

/**
 * The speech engine that the system's TTS framework binds. It picks the voice for a request,
 * prepares the text with the settings of "EloquenceTTSSettings" and hands the voice's audio back
 * to the framework.
 */
public class EloquenceTTSService extends TextToSpeechService implements AudioSamplesListener,
		SharedPreferences.OnSharedPreferenceChangeListener {

	/** Samples a second for each row of the sample rate dialog. */
	private static final int[] SAMPLE_RATES = { 11025, 16000 };
	/** Last row of the speed and pitch dialogs. */
	private static final int LAST_SPEED_ROW = 20;
	private static final int MIDDLE_PITCH_ROW = 10;
	/** Rows of the volume dialog run from 100% down in 10% steps. */
	private static final int VOLUME_STEPS = 10;

	private EloquenceVoice[] voices;
	private SharedPreferences preferences;
	private final PunctuationSpeaker punctuationSpeaker = new PunctuationSpeaker();
	private EloquenceDictionary dictionary;
	/**
	 * Starts true so the first request with the dictionary enabled loads the file; the change
	 * signal sets it again, and it is cleared just before each reload.
	 */
	private volatile boolean dictionaryChanged = true;
	private volatile boolean dictionaryUnloaded = false;
	private volatile boolean speakAllPunctuation = false;
	/**
	 * Language, country and variant reported by onGetLanguage; they stay empty strings until
	 * onLoadLanguage finds a voice, and an unsupported load leaves the previous value in place.
	 */
	private String[] language = { "", "", "" };
	private volatile EloquenceVoice currentVoice;
	private volatile SynthesisCallback currentCallback;
	/**
	 * Set by onStop from another thread; it makes onAudioSamples refuse audio and makes
	 * onSynthesizeText skip done().
	 */
	private volatile boolean stopped;

	@Override
	public void onCreate() {
		// The voices answer the language calls that the framework makes while it starts.
		voices = new EloquenceVoice[] { new EloquenceDEU(), new EloquenceENG(), new EloquenceENU(),
				new EloquenceESM(), new EloquenceESN(), new EloquenceFIN(), new EloquenceFRA(),
				new EloquenceFRC(), new EloquenceITA(), new EloquencePTB() };
		for (EloquenceVoice voice : voices) {
			voice.initialize(this);
		}
		punctuationSpeaker.initialize(this);
		dictionary = new EloquenceDictionary(this);
		preferences = getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		for (EloquenceVoice voice : voices) {
			voice.shutdown();
		}
		super.onDestroy();
	}

	/** The voice of both codes, else the first of the language, else null. */
	private EloquenceVoice findVoice(String lang, String country) {
		// Example: spa with MEX matches no country, so the earliest spa voice in the voices array
		// is returned; codes compare ignoring case, so FRA with can is an exact match.
		EloquenceVoice found = null;
		for (EloquenceVoice voice : voices) {
			if (voice.getLanguage().equalsIgnoreCase(lang)) {
				if (voice.getCountry().equalsIgnoreCase(country)) {
					return voice;
				}
				if (found == null) {
					found = voice;
				}
			}
		}
		return found;
	}

	@Override
	protected int onIsLanguageAvailable(String lang, String country, String variant) {
		EloquenceVoice voice = findVoice(lang, country);
		if (voice == null) {
			return TextToSpeech.LANG_NOT_SUPPORTED;
		}
		return voice.getCountry().equalsIgnoreCase(country) ? TextToSpeech.LANG_COUNTRY_AVAILABLE
				: TextToSpeech.LANG_AVAILABLE;
	}

	@Override
	protected String[] onGetLanguage() {
		return language;
	}

	@Override
	protected int onLoadLanguage(String lang, String country, String variant) {
		int result = onIsLanguageAvailable(lang, country, variant);
		EloquenceVoice voice = findVoice(lang, country);
		if (voice != null) {
			// A fresh array replaces the old one instead of being written into, so a caller
			// already holding the earlier result keeps a consistent triple.
			language = new String[] { voice.getLanguage(), voice.getCountry(), "" };
		}
		return result;
	}

	@Override
	protected void onStop() {
		// The flag is set first, so audio already in flight is rejected before the voice is told
		// to stop; currentVoice is copied to a local because onSynthesizeText may null it between
		// the check and the call.
		stopped = true;
		EloquenceVoice voice = currentVoice;
		if (voice != null) {
			voice.stop();
		}
	}

	/**
	 * Follows the signals that the settings screens write: the dictionary changed or is to be left
	 * out while it is edited, and every symbol spoken while the word list shows.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the key matters and the stored value is ignored; a change also clears the unload
		// flag so the reloaded file is used again.
		if ("eloquence_tts_dictionary_changed".equals(key)) {
			dictionaryChanged = true;
			dictionaryUnloaded = false;
		} else if ("eloquence_tts_dictionary_unload".equals(key)) {
			dictionaryUnloaded = true;
		} else if ("eloquence_tts_punctuation_enable".equals(key)) {
			speakAllPunctuation = true;
		} else if ("eloquence_tts_punctuation_disable".equals(key)) {
			speakAllPunctuation = false;
		}
	}

	private PunctuationSpeaker.PunctuationSettings punctuationSettings() {
		PunctuationSpeaker.PunctuationSettings settings = new PunctuationSpeaker.PunctuationSettings();
		// The signal from the word list overrides the punctuation preference; with neither set,
		// the level left in a new PunctuationSettings stands.
		if (speakAllPunctuation) {
			// 5 is the highest level of the symbol table: every symbol is described.
			settings.punctuationLevel = 5;
		} else if (preferences.getBoolean("eloquence_tts_use_punctuation", false)) {
			settings.punctuationLevel = EloquenceUtils.getPunctuation(preferences);
		}
		if (preferences.getBoolean("eloquence_tts_use_number_processing", false)) {
			// Rows digits, pairs and triplets group by 1, 2 and 3.
			settings.numberGrouping = EloquenceUtils.getNumberProcessing(preferences) + 1;
		}
		if (preferences.getBoolean("eloquence_tts_use_eliminate_repeats", false)) {
			settings.collapseRepeatedSymbols = true;
			// Rows "2" to "5" are stored as 0 to 3.
			settings.maxRepeats = preferences.getInt("eloquence_tts_eliminate_repeats", 1) + 2;
		}
		return settings;
	}

	private String prepareText(String text, EloquenceVoice voice) {
		// Order matters: emoji become words first so the dictionary and symbol expansion see those
		// words, and the dictionary runs before symbols are expanded into names.
		if (preferences.getBoolean("eloquence_tts_emoji_reading", true)) {
			text = EmojiSpeechConverter.toSpokenText(this, text);
		}
		if (EloquenceUtils.getEnableUserDictionary(preferences) && !dictionaryUnloaded) {
			if (dictionaryChanged) {
				// Cleared before loading, so a change signal that arrives during the load sets it
				// again and causes another reload; clear() drops entries the edited file no longer
				// has.
				dictionaryChanged = false;
				dictionary.clear();
				dictionary.loadDictionary(Environment.getExternalStorageDirectory() + "/EloquenceTTS/ELOQMAIN.CFD");
			}
			text = dictionary.replaceWords(text, punctuationSpeaker);
		}
		punctuationSpeaker.setSettings(punctuationSettings());
		text = punctuationSpeaker.expandSymbols(text);
		if (text == null) {
			return "";
		}
		if (voice.getLanguage().equalsIgnoreCase("spa")) {
			text = EloquenceUtils.splitLongSpanishTexts(text);
		}
		return text;
	}

	/** The inline settings that go to the engine ahead of the text. */
	private String engineSettings(SynthesisRequest request) {
		// The request rate is mapped onto the engine's rate range; with forcing on, the stored row
		// replaces it, so requests at rates 100 and 200 then speak at the same speed.
		int speed = (int) EloquenceUtils.mapRange(0, EloquenceUtils.getRateMax(), request.getSpeechRate(),
				TextToSpeech.Engine.DEFAULT_RATE, 0, EloquenceUtils.getRateMax(), EloquenceUtils.getRateDefault());
		if (preferences.getBoolean("eloquence_tts_forcespeedsettings", false)) {
			speed = (int) EloquenceUtils.mapRange(0, LAST_SPEED_ROW, EloquenceUtils.getSpeed(preferences),
					EloquenceUtils.DEFAULT_SPEED, 0, EloquenceUtils.getRateMax(), EloquenceUtils.getRateDefault());
		}
		int pitch = (int) EloquenceUtils.mapRange(0, 2 * TextToSpeech.Engine.DEFAULT_PITCH, request.getPitch(),
				TextToSpeech.Engine.DEFAULT_PITCH, 0, 2 * EloquenceUtils.getDefaultPitch(), EloquenceUtils.getDefaultPitch());
		if (preferences.getBoolean("eloquence_tts_forcesettings", false)) {
			// Example: row 10 gives exactly the default pitch, row 12 gives the default plus twice
			// getPitchMax, and row 0 gives the default minus ten times it.
			pitch = EloquenceUtils.getDefaultPitch()
					+ (EloquenceUtils.getPitch(preferences) - MIDDLE_PITCH_ROW) * EloquenceUtils.getPitchMax();
		}
		int volume = EloquenceUtils.getDefaultVolume();
		if (preferences.getBoolean("eloquence_tts_forcevolumesettings", false)) {
			// Multiplying before dividing keeps integer precision: row 0 leaves full volume, row 5
			// halves it and row 10 gives zero.
			volume = volume * (VOLUME_STEPS - EloquenceUtils.getVolume(preferences)) / VOLUME_STEPS;
		}
		// The trailing space keeps the last setting's number apart from the first word of the text
		// that synthesize adds after it.
		return "`v" + EloquenceUtils.getPresetVoice(preferences) + " `s" + speed + " `p" + pitch + " `a" + volume
				+ " `ab" + (EloquenceUtils.getUseAbbreviations(preferences) ? 1 : 0)
				+ " `ip" + (EloquenceUtils.getEntonationPauses(preferences) ? 1 : 0)
				+ " `ao" + EloquenceUtils.getAudioOptimization(preferences) + " ";
	}

	@Override
	protected void onSynthesizeText(SynthesisRequest request, SynthesisCallback callback) {
		EloquenceVoice voice = null;
		if (preferences.getBoolean("eloquence_tts_force_language", false)) {
			// Example: ita_ITA splits into ita and ITA; a value without an underscore leaves the
			// country empty, so the earliest voice of that language is used, and a value that
			// matches no voice falls back to the request's language.
			String[] forced = preferences.getString("vocalizer_tts_language", "").split("_");
			voice = findVoice(forced[0], forced.length > 1 ? forced[1] : "");
		}
		if (voice == null) {
			voice = findVoice(request.getLanguage(), request.getCountry());
		}
		if (voice == null) {
			// done() after error() is what reports the error to the framework's client.
			callback.error();
			callback.done();
			return;
		}
		String text = prepareText(request.getCharSequenceText().toString(), voice);

		int rateChoice = EloquenceUtils.getAudioSampleRate(preferences);
		// Rows outside the table fall back to the first rate, 11025 samples a second.
		if (rateChoice < 0 || rateChoice >= SAMPLE_RATES.length) {
			rateChoice = 0;
		}
		// Reset before the callback is published so a stop from an earlier request does not
		// silence this one.
		stopped = false;
		currentCallback = callback;
		currentVoice = voice;
		// The voice receives the row index, not the rate in hertz.
		voice.setParameter(rateChoice);
		// start must come before any audioAvailable call; the stream is mono 16-bit PCM at the
		// chosen rate.
		callback.start(SAMPLE_RATES[rateChoice], AudioFormat.ENCODING_PCM_16BIT, 1);
		voice.addText(engineSettings(request));
		voice.synthesize(text);
		// Cleared before done() so late audio and stops no longer reach this callback.
		currentVoice = null;
		currentCallback = null;
		if (!stopped) {
			callback.done();
		}
	}

	/** Audio from the voice, passed on as 16-bit little-endian PCM. */
	@Override
	public boolean onAudioSamples(short[] samples) {
		SynthesisCallback callback = currentCallback;
		if (callback == null || stopped) {
			return false;
		}
		// Low byte first: the sample 0x1234 becomes the bytes 0x34, 0x12.
		byte[] bytes = new byte[samples.length * 2];
		for (int i = 0; i < samples.length; i++) {
			bytes[2 * i] = (byte) samples[i];
			bytes[2 * i + 1] = (byte) (samples[i] >> 8);
		}
		int max = callback.getMaxBufferSize();
		// No chunk ever exceeds the callback's limit: 661 samples make 1322 bytes, which with a
		// limit of 512 go out as 512, 512 and 298.
		for (int offset = 0; offset < bytes.length; offset += max) {
			if (callback.audioAvailable(bytes, offset, Math.min(max, bytes.length - offset)) != TextToSpeech.SUCCESS) {
				// A failed delivery returns false, which tells the voice's library to stop sending
				// this text.
				return false;
			}
		}
		return true;
	}
}
