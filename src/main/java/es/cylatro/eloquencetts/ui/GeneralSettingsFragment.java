/*
 * Shows the engine's general settings screen. Each checkbox is kept in sync with a mirrored
 * boolean in the "EloquenceTTSSettings" preferences file, and the dialog preference that depends
 * on it is enabled only while the box is checked. onCreate binds the screen to that file and loads
 * the states once. When storage permission is not needed, it also starts a TextToSpeech client
 * whose onInit offers to open speech settings if another engine is the default. onResume checks
 * storage permission with request code 100, refreshes the user dictionary summary when access is
 * held, and registers the change listener that onPause unregisters. onRequestPermissionsResult
 * answers that code, and a flag it records switches later requests to a dialog pointing at app
 * settings.
 */
package es.cylatro.eloquencetts.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import es.cylatro.eloquencetts.utils.EloquenceUtils;
import es.cylatro.eloquencetts.views.EliminateRepeatsDialogPreference;
import es.cylatro.eloquencetts.views.SettingForceLanguageRadioButtonDialogPreference;
import es.cylatro.eloquencetts.views.SettingNumberProcessingRadioButtonDialogPreference;
import es.cylatro.eloquencetts.views.SettingPitchRadioButtonDialogPreference;
import es.cylatro.eloquencetts.views.SettingPunctuationRadioButtonDialogPreference;
import es.cylatro.eloquencetts.views.SettingSpeedRadioButtonDialogPreference;
import es.cylatro.eloquencetts.views.SettingVolumeRadioButtonDialogPreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Acts both as the change listener registered in onResume and as the init listener passed to each
 * TextToSpeech it creates.
 */
public class GeneralSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        TextToSpeech.OnInitListener {
    /**
     * Holds the last permission-denied dialog so that its own yes button can dismiss it after
     * launching app settings; it is replaced each time that dialog is built.
     */
    private AlertDialog deniedDialog = null;
    /**
     * Created in onCreate, or after permission is granted, and only while still null. It stays
     * null if storage permission is missing at creation and is never granted here; onDestroy then
     * skips the shutdown and onInit never fires.
     */
    private TextToSpeech tts;

    /**
     * Returns true at once below Marshmallow or when storage permission is already held, so the
     * caller may read the dictionary file. Otherwise it starts one of three prompts and returns
     * false. The requestCode is handed to requestPermissions so that onRequestPermissionsResult
     * can match it; onResume passes 100, the only code that method handles.
     */
    private boolean ensurePermissions(final int requestCode) {
        if ((!EloquenceUtils.isMarshmallowOrNewer()) || (EloquenceUtils.hasStoragePermissions(this.getActivity()))) {
            return true;
        } else {
            // Once the flag written by onRequestPermissionsResult is set, the user is sent to a
            // dialog leading to app settings instead of being asked again.
            if (isDontAskAgainPermissions()) {
                showPermissionDeniedDialog();
            } else {
                final Activity activity = this.getActivity();
                // With no activity, or when canReadExternalStorage reports false, permission is
                // requested directly. Only when it reports true is the rationale dialog shown
                // first, and its yes button makes the same request.
                if ((activity == null) || (!EloquenceUtils.canReadExternalStorage(this.getActivity()))) {
                    requestPermissions(EloquenceUtils.STORAGE_PERMISSIONS, requestCode);
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle(this.getString(R.string.alert_dialog_two_buttons_title));
                    builder.setMessage(this.getString(R.string.alert_dialog_permissions_rationale));
                    // Not cancelable, so the dialog ends only through its yes button, which is the
                    // sole path to the request in this branch.
                    builder.setCancelable(false);
                    builder.setPositiveButton(this.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        @TargetApi(23)
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            // requestPermissions needs API 23, hence the guard inside the
                            // callback; the outer check has already established it.
                            if (EloquenceUtils.isMarshmallowOrNewer()) {
                                requestPermissions(EloquenceUtils.STORAGE_PERMISSIONS, requestCode);
                            }
                        }
                    });
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
            // False covers all three prompt branches; any result arrives later through
            // onRequestPermissionsResult.
            return false;
        }
    }

