/*
 * Offers three audio optimization modes (balanced, quality, volume) in a single-choice dialog and
 * stores the chosen row position as an int under "eloquence_tts_audio_optimization_v2" in the
 * "EloquenceTTSSettings" preferences. onBindDialogView checks the saved row. A row click saves it
 * through saveQuality and closes the dialog.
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

public class SettingQualityRadioButtonDialogPreference extends
		DialogPreference {

	private ListView listView;
	private Context context;

	public SettingQualityRadioButtonDialogPreference(Context context) {
		this(context, null);
	}
	public SettingQualityRadioButtonDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
		
		// Only Cancel appears; a choice is made by clicking a row.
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
	public void saveQuality(int value) {
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		// The int is the row index: 0 balanced, 1 quality, 2 volume; apply writes it to disk in
		// the background.
		ed.putInt("eloquence_tts_audio_optimization_v2", value);
		ed.apply();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		listView = (ListView) view.findViewById(R.id.lstDemo);
		ArrayList<String> if_list_items = null;

		// Adaptamos la lista de opciones al listView
		if_list_items = new ArrayList<String>();
		if_list_items.add(context.getString(R.string.array_audio_opt_balanced));
		if_list_items.add(context.getString(R.string.array_audio_opt_quality));
		if_list_items.add(context.getString(R.string.array_audio_opt_volume));


		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, if_list_items);

		listView.setAdapter(adapter);

		// Ponemos el valor actual
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		// Row 0, balanced, is checked when nothing is stored.
		int new_value = prefs.getInt("eloquence_tts_audio_optimization_v2", 0);

		listView.setItemChecked(new_value, true);

		// En esta opción sólo admitimos que con click simple se registre cierre del cuadro de diálogo
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parant, View view, int position, long id) {
				try {
					// Saves the checked row and closes; any exception is caught and ignored.
					saveQuality(listView.getCheckedItemPosition());
					dismissDialog();
				} catch (Exception e) {
					;
				}
			}
		});

	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		
		// XML default read as an int, 0 if absent, matching the fallback used when binding.
		return a.getInt(index, 0);
	}

}
