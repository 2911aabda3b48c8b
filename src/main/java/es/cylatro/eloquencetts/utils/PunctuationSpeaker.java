package es.cylatro.eloquencetts.utils;

import android.content.Context;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

import java.util.HashMap;

/**
 * Turns symbols, digit runs and single characters into speakable text according to
 * PunctuationSettings. initialize must run before expandSymbols or hasSymbol, because the maps and
 * the context stay null until then.
 */
public class PunctuationSpeaker {

    // Settings
    private HashMap<Character, PunctuationRule> punctuationEntries = null;
    /**
     * Read only for one-character input with numberMode 2; initialize creates it empty.
     */
    private HashMap<Character, Integer> uppercaseResIds = null;
    /**
     * setSettings swaps the whole object.
     */
    private PunctuationSettings settings = new PunctuationSettings();
    private Context context = null;

    public static class PunctuationSettings {
        /**
         * Defines the level of punctuation; -1 disables symbol descriptions
         */
        public int punctuationLevel = 2;
        /**
         * Defines the size of the digit groups of long numbers
         */
        public int numberGrouping = 1;
        /**
         * Whether the capitalization class should be inserted before reading
         * the character
         */
        public boolean capitalizationAlert = true;
        /**
         * Mode 2 describes a single character through its own description
         */
        public int numberMode = 1;
        /**
         * Whether numbers are spelled digit by digit and letters are
         * separated by commas
         */
        public boolean spellOutNumbers = false;
        /** Whether consecutive repetitions should be limited */
        public boolean collapseRepeatedSymbols = false;
        /** The defined maximum number of repetitions of symbols */
        public int maxRepeats = 3;
    }

    /**
     * Describes how a symbol should be spoken, depending on the punctuation
     * level
     */
    private class PunctuationRule {
        /**
         * Minimum level of punctuation at which the symbol is described
         */
        int minLevel;
        /** Whether the symbol is kept in the text below its level */
        boolean speakAlways;
        /** Symbol this rule applies to */
        char symbol;
        /** Description to be used for this symbol */
        int resId;

        /**
         * describeSymbol compares minLevel with the current level, and speakAlways decides what
         * happens below that level.
         */
        PunctuationRule(char s, boolean always, int min, int id) {
            symbol = s;
            speakAlways = always;
            minLevel = min;
            resId = id;
        }
    }

    /**
     * Finds the description a given symbol
     *
     * @param  symbol    Symbol needing description
     * @param  punctLevel Punctuation level
     * @return      String name of the punctuation symbol, or null if the symbol
     *              should not be replaced
     */
    private String describeSymbol(char symbol, int punctLevel) {
        // Level -1 turns off every description, standalone symbols included. A result is a padded
        // description, a single space to drop the symbol, or null so the caller keeps the
        // character.
        String retStr = null;

        // No punctuation?
        if (settings.punctuationLevel == -1 || punctuationEntries == null)
            return null;

        // Find the punctuation level of these symbols
        PunctuationRule rule = punctuationEntries.get(symbol);

        // Return the symbol name according to the levels
        if (rule != null) {
            // The symbol is within our punctuation level?
            if (rule.minLevel <= punctLevel) {
                // YES - Describe the symbol
                retStr = context.getString(rule.resId);
                // Description not found?
                if (retStr == null)
                    return null;
                // The padding keeps the description from running into neighbouring words.
                retStr = " " + retStr + " ";
            } else {
                // NO - Don't speak the symbol
                if (!rule.speakAlways) {
                    // Below its level, a symbol without speakAlways becomes a space. With
                    // speakAlways, null is returned and expandSymbols keeps the symbol itself.
                    retStr = " ";
                }
            }

        }

        return retStr;
    }

    /**
     * Describes a given character. If the character is not found, returns the
     * same character as a String.
     *
     * @param    character Character to describe
     * @param    isSingleChar Whether the character is to be spelled or is a single char
     * @return        String describing the character, or itself as String
     */
    private String describeChar(char character, boolean isSingleChar) {
        String regularChar = null;

        if (isSingleChar) {
            // Looked up by the uppercase form, so 'a' and 'A' share one entry.
            Integer charID = uppercaseResIds.get(Character.toUpperCase(character));
            if (charID != null) {
                return context.getString(charID);
            }
        }

        regularChar = new String(character + "");
        return regularChar;
    }

