/*
 * Shows a dialog listing the choices 2, 3, 4 and 5 and saves the tapped row's index as an int
 * under eloquence_tts_eliminate_repeats in the EloquenceTTSSettings shared preferences.
 * onBindDialogView fills the list and checks the row at the saved index. Its click handler calls
 * saveEliminateRepeats and then dismissDialog, so one tap both saves and closes.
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
import java.util.List;

public class EliminateRepeatsDialogPreference extends DialogPreference {
    private ListView listView;
    private Context context;

    public EliminateRepeatsDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        this.setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
        // With no positive button, tapping a row is the only way to commit a choice; Cancel closes
        // without saving anything.
        this.setPositiveButtonText(null);
        this.setNegativeButtonText(android.R.string.cancel);
        this.setDialogIcon(null);
    }

    public void dismissDialog(){
        this.getDialog().dismiss();
    }

    /**
     * Stores the list position, not the label, so tapping 4 stores 2. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void saveEliminateRepeats(int value){
        SharedPreferences sp=this.context.getSharedPreferences("EloquenceTTSSettings", 0);
        SharedPreferences.Editor edit=sp.edit();
        edit.putInt("eloquence_tts_eliminate_repeats", value);
        edit.apply();
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

        this.listView = (ListView) v.findViewById(R.id.lstDemo);

        List<String> values = new ArrayList<String>();
        values.add("2");
        values.add("3");
        values.add("4");
        values.add("5");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context,
                android.R.layout.simple_list_item_single_choice, values);
        listView.setAdapter(adapter);
        SharedPreferences prefs=this.context.getSharedPreferences("EloquenceTTSSettings", 0);
        // With nothing saved, index 1 is checked, which is the row labelled 3.
        int selectedValue=prefs.getInt("eloquence_tts_eliminate_repeats", 1);
        listView.setItemChecked(selectedValue, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                          try {
                                 // Reads the checked position from the list rather than the
                                 // click's position argument. An exception is swallowed, and if it
                                 // comes from saving, the dialog stays open.
                                 saveEliminateRepeats(listView.getCheckedItemPosition());
                                  dismissDialog();
                              } catch (Exception e) {

            }}});

    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }
/**
 * Passes a null context and leaves the context field unset, so saveEliminateRepeats and
 * onBindDialogView rely on the other constructor having been used.
 */
protected EliminateRepeatsDialogPreference() {
          super(null);
          }
}
