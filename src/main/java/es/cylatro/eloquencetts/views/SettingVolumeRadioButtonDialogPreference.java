/*
 * Presents eleven volume labels in a single-choice dialog and stores the tapped row's index under
 * eloquence_tts_volume in the EloquenceTTSSettings shared preferences. onBindDialogView loads the
 * list and checks the row at the saved index. A tap runs saveVolume and then dismissDialog.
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

public class SettingVolumeRadioButtonDialogPreference extends DialogPreference {
    private ListView listView;
    private Context context;

    /**
     * Chains to the attribute constructor with null, so the dialog layout and buttons are set the
     * same way.
     */
    public SettingVolumeRadioButtonDialogPreference(Context context) {
        this(context, null);
        this.context=context;
    }

    public SettingVolumeRadioButtonDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        this.setDialogLayoutResource(R.layout.preference_radiobutton_dialog);
        this.setPositiveButtonText(null);
        this.setNegativeButtonText(android.R.string.cancel);
        this.setDialogIcon(null);
    }
    public void dismissDialog(){
        this.getDialog().dismiss();
    }

    /**
     * value is a position in the descending list. array_volume_70 at index 3 stores 3, and 0 means
     * the top row, array_volume_100.
     */
    public void saveVolume(int value){
        SharedPreferences sp=this.context.getSharedPreferences("EloquenceTTSSettings", 0);
        SharedPreferences.Editor edit=sp.edit();
        edit.putInt("eloquence_tts_volume", value);
        edit.apply();
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

        this.listView = (ListView) v.findViewById(R.id.lstDemo);

        List<String> values = new ArrayList<String>();
// Listed from the loudest name to the quietest: index 0 is array_volume_100 and index 10 is
// array_volume_0, the reverse of the speed list's order.
values.add(this.context.getString(R.string.array_volume_100));
values.add(this.context.getString(R.string.array_volume_90));
values.add(this.context.getString(R.string.array_volume_80));
values.add(this.context.getString(R.string.array_volume_70));
values.add(this.context.getString(R.string.array_volume_60));
values.add(this.context.getString(R.string.array_volume_50));
values.add(this.context.getString(R.string.array_volume_40));
values.add(this.context.getString(R.string.array_volume_30));
values.add(this.context.getString(R.string.array_volume_20));
values.add(this.context.getString(R.string.array_volume_10));
values.add(this.context.getString(R.string.array_volume_0));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context,
                android.R.layout.simple_list_item_single_choice, values);
        listView.setAdapter(adapter);
        SharedPreferences prefs=this.context.getSharedPreferences("EloquenceTTSSettings", 0);
        // With nothing saved, the first row, array_volume_100, is checked.
        int selectedValue=prefs.getInt("eloquence_tts_volume", 0);
        listView.setItemChecked(selectedValue, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                          try {
                                 // Uses the list's checked position. Any exception is caught and
                                 // ignored, which leaves the dialog open if saving fails.
                                 saveVolume(listView.getCheckedItemPosition());
                                  dismissDialog();
                              } catch (Exception e) {

            }}});

    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Falls back to 0, the same default as the read in onBindDialogView.
        return a.getInt(index, 0);
    }
}
