package es.cylatro.eloquencetts.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	@Test
	public void settingsScreenOpensWithItsPreferences() {
		EloquenceTTSSettingsActivity activity = Robolectric.setupActivity(EloquenceTTSSettingsActivity.class);
		PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(fragment instanceof GeneralSettingsFragment);
		assertNotNull(fragment.findPreference("chpref_force_sett"));
		assertFalse(fragment.findPreference("pref_dialog_pitch").isEnabled());
		assertNotNull(fragment.findPreference("pref_dialog_eliminate_repeats"));
	}
}
