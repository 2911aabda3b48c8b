/*
 * Shows three number-processing modes (digits, pairs, triplets) as a single-choice list and stores
 * the chosen row position as an int under "eloquence_tts_number_processing" in the
 * "EloquenceTTSSettings" preferences. onBindDialogView builds the list and checks the stored
 * position. A row click saves that position through saveNumberProcessing and then closes the
 * dialog.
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

public class SettingNumberProcessingRadioButtonDialogPreference extends
		DialogPreference {

	private ListView listView;
	private Context context;

	public SettingNumberProcessingRadioButtonDialogPreference(Context context) {
		this(context, null);
	}
	public SettingNumberProcessingRadioButtonDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
		// No positive button text, so the dialog offers only Cancel and a row click is the way to
		// save.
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
	public void saveNumberProcessing(int value) {
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		// The stored int is the row position itself, 0 digits, 1 pairs, 2 triplets, so reordering
		// the rows changes the meaning of values already saved.
		ed.putInt("eloquence_tts_number_processing", value);
		ed.apply();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		listView = (ListView) view.findViewById(R.id.lstDemo);
		ArrayList<String> if_list_items = null;

		// Adaptamos la lista de opciones al listView
		if_list_items = new ArrayList<String>();
		if_list_items.add(context.getString(R.string.array_number_processing_digits));
		if_list_items.add(context.getString(R.string.array_number_processing_pairs));
		if_list_items.add(context.getString(R.string.array_number_processing_triplets));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, if_list_items);

		listView.setAdapter(adapter);

		// Ponemos el valor actual
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		// Falls back to row 0, digits, when nothing has been saved.
		int new_value = prefs.getInt("eloquence_tts_number_processing", 0);

		listView.setItemChecked(new_value, true);

		// En esta opción sólo admitimos que con click simple se registre cierre del cuadro de diálogo
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parant, View view, int position, long id) {
				try {
					// Saves the position the list reports as checked, then closes; any exception
					// is caught and ignored, leaving the dialog open.
					saveNumberProcessing(listView.getCheckedItemPosition());
					dismissDialog();
				} catch (Exception e) {
					;
				}
			}
		});

	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		
		// XML default read as an int, 0 when absent, matching the fallback used when binding.
		return a.getInt(index, 0);
	}

}
