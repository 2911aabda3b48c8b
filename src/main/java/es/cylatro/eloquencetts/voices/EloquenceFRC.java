/*
 * Connects a native French voice library to EloquenceVoice, reporting fra and CAN. It carries the
 * same two replacement entries as EloquenceFRA, which reports FRA. The static block loads the
 * library, and initialize stores the listener and calls l. Text passes through encodeForSynthesis
 * before reaching native code. Samples go to the listener via audioSamplesReceived until shutdown
 * calls h and clears it.
 */
package es.cylatro.eloquencetts.voices;

import es.cylatro.eloquencetts.utils.DictionaryEntry;
import es.cylatro.eloquencetts.utils.EloquenceUtils;

public class EloquenceFRC implements EloquenceVoice {

	/**
	 * Identical to the table in EloquenceFRA: quil pairs with kil, and a full sentence pairs with
	 * a copy whose apostrophe is replaced by a space.
	 */
	public static final DictionaryEntry[] replacements = new DictionaryEntry[] {
		new DictionaryEntry("quil", "kil", false),
		new DictionaryEntry("Je ne voudrais pas quil t'arrive quelque", "Je ne voudrais pas quil t arrive quelque", false)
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
		System.loadLibrary("EloquenceFRC");
	}

	private AudioSamplesListener listener = null;

	@Override
	public void shutdown() {
		h();
		listener = null;
	}

	// Called by the Eloquence library to forward audio samples
	private boolean audioSamplesReceived(short[] samples) {
		// The single read of the field keeps a concurrent shutdown from causing a
		// NullPointerException between the check and the call. With no listener, false goes back.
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
		return "fra";
	}

	@Override
	public String getCountry() {
		return "CAN";
	}
}
