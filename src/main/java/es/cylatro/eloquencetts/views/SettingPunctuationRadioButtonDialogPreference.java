/*
 * Lists four punctuation levels (none, some, most, all) in a single-choice dialog and stores the
 * chosen row position as an int under "eloquence_tts_punctuation" in the "EloquenceTTSSettings"
 * preferences. onBindDialogView checks the stored level and uses
 * EloquenceUtils.DEFAULT_PUNCTUATION when none is saved. A row click saves through savePunctuation
 * and closes the dialog.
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

public class SettingPunctuationRadioButtonDialogPreference extends
		DialogPreference {

	private ListView listView;
	private Context context;

	public SettingPunctuationRadioButtonDialogPreference(Context context) {
		this(context, null);
	}
	public SettingPunctuationRadioButtonDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
		
		// With no positive text only Cancel is shown, so picking a row is how a level gets saved.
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
	public void savePunctuation(int value) {
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		// The stored value is the row index: 0 none, 1 some, 2 most, 3 all.
		ed.putInt("eloquence_tts_punctuation", value);
		ed.apply();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		listView = (ListView) view.findViewById(R.id.lstDemo);
		ArrayList<String> if_list_items = null;

		// Adaptamos la lista de opciones al listView
		if_list_items = new ArrayList<String>();
		// Row order defines the stored levels, so it must stay in step with whatever index
		// DEFAULT_PUNCTUATION holds.
		if_list_items.add(context.getString(R.string.punctuation_none));
		if_list_items.add(context.getString(R.string.punctuation_some));
		if_list_items.add(context.getString(R.string.punctuation_most));
		if_list_items.add(context.getString(R.string.punctuation_all));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, if_list_items);

		listView.setAdapter(adapter);

		// Ponemos el valor actual
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		// The fallback here and the XML default are both the "most" row.
		int new_value = prefs.getInt("eloquence_tts_punctuation", EloquenceUtils.DEFAULT_PUNCTUATION);

		listView.setItemChecked(new_value, true);

		// En esta opción sólo admitimos que con click simple se registre cierre del cuadro de diálogo
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parant, View view, int position, long id) {
				try {
					// Saves the checked row, then closes; any exception is caught and ignored.
					savePunctuation(listView.getCheckedItemPosition());
					dismissDialog();
				} catch (Exception e) {
					;
				}
			}
		});

	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		
		// Uses the same fallback constant as the read in onBindDialogView, so both defaults agree.
		return a.getInt(index, EloquenceUtils.DEFAULT_PUNCTUATION);
	}

}
