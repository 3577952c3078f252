package app.document2;

/**
 * Bundles four player actions: play or pause, seek, set speed and retry audio, and only onSeek
 * takes an argument. Two bundles are equal when each pair of functions is equal by the functions'
 * own equals, and hashCode folds the four hashes in field order with factor 31.
 */
public final class PlayerCallbacks {
    public final kotlin.jvm.functions.Function0 onPlayPause;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final kotlin.jvm.functions.Function0 onSetSpeed;
    public final kotlin.jvm.functions.Function0 onRetryAudio;

    public PlayerCallbacks(kotlin.jvm.functions.Function0 onPlayPause, kotlin.jvm.functions.Function1 onSeek, kotlin.jvm.functions.Function0 onSetSpeed, kotlin.jvm.functions.Function0 onRetryAudio) {
        this.onPlayPause = onPlayPause;
        this.onSeek = onSeek;
        this.onSetSpeed = onSetSpeed;
        this.onRetryAudio = onRetryAudio;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerCallbacks)) return false;
        PlayerCallbacks that = (PlayerCallbacks) o;
        // Every field must be non-null, as each one is dereferenced here and in hashCode.
        if (!onPlayPause.equals(that.onPlayPause)) return false;
        if (!onSeek.equals(that.onSeek)) return false;
        if (!onSetSpeed.equals(that.onSetSpeed)) return false;
        return onRetryAudio.equals(that.onRetryAudio);
    }

    @Override
    public final int hashCode() {
        int result = onPlayPause.hashCode();
        result = 31 * result + onSeek.hashCode();
        result = 31 * result + onSetSpeed.hashCode();
        result = 31 * result + onRetryAudio.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "PlayerCallbacks(onPlayPause=" + onPlayPause + ", onSeek=" + onSeek + ", onSetSpeed=" + onSetSpeed + ", onRetryAudio=" + onRetryAudio + ")";
    }
}
