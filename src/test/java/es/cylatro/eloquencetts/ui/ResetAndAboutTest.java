/*
 * Covers two small screens. The reset screen asks with a dialog before restoring voice
 * preferences. The about screen shows the version, licence, dictionary path and entry count, plus
 * a tappable support address. setUp writes non-default values into the shared settings so that any
 * reset shows up.
 */
package es.cylatro.eloquencetts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetAndAboutTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// The same preferences file the app reads, opened from the test application so values
		// written here are seen by the activities.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		prefs.edit().putInt("eloquence_tts_pitch_glen", 3).putInt("eloquence_tts_volume", 4).putInt("eloquence_tts_speed", 9)
				.putInt("eloquence_tts_preset_voice", 5).putBoolean("eloquence_tts_forcesettings", true).commit();
	}

	private ResetDefaultsActivity reset(int button) {
		ResetDefaultsActivity activity = Robolectric.setupActivity(ResetDefaultsActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Zero is not a dialog button id, so it is used to mean cancel, as with pressing back.
		if (button == 0) {
			dialog.cancel();
		} else {
			dialog.getButton(button).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Whatever the answer, the reset screen closes.
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void resetDefaultsRestoresVoiceSettingsOnlyOnYes() {
		// No and cancel both leave every stored value as setUp wrote it.
		reset(DialogInterface.BUTTON_NEGATIVE);
		reset(0);
		assertEquals(9, prefs.getInt("eloquence_tts_speed", 0));
		assertEquals(3, prefs.getInt("eloquence_tts_pitch_glen", 0));

		// Yes restores pitch 10, volume 0, speed 3 and preset 0, while the force-settings flag
		// stays true.
		reset(DialogInterface.BUTTON_POSITIVE);
		assertEquals(10, prefs.getInt("eloquence_tts_pitch_glen", 0));
		assertEquals(0, prefs.getInt("eloquence_tts_volume", -1));
		assertEquals(3, prefs.getInt("eloquence_tts_speed", 0));
		assertEquals(0, prefs.getInt("eloquence_tts_preset_voice", -1));
		assertTrue(prefs.getBoolean("eloquence_tts_forcesettings", false));
	}

	@Test
	public void aboutShowsVersionLicenceDictionaryAndSupport() throws Exception {
		Storage.mount();
		// Three entries give the count of 3 shown below.
		Storage.writeDictionary(".one.1.*.*.*.0.0.", ".two.2.*.*.*.0.0.", ".three.3.*.*.*.1.0.");
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals("Version: 1.0", text(about, R.id.about_tv1_b));
		assertEquals("License: unregistered", text(about, R.id.about_tv1_c));
		assertEquals("Dictionary file: " + Storage.dictionary(), text(about, R.id.about_tv2_a));
		assertEquals("Entries in the dictionary: 3", text(about, R.id.about_tv2_b));
		assertEquals("support@vendor.example", text(about, R.id.about_tv3_b));
		// Tapping the support line opens a mailto: to it.
		TextView support = (TextView) about.findViewById(R.id.about_tv3_b);
		// A down then an up at one point forms a tap, which makes the support line start a mail
		// intent.
		support.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		support.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Uri.parse("mailto:support@vendor.example"), mail.getData());
	}

	private static String text(AboutActivity about, int id) {
		return ((TextView) about.findViewById(id)).getText().toString();
	}
}
