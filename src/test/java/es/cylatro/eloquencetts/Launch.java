/*
 * Drives the app in a Robolectric JVM from one JUnit method. start resolves the launcher activity
 * through the package manager and prints its preference tree. result() resolves and launches the
 * TTS data-check and sample-text activities, keeping the last one in lastActivity so its result
 * code can be read. speak binds the TTS service through its AIDL stub, loads a language and queues
 * the text. It then blocks on a latch that the success, stop or error callback releases,
 * collecting PCM as it arrives, and wraps the PCM in a WAV header.
 */
package es.cylatro.eloquencetts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Service;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.ITextToSpeechCallback;
import android.speech.tts.ITextToSpeechService;
import android.speech.tts.TextToSpeech;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, not a test of its own: Robolectric plays the device. It mounts
 * storage, grants the storage permissions as the user would, launches the launcher activity as the
 * home screen does and prints what the settings screen shows. Then, as the TTS framework does,
 * it runs CheckVoiceData and GetSampleText and, given -Dspeak.text, binds the speech service and
 * has it speak, writing the audio it hands back to a WAV file. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Storage is mounted and permissions granted before any activity starts, so the app sees
		// them from its first lifecycle call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Only this package's activities are considered; the first match is used, and an empty
		// result throws.
		ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(app, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
		// Runs work posted to the main looper, such as fragment transactions, so the preference
		// fragment exists before it is looked up.
		ShadowLooper.idleMainLooper();

		System.out.println("== " + activity.getTitle() + " (" + info.activityInfo.name + ")");
		// The settings are expected as a PreferenceFragment in the content view; any other
		// fragment there fails the cast.
		PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		print(fragment.getPreferenceScreen(), "");

		// The TTS framework's part: check the voices, fetch the sample text, then speak to a file.
		Intent check = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		Intent checked = result(app, check);
		// lastActivity is read after result() has set it, which gives the check activity's result
		// code.
		System.out.println("== CHECK_TTS_DATA: " + shadowOf(lastActivity).getResultCode() + " available " + checked.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES));
		Intent sample = new Intent(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT).putExtra("language", "en");
		System.out.println("== GET_SAMPLE_TEXT: " + result(app, sample).getStringExtra("sampleText"));
		String text = System.getProperty("speak.text");
		if (text != null) {
			// The language defaults to eng-USA and the WAV file to target/speech.wav when the
			// properties are absent.
			speak(app, text, System.getProperty("speak.lang", "eng-USA"), new File(System.getProperty("speak.wav", "target/speech.wav")));
		}
	}

	private Activity lastActivity;

	private Intent result(Application app, Intent intent) throws Exception {
		ResolveInfo info = app.getPackageManager().queryIntentActivities(intent.setPackage(app.getPackageName()), 0).get(0);
		intent.setClassName(app, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		// Kept in the field so the caller can read the result code as well as the intent returned
		// here.
		lastActivity = Robolectric.buildActivity(activityClass, intent).setup().get();
		return shadowOf(lastActivity).getResultIntent();
	}

	private static void speak(Application app, String text, String lang, File wav) throws Exception {
		Intent bind = new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().queryIntentServices(bind, 0).get(0);
		@SuppressWarnings("unchecked")
		Class<? extends Service> serviceClass = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
		// Only create() runs, which is enough for onCreate to initialize the voices before
		// binding.
		Service service = Robolectric.buildService(serviceClass, bind).create().get();
		// Within one process, asInterface hands back the service's own stub, so the calls below go
		// straight to it.
		ITextToSpeechService tts = ITextToSpeechService.Stub.asInterface(service.onBind(bind));

		// Example: eng-USA gives eng and USA.
		String[] codes = (lang + "--").split("-");
		// The binder identifies this caller to the service across loadLanguage, setCallback and
		// speak.
		IBinder caller = new Binder();
		int availability = tts.loadLanguage(caller, codes[0], codes[1], "");
		final CountDownLatch finished = new CountDownLatch(1);
		final ByteArrayOutputStream audio = new ByteArrayOutputStream();
		// One-element arrays let the anonymous callback write its results back.
		final int[] rate = { 0 };
		final int[] error = { 0 };
		tts.setCallback(caller, new ITextToSpeechCallback.Stub() {
			public void onStart(String id) { }
			public void onSuccess(String id) { finished.countDown(); }
			public void onStop(String id, boolean started) { finished.countDown(); }
			public void onError(String id, int code) { error[0] = code; finished.countDown(); }
			public void onBeginSynthesis(String id, int sampleRate, int format, int channels) { rate[0] = sampleRate; }
			public void onAudioAvailable(String id, byte[] bytes) { audio.write(bytes, 0, bytes.length); }
			public void onRangeStart(String id, int start, int end, int frame) { }
		});
		Bundle params = new Bundle();
		params.putString("language", codes[0]);
		params.putString("country", codes[1]);
		tts.speak(caller, text, TextToSpeech.QUEUE_FLUSH, params, "start");
		// speak only queues the request, and synthesis runs on the service's own thread. The latch
		// therefore waits up to 60 seconds for success, stop or error, and the code then continues
		// with whatever audio has arrived.
		finished.await(60, TimeUnit.SECONDS);
		String[] voice = tts.getLanguage();
		System.out.println("== Speak \"" + text + "\" in " + lang + ": availability " + availability + ", voice " + voice[0] + "-" + voice[1]
				+ (error[0] != 0 ? ", error " + error[0] : ""));
		byte[] pcm = audio.toByteArray();
		if (pcm.length == 0) {
			return;
		}
		// A 44-byte canonical WAV header for mono 16-bit PCM: the RIFF size is 36 plus the data,
		// the format chunk is 16 bytes with format 1, the byte rate is twice the sample rate
		// (22050 at 11025 Hz), and the block align is 2.
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(rate[0]).putInt(rate[0] * 2).putShort((short) 2).putShort((short) 16)
				.put("data".getBytes()).putInt(pcm.length);
		try (FileOutputStream out = new FileOutputStream(wav)) {
			out.write(header.array());
			out.write(pcm);
		}
		System.out.println("   " + wav + ": " + rate[0] + " Hz, " + pcm.length / 2 + " samples");
	}

	private static void print(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			// Groups are never marked disabled; only leaf preferences get the suffix.
			String state = p.isEnabled() || p instanceof PreferenceGroup ? "" : " (disabled)";
			if (p instanceof android.preference.CheckBoxPreference) {
				state = (((android.preference.CheckBoxPreference) p).isChecked() ? " [x]" : " [ ]") + state;
			}
			System.out.println(indent + p.getTitle() + state + (p.getSummary() == null ? "" : " - " + p.getSummary()));
			// Categories are printed inline with a deeper indent; nested PreferenceScreens, which
			// are also groups, are listed by title only because they open as separate screens.
			if (p instanceof PreferenceGroup && !(p instanceof android.preference.PreferenceScreen)) {
				print((PreferenceGroup) p, indent + "  ");
			}
		}
	}
}
