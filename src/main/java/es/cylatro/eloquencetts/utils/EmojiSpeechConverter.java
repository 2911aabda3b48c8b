/*
 * Replaces recognized emoji in a string with words read from Android string resources, and leaves
 * every other character as it was. Two static tables drive the replacement: emojiNames maps a
 * single code point to a resource ID, and emojiSequences lists two-code-point pairs, each with its
 * own resource ID. toSpokenText walks the text one code point at a time. It tries the
 * single-code-point map first, and only when that misses and the code point begins some pair does
 * it use peekNextCodePoint and a scan of the pair rows. Both tables are filled during class
 * initialization and only read afterwards, and the caller's Context turns the stored IDs into
 * text.
 */
package es.cylatro.eloquencetts.utils;

import android.content.Context;
import android.util.SparseIntArray;

import com.eloquence.MiAndroidAccesible.nirenr.talkman.R;

/**
 * Holds only static members and declares no constructor, so any instance Java's default
 * constructor creates carries no state. All behaviour comes from the two static tables and the
 * three static methods below them.
 */
public class EmojiSpeechConverter {
  /**
   * Each row has exactly three ints: index 0 is the first code point, index 1 is the code point
   * that must follow it directly, and index 2 is the string resource ID to emit for the pair.
   * Lookups compare only indices 0 and 1 and scan rows from the top, so if two rows held the same
   * pair the earlier one would win. Row order is otherwise free. The rows above the keycap group
   * pair values from 0x1F1E6 to 0x1F1FF, and all twelve keycap rows share the same second value
   * 0xFE0F. A match needs exactly two code points, because a row has no slot for a third.
   */
  private static final int emojiSequences[][] = {
    { 0x1F1E6, 0x1F1E8, R.string.spoken_emoji_1f1e6_1f1e8 },
    { 0x1F1E6, 0x1F1E9, R.string.spoken_emoji_1f1e6_1f1e9 },
    { 0x1F1E6, 0x1F1EA, R.string.spoken_emoji_1f1e6_1f1ea },
    { 0x1F1E6, 0x1F1EB, R.string.spoken_emoji_1f1e6_1f1eb },
    { 0x1F1E6, 0x1F1EC, R.string.spoken_emoji_1f1e6_1f1ec },
    { 0x1F1E6, 0x1F1EE, R.string.spoken_emoji_1f1e6_1f1ee },
    { 0x1F1E6, 0x1F1F1, R.string.spoken_emoji_1f1e6_1f1f1 },
    { 0x1F1E6, 0x1F1F2, R.string.spoken_emoji_1f1e6_1f1f2 },
    { 0x1F1E6, 0x1F1F4, R.string.spoken_emoji_1f1e6_1f1f4 },
    { 0x1F1E6, 0x1F1F6, R.string.spoken_emoji_1f1e6_1f1f6 },
    { 0x1F1E6, 0x1F1F7, R.string.spoken_emoji_1f1e6_1f1f7 },
    { 0x1F1E6, 0x1F1F8, R.string.spoken_emoji_1f1e6_1f1f8 },
    { 0x1F1E6, 0x1F1F9, R.string.spoken_emoji_1f1e6_1f1f9 },
    { 0x1F1E6, 0x1F1FA, R.string.spoken_emoji_1f1e6_1f1fa },
    { 0x1F1E6, 0x1F1FC, R.string.spoken_emoji_1f1e6_1f1fc },
    { 0x1F1E6, 0x1F1FD, R.string.spoken_emoji_1f1e6_1f1fd },
    { 0x1F1E6, 0x1F1FF, R.string.spoken_emoji_1f1e6_1f1ff },
    { 0x1F1E7, 0x1F1E6, R.string.spoken_emoji_1f1e7_1f1e6 },
    { 0x1F1E7, 0x1F1E7, R.string.spoken_emoji_1f1e7_1f1e7 },
    { 0x1F1E7, 0x1F1E9, R.string.spoken_emoji_1f1e7_1f1e9 },
    { 0x1F1E7, 0x1F1EA, R.string.spoken_emoji_1f1e7_1f1ea },
    { 0x1F1E7, 0x1F1EB, R.string.spoken_emoji_1f1e7_1f1eb },
    { 0x1F1E7, 0x1F1EC, R.string.spoken_emoji_1f1e7_1f1ec },
    { 0x1F1E7, 0x1F1ED, R.string.spoken_emoji_1f1e7_1f1ed },
    { 0x1F1E7, 0x1F1EE, R.string.spoken_emoji_1f1e7_1f1ee },
    { 0x1F1E7, 0x1F1EF, R.string.spoken_emoji_1f1e7_1f1ef },
    { 0x1F1E7, 0x1F1F1, R.string.spoken_emoji_1f1e7_1f1f1 },
    { 0x1F1E7, 0x1F1F2, R.string.spoken_emoji_1f1e7_1f1f2 },
    { 0x1F1E7, 0x1F1F3, R.string.spoken_emoji_1f1e7_1f1f3 },
    { 0x1F1E7, 0x1F1F4, R.string.spoken_emoji_1f1e7_1f1f4 },
    { 0x1F1E7, 0x1F1F6, R.string.spoken_emoji_1f1e7_1f1f6 },
    { 0x1F1E7, 0x1F1F7, R.string.spoken_emoji_1f1e7_1f1f7 },
    { 0x1F1E7, 0x1F1F8, R.string.spoken_emoji_1f1e7_1f1f8 },
    { 0x1F1E7, 0x1F1F9, R.string.spoken_emoji_1f1e7_1f1f9 },
    { 0x1F1E7, 0x1F1FB, R.string.spoken_emoji_1f1e7_1f1fb },
    { 0x1F1E7, 0x1F1FC, R.string.spoken_emoji_1f1e7_1f1fc },
    { 0x1F1E7, 0x1F1FE, R.string.spoken_emoji_1f1e7_1f1fe },
    { 0x1F1E7, 0x1F1FF, R.string.spoken_emoji_1f1e7_1f1ff },
    { 0x1F1E8, 0x1F1E6, R.string.spoken_emoji_1f1e8_1f1e6 },
    { 0x1F1E8, 0x1F1E8, R.string.spoken_emoji_1f1e8_1f1e8 },
    { 0x1F1E8, 0x1F1E9, R.string.spoken_emoji_1f1e8_1f1e9 },
    { 0x1F1E8, 0x1F1EB, R.string.spoken_emoji_1f1e8_1f1eb },
    { 0x1F1E8, 0x1F1EC, R.string.spoken_emoji_1f1e8_1f1ec },
    { 0x1F1E8, 0x1F1ED, R.string.spoken_emoji_1f1e8_1f1ed },
    { 0x1F1E8, 0x1F1EE, R.string.spoken_emoji_1f1e8_1f1ee },
    { 0x1F1E8, 0x1F1F0, R.string.spoken_emoji_1f1e8_1f1f0 },
    { 0x1F1E8, 0x1F1F2, R.string.spoken_emoji_1f1e8_1f1f2 },
    { 0x1F1E8, 0x1F1F3, R.string.spoken_emoji_1f1e8_1f1f3 },
    { 0x1F1E8, 0x1F1F4, R.string.spoken_emoji_1f1e8_1f1f4 },
    { 0x1F1E8, 0x1F1F5, R.string.spoken_emoji_1f1e8_1f1f5 },
    { 0x1F1E8, 0x1F1F7, R.string.spoken_emoji_1f1e8_1f1f7 },
    { 0x1F1E8, 0x1F1FA, R.string.spoken_emoji_1f1e8_1f1fa },
    { 0x1F1E8, 0x1F1FB, R.string.spoken_emoji_1f1e8_1f1fb },
    { 0x1F1E8, 0x1F1FC, R.string.spoken_emoji_1f1e8_1f1fc },
    { 0x1F1E8, 0x1F1FD, R.string.spoken_emoji_1f1e8_1f1fd },
    { 0x1F1E8, 0x1F1FE, R.string.spoken_emoji_1f1e8_1f1fe },
    { 0x1F1E8, 0x1F1FF, R.string.spoken_emoji_1f1e8_1f1ff },
    { 0x1F1E9, 0x1F1EA, R.string.spoken_emoji_1f1e9_1f1ea },
    { 0x1F1E9, 0x1F1EC, R.string.spoken_emoji_1f1e9_1f1ec },
    { 0x1F1E9, 0x1F1EF, R.string.spoken_emoji_1f1e9_1f1ef },
    { 0x1F1E9, 0x1F1F0, R.string.spoken_emoji_1f1e9_1f1f0 },
    { 0x1F1E9, 0x1F1F2, R.string.spoken_emoji_1f1e9_1f1f2 },
    { 0x1F1E9, 0x1F1F4, R.string.spoken_emoji_1f1e9_1f1f4 },
    { 0x1F1E9, 0x1F1FF, R.string.spoken_emoji_1f1e9_1f1ff },
    { 0x1F1EA, 0x1F1E6, R.string.spoken_emoji_1f1ea_1f1e6 },
    { 0x1F1EA, 0x1F1E8, R.string.spoken_emoji_1f1ea_1f1e8 },
    { 0x1F1EA, 0x1F1EA, R.string.spoken_emoji_1f1ea_1f1ea },
    { 0x1F1EA, 0x1F1EC, R.string.spoken_emoji_1f1ea_1f1ec },
    { 0x1F1EA, 0x1F1ED, R.string.spoken_emoji_1f1ea_1f1ed },
    { 0x1F1EA, 0x1F1F7, R.string.spoken_emoji_1f1ea_1f1f7 },
    { 0x1F1EA, 0x1F1F8, R.string.spoken_emoji_1f1ea_1f1f8 },
    { 0x1F1EA, 0x1F1F9, R.string.spoken_emoji_1f1ea_1f1f9 },
    { 0x1F1EA, 0x1F1FA, R.string.spoken_emoji_1f1ea_1f1fa },
    { 0x1F1EB, 0x1F1EE, R.string.spoken_emoji_1f1eb_1f1ee },
    { 0x1F1EB, 0x1F1EF, R.string.spoken_emoji_1f1eb_1f1ef },
    { 0x1F1EB, 0x1F1F0, R.string.spoken_emoji_1f1eb_1f1f0 },
    { 0x1F1EB, 0x1F1F2, R.string.spoken_emoji_1f1eb_1f1f2 },
    { 0x1F1EB, 0x1F1F4, R.string.spoken_emoji_1f1eb_1f1f4 },
    { 0x1F1EB, 0x1F1F7, R.string.spoken_emoji_1f1eb_1f1f7 },
    { 0x1F1EC, 0x1F1E6, R.string.spoken_emoji_1f1ec_1f1e6 },
    { 0x1F1EC, 0x1F1E7, R.string.spoken_emoji_1f1ec_1f1e7 },
    { 0x1F1EC, 0x1F1E9, R.string.spoken_emoji_1f1ec_1f1e9 },
    { 0x1F1EC, 0x1F1EA, R.string.spoken_emoji_1f1ec_1f1ea },
    { 0x1F1EC, 0x1F1EB, R.string.spoken_emoji_1f1ec_1f1eb },
    { 0x1F1EC, 0x1F1EC, R.string.spoken_emoji_1f1ec_1f1ec },
    { 0x1F1EC, 0x1F1ED, R.string.spoken_emoji_1f1ec_1f1ed },
    { 0x1F1EC, 0x1F1EE, R.string.spoken_emoji_1f1ec_1f1ee },
    { 0x1F1EC, 0x1F1F1, R.string.spoken_emoji_1f1ec_1f1f1 },
    { 0x1F1EC, 0x1F1F2, R.string.spoken_emoji_1f1ec_1f1f2 },
    { 0x1F1EC, 0x1F1F3, R.string.spoken_emoji_1f1ec_1f1f3 },
    { 0x1F1EC, 0x1F1F5, R.string.spoken_emoji_1f1ec_1f1f5 },
    { 0x1F1EC, 0x1F1F6, R.string.spoken_emoji_1f1ec_1f1f6 },
    { 0x1F1EC, 0x1F1F7, R.string.spoken_emoji_1f1ec_1f1f7 },
    { 0x1F1EC, 0x1F1F8, R.string.spoken_emoji_1f1ec_1f1f8 },
    { 0x1F1EC, 0x1F1F9, R.string.spoken_emoji_1f1ec_1f1f9 },
    { 0x1F1EC, 0x1F1FA, R.string.spoken_emoji_1f1ec_1f1fa },
    { 0x1F1EC, 0x1F1FC, R.string.spoken_emoji_1f1ec_1f1fc },
    { 0x1F1EC, 0x1F1FE, R.string.spoken_emoji_1f1ec_1f1fe },
    { 0x1F1ED, 0x1F1F0, R.string.spoken_emoji_1f1ed_1f1f0 },
    { 0x1F1ED, 0x1F1F2, R.string.spoken_emoji_1f1ed_1f1f2 },
    { 0x1F1ED, 0x1F1F3, R.string.spoken_emoji_1f1ed_1f1f3 },
    { 0x1F1ED, 0x1F1F7, R.string.spoken_emoji_1f1ed_1f1f7 },
    { 0x1F1ED, 0x1F1F9, R.string.spoken_emoji_1f1ed_1f1f9 },
    { 0x1F1ED, 0x1F1FA, R.string.spoken_emoji_1f1ed_1f1fa },
    { 0x1F1EE, 0x1F1E8, R.string.spoken_emoji_1f1ee_1f1e8 },
    { 0x1F1EE, 0x1F1E9, R.string.spoken_emoji_1f1ee_1f1e9 },
    { 0x1F1EE, 0x1F1EA, R.string.spoken_emoji_1f1ee_1f1ea },
    { 0x1F1EE, 0x1F1F1, R.string.spoken_emoji_1f1ee_1f1f1 },
    { 0x1F1EE, 0x1F1F2, R.string.spoken_emoji_1f1ee_1f1f2 },
    { 0x1F1EE, 0x1F1F3, R.string.spoken_emoji_1f1ee_1f1f3 },
    { 0x1F1EE, 0x1F1F4, R.string.spoken_emoji_1f1ee_1f1f4 },
    { 0x1F1EE, 0x1F1F6, R.string.spoken_emoji_1f1ee_1f1f6 },
    { 0x1F1EE, 0x1F1F7, R.string.spoken_emoji_1f1ee_1f1f7 },
    { 0x1F1EE, 0x1F1F8, R.string.spoken_emoji_1f1ee_1f1f8 },
    { 0x1F1EE, 0x1F1F9, R.string.spoken_emoji_1f1ee_1f1f9 },
    { 0x1F1EF, 0x1F1EA, R.string.spoken_emoji_1f1ef_1f1ea },
    { 0x1F1EF, 0x1F1F2, R.string.spoken_emoji_1f1ef_1f1f2 },
    { 0x1F1EF, 0x1F1F4, R.string.spoken_emoji_1f1ef_1f1f4 },
    { 0x1F1EF, 0x1F1F5, R.string.spoken_emoji_1f1ef_1f1f5 },
    { 0x1F1F0, 0x1F1EA, R.string.spoken_emoji_1f1f0_1f1ea },
    { 0x1F1F0, 0x1F1EC, R.string.spoken_emoji_1f1f0_1f1ec },
    { 0x1F1F0, 0x1F1ED, R.string.spoken_emoji_1f1f0_1f1ed },
    { 0x1F1F0, 0x1F1EE, R.string.spoken_emoji_1f1f0_1f1ee },
    { 0x1F1F0, 0x1F1F2, R.string.spoken_emoji_1f1f0_1f1f2 },
    { 0x1F1F0, 0x1F1F3, R.string.spoken_emoji_1f1f0_1f1f3 },
    { 0x1F1F0, 0x1F1F5, R.string.spoken_emoji_1f1f0_1f1f5 },
    { 0x1F1F0, 0x1F1F7, R.string.spoken_emoji_1f1f0_1f1f7 },
    { 0x1F1F0, 0x1F1FC, R.string.spoken_emoji_1f1f0_1f1fc },
    { 0x1F1F0, 0x1F1FE, R.string.spoken_emoji_1f1f0_1f1fe },
    { 0x1F1F0, 0x1F1FF, R.string.spoken_emoji_1f1f0_1f1ff },
    { 0x1F1F1, 0x1F1E6, R.string.spoken_emoji_1f1f1_1f1e6 },
    { 0x1F1F1, 0x1F1E7, R.string.spoken_emoji_1f1f1_1f1e7 },
    { 0x1F1F1, 0x1F1E8, R.string.spoken_emoji_1f1f1_1f1e8 },
    { 0x1F1F1, 0x1F1EE, R.string.spoken_emoji_1f1f1_1f1ee },
    { 0x1F1F1, 0x1F1F0, R.string.spoken_emoji_1f1f1_1f1f0 },
    { 0x1F1F1, 0x1F1F7, R.string.spoken_emoji_1f1f1_1f1f7 },
    { 0x1F1F1, 0x1F1F8, R.string.spoken_emoji_1f1f1_1f1f8 },
    { 0x1F1F1, 0x1F1F9, R.string.spoken_emoji_1f1f1_1f1f9 },
    { 0x1F1F1, 0x1F1FA, R.string.spoken_emoji_1f1f1_1f1fa },
    { 0x1F1F1, 0x1F1FB, R.string.spoken_emoji_1f1f1_1f1fb },
    { 0x1F1F1, 0x1F1FE, R.string.spoken_emoji_1f1f1_1f1fe },
    { 0x1F1F2, 0x1F1E6, R.string.spoken_emoji_1f1f2_1f1e6 },
    { 0x1F1F2, 0x1F1E8, R.string.spoken_emoji_1f1f2_1f1e8 },
    { 0x1F1F2, 0x1F1E9, R.string.spoken_emoji_1f1f2_1f1e9 },
    { 0x1F1F2, 0x1F1EA, R.string.spoken_emoji_1f1f2_1f1ea },
    { 0x1F1F2, 0x1F1EB, R.string.spoken_emoji_1f1f2_1f1eb },
    { 0x1F1F2, 0x1F1EC, R.string.spoken_emoji_1f1f2_1f1ec },
    { 0x1F1F2, 0x1F1ED, R.string.spoken_emoji_1f1f2_1f1ed },
    { 0x1F1F2, 0x1F1F0, R.string.spoken_emoji_1f1f2_1f1f0 },
    { 0x1F1F2, 0x1F1F1, R.string.spoken_emoji_1f1f2_1f1f1 },
    { 0x1F1F2, 0x1F1F2, R.string.spoken_emoji_1f1f2_1f1f2 },
    { 0x1F1F2, 0x1F1F3, R.string.spoken_emoji_1f1f2_1f1f3 },
    { 0x1F1F2, 0x1F1F4, R.string.spoken_emoji_1f1f2_1f1f4 },
    { 0x1F1F2, 0x1F1F5, R.string.spoken_emoji_1f1f2_1f1f5 },
    { 0x1F1F2, 0x1F1F6, R.string.spoken_emoji_1f1f2_1f1f6 },
    { 0x1F1F2, 0x1F1F7, R.string.spoken_emoji_1f1f2_1f1f7 },
    { 0x1F1F2, 0x1F1F8, R.string.spoken_emoji_1f1f2_1f1f8 },
    { 0x1F1F2, 0x1F1F9, R.string.spoken_emoji_1f1f2_1f1f9 },
    { 0x1F1F2, 0x1F1FA, R.string.spoken_emoji_1f1f2_1f1fa },
    { 0x1F1F2, 0x1F1FB, R.string.spoken_emoji_1f1f2_1f1fb },
    { 0x1F1F2, 0x1F1FC, R.string.spoken_emoji_1f1f2_1f1fc },
    { 0x1F1F2, 0x1F1FD, R.string.spoken_emoji_1f1f2_1f1fd },
    { 0x1F1F2, 0x1F1FE, R.string.spoken_emoji_1f1f2_1f1fe },
    { 0x1F1F2, 0x1F1FF, R.string.spoken_emoji_1f1f2_1f1ff },
    { 0x1F1F3, 0x1F1E6, R.string.spoken_emoji_1f1f3_1f1e6 },
    { 0x1F1F3, 0x1F1E8, R.string.spoken_emoji_1f1f3_1f1e8 },
    { 0x1F1F3, 0x1F1EA, R.string.spoken_emoji_1f1f3_1f1ea },
    { 0x1F1F3, 0x1F1EB, R.string.spoken_emoji_1f1f3_1f1eb },
    { 0x1F1F3, 0x1F1EC, R.string.spoken_emoji_1f1f3_1f1ec },
    { 0x1F1F3, 0x1F1EE, R.string.spoken_emoji_1f1f3_1f1ee },
    { 0x1F1F3, 0x1F1F1, R.string.spoken_emoji_1f1f3_1f1f1 },
    { 0x1F1F3, 0x1F1F4, R.string.spoken_emoji_1f1f3_1f1f4 },
    { 0x1F1F3, 0x1F1F5, R.string.spoken_emoji_1f1f3_1f1f5 },
    { 0x1F1F3, 0x1F1F7, R.string.spoken_emoji_1f1f3_1f1f7 },
    { 0x1F1F3, 0x1F1FA, R.string.spoken_emoji_1f1f3_1f1fa },
    { 0x1F1F3, 0x1F1FF, R.string.spoken_emoji_1f1f3_1f1ff },
    { 0x1F1F4, 0x1F1F2, R.string.spoken_emoji_1f1f4_1f1f2 },
    { 0x1F1F5, 0x1F1E6, R.string.spoken_emoji_1f1f5_1f1e6 },
    { 0x1F1F5, 0x1F1EA, R.string.spoken_emoji_1f1f5_1f1ea },
    { 0x1F1F5, 0x1F1EB, R.string.spoken_emoji_1f1f5_1f1eb },
    { 0x1F1F5, 0x1F1EC, R.string.spoken_emoji_1f1f5_1f1ec },
    { 0x1F1F5, 0x1F1ED, R.string.spoken_emoji_1f1f5_1f1ed },
    { 0x1F1F5, 0x1F1F0, R.string.spoken_emoji_1f1f5_1f1f0 },
    { 0x1F1F5, 0x1F1F1, R.string.spoken_emoji_1f1f5_1f1f1 },
    { 0x1F1F5, 0x1F1F2, R.string.spoken_emoji_1f1f5_1f1f2 },
    { 0x1F1F5, 0x1F1F3, R.string.spoken_emoji_1f1f5_1f1f3 },
    { 0x1F1F5, 0x1F1F7, R.string.spoken_emoji_1f1f5_1f1f7 },
    { 0x1F1F5, 0x1F1F8, R.string.spoken_emoji_1f1f5_1f1f8 },
    { 0x1F1F5, 0x1F1F9, R.string.spoken_emoji_1f1f5_1f1f9 },
    { 0x1F1F5, 0x1F1FC, R.string.spoken_emoji_1f1f5_1f1fc },
    { 0x1F1F5, 0x1F1FE, R.string.spoken_emoji_1f1f5_1f1fe },
    { 0x1F1F6, 0x1F1E6, R.string.spoken_emoji_1f1f6_1f1e6 },
    { 0x1F1F7, 0x1F1EA, R.string.spoken_emoji_1f1f7_1f1ea },
    { 0x1F1F7, 0x1F1F4, R.string.spoken_emoji_1f1f7_1f1f4 },
    { 0x1F1F7, 0x1F1F8, R.string.spoken_emoji_1f1f7_1f1f8 },
    { 0x1F1F7, 0x1F1FA, R.string.spoken_emoji_1f1f7_1f1fa },
    { 0x1F1F7, 0x1F1FC, R.string.spoken_emoji_1f1f7_1f1fc },
    { 0x1F1F8, 0x1F1E6, R.string.spoken_emoji_1f1f8_1f1e6 },
    { 0x1F1F8, 0x1F1E7, R.string.spoken_emoji_1f1f8_1f1e7 },
    { 0x1F1F8, 0x1F1E8, R.string.spoken_emoji_1f1f8_1f1e8 },
    { 0x1F1F8, 0x1F1E9, R.string.spoken_emoji_1f1f8_1f1e9 },
    { 0x1F1F8, 0x1F1EA, R.string.spoken_emoji_1f1f8_1f1ea },
    { 0x1F1F8, 0x1F1EC, R.string.spoken_emoji_1f1f8_1f1ec },
    { 0x1F1F8, 0x1F1ED, R.string.spoken_emoji_1f1f8_1f1ed },
    { 0x1F1F8, 0x1F1EE, R.string.spoken_emoji_1f1f8_1f1ee },
    { 0x1F1F8, 0x1F1EF, R.string.spoken_emoji_1f1f8_1f1ef },
    { 0x1F1F8, 0x1F1F0, R.string.spoken_emoji_1f1f8_1f1f0 },
    { 0x1F1F8, 0x1F1F1, R.string.spoken_emoji_1f1f8_1f1f1 },
    { 0x1F1F8, 0x1F1F2, R.string.spoken_emoji_1f1f8_1f1f2 },
    { 0x1F1F8, 0x1F1F3, R.string.spoken_emoji_1f1f8_1f1f3 },
    { 0x1F1F8, 0x1F1F4, R.string.spoken_emoji_1f1f8_1f1f4 },
    { 0x1F1F8, 0x1F1F7, R.string.spoken_emoji_1f1f8_1f1f7 },
    { 0x1F1F8, 0x1F1F8, R.string.spoken_emoji_1f1f8_1f1f8 },
    { 0x1F1F8, 0x1F1F9, R.string.spoken_emoji_1f1f8_1f1f9 },
    { 0x1F1F8, 0x1F1FB, R.string.spoken_emoji_1f1f8_1f1fb },
    { 0x1F1F8, 0x1F1FD, R.string.spoken_emoji_1f1f8_1f1fd },
    { 0x1F1F8, 0x1F1FE, R.string.spoken_emoji_1f1f8_1f1fe },
    { 0x1F1F8, 0x1F1FF, R.string.spoken_emoji_1f1f8_1f1ff },
    { 0x1F1F9, 0x1F1E6, R.string.spoken_emoji_1f1f9_1f1e6 },
    { 0x1F1F9, 0x1F1E8, R.string.spoken_emoji_1f1f9_1f1e8 },
    { 0x1F1F9, 0x1F1E9, R.string.spoken_emoji_1f1f9_1f1e9 },
    { 0x1F1F9, 0x1F1EB, R.string.spoken_emoji_1f1f9_1f1eb },
    { 0x1F1F9, 0x1F1EC, R.string.spoken_emoji_1f1f9_1f1ec },
    { 0x1F1F9, 0x1F1ED, R.string.spoken_emoji_1f1f9_1f1ed },
    { 0x1F1F9, 0x1F1EF, R.string.spoken_emoji_1f1f9_1f1ef },
    { 0x1F1F9, 0x1F1F0, R.string.spoken_emoji_1f1f9_1f1f0 },
    { 0x1F1F9, 0x1F1F1, R.string.spoken_emoji_1f1f9_1f1f1 },
    { 0x1F1F9, 0x1F1F2, R.string.spoken_emoji_1f1f9_1f1f2 },
    { 0x1F1F9, 0x1F1F3, R.string.spoken_emoji_1f1f9_1f1f3 },
    { 0x1F1F9, 0x1F1F4, R.string.spoken_emoji_1f1f9_1f1f4 },
    { 0x1F1F9, 0x1F1F7, R.string.spoken_emoji_1f1f9_1f1f7 },
    { 0x1F1F9, 0x1F1F9, R.string.spoken_emoji_1f1f9_1f1f9 },
    { 0x1F1F9, 0x1F1FB, R.string.spoken_emoji_1f1f9_1f1fb },
    { 0x1F1F9, 0x1F1FC, R.string.spoken_emoji_1f1f9_1f1fc },
    { 0x1F1F9, 0x1F1FF, R.string.spoken_emoji_1f1f9_1f1ff },
    { 0x1F1FA, 0x1F1E6, R.string.spoken_emoji_1f1fa_1f1e6 },
    { 0x1F1FA, 0x1F1EC, R.string.spoken_emoji_1f1fa_1f1ec },
    { 0x1F1FA, 0x1F1F2, R.string.spoken_emoji_1f1fa_1f1f2 },
    { 0x1F1FA, 0x1F1F8, R.string.spoken_emoji_1f1fa_1f1f8 },
    { 0x1F1FA, 0x1F1FE, R.string.spoken_emoji_1f1fa_1f1fe },
    { 0x1F1FA, 0x1F1FF, R.string.spoken_emoji_1f1fa_1f1ff },
    { 0x1F1FB, 0x1F1E6, R.string.spoken_emoji_1f1fb_1f1e6 },
    { 0x1F1FB, 0x1F1E8, R.string.spoken_emoji_1f1fb_1f1e8 },
    { 0x1F1FB, 0x1F1EA, R.string.spoken_emoji_1f1fb_1f1ea },
    { 0x1F1FB, 0x1F1EC, R.string.spoken_emoji_1f1fb_1f1ec },
    { 0x1F1FB, 0x1F1EE, R.string.spoken_emoji_1f1fb_1f1ee },
    { 0x1F1FB, 0x1F1F3, R.string.spoken_emoji_1f1fb_1f1f3 },
    { 0x1F1FB, 0x1F1FA, R.string.spoken_emoji_1f1fb_1f1fa },
    { 0x1F1FC, 0x1F1EB, R.string.spoken_emoji_1f1fc_1f1eb },
    { 0x1F1FC, 0x1F1F8, R.string.spoken_emoji_1f1fc_1f1f8 },
    { 0x1F1FD, 0x1F1F0, R.string.spoken_emoji_1f1fd_1f1f0 },
    { 0x1F1FE, 0x1F1EA, R.string.spoken_emoji_1f1fe_1f1ea },
    { 0x1F1FE, 0x1F1F9, R.string.spoken_emoji_1f1fe_1f1f9 },
    { 0x1F1FF, 0x1F1E6, R.string.spoken_emoji_1f1ff_1f1e6 },
    { 0x1F1FF, 0x1F1F2, R.string.spoken_emoji_1f1ff_1f1f2 },
    { 0x1F1FF, 0x1F1FC, R.string.spoken_emoji_1f1ff_1f1fc },
    // Keycaps
    { 0x0023, 0xFE0F, R.string.spoken_emoji_23_20e3 },
    { 0x002A, 0xFE0F, R.string.spoken_emoji_2a_20e3 },
    { 0x0030, 0xFE0F, R.string.spoken_emoji_30_20e3 },
    { 0x0031, 0xFE0F, R.string.spoken_emoji_31_20e3 },
    { 0x0032, 0xFE0F, R.string.spoken_emoji_32_20e3 },
    { 0x0033, 0xFE0F, R.string.spoken_emoji_33_20e3 },
    { 0x0034, 0xFE0F, R.string.spoken_emoji_34_20e3 },
    { 0x0035, 0xFE0F, R.string.spoken_emoji_35_20e3 },
    { 0x0036, 0xFE0F, R.string.spoken_emoji_36_20e3 },
    { 0x0037, 0xFE0F, R.string.spoken_emoji_37_20e3 },
    { 0x0038, 0xFE0F, R.string.spoken_emoji_38_20e3 },
    { 0x0039, 0xFE0F, R.string.spoken_emoji_39_20e3 },
  };
  /**
   * SparseIntArray maps int keys to int values without boxing, keeps its keys sorted on every put,
   * and answers get by binary search. Lookups therefore take logarithmic time whatever order the
   * static block inserts keys in. The static block makes 1269 put calls, so an initial capacity of
   * 1281 should let it fill the map without growing the arrays. Raising the number of entries past
   * the capacity still works, because SparseIntArray grows as needed.
   */
  private static final SparseIntArray emojiNames = new SparseIntArray(1281);

