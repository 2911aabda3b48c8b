/*
 * Asks for confirmation and on yes resets the speech settings in "EloquenceTTSSettings" to fixed
 * defaults; every answer, including dismissing the dialog, closes the activity.
 */
package es.cylatro.eloquencetts.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.utils.EloquenceUtils;

public class ResetDefaultsActivity extends Activity {
	private SharedPreferences preferences = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(R.string.alert_dialog_two_buttons_title);
		builder.setMessage(R.string.alert_dialog_two_buttons_message_reset_voice_data);

		builder.setPositiveButton(R.string.alert_dialog_yes, new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// The same settings file ImportDictionaryActivity writes its dictionary change
				// marker to.
				preferences = getSharedPreferences("EloquenceTTSSettings", MODE_PRIVATE);
				if (preferences != null)
				{
					SharedPreferences.Editor editor = preferences.edit();
					// Each of the eight voice pitches is set to 10, volume and preset voice to 0,
					// and speed to EloquenceUtils.DEFAULT_SPEED.
					editor.putInt("eloquence_tts_pitch_reed", 10);
					editor.putInt("eloquence_tts_pitch_bobby", 10);
					editor.putInt("eloquence_tts_pitch_glen", 10);
					editor.putInt("eloquence_tts_pitch_grandma", 10);
					editor.putInt("eloquence_tts_pitch_grandpa", 10);
					editor.putInt("eloquence_tts_pitch_rocko", 10);
					editor.putInt("eloquence_tts_pitch_sandy", 10);
					editor.putInt("eloquence_tts_pitch_shelly", 10);
					editor.putInt("eloquence_tts_volume", 0);
					editor.putInt("eloquence_tts_speed", EloquenceUtils.DEFAULT_SPEED);
					editor.putInt("eloquence_tts_preset_voice", 0);
					// apply writes in the background, so finish can follow at once.
					editor.apply();
				}
				finish();
			}
		});

		builder.setNegativeButton(R.string.alert_dialog_no, new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
			}
		});

		// Back or an outside touch cancels the dialog and closes the activity with the settings
		// untouched.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				finish();
			}
		});

		AlertDialog option = builder.create();
		option.show();
	}
}
