package es.cylatro.eloquencetts.voices;

import es.cylatro.eloquencetts.utils.DictionaryEntry;
import es.cylatro.eloquencetts.utils.EloquenceUtils;

/**
 * Java interface for Eloquence ITA TTS engine.
 */
public class EloquenceITA implements EloquenceVoice {

  /**
   * Load native library.
   */
  static {
    // Runs once when the class initializes; a missing library throws UnsatisfiedLinkError.
    System.loadLibrary("EloquenceITA");
  }

  /**
   * Empty dictionary array.
   */
  public static final DictionaryEntry[] EMPTY_ARRAY = new DictionaryEntry[0];

  /**
   * Current listener.
   */
  private AudioSamplesListener listener;


  /**
   * Default constructor.
   */
  public EloquenceITA() {
    listener = null;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void shutdown() {
    this.h();
    // Cleared only after the native call returns, so callbacks made during that call still reach
    // the listener.
    this.listener = null;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public boolean setParameter(final int key) {
    return this.j(key);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean initialize(final AudioSamplesListener listener) {
    // Assigned before the native call so callbacks it triggers already see the new listener; with
    // null, callbacks return false.
    this.listener = listener;
    return this.l();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean synthesize(final String text) {
    // The shared zero-length array passes no dictionary entries and is safe to share since it has
    // no elements.
    return this.e(EloquenceUtils.encodeForSynthesis(text, EMPTY_ARRAY));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean addText(final String text) {
    return this.d(EloquenceUtils.encodeForSynthesis(text, EMPTY_ARRAY));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void stop() {
    this.b();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean synchronize() {
    return this.x();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean pause() {
    return this.n();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean resume() {
    return this.s();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLanguage() {
    // Three-letter ISO 639-2 code, paired with the ISO 3166-1 alpha-3 country code below.
    return "ita";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getCountry() {
    return "ITA";
  }

  /**
   * Calls the current listener. Invoked from native code.
   *
   * @param samples
   *          short[] containing the audio samples.
   *
   * @return The listener's result, or false if there is no listener.
   */
  @SuppressWarnings("unused")
  private boolean audioSamplesReceived(final short[] samples) {
    // Read the field once so a shutdown or initialize on another thread between the null check and
    // the call cannot cause a NullPointerException.
    AudioSamplesListener currentListener = this.listener;
    if (currentListener == null) {
      return false;
    }
    return currentListener.onAudioSamples(samples);
  }


  // Native methods

  /**
   * {@link EloquenceVoice#setParameter(int)}
   */
  private native boolean j(int key);


  /**
   * {@link EloquenceVoice#synthesize(String)}
   */
  private native boolean e(byte text[]);


  /**
   * {@link EloquenceVoice#addText(String)}
   */
  private native boolean d(byte text[]);


  /**
   * {@link EloquenceVoice#stop()}
   */
  private native void b();


  /**
   * {@link EloquenceVoice#synchronize()}
   */
  private native boolean x();


  /**
   * {@link EloquenceVoice#pause()}
   */
  private native boolean n();


  /**
   * {@link EloquenceVoice#resume()}
   */
  private native boolean s();


  /**
   * {@link EloquenceVoice#shutdown()}
   */
  private native boolean h();


  /**
   * {@link EloquenceVoice#initialize(AudioSamplesListener)}
   */
  private native boolean l();
}
