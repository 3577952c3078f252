/*
 * Declares a failure that reports the underlying audio error as its cause.
 */
package recorder;

import app.audio.AudioError;

public interface Failure {
    AudioError cause();
}
