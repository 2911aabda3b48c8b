/*
 * Drives the settings screen the way a user would: rows are tapped in the fragment's list, list
 * dialogs are read and picked, and stored values are read back from shared preferences. Every step
 * that shows or closes a dialog is followed by idling the main looper. Other tests cover the
 * storage permission flow and the prompt shown when another speech engine is the default. The
 * permission flow either starts a request, explains first, or sends the user to the app's system
 * settings once permission is denied for good.
 */
package es.cylatro.eloquencetts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private void grant(String... permissions) {
		shadowOf(app).grantPermissions(permissions);
	}

	private static PreferenceFragment fragment(EloquenceTTSSettingsActivity activity) {
		// The settings fragment sits in the activity's content container, so it is found by that
		// id.
		return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private static PreferenceFragment open() {
		EloquenceTTSSettingsActivity activity = Robolectric.setupActivity(EloquenceTTSSettingsActivity.class);
		// Idling runs work posted while the screen opens, such as permission requests or dialogs.
		shadowOf(Looper.getMainLooper()).idle();
		return fragment(activity);
	}

	/** Taps the row of the screen's list whose title is given, as a user would. */
	private static void tap(PreferenceFragment fragment, String title) {
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		// Rows are matched by title rather than position, and items that are not preferences are
		// passed over.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof android.preference.Preference
					&& title.equals(String.valueOf(((android.preference.Preference) item).getTitle()))) {
				// A null view is enough here, since the click is resolved by position.
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Reaching this point means no row had that title.
		fail("no row " + title);
	}

	private static ListView rows(PreferenceFragment fragment, String key) {
		// Only valid after a tap has opened the preference's dialog; once a row is picked,
		// getDialog returns null.
		return (ListView) ((DialogPreference) fragment.findPreference(key)).getDialog().findViewById(R.id.lstDemo);
	}

	private static void pick(ListView rows, int position) {
		rows.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsScreenOpensWithItsPreferences() {
		PreferenceFragment fragment = open();
		assertTrue(fragment instanceof GeneralSettingsFragment);
		assertNotNull(fragment.findPreference("chpref_force_sett"));
		// Fresh preferences leave the pitch dialog disabled.
		assertFalse(fragment.findPreference("pref_dialog_pitch").isEnabled());
		assertNotNull(fragment.findPreference("pref_dialog_eliminate_repeats"));
	}

	@Test
	public void tickingACheckboxStoresItAndEnablesItsDialog() {
		PreferenceFragment fragment = open();
		// One tap both stores true and enables the dependent dialog row.
		tap(fragment, "Limit repeated symbols");
		assertTrue(prefs.getBoolean("eloquence_tts_use_eliminate_repeats", false));
		assertTrue(fragment.findPreference("pref_dialog_eliminate_repeats").isEnabled());
		tap(fragment, "Read emoji");
		// Read emoji starts ticked, so one tap stores false.
		assertFalse(prefs.getBoolean("eloquence_tts_emoji_reading", true));

		// A second activity reads the state back, which shows it was stored and not only held in
		// the views.
		PreferenceFragment reopened = open();
		assertTrue(((CheckBoxPreference) reopened.findPreference("chpref_use_eliminate_repeats_sett")).isChecked());
		assertTrue(reopened.findPreference("pref_dialog_eliminate_repeats").isEnabled());
		assertFalse(((CheckBoxPreference) reopened.findPreference("chpref_emoticonreading")).isChecked());
	}

	@Test
	public void dialogsListTheirRowsCheckTheStoredOneAndSaveATap() {
		// The dialog row is only enabled while its checkbox is on, so both keys are stored first.
		prefs.edit().putBoolean("eloquence_tts_use_eliminate_repeats", true).putInt("eloquence_tts_eliminate_repeats", 2).commit();
		PreferenceFragment fragment = open();
		tap(fragment, "Most repetitions");
		ListView rows = rows(fragment, "pref_dialog_eliminate_repeats");
		// Four rows, with the stored 2 checked on open.
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals(2, rows.getCheckedItemPosition());
		pick(rows, 3);
		assertEquals(3, prefs.getInt("eloquence_tts_eliminate_repeats", 0));
		// Picking a row stores it and closes the dialog at once, with no OK press.
		assertNull(((DialogPreference) fragment.findPreference("pref_dialog_eliminate_repeats")).getDialog());

		tap(fragment, "Sample rate");
		rows = rows(fragment, "pref_dialog_sample_rate");
		assertEquals(2, rows.getAdapter().getCount());
		// With nothing stored, row 0 is checked; picking row 1 stores 1.
		assertEquals(0, rows.getCheckedItemPosition());
		pick(rows, 1);
		assertEquals(1, prefs.getInt("eloquence_tts_audio_sample_rate", 0));
	}

	@Test
	public void cancellingADialogKeepsTheStoredValue() {
		prefs.edit().putBoolean("eloquence_tts_forcespeedsettings", true).putInt("eloquence_tts_speed", 7).commit();
		PreferenceFragment fragment = open();
		tap(fragment, "Speed");
		AlertDialog dialog = (AlertDialog) ((DialogPreference) fragment.findPreference("pref_dialog_speed")).getDialog();
		// Twenty-one rows index the values 0 to 20, and the stored 7 is the checked row.
		assertEquals(21, rows(fragment, "pref_dialog_speed").getAdapter().getCount());
		assertEquals(7, rows(fragment, "pref_dialog_speed").getCheckedItemPosition());
		// Negative closes the dialog without writing, so 7 remains stored.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(7, prefs.getInt("eloquence_tts_speed", 0));
	}

	@Test
	public void pitchIsStoredForTheCurrentPresetVoice() {
		// Pitch has one key per preset voice: with the default preset the dialog shows 10 and
		// writes the reed key, and after picking preset row 1 it reads the 15 stored under the
		// shelly key.
		prefs.edit().putBoolean("eloquence_tts_forcesettings", true).putInt("eloquence_tts_pitch_shelly", 15).commit();
		PreferenceFragment fragment = open();
		tap(fragment, "Pitch");
		assertEquals(10, rows(fragment, "pref_dialog_pitch").getCheckedItemPosition());
		pick(rows(fragment, "pref_dialog_pitch"), 4);
		assertEquals(4, prefs.getInt("eloquence_tts_pitch_reed", 0));

		tap(fragment, "Preset voice");
		pick(rows(fragment, "pref_dialog_preset_voice"), 1);
		tap(fragment, "Pitch");
		assertEquals(15, rows(fragment, "pref_dialog_pitch").getCheckedItemPosition());
	}

	@Test
	public void entriesOpenTheirScreens() {
		// Both permissions are granted first, so opening the screen starts no permission request
		// that would be read as an entry's screen.
		grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		PreferenceFragment fragment = open();
		String[][] entries = { { "Word list", WordListActivity.class.getName() },
				{ "Import dictionary", ImportDictionaryActivity.class.getName() },
				{ "Export dictionary", ExportDictionaryActivity.class.getName() },
				{ "Reset voice settings", ResetDefaultsActivity.class.getName() },
				{ "About", AboutActivity.class.getName() } };
		for (String[] entry : entries) {
			tap(fragment, entry[0]);
			// Each tap must start the next activity in the queue, the class named in the table.
			Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
			assertEquals(entry[1], started.getComponent().getClassName());
			// Import is started with an action, since the import screen finishes when its intent
			// has none.
			if (entry[1].equals(ImportDictionaryActivity.class.getName())) {
				assertNotNull(started.getAction());
			}
		}
	}

	private static Intent permissionRequest(PreferenceFragment fragment) {
		Intent request = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertNotNull(request);
		// Robolectric records a permission request as a started activity with this action.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
		return request;
	}

	@Test
	public void missingPermissionsAreRequested() {
		PreferenceFragment fragment = open();
		permissionRequest(fragment);
		// Without permissions the word list shows no entry count.
		assertNull(fragment.findPreference("pref_word_list").getSummary());
	}

	@Test
	public void readWithoutWriteExplainsBeforeRequesting() {
		// Only read is granted; the missing write permission brings an explanation dialog, and no
		// request is started until it is accepted.
		grant(Manifest.permission.READ_EXTERNAL_STORAGE);
		PreferenceFragment fragment = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.alert_dialog_permissions_rationale), shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		permissionRequest(fragment);
	}

	@Test
	public void deniedForGoodLeadsToTheAppSettings() {
		ActivityController<EloquenceTTSSettingsActivity> controller = Robolectric.buildActivity(EloquenceTTSSettingsActivity.class).setup();
		PreferenceFragment fragment = fragment(controller.get());
		String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// Both permissions denied in answer to request code 100 sets the don't-ask-again flag
		// checked below.
		fragment.onRequestPermissionsResult(100, permissions, new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.getBoolean("eloquence_tts_dont_ask_again_permissions", false));

		// The activity is recreated and asks no more: it offers the app's system settings.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.alert_dialog_permissions_denied), shadowOf(dialog).getMessage().toString());
		// Earlier starts are dropped, so the next one read is the settings intent.
		shadowOf(app).clearNextStartedActivities();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings page is for this package, named by a package: URI.
		assertEquals("package:" + app.getPackageName(), settings.getDataString());
	}

	@Test
	public void grantedPermissionsShowTheDictionarySize() throws Exception {
		// The blank middle line is not counted, giving two entries.
		Storage.writeDictionary(".alpha.a.*.*.*.0.0.", "", ".beta.b.*.*.*.0.0.");
		PreferenceFragment fragment = open();
		// The summary stays empty until permission is granted.
		assertNull(fragment.findPreference("pref_word_list").getSummary());
		grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		fragment.onRequestPermissionsResult(100, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		// Calling the result callback directly after granting makes the fragment read the file and
		// show the count.
		assertEquals("2 entries", fragment.findPreference("pref_word_list").getSummary().toString());
	}

	@Test
	public void anotherDefaultEngineOffersTheSpeechSettings() {
		// A system speech engine of another package, as every device has.
		ResolveInfo engine = new ResolveInfo();
		engine.serviceInfo = new ServiceInfo();
		engine.serviceInfo.packageName = "com.example.systemtts";
		engine.serviceInfo.name = "com.example.systemtts.Engine";
		engine.serviceInfo.applicationInfo = new ApplicationInfo();
		engine.serviceInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		// The resolve entry makes a system engine of another package appear installed for the
		// speech-service intent.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
		grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		open();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Init is fired by hand so the screen's check of the default engine runs.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.alert_dialog_two_buttons_message_eloquence_not_default), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Positive opens the system speech settings by its action string.
		assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
	}
}
