// BackoffDelay's companion object (R8 kept only the instance; no member is called).
package app.upload;

public final class BackoffCompanion {
}
