package app.document2;

/**
 * Holds eleven transcript actions, from segment and speaker clicks to copy, download and template
 * generation, and exposes one of them, the rename dismiss, as a Runnable. The Runnable is a bound
 * method reference to this instance, so running it calls whatever onRenameDismiss holds at that
 * moment. Equality, hashing and toString cover the eleven functions in declaration order and leave
 * dismissAction out.
 */
public final class TranscriptCallbacks {
    /**
     * Five of the functions take one argument: segment click, speaker click, rename, menu expanded
     * change and template generation. The other six take none.
     */
    public final kotlin.jvm.functions.Function1 onSegmentClick;
    public final kotlin.jvm.functions.Function0 onJumpToPlaying;
    public final kotlin.jvm.functions.Function0 onUserScrolled;
    public final kotlin.jvm.functions.Function1 onSpeakerClick;
    public final kotlin.jvm.functions.Function1 onRenameSpeaker;
    public final kotlin.jvm.functions.Function0 onRenameDismiss;
    public final kotlin.jvm.functions.Function0 onDownloadTranscript;
    public final kotlin.jvm.functions.Function0 onCopyTranscript;
    public final kotlin.jvm.functions.Function1 onGenerateMenuExpandedChange;
    public final kotlin.jvm.functions.Function0 onGenerateTemplatesRetry;
    public final kotlin.jvm.functions.Function1 onGenerateTemplate;
    /** What MultiCollector kind 16 runs: the transcript's one dismiss, closing the speaker rename. */
    public final Runnable dismissAction = this::renameDismiss;

    private void renameDismiss() {
        // Reads onRenameDismiss on each call instead of capturing it at construction.
        onRenameDismiss.invoke();
    }

    public TranscriptCallbacks(kotlin.jvm.functions.Function1 onSegmentClick, kotlin.jvm.functions.Function0 onJumpToPlaying, kotlin.jvm.functions.Function0 onUserScrolled, kotlin.jvm.functions.Function1 onSpeakerClick, kotlin.jvm.functions.Function1 onRenameSpeaker, kotlin.jvm.functions.Function0 onRenameDismiss, kotlin.jvm.functions.Function0 onDownloadTranscript, kotlin.jvm.functions.Function0 onCopyTranscript, kotlin.jvm.functions.Function1 onGenerateMenuExpandedChange, kotlin.jvm.functions.Function0 onGenerateTemplatesRetry, kotlin.jvm.functions.Function1 onGenerateTemplate) {
        this.onSegmentClick = onSegmentClick;
        this.onJumpToPlaying = onJumpToPlaying;
        this.onUserScrolled = onUserScrolled;
        this.onSpeakerClick = onSpeakerClick;
        this.onRenameSpeaker = onRenameSpeaker;
        this.onRenameDismiss = onRenameDismiss;
        this.onDownloadTranscript = onDownloadTranscript;
        this.onCopyTranscript = onCopyTranscript;
        this.onGenerateMenuExpandedChange = onGenerateMenuExpandedChange;
        this.onGenerateTemplatesRetry = onGenerateTemplatesRetry;
        this.onGenerateTemplate = onGenerateTemplate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TranscriptCallbacks)) return false;
        TranscriptCallbacks that = (TranscriptCallbacks) o;
        // A null field throws here and in hashCode. Two instances with equal functions are equal
        // even though each has its own dismissAction.
        if (!onSegmentClick.equals(that.onSegmentClick)) return false;
        if (!onJumpToPlaying.equals(that.onJumpToPlaying)) return false;
        if (!onUserScrolled.equals(that.onUserScrolled)) return false;
        if (!onSpeakerClick.equals(that.onSpeakerClick)) return false;
        if (!onRenameSpeaker.equals(that.onRenameSpeaker)) return false;
        if (!onRenameDismiss.equals(that.onRenameDismiss)) return false;
        if (!onDownloadTranscript.equals(that.onDownloadTranscript)) return false;
        if (!onCopyTranscript.equals(that.onCopyTranscript)) return false;
        if (!onGenerateMenuExpandedChange.equals(that.onGenerateMenuExpandedChange)) return false;
        if (!onGenerateTemplatesRetry.equals(that.onGenerateTemplatesRetry)) return false;
        return onGenerateTemplate.equals(that.onGenerateTemplate);
    }

    @Override
    public final int hashCode() {
        // Folds the eleven hashes with factor 31 in declaration order, so for first hashes 2 and 3
        // the opening step gives 2*31+3 = 65.
        int result = onSegmentClick.hashCode();
        result = 31 * result + onJumpToPlaying.hashCode();
        result = 31 * result + onUserScrolled.hashCode();
        result = 31 * result + onSpeakerClick.hashCode();
        result = 31 * result + onRenameSpeaker.hashCode();
        result = 31 * result + onRenameDismiss.hashCode();
        result = 31 * result + onDownloadTranscript.hashCode();
        result = 31 * result + onCopyTranscript.hashCode();
        result = 31 * result + onGenerateMenuExpandedChange.hashCode();
        result = 31 * result + onGenerateTemplatesRetry.hashCode();
        result = 31 * result + onGenerateTemplate.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The string lists the eleven functions in field order and omits dismissAction.
        return "TranscriptCallbacks(onSegmentClick=" + onSegmentClick + ", onJumpToPlaying=" + onJumpToPlaying + ", onUserScrolled=" + onUserScrolled
                + ", onSpeakerClick=" + onSpeakerClick + ", onRenameSpeaker=" + onRenameSpeaker + ", onRenameDismiss=" + onRenameDismiss
                + ", onDownloadTranscript=" + onDownloadTranscript + ", onCopyTranscript=" + onCopyTranscript + ", onGenerateMenuExpandedChange=" + onGenerateMenuExpandedChange
                + ", onGenerateTemplatesRetry=" + onGenerateTemplatesRetry + ", onGenerateTemplate=" + onGenerateTemplate + ")";
    }
}
