/*
 * Immutable ChannelTask carrying the UpdateError that ended an update attempt.
 */
package app.update;

public final class Failed implements ChannelTask {
    public final UpdateError reason;

    public Failed(UpdateError updateError) {
        this.reason = updateError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        // UpdateError is an enum, so identity comparison is value equality: two Failed objects
        // match exactly when they hold the same constant.
        return this.reason == ((Failed) obj).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + this.reason + ")";
    }
}
