/*
 * Builds a question stream about a meeting that is still running. It cuts the live transcript down
 * to its tail, folds the tail and the question into one prompt, and hands that prompt to a
 * LiveChatSummaryJob wrapped in a BlockFlow.
 */
package app.chat;

import app.flow.BlockFlow;
import app.text.StringsKt;

public final class DefaultLiveSessionFactory implements LiveSessionFactory {

	public final ChatSession api;

	public DefaultLiveSessionFactory(ChatSession api) {
		this.api = api;
	}

	public final BlockFlow createSession(long recordingId, long durationMs, String question, String transcript) {
		// Only the last 8000 characters of the live transcript are sent as context.
		int tailStart = transcript.length() - 8000;
		int start = tailStart;
		// Example: a 10000-character transcript gives start 2000. A 500-character one gives -7500,
		// which is clamped to 0 so the whole text is kept.
		if (tailStart < 0) {
			start = 0;
		}

		String tail = transcript.substring(start);
		String prompt;
		if (!StringsKt.isBlank(tail)) {
			prompt = "Контекст — идущая сейчас встреча, её живая расшифровка:\n" + tail + "\n\nВопрос: " + question;
		} else {
			prompt = question;
		}

		LiveChatSummaryJob job = new LiveChatSummaryJob(this.api, recordingId, durationMs, MeetingType.LIVE, prompt, null);
		return new BlockFlow(job);
	}
}
