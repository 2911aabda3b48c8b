/*
 * Offers a fixed list of ten language and region choices in a single-choice dialog and stores the
 * picked one as a string code under "vocalizer_tts_language" in the "EloquenceTTSSettings"
 * preferences. The constructor fills two parallel lists, display names and codes, in matching
 * order. onBindDialogView shows the names and checks the row whose name matches the stored code.
 * It also installs a click listener that saves through saveLanguage and closes the dialog. Because
 * the current row is found by comparing display names, a name rebuilt from a stored code must
 * equal the one built in the constructor.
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
import java.util.StringTokenizer;

public class SettingForceLanguageRadioButtonDialogPreference extends
		DialogPreference {

	/**
	 * Set on each bind and read by the click listener to find the checked row.
	 */
	private ListView listView;
	private Context context;

	public SettingForceLanguageRadioButtonDialogPreference(Context context) {
		this(context, null);
	}
		
	/**
	 * Display names shown as rows; entry i labels languageCodes entry i, so both lists must always
	 * be added to together and stay the same length.
	 */
	ArrayList <String> displayNames; 
	ArrayList <String> languageCodes; 
	
	
	
	public SettingForceLanguageRadioButtonDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		
		this.context = context;
		setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
		// A null positive text leaves only the Cancel button, so clicking a row is the only way a
		// choice gets saved.
		setPositiveButtonText(null);
		setNegativeButtonText(android.R.string.cancel);
		setDialogIcon(null);
		
		
		// **************************************************
		// Metemos las opciones disponibles
		displayNames = new ArrayList <String>(); 
		languageCodes = new ArrayList <String>(); 
		
		
		// Each name is built by EloquenceUtils.getLanguageName from the same three parts the code
		// string holds, so onBindDialogView can rebuild the identical name from a stored code such
		// as "eng_USA".
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "eng", "USA", ""));
		languageCodes.add("eng_USA");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "eng", "GBR", ""));
		languageCodes.add("eng_GBR");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "fin", "FIN", ""));
		languageCodes.add("fin_FIN");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "fra", "FRA", ""));
		languageCodes.add("fra_FRA");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "fra", "CAN", ""));
		languageCodes.add("fra_CAN");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "deu", "DEU", ""));
		languageCodes.add("deu_DEU");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "ita", "ITA", ""));
		languageCodes.add("ita_ITA");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "spa", "ESP", ""));
		languageCodes.add("spa_ESP");
	
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "spa", "USA", ""));
		languageCodes.add("spa_USA");
		
		displayNames.add(EloquenceUtils.getLanguageName(this.context, "por", "BRA", ""));
		languageCodes.add("por_BRA");
		
		// **************************************************

		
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
	public void saveLanguage(int index) {
		
		// The index is used as is against languageCodes, so it has to be a row position from 0 to
		// 9 for the ten entries added in the constructor.
		if (languageCodes.size() > 0) {
			SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString("vocalizer_tts_language", languageCodes.get(index));
			// apply updates the in-memory preferences at once and writes to disk in the
			// background.
			ed.apply();		
		}

	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);

		listView = (ListView) view.findViewById(R.id.lstDemo);

		// Adaptamos la lista de opciones al listView
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, displayNames );
		listView.setAdapter(adapter);

		// Ponemos el valor actual

		SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
		
		// A missing key yields "", which the branch below maps to the first row, eng_USA.
		String curr_lang = prefs.getString("vocalizer_tts_language", "");
		
		// No hay seleccion
		if (curr_lang == null) {
			
		}
		else if (curr_lang.isEmpty()) {
			listView.setItemChecked(0, true);
		}
		else {
			// Splits the stored code on underscores into up to three parts; "fra_CAN" gives "fra",
			// "CAN" and leaves the third part empty.
			StringTokenizer tokens = new StringTokenizer(curr_lang, "_");
						
			
			String langCode = "";
			String verCode = "";
			String extraCode = "";
			
			// Obtenemos el nombre de idioma desde el valor leido de las preferencias

			if (tokens.hasMoreTokens()) {
				langCode = (String)tokens.nextElement();
			}
			
			if (tokens.hasMoreTokens()) {
				verCode = (String)tokens.nextElement();
			}
			
			if (tokens.hasMoreTokens()) {
				extraCode = (String)tokens.nextElement();
			}
			String displayName = EloquenceUtils.getLanguageName(context, langCode, verCode, extraCode);
			
			int index = 0;
			
			// Example: "fra_CAN" rebuilds the same name as entry 4, so row 4 is checked; a code
			// whose name matches no entry leaves every row unchecked.
			for (index = 0 ; index < displayNames.size() ; index++) {
				if (displayName.equals(displayNames.get(index))) {
					listView.setItemChecked(index, true);
				}
			}
		}

		// En esta opción sólo admitimos que con click simple se registre cierre del cuadro de diálogo
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parant, View view, int position, long id) {
				try {
					// Saves the row the list reports as checked rather than the clicked position
					// argument, then closes; an exception in either step is caught and dropped, so
					// the dialog stays open.
					saveLanguage(listView.getCheckedItemPosition());
					dismissDialog();
				} catch (Exception e) {
					;
				}
			}
		});

	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		
		// Reads the XML default as an integer, 0 when the attribute gives none.
		return a.getInt(index, 0);
	}

}
