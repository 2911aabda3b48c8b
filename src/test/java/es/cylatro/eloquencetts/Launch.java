package es.cylatro.eloquencetts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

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
 * home screen does and prints what the settings screen shows. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(app, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
		ShadowLooper.idleMainLooper();

		System.out.println("== " + activity.getTitle() + " (" + info.activityInfo.name + ")");
		PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		print(fragment.getPreferenceScreen(), "");
	}

	private static void print(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			String state = p.isEnabled() || p instanceof PreferenceGroup ? "" : " (disabled)";
			if (p instanceof android.preference.CheckBoxPreference) {
				state = (((android.preference.CheckBoxPreference) p).isChecked() ? " [x]" : " [ ]") + state;
			}
			System.out.println(indent + p.getTitle() + state + (p.getSummary() == null ? "" : " - " + p.getSummary()));
			if (p instanceof PreferenceGroup && !(p instanceof android.preference.PreferenceScreen)) {
				print((PreferenceGroup) p, indent + "  ");
			}
		}
	}
}
