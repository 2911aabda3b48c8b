/*
 * Supplies the settings, limits and text preparation for a speech synthesizer. Preference getters
 * read one key each from SharedPreferences and return a default when the key is absent or the read
 * throws, and the version checks pick larger rate, pitch and volume ranges from Nougat on.
 * encodeForSynthesis replaces a few symbols, applies user dictionary entries, then produces
 * windows-1252 bytes ending in a zero byte. splitLongSpanishTexts uses weightedLength, needsSplit,
 * isPunctuation, isWhitespaceChar and the maxSentLength and endString constants to insert ". "
 * breaks so that no piece exceeds the weighted limit. Storage helpers combine runtime permission
 * checks with the external storage state.
 */
package es.cylatro.eloquencetts.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import java.util.Locale;

/**
 * Utility class for the Eloquence TTS
 */

public class EloquenceUtils {

    /**
     * Default of the speed setting, the fourth row of the speed dialog.
     */
    public static int DEFAULT_SPEED = 3;
    /**
     * Fields of a user dictionary line split on its delimiter: "", word, replacement, three "*",
     * the case flag and "0".
     */
    public static int ENTRY_FIELD_COUNT = 8;
    /**
     * Default of the punctuation setting, the "most" row of the punctuation dialog.
     */
    public static int DEFAULT_PUNCTUATION = 2;
    /**
     * Both permissions are checked as a set by hasStoragePermissions and
     * shouldShowStoragePermissionRationale.
     */
    @TargetApi(23)
    public static final String STORAGE_PERMISSIONS[] = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Maps value into the output range, interpolating separately below and above the center points
    public static float mapRange(float inMin, float inMax, float value, float inCenter, float outMin,
                                 float outMax, float outCenter) {
        if (value == inCenter) {
            return outCenter;
        }
        // Each side of the center is scaled on its own, so the two halves may have different
        // slopes. Example with input 0..10 centered at 5 and output 0..100 centered at 20: the
        // value 7.5 gives 2.5 / 5 * 80 + 20 = 60, and 2.5 gives -2.5 / 5 * 20 + 20 = 10. Values
        // outside the input range extrapolate along the same lines.
        if(value >= inCenter) {
            return  (value-inCenter) / (inMax - inCenter) * (outMax - outCenter) + outCenter;
        } else {
            return (value-inCenter) / (inCenter - inMin) * (outCenter - outMin) + outCenter;
        }
    }

    /**
     * The range depends on the platform: 10 from Nougat on, otherwise 1.
     */
    public static int getPitchMax() {
        int max = 1;
        if (isNougatOrNewer()) {
            max = 10;
        }
        return max;
    }

    public static int getPitch(SharedPreferences sharedPreferences) {
        String voice;
        int pitch = 10;

        try {
            // The preset index from getPresetVoice is zero-based, so adding one yields 1 to 8.
            // Index 0 and any out-of-range value fall to the default key.
            int voiceNumber = getPresetVoice(sharedPreferences) + 1;

            switch (voiceNumber) {
                case 2:
                    voice = "eloquence_tts_pitch_shelly";
                    break;
                case 3:
                    voice = "eloquence_tts_pitch_bobby";
                    break;
                case 4:
                    voice = "eloquence_tts_pitch_rocko";
                    break;
                case 5:
                    voice = "eloquence_tts_pitch_glen";
                    break;
                case 6:
                    voice = "eloquence_tts_pitch_sandy";
                    break;
                case 7:
                    voice = "eloquence_tts_pitch_grandma";
                    break;
                case 8:
                    voice = "eloquence_tts_pitch_grandpa";
                    break;
                default: // This is the "reed" case
                    voice = "eloquence_tts_pitch_reed";
                    break;
            }

            // Each preset has its own key, so pitch is stored separately for each voice. A missing
            // key or an exception leaves the value at 10.
            pitch = sharedPreferences.getInt(voice, 10);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getPitch() exception: " + e.toString());
        }
        return pitch;
    }

