/*
 * Failure whose cause is always the AudioErrorObject singleton.
 */
package recorder;

import app.audio.AudioError;
import errors.AudioErrorObject;

public final class SyntheticFailure implements Failure {
    @Override
    public final AudioError cause() {
        return AudioErrorObject.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        // Any other SyntheticFailure counts as equal, provided the shared cause equals itself;
        // objects of other types are never equal.
        if (this != other) {
            if (other instanceof SyntheticFailure) {
                AudioErrorObject instance = AudioErrorObject.INSTANCE;
                if (instance.equals(instance)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash, so all instances, which compare equal, also hash alike.
        return 1760358751;
    }

    @Override
    public final String toString() {
        return "Synthetic(cause=" + AudioErrorObject.INSTANCE + ")";
    }
}
