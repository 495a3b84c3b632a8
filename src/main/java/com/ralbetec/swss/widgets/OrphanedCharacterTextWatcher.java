package com.ralbetec.swss.widgets;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for orphaned characters and puts non breaking spaces to reduce the number of single words on a line.
 */
class OrphanedCharacterTextWatcher extends EmptyTextWatcher {

	/**
	 * If paragraph contains this many characters, orphaned elements in the paragraph are joined using non breaking spaces.
	 */
	private static final int MIN_ORPHANED_CHARACTERS = 10;

	private static final char NBSP = '\u00A0';
	private static final char SP = ' ';
	private final TextView view;
	private boolean ignoreEvents;


	public OrphanedCharacterTextWatcher(TextView view) {
		this.view = view;
	}


	@Override
	public void afterTextChanged(Editable e) {
		// view.setText below re-enters afterTextChanged, and the flag turns that nested call into
		// a no-op.
		if (!ignoreEvents) {
			ignoreEvents = true;
			insertNonBreakingSpaces();
			ignoreEvents = false;
		}
	}

	private void insertNonBreakingSpaces() {
		boolean changed = false;
		CharSequence orig = view.getText();
		SpannableStringBuilder ssb = new SpannableStringBuilder(orig);
		int firstIndex = 0;
		// Each index is the end of one paragraph, and the next paragraph starts just after it.
		for (int index : findIndices(orig)) {
			if (insertNonBreakingSpaces(ssb, MIN_ORPHANED_CHARACTERS, firstIndex, index) || changed) {
				changed = true;
			}
			firstIndex = index + 1;
		}
		if (changed) {
			view.setText(ssb);
		}
	}

	/**
	 * Walks backward from lastIndex and turns trailing spaces into NBSP so the last words wrap
	 * together. Returns whether sb was changed.
	 */
	private boolean insertNonBreakingSpaces(SpannableStringBuilder sb, int minCharactersToCheck, int firstIndex, int lastIndex) {

		//characters preceding a non breaking space character. This is needed for the second last word in order for the last word to not fit on that line as well.
		//Imagine this:
		// The paper paper mached
		//        ^
		//       nbsp char before this one.
		int characterBeforeNbsp = -1;
		int characterCount = 0;

		boolean changed = false;

		boolean inHtmlElement = false;

		// For a 30-character paragraph the half is 15 and the limit is min(10, 15) = 10. A
		// 12-character paragraph is limited to 6.
		int halfTextLength = (lastIndex - firstIndex) / 2;
		int maxCharactersToCheck = Math.min(minCharactersToCheck, halfTextLength);

		// i stops at 1 so charAt(i - 1) stays in range.
		for (int i = lastIndex; i > 0; i--, characterCount++) {

			if (characterCount >= halfTextLength) {
				//we have searched through more than half of the text, so we don't want to mess with it.
				break;
			}

			char c = sb.charAt(i);
			char prev = sb.charAt(i - 1);

			if (c == '\n' || prev == '\n') {
				break;
			}

			// Walking backward, '>' opens a tag and '<' closes it, so spaces inside markup are
			// left alone.
			if (!inHtmlElement && c == '>') {
				inHtmlElement = true;
			} else if (inHtmlElement && c == '<') {
				inHtmlElement = false;
			} else if (!inHtmlElement && c == ' ') {

				if (characterBeforeNbsp != -1) {
					changed = true;
					sb.replace(characterBeforeNbsp, characterBeforeNbsp + 1, String.valueOf(NBSP));
				}

				if (characterCount >= maxCharactersToCheck) {
					break;
				}
				if (characterCount == 1) {
					//we found a space after the first word, add a nbsp instead.
					//Do not set characterBeforeNbsp as the second last word may not contain enough characters.
					changed = true;
					sb.replace(i, i + 1, String.valueOf(NBSP));
					characterBeforeNbsp = -1;
				} else {
					characterBeforeNbsp = i;
				}
			}
		}

		return changed;
	}

	private List<Integer> findIndices(CharSequence cs) {
		List<Integer> result = new ArrayList<>();
		int lastNonWhitespaceBeforeLinefeed = -1;
		int length = cs.length();
		for (int i = 0; i < length; i++) {
			char ch = cs.charAt(i);
			if (ch == '\n') {
				if (lastNonWhitespaceBeforeLinefeed > -1) {
					result.add(lastNonWhitespaceBeforeLinefeed);
					lastNonWhitespaceBeforeLinefeed = -1;
				}
			} else if (!Character.isWhitespace(ch)) {
				lastNonWhitespaceBeforeLinefeed = i;
			}
		}
		if (length > 1) {
			// The last character is always added, even when it is whitespace. Text of length 0 or
			// 1 yields no final index.
			result.add(length - 1);
		}
		return result;
	}
}
