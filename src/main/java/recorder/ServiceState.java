/*
 * Four service states whose ordinals, 0 to 3, follow declaration order from WAITING to ERROR.
 */
package recorder;

public enum ServiceState {
    WAITING,
    ACTIVE,
    UNAVAILABLE,
    ERROR;
}
