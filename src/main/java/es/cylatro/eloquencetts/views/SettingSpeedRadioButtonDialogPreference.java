/*
 * Offers a dialog of 21 speed labels read from string resources and keeps the chosen row's index
 * as an int under eloquence_tts_speed in the EloquenceTTSSettings shared preferences.
 * onBindDialogView builds the list and checks the row at the saved index, falling back to
 * EloquenceUtils.DEFAULT_SPEED. A row tap calls saveSpeed and then dismissDialog. The stored
 * number is a position from 0 to 20, so the order of the list defines what each stored number
 * means.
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
import java.util.List;

public class SettingSpeedRadioButtonDialogPreference extends DialogPreference {
    private ListView listView;
    private Context context;

    /**
     * Goes through the two-argument constructor with null attributes, so the layout, button and
     * icon setup done there applies here too.
     */
    public SettingSpeedRadioButtonDialogPreference(Context context) {
        this(context, null);
        this.context=context;
    }

    public SettingSpeedRadioButtonDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        this.setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
        // Null positive text removes the OK button, so a row tap is what saves.
        this.setPositiveButtonText(null);
        this.setNegativeButtonText(android.R.string.cancel);
        this.setDialogIcon(null);
    }
    public void dismissDialog(){
        this.getDialog().dismiss();
    }

    /**
     * value is a list position: the row from array_speed_50 is index 10 and stores 10.
     */
    public void saveSpeed(int value){
        SharedPreferences sp=this.context.getSharedPreferences("EloquenceTTSSettings", 0);
        SharedPreferences.Editor edit=sp.edit();
        edit.putInt("eloquence_tts_speed", value);
        edit.apply();
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

        this.listView = (ListView) v.findViewById(R.id.lstDemo);

        // Order matters. Index i holds the resource named array_speed_ followed by 5 times i, from
        // array_speed_0 at index 0 to array_speed_100 at index 20, and the saved int is that
        // index.
        List<String> values = new ArrayList<String>();
values.add(this.context.getString(R.string.array_speed_0));
values.add(this.context.getString(R.string.array_speed_5));
values.add(this.context.getString(R.string.array_speed_10));
values.add(this.context.getString(R.string.array_speed_15));
values.add(this.context.getString(R.string.array_speed_20));
values.add(this.context.getString(R.string.array_speed_25));
values.add(this.context.getString(R.string.array_speed_30));
values.add(this.context.getString(R.string.array_speed_35));
values.add(this.context.getString(R.string.array_speed_40));
values.add(this.context.getString(R.string.array_speed_45));
values.add(this.context.getString(R.string.array_speed_50));
values.add(this.context.getString(R.string.array_speed_55));
values.add(this.context.getString(R.string.array_speed_60));
values.add(this.context.getString(R.string.array_speed_65));
values.add(this.context.getString(R.string.array_speed_70));
values.add(this.context.getString(R.string.array_speed_75));
values.add(this.context.getString(R.string.array_speed_80));
values.add(this.context.getString(R.string.array_speed_85));
values.add(this.context.getString(R.string.array_speed_90));
values.add(this.context.getString(R.string.array_speed_95));
values.add(this.context.getString(R.string.array_speed_100));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context,
                android.R.layout.simple_list_item_single_choice, values);
        listView.setAdapter(adapter);
        SharedPreferences prefs=this.context.getSharedPreferences("EloquenceTTSSettings", 0);
        // The default checks the fourth entry, array_speed_15, until something is saved.
        int selectedValue=prefs.getInt("eloquence_tts_speed", EloquenceUtils.DEFAULT_SPEED);
        // The saved int is used directly as the row to check, so the index saveSpeed wrote is
        // shown as selected when the dialog next opens.
        listView.setItemChecked(selectedValue, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                          try {
                                 // Saves the checked position and closes. An exception is caught
                                 // and dropped, so a failure before dismissDialog leaves the
                                 // dialog open.
                                 saveSpeed(listView.getCheckedItemPosition());
                                  dismissDialog();
                              } catch (Exception e) {

            }}});

    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Same fallback as the read in onBindDialogView.
        return a.getInt(index, EloquenceUtils.DEFAULT_SPEED);
    }
}
