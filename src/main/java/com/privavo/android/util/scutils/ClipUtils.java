/*
 * Reads the first clip item's text as a String and replaces the clipboard with a plain-text clip.
 * It is a singleton that holds no state.
 */
package com.privavo.android.util.scutils;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Reads and writes the clipboard's text; reading gives "" rather than null.
 */
public final class ClipUtils {

    private static final ClipUtils INSTANCE = new ClipUtils();

    private ClipUtils() {
    }

    public static ClipUtils getInstance() {
        return INSTANCE;
    }

    public String getClipContent(ClipboardManager clipboard) {
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // A null clipboard, no clip, no items or a first item with no text all give "", so callers
        // need only test for empty.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public void copyClip(String text, ClipboardManager clipboard) {
        // The label "text" only describes the clip. A null clipboard throws here, unlike in
        // getClipContent.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