    /**
     * Expects three-letter language and country codes such as "eng" and "GBR". Returns "" for a
     * null context, an empty language or an unlisted language. The matching is case-insensitive.
     */
    public static String getLanguageName(Context c, String language, String country, String variant){
        if (c == null || TextUtils.isEmpty(language)) {
            return "";
        }
        // A null country is treated as empty, so it selects the default variant of its language.
        if (country == null) {
            country = "";
        }

        int resId;
        if (language.equalsIgnoreCase("eng")) {
            if ((country.equalsIgnoreCase("GBR"))) {
                resId = R.string.force_language_uk_english;
            } else {
                resId = R.string.force_language_us_english;
            }
        } else if (language.equalsIgnoreCase("fin")) {
            resId = R.string.force_language_finnish;
        } else if (language.equalsIgnoreCase("fra")) {
            if ((country.equalsIgnoreCase("CAN"))) {
                resId = R.string.force_language_ca_french;
            } else {
                resId = R.string.force_language_french;
            }
        } else if (language.equalsIgnoreCase("deu")) {
            resId = R.string.force_language_german;
        } else if (language.equalsIgnoreCase("ita")) {
            resId = R.string.force_language_italian;
        } else if (language.equalsIgnoreCase("por")) {
            resId = R.string.force_language_portuguese;
        } else if (language.equalsIgnoreCase("spa")) {
            if (country.equalsIgnoreCase("USA")) {
                resId = R.string.force_language_us_spanish;
            } else {
                resId = R.string.force_language_spanish;
            }
        } else {
            return "";
        }

        return c.getString(resId);
    }

    public static String splitLongSpanishTexts(String in) {
        String out, finalString;
        String intermediateText[];
        StringBuilder sb;

        if (in == null) {
            return null;
        }

        finalString = in;

        // Only text whose weighted length is above 110 is rebuilt. Text at or below the limit is
        // returned as it came in.
        if (needsSplit(in)) {
            // The text is split on every period, and String.split drops trailing empty pieces.
            // Each piece has a period appended again when it is joined below.
            intermediateText = in.split("\\.");
            sb = new StringBuilder();
            for (String anIntermediateText : intermediateText) {
                out = anIntermediateText;
                if (needsSplit(out)) {
                    StringBuilder aux = new StringBuilder(out);

                    // The window [beginIndex, endIndex) holds at most maxSentLength characters of
                    // out and is narrowed until its weighted length fits.
                    int beginIndex = 0;
                    int endIndex = maxSentLength;

                    if(out.length() <= maxSentLength) {
                        endIndex = out.length();
                    }
                    // Shrink the piece until its weighted length fits
                    while (needsSplit(out.substring(beginIndex, endIndex))) {
                        endIndex--;
                    }

                    // aux receives the ". " insertions while indices are taken from the unchanged
                    // out. Example: breaks at out positions 50 and 120 are inserted into aux at 50
                    // and at 122.
                    int insertionCount = 1;
                    while (true) {
                        int limit;
                        // Scan backwards for a punctuation mark to split after
                        for (limit = endIndex; limit > beginIndex && limit > endIndex - endString
                                && !isPunctuation(out.charAt(limit)); limit--) { }

                        // The backward scan stops at beginIndex or at endIndex minus endString.
                        // Landing on either bound means no mark was found. Otherwise limit++
                        // places the break just after the mark.
                        if (limit != beginIndex && limit != endIndex - endString) {
                            limit++;
                        } else {
                            // No punctuation found: scan backwards for a whitespace following a word
                            for (limit = endIndex; limit > beginIndex && limit > endIndex - endString
                                    && (!isWhitespaceChar(out.charAt(limit))
                                    || isWhitespaceChar(out.charAt(limit - 1))); limit--) { }
                        }

                        // A whitespace break sits on the space itself, so the space starts the
                        // next piece. With neither a mark nor a space, the piece is cut hard at
                        // endIndex.
                        if (limit != beginIndex && limit != endIndex - endString) {
                            beginIndex = limit;
                        } else {
                            beginIndex = endIndex;
                        }

                        // Each previous insertion shifted the text by two characters
                        aux.insert(insertionCount * 2 + beginIndex - 2, ". ");

                        // The next window starts at the break and again spans at most
                        // maxSentLength characters, clipped to the end of the piece.
                        endIndex = beginIndex + maxSentLength;

                        if(out.length() <= endIndex) {
                            endIndex = out.length();
                        }

                        while (needsSplit(out.substring(beginIndex, endIndex))) {
                            endIndex--;
                        }

                        insertionCount++;

                        // Once the window reaches the end of the piece, out is replaced by aux.
                        // Until then out stays unchanged, so every index above refers to it.
                        if (out.length() <= endIndex) {
                            out = aux.toString();
                            break;
                        }
                    }
                }

                // A piece of at least two characters ending in a digit is rejoined with "." and no
                // space. Example: "12.5" splits into "12" and "5" and comes back as "12.5", so the
                // decimal number stays whole.
                if(out.matches("^.+?\\d$")) {
                    sb.append(out).append(".");
                } else {
                    sb.append(out).append(". ");
                }
            }

            // Removes the final separator. For a trailing ". " only the period is deleted and the
            // space stays. For a trailing "." after a digit, that period is removed.
            if (isWhitespaceChar(sb.charAt(sb.length() - 1))) {
                sb.delete(sb.length() - 2, sb.length() - 1);
            } else {
                sb.deleteCharAt(sb.length() - 1);
            }

            finalString = sb.toString();
        }

        Log.w("EloquenceTTS", "SplitLongSpanishTexts - OUT: " + finalString);
        return finalString;
    }

