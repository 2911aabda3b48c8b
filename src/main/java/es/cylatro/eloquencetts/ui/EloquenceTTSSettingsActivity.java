/*
 * Shows the settings screen by placing a GeneralSettingsFragment in the activity's content area
 * each time the activity is created.
 */
package es.cylatro.eloquencetts.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * The activity that shows the settings
 */
public class EloquenceTTSSettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* Replace contents with a preferences fragment */
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Using replace rather than add keeps a single fragment in the container when the activity
		// is recreated.
		fragmentTransaction.replace(android.R.id.content, new GeneralSettingsFragment());
		fragmentTransaction.commit();
	}
}
