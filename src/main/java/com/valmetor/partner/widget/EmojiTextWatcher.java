package com.valmetor.partner.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Undoes any input to a ContainsEmojiEditText that holds an emoji and tells the user so. The
 * edit text's count keeps the cursor before the change, text the text before it, and hasEmoji
 * marks the text being put back.
 */
class EmojiTextWatcher implements TextWatcher {

    final ContainsEmojiEditText editText;

    EmojiTextWatcher(ContainsEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!editText.hasEmoji) {
            editText.count = editText.getSelectionEnd();
            editText.text = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.hasEmoji) {
            editText.hasEmoji = false;
            return;
        }
        if (count >= 2 && start + count <= s.length()) {
            CharSequence input = s.subSequence(start, start + count);
            if (ContainsEmojiEditText.containsEmoji(input.toString())) {
                editText.hasEmoji = true;
                Toast.makeText(editText.getContext(), "不支持输入表情符号", Toast.LENGTH_SHORT).show();
                editText.setText(editText.text);
                editText.setSelection(Math.min(editText.count, editText.getText().length()));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
