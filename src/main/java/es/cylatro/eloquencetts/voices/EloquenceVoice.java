/*
 * The service uses each voice in a fixed sequence. It calls initialize once with itself as
 * listener, then for each request calls setParameter with the sample-rate row, addText with the
 * inline settings and a blocking synthesize with the text. stop may arrive from another thread,
 * and shutdown ends the voice's use. getLanguage and getCountry drive voice selection and are
 * compared ignoring case.
 */
package es.cylatro.eloquencetts.voices;

/**
 * One voice of the speech engine. Each implementation passes these calls on to its native library.
 */
public interface EloquenceVoice {

	/** Releases the engine; no audio is sent afterwards. */
	void shutdown();

	/** Starts the engine; audio is then handed to the listener. */
	boolean initialize(AudioSamplesListener listener);

	/** Sets an engine parameter, such as the sample rate. */
	boolean setParameter(int key);

	/** Speaks the text added so far followed by this text, sending its audio before returning. */
	boolean synthesize(String text);

	/** Adds text to be spoken by the next synthesize. */
	boolean addText(String text);

	/** Stops the current synthesis; may be called from another thread. */
	void stop();

	/** Waits until the engine has finished the pending work. */
	boolean synchronize();

	boolean pause();

	boolean resume();

	/** Three-letter ISO 639 language code. */
	String getLanguage();

	/** Three-letter ISO 3166 country code. */
	String getCountry();
}