    /**
     * Determines if a character is a standalone symbol. A non-letter character is
     * standalone if it's surrounded by whitespace or delimited by string boundaries
     *
     */
    private boolean isStandaloneSymbol(String data, int charPos) {
        // Position 0 is standalone only when the whole input is one character, and a space only
        // when it is the whole input. Example: the comma in "a , b" is standalone, the comma in
        // "a, b" is not.
        int length = data.length();
        char currentChar = data.charAt(charPos);

        return (!Character.isLetter(currentChar) &&
                 (
                  length == 1 ||
                  (!Character.isSpace(currentChar) &&
                   charPos > 0 && Character.isSpace(data.charAt(charPos - 1)) &&
                   (charPos == length - 1 || Character.isSpace(data.charAt(charPos + 1)))
                  )
                 )
                );
    }

    /**
     * Caps each run of one repeated non-alphanumeric character at maxRepeats. Example with 3:
     * "!!!!!" becomes "!!!", while "!!??" holds two separate runs. Spaces form runs too.
     */
    private String collapseRepeats(String origData) {
        // Empty string? No reprocessing needed...
        if (!settings.collapseRepeatedSymbols || origData == null || origData.length() == 0) {
            return origData;
        }

        int i, length = origData.length();
        char currentChar;
        int repCount = 0;
        char lastChar = 0;
        String retString = new String();

        for (i = 0; i < length; i++) {
            if (!Character.isLetterOrDigit(currentChar = origData.charAt(i))) {
                if (currentChar == lastChar) {
                    if (repCount < settings.maxRepeats) {
                        repCount++;
                        retString += currentChar;
                    }
                } else {
                    lastChar = currentChar;
                    repCount = 1;
                    retString += currentChar;
                }
            } else {
                // Resets the run, so in "!a!" both marks are kept.
                lastChar = 0;
                repCount = 0;
                retString += currentChar;
            }
        }

        return retString;
    }

