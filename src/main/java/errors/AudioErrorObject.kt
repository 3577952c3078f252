// Written from its caller (recorder/SyntheticFailure.java, a Failure whose cause is always this one shared
// AudioError): the error a failure carries when no recorder error stands behind it.
package errors

import app.audio.AudioError

data object AudioErrorObject : AudioError
