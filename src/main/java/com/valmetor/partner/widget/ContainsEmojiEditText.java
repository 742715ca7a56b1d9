/*
 * Provides an EditText that adds an EmojiTextWatcher bound to itself in each constructor, and a
 * static check for emoji or disallowed characters in a string.
 */
package com.valmetor.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText 包含表情判断 
 */
public class ContainsEmojiEditText extends EditText {

	private Context context;

	int count ;
	String text;
	boolean hasEmoji;

	public ContainsEmojiEditText(Context context) {
		super(context);
		this.context = context;
		addEmojiWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		addEmojiWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		addEmojiWatcher();
	}

	private void addEmojiWatcher(){
		EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(this);
		addTextChangedListener(emojiTextWatcher);
	}

	/**
	 * 判断是否包含表情
	 */
	public static boolean containsEmoji(String source) {
		// A null source throws NullPointerException here; an empty string returns false.
		int len = source.length();
		for (int i = 0; i < len; i++) {
			// Tests single UTF-16 chars, so each half of a surrogate pair (0xD800–0xDFFF) fails
			// isValidChar. Example: in "a😀", 'a' (0x61) passes, but the emoji's high surrogate
			// 0xD83D does not, so the result is true.
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isValidChar(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

}
