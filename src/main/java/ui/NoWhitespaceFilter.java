/*
 * Rejects an edit that would insert any whitespace. Returning null keeps the input, while
 * returning an empty string drops the whole inserted range, so pasting "a b" inserts nothing.
 */
package ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filter which does not allow the input of whitespace.
 */
public final class NoWhitespaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        CharSequence result = null;
        for (int index = start; index < end; index++) {
            if (Character.isWhitespace(src.charAt(index))) {
                result = "";
                break;
            }
        }
        return result;
    }
}