    /**
     * Converts each non alphanumeric character to the corresponding string per the user's
     * global settings (see <code>PunctuationSettings</code>).
     *
     * @param  origData String to expand, if necessary
     * @return Resulting string
     */
    public String expandSymbols(String origData) {

        // Empty string? No reprocessing needed...
        if (origData == null || origData.length() == 0) {
            // Returns null, not "", for empty input.
            return null;
        }

        // Collapse repetitions if required
        String input = collapseRepeats(origData);

        int i, length = input.length();
        char currentChar;

        String retString = "";

        for (i = 0; i < length; i++) {
            currentChar = input.charAt(i);

            String charString = null;
            boolean isStandalone = isStandaloneSymbol(input, i);
            // Standalone symbols are checked at level 5, the highest minLevel in the table, so
            // every listed symbol is described when it stands alone.
            int punctLevel = (isStandalone)?5:settings.punctuationLevel;

            // Diaeresis followed by ',' is read as a plain comma
            if(currentChar == '¨' && (i < length-1) && input.charAt(i+1) == ',')
            {
                retString += ",";
                // Skips the following comma or dot as well: the pair yields only the plain mark,
                // never its description.
                i++;
                continue;
            }
            // Diaeresis followed by '.' is read as a plain dot
            else if(currentChar == '¨' && (i < length-1) && input.charAt(i+1) == '.')
            {
                retString += ".";
                i++;
                continue;
            }
            else if ((charString = describeSymbol(currentChar, punctLevel)) != null) {
                retString += charString;
                continue;
            }
            // A description is looked up only for one-character input in numberMode 2; otherwise
            // the character itself is used.
            charString = describeChar(currentChar, length == 1 && settings.numberMode == 2);
            // Capitalization
            if (length == 1 && Character.isLetter(currentChar)
                && Character.isUpperCase(currentChar)) {
                // Applies only when the whole input is one uppercase letter; "*" in the resource
                // string is replaced by the character text.
                if (settings.capitalizationAlert) {
                    String toReplace = context.getString(R.string.access_punctuation_capitalization);

                    charString = toReplace.replace("*", charString);

                } else  {
                    charString = "" + Character.toLowerCase(currentChar);
                }
            }
            // Digit (groups)
            else if (Character.isDigit(currentChar)) {
                String digits = "";
                char digitChar = currentChar;
                // Collects the whole digit run. i-- undoes the extra step, so the for loop resumes
                // at the first non-digit.
                do {
                    digits += digitChar;
                    if (++i >= length) {
                        break;
                    }
                    digitChar = input.charAt(i);
                } while (Character.isDigit(digitChar));
                i--;
                // Runs shorter than 5 digits stay whole unless spellOutNumbers is on. With
                // grouping 0, "123456789" has 9 digits and is spaced one by one.
                if (settings.spellOutNumbers || digits.length() >= 5) {
                    // Number grouping. If grouping is 0 and the length of the particular
                    // number is greater than 8, we set grouping to one
                    int groupSize = settings.spellOutNumbers || (settings.numberGrouping == 0 && digits.length() >= 9)
                            ? 1
                            : settings.numberGrouping;
                    StringBuffer buffer = new StringBuffer(digits);
                    if (groupSize > 0) {
                        int insertions = 0;
                        // Groups are counted from the left: "1234567" with size 3 becomes "123 456
                        // 7". insertions shifts positions by the spaces already added, and size 0
                        // with fewer than 9 digits leaves the run unspaced.
                        for (int j = 0; j < digits.length(); j += groupSize) {
                            if (j != 0) { // Insert a space?
                                buffer.insert(j + insertions, ' ');
                                insertions++;
                            }
                        }
                    }
                    charString = buffer.toString();
                } else {
                    charString = digits;
                }
            }

            // Append the resulting string to the output
            retString += charString;

            // Separate spelled out letters with a comma
            if (Character.isLetter(currentChar)) {
                // Every letter gets ", ", the last one included: "ab" becomes "a, b, ".
                if (settings.spellOutNumbers) {
                    retString += ", ";
                }
            }
        }

        return retString;
    }

