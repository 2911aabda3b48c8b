/*
 * Binds a native German voice library, loaded in the static block, to EloquenceVoice. initialize
 * stores the sample listener before calling native code. Text goes through encodeForSynthesis with
 * the replacement table, and the resulting bytes are handed to native methods. Samples reach the
 * stored listener through audioSamplesReceived until shutdown clears it.
 */
package es.cylatro.eloquencetts.voices;

import es.cylatro.eloquencetts.utils.DictionaryEntry;
import es.cylatro.eloquencetts.utils.EloquenceUtils;

public class EloquenceDEU implements EloquenceVoice {

	/**
	 * Entries pair a written form with a spaced-out form, such as dagegen with dage gen.
	 * synthesize and addText both hand this table to encodeForSynthesis.
	 */
	public static final DictionaryEntry[] replacements = new DictionaryEntry[] {
		new DictionaryEntry("dagegen", "dage gen", false),
		new DictionaryEntry("dage-gen", "dage gen", false),
		new DictionaryEntry("dageben", "dage ben", false),
		new DictionaryEntry("dage-ben", "dage ben", false)
	};

	private native void b();

	private native boolean d(byte[] text);

	private native boolean e(byte[] text);

	private native boolean h();

	private native boolean j(int key);

	private native boolean l();

	private native boolean n();

	private native boolean s();

	private native boolean x();

	static {
		System.loadLibrary("EloquenceDEU");
	}

	private AudioSamplesListener listener = null;

	@Override
	public void shutdown() {
		h();
		listener = null;
	}

	// Called by the Eloquence library to forward audio samples
	private boolean audioSamplesReceived(short[] samples) {
		// Reading the field once means a shutdown that clears it between the check and the call
		// cannot cause a NullPointerException. With no listener, the native side gets false.
		AudioSamplesListener current = this.listener;
		if (current == null) return false;
		return current.onAudioSamples(samples);
	}

	@Override
	public boolean initialize(AudioSamplesListener listener) {
		this.listener = listener;
		return l();
	}

	@Override
	public boolean setParameter(int key) {
		return j(key);
	}

	@Override
	public boolean synthesize(String text) {
		byte[] encoded = EloquenceUtils.encodeForSynthesis(text, replacements);
		return e(encoded);
	}

	@Override
	public boolean addText(String text) {
		byte[] encoded = EloquenceUtils.encodeForSynthesis(text, replacements);
		return d(encoded);
	}

	@Override
	public void stop() {
		b();
	}

	@Override
	public boolean synchronize() {
		return x();
	}

	@Override
	public boolean pause() {
		return n();
	 }

  @Override
  public boolean resume() {
    return s();
  }

	@Override
	public String getLanguage() {
		return "deu";
	}

	@Override
	public String getCountry() {
		return "DEU";
	}
}
