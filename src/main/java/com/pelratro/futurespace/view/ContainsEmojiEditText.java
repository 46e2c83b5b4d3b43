/*
 * An EditText that attaches an EmojiTextWatcher in every constructor, plus a static check that
 * flags text holding any character outside a set of allowed UTF-16 code units. The watcher reads
 * and writes the package-visible fields: suppressWatcher marks the watcher's own restoring
 * setText, and textBeforeEdit holds the text it restores.
 */
package com.pelratro.futurespace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContainsEmojiEditText extends EditText {

    Context mContext;

    boolean suppressWatcher;
    String  textBeforeEdit;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.mContext = context;
        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        addEmojiWatcher();
    }

    private void addEmojiWatcher(){
        addTextChangedListener(new EmojiTextWatcher(this));
    }

    /**
     * Returns true at the first code unit that isAllowedChar rejects, and false for empty text.
     * Null text throws at length(). Surrogate halves 0xD800–0xDFFF fall outside every allowed
     * range, so any character above U+FFFF, such as most emoji, is reported.
     */
    public static boolean containsEmoji(String text) {
        int length = text.length();
        for (int offset = 0; offset < length;) {
            char c = text.charAt(offset);
            if (!isAllowedChar(c)) {
                return true;
            }
            offset ++;
        }
        return false;
    }

    /**
     * Tests one UTF-16 code unit. For example, 'A' (0x41) passes, while 0xFFFE, 0xFFFF and control
     * codes other than 0x0, tab, LF and CR fail.
     */
    private static boolean isAllowedChar(char c) {
        return c == 0x0
                || c == 0x9
                || c == 0xA
                || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF);
    }
}
