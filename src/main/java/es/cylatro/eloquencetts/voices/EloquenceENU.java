/*
 * Connects a native US English voice library to EloquenceVoice, reporting eng and USA, which is
 * the same language as EloquenceENG with a different country. The library loads in the static
 * block. initialize records the listener and calls l. Text for synthesize and addText passes
 * through encodeForSynthesis with the table below before being sent to native code.
 * audioSamplesReceived relays samples to the listener until shutdown clears it.
 */
package es.cylatro.eloquencetts.voices;

import es.cylatro.eloquencetts.utils.DictionaryEntry;
import es.cylatro.eloquencetts.utils.EloquenceUtils;

public class EloquenceENU implements EloquenceVoice {

	/**
	 * Same entries as the British table in EloquenceENG except that there is no mapping for #.
	 * Each entry pairs a written form with a respelled or spaced one, such as ctrl with control.
	 */
	public static final DictionaryEntry[] replacements = new DictionaryEntry[] {
		new DictionaryEntry("tzsche", "tsche", false),
		new DictionaryEntry("ctrl", "control", false),
		new DictionaryEntry("JLS", "J L S", false),
		new DictionaryEntry("assistive", "a sistive", false),
		new DictionaryEntry("freedomscientific", "Freedom Scientific", false),
		new DictionaryEntry("caesure", "seizure", false),
		new DictionaryEntry("c#0sure", "seizure", false),
		new DictionaryEntry("SD", "S D", false),
		new DictionaryEntry("h've", "have", false),
		new DictionaryEntry("h're", "here", false),
		new DictionaryEntry("hhs", "hs", false),
		new DictionaryEntry("bhes", "b hes", false),
		new DictionaryEntry("dhes", "d hes", false),
		new DictionaryEntry("fhes", "f hes", false),
		new DictionaryEntry("jhes", "j hes", false),
		new DictionaryEntry("lhes", "l hes", false),
		new DictionaryEntry("mhes", "m hes", false),
		new DictionaryEntry("nhes", "n hes", false),
		new DictionaryEntry("qhes", "q hes", false),
		new DictionaryEntry("vhes", "v hes", false),
		new DictionaryEntry("zhes", "z hes", false),
		new DictionaryEntry("ad hesi", "adhesi", false),
		new DictionaryEntry("gmail", "g mail", false),
		new DictionaryEntry("TS2:21st", "TS2:21s t", false),
		new DictionaryEntry("TS2:22nd", "TS2:22n d", false),
		new DictionaryEntry("TS2:24th", "TS2:24t h", false)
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
		// Must succeed before any native method here can be bound. A failure surfaces as an
		// UnsatisfiedLinkError during class initialization.
		System.loadLibrary("EloquenceENU");
	}

	private AudioSamplesListener listener = null;

	@Override
	public void shutdown() {
		h();
		listener = null;
	}

	// Called by the Eloquence library to forward audio samples
	private boolean audioSamplesReceived(short[] samples) {
		// Reads the field once, so a shutdown running at the same time cannot turn the null check
		// into a NullPointerException. Returns false when no listener is present.
		AudioSamplesListener current = this.listener;
		if (current == null) return false;
		return current.onAudioSamples(samples);
	}

	@Override
	public boolean initialize(AudioSamplesListener listener) {
		// Stored before l is called, so sample callbacks from that point on find a listener.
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
		return "eng";
	}

	@Override
	public String getCountry() {
		return "USA";
	}
}
