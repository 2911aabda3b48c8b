/*
 * Lists eight preset voices in a single-choice dialog and stores the chosen row position as an int
 * under "eloquence_tts_preset_voice" in the "EloquenceTTSSettings" preferences. onBindDialogView
 * builds the rows and checks the stored position. A click saves the checked row via
 * savePresetVoice and closes the dialog. The row order lines up with the per-voice pitch keys the
 * pitch dialog picks, reed at 0 through grandpa at 7.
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

public class SettingPresetVoiceRadioButtonDialogPreference extends
		DialogPreference {

	private ListView listView;
	private Context context;

	public SettingPresetVoiceRadioButtonDialogPreference(Context context) {
		this(context, null);
	}
	public SettingPresetVoiceRadioButtonDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
		
		// Only Cancel is shown; a row click saves.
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
	public void savePresetVoice(int value) {
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		// The saved int is the row index, for example 3 for rocko.
		ed.putInt("eloquence_tts_preset_voice", value);
		ed.apply();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		listView = (ListView) view.findViewById(R.id.lstDemo);
		ArrayList<String> if_list_items = null;

		// Adaptamos la lista de opciones al listView
		if_list_items = new ArrayList<String>();
		// Positions 0 to 7 are the stored values, so inserting or reordering rows changes what
		// saved values mean, here and in the pitch dialog's key mapping.
		if_list_items.add(context.getString(R.string.preset_voice_reed));
		if_list_items.add(context.getString(R.string.preset_voice_shelly));
		if_list_items.add(context.getString(R.string.preset_voice_bobby));
		if_list_items.add(context.getString(R.string.preset_voice_rocko));
		if_list_items.add(context.getString(R.string.preset_voice_glen));
		if_list_items.add(context.getString(R.string.preset_voice_sandy));

		if_list_items.add(context.getString(R.string.preset_voice_grandma));
		if_list_items.add(context.getString(R.string.preset_voice_grandpa));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, if_list_items);

		listView.setAdapter(adapter);

		// Ponemos el valor actual
		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		// Defaults to row 0, reed, when nothing is saved.
		int new_value = prefs.getInt("eloquence_tts_preset_voice", 0);

		listView.setItemChecked(new_value, true);

		// En esta opción sólo admitimos que con click simple se registre cierre del cuadro de diálogo
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parant, View view, int position, long id) {
				try {
					// Saves the checked row and closes; exceptions are caught and ignored, so the
					// dialog stays open if either call throws.
					savePresetVoice(listView.getCheckedItemPosition());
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
