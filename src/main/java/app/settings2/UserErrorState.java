/*
 * A SettingsState carrying one error message, compared and hashed by that message alone.
 */
package app.settings2;

import helpers.HashUtil;

public final class UserErrorState implements SettingsState {
    public final String userError;

    public UserErrorState(String errorMessage) {
        this.userError = errorMessage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Both equals and hashCode dereference userError, so it must be non-null; two states with
        // equal messages are equal.
        return other instanceof UserErrorState && this.userError.equals(((UserErrorState) other).userError);
    }

    @Override
    public final int hashCode() {
        return this.userError.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtil.concat("Error(userError=", this.userError, ")");
    }
}
