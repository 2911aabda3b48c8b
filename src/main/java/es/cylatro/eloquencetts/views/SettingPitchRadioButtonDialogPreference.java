/*
 * Shows 21 pitch steps in a single-choice list and saves the chosen row position as an int under a
 * key that depends on the current preset voice. savePitch reads the preset through
 * EloquenceUtils.getPresetVoice and maps it to one of eight per-voice keys, so each voice keeps
 * its own pitch. onBindDialogView checks the row given by EloquenceUtils.getPitch. A click saves
 * the checked row and closes the dialog.
 */
package es.cylatro.eloquencetts.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.utils.EloquenceUtils;

import java.util.ArrayList;

public class SettingPitchRadioButtonDialogPreference extends DialogPreference {

	private ListView listView;
	private Context context;

	public SettingPitchRadioButtonDialogPreference(Context context) {
		this(context, null);
	}
	public SettingPitchRadioButtonDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
		
		// With no positive text only Cancel is shown, so the row click does the saving.
		setPositiveButtonText(null);
		setNegativeButtonText(android.R.string.cancel);
		
		setDialogIcon(null);
	}

	/**
	 * Cierra el cuadro de dialogo.
	 */
	public void dismissDialog() {
		getDialog().dismiss();
	}

	/**
	 * Guarda la configuración seleccionada.
	 */
	public void savePitch(int value) {
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		String pitch_pref_name = "";
		
		// Each preset voice keeps its own pitch setting, so the key is chosen from the preset
		// returned by getPresetVoice.
		int voice = EloquenceUtils.getPresetVoice(prefs);
		// Adding one shifts preset 1 to case 2 (shelly) through preset 7 to case 8 (grandpa);
		// preset 0 and any value outside 1 to 7 fall to the reed key. Example: preset 3 gives case
		// 4, the rocko key. This order matches the rows of the preset voice dialog.
		switch (voice+1) {
			case 2:
				pitch_pref_name = "eloquence_tts_pitch_shelly";
				break;
			case 3:
				pitch_pref_name = "eloquence_tts_pitch_bobby";
				break;
			case 4:
				pitch_pref_name = "eloquence_tts_pitch_rocko";
				break;
			case 5:
				pitch_pref_name = "eloquence_tts_pitch_glen";
				break;
			case 6:
				pitch_pref_name = "eloquence_tts_pitch_sandy";
				break;
			case 7:
				pitch_pref_name = "eloquence_tts_pitch_grandma";
				break;
			case 8:
				pitch_pref_name = "eloquence_tts_pitch_grandpa";
				break;
			default:
				pitch_pref_name = "eloquence_tts_pitch_reed";
				break;
		}
		
		// value is a row position: 0 for the m10 row, 10 for the array_pitch_0 row, 20 for the
		// array_pitch_10 row.
		ed.putInt(pitch_pref_name, value);
		ed.apply();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		listView = (ListView) view.findViewById(R.id.lstDemo);
		ArrayList<String> if_list_items = null;

		// Adaptamos la lista de opciones al listView
		if_list_items = new ArrayList<String>();
		// Rows run from array_pitch_m10 at position 0 through array_pitch_0 at 10 to
		// array_pitch_10 at 20; the position, not the label, is stored, so this order must stay
		// fixed.
		if_list_items.add(context.getString(R.string.array_pitch_m10));
		
		if_list_items.add(context.getString(R.string.array_pitch_m9));
		if_list_items.add(context.getString(R.string.array_pitch_m8));
		if_list_items.add(context.getString(R.string.array_pitch_m7));
		if_list_items.add(context.getString(R.string.array_pitch_m6));

		if_list_items.add(context.getString(R.string.array_pitch_m5));
		if_list_items.add(context.getString(R.string.array_pitch_m4));
		if_list_items.add(context.getString(R.string.array_pitch_m3));
		if_list_items.add(context.getString(R.string.array_pitch_m2));
		if_list_items.add(context.getString(R.string.array_pitch_m1));
		if_list_items.add(context.getString(R.string.array_pitch_0));

		if_list_items.add(context.getString(R.string.array_pitch_1));
		if_list_items.add(context.getString(R.string.array_pitch_2));
		if_list_items.add(context.getString(R.string.array_pitch_3));
		if_list_items.add(context.getString(R.string.array_pitch_4));
		if_list_items.add(context.getString(R.string.array_pitch_5));

		if_list_items.add(context.getString(R.string.array_pitch_6));
		if_list_items.add(context.getString(R.string.array_pitch_7));
		if_list_items.add(context.getString(R.string.array_pitch_8));
		if_list_items.add(context.getString(R.string.array_pitch_9));
		if_list_items.add(context.getString(R.string.array_pitch_10));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, if_list_items);

		listView.setAdapter(adapter);

		// Ponemos el valor actual
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		// The value from getPitch is used directly as a row position, so it has to lie in 0 to 20
		// to check a row.
		int new_value = EloquenceUtils.getPitch(prefs);

		listView.setItemChecked(new_value, true);

		// En esta opción sólo admitimos que con click simple se registre cierre del cuadro de diálogo
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parant, View view, int position, long id) {
				try {
					// Saves the checked row under the current preset's key, then closes; an
					// exception in either call is caught and ignored.
					savePitch(listView.getCheckedItemPosition());
					dismissDialog();
				} catch (Exception e) {
					;
				}
			}
		});

	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		
		// The fallback of 10 is the middle row, array_pitch_0.
		return a.getInt(index, 10);
	}

}