  static {
    // Runs once, when the JVM initializes the class, and finishes before any static method here
    // can run, so toSpokenText always sees the complete map. Keys are whole code points, not
    // chars. 0x01f604 lies above 0xFFFF, so in a Java String it takes two chars, and
    // text.codePointAt on the first of them returns the full value that matches this key. The
    // leading 0 in the 0x01f... literals does not change the value: 0x01f604 and 0x1f604 are the
    // same int. If two put calls used the same key, the later one would replace the earlier value.
    emojiNames.put(0x01f604, R.string.spoken_emoji_1f604);
    emojiNames.put(0x01f603, R.string.spoken_emoji_1f603);
    emojiNames.put(0x01f600, R.string.spoken_emoji_1f600);
    emojiNames.put(0x01f60a, R.string.spoken_emoji_1f60a);
    // 0x263a lies below 0x10000, so it takes a single char. In toSpokenText, Character.charCount
    // returns 1 for it, the loop adds charCount - 1 = 0 to i, and the loop's own i++ moves to the
    // next char. Single-char and two-char keys sit side by side in one map, and nothing depends on
    // that mix.
    emojiNames.put(0x263a, R.string.spoken_emoji_263a);
    emojiNames.put(0x01f609, R.string.spoken_emoji_1f609);
    emojiNames.put(0x01f60d, R.string.spoken_emoji_1f60d);
    emojiNames.put(0x01f618, R.string.spoken_emoji_1f618);
    emojiNames.put(0x01f61a, R.string.spoken_emoji_1f61a);
    emojiNames.put(0x01f617, R.string.spoken_emoji_1f617);
    emojiNames.put(0x01f619, R.string.spoken_emoji_1f619);
    emojiNames.put(0x01f61c, R.string.spoken_emoji_1f61c);
    emojiNames.put(0x01f61d, R.string.spoken_emoji_1f61d);
    emojiNames.put(0x01f61b, R.string.spoken_emoji_1f61b);
    emojiNames.put(0x01f633, R.string.spoken_emoji_1f633);
    emojiNames.put(0x01f601, R.string.spoken_emoji_1f601);
    emojiNames.put(0x01f614, R.string.spoken_emoji_1f614);
    emojiNames.put(0x01f60c, R.string.spoken_emoji_1f60c);
    emojiNames.put(0x01f612, R.string.spoken_emoji_1f612);
    emojiNames.put(0x01f61e, R.string.spoken_emoji_1f61e);
    emojiNames.put(0x01f623, R.string.spoken_emoji_1f623);
    emojiNames.put(0x01f622, R.string.spoken_emoji_1f622);
    emojiNames.put(0x01f602, R.string.spoken_emoji_1f602);
    emojiNames.put(0x01f62d, R.string.spoken_emoji_1f62d);
    emojiNames.put(0x01f62a, R.string.spoken_emoji_1f62a);
    emojiNames.put(0x01f625, R.string.spoken_emoji_1f625);
    emojiNames.put(0x01f630, R.string.spoken_emoji_1f630);
    emojiNames.put(0x01f605, R.string.spoken_emoji_1f605);
    emojiNames.put(0x01f613, R.string.spoken_emoji_1f613);
    emojiNames.put(0x01f629, R.string.spoken_emoji_1f629);
    emojiNames.put(0x01f62b, R.string.spoken_emoji_1f62b);
    emojiNames.put(0x01f628, R.string.spoken_emoji_1f628);
    emojiNames.put(0x01f631, R.string.spoken_emoji_1f631);
    emojiNames.put(0x01f620, R.string.spoken_emoji_1f620);
    emojiNames.put(0x01f621, R.string.spoken_emoji_1f621);
    emojiNames.put(0x01f624, R.string.spoken_emoji_1f624);
    emojiNames.put(0x01f616, R.string.spoken_emoji_1f616);
    emojiNames.put(0x01f606, R.string.spoken_emoji_1f606);
    emojiNames.put(0x01f60b, R.string.spoken_emoji_1f60b);
    emojiNames.put(0x01f637, R.string.spoken_emoji_1f637);
    emojiNames.put(0x01f60e, R.string.spoken_emoji_1f60e);
    emojiNames.put(0x01f634, R.string.spoken_emoji_1f634);
    emojiNames.put(0x01f635, R.string.spoken_emoji_1f635);
    emojiNames.put(0x01f632, R.string.spoken_emoji_1f632);
    emojiNames.put(0x01f61f, R.string.spoken_emoji_1f61f);
    emojiNames.put(0x01f626, R.string.spoken_emoji_1f626);
    emojiNames.put(0x01f627, R.string.spoken_emoji_1f627);
    emojiNames.put(0x01f608, R.string.spoken_emoji_1f608);
    emojiNames.put(0x01f47f, R.string.spoken_emoji_1f47f);
    emojiNames.put(0x01f62e, R.string.spoken_emoji_1f62e);
    emojiNames.put(0x01f62c, R.string.spoken_emoji_1f62c);
    emojiNames.put(0x01f610, R.string.spoken_emoji_1f610);
    emojiNames.put(0x01f615, R.string.spoken_emoji_1f615);
    emojiNames.put(0x01f62f, R.string.spoken_emoji_1f62f);
    emojiNames.put(0x01f636, R.string.spoken_emoji_1f636);
    emojiNames.put(0x01f607, R.string.spoken_emoji_1f607);
    emojiNames.put(0x01f60f, R.string.spoken_emoji_1f60f);
    emojiNames.put(0x01f611, R.string.spoken_emoji_1f611);
    emojiNames.put(0x01f472, R.string.spoken_emoji_1f472);
    emojiNames.put(0x01f473, R.string.spoken_emoji_1f473);
    emojiNames.put(0x01f46e, R.string.spoken_emoji_1f46e);
    emojiNames.put(0x01f477, R.string.spoken_emoji_1f477);
    emojiNames.put(0x01f482, R.string.spoken_emoji_1f482);
    emojiNames.put(0x01f476, R.string.spoken_emoji_1f476);
    emojiNames.put(0x01f466, R.string.spoken_emoji_1f466);
    emojiNames.put(0x01f467, R.string.spoken_emoji_1f467);
    // This entry and the one on the next line supply the resource IDs that the last two put calls
    // of the block reuse for other keys. Renaming or removing either resource affects all four
    // keys at once.
    emojiNames.put(0x01f468, R.string.spoken_emoji_1f468);
    emojiNames.put(0x01f469, R.string.spoken_emoji_1f469);
    emojiNames.put(0x01f474, R.string.spoken_emoji_1f474);
    emojiNames.put(0x01f475, R.string.spoken_emoji_1f475);
    emojiNames.put(0x01f471, R.string.spoken_emoji_1f471);
    emojiNames.put(0x01f47c, R.string.spoken_emoji_1f47c);
    emojiNames.put(0x01f478, R.string.spoken_emoji_1f478);
    emojiNames.put(0x01f63a, R.string.spoken_emoji_1f63a);
    emojiNames.put(0x01f638, R.string.spoken_emoji_1f638);
    emojiNames.put(0x01f63b, R.string.spoken_emoji_1f63b);
    emojiNames.put(0x01f63d, R.string.spoken_emoji_1f63d);
    emojiNames.put(0x01f63c, R.string.spoken_emoji_1f63c);
    emojiNames.put(0x01f640, R.string.spoken_emoji_1f640);
    emojiNames.put(0x01f63f, R.string.spoken_emoji_1f63f);
    emojiNames.put(0x01f639, R.string.spoken_emoji_1f639);
    emojiNames.put(0x01f63e, R.string.spoken_emoji_1f63e);
    emojiNames.put(0x01f479, R.string.spoken_emoji_1f479);
    emojiNames.put(0x01f47a, R.string.spoken_emoji_1f47a);
    emojiNames.put(0x01f648, R.string.spoken_emoji_1f648);
    emojiNames.put(0x01f649, R.string.spoken_emoji_1f649);
    emojiNames.put(0x01f64a, R.string.spoken_emoji_1f64a);
    emojiNames.put(0x01f480, R.string.spoken_emoji_1f480);
    emojiNames.put(0x01f47d, R.string.spoken_emoji_1f47d);
    emojiNames.put(0x01f4a9, R.string.spoken_emoji_1f4a9);
    emojiNames.put(0x01f525, R.string.spoken_emoji_1f525);
    // Another key below 0x10000, stored in the same map as the supplementary keys around it. Only
    // the code point value decides a match, so inserting entries anywhere in this block has the
    // same effect.
    emojiNames.put(0x2728, R.string.spoken_emoji_2728);
    emojiNames.put(0x01f31f, R.string.spoken_emoji_1f31f);
    emojiNames.put(0x01f4ab, R.string.spoken_emoji_1f4ab);
    emojiNames.put(0x01f4a5, R.string.spoken_emoji_1f4a5);
    emojiNames.put(0x01f4a2, R.string.spoken_emoji_1f4a2);
    emojiNames.put(0x01f4a6, R.string.spoken_emoji_1f4a6);
    emojiNames.put(0x01f4a7, R.string.spoken_emoji_1f4a7);
    emojiNames.put(0x01f4a4, R.string.spoken_emoji_1f4a4);
    emojiNames.put(0x01f4a8, R.string.spoken_emoji_1f4a8);
    emojiNames.put(0x01f442, R.string.spoken_emoji_1f442);
    emojiNames.put(0x01f440, R.string.spoken_emoji_1f440);
    emojiNames.put(0x01f443, R.string.spoken_emoji_1f443);
    emojiNames.put(0x01f445, R.string.spoken_emoji_1f445);
    emojiNames.put(0x01f444, R.string.spoken_emoji_1f444);
    emojiNames.put(0x01f44d, R.string.spoken_emoji_1f44d);
    emojiNames.put(0x01f44e, R.string.spoken_emoji_1f44e);
    emojiNames.put(0x01f44c, R.string.spoken_emoji_1f44c);
    emojiNames.put(0x01f44a, R.string.spoken_emoji_1f44a);
    emojiNames.put(0x270a, R.string.spoken_emoji_270a);
    emojiNames.put(0x270c, R.string.spoken_emoji_270c);
    emojiNames.put(0x01f44b, R.string.spoken_emoji_1f44b);
    emojiNames.put(0x270b, R.string.spoken_emoji_270b);
    emojiNames.put(0x01f450, R.string.spoken_emoji_1f450);
    emojiNames.put(0x01f446, R.string.spoken_emoji_1f446);
    emojiNames.put(0x01f447, R.string.spoken_emoji_1f447);
    emojiNames.put(0x01f449, R.string.spoken_emoji_1f449);
    emojiNames.put(0x01f448, R.string.spoken_emoji_1f448);
    emojiNames.put(0x01f64c, R.string.spoken_emoji_1f64c);
    emojiNames.put(0x01f64f, R.string.spoken_emoji_1f64f);
    emojiNames.put(0x261d, R.string.spoken_emoji_261d);
    emojiNames.put(0x01f44f, R.string.spoken_emoji_1f44f);
    emojiNames.put(0x01f4aa, R.string.spoken_emoji_1f4aa);
    emojiNames.put(0x01f6b6, R.string.spoken_emoji_1f6b6);
    emojiNames.put(0x01f3c3, R.string.spoken_emoji_1f3c3);
    emojiNames.put(0x01f483, R.string.spoken_emoji_1f483);
    emojiNames.put(0x01f46b, R.string.spoken_emoji_1f46b);
    emojiNames.put(0x01f46a, R.string.spoken_emoji_1f46a);
    emojiNames.put(0x01f46c, R.string.spoken_emoji_1f46c);
    emojiNames.put(0x01f46d, R.string.spoken_emoji_1f46d);
    emojiNames.put(0x01f48f, R.string.spoken_emoji_1f48f);
    emojiNames.put(0x01f491, R.string.spoken_emoji_1f491);
    emojiNames.put(0x01f46f, R.string.spoken_emoji_1f46f);
    emojiNames.put(0x01f646, R.string.spoken_emoji_1f646);
    emojiNames.put(0x01f645, R.string.spoken_emoji_1f645);
    emojiNames.put(0x01f481, R.string.spoken_emoji_1f481);
    emojiNames.put(0x01f64b, R.string.spoken_emoji_1f64b);
    emojiNames.put(0x01f486, R.string.spoken_emoji_1f486);
    emojiNames.put(0x01f487, R.string.spoken_emoji_1f487);
    emojiNames.put(0x01f485, R.string.spoken_emoji_1f485);
    emojiNames.put(0x01f470, R.string.spoken_emoji_1f470);
    emojiNames.put(0x01f64e, R.string.spoken_emoji_1f64e);
    emojiNames.put(0x01f64d, R.string.spoken_emoji_1f64d);
    emojiNames.put(0x01f647, R.string.spoken_emoji_1f647);
    emojiNames.put(0x01f3a9, R.string.spoken_emoji_1f3a9);
    emojiNames.put(0x01f451, R.string.spoken_emoji_1f451);
    emojiNames.put(0x01f452, R.string.spoken_emoji_1f452);
    emojiNames.put(0x01f45f, R.string.spoken_emoji_1f45f);
    emojiNames.put(0x01f45e, R.string.spoken_emoji_1f45e);
    emojiNames.put(0x01f461, R.string.spoken_emoji_1f461);
    emojiNames.put(0x01f460, R.string.spoken_emoji_1f460);
    emojiNames.put(0x01f462, R.string.spoken_emoji_1f462);
    emojiNames.put(0x01f455, R.string.spoken_emoji_1f455);
    emojiNames.put(0x01f454, R.string.spoken_emoji_1f454);
    emojiNames.put(0x01f45a, R.string.spoken_emoji_1f45a);
    emojiNames.put(0x01f457, R.string.spoken_emoji_1f457);
    emojiNames.put(0x01f3bd, R.string.spoken_emoji_1f3bd);
    emojiNames.put(0x01f456, R.string.spoken_emoji_1f456);
    emojiNames.put(0x01f458, R.string.spoken_emoji_1f458);
    emojiNames.put(0x01f459, R.string.spoken_emoji_1f459);
    emojiNames.put(0x01f4bc, R.string.spoken_emoji_1f4bc);
    emojiNames.put(0x01f45c, R.string.spoken_emoji_1f45c);
    emojiNames.put(0x01f45d, R.string.spoken_emoji_1f45d);
    emojiNames.put(0x01f45b, R.string.spoken_emoji_1f45b);
    emojiNames.put(0x01f453, R.string.spoken_emoji_1f453);
    emojiNames.put(0x01f380, R.string.spoken_emoji_1f380);
    emojiNames.put(0x01f302, R.string.spoken_emoji_1f302);
    emojiNames.put(0x01f484, R.string.spoken_emoji_1f484);
    emojiNames.put(0x01f49b, R.string.spoken_emoji_1f49b);
    emojiNames.put(0x01f499, R.string.spoken_emoji_1f499);
    emojiNames.put(0x01f49c, R.string.spoken_emoji_1f49c);
    emojiNames.put(0x01f49a, R.string.spoken_emoji_1f49a);
    emojiNames.put(0x2764, R.string.spoken_emoji_2764);
    emojiNames.put(0x01f494, R.string.spoken_emoji_1f494);
    emojiNames.put(0x01f497, R.string.spoken_emoji_1f497);
    emojiNames.put(0x01f493, R.string.spoken_emoji_1f493);
    emojiNames.put(0x01f495, R.string.spoken_emoji_1f495);
    emojiNames.put(0x01f496, R.string.spoken_emoji_1f496);
    emojiNames.put(0x01f49e, R.string.spoken_emoji_1f49e);
    emojiNames.put(0x01f498, R.string.spoken_emoji_1f498);
    emojiNames.put(0x01f48c, R.string.spoken_emoji_1f48c);
    emojiNames.put(0x01f48b, R.string.spoken_emoji_1f48b);
    emojiNames.put(0x01f48d, R.string.spoken_emoji_1f48d);
    emojiNames.put(0x01f48e, R.string.spoken_emoji_1f48e);
    emojiNames.put(0x01f464, R.string.spoken_emoji_1f464);
    emojiNames.put(0x01f465, R.string.spoken_emoji_1f465);
    emojiNames.put(0x01f4ac, R.string.spoken_emoji_1f4ac);
    emojiNames.put(0x01f463, R.string.spoken_emoji_1f463);
    emojiNames.put(0x01f4ad, R.string.spoken_emoji_1f4ad);
    emojiNames.put(0x01f436, R.string.spoken_emoji_1f436);
    emojiNames.put(0x01f43a, R.string.spoken_emoji_1f43a);
    emojiNames.put(0x01f431, R.string.spoken_emoji_1f431);
    emojiNames.put(0x01f42d, R.string.spoken_emoji_1f42d);
    emojiNames.put(0x01f439, R.string.spoken_emoji_1f439);
    emojiNames.put(0x01f430, R.string.spoken_emoji_1f430);
    emojiNames.put(0x01f438, R.string.spoken_emoji_1f438);
    emojiNames.put(0x01f42f, R.string.spoken_emoji_1f42f);
    emojiNames.put(0x01f428, R.string.spoken_emoji_1f428);
    emojiNames.put(0x01f43b, R.string.spoken_emoji_1f43b);
    emojiNames.put(0x01f437, R.string.spoken_emoji_1f437);
    emojiNames.put(0x01f43d, R.string.spoken_emoji_1f43d);
    emojiNames.put(0x01f42e, R.string.spoken_emoji_1f42e);
    emojiNames.put(0x01f417, R.string.spoken_emoji_1f417);
    emojiNames.put(0x01f435, R.string.spoken_emoji_1f435);
    emojiNames.put(0x01f412, R.string.spoken_emoji_1f412);
    emojiNames.put(0x01f434, R.string.spoken_emoji_1f434);
    emojiNames.put(0x01f411, R.string.spoken_emoji_1f411);
    emojiNames.put(0x01f418, R.string.spoken_emoji_1f418);
    emojiNames.put(0x01f43c, R.string.spoken_emoji_1f43c);
    emojiNames.put(0x01f427, R.string.spoken_emoji_1f427);
    emojiNames.put(0x01f426, R.string.spoken_emoji_1f426);
    emojiNames.put(0x01f424, R.string.spoken_emoji_1f424);
    emojiNames.put(0x01f425, R.string.spoken_emoji_1f425);
    emojiNames.put(0x01f423, R.string.spoken_emoji_1f423);
    emojiNames.put(0x01f414, R.string.spoken_emoji_1f414);
    emojiNames.put(0x01f40d, R.string.spoken_emoji_1f40d);
    emojiNames.put(0x01f422, R.string.spoken_emoji_1f422);
    emojiNames.put(0x01f41b, R.string.spoken_emoji_1f41b);
    emojiNames.put(0x01f41d, R.string.spoken_emoji_1f41d);
    emojiNames.put(0x01f41c, R.string.spoken_emoji_1f41c);
    emojiNames.put(0x01f41e, R.string.spoken_emoji_1f41e);
    emojiNames.put(0x01f40c, R.string.spoken_emoji_1f40c);
    emojiNames.put(0x01f419, R.string.spoken_emoji_1f419);
    emojiNames.put(0x01f41a, R.string.spoken_emoji_1f41a);
    emojiNames.put(0x01f420, R.string.spoken_emoji_1f420);
    emojiNames.put(0x01f41f, R.string.spoken_emoji_1f41f);
    emojiNames.put(0x01f42c, R.string.spoken_emoji_1f42c);
    emojiNames.put(0x01f433, R.string.spoken_emoji_1f433);
    emojiNames.put(0x01f40b, R.string.spoken_emoji_1f40b);
    emojiNames.put(0x01f404, R.string.spoken_emoji_1f404);
    emojiNames.put(0x01f40f, R.string.spoken_emoji_1f40f);
    emojiNames.put(0x01f400, R.string.spoken_emoji_1f400);
    emojiNames.put(0x01f403, R.string.spoken_emoji_1f403);
    emojiNames.put(0x01f405, R.string.spoken_emoji_1f405);
    emojiNames.put(0x01f407, R.string.spoken_emoji_1f407);
    emojiNames.put(0x01f409, R.string.spoken_emoji_1f409);
    emojiNames.put(0x01f40e, R.string.spoken_emoji_1f40e);
    emojiNames.put(0x01f410, R.string.spoken_emoji_1f410);
    emojiNames.put(0x01f413, R.string.spoken_emoji_1f413);
    emojiNames.put(0x01f415, R.string.spoken_emoji_1f415);
    emojiNames.put(0x01f416, R.string.spoken_emoji_1f416);
    emojiNames.put(0x01f401, R.string.spoken_emoji_1f401);
    emojiNames.put(0x01f402, R.string.spoken_emoji_1f402);
    emojiNames.put(0x01f432, R.string.spoken_emoji_1f432);
    emojiNames.put(0x01f421, R.string.spoken_emoji_1f421);
    emojiNames.put(0x01f40a, R.string.spoken_emoji_1f40a);
    emojiNames.put(0x01f42b, R.string.spoken_emoji_1f42b);
    emojiNames.put(0x01f42a, R.string.spoken_emoji_1f42a);
    emojiNames.put(0x01f406, R.string.spoken_emoji_1f406);
    emojiNames.put(0x01f408, R.string.spoken_emoji_1f408);
    emojiNames.put(0x01f429, R.string.spoken_emoji_1f429);
    emojiNames.put(0x01f43e, R.string.spoken_emoji_1f43e);
    emojiNames.put(0x01f490, R.string.spoken_emoji_1f490);
    emojiNames.put(0x01f338, R.string.spoken_emoji_1f338);
    emojiNames.put(0x01f337, R.string.spoken_emoji_1f337);
    emojiNames.put(0x01f340, R.string.spoken_emoji_1f340);
    emojiNames.put(0x01f339, R.string.spoken_emoji_1f339);
    emojiNames.put(0x01f33b, R.string.spoken_emoji_1f33b);
    emojiNames.put(0x01f33a, R.string.spoken_emoji_1f33a);
    emojiNames.put(0x01f341, R.string.spoken_emoji_1f341);
    emojiNames.put(0x01f343, R.string.spoken_emoji_1f343);
    emojiNames.put(0x01f342, R.string.spoken_emoji_1f342);
    emojiNames.put(0x01f33f, R.string.spoken_emoji_1f33f);
    emojiNames.put(0x01f33e, R.string.spoken_emoji_1f33e);
    emojiNames.put(0x01f344, R.string.spoken_emoji_1f344);
    emojiNames.put(0x01f335, R.string.spoken_emoji_1f335);
    emojiNames.put(0x01f334, R.string.spoken_emoji_1f334);
    emojiNames.put(0x01f332, R.string.spoken_emoji_1f332);
    emojiNames.put(0x01f333, R.string.spoken_emoji_1f333);
    emojiNames.put(0x01f330, R.string.spoken_emoji_1f330);
    emojiNames.put(0x01f331, R.string.spoken_emoji_1f331);
    emojiNames.put(0x01f33c, R.string.spoken_emoji_1f33c);
    emojiNames.put(0x01f310, R.string.spoken_emoji_1f310);
    emojiNames.put(0x01f31e, R.string.spoken_emoji_1f31e);
    emojiNames.put(0x01f31d, R.string.spoken_emoji_1f31d);
    emojiNames.put(0x01f31a, R.string.spoken_emoji_1f31a);
    emojiNames.put(0x01f311, R.string.spoken_emoji_1f311);
    emojiNames.put(0x01f312, R.string.spoken_emoji_1f312);
    emojiNames.put(0x01f313, R.string.spoken_emoji_1f313);
    emojiNames.put(0x01f314, R.string.spoken_emoji_1f314);
    emojiNames.put(0x01f315, R.string.spoken_emoji_1f315);
    emojiNames.put(0x01f316, R.string.spoken_emoji_1f316);
    emojiNames.put(0x01f317, R.string.spoken_emoji_1f317);
    emojiNames.put(0x01f318, R.string.spoken_emoji_1f318);
    emojiNames.put(0x01f31c, R.string.spoken_emoji_1f31c);
    emojiNames.put(0x01f31b, R.string.spoken_emoji_1f31b);
    emojiNames.put(0x01f319, R.string.spoken_emoji_1f319);
    emojiNames.put(0x01f30d, R.string.spoken_emoji_1f30d);
    emojiNames.put(0x01f30e, R.string.spoken_emoji_1f30e);
    emojiNames.put(0x01f30f, R.string.spoken_emoji_1f30f);
    emojiNames.put(0x01f30b, R.string.spoken_emoji_1f30b);
    emojiNames.put(0x01f30c, R.string.spoken_emoji_1f30c);
    emojiNames.put(0x2b50, R.string.spoken_emoji_2b50);
    emojiNames.put(0x2600, R.string.spoken_emoji_2600);
    emojiNames.put(0x26c5, R.string.spoken_emoji_26c5);
    emojiNames.put(0x2601, R.string.spoken_emoji_2601);
    emojiNames.put(0x26a1, R.string.spoken_emoji_26a1);
    emojiNames.put(0x2614, R.string.spoken_emoji_2614);
    emojiNames.put(0x2744, R.string.spoken_emoji_2744);
    emojiNames.put(0x26c4, R.string.spoken_emoji_26c4);
    emojiNames.put(0x01f300, R.string.spoken_emoji_1f300);
    emojiNames.put(0x01f301, R.string.spoken_emoji_1f301);
    emojiNames.put(0x01f308, R.string.spoken_emoji_1f308);
    emojiNames.put(0x01f30a, R.string.spoken_emoji_1f30a);
    emojiNames.put(0x01f38d, R.string.spoken_emoji_1f38d);
    emojiNames.put(0x01f49d, R.string.spoken_emoji_1f49d);
    emojiNames.put(0x01f38e, R.string.spoken_emoji_1f38e);
    emojiNames.put(0x01f392, R.string.spoken_emoji_1f392);
    emojiNames.put(0x01f393, R.string.spoken_emoji_1f393);
    emojiNames.put(0x01f38f, R.string.spoken_emoji_1f38f);
    emojiNames.put(0x01f386, R.string.spoken_emoji_1f386);
    emojiNames.put(0x01f387, R.string.spoken_emoji_1f387);
    emojiNames.put(0x01f390, R.string.spoken_emoji_1f390);
    emojiNames.put(0x01f391, R.string.spoken_emoji_1f391);
    emojiNames.put(0x01f383, R.string.spoken_emoji_1f383);
    emojiNames.put(0x01f47b, R.string.spoken_emoji_1f47b);
    emojiNames.put(0x01f385, R.string.spoken_emoji_1f385);
    emojiNames.put(0x01f384, R.string.spoken_emoji_1f384);
    emojiNames.put(0x01f381, R.string.spoken_emoji_1f381);
    emojiNames.put(0x01f38b, R.string.spoken_emoji_1f38b);
    emojiNames.put(0x01f389, R.string.spoken_emoji_1f389);
    emojiNames.put(0x01f38a, R.string.spoken_emoji_1f38a);
    emojiNames.put(0x01f388, R.string.spoken_emoji_1f388);
    emojiNames.put(0x01f38c, R.string.spoken_emoji_1f38c);
    emojiNames.put(0x01f52e, R.string.spoken_emoji_1f52e);
    emojiNames.put(0x01f3a5, R.string.spoken_emoji_1f3a5);
    emojiNames.put(0x01f4f7, R.string.spoken_emoji_1f4f7);
    emojiNames.put(0x01f4f9, R.string.spoken_emoji_1f4f9);
    emojiNames.put(0x01f4fc, R.string.spoken_emoji_1f4fc);
    emojiNames.put(0x01f4bf, R.string.spoken_emoji_1f4bf);
    emojiNames.put(0x01f4c0, R.string.spoken_emoji_1f4c0);
    emojiNames.put(0x01f4bd, R.string.spoken_emoji_1f4bd);
    emojiNames.put(0x01f4be, R.string.spoken_emoji_1f4be);
    emojiNames.put(0x01f4bb, R.string.spoken_emoji_1f4bb);
    emojiNames.put(0x01f4f1, R.string.spoken_emoji_1f4f1);
    emojiNames.put(0x260e, R.string.spoken_emoji_260e);
    emojiNames.put(0x01f4de, R.string.spoken_emoji_1f4de);
    emojiNames.put(0x01f4df, R.string.spoken_emoji_1f4df);
    emojiNames.put(0x01f4e0, R.string.spoken_emoji_1f4e0);
    emojiNames.put(0x01f4e1, R.string.spoken_emoji_1f4e1);
    emojiNames.put(0x01f4fa, R.string.spoken_emoji_1f4fa);
    emojiNames.put(0x01f4fb, R.string.spoken_emoji_1f4fb);
    emojiNames.put(0x01f50a, R.string.spoken_emoji_1f50a);
    emojiNames.put(0x01f509, R.string.spoken_emoji_1f509);
    emojiNames.put(0x01f508, R.string.spoken_emoji_1f508);
    emojiNames.put(0x01f507, R.string.spoken_emoji_1f507);
    emojiNames.put(0x01f514, R.string.spoken_emoji_1f514);
    emojiNames.put(0x01f515, R.string.spoken_emoji_1f515);
    emojiNames.put(0x01f4e2, R.string.spoken_emoji_1f4e2);
    emojiNames.put(0x01f4e3, R.string.spoken_emoji_1f4e3);
    emojiNames.put(0x23f3, R.string.spoken_emoji_23f3);
    emojiNames.put(0x231b, R.string.spoken_emoji_231b);
    emojiNames.put(0x23f0, R.string.spoken_emoji_23f0);
    emojiNames.put(0x231a, R.string.spoken_emoji_231a);
    emojiNames.put(0x01f513, R.string.spoken_emoji_1f513);
    emojiNames.put(0x01f512, R.string.spoken_emoji_1f512);
    emojiNames.put(0x01f50f, R.string.spoken_emoji_1f50f);
    emojiNames.put(0x01f510, R.string.spoken_emoji_1f510);
    emojiNames.put(0x01f511, R.string.spoken_emoji_1f511);
    emojiNames.put(0x01f50e, R.string.spoken_emoji_1f50e);
    emojiNames.put(0x01f4a1, R.string.spoken_emoji_1f4a1);
    emojiNames.put(0x01f526, R.string.spoken_emoji_1f526);
    emojiNames.put(0x01f506, R.string.spoken_emoji_1f506);
    emojiNames.put(0x01f505, R.string.spoken_emoji_1f505);
    emojiNames.put(0x01f50c, R.string.spoken_emoji_1f50c);
    emojiNames.put(0x01f50b, R.string.spoken_emoji_1f50b);
    emojiNames.put(0x01f50d, R.string.spoken_emoji_1f50d);
    emojiNames.put(0x01f6c1, R.string.spoken_emoji_1f6c1);
    emojiNames.put(0x01f6c0, R.string.spoken_emoji_1f6c0);
    emojiNames.put(0x01f6bf, R.string.spoken_emoji_1f6bf);
    emojiNames.put(0x01f6bd, R.string.spoken_emoji_1f6bd);
    emojiNames.put(0x01f527, R.string.spoken_emoji_1f527);
    emojiNames.put(0x01f529, R.string.spoken_emoji_1f529);
    emojiNames.put(0x01f528, R.string.spoken_emoji_1f528);
    emojiNames.put(0x01f6aa, R.string.spoken_emoji_1f6aa);
    emojiNames.put(0x01f6ac, R.string.spoken_emoji_1f6ac);
    emojiNames.put(0x01f4a3, R.string.spoken_emoji_1f4a3);
    emojiNames.put(0x01f52b, R.string.spoken_emoji_1f52b);
    emojiNames.put(0x01f52a, R.string.spoken_emoji_1f52a);
    emojiNames.put(0x01f48a, R.string.spoken_emoji_1f48a);
    emojiNames.put(0x01f489, R.string.spoken_emoji_1f489);
    emojiNames.put(0x01f4b0, R.string.spoken_emoji_1f4b0);
    emojiNames.put(0x01f4b4, R.string.spoken_emoji_1f4b4);
    emojiNames.put(0x01f4b5, R.string.spoken_emoji_1f4b5);
    emojiNames.put(0x01f4b7, R.string.spoken_emoji_1f4b7);
    emojiNames.put(0x01f4b6, R.string.spoken_emoji_1f4b6);
    emojiNames.put(0x01f4b3, R.string.spoken_emoji_1f4b3);
    emojiNames.put(0x01f4b8, R.string.spoken_emoji_1f4b8);
    emojiNames.put(0x01f4f2, R.string.spoken_emoji_1f4f2);
    emojiNames.put(0x01f4e7, R.string.spoken_emoji_1f4e7);
    emojiNames.put(0x01f4e5, R.string.spoken_emoji_1f4e5);
    emojiNames.put(0x01f4e4, R.string.spoken_emoji_1f4e4);
    emojiNames.put(0x2709, R.string.spoken_emoji_2709);
    emojiNames.put(0x01f4e9, R.string.spoken_emoji_1f4e9);
    emojiNames.put(0x01f4e8, R.string.spoken_emoji_1f4e8);
    emojiNames.put(0x01f4ef, R.string.spoken_emoji_1f4ef);
    emojiNames.put(0x01f4eb, R.string.spoken_emoji_1f4eb);
    emojiNames.put(0x01f4ea, R.string.spoken_emoji_1f4ea);
    emojiNames.put(0x01f4ec, R.string.spoken_emoji_1f4ec);
    emojiNames.put(0x01f4ed, R.string.spoken_emoji_1f4ed);
    emojiNames.put(0x01f4ee, R.string.spoken_emoji_1f4ee);
    emojiNames.put(0x01f4e6, R.string.spoken_emoji_1f4e6);
    emojiNames.put(0x01f4dd, R.string.spoken_emoji_1f4dd);
    emojiNames.put(0x01f4c4, R.string.spoken_emoji_1f4c4);
    emojiNames.put(0x01f4c3, R.string.spoken_emoji_1f4c3);
    emojiNames.put(0x01f4d1, R.string.spoken_emoji_1f4d1);
    emojiNames.put(0x01f4ca, R.string.spoken_emoji_1f4ca);
    emojiNames.put(0x01f4c8, R.string.spoken_emoji_1f4c8);
    emojiNames.put(0x01f4c9, R.string.spoken_emoji_1f4c9);
    emojiNames.put(0x01f4dc, R.string.spoken_emoji_1f4dc);
    emojiNames.put(0x01f4cb, R.string.spoken_emoji_1f4cb);
    emojiNames.put(0x01f4c5, R.string.spoken_emoji_1f4c5);
    emojiNames.put(0x01f4c6, R.string.spoken_emoji_1f4c6);
    emojiNames.put(0x01f4c7, R.string.spoken_emoji_1f4c7);
    emojiNames.put(0x01f4c1, R.string.spoken_emoji_1f4c1);
    emojiNames.put(0x01f4c2, R.string.spoken_emoji_1f4c2);
    emojiNames.put(0x2702, R.string.spoken_emoji_2702);
    emojiNames.put(0x01f4cc, R.string.spoken_emoji_1f4cc);
    emojiNames.put(0x01f4ce, R.string.spoken_emoji_1f4ce);
    emojiNames.put(0x2712, R.string.spoken_emoji_2712);
    emojiNames.put(0x270f, R.string.spoken_emoji_270f);
    emojiNames.put(0x01f4cf, R.string.spoken_emoji_1f4cf);
    emojiNames.put(0x01f4d0, R.string.spoken_emoji_1f4d0);
    emojiNames.put(0x01f4d5, R.string.spoken_emoji_1f4d5);
    emojiNames.put(0x01f4d7, R.string.spoken_emoji_1f4d7);
    emojiNames.put(0x01f4d8, R.string.spoken_emoji_1f4d8);
    emojiNames.put(0x01f4d9, R.string.spoken_emoji_1f4d9);
    emojiNames.put(0x01f4d3, R.string.spoken_emoji_1f4d3);
    emojiNames.put(0x01f4d4, R.string.spoken_emoji_1f4d4);
    emojiNames.put(0x01f4d2, R.string.spoken_emoji_1f4d2);
    emojiNames.put(0x01f4da, R.string.spoken_emoji_1f4da);
    emojiNames.put(0x01f4d6, R.string.spoken_emoji_1f4d6);
    emojiNames.put(0x01f516, R.string.spoken_emoji_1f516);
    emojiNames.put(0x01f4db, R.string.spoken_emoji_1f4db);
    emojiNames.put(0x01f52c, R.string.spoken_emoji_1f52c);
    emojiNames.put(0x01f52d, R.string.spoken_emoji_1f52d);
    emojiNames.put(0x01f4f0, R.string.spoken_emoji_1f4f0);
    emojiNames.put(0x01f3a8, R.string.spoken_emoji_1f3a8);
    emojiNames.put(0x01f3ac, R.string.spoken_emoji_1f3ac);
    emojiNames.put(0x01f3a4, R.string.spoken_emoji_1f3a4);
    emojiNames.put(0x01f3a7, R.string.spoken_emoji_1f3a7);
    emojiNames.put(0x01f3bc, R.string.spoken_emoji_1f3bc);
    emojiNames.put(0x01f3b5, R.string.spoken_emoji_1f3b5);
    emojiNames.put(0x01f3b6, R.string.spoken_emoji_1f3b6);
    emojiNames.put(0x01f3b9, R.string.spoken_emoji_1f3b9);
    emojiNames.put(0x01f3bb, R.string.spoken_emoji_1f3bb);
    emojiNames.put(0x01f3ba, R.string.spoken_emoji_1f3ba);
    emojiNames.put(0x01f3b7, R.string.spoken_emoji_1f3b7);
    emojiNames.put(0x01f3b8, R.string.spoken_emoji_1f3b8);
    emojiNames.put(0x01f47e, R.string.spoken_emoji_1f47e);
    emojiNames.put(0x01f3ae, R.string.spoken_emoji_1f3ae);
    // Each value is a compile-time resource ID. Nothing is resolved here: the text behind an ID is
    // fetched in toSpokenText, through the caller's Context, only when a match is found. Because
    // of that, the map can be built without any Context.
    emojiNames.put(0x01f0cf, R.string.spoken_emoji_1f0cf);
    emojiNames.put(0x01f3b4, R.string.spoken_emoji_1f3b4);
    emojiNames.put(0x01f004, R.string.spoken_emoji_1f004);
    emojiNames.put(0x01f3b2, R.string.spoken_emoji_1f3b2);
    emojiNames.put(0x01f3af, R.string.spoken_emoji_1f3af);
    emojiNames.put(0x01f3c8, R.string.spoken_emoji_1f3c8);
    emojiNames.put(0x01f3c0, R.string.spoken_emoji_1f3c0);
    emojiNames.put(0x26bd, R.string.spoken_emoji_26bd);
    emojiNames.put(0x26be, R.string.spoken_emoji_26be);
    emojiNames.put(0x01f3be, R.string.spoken_emoji_1f3be);
    emojiNames.put(0x01f3b1, R.string.spoken_emoji_1f3b1);
    emojiNames.put(0x01f3c9, R.string.spoken_emoji_1f3c9);
    emojiNames.put(0x01f3b3, R.string.spoken_emoji_1f3b3);
    emojiNames.put(0x26f3, R.string.spoken_emoji_26f3);
    emojiNames.put(0x01f6b5, R.string.spoken_emoji_1f6b5);
    emojiNames.put(0x01f6b4, R.string.spoken_emoji_1f6b4);
    emojiNames.put(0x01f3c1, R.string.spoken_emoji_1f3c1);
    emojiNames.put(0x01f3c7, R.string.spoken_emoji_1f3c7);
    emojiNames.put(0x01f3c6, R.string.spoken_emoji_1f3c6);
    emojiNames.put(0x01f3bf, R.string.spoken_emoji_1f3bf);
    emojiNames.put(0x01f3c2, R.string.spoken_emoji_1f3c2);
    emojiNames.put(0x01f3ca, R.string.spoken_emoji_1f3ca);
    emojiNames.put(0x01f3c4, R.string.spoken_emoji_1f3c4);
    emojiNames.put(0x01f3a3, R.string.spoken_emoji_1f3a3);
    emojiNames.put(0x2615, R.string.spoken_emoji_2615);
    emojiNames.put(0x01f375, R.string.spoken_emoji_1f375);
    emojiNames.put(0x01f376, R.string.spoken_emoji_1f376);
    emojiNames.put(0x01f37c, R.string.spoken_emoji_1f37c);
    emojiNames.put(0x01f37a, R.string.spoken_emoji_1f37a);
    emojiNames.put(0x01f37b, R.string.spoken_emoji_1f37b);
    emojiNames.put(0x01f378, R.string.spoken_emoji_1f378);
    emojiNames.put(0x01f379, R.string.spoken_emoji_1f379);
    emojiNames.put(0x01f377, R.string.spoken_emoji_1f377);
    emojiNames.put(0x01f374, R.string.spoken_emoji_1f374);
    emojiNames.put(0x01f355, R.string.spoken_emoji_1f355);
    emojiNames.put(0x01f354, R.string.spoken_emoji_1f354);
    emojiNames.put(0x01f35f, R.string.spoken_emoji_1f35f);
    emojiNames.put(0x01f357, R.string.spoken_emoji_1f357);
    emojiNames.put(0x01f356, R.string.spoken_emoji_1f356);
    emojiNames.put(0x01f35d, R.string.spoken_emoji_1f35d);
    emojiNames.put(0x01f35b, R.string.spoken_emoji_1f35b);
    emojiNames.put(0x01f364, R.string.spoken_emoji_1f364);
    emojiNames.put(0x01f371, R.string.spoken_emoji_1f371);
    emojiNames.put(0x01f363, R.string.spoken_emoji_1f363);
    emojiNames.put(0x01f365, R.string.spoken_emoji_1f365);
    emojiNames.put(0x01f359, R.string.spoken_emoji_1f359);
    emojiNames.put(0x01f358, R.string.spoken_emoji_1f358);
    emojiNames.put(0x01f35a, R.string.spoken_emoji_1f35a);
    emojiNames.put(0x01f35c, R.string.spoken_emoji_1f35c);
    emojiNames.put(0x01f372, R.string.spoken_emoji_1f372);
    emojiNames.put(0x01f362, R.string.spoken_emoji_1f362);
    emojiNames.put(0x01f361, R.string.spoken_emoji_1f361);
    emojiNames.put(0x01f373, R.string.spoken_emoji_1f373);
    emojiNames.put(0x01f35e, R.string.spoken_emoji_1f35e);
    emojiNames.put(0x01f369, R.string.spoken_emoji_1f369);
    emojiNames.put(0x01f36e, R.string.spoken_emoji_1f36e);
    emojiNames.put(0x01f366, R.string.spoken_emoji_1f366);
    emojiNames.put(0x01f368, R.string.spoken_emoji_1f368);
    emojiNames.put(0x01f367, R.string.spoken_emoji_1f367);
    emojiNames.put(0x01f382, R.string.spoken_emoji_1f382);
    emojiNames.put(0x01f370, R.string.spoken_emoji_1f370);
    emojiNames.put(0x01f36a, R.string.spoken_emoji_1f36a);
    emojiNames.put(0x01f36b, R.string.spoken_emoji_1f36b);
    emojiNames.put(0x01f36c, R.string.spoken_emoji_1f36c);
    emojiNames.put(0x01f36d, R.string.spoken_emoji_1f36d);
    emojiNames.put(0x01f36f, R.string.spoken_emoji_1f36f);
    emojiNames.put(0x01f34e, R.string.spoken_emoji_1f34e);
    emojiNames.put(0x01f34f, R.string.spoken_emoji_1f34f);
    emojiNames.put(0x01f34a, R.string.spoken_emoji_1f34a);
    emojiNames.put(0x01f34b, R.string.spoken_emoji_1f34b);
    emojiNames.put(0x01f352, R.string.spoken_emoji_1f352);
    emojiNames.put(0x01f347, R.string.spoken_emoji_1f347);
    emojiNames.put(0x01f349, R.string.spoken_emoji_1f349);
    emojiNames.put(0x01f353, R.string.spoken_emoji_1f353);
    emojiNames.put(0x01f351, R.string.spoken_emoji_1f351);
    emojiNames.put(0x01f348, R.string.spoken_emoji_1f348);
    emojiNames.put(0x01f34c, R.string.spoken_emoji_1f34c);
    emojiNames.put(0x01f350, R.string.spoken_emoji_1f350);
    emojiNames.put(0x01f34d, R.string.spoken_emoji_1f34d);
    emojiNames.put(0x01f360, R.string.spoken_emoji_1f360);
    emojiNames.put(0x01f346, R.string.spoken_emoji_1f346);
    emojiNames.put(0x01f345, R.string.spoken_emoji_1f345);
    emojiNames.put(0x01f33d, R.string.spoken_emoji_1f33d);
    emojiNames.put(0x01f3e0, R.string.spoken_emoji_1f3e0);
    emojiNames.put(0x01f3e1, R.string.spoken_emoji_1f3e1);
    emojiNames.put(0x01f3eb, R.string.spoken_emoji_1f3eb);
    emojiNames.put(0x01f3e2, R.string.spoken_emoji_1f3e2);
    emojiNames.put(0x01f3e3, R.string.spoken_emoji_1f3e3);
    emojiNames.put(0x01f3e5, R.string.spoken_emoji_1f3e5);
    emojiNames.put(0x01f3e6, R.string.spoken_emoji_1f3e6);
    emojiNames.put(0x01f3ea, R.string.spoken_emoji_1f3ea);
    emojiNames.put(0x01f3e9, R.string.spoken_emoji_1f3e9);
    emojiNames.put(0x01f3e8, R.string.spoken_emoji_1f3e8);
    emojiNames.put(0x01f492, R.string.spoken_emoji_1f492);
    emojiNames.put(0x26ea, R.string.spoken_emoji_26ea);
    emojiNames.put(0x01f3ec, R.string.spoken_emoji_1f3ec);
    emojiNames.put(0x01f3e4, R.string.spoken_emoji_1f3e4);
    emojiNames.put(0x01f307, R.string.spoken_emoji_1f307);
    emojiNames.put(0x01f306, R.string.spoken_emoji_1f306);
    emojiNames.put(0x01f3ef, R.string.spoken_emoji_1f3ef);
    emojiNames.put(0x01f3f0, R.string.spoken_emoji_1f3f0);
    emojiNames.put(0x26fa, R.string.spoken_emoji_26fa);
    emojiNames.put(0x01f3ed, R.string.spoken_emoji_1f3ed);
    emojiNames.put(0x01f5fc, R.string.spoken_emoji_1f5fc);
    emojiNames.put(0x01f5fe, R.string.spoken_emoji_1f5fe);
    emojiNames.put(0x01f5fb, R.string.spoken_emoji_1f5fb);
    emojiNames.put(0x01f304, R.string.spoken_emoji_1f304);
    emojiNames.put(0x01f305, R.string.spoken_emoji_1f305);
    emojiNames.put(0x01f303, R.string.spoken_emoji_1f303);
    emojiNames.put(0x01f5fd, R.string.spoken_emoji_1f5fd);
    emojiNames.put(0x01f309, R.string.spoken_emoji_1f309);
    emojiNames.put(0x01f3a0, R.string.spoken_emoji_1f3a0);
    emojiNames.put(0x01f3a1, R.string.spoken_emoji_1f3a1);
    emojiNames.put(0x26f2, R.string.spoken_emoji_26f2);
    emojiNames.put(0x01f3a2, R.string.spoken_emoji_1f3a2);
    emojiNames.put(0x01f6a2, R.string.spoken_emoji_1f6a2);
    emojiNames.put(0x26f5, R.string.spoken_emoji_26f5);
    emojiNames.put(0x01f6a4, R.string.spoken_emoji_1f6a4);
    emojiNames.put(0x01f6a3, R.string.spoken_emoji_1f6a3);
    emojiNames.put(0x2693, R.string.spoken_emoji_2693);
    emojiNames.put(0x01f680, R.string.spoken_emoji_1f680);
    emojiNames.put(0x2708, R.string.spoken_emoji_2708);
    emojiNames.put(0x01f4ba, R.string.spoken_emoji_1f4ba);
    emojiNames.put(0x01f681, R.string.spoken_emoji_1f681);
    emojiNames.put(0x01f682, R.string.spoken_emoji_1f682);
    emojiNames.put(0x01f68a, R.string.spoken_emoji_1f68a);
    emojiNames.put(0x01f689, R.string.spoken_emoji_1f689);
    emojiNames.put(0x01f69e, R.string.spoken_emoji_1f69e);
    emojiNames.put(0x01f686, R.string.spoken_emoji_1f686);
    emojiNames.put(0x01f684, R.string.spoken_emoji_1f684);
    emojiNames.put(0x01f685, R.string.spoken_emoji_1f685);
    emojiNames.put(0x01f688, R.string.spoken_emoji_1f688);
    emojiNames.put(0x01f687, R.string.spoken_emoji_1f687);
    emojiNames.put(0x01f69d, R.string.spoken_emoji_1f69d);
    emojiNames.put(0x01f68b, R.string.spoken_emoji_1f68b);
    emojiNames.put(0x01f683, R.string.spoken_emoji_1f683);
    emojiNames.put(0x01f68e, R.string.spoken_emoji_1f68e);
    emojiNames.put(0x01f68c, R.string.spoken_emoji_1f68c);
    emojiNames.put(0x01f68d, R.string.spoken_emoji_1f68d);
    emojiNames.put(0x01f699, R.string.spoken_emoji_1f699);
    emojiNames.put(0x01f698, R.string.spoken_emoji_1f698);
    emojiNames.put(0x01f697, R.string.spoken_emoji_1f697);
    emojiNames.put(0x01f695, R.string.spoken_emoji_1f695);
    emojiNames.put(0x01f696, R.string.spoken_emoji_1f696);
    emojiNames.put(0x01f69b, R.string.spoken_emoji_1f69b);
    emojiNames.put(0x01f69a, R.string.spoken_emoji_1f69a);
    emojiNames.put(0x01f6a8, R.string.spoken_emoji_1f6a8);
    emojiNames.put(0x01f693, R.string.spoken_emoji_1f693);
    emojiNames.put(0x01f694, R.string.spoken_emoji_1f694);
    emojiNames.put(0x01f692, R.string.spoken_emoji_1f692);
    emojiNames.put(0x01f691, R.string.spoken_emoji_1f691);
    emojiNames.put(0x01f690, R.string.spoken_emoji_1f690);
    emojiNames.put(0x01f6b2, R.string.spoken_emoji_1f6b2);
    emojiNames.put(0x01f6a1, R.string.spoken_emoji_1f6a1);
    emojiNames.put(0x01f69f, R.string.spoken_emoji_1f69f);
    emojiNames.put(0x01f6a0, R.string.spoken_emoji_1f6a0);
    emojiNames.put(0x01f69c, R.string.spoken_emoji_1f69c);
    emojiNames.put(0x01f488, R.string.spoken_emoji_1f488);
    emojiNames.put(0x01f68f, R.string.spoken_emoji_1f68f);
    emojiNames.put(0x01f3ab, R.string.spoken_emoji_1f3ab);
    emojiNames.put(0x01f6a6, R.string.spoken_emoji_1f6a6);
    emojiNames.put(0x01f6a5, R.string.spoken_emoji_1f6a5);
    emojiNames.put(0x26a0, R.string.spoken_emoji_26a0);
    emojiNames.put(0x01f6a7, R.string.spoken_emoji_1f6a7);
    emojiNames.put(0x01f530, R.string.spoken_emoji_1f530);
    emojiNames.put(0x26fd, R.string.spoken_emoji_26fd);
    emojiNames.put(0x01f3ee, R.string.spoken_emoji_1f3ee);
    emojiNames.put(0x01f3b0, R.string.spoken_emoji_1f3b0);
    emojiNames.put(0x2668, R.string.spoken_emoji_2668);
    emojiNames.put(0x01f5ff, R.string.spoken_emoji_1f5ff);
    emojiNames.put(0x01f3aa, R.string.spoken_emoji_1f3aa);
    emojiNames.put(0x01f3ad, R.string.spoken_emoji_1f3ad);
    emojiNames.put(0x01f4cd, R.string.spoken_emoji_1f4cd);
    emojiNames.put(0x01f6a9, R.string.spoken_emoji_1f6a9);
    emojiNames.put(0x01f51f, R.string.spoken_emoji_1f51f);
    emojiNames.put(0x01f522, R.string.spoken_emoji_1f522);
    emojiNames.put(0x01f523, R.string.spoken_emoji_1f523);
    emojiNames.put(0x2b06, R.string.spoken_emoji_2b06);
    emojiNames.put(0x2b07, R.string.spoken_emoji_2b07);
    emojiNames.put(0x2b05, R.string.spoken_emoji_2b05);
    emojiNames.put(0x27a1, R.string.spoken_emoji_27a1);
    emojiNames.put(0x01f520, R.string.spoken_emoji_1f520);
    emojiNames.put(0x01f521, R.string.spoken_emoji_1f521);
    emojiNames.put(0x01f524, R.string.spoken_emoji_1f524);
    emojiNames.put(0x2197, R.string.spoken_emoji_2197);
    emojiNames.put(0x2196, R.string.spoken_emoji_2196);
    emojiNames.put(0x2198, R.string.spoken_emoji_2198);
    emojiNames.put(0x2199, R.string.spoken_emoji_2199);
    emojiNames.put(0x2194, R.string.spoken_emoji_2194);
    emojiNames.put(0x2195, R.string.spoken_emoji_2195);
    emojiNames.put(0x01f504, R.string.spoken_emoji_1f504);
    emojiNames.put(0x25c0, R.string.spoken_emoji_25c0);
    emojiNames.put(0x25b6, R.string.spoken_emoji_25b6);
    emojiNames.put(0x01f53c, R.string.spoken_emoji_1f53c);
    emojiNames.put(0x01f53d, R.string.spoken_emoji_1f53d);
    emojiNames.put(0x21a9, R.string.spoken_emoji_21a9);
    emojiNames.put(0x21aa, R.string.spoken_emoji_21aa);
    emojiNames.put(0x2139, R.string.spoken_emoji_2139);
    emojiNames.put(0x23ea, R.string.spoken_emoji_23ea);
    emojiNames.put(0x23e9, R.string.spoken_emoji_23e9);
    emojiNames.put(0x23eb, R.string.spoken_emoji_23eb);
    emojiNames.put(0x23ec, R.string.spoken_emoji_23ec);
    emojiNames.put(0x2935, R.string.spoken_emoji_2935);
    emojiNames.put(0x2934, R.string.spoken_emoji_2934);
    emojiNames.put(0x01f197, R.string.spoken_emoji_1f197);
    emojiNames.put(0x01f500, R.string.spoken_emoji_1f500);
    emojiNames.put(0x01f501, R.string.spoken_emoji_1f501);
    emojiNames.put(0x01f502, R.string.spoken_emoji_1f502);
    emojiNames.put(0x01f195, R.string.spoken_emoji_1f195);
    emojiNames.put(0x01f199, R.string.spoken_emoji_1f199);
    emojiNames.put(0x01f192, R.string.spoken_emoji_1f192);
    emojiNames.put(0x01f193, R.string.spoken_emoji_1f193);
    emojiNames.put(0x01f196, R.string.spoken_emoji_1f196);
    emojiNames.put(0x01f4f6, R.string.spoken_emoji_1f4f6);
    emojiNames.put(0x01f3a6, R.string.spoken_emoji_1f3a6);
    emojiNames.put(0x01f201, R.string.spoken_emoji_1f201);
    emojiNames.put(0x01f22f, R.string.spoken_emoji_1f22f);
    emojiNames.put(0x01f233, R.string.spoken_emoji_1f233);
    emojiNames.put(0x01f235, R.string.spoken_emoji_1f235);
    emojiNames.put(0x01f234, R.string.spoken_emoji_1f234);
    emojiNames.put(0x01f232, R.string.spoken_emoji_1f232);
    emojiNames.put(0x01f250, R.string.spoken_emoji_1f250);
    emojiNames.put(0x01f239, R.string.spoken_emoji_1f239);
    emojiNames.put(0x01f23a, R.string.spoken_emoji_1f23a);
    emojiNames.put(0x01f236, R.string.spoken_emoji_1f236);
    emojiNames.put(0x01f21a, R.string.spoken_emoji_1f21a);
    emojiNames.put(0x01f6bb, R.string.spoken_emoji_1f6bb);
    emojiNames.put(0x01f6b9, R.string.spoken_emoji_1f6b9);
    emojiNames.put(0x01f6ba, R.string.spoken_emoji_1f6ba);
    emojiNames.put(0x01f6bc, R.string.spoken_emoji_1f6bc);
    emojiNames.put(0x01f6be, R.string.spoken_emoji_1f6be);
    emojiNames.put(0x01f6b0, R.string.spoken_emoji_1f6b0);
    emojiNames.put(0x01f6ae, R.string.spoken_emoji_1f6ae);
    emojiNames.put(0x01f17f, R.string.spoken_emoji_1f17f);
    emojiNames.put(0x267f, R.string.spoken_emoji_267f);
    emojiNames.put(0x01f6ad, R.string.spoken_emoji_1f6ad);
    emojiNames.put(0x01f237, R.string.spoken_emoji_1f237);
    emojiNames.put(0x01f238, R.string.spoken_emoji_1f238);
    emojiNames.put(0x01f202, R.string.spoken_emoji_1f202);
    emojiNames.put(0x24c2, R.string.spoken_emoji_24c2);
    emojiNames.put(0x01f6c2, R.string.spoken_emoji_1f6c2);
    emojiNames.put(0x01f6c4, R.string.spoken_emoji_1f6c4);
    emojiNames.put(0x01f6c5, R.string.spoken_emoji_1f6c5);
    emojiNames.put(0x01f6c3, R.string.spoken_emoji_1f6c3);
    emojiNames.put(0x01f251, R.string.spoken_emoji_1f251);
    emojiNames.put(0x3299, R.string.spoken_emoji_3299);
    emojiNames.put(0x3297, R.string.spoken_emoji_3297);
    emojiNames.put(0x01f191, R.string.spoken_emoji_1f191);
    emojiNames.put(0x01f198, R.string.spoken_emoji_1f198);
    emojiNames.put(0x01f194, R.string.spoken_emoji_1f194);
    emojiNames.put(0x01f6ab, R.string.spoken_emoji_1f6ab);
    emojiNames.put(0x01f51e, R.string.spoken_emoji_1f51e);
    emojiNames.put(0x01f4f5, R.string.spoken_emoji_1f4f5);
    emojiNames.put(0x01f6af, R.string.spoken_emoji_1f6af);
    emojiNames.put(0x01f6b1, R.string.spoken_emoji_1f6b1);
    emojiNames.put(0x01f6b3, R.string.spoken_emoji_1f6b3);
    emojiNames.put(0x01f6b7, R.string.spoken_emoji_1f6b7);
    emojiNames.put(0x01f6b8, R.string.spoken_emoji_1f6b8);
    emojiNames.put(0x26d4, R.string.spoken_emoji_26d4);
    emojiNames.put(0x2733, R.string.spoken_emoji_2733);
    emojiNames.put(0x2747, R.string.spoken_emoji_2747);
    emojiNames.put(0x274e, R.string.spoken_emoji_274e);
    emojiNames.put(0x2705, R.string.spoken_emoji_2705);
    emojiNames.put(0x2734, R.string.spoken_emoji_2734);
    emojiNames.put(0x01f49f, R.string.spoken_emoji_1f49f);
    emojiNames.put(0x01f19a, R.string.spoken_emoji_1f19a);
    emojiNames.put(0x01f4f3, R.string.spoken_emoji_1f4f3);
    emojiNames.put(0x01f4f4, R.string.spoken_emoji_1f4f4);
    emojiNames.put(0x01f170, R.string.spoken_emoji_1f170);
    emojiNames.put(0x01f171, R.string.spoken_emoji_1f171);
    emojiNames.put(0x01f18e, R.string.spoken_emoji_1f18e);
    emojiNames.put(0x01f17e, R.string.spoken_emoji_1f17e);
    emojiNames.put(0x01f4a0, R.string.spoken_emoji_1f4a0);
    emojiNames.put(0x27bf, R.string.spoken_emoji_27bf);
    emojiNames.put(0x267b, R.string.spoken_emoji_267b);
    emojiNames.put(0x2648, R.string.spoken_emoji_2648);
    emojiNames.put(0x2649, R.string.spoken_emoji_2649);
    emojiNames.put(0x264a, R.string.spoken_emoji_264a);
    emojiNames.put(0x264b, R.string.spoken_emoji_264b);
    emojiNames.put(0x264c, R.string.spoken_emoji_264c);
    emojiNames.put(0x264d, R.string.spoken_emoji_264d);
    emojiNames.put(0x264e, R.string.spoken_emoji_264e);
    emojiNames.put(0x264f, R.string.spoken_emoji_264f);
    emojiNames.put(0x2650, R.string.spoken_emoji_2650);
    emojiNames.put(0x2651, R.string.spoken_emoji_2651);
    emojiNames.put(0x2652, R.string.spoken_emoji_2652);
    emojiNames.put(0x2653, R.string.spoken_emoji_2653);
    emojiNames.put(0x26ce, R.string.spoken_emoji_26ce);
    emojiNames.put(0x01f52f, R.string.spoken_emoji_1f52f);
    emojiNames.put(0x01f3e7, R.string.spoken_emoji_1f3e7);
    emojiNames.put(0x01f4b9, R.string.spoken_emoji_1f4b9);
    emojiNames.put(0x01f4b2, R.string.spoken_emoji_1f4b2);
    emojiNames.put(0x01f4b1, R.string.spoken_emoji_1f4b1);
    // 0xa9, and 0xae on the next line, are keys below 0x100 and each take one char. Tracing "x"
    // followed by 0xa9 through toSpokenText: index 0 misses the map and is not a pair start, so
    // "x" is copied. Index 1 hits, so the resource text and a space are appended, i stays 1, and
    // the loop ends at length 2.
    emojiNames.put(0xa9, R.string.spoken_emoji_a9);
    emojiNames.put(0xae, R.string.spoken_emoji_ae);
    emojiNames.put(0x2122, R.string.spoken_emoji_2122);
    emojiNames.put(0x274c, R.string.spoken_emoji_274c);
    emojiNames.put(0x203c, R.string.spoken_emoji_203c);
    emojiNames.put(0x2049, R.string.spoken_emoji_2049);
    emojiNames.put(0x2757, R.string.spoken_emoji_2757);
    emojiNames.put(0x2753, R.string.spoken_emoji_2753);
    emojiNames.put(0x2755, R.string.spoken_emoji_2755);
    emojiNames.put(0x2754, R.string.spoken_emoji_2754);
    emojiNames.put(0x2b55, R.string.spoken_emoji_2b55);
    emojiNames.put(0x01f51d, R.string.spoken_emoji_1f51d);
    emojiNames.put(0x01f51a, R.string.spoken_emoji_1f51a);
    emojiNames.put(0x01f519, R.string.spoken_emoji_1f519);
    emojiNames.put(0x01f51b, R.string.spoken_emoji_1f51b);
    emojiNames.put(0x01f51c, R.string.spoken_emoji_1f51c);
    emojiNames.put(0x01f503, R.string.spoken_emoji_1f503);
    emojiNames.put(0x01f55b, R.string.spoken_emoji_1f55b);
    emojiNames.put(0x01f567, R.string.spoken_emoji_1f567);
    emojiNames.put(0x01f550, R.string.spoken_emoji_1f550);
    emojiNames.put(0x01f55c, R.string.spoken_emoji_1f55c);
    emojiNames.put(0x01f551, R.string.spoken_emoji_1f551);
    emojiNames.put(0x01f55d, R.string.spoken_emoji_1f55d);
    emojiNames.put(0x01f552, R.string.spoken_emoji_1f552);
    emojiNames.put(0x01f55e, R.string.spoken_emoji_1f55e);
    emojiNames.put(0x01f553, R.string.spoken_emoji_1f553);
    emojiNames.put(0x01f55f, R.string.spoken_emoji_1f55f);
    emojiNames.put(0x01f554, R.string.spoken_emoji_1f554);
    emojiNames.put(0x01f560, R.string.spoken_emoji_1f560);
    emojiNames.put(0x01f555, R.string.spoken_emoji_1f555);
    emojiNames.put(0x01f556, R.string.spoken_emoji_1f556);
    emojiNames.put(0x01f557, R.string.spoken_emoji_1f557);
    emojiNames.put(0x01f558, R.string.spoken_emoji_1f558);
    emojiNames.put(0x01f559, R.string.spoken_emoji_1f559);
    emojiNames.put(0x01f55a, R.string.spoken_emoji_1f55a);
    emojiNames.put(0x01f561, R.string.spoken_emoji_1f561);
    emojiNames.put(0x01f562, R.string.spoken_emoji_1f562);
    emojiNames.put(0x01f563, R.string.spoken_emoji_1f563);
    emojiNames.put(0x01f564, R.string.spoken_emoji_1f564);
    emojiNames.put(0x01f565, R.string.spoken_emoji_1f565);
    emojiNames.put(0x01f566, R.string.spoken_emoji_1f566);
    emojiNames.put(0x2716, R.string.spoken_emoji_2716);
    emojiNames.put(0x2795, R.string.spoken_emoji_2795);
    emojiNames.put(0x2796, R.string.spoken_emoji_2796);
    emojiNames.put(0x2797, R.string.spoken_emoji_2797);
    emojiNames.put(0x2660, R.string.spoken_emoji_2660);
    emojiNames.put(0x2665, R.string.spoken_emoji_2665);
    emojiNames.put(0x2663, R.string.spoken_emoji_2663);
    emojiNames.put(0x2666, R.string.spoken_emoji_2666);
    emojiNames.put(0x01f4ae, R.string.spoken_emoji_1f4ae);
    emojiNames.put(0x01f4af, R.string.spoken_emoji_1f4af);
    emojiNames.put(0x2714, R.string.spoken_emoji_2714);
    emojiNames.put(0x2611, R.string.spoken_emoji_2611);
    emojiNames.put(0x01f518, R.string.spoken_emoji_1f518);
    emojiNames.put(0x01f517, R.string.spoken_emoji_1f517);
    emojiNames.put(0x27b0, R.string.spoken_emoji_27b0);
    emojiNames.put(0x3030, R.string.spoken_emoji_3030);
    emojiNames.put(0x303d, R.string.spoken_emoji_303d);
    emojiNames.put(0x01f531, R.string.spoken_emoji_1f531);
    emojiNames.put(0x25fc, R.string.spoken_emoji_25fc);
    emojiNames.put(0x25fb, R.string.spoken_emoji_25fb);
    emojiNames.put(0x25fe, R.string.spoken_emoji_25fe);
    emojiNames.put(0x25fd, R.string.spoken_emoji_25fd);
    emojiNames.put(0x25aa, R.string.spoken_emoji_25aa);
    emojiNames.put(0x25ab, R.string.spoken_emoji_25ab);
    emojiNames.put(0x01f53a, R.string.spoken_emoji_1f53a);
    emojiNames.put(0x01f532, R.string.spoken_emoji_1f532);
    emojiNames.put(0x01f533, R.string.spoken_emoji_1f533);
    emojiNames.put(0x26ab, R.string.spoken_emoji_26ab);
    emojiNames.put(0x26aa, R.string.spoken_emoji_26aa);
    emojiNames.put(0x01f534, R.string.spoken_emoji_1f534);
    emojiNames.put(0x01f535, R.string.spoken_emoji_1f535);
    emojiNames.put(0x01f53b, R.string.spoken_emoji_1f53b);
    emojiNames.put(0x2b1c, R.string.spoken_emoji_2b1c);
    emojiNames.put(0x2b1b, R.string.spoken_emoji_2b1b);
    emojiNames.put(0x01f536, R.string.spoken_emoji_1f536);
    emojiNames.put(0x01f537, R.string.spoken_emoji_1f537);
    emojiNames.put(0x01f538, R.string.spoken_emoji_1f538);
    emojiNames.put(0x01f539, R.string.spoken_emoji_1f539);
    // Keys in this part of the block follow no numeric order, and none is needed.
    // SparseIntArray.put inserts each key into its sorted position, so get finds a key in the same
    // way wherever its put sits in this list.
    emojiNames.put(0x01f642, R.string.spoken_emoji_1f642);
    emojiNames.put(0x01f917, R.string.spoken_emoji_1f917);
    emojiNames.put(0x01f914, R.string.spoken_emoji_1f914);
    emojiNames.put(0x01f644, R.string.spoken_emoji_1f644);
    emojiNames.put(0x01f910, R.string.spoken_emoji_1f910);
    emojiNames.put(0x01f913, R.string.spoken_emoji_1f913);
    emojiNames.put(0x2639, R.string.spoken_emoji_2639);
    emojiNames.put(0x01f641, R.string.spoken_emoji_1f641);
    emojiNames.put(0x01f643, R.string.spoken_emoji_1f643);
    emojiNames.put(0x01f912, R.string.spoken_emoji_1f912);
    emojiNames.put(0x01f915, R.string.spoken_emoji_1f915);
    emojiNames.put(0x01f911, R.string.spoken_emoji_1f911);
    emojiNames.put(0x26d1, R.string.spoken_emoji_26d1);
    emojiNames.put(0x01f575, R.string.spoken_emoji_1f575);
    emojiNames.put(0x01f5e3, R.string.spoken_emoji_1f5e3);
    emojiNames.put(0x01f574, R.string.spoken_emoji_1f574);
    emojiNames.put(0x01f595, R.string.spoken_emoji_1f595);
    emojiNames.put(0x01f596, R.string.spoken_emoji_1f596);
    emojiNames.put(0x01f918, R.string.spoken_emoji_1f918);
    emojiNames.put(0x01f590, R.string.spoken_emoji_1f590);
    emojiNames.put(0x270d, R.string.spoken_emoji_270d);
    emojiNames.put(0x01f441, R.string.spoken_emoji_1f441);
    emojiNames.put(0x2763, R.string.spoken_emoji_2763);
    emojiNames.put(0x01f573, R.string.spoken_emoji_1f573);
    emojiNames.put(0x01f5e8, R.string.spoken_emoji_1f5e8);
    emojiNames.put(0x01f5ef, R.string.spoken_emoji_1f5ef);
    emojiNames.put(0x01f576, R.string.spoken_emoji_1f576);
    emojiNames.put(0x01f6cd, R.string.spoken_emoji_1f6cd);
    emojiNames.put(0x01f4ff, R.string.spoken_emoji_1f4ff);
    emojiNames.put(0x2620, R.string.spoken_emoji_2620);
    emojiNames.put(0x01f916, R.string.spoken_emoji_1f916);
    emojiNames.put(0x01f981, R.string.spoken_emoji_1f981);
    emojiNames.put(0x01f984, R.string.spoken_emoji_1f984);
    emojiNames.put(0x01f43f, R.string.spoken_emoji_1f43f);
    emojiNames.put(0x01f983, R.string.spoken_emoji_1f983);
    emojiNames.put(0x01f54a, R.string.spoken_emoji_1f54a);
    emojiNames.put(0x01f980, R.string.spoken_emoji_1f980);
    emojiNames.put(0x01f577, R.string.spoken_emoji_1f577);
    emojiNames.put(0x01f578, R.string.spoken_emoji_1f578);
    emojiNames.put(0x01f982, R.string.spoken_emoji_1f982);
    emojiNames.put(0x01f3f5, R.string.spoken_emoji_1f3f5);
    emojiNames.put(0x2618, R.string.spoken_emoji_2618);
    emojiNames.put(0x01f336, R.string.spoken_emoji_1f336);
    emojiNames.put(0x01f9c0, R.string.spoken_emoji_1f9c0);
    emojiNames.put(0x01f32d, R.string.spoken_emoji_1f32d);
    emojiNames.put(0x01f32e, R.string.spoken_emoji_1f32e);
    emojiNames.put(0x01f32f, R.string.spoken_emoji_1f32f);
    emojiNames.put(0x01f37f, R.string.spoken_emoji_1f37f);
    emojiNames.put(0x01f37e, R.string.spoken_emoji_1f37e);
    emojiNames.put(0x01f37d, R.string.spoken_emoji_1f37d);
    emojiNames.put(0x01f3fa, R.string.spoken_emoji_1f3fa);
    emojiNames.put(0x01f5fa, R.string.spoken_emoji_1f5fa);
    emojiNames.put(0x01f3d4, R.string.spoken_emoji_1f3d4);
    emojiNames.put(0x26f0, R.string.spoken_emoji_26f0);
    emojiNames.put(0x01f3d5, R.string.spoken_emoji_1f3d5);
    emojiNames.put(0x01f3d6, R.string.spoken_emoji_1f3d6);
    emojiNames.put(0x01f3dc, R.string.spoken_emoji_1f3dc);
    emojiNames.put(0x01f3dd, R.string.spoken_emoji_1f3dd);
    emojiNames.put(0x01f3de, R.string.spoken_emoji_1f3de);
    emojiNames.put(0x01f3df, R.string.spoken_emoji_1f3df);
    emojiNames.put(0x01f3db, R.string.spoken_emoji_1f3db);
    emojiNames.put(0x01f3d7, R.string.spoken_emoji_1f3d7);
    emojiNames.put(0x01f3d8, R.string.spoken_emoji_1f3d8);
    emojiNames.put(0x01f3d9, R.string.spoken_emoji_1f3d9);
    emojiNames.put(0x01f3da, R.string.spoken_emoji_1f3da);
    emojiNames.put(0x01f6d0, R.string.spoken_emoji_1f6d0);
    emojiNames.put(0x01f54b, R.string.spoken_emoji_1f54b);
    emojiNames.put(0x01f54c, R.string.spoken_emoji_1f54c);
    emojiNames.put(0x01f54d, R.string.spoken_emoji_1f54d);
    emojiNames.put(0x01f5bc, R.string.spoken_emoji_1f5bc);
    emojiNames.put(0x01f6e2, R.string.spoken_emoji_1f6e2);
    emojiNames.put(0x01f6e3, R.string.spoken_emoji_1f6e3);
    emojiNames.put(0x01f6e4, R.string.spoken_emoji_1f6e4);
    emojiNames.put(0x01f6f3, R.string.spoken_emoji_1f6f3);
    emojiNames.put(0x26f4, R.string.spoken_emoji_26f4);
    emojiNames.put(0x01f6e5, R.string.spoken_emoji_1f6e5);
    emojiNames.put(0x01f6e9, R.string.spoken_emoji_1f6e9);
    emojiNames.put(0x01f6eb, R.string.spoken_emoji_1f6eb);
    emojiNames.put(0x01f6ec, R.string.spoken_emoji_1f6ec);
    emojiNames.put(0x01f6f0, R.string.spoken_emoji_1f6f0);
    emojiNames.put(0x01f6ce, R.string.spoken_emoji_1f6ce);
    emojiNames.put(0x01f6cc, R.string.spoken_emoji_1f6cc);
    emojiNames.put(0x01f6cf, R.string.spoken_emoji_1f6cf);
    emojiNames.put(0x01f6cb, R.string.spoken_emoji_1f6cb);
    emojiNames.put(0x23f1, R.string.spoken_emoji_23f1);
    emojiNames.put(0x23f2, R.string.spoken_emoji_23f2);
    emojiNames.put(0x01f570, R.string.spoken_emoji_1f570);
    emojiNames.put(0x01f321, R.string.spoken_emoji_1f321);
    emojiNames.put(0x26c8, R.string.spoken_emoji_26c8);
    emojiNames.put(0x01f324, R.string.spoken_emoji_1f324);
    emojiNames.put(0x01f325, R.string.spoken_emoji_1f325);
    emojiNames.put(0x01f326, R.string.spoken_emoji_1f326);
    emojiNames.put(0x01f327, R.string.spoken_emoji_1f327);
    emojiNames.put(0x01f328, R.string.spoken_emoji_1f328);
    emojiNames.put(0x01f329, R.string.spoken_emoji_1f329);
    emojiNames.put(0x01f32a, R.string.spoken_emoji_1f32a);
    emojiNames.put(0x01f32b, R.string.spoken_emoji_1f32b);
    emojiNames.put(0x01f32c, R.string.spoken_emoji_1f32c);
    emojiNames.put(0x2602, R.string.spoken_emoji_2602);
    emojiNames.put(0x26f1, R.string.spoken_emoji_26f1);
    emojiNames.put(0x2603, R.string.spoken_emoji_2603);
    emojiNames.put(0x2604, R.string.spoken_emoji_2604);
    emojiNames.put(0x01f54e, R.string.spoken_emoji_1f54e);
    emojiNames.put(0x01f396, R.string.spoken_emoji_1f396);
    emojiNames.put(0x01f397, R.string.spoken_emoji_1f397);
    emojiNames.put(0x01f39e, R.string.spoken_emoji_1f39e);
    emojiNames.put(0x01f39f, R.string.spoken_emoji_1f39f);
    emojiNames.put(0x01f3f7, R.string.spoken_emoji_1f3f7);
    emojiNames.put(0x01f3cc, R.string.spoken_emoji_1f3cc);
    emojiNames.put(0x26f8, R.string.spoken_emoji_26f8);
    emojiNames.put(0x26f7, R.string.spoken_emoji_26f7);
    emojiNames.put(0x26f9, R.string.spoken_emoji_26f9);
    emojiNames.put(0x01f3cb, R.string.spoken_emoji_1f3cb);
    emojiNames.put(0x01f3ce, R.string.spoken_emoji_1f3ce);
    emojiNames.put(0x01f3cd, R.string.spoken_emoji_1f3cd);
    emojiNames.put(0x01f3c5, R.string.spoken_emoji_1f3c5);
    emojiNames.put(0x01f3cf, R.string.spoken_emoji_1f3cf);
    emojiNames.put(0x01f3d0, R.string.spoken_emoji_1f3d0);
    emojiNames.put(0x01f3d1, R.string.spoken_emoji_1f3d1);
    emojiNames.put(0x01f3d2, R.string.spoken_emoji_1f3d2);
    emojiNames.put(0x01f3d3, R.string.spoken_emoji_1f3d3);
    emojiNames.put(0x01f3f8, R.string.spoken_emoji_1f3f8);
    emojiNames.put(0x01f579, R.string.spoken_emoji_1f579);
    emojiNames.put(0x23ed, R.string.spoken_emoji_23ed);
    emojiNames.put(0x23ef, R.string.spoken_emoji_23ef);
    emojiNames.put(0x23ee, R.string.spoken_emoji_23ee);
    emojiNames.put(0x23f8, R.string.spoken_emoji_23f8);
    emojiNames.put(0x23f9, R.string.spoken_emoji_23f9);
    emojiNames.put(0x23fa, R.string.spoken_emoji_23fa);
    emojiNames.put(0x01f399, R.string.spoken_emoji_1f399);
    emojiNames.put(0x01f39a, R.string.spoken_emoji_1f39a);
    emojiNames.put(0x01f39b, R.string.spoken_emoji_1f39b);
    emojiNames.put(0x01f5a5, R.string.spoken_emoji_1f5a5);
    emojiNames.put(0x01f5a8, R.string.spoken_emoji_1f5a8);
    emojiNames.put(0x2328, R.string.spoken_emoji_2328);
    emojiNames.put(0x01f5b1, R.string.spoken_emoji_1f5b1);
    emojiNames.put(0x01f5b2, R.string.spoken_emoji_1f5b2);
    emojiNames.put(0x01f4fd, R.string.spoken_emoji_1f4fd);
    emojiNames.put(0x01f4f8, R.string.spoken_emoji_1f4f8);
    emojiNames.put(0x01f56f, R.string.spoken_emoji_1f56f);
    emojiNames.put(0x01f5de, R.string.spoken_emoji_1f5de);
    emojiNames.put(0x01f5f3, R.string.spoken_emoji_1f5f3);
    emojiNames.put(0x01f58b, R.string.spoken_emoji_1f58b);
    emojiNames.put(0x01f58a, R.string.spoken_emoji_1f58a);
    emojiNames.put(0x01f58c, R.string.spoken_emoji_1f58c);
    emojiNames.put(0x01f58d, R.string.spoken_emoji_1f58d);
    emojiNames.put(0x01f5c2, R.string.spoken_emoji_1f5c2);
    emojiNames.put(0x01f5d2, R.string.spoken_emoji_1f5d2);
    emojiNames.put(0x01f5d3, R.string.spoken_emoji_1f5d3);
    emojiNames.put(0x01f587, R.string.spoken_emoji_1f587);
    emojiNames.put(0x01f5c3, R.string.spoken_emoji_1f5c3);
    emojiNames.put(0x01f5c4, R.string.spoken_emoji_1f5c4);
    emojiNames.put(0x01f5d1, R.string.spoken_emoji_1f5d1);
    emojiNames.put(0x01f5dd, R.string.spoken_emoji_1f5dd);
    emojiNames.put(0x26cf, R.string.spoken_emoji_26cf);
    emojiNames.put(0x2692, R.string.spoken_emoji_2692);
    emojiNames.put(0x01f6e0, R.string.spoken_emoji_1f6e0);
    emojiNames.put(0x2699, R.string.spoken_emoji_2699);
    emojiNames.put(0x01f5dc, R.string.spoken_emoji_1f5dc);
    emojiNames.put(0x2697, R.string.spoken_emoji_2697);
    emojiNames.put(0x2696, R.string.spoken_emoji_2696);
    emojiNames.put(0x26d3, R.string.spoken_emoji_26d3);
    emojiNames.put(0x01f5e1, R.string.spoken_emoji_1f5e1);
    emojiNames.put(0x2694, R.string.spoken_emoji_2694);
    emojiNames.put(0x01f6e1, R.string.spoken_emoji_1f6e1);
    emojiNames.put(0x01f3f9, R.string.spoken_emoji_1f3f9);
    emojiNames.put(0x26b0, R.string.spoken_emoji_26b0);
    emojiNames.put(0x26b1, R.string.spoken_emoji_26b1);
    emojiNames.put(0x01f3f3, R.string.spoken_emoji_1f3f3);
    emojiNames.put(0x01f3f4, R.string.spoken_emoji_1f3f4);
    emojiNames.put(0x269c, R.string.spoken_emoji_269c);
    emojiNames.put(0x269b, R.string.spoken_emoji_269b);
    emojiNames.put(0x01f549, R.string.spoken_emoji_1f549);
    emojiNames.put(0x2721, R.string.spoken_emoji_2721);
    emojiNames.put(0x2638, R.string.spoken_emoji_2638);
    emojiNames.put(0x262f, R.string.spoken_emoji_262f);
    emojiNames.put(0x271d, R.string.spoken_emoji_271d);
    emojiNames.put(0x2626, R.string.spoken_emoji_2626);
    emojiNames.put(0x26e9, R.string.spoken_emoji_26e9);
    emojiNames.put(0x262a, R.string.spoken_emoji_262a);
    emojiNames.put(0x262e, R.string.spoken_emoji_262e);
    emojiNames.put(0x2622, R.string.spoken_emoji_2622);
    emojiNames.put(0x2623, R.string.spoken_emoji_2623);
    // These five consecutive keys are looked up like any other single code point. When one of them
    // directly follows another key in the text, toSpokenText treats the two separately: two names
    // are appended, each followed by its own space, because the single-code-point map never
    // combines neighbouring code points.
    emojiNames.put(0x01f3fb, R.string.spoken_emoji_1f3fb);
    emojiNames.put(0x01f3fc, R.string.spoken_emoji_1f3fc);
    emojiNames.put(0x01f3fd, R.string.spoken_emoji_1f3fd);
    emojiNames.put(0x01f3fe, R.string.spoken_emoji_1f3fe);
    emojiNames.put(0x01f3ff, R.string.spoken_emoji_1f3ff);
    emojiNames.put(0x01f923, R.string.spoken_emoji_1f923);
    emojiNames.put(0x01f920, R.string.spoken_emoji_1f920);
    emojiNames.put(0x01f921, R.string.spoken_emoji_1f921);
    emojiNames.put(0x01f925, R.string.spoken_emoji_1f925);
    emojiNames.put(0x01f924, R.string.spoken_emoji_1f924);
    emojiNames.put(0x01f922, R.string.spoken_emoji_1f922);
    emojiNames.put(0x01f927, R.string.spoken_emoji_1f927);
    emojiNames.put(0x01f934, R.string.spoken_emoji_1f934);
    emojiNames.put(0x01f936, R.string.spoken_emoji_1f936);
    emojiNames.put(0x01f935, R.string.spoken_emoji_1f935);
    emojiNames.put(0x01f937, R.string.spoken_emoji_1f937);
    emojiNames.put(0x01f926, R.string.spoken_emoji_1f926);
    emojiNames.put(0x01f930, R.string.spoken_emoji_1f930);
    emojiNames.put(0x01f57a, R.string.spoken_emoji_1f57a);
    emojiNames.put(0x01f933, R.string.spoken_emoji_1f933);
    emojiNames.put(0x01f91e, R.string.spoken_emoji_1f91e);
    emojiNames.put(0x01f919, R.string.spoken_emoji_1f919);
    emojiNames.put(0x01f91b, R.string.spoken_emoji_1f91b);
    emojiNames.put(0x01f91c, R.string.spoken_emoji_1f91c);
    emojiNames.put(0x01f91a, R.string.spoken_emoji_1f91a);
    emojiNames.put(0x01f91d, R.string.spoken_emoji_1f91d);
    emojiNames.put(0x01f5a4, R.string.spoken_emoji_1f5a4);
    emojiNames.put(0x01f98d, R.string.spoken_emoji_1f98d);
    emojiNames.put(0x01f98a, R.string.spoken_emoji_1f98a);
    emojiNames.put(0x01f98c, R.string.spoken_emoji_1f98c);
    emojiNames.put(0x01f98f, R.string.spoken_emoji_1f98f);
    emojiNames.put(0x01f987, R.string.spoken_emoji_1f987);
    emojiNames.put(0x01f985, R.string.spoken_emoji_1f985);
    emojiNames.put(0x01f986, R.string.spoken_emoji_1f986);
    emojiNames.put(0x01f989, R.string.spoken_emoji_1f989);
    emojiNames.put(0x01f98e, R.string.spoken_emoji_1f98e);
    emojiNames.put(0x01f988, R.string.spoken_emoji_1f988);
    emojiNames.put(0x01f990, R.string.spoken_emoji_1f990);
    emojiNames.put(0x01f991, R.string.spoken_emoji_1f991);
    emojiNames.put(0x01f98b, R.string.spoken_emoji_1f98b);
    emojiNames.put(0x01f940, R.string.spoken_emoji_1f940);
    emojiNames.put(0x01f95d, R.string.spoken_emoji_1f95d);
    emojiNames.put(0x01f951, R.string.spoken_emoji_1f951);
    emojiNames.put(0x01f954, R.string.spoken_emoji_1f954);
    emojiNames.put(0x01f955, R.string.spoken_emoji_1f955);
    emojiNames.put(0x01f952, R.string.spoken_emoji_1f952);
    emojiNames.put(0x01f95c, R.string.spoken_emoji_1f95c);
    emojiNames.put(0x01f950, R.string.spoken_emoji_1f950);
    emojiNames.put(0x01f956, R.string.spoken_emoji_1f956);
    emojiNames.put(0x01f95e, R.string.spoken_emoji_1f95e);
    emojiNames.put(0x01f953, R.string.spoken_emoji_1f953);
    emojiNames.put(0x01f959, R.string.spoken_emoji_1f959);
    emojiNames.put(0x01f95a, R.string.spoken_emoji_1f95a);
    emojiNames.put(0x01f958, R.string.spoken_emoji_1f958);
    emojiNames.put(0x01f957, R.string.spoken_emoji_1f957);
    emojiNames.put(0x01f95b, R.string.spoken_emoji_1f95b);
    emojiNames.put(0x01f942, R.string.spoken_emoji_1f942);
    emojiNames.put(0x01f943, R.string.spoken_emoji_1f943);
    emojiNames.put(0x01f944, R.string.spoken_emoji_1f944);
    emojiNames.put(0x01f6d1, R.string.spoken_emoji_1f6d1);
    emojiNames.put(0x01f6f4, R.string.spoken_emoji_1f6f4);
    emojiNames.put(0x01f6f5, R.string.spoken_emoji_1f6f5);
    emojiNames.put(0x01f6f6, R.string.spoken_emoji_1f6f6);
    emojiNames.put(0x01f947, R.string.spoken_emoji_1f947);
    emojiNames.put(0x01f948, R.string.spoken_emoji_1f948);
    emojiNames.put(0x01f949, R.string.spoken_emoji_1f949);
    emojiNames.put(0x01f94a, R.string.spoken_emoji_1f94a);
    emojiNames.put(0x01f94b, R.string.spoken_emoji_1f94b);
    emojiNames.put(0x01f938, R.string.spoken_emoji_1f938);
    emojiNames.put(0x01f93c, R.string.spoken_emoji_1f93c);
    emojiNames.put(0x01f93d, R.string.spoken_emoji_1f93d);
    emojiNames.put(0x01f93e, R.string.spoken_emoji_1f93e);
    emojiNames.put(0x01f93a, R.string.spoken_emoji_1f93a);
    emojiNames.put(0x01f945, R.string.spoken_emoji_1f945);
    emojiNames.put(0x01f939, R.string.spoken_emoji_1f939);
    emojiNames.put(0x01f941, R.string.spoken_emoji_1f941);
    emojiNames.put(0x01f6d2, R.string.spoken_emoji_1f6d2);
    emojiNames.put(0x01f929, R.string.spoken_emoji_1f929);
    emojiNames.put(0x01f928, R.string.spoken_emoji_1f928);
    emojiNames.put(0x01f92f, R.string.spoken_emoji_1f92f);
    emojiNames.put(0x01f92a, R.string.spoken_emoji_1f92a);
    emojiNames.put(0x01f92c, R.string.spoken_emoji_1f92c);
    emojiNames.put(0x01f92e, R.string.spoken_emoji_1f92e);
    emojiNames.put(0x01f92b, R.string.spoken_emoji_1f92b);
    emojiNames.put(0x01f92d, R.string.spoken_emoji_1f92d);
    emojiNames.put(0x01f9d0, R.string.spoken_emoji_1f9d0);
    emojiNames.put(0x01f9d2, R.string.spoken_emoji_1f9d2);
    emojiNames.put(0x01f9d1, R.string.spoken_emoji_1f9d1);
    emojiNames.put(0x01f9d3, R.string.spoken_emoji_1f9d3);
    emojiNames.put(0x01f9d5, R.string.spoken_emoji_1f9d5);
    emojiNames.put(0x01f9d4, R.string.spoken_emoji_1f9d4);
    emojiNames.put(0x01f931, R.string.spoken_emoji_1f931);
    emojiNames.put(0x01f9d9, R.string.spoken_emoji_1f9d9);
    emojiNames.put(0x01f9da, R.string.spoken_emoji_1f9da);
    emojiNames.put(0x01f9db, R.string.spoken_emoji_1f9db);
    emojiNames.put(0x01f9dc, R.string.spoken_emoji_1f9dc);
    emojiNames.put(0x01f9dd, R.string.spoken_emoji_1f9dd);
    emojiNames.put(0x01f9de, R.string.spoken_emoji_1f9de);
    emojiNames.put(0x01f9df, R.string.spoken_emoji_1f9df);
    emojiNames.put(0x01f9d6, R.string.spoken_emoji_1f9d6);
    emojiNames.put(0x01f9d7, R.string.spoken_emoji_1f9d7);
    emojiNames.put(0x01f9d8, R.string.spoken_emoji_1f9d8);
    emojiNames.put(0x01f91f, R.string.spoken_emoji_1f91f);
    emojiNames.put(0x01f932, R.string.spoken_emoji_1f932);
    emojiNames.put(0x01f9e0, R.string.spoken_emoji_1f9e0);
    emojiNames.put(0x01f9e1, R.string.spoken_emoji_1f9e1);
    emojiNames.put(0x01f9e3, R.string.spoken_emoji_1f9e3);
    emojiNames.put(0x01f9e4, R.string.spoken_emoji_1f9e4);
    emojiNames.put(0x01f9e5, R.string.spoken_emoji_1f9e5);
    emojiNames.put(0x01f9e6, R.string.spoken_emoji_1f9e6);
    emojiNames.put(0x01f9e2, R.string.spoken_emoji_1f9e2);
    emojiNames.put(0x01f993, R.string.spoken_emoji_1f993);
    emojiNames.put(0x01f992, R.string.spoken_emoji_1f992);
    emojiNames.put(0x01f994, R.string.spoken_emoji_1f994);
    emojiNames.put(0x01f995, R.string.spoken_emoji_1f995);
    emojiNames.put(0x01f996, R.string.spoken_emoji_1f996);
    emojiNames.put(0x01f997, R.string.spoken_emoji_1f997);
    emojiNames.put(0x01f965, R.string.spoken_emoji_1f965);
    emojiNames.put(0x01f966, R.string.spoken_emoji_1f966);
    emojiNames.put(0x01f968, R.string.spoken_emoji_1f968);
    emojiNames.put(0x01f969, R.string.spoken_emoji_1f969);
    emojiNames.put(0x01f96a, R.string.spoken_emoji_1f96a);
    emojiNames.put(0x01f963, R.string.spoken_emoji_1f963);
    emojiNames.put(0x01f96b, R.string.spoken_emoji_1f96b);
    emojiNames.put(0x01f95f, R.string.spoken_emoji_1f95f);
    emojiNames.put(0x01f960, R.string.spoken_emoji_1f960);
    emojiNames.put(0x01f961, R.string.spoken_emoji_1f961);
    emojiNames.put(0x01f967, R.string.spoken_emoji_1f967);
    emojiNames.put(0x01f964, R.string.spoken_emoji_1f964);
    emojiNames.put(0x01f962, R.string.spoken_emoji_1f962);
    emojiNames.put(0x01f6f8, R.string.spoken_emoji_1f6f8);
    emojiNames.put(0x01f6f7, R.string.spoken_emoji_1f6f7);
    emojiNames.put(0x01f94c, R.string.spoken_emoji_1f94c);
    // 0x20bf is below 0x10000 and takes one char, like the other four-hex-digit keys. It is
    // handled on the single-char path in toSpokenText, where charCount - 1 adds nothing to i.
    emojiNames.put(0x20bf, R.string.spoken_emoji_20bf);
    emojiNames.put(0x01f970, R.string.spoken_emoji_1f970);
    emojiNames.put(0x01f975, R.string.spoken_emoji_1f975);
    emojiNames.put(0x01f976, R.string.spoken_emoji_1f976);
    emojiNames.put(0x01f973, R.string.spoken_emoji_1f973);
    emojiNames.put(0x01f974, R.string.spoken_emoji_1f974);
    emojiNames.put(0x01f97a, R.string.spoken_emoji_1f97a);
    emojiNames.put(0x01f9b8, R.string.spoken_emoji_1f9b8);
    emojiNames.put(0x01f9b9, R.string.spoken_emoji_1f9b9);
    emojiNames.put(0x01f9b5, R.string.spoken_emoji_1f9b5);
    emojiNames.put(0x01f9b6, R.string.spoken_emoji_1f9b6);
    emojiNames.put(0x01f9b4, R.string.spoken_emoji_1f9b4);
    emojiNames.put(0x01f9b7, R.string.spoken_emoji_1f9b7);
    emojiNames.put(0x01f97d, R.string.spoken_emoji_1f97d);
    emojiNames.put(0x01f97c, R.string.spoken_emoji_1f97c);
    emojiNames.put(0x01f97e, R.string.spoken_emoji_1f97e);
    emojiNames.put(0x01f97f, R.string.spoken_emoji_1f97f);
    emojiNames.put(0x01f99d, R.string.spoken_emoji_1f99d);
    emojiNames.put(0x01f999, R.string.spoken_emoji_1f999);
    emojiNames.put(0x01f99b, R.string.spoken_emoji_1f99b);
    emojiNames.put(0x01f998, R.string.spoken_emoji_1f998);
    emojiNames.put(0x01f9a1, R.string.spoken_emoji_1f9a1);
    emojiNames.put(0x01f9a2, R.string.spoken_emoji_1f9a2);
    emojiNames.put(0x01f99a, R.string.spoken_emoji_1f99a);
    emojiNames.put(0x01f99c, R.string.spoken_emoji_1f99c);
    emojiNames.put(0x01f99e, R.string.spoken_emoji_1f99e);
    emojiNames.put(0x01f99f, R.string.spoken_emoji_1f99f);
    emojiNames.put(0x01f9a0, R.string.spoken_emoji_1f9a0);
    emojiNames.put(0x01f96d, R.string.spoken_emoji_1f96d);
    emojiNames.put(0x01f96c, R.string.spoken_emoji_1f96c);
    emojiNames.put(0x01f96f, R.string.spoken_emoji_1f96f);
    emojiNames.put(0x01f9c2, R.string.spoken_emoji_1f9c2);
    emojiNames.put(0x01f96e, R.string.spoken_emoji_1f96e);
    emojiNames.put(0x01f9c1, R.string.spoken_emoji_1f9c1);
    emojiNames.put(0x01f9ed, R.string.spoken_emoji_1f9ed);
    emojiNames.put(0x01f9f1, R.string.spoken_emoji_1f9f1);
    emojiNames.put(0x01f6f9, R.string.spoken_emoji_1f6f9);
    emojiNames.put(0x01f9f3, R.string.spoken_emoji_1f9f3);
    emojiNames.put(0x01f9e8, R.string.spoken_emoji_1f9e8);
    emojiNames.put(0x01f9e7, R.string.spoken_emoji_1f9e7);
    emojiNames.put(0x01f94e, R.string.spoken_emoji_1f94e);
    emojiNames.put(0x01f94f, R.string.spoken_emoji_1f94f);
    emojiNames.put(0x01f94d, R.string.spoken_emoji_1f94d);
    emojiNames.put(0x01f9ff, R.string.spoken_emoji_1f9ff);
    emojiNames.put(0x01f9e9, R.string.spoken_emoji_1f9e9);
    emojiNames.put(0x01f9f8, R.string.spoken_emoji_1f9f8);
    emojiNames.put(0x01f9ee, R.string.spoken_emoji_1f9ee);
    emojiNames.put(0x01f9fe, R.string.spoken_emoji_1f9fe);
    emojiNames.put(0x01f9f0, R.string.spoken_emoji_1f9f0);
    emojiNames.put(0x01f9f2, R.string.spoken_emoji_1f9f2);
    emojiNames.put(0x01f9ea, R.string.spoken_emoji_1f9ea);
    emojiNames.put(0x01f9eb, R.string.spoken_emoji_1f9eb);
    emojiNames.put(0x01f9ec, R.string.spoken_emoji_1f9ec);
    emojiNames.put(0x01f9ef, R.string.spoken_emoji_1f9ef);
    emojiNames.put(0x01f9f4, R.string.spoken_emoji_1f9f4);
    emojiNames.put(0x01f9f5, R.string.spoken_emoji_1f9f5);
    emojiNames.put(0x01f9f6, R.string.spoken_emoji_1f9f6);
    emojiNames.put(0x01f9f7, R.string.spoken_emoji_1f9f7);
    emojiNames.put(0x01f9f9, R.string.spoken_emoji_1f9f9);
    emojiNames.put(0x01f9fa, R.string.spoken_emoji_1f9fa);
    emojiNames.put(0x01f9fb, R.string.spoken_emoji_1f9fb);
    emojiNames.put(0x01f9fc, R.string.spoken_emoji_1f9fc);
    emojiNames.put(0x01f9fd, R.string.spoken_emoji_1f9fd);
    emojiNames.put(0x01f971, R.string.spoken_emoji_1f971);
    emojiNames.put(0x01f90e, R.string.spoken_emoji_1f90e);
    emojiNames.put(0x01f90d, R.string.spoken_emoji_1f90d);
    emojiNames.put(0x01f90f, R.string.spoken_emoji_1f90f);
    emojiNames.put(0x01f9be, R.string.spoken_emoji_1f9be);
    emojiNames.put(0x01f9bf, R.string.spoken_emoji_1f9bf);
    emojiNames.put(0x01f9bb, R.string.spoken_emoji_1f9bb);
    emojiNames.put(0x01f9cf, R.string.spoken_emoji_1f9cf);
    emojiNames.put(0x01f9cd, R.string.spoken_emoji_1f9cd);
    emojiNames.put(0x01f9ce, R.string.spoken_emoji_1f9ce);
    emojiNames.put(0x01f9a7, R.string.spoken_emoji_1f9a7);
    emojiNames.put(0x01f9ae, R.string.spoken_emoji_1f9ae);
    emojiNames.put(0x01f9a5, R.string.spoken_emoji_1f9a5);
    emojiNames.put(0x01f9a6, R.string.spoken_emoji_1f9a6);
    emojiNames.put(0x01f9a8, R.string.spoken_emoji_1f9a8);
    emojiNames.put(0x01f9a9, R.string.spoken_emoji_1f9a9);
    emojiNames.put(0x01f9c4, R.string.spoken_emoji_1f9c4);
    emojiNames.put(0x01f9c5, R.string.spoken_emoji_1f9c5);
    emojiNames.put(0x01f9c7, R.string.spoken_emoji_1f9c7);
    emojiNames.put(0x01f9c6, R.string.spoken_emoji_1f9c6);
    emojiNames.put(0x01f9c8, R.string.spoken_emoji_1f9c8);
    emojiNames.put(0x01f9aa, R.string.spoken_emoji_1f9aa);
    emojiNames.put(0x01f9c3, R.string.spoken_emoji_1f9c3);
    emojiNames.put(0x01f9c9, R.string.spoken_emoji_1f9c9);
    emojiNames.put(0x01f9ca, R.string.spoken_emoji_1f9ca);
    emojiNames.put(0x01f6d5, R.string.spoken_emoji_1f6d5);
    emojiNames.put(0x01f9bd, R.string.spoken_emoji_1f9bd);
    emojiNames.put(0x01f9bc, R.string.spoken_emoji_1f9bc);
    emojiNames.put(0x01f6fa, R.string.spoken_emoji_1f6fa);
    // Keys in this block range from below 0x100 up to the 0x1faXX values here. SparseIntArray
    // stores any int key, so adding a larger code point needs nothing more than another put.
    emojiNames.put(0x01fa82, R.string.spoken_emoji_1fa82);
    emojiNames.put(0x01fa90, R.string.spoken_emoji_1fa90);
    emojiNames.put(0x01f93f, R.string.spoken_emoji_1f93f);
    emojiNames.put(0x01fa80, R.string.spoken_emoji_1fa80);
    emojiNames.put(0x01fa81, R.string.spoken_emoji_1fa81);
    emojiNames.put(0x01f9ba, R.string.spoken_emoji_1f9ba);
    emojiNames.put(0x01f97b, R.string.spoken_emoji_1f97b);
    emojiNames.put(0x01fa71, R.string.spoken_emoji_1fa71);
    emojiNames.put(0x01fa72, R.string.spoken_emoji_1fa72);
    emojiNames.put(0x01fa73, R.string.spoken_emoji_1fa73);
    emojiNames.put(0x01fa70, R.string.spoken_emoji_1fa70);
    emojiNames.put(0x01fa95, R.string.spoken_emoji_1fa95);
    emojiNames.put(0x01fa94, R.string.spoken_emoji_1fa94);
    emojiNames.put(0x01fa93, R.string.spoken_emoji_1fa93);
    emojiNames.put(0x01f9af, R.string.spoken_emoji_1f9af);
    emojiNames.put(0x01fa78, R.string.spoken_emoji_1fa78);
    emojiNames.put(0x01fa79, R.string.spoken_emoji_1fa79);
    emojiNames.put(0x01fa7a, R.string.spoken_emoji_1fa7a);
    emojiNames.put(0x01fa91, R.string.spoken_emoji_1fa91);
    emojiNames.put(0x01fa92, R.string.spoken_emoji_1fa92);
    emojiNames.put(0x01f7e0, R.string.spoken_emoji_1f7e0);
    emojiNames.put(0x01f7e1, R.string.spoken_emoji_1f7e1);
    emojiNames.put(0x01f7e2, R.string.spoken_emoji_1f7e2);
    emojiNames.put(0x01f7e3, R.string.spoken_emoji_1f7e3);
    emojiNames.put(0x01f7e4, R.string.spoken_emoji_1f7e4);
    emojiNames.put(0x01f7e5, R.string.spoken_emoji_1f7e5);
    emojiNames.put(0x01f7e7, R.string.spoken_emoji_1f7e7);
    emojiNames.put(0x01f7e8, R.string.spoken_emoji_1f7e8);
    emojiNames.put(0x01f7e9, R.string.spoken_emoji_1f7e9);
    emojiNames.put(0x01f7e6, R.string.spoken_emoji_1f7e6);
    emojiNames.put(0x01f7ea, R.string.spoken_emoji_1f7ea);
    emojiNames.put(0x01f7eb, R.string.spoken_emoji_1f7eb);
    emojiNames.put(0x01f9b0, R.string.spoken_emoji_1f9b0);
    emojiNames.put(0x01f9b1, R.string.spoken_emoji_1f9b1);
    emojiNames.put(0x01f9b2, R.string.spoken_emoji_1f9b2);
    emojiNames.put(0x01f9b3, R.string.spoken_emoji_1f9b3);
    // Key 0x2640 gets the same resource ID as key 0x01f469 earlier in the block, and 0x2642 on the
    // next line shares with 0x01f468, so each of these keys is spoken with the same text as its
    // partner. Changing the text of either shared resource changes both keys.
    emojiNames.put(0x2640, R.string.spoken_emoji_1f469);
    emojiNames.put(0x2642, R.string.spoken_emoji_1f468);
  }

