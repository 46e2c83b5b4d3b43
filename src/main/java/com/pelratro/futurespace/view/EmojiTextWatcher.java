package com.pelratro.futurespace.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.pelratro.futurespace.aliyun.utils.ToastUtils;

class EmojiTextWatcher implements TextWatcher{

    final ContainsEmojiEditText editText;

    EmojiTextWatcher(ContainsEmojiEditText editText){
        this.editText = editText;
    }

    /**
     * Snapshots the text so a rejected insertion can be undone. This is skipped during the
     * watcher's own setText.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!editText.suppressWatcher) {
            editText.textBeforeEdit = charSequence.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!editText.suppressWatcher) {
            //start:变化起始位置，before=被替换的字符数量，count=新增字符数量。
            if(before == 0){
                // Only pure insertions are checked, read from the insertion start. For
                // example, start 3 and count 2 checks chars 3–4; replacements are not checked.
                if (ContainsEmojiEditText.containsEmoji(charSequence.subSequence(start, start + count).toString())) {
                    // setText re-enters this watcher. The flag skips that one nested change and is
                    // cleared in the else branch.
                    editText.suppressWatcher = true;
                    ToastUtils.show(editText.mContext,"不支持输入表情符号");
                    editText.setText(editText.textBeforeEdit);
                    Editable editable = editText.getText();
                    if(editable instanceof Spannable){
                        Spannable spanText = (Spannable)editable;
                        Selection.setSelection(spanText, spanText.length());
                    }
                }
            }
        } else {
            editText.suppressWatcher = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
