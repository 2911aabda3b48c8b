package es.cylatro.eloquencetts.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.utils.EloquenceUtils;

import java.io.File;

/**
 * Activity that shares the user dictionary file through the share feature
 */
public class ExportDictionaryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Retrieve the path to the dictionary file */
		boolean isExternalStorageAvailable = EloquenceUtils.isStorageAvailable(this);
		if (isExternalStorageAvailable) {
			File eloquenceTTSDir = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
			if (!eloquenceTTSDir.exists()) finish();

			File dictionary_file = new File(eloquenceTTSDir, "ELOQMAIN.CFD");
			if (dictionary_file.exists()) {
				/* If the dictionary file is found, open the share intent */
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("application/octet-stream");
					/* Above API level 23 a FileProvider content URI is used, a file URI otherwise */
				Uri uri = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? FileProvider.getUriForFile(this, "es.cylatro.eloquencetts.provider", dictionary_file) : Uri.parse("file://" + dictionary_file.getAbsolutePath());
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				// The subject names the device maker and model, so shared dictionaries can be told
				// apart.
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.userdict_export_dictionary_subject), Build.MANUFACTURER + " " + Build.MODEL));
				// The chooser is a separate activity, so finishing this one below does not close
				// it.
				startActivity(Intent.createChooser(shareIntent, getString(R.string.export_dictionary_title)));
			} else {
				/* Dictionary file was not found */
				Toast.makeText(getBaseContext(), R.string.userdict_toast_no_dictionary_files_found, Toast.LENGTH_LONG).show();
			}
		}
		// Reached in every case, including when storage is unavailable, so this activity never
		// stays on screen.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
