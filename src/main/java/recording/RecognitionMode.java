/*
 * Protobuf-lite enum for a recording's recognition mode, with wire numbers 0 to 2;
 * Recording.getRecognitionMode maps any other stored number to UNRECOGNIZED.
 */
package recording;

import com.google.protobuf.Internal;

import checks.Checks;

public enum RecognitionMode implements Internal.EnumLite{
	RECOGNITION_MODE_UNSPECIFIED(0),

	RECOGNITION_MODE_SINGLE_SOURCE(1),

	RECOGNITION_MODE_INDEPENDENT_CHANNELS(2),
	UNRECOGNIZED(-1);

	public final int number;

	RecognitionMode(int number){
		this.number = number;
	}

	/**
	 * UNRECOGNIZED has no wire number, so it goes to Checks.fail and then yields 0.
	 */
	public final int getNumber(){
		if(this!=UNRECOGNIZED)return number;
		Checks.fail("Can't get the number of an unknown enum value.");
		return 0;
	}
}
