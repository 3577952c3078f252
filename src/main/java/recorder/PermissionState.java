/*
 * Immutable pair of grant flags for audio recording and notification posting, compared and hashed
 * by value so two snapshots with the same flags are equal.
 */
package recorder;

public final class PermissionState {
    public final boolean recordAudioGranted;
    public final boolean postNotificationsGranted;

    public PermissionState(boolean recordAudioGranted, boolean postNotificationsGranted) {
        this.recordAudioGranted = recordAudioGranted;
        this.postNotificationsGranted = postNotificationsGranted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PermissionState)) {
            return false;
        } else {
            PermissionState state = (PermissionState) other;

            if (this.recordAudioGranted != state.recordAudioGranted) {
                return false;
            } else {
                return this.postNotificationsGranted == state.postNotificationsGranted;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 31 * hash(record) + hash(notify), with Boolean.hashCode giving 1231 for true and 1237
        // for false; (true, false) hashes to 31 * 1231 + 1237 = 39398.
        int result = Boolean.hashCode(this.recordAudioGranted);
        return 31 * result + Boolean.hashCode(this.postNotificationsGranted);
    }

    @Override
    public final String toString() {
        return "PermissionState(recordAudioGranted=" + this.recordAudioGranted + ", postNotificationsGranted=" + this.postNotificationsGranted + ")";
    }
}