    /**
     * Lists the marks after which a break may be placed. The period is not among them because the
     * text was already split on periods.
     */
    private static boolean isPunctuation(char c) {
        switch (c) {
            case ',':
            case ':':
            case ';':
            case '?':
            case '!':
            case '\'':
            case '"':
            case '(':
            case ')':
            case '<':
            case '>':
            case '-':
            case '_':
            case '¡':
            case '¿':
                return true;
            default:
                return false;
        }
    }

    private final static int extraCharsInSpanish = 2;
    /**
     * maxSentLength is the weighted limit per piece. endString, two less, bounds how far back the
     * break scans look from endIndex.
     */
    private final static int maxSentLength = 110;
    private final static int endString = maxSentLength - extraCharsInSpanish; //Limit decreased by 2 chars

    /**
     * Returns true if either permission needs a rationale. An exception is also reported as true.
     */
    @TargetApi(23)
    public static boolean shouldShowStoragePermissionRationale(Activity activity) {
        boolean r = false;

        try {
            for (String permission : STORAGE_PERMISSIONS) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    r = true;
                    break;
                }
            }
        } catch (Exception e) {
            r = true;
        }

        return r;
    }

    public static boolean isStorageAvailable(Context context) {
        // From Marshmallow on, both storage permissions must be granted. Storage must also be
        // mounted read-write, so a read-only mount gives false.
        if (isMarshmallowOrNewer() && !hasStoragePermissions(context)) {
            return false;
        }
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Read access only: from Marshmallow on READ_EXTERNAL_STORAGE must be granted, and storage
     * may be mounted read-only.
     */
    public static boolean canReadExternalStorage(Context context) {
        // A null context fails only from Marshmallow on. On older versions the context is not
        // used.
        if (isMarshmallowOrNewer() && (context == null || context.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        }
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Returns null for null input or when encoding fails. Otherwise the result is one byte per
     * encoded character plus a terminating zero byte.
     */
    public static byte[] encodeForSynthesis(String textToEncode, DictionaryEntry[] dictionary) {
        int index;
        String aux;

        if (textToEncode == null) {
            return null;
        }
        // Spell out the euro sign
        textToEncode = textToEncode.replace("\u20AC", "euro");
        // Ignore pipe character
        textToEncode = textToEncode.replace("|", "");
        // Replace typographic apostrophe
        textToEncode = textToEncode.replace('\u2019', '\'');

        // Entries are applied in array order, each to the output of the previous one, so a later
        // entry can match text that an earlier replacement produced.
        if(dictionary != null) {
            for (int i = 0; i < dictionary.length; i++) {
                aux = textToEncode;
                int offsetIndex = 0;
                // Matches are searched in the unmodified text and applied with an offset
                for (index = textToEncode.toLowerCase(Locale.getDefault()).
                        indexOf(dictionary[i].getWord().toLowerCase(Locale.getDefault()));
                     index != -1; index = textToEncode.toLowerCase(Locale.getDefault())
                        .indexOf(dictionary[i].getWord().toLowerCase(Locale.getDefault()), index + 1)) {

                    // Example: word "dr" with replacement "doctor" in "dr x dr" matches at 0 and
                    // 5. After the first replacement the offset is 4, so the second is applied at
                    // 9 in aux.
                    aux = aux.substring(0, index + offsetIndex) + dictionary[i].getReplacement()
                            + aux.substring(index + offsetIndex + dictionary[i].getWord().length(), aux.length());
                    offsetIndex += dictionary[i].getReplacement().length() - dictionary[i].getWord().length();
                }
                textToEncode = aux;
            }
        }

        try {
            // Characters that windows-1252 cannot represent are encoded as the charset's
            // replacement byte.
            byte bytes[] = textToEncode.getBytes("windows-1252");
            byte out[] = new byte[bytes.length + 1];
            int j = 0;

            for (int i=0; i < bytes.length; i++, j++) {
                int temp = bytes[i];
                temp = temp & 0xff;
                // Bytes below 32 and bytes from 127 to 159 become spaces. This includes the
                // windows-1252 typographic characters in the 0x80 to 0x9F range.
                if (temp > 31 && !(temp >= 127 && temp <= 159)) {
                    out[j] = bytes[i];
                } else {
                    out[j] = 0x20; // 0x20 = space
                }
            }
            // The extra slot allocated for out holds this zero terminator.
            out[j] = 0x00; // 0x00 = null character ending
            return out;
        } catch (Exception e) { /* ignore */
        }

        return null;
    }

    /**
     * The rate range depends on the platform: a maximum of 600 from Nougat on, otherwise 400.
     */
    public static int getRateMax() {
        int max = 400;
        if (isNougatOrNewer()) {
            max = 600;
        }
        return max;
    }

    /**
     * Like the other preference getters, this returns its default when the key is missing. It also
     * returns the default when getInt throws, for example for a null SharedPreferences or a value
     * stored under another type.
     */
    public static int getSpeed(SharedPreferences sharedPreferences) {
        int speed = DEFAULT_SPEED;

        try {
            speed = sharedPreferences.getInt("eloquence_tts_speed", DEFAULT_SPEED);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getSpeed() exception: " + e.toString());
        }
        return speed;
    }

    /**
     * isSpaceChar covers Unicode space separators such as the no-break space, and isWhitespace
     * covers tabs and line breaks. Together they catch both kinds.
     */
    private static boolean isWhitespaceChar(char ch) {
        // Workaround when using Unicode whitespace characters
        if (Character.isSpaceChar(ch) || Character.isWhitespace(ch)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when every permission in STORAGE_PERMISSIONS is granted. The first missing
     * one, or any exception, gives false.
     */
    @TargetApi(23)
    public static boolean hasStoragePermissions(Context context) {
        boolean r = false;

        try {
            for (String permission : STORAGE_PERMISSIONS) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return r;
                }
            }
            r = true;
        } catch (Exception e) { /* ignore */ }

        return r;
    }

    /**
     * The comparison is strict, so a weighted length of exactly 110 still fits.
     */
    private static boolean needsSplit(String text) {
        return weightedLength(text) > maxSentLength;
    }

    public static int getDefaultVolume() {
        return 100;
    }

    public static int getAudioOptimization(SharedPreferences sharedPreferences) {
        int optimization = 0;
        try {
            optimization = sharedPreferences.getInt("eloquence_tts_audio_optimization_v2", 0);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getAudioOptimization() exception: " + e.toString());
        }

        return optimization;
    }

    /**
     * \D removes every non-digit, so each digit adds 5 to the plain length. Example: "Año 2024"
     * has 8 characters and 4 digits, giving 8 + 20 = 28.
     */
    private static int weightedLength(String text) {
        //Each digit weighs five extra characters
        int removeNonDigits = text.replaceAll("\\D","").length()*5;
        return removeNonDigits + text.length();
    }

    /**
     * The volume maximum is 25 from Nougat on, otherwise 1.
     */
    public static int getVolumeMax() {
        int max = 1;
        if (isNougatOrNewer()) {
            max = 25;
        }
        return max;
    }

    public static int getAudioSampleRate(SharedPreferences sharedPreferences) {
        int rate = 0;
        try {
            rate = sharedPreferences.getInt("eloquence_tts_audio_sample_rate", 0);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getAudioSampleRate() exception: " + e.toString());
        }

        return rate;
    }

    /**
     * The default rate is 200 from Nougat on and 150 before, matching the larger range of
     * getRateMax.
     */
    public static int getRateDefault() {
        int defValue = 150;
        if (isNougatOrNewer()) {
            defValue = 200;
        }
        return defValue;
    }

    public static boolean getUseAbbreviations(SharedPreferences sharedPreferences) {
        boolean toReturn = true;

        try {
            toReturn = sharedPreferences.getBoolean("eloquence_tts_useabbreviations", true);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getUseAbbreviations() exception: " + e.toString());
        }

        return toReturn;
    }

    public static int getDefaultPitch() {
        return 100;
    }

    public static boolean getEntonationPauses(SharedPreferences sharedPreferences) {
        boolean toReturn = true;

        try {
            toReturn = sharedPreferences.getBoolean("eloquence_tts_entonationpauses", true);

        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getEntonationPauses() exception: " + e.toString());
        }

        return toReturn;
    }

    public static int getNumberProcessing(SharedPreferences sharedPreferences) {
        int number = 0;

        try {
            number = sharedPreferences.getInt("eloquence_tts_number_processing", 0);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getNumberProcessing() exception: " + e.toString());
        }

        return number;
    }

    public static boolean isLollipopOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean getEnableUserDictionary(SharedPreferences sharedPreferences) {
        boolean toReturn = true;

        try {
            toReturn = sharedPreferences.getBoolean("eloquence_tts_enableuserdictionary", true);

        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getEnableUserDictionary() exception: " + e.toString());
        }

        return toReturn;
    }

    /**
     * The result is zero-based. getPitch adds one to choose the per-voice pitch key.
     */
    public static int getPresetVoice(SharedPreferences sharedPreferences) {
        int voice = 0;
        try {
            voice = sharedPreferences.getInt("eloquence_tts_preset_voice", 0);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getPresetVoice() exception: " + e.toString());
        }

        return voice;
    }

    public static boolean isNougatOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static int getVolume(SharedPreferences sharedPreferences) {
        int volume = 0;

        try {
            volume = sharedPreferences.getInt("eloquence_tts_volume", 0);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getVolume() exception: " + e.toString());
        }

        return volume;
    }

    /**
     * Falls back to DEFAULT_PUNCTUATION both when the key is missing and when reading it throws.
     */
    public static int getPunctuation(SharedPreferences sharedPreferences) {
        int punctuation = DEFAULT_PUNCTUATION;

        try {
            punctuation = sharedPreferences.getInt("eloquence_tts_punctuation", DEFAULT_PUNCTUATION);
        } catch (Exception e) {
            Log.w("EloquenceUtils", "EloquenceTTSService - getPunctuation() exception: " + e.toString());
        }
        return punctuation;
    }

}