  /**
   * Returns the code point that follows the one at index, or -1 if there is none.
   */
  private static int peekNextCodePoint(String text, int index, int currentCodePoint) {
    // index must point at the first char of currentCodePoint. Adding its char count (1 or 2) gives
    // the index of the next code point. For a two-char code point at index 4, the next code point
    // is read at index 6.
    try {
      // Character.codePointAt(CharSequence, int) joins a valid surrogate pair into one value and
      // otherwise returns the single char at that index. An index equal to the text length throws
      // IndexOutOfBoundsException, which is how the end of the text is detected.
      return Character.codePointAt(text, index + Character.charCount(currentCodePoint));
    } catch (Exception e) {
      // Any exception is mapped to -1, which is not a valid code point and so cannot equal a table
      // entry. For a code point that ends the text, the caller therefore gets -1 and skips the
      // pair search.
      return -1;
    }
  }

  /** Takes a string with emojis and replaces emoji with a speech representation */
  public static String toSpokenText(Context context, String text) {
    // Collects the result piece by piece. An empty text skips the loop and returns "". A null text
    // fails at text.length() below. The Context is dereferenced only when a match is found, so
    // text with no matches never touches it.
    StringBuilder builder = new StringBuilder();
    // The loop index counts chars, not code points. Every branch below advances i by the extra
    // chars it has consumed, so that the loop's i++ lands on the first char of the next code
    // point. Each branch must keep that rule, or a low surrogate would be read as a code point of
    // its own.
    for (int i = 0; i < text.length(); i++) {
      // At a high surrogate followed by a low surrogate, this returns the combined supplementary
      // value. At any other char, including a lone surrogate, it returns that char's value, which
      // then matches no table entry and is copied unchanged.
      int codePoint = text.codePointAt(i);
      // -1 is the default for a missing key, and the values stored are resource IDs from R.string.
      // The single-code-point map is consulted before any pair. If a code point that begins a row
      // in emojiSequences were also a key here, its pairs would never be tried, so the two tables
      // must not share such a code point.
      int stringResource = emojiNames.get(codePoint, -1);
      if (stringResource != -1) {
        // getResources().getString resolves the ID through the Context's resources, so the text
        // depends on the Context passed in. An ID with no matching resource makes getString throw
        // Resources.NotFoundException, which toSpokenText does not catch.
        builder.append(context.getResources().getString(stringResource));
        // Each name is followed by exactly one space, and no space is put before it. If the
        // resource text were "N", input "a" + key + "b" would become "aN b", and a key at the end
        // of the text leaves a trailing space.
        builder.append(" ");
        // Adds 1 for a two-char code point and 0 for a one-char code point. With the loop's i++, i
        // ends up just past the matched code point.
        i += (Character.charCount(codePoint) - 1);
      } else {
        // Stays false unless a pair row matches. The copy step below depends on it, so that a code
        // point either produces a name or is copied, but not both.
        boolean foundPair = false;
        // Checks for a pair start before peeking, so the peek and the pair scan run only for code
        // points that begin some row. Each code point that misses the map still costs one scan of
        // the rows inside isSequenceStart.
        if (isSequenceStart(codePoint)) {
          // i is the first char of codePoint, which is the index rule peekNextCodePoint expects.
          // The result is the code point that directly follows, or -1 when codePoint ends the
          // text.
          int codePoint2 = peekNextCodePoint(text, i, codePoint);
          if (codePoint2 != -1) {
            // A linear scan from row 0, stopping at the first row whose two code points both
            // match. A start code point whose follower matches no row falls through with foundPair
            // still false.
            for (int j = 0; j < emojiSequences.length; j++) {
              if (emojiSequences[j][0] == codePoint && emojiSequences[j][1] == codePoint2) {
                builder.append(context.getResources().getString(emojiSequences[j][2]));
                builder.append(" ");
                // Skips the extra chars of both code points. Two two-char code points at i = 0
                // give i = 0 + 1 + 2 = 3, and the loop's i++ then moves to 4, the char after the
                // pair. For a one-char code point followed by a one-char code point at i = 0, i
                // becomes 1, and then 2.
                i += (Character.charCount(codePoint) - 1) + Character.charCount(codePoint2);
                foundPair = true;
                break;
              }
            }
          }
        }
        // Reached for a code point that is in neither table, or that begins some row but has no
        // matching follower. In the second case only the first code point is copied here, and its
        // follower is looked up on its own in the next iteration.
        if (!foundPair) {
          // Copies the code point's chars as they are: one char, or both halves of a surrogate
          // pair. Copying by substring rather than by char keeps a supplementary code point whole.
          builder.append(text.substring(i, i + Character.charCount(codePoint)));
          // Does the same skip as the map branch, so a two-char code point that was copied is not
          // visited again from its low surrogate.
          i += (Character.charCount(codePoint) - 1);
        }
      }

    }
    // The result has the same text as the input wherever nothing matched. Each match is replaced
    // by its resource text followed by one space.
    return builder.toString();
  }

  /** Whether the given codePoint is the start of one of the emoji sequences. */
  private static boolean isSequenceStart(int codePoint) {
    // Scans every row and compares only the first column. The cost grows with the number of rows,
    // and the method runs for each code point that misses the single-code-point map.
    for (int i = 0; i < emojiSequences.length; i++) {
      // Returns at the first row that starts with codePoint. This only shows that some pair could
      // begin here, and the caller still has to find a row whose second code point also matches.
      if (emojiSequences[i][0] == codePoint) {
        return true;
      }
    }

    // Reached when no row starts with codePoint. This includes -1 and any lone surrogate, because
    // no row holds those values.
    return false;
  }
}
