/*
 * Derives a short note title from free text. It takes the first non-blank line, strips leading
 * markdown markers and whitespace, and caps the result at 50 characters. A fixed fallback title is
 * returned when nothing is left.
 */
package app.chat;

import app.text.LineIterator;
import app.text.StringsKt;
import app.util.ArrayUtils;
import app.util.SetOps;
import java.util.Set;

public abstract class NoteTitles {

	/**
	 * Lower-case file extensions without dots.
	 */
	public static final Set NOTE_FILE_EXTENSIONS = SetOps.setOf(new String[]{"md", "html", "htm", "txt"});

	public static final String titleFrom(String text) {
		LineIterator lines = new LineIterator(text);
		Object line;
		do {
			if (!lines.hasNext()) {
				line = null;
				break;
			}
			line = lines.next();
		} while (StringsKt.isBlank((String) line));
		String firstLine = (String) line;
		if (firstLine != null) {
			String trimmed = StringsKt.trim(firstLine).toString();
			// Leading markdown markers and whitespace are skipped.
			char[] markers = {'#', '-', '*', '>', ' ', '\t'};
			int length = trimmed.length();
			int index = 0;
			CharSequence rest;
			while (true) {
				if (index >= length) {
					rest = "";
					break;
				}
				if (!ArrayUtils.contains(markers, trimmed.charAt(index))) {
					// Example: "## - Plan" skips the five leading marker characters and keeps
					// "Plan". A line of only "---" leaves nothing, so the fallback title is used.
					rest = trimmed.subSequence(index, trimmed.length());
					break;
				}
				index++;
			}
			String title = StringsKt.trim(rest.toString()).toString();
			if (title.length() == 0) {
				return "Заметка";
			}
			return StringsKt.take(50, title);
		}
		return "Заметка";
	}
}
