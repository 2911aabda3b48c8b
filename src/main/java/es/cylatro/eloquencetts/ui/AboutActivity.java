package es.cylatro.eloquencetts.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.utils.EloquenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * AboutActivity - Shows the version, license, user dictionary and support information
 */
public class AboutActivity extends Activity {

	/**
	 * Gets the number of entries in the dictionary file
	 * 
	 * @return	The number of entries in the dictionary
	 */
	protected int countDictionaryEntries() {
		/* Check file is available */
		boolean isExternalStorageAvailable = EloquenceUtils.isStorageAvailable(this);
		// Stays 0 when storage is unavailable, the folder or file is absent, or reading fails.
		int entries = 0;
		if(isExternalStorageAvailable) {
			final File eloquenceTTSDir = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
			if (eloquenceTTSDir.exists()) {
				final File dictionary = new File(eloquenceTTSDir, "ELOQMAIN.CFD");
				/* Load the dictionary file */
				try {
					FileInputStream fileInputStream = new FileInputStream(dictionary);
					// The dictionary is stored as UTF-16; the same charset is used wherever it is
					// written.
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, Charset.forName("UTF-16")));
					/* Reads a dictionary file line by line */
					String line;
					while((line=bufferedReader.readLine()) != null) {
						// "\\n" and "\\t" are two-character strings (a backslash and a letter),
						// not newline or tab characters.
						if (!line.equals("") && !line.equals("\\n") && !line.equals("\\t")) {
							entries++;
						}
					}
					bufferedReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return entries;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// The first exception stops all remaining lines from being filled; the warning is logged
		// whatever the cause.
		try {
			/* Preferences object */
			SharedPreferences preferences = getSharedPreferences("EloquenceTTSSettings", MODE_PRIVATE);
			/* Package info object for application version and build number */
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			/* root view to search objects */
			View rootView = findViewById(android.R.id.content);

			/* First line, display the application version */
			String tmp = String.format(getString(R.string.about_text_line1_b), pInfo.versionName);
			((TextView) rootView.findViewById(R.id.about_tv1_b)).setText(tmp);

			/* Second line, display the license information */
			if (preferences != null) {
				// The license line is left as laid out when no preferences object is returned.
				TextView license = (TextView) rootView.findViewById(R.id.about_tv1_c);

				/* Check the stored value for the "eloquence_tts_license" key */
				boolean isRegistered = preferences.getBoolean("eloquence_tts_license", false);
				if (isRegistered) {
					// Both branches use the same format string and differ only in the status word
					// passed in.
					tmp = String.format(getString(R.string.about_text_line1_c), getString(R.string.about_text_line1_c_registered));
				} else {
					tmp = String.format(getString(R.string.about_text_line1_c), getString(R.string.about_text_line1_c_unregistered));
				}
				license.setText(tmp);
			}

			/* Display the privacy policy link */
			TextView privacyPolicy = (TextView) rootView.findViewById(R.id.about_tv1_i);
			privacyPolicy.setText(Html.fromHtml("<a href=\"https://vendor.example/privacy-policy/\">https://vendor.example/privacy-policy/</a>"));

			/* Display the End User License Agreement link */
			TextView eula = (TextView) rootView.findViewById(R.id.about_tv1_g);
			eula.setText(Html.fromHtml("<a href=\"http://vendor.example/eula/\">http://vendor.example/eula/</a>"));

			tmp = "";
			/* First box of the User Dictionary section, the path to the dictionary file */
			boolean isExternalStorageAvailable = EloquenceUtils.isStorageAvailable(this);
			if(isExternalStorageAvailable) {
				// Same path that countDictionaryEntries reads, so the shown path and the count
				// refer to one file.
				String dictionaryPath = Environment.getExternalStorageDirectory() + "/EloquenceTTS/ELOQMAIN.CFD";
				tmp = String.format(getString(R.string.about_text_line2_a), dictionaryPath);
			}
			((TextView) rootView.findViewById(R.id.about_tv2_a)).setText(tmp);

			/* Second box of the User Dictionary section, the number of entries in the dictionary */
			int entries = countDictionaryEntries();
			// entries is an int, so the format string must take an integer placeholder such as %d.
			tmp = String.format(getString(R.string.about_text_line2_b), entries);
			((TextView) rootView.findViewById(R.id.about_tv2_b)).setText(tmp);

			/* Third box of the Feedback & Support section, a clickable link to the support email address */
			TextView emailText = (TextView) rootView.findViewById(R.id.about_tv3_b);
			String emailSupport = getString(R.string.about_text_line3_b);
			// The address comes from string resources, so a translation can carry its own support
			// address.
			emailText.setText(Html.fromHtml("<a href=\"mailto:" + emailSupport + "\">" + emailSupport + "</a>"));
		} catch (Exception e) {
			Log.w("AboutActivity", "Error getting package info: " + e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