    /**
     * Copies each stored boolean from the EloquenceTTSSettings file into its checkbox and enables
     * the matching dialog preference only while the checkbox is checked. Defaults differ: emoji
     * reading, abbreviations, entonation pauses and the user dictionary default to true, and the
     * rest to false. A checkbox absent from the inflated screen is skipped along with its
     * dependent dialog.
     */
    private void loadPreferenceStates() {
        CheckBoxPreference preference = (CheckBoxPreference) findPreference("chpref_force_sett");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                // Reads the same file name that onCreate binds the preference manager to, so the
                // checkbox keys and these eloquence_tts_ keys share one file.
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_forcesettings", false));
            }
            SettingPitchRadioButtonDialogPreference pitchPreference = (SettingPitchRadioButtonDialogPreference) findPreference("pref_dialog_pitch");
            if (pitchPreference != null) {
                // Runs even when the context is null, and then uses the checkbox's own unchanged
                // state.
                pitchPreference.setEnabled(preference.isChecked());
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_force_speed_sett");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_forcespeedsettings", false));
            }
            SettingSpeedRadioButtonDialogPreference speedPreference = (SettingSpeedRadioButtonDialogPreference) findPreference("pref_dialog_speed");
            if (speedPreference != null) {
                speedPreference.setEnabled(preference.isChecked());
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_force_volume_sett");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_forcevolumesettings", false));
            }
            SettingVolumeRadioButtonDialogPreference volumePreference = (SettingVolumeRadioButtonDialogPreference) findPreference("pref_dialog_volume");
            if (volumePreference != null) {
                volumePreference.setEnabled(preference.isChecked());
            }
        }

        // No dependent dialog here; the same holds for the abbreviations, entonation pauses and
        // user dictionary checkboxes below.
        preference = (CheckBoxPreference) findPreference("chpref_emoticonreading");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_emoji_reading", true));
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_force_language");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_force_language", false));
            }
            SettingForceLanguageRadioButtonDialogPreference dialogPreference = (SettingForceLanguageRadioButtonDialogPreference) findPreference("pref_dialog_force_language");
            if (dialogPreference != null) {
                dialogPreference.setEnabled(preference.isChecked());
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_use_punctuation_sett");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_use_punctuation", false));
            }
            SettingPunctuationRadioButtonDialogPreference punctuationDialog = (SettingPunctuationRadioButtonDialogPreference) findPreference("pref_dialog_punctuation");
            if (punctuationDialog != null) {
                punctuationDialog.setEnabled(preference.isChecked());
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_use_number_processing_sett");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_use_number_processing", false));
            }
            SettingNumberProcessingRadioButtonDialogPreference numberPreference = (SettingNumberProcessingRadioButtonDialogPreference) findPreference("pref_dialog_number_processing");
            if (numberPreference != null) {
                numberPreference.setEnabled(preference.isChecked());
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_use_eliminate_repeats_sett");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_use_eliminate_repeats", false));
            }
            EliminateRepeatsDialogPreference eliminateDialog = (EliminateRepeatsDialogPreference) findPreference("pref_dialog_eliminate_repeats");
            if (eliminateDialog != null) {
                eliminateDialog.setEnabled(preference.isChecked());
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_use_abbreviations");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_useabbreviations", true));
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_entonation_pauses");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_entonationpauses", true));
            }
        }

        preference = (CheckBoxPreference) findPreference("chpref_enable_userdict");
        if (preference != null) {
            Context context = preference.getContext();
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                preference.setChecked(prefs.getBoolean("eloquence_tts_enableuserdictionary", true));
            }
        }
    }

    /**
     * Mirrors the first test of ensurePermissions without any prompting: it is true only on
     * Marshmallow or newer with storage permission missing.
     */
    private boolean needsPermission() {
        return ((EloquenceUtils.isMarshmallowOrNewer()) && (!EloquenceUtils.hasStoragePermissions(this.getActivity())));
    }

    /**
     * Reads the flag written by onRequestPermissionsResult; any exception yields false, so the
     * normal request path is tried.
     */
    private boolean isDontAskAgainPermissions() {
        boolean dontAsk = false;
        try {
            dontAsk = this.getPreferenceManager().getSharedPreferences().getBoolean("eloquence_tts_dont_ask_again_permissions", false);
        } catch (Exception e) {
        }
        return dontAsk;
    }

    /**
     * Builds a non-cancelable dialog whose yes button opens this app's details page in system
     * settings, where storage access can be granted by hand. Does nothing when the fragment has no
     * activity.
     */
    private void showPermissionDeniedDialog() {
        final Context context = this.getActivity();
        if (context == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(this.getString(R.string.alert_dialog_two_buttons_title));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(this.getString(R.string.alert_dialog_permissions_denied));
        builder.setCancelable(false);
        builder.setPositiveButton(this.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int i) {
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package-scheme URI with the app's own package name makes the details action
                // target this app.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(uri);
                // These flags start the settings screen in its own task, keep it out of the
                // history stack and keep it out of recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                // The dialog is not cancelable, so it is dismissed explicitly here. The field is
                // assigned below, before the dialog is shown and so before any click can arrive.
                if (deniedDialog != null) {
                    deniedDialog.dismiss();
                }
            }
        });
        deniedDialog = builder.create();
        deniedDialog.show();
    }

    /**
     * Counts the lines of the user dictionary file and writes the count into the word list
     * screen's plural summary. If storage is unreadable or the folder is missing, the count stays
     * 0 and the summary still shows zero entries. If reading fails partway, the count keeps the
     * lines read before the failure.
     */
    public void updateWordListSummary() {
        final PreferenceScreen pref = ((PreferenceScreen) findPreference(this.getResources().getString(R.string.wordListPreferenceScreen)));
        int entries = 0;
        // Count the entries of the user dictionary file, if it can be read.
        if (EloquenceUtils.canReadExternalStorage(this.getActivity())) {
            // The folder is looked up at the root of external storage. A missing ELOQMAIN.CFD
            // inside an existing folder makes the stream constructor throw, which is caught and
            // printed below.
            File file = new File(Environment.getExternalStorageDirectory() + "/EloquenceTTS");
            if (file.exists()) {
                file = new File(file, "ELOQMAIN.CFD");
                try {
                    FileInputStream in = new FileInputStream(file);
                    // The file is decoded as UTF-16, which reads a byte order mark if present and
                    // otherwise assumes big-endian.
                    BufferedReader dictionaryReader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-16")));
                    String line = dictionaryReader.readLine();
                    while (line != null) {
                        // Skips blank lines and lines made of the two literal characters
                        // backslash-n or backslash-t. For the lines "word", "", backslash-n and
                        // "other", entries ends at 2.
                        if ((!line.equals("")) && (!line.equals("\\n")) && (!line.equals("\\t")))
                            entries++;
                        line = dictionaryReader.readLine();
                    }
                    dictionaryReader.close();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }
        // Passing entries both as the quantity and as the format argument lets the plural resource
        // pick its form and also print the number.
        pref.setSummary(this.getResources().getQuantityString(R.plurals.userdict_wordlist_summary_plural, entries, entries));
    }

    /**
     * Order matters here. The file name must be set before addPreferencesFromResource so that the
     * inflated preferences read and persist into EloquenceTTSSettings. loadPreferenceStates needs
     * the inflated screen to find its checkboxes.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getPreferenceManager().setSharedPreferencesName("EloquenceTTSSettings");
        // Load the preferences from an XML resource
        this.addPreferencesFromResource(R.xml.general_settings);
        // The TextToSpeech client starts here only when no storage permission is pending;
        // otherwise onRequestPermissionsResult creates it once everything is granted.
        if (!needsPermission()) {
            Activity activity = getActivity();
            if (activity != null) {
                tts = new TextToSpeech(getActivity(), this);
            }
        }
        // Load the preference states.
        this.loadPreferenceStates();
    }

    /**
     * Stops speech and releases the engine connection before the fragment goes; this is skipped
     * when no client was ever created.
     */
    @Override
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Called once the TextToSpeech client finishes connecting. On success, it offers a yes/no
     * dialog when the default engine differs. Yes tries the TTS settings action first, falls back
     * to the general settings screen, and logs if neither can be opened; no just closes the
     * dialog. A failed init shows nothing.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // A default engine whose package differs from "es.cylatro.eloquencetts", ignoring
            // case, leads to the offer to open the speech settings.
            if (tts.getDefaultEngine().compareToIgnoreCase("es.cylatro.eloquencetts") != 0) {
                final Context context = getActivity();
                // The fragment may have lost its activity by the time the engine connects.
                if (context == null) return;
                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setIcon(android.R.drawable.ic_dialog_alert);
                adb.setTitle(R.string.alert_dialog_two_buttons_title);
                adb.setMessage(R.string.alert_dialog_two_buttons_message_eloquence_not_default);
                adb.setInverseBackgroundForced(true);
                adb.setPositiveButton(R.string.alert_dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent callTTSIntent = new Intent();
                            callTTSIntent.setAction("com.android.settings.TTS_SETTINGS");
                            callTTSIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(callTTSIntent);
                        } catch (ActivityNotFoundException e) {
                            try {
                                Intent callSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
                                callSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(callSettingsIntent);
                            } catch (ActivityNotFoundException e2) {
                                // Both exceptions are appended to one log line, so the log records
                                // why each of the two launches failed.
                                Log.e("EloqSettFG", "Exception opening settings: " + e + e2);
                            }
                        }
                    }
                });
                adb.setNegativeButton(R.string.alert_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing
                    }
                });
                AlertDialog ad = adb.create();
                ad.show();
            }
        }
    }

    /**
     * Unregisters the listener added in onResume, so changes made while the screen is paused are
     * not mirrored by this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Handles only request code 100, the code onResume passes to ensurePermissions; other codes go
     * to the superclass. Any denial clears allGranted. A denial for which
     * shouldShowRequestPermissionRationale is false sets the dont-ask-again flag once and stops
     * the scan. For example, with two permissions where the first is denied without rationale, the
     * flag is written and the second is never checked.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 100) {
            // Check permissions.
            int i;
            boolean allGranted = true;
            for (i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // Android commonly returns false here after the user denied and asked not to
                    // be prompted again. The stored flag then makes ensurePermissions show the
                    // app-settings dialog instead of requesting.
                    if (!shouldShowRequestPermissionRationale(permissions[i]) && !isDontAskAgainPermissions()) {
                        SharedPreferences.Editor editor = this.getPreferenceManager().getSharedPreferences().edit();
                        editor.putBoolean("eloquence_tts_dont_ask_again_permissions", true);
                        editor.apply();
                        break;
                    }
                }
            }
            // An empty permissions array leaves allGranted true, so this branch also runs when the
            // request comes back with no results.
            if (allGranted) {
                updateWordListSummary();
                Context context = this.getActivity();
                // The client is created only if onCreate skipped it, so the fragment keeps a
                // single TextToSpeech instance.
                if (tts == null && context != null) {
                    tts = new TextToSpeech(getActivity(), this);
                }
            } else {
                try {
                    // Recreating rebuilds the fragment, whose onResume calls ensurePermissions
                    // again; that prompts anew or, with the flag set, shows the denied dialog. An
                    // exception here, such as from a missing activity, is ignored.
                    this.getActivity().recreate();
                } catch (Exception e) {
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((this.getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            this.getActivity().finish();
        // Update the user dictionary summary.
        if (ensurePermissions(100)) {
            updateWordListSummary();
        }
        // Registered last and removed in onPause, so onSharedPreferenceChanged runs only while the
        // fragment is resumed.
        this.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Fired for keys written to the EloquenceTTSSettings file. For each known checkbox key, it
     * copies the checkbox state into its eloquence_tts_ mirror key and enables or disables the
     * dependent dialog preference. Its own writes land in the same file and fire this method again
     * with the mirror keys. Those keys match no branch, so the calls do not loop.
     */
    public void onSharedPreferenceChanged(final SharedPreferences sp, final String key) {
        // The branches are separate ifs, but each key matches at most one of them, so only one
        // body runs per call.
        if (key.equals("chpref_force_sett")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_forcesettings", pref.isChecked());
                    // apply writes to disk asynchronously; the enabled state set below does not
                    // wait for it.
                    editor.apply();

                    SettingPitchRadioButtonDialogPreference pitchPreference = (SettingPitchRadioButtonDialogPreference) findPreference("pref_dialog_pitch");
                    if (pitchPreference != null) {
                        pitchPreference.setEnabled(pref.isChecked());
                    }
                }
            }
        }

        if (key.equals("chpref_force_speed_sett")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_forcespeedsettings", pref.isChecked());
                    editor.apply();
                    SettingSpeedRadioButtonDialogPreference speedPreference = (SettingSpeedRadioButtonDialogPreference) findPreference("pref_dialog_speed");
                    if (speedPreference != null) {
                        speedPreference.setEnabled(pref.isChecked());
                    }
                }
            }
        }

        if (key.equals("chpref_force_volume_sett")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_forcevolumesettings", pref.isChecked());
                    editor.apply();
                    SettingVolumeRadioButtonDialogPreference volumePreference = (SettingVolumeRadioButtonDialogPreference) findPreference("pref_dialog_volume");
                    if (volumePreference != null) {
                        volumePreference.setEnabled(pref.isChecked());
                    }
                }
            }
        }

        // No dependent dialog, so only the mirror key is written; the abbreviations, entonation
        // pauses and user dictionary branches follow the same shape.
        if (key.equals("chpref_emoticonreading")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_emoji_reading", pref.isChecked());
                    editor.apply();
                }
            }
        }

        // The force-language checkbox also gates its language choice dialog, just as the pitch,
        // speed and volume checkboxes gate theirs.
        if (key.equals("chpref_force_language")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_force_language", pref.isChecked());
                    editor.apply();
                    SettingForceLanguageRadioButtonDialogPreference dialogPreference = (SettingForceLanguageRadioButtonDialogPreference) findPreference("pref_dialog_force_language");
                    if (dialogPreference != null) {
                        dialogPreference.setEnabled(pref.isChecked());
                    }
                }
            }
        }

        if (key.equals("chpref_use_punctuation_sett")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_use_punctuation", pref.isChecked());
                    editor.apply();
                    SettingPunctuationRadioButtonDialogPreference punctuationDialog = (SettingPunctuationRadioButtonDialogPreference) findPreference("pref_dialog_punctuation");
                    if (punctuationDialog != null) {
                        punctuationDialog.setEnabled(pref.isChecked());
                    }
                }
            }
        }

        if (key.equals("chpref_use_number_processing_sett")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_use_number_processing", pref.isChecked());
                    editor.apply();
                    SettingNumberProcessingRadioButtonDialogPreference numberPreference = (SettingNumberProcessingRadioButtonDialogPreference) findPreference("pref_dialog_number_processing");
                    if (numberPreference != null) {
                        numberPreference.setEnabled(pref.isChecked());
                    }
                }
            }
        }

        // The eliminate-repeats checkbox gates its dialog the same way, so the stored mirror and
        // the dialog's enabled state always change together here.
        if (key.equals("chpref_use_eliminate_repeats_sett")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_use_eliminate_repeats", pref.isChecked());
                    editor.apply();
                    EliminateRepeatsDialogPreference repeatsPreference = (EliminateRepeatsDialogPreference) findPreference("pref_dialog_eliminate_repeats");
                    if (repeatsPreference != null) {
                        repeatsPreference.setEnabled(pref.isChecked());
                    }
                }
            }
        }

        if (key.equals("chpref_use_abbreviations")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_useabbreviations", pref.isChecked());
                    editor.apply();
                }
            }
        }

        if (key.equals("chpref_entonation_pauses")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_entonationpauses", pref.isChecked());
                    editor.apply();
                }
            }
        }

        // The last branch mirrors the user dictionary switch into
        // eloquence_tts_enableuserdictionary. It does not touch the word list summary, which
        // updateWordListSummary refreshes separately.
        if (key.equals("chpref_enable_userdict")) {
            CheckBoxPreference pref = (CheckBoxPreference) this.findPreference(key);
            if (pref != null) {
                Context context = pref.getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("EloquenceTTSSettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("eloquence_tts_enableuserdictionary", pref.isChecked());
                    editor.apply();
                }
            }
        }
    }

}
