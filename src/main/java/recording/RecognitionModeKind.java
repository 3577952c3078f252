/*
 * Three recognition modes, without wire numbers or an unrecognized case.
 */
package recording;

public enum RecognitionModeKind{
	UNSPECIFIED,
	SINGLE_SOURCE,
	INDEPENDENT_CHANNELS;

	RecognitionModeKind(){
	}
}
