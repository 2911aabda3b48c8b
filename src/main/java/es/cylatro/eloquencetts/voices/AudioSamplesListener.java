package es.cylatro.eloquencetts.voices;

/**
 * Receives the audio that a voice's native library produces.
 */
public interface AudioSamplesListener {

	/**
	 * @return false to make the library stop sending the current text
	 */
	boolean onAudioSamples(short[] samples);
}
