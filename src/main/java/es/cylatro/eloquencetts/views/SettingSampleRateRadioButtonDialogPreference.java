/*
 * Offers two sample-rate choices, the array_audio_sample_rate_11khz and
 * array_audio_sample_rate_16khz strings, in a single-choice dialog. It stores the chosen row
 * position as an int under "eloquence_tts_audio_sample_rate" in the "EloquenceTTSSettings"
 * preferences. Binding checks the saved row, and a row click saves it via saveSampleRate and
 * closes the dialog.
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

import java.util.ArrayList;

public class SettingSampleRateRadioButtonDialogPreference extends
		DialogPreference {

	private ListView listView;
	private Context context;

	public SettingSampleRateRadioButtonDialogPreference(Context context) {
		this(context, null);
	}
	public SettingSampleRateRadioButtonDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
		
		// Only Cancel appears; a row click saves.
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
	public void saveSampleRate(int value) {
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		// Stores the row index, not a rate in hertz: 0 for the 11khz row, 1 for the 16khz row.
		ed.putInt("eloquence_tts_audio_sample_rate", value);
		ed.apply();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		listView = (ListView) view.findViewById(R.id.lstDemo);
		ArrayList<String> if_list_items = null;

		// Adaptamos la lista de opciones al listView
		if_list_items = new ArrayList<String>();
		if_list_items.add(context.getString(R.string.array_audio_sample_rate_11khz));
		if_list_items.add(context.getString(R.string.array_audio_sample_rate_16khz));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, if_list_items);

		listView.setAdapter(adapter);

		// Ponemos el valor actual
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		// Row 0 is checked when nothing has been saved.
		int new_value = prefs.getInt("eloquence_tts_audio_sample_rate", 0);

		listView.setItemChecked(new_value, true);

		// En esta opción sólo admitimos que con click simple se registre cierre del cuadro de diálogo
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parant, View view, int position, long id) {
				try {
					// Saves the checked row, then closes; exceptions are caught and ignored, so
					// the dialog stays open if either call throws.
					saveSampleRate(listView.getCheckedItemPosition());
					dismissDialog();
				} catch (Exception e) {
					;
				}
			}
		});

	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		
		// XML default read as an int, 0 when absent.
		return a.getInt(index, 0);
	}

}