    /**
     * Defines the symbol set and adds some settings
     */
    public void initialize(Context context) {
        this.context = context;
        // Initialize the punctuation description hash map with punctuation levels
        punctuationEntries = new HashMap<Character, PunctuationRule>();
        // Space has the highest level, 5, so it is described only at level 5 or when it is the
        // entire input.
        punctuationEntries.put(' ', new PunctuationRule(' ', false, 5,
                R.string.access_punctuation_space));
        punctuationEntries.put(';', new PunctuationRule(';', true, 3,
                R.string.access_punctuation_semicolon));
        // '.' and ',' need level 4 and are kept in the text below it.
        punctuationEntries.put('.', new PunctuationRule('.', true, 4,
                R.string.access_punctuation_dot));
        punctuationEntries.put('!', new PunctuationRule('!', true, 3,
                R.string.access_punctuation_exclaim));
        punctuationEntries.put('?', new PunctuationRule('?', true, 3,
                R.string.access_punctuation_question));
        punctuationEntries.put('¿', new PunctuationRule('¿', false, 3,
                R.string.access_punctuation_openquestion));
        punctuationEntries.put('¡', new PunctuationRule('¡', false, 3,
                R.string.access_punctuation_openexclaim));
        punctuationEntries.put(',', new PunctuationRule(',', true, 4,
                R.string.access_punctuation_comma));
        punctuationEntries.put(':', new PunctuationRule(':', true, 2,
                R.string.access_punctuation_colon));
        punctuationEntries.put('\"', new PunctuationRule('\"', false, 2,
                R.string.access_punctuation_quote));
        punctuationEntries.put('«', new PunctuationRule('«', false, 1,
                R.string.access_punctuation_opendoubleanglebracket));
        punctuationEntries.put('»', new PunctuationRule('»', false, 1,
                R.string.access_punctuation_closedoubleanglebracket));
        punctuationEntries.put('\'', new PunctuationRule('\'', true, 3,
                R.string.access_punctuation_apostrophe));
        punctuationEntries.put('(', new PunctuationRule('(', false, 2,
                R.string.access_punctuation_openparen));
        punctuationEntries.put(')', new PunctuationRule(')', false, 2,
                R.string.access_punctuation_closeparen));
        punctuationEntries.put('[', new PunctuationRule('[', false, 2,
                R.string.access_punctuation_openbracket));
        punctuationEntries.put(']', new PunctuationRule(']', false, 2,
                R.string.access_punctuation_closebracket));
        punctuationEntries.put('{', new PunctuationRule('{', false, 1,
                R.string.access_punctuation_openbrace));
        punctuationEntries.put('}', new PunctuationRule('}', false, 1,
                R.string.access_punctuation_closebrace));
        punctuationEntries.put('|', new PunctuationRule('|', false, 2,
                R.string.access_punctuation_bar));
        punctuationEntries.put('~', new PunctuationRule('~', false, 2,
                R.string.access_punctuation_tilde));
        punctuationEntries.put('#', new PunctuationRule('#', false, 1,
                R.string.access_punctuation_hash));
        punctuationEntries.put('§', new PunctuationRule('§', false, 1,
                R.string.access_punctuation_paragraph));
        punctuationEntries.put('$', new PunctuationRule('$', false, 1,
                R.string.access_punctuation_dollar));
        punctuationEntries.put('£', new PunctuationRule('£', false, 1,
                R.string.access_punctuation_pound));
        // 0x80 is the euro sign's byte in windows-1252; the sign itself, U+20AC, is spelled out
        // by encodeForSynthesis.
        punctuationEntries.put((char) 0x80, new PunctuationRule((char) 0x80, false, 1,
                R.string.access_punctuation_euro));
        punctuationEntries.put('¢', new PunctuationRule('¢', false, 1,
                R.string.access_punctuation_cent));
        punctuationEntries.put('=', new PunctuationRule('=', false, 1,
                R.string.access_punctuation_equals));
        punctuationEntries.put('>', new PunctuationRule('>', false, 2,
                R.string.access_punctuation_greater));
        punctuationEntries.put('<', new PunctuationRule('<', false, 2,
                R.string.access_punctuation_less));
        punctuationEntries.put('-', new PunctuationRule('-', false, 2,
                R.string.access_punctuation_dash));
        punctuationEntries.put('+', new PunctuationRule('+', false, 1,
                R.string.access_punctuation_plus));
        punctuationEntries.put('*', new PunctuationRule('*', false, 1,
                R.string.access_punctuation_star));
        punctuationEntries.put('%', new PunctuationRule('%', false, 1,
                R.string.access_punctuation_percent));
        punctuationEntries.put('_', new PunctuationRule('_', false, 2,
                R.string.access_punctuation_underscore));
        punctuationEntries.put('^', new PunctuationRule('^', false, 1,
                R.string.access_punctuation_circumflex));
        punctuationEntries.put('·', new PunctuationRule('·', false, 1,
                R.string.access_punctuation_middledot));
        punctuationEntries.put('\\', new PunctuationRule('\\', false, 2,
                R.string.access_punctuation_backslash));
        punctuationEntries.put('/', new PunctuationRule('/', false, 1,
                R.string.access_punctuation_slash));
        punctuationEntries.put('\t', new PunctuationRule('\t', false, 1,
                R.string.access_punctuation_tab));
        punctuationEntries.put('\n', new PunctuationRule('\n', false, 4,
                R.string.access_punctuation_enter));
        punctuationEntries.put('\r', new PunctuationRule('\r', false, 4,
                R.string.access_punctuation_enter));

        uppercaseResIds = new HashMap<Character, Integer>();
    }

    /**
     * Kept by reference, not copied, so later changes to newSettings take effect without another
     * call.
     */
    public void setSettings(PunctuationSettings newSettings) {
        settings = newSettings;
    }

    /**
     * Requires initialize to have run, since the map is null before that.
     */
    public boolean hasSymbol(char ch) {
        return (punctuationEntries.get(ch) != null);
    }
}
