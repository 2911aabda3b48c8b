/*
 * Stands in for the framework on both sides of onSynthesizeText. request builds a SynthesisRequest
 * by writing its private fields through reflection. The class itself is the SynthesisCallback,
 * recording the start rate, the done and error flags and every audio byte. The analysis methods
 * all decode that byte stream through samples(), so each call re-reads the whole recording.
 */
package es.cylatro.eloquencetts.services;

import android.os.Bundle;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;
import android.speech.tts.TextToSpeech;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/**
 * Test helper: a request as the TTS framework builds it, and a callback that keeps what the
 * service hands back.
 */
class Speech implements SynthesisCallback {
	int sampleRate;
	boolean done;
	boolean failed;
	final ByteArrayOutputStream audio = new ByteArrayOutputStream();

	static SynthesisRequest request(String text, String language, String country, int rate, int pitch) throws Exception {
		// The constructor takes only text and parameters, so language, country, variant, rate and
		// pitch are set by field name; these names must match the platform class on the test
		// classpath.
		SynthesisRequest request = new SynthesisRequest(text, new Bundle());
		set(request, "mLanguage", language);
		set(request, "mCountry", country);
		set(request, "mVariant", "");
		set(request, "mSpeechRate", rate);
		set(request, "mPitch", pitch);
		return request;
	}

	private static void set(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	/** Speaks text in a language at the framework's normal rate and pitch. */
	static Speech speak(EloquenceTTSService service, String text, String language, String country) throws Exception {
		return speak(service, request(text, language, country, TextToSpeech.Engine.DEFAULT_RATE, TextToSpeech.Engine.DEFAULT_PITCH));
	}

	static Speech speak(EloquenceTTSService service, SynthesisRequest request) {
		Speech speech = new Speech();
		service.onSynthesizeText(request, speech);
		return speech;
	}

	short[] samples() {
		byte[] bytes = audio.toByteArray();
		short[] samples = new short[bytes.length / 2];
		for (int i = 0; i < samples.length; i++) {
			// Little-endian decode: the low byte is masked to stay unsigned while the high byte
			// keeps the sign, and an odd trailing byte is dropped.
			samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
		}
		return samples;
	}

	/** Samples that are not silence. */
	int voiced() {
		int count = 0;
		for (short s : samples()) {
			if (s != 0) count++;
		}
		return count;
	}

	int peak() {
		int peak = 0;
		for (short s : samples()) {
			peak = Math.max(peak, Math.abs(s));
		}
		return peak;
	}

	/** Sign changes from negative to positive: the tones' periods. */
	int periods() {
		short[] samples = samples();
		int count = 0;
		for (int i = 1; i < samples.length; i++) {
			// Because it counts rising zero crossings, a tone at twice the frequency over the same
			// time gives about twice the count.
			if (samples[i - 1] < 0 && samples[i] >= 0) count++;
		}
		return count;
	}

	@Override
	public int getMaxBufferSize() {
		return 512;
	}

	@Override
	public int start(int sampleRateInHz, int audioFormat, int channelCount) {
		sampleRate = sampleRateInHz;
		return TextToSpeech.SUCCESS;
	}

	@Override
	public int audioAvailable(byte[] buffer, int offset, int length) {
		// Rejects oversized chunks so tests fail if the service ignores getMaxBufferSize.
		if (length > getMaxBufferSize()) throw new IllegalArgumentException("chunk of " + length);
		audio.write(buffer, offset, length);
		return TextToSpeech.SUCCESS;
	}

	@Override
	public int done() {
		done = true;
		return TextToSpeech.SUCCESS;
	}

	@Override
	public void error() {
		failed = true;
	}

	@Override
	public void error(int errorCode) {
		failed = true;
	}

	@Override
	public boolean hasStarted() {
		// Started means start was called with a nonzero rate.
		return sampleRate != 0;
	}

	@Override
	public boolean hasFinished() {
		return done || failed;
	}
}
