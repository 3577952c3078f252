/*
 * Contract for items that expose a string key and a long timestamp.
 */
package recorder;

public interface TimedKey {
    long getTimestamp();

    String getKey();
}
