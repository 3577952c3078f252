package app.document2;

import app.chat.state.ChatConversationCallbacks;

/**
 * Gathers the recording detail screen's callback holders for the player, app bar, summary,
 * transcript and chat, plus one tab-selection function and two retry functions. Equality and
 * hashing go to each of the eight fields in declaration order, so two instances match only when
 * every nested holder and function matches, and toString nests the holders' own strings.
 */
public final class RecordingDetailCallbacks {
    public final PlayerCallbacks player;
    public final AppBarCallbacks appBar;
    public final SummaryCallbacks summary;
    public final TranscriptCallbacks transcript;
    public final ChatConversationCallbacks chat;
    public final kotlin.jvm.functions.Function1 onTabSelected;
    public final kotlin.jvm.functions.Function0 onRetryRecording;
    public final kotlin.jvm.functions.Function0 onRetryStalled;

    public RecordingDetailCallbacks(PlayerCallbacks player, AppBarCallbacks appBar, SummaryCallbacks summary, TranscriptCallbacks transcript, ChatConversationCallbacks chat, kotlin.jvm.functions.Function1 onTabSelected, kotlin.jvm.functions.Function0 onRetryRecording, kotlin.jvm.functions.Function0 onRetryStalled) {
        this.player = player;
        this.appBar = appBar;
        this.summary = summary;
        this.transcript = transcript;
        this.chat = chat;
        this.onTabSelected = onTabSelected;
        this.onRetryRecording = onRetryRecording;
        this.onRetryStalled = onRetryStalled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordingDetailCallbacks)) return false;
        RecordingDetailCallbacks that = (RecordingDetailCallbacks) o;
        // Nested holders compare through their own equals, as PlayerCallbacks compares its four
        // functions; a null field throws here.
        if (!player.equals(that.player)) return false;
        if (!appBar.equals(that.appBar)) return false;
        if (!summary.equals(that.summary)) return false;
        if (!transcript.equals(that.transcript)) return false;
        if (!chat.equals(that.chat)) return false;
        if (!onTabSelected.equals(that.onTabSelected)) return false;
        if (!onRetryRecording.equals(that.onRetryRecording)) return false;
        return onRetryStalled.equals(that.onRetryStalled);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running result by 31 before it adds the next field's hash, so
        // changing the field order changes the value.
        int result = player.hashCode();
        result = 31 * result + appBar.hashCode();
        result = 31 * result + summary.hashCode();
        result = 31 * result + transcript.hashCode();
        result = 31 * result + chat.hashCode();
        result = 31 * result + onTabSelected.hashCode();
        result = 31 * result + onRetryRecording.hashCode();
        result = 31 * result + onRetryStalled.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "RecordingDetailCallbacks(player=" + player + ", appBar=" + appBar + ", summary=" + summary + ", transcript=" + transcript + ", chat=" + chat + ", onTabSelected=" + onTabSelected + ", onRetryRecording=" + onRetryRecording + ", onRetryStalled=" + onRetryStalled + ")";
    }
}
