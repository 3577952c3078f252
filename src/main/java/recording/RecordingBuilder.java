/*
 * Fluent builder for Recording messages. Each setter first calls copyOnWrite, so the protobuf
 * runtime gives the builder its own instance and messages built earlier are not changed; it then
 * hands the value to the matching static setter on Recording and returns this for chaining. The
 * builder starts from the instance passed to the constructor, which Recording uses for its default
 * instance.
 */
package recording;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RecordingBuilder extends GeneratedMessageLite.Builder<Recording,RecordingBuilder> implements MessageLiteOrBuilder{
	public RecordingBuilder(Recording _delegate){
		super(_delegate);
	}

	/**
	 * Recording.setAuthFingerprint calls getClass on the value, so null throws
	 * NullPointerException; the other three String setters do the same.
	 */
	public final RecordingBuilder setAuthFingerprint(String value){
		copyOnWrite();
		Recording.setAuthFingerprint((Recording)this.instance,value);
		return this;
	}

	/**
	 * The long setters store any value, negative or zero included, with no range check.
	 */
	public final RecordingBuilder setBytesUploaded(long value){
		copyOnWrite();
		Recording.setBytesUploaded((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setDurationMs(long value){
		copyOnWrite();
		Recording.setDurationMs((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setEndedAtMs(long value){
		copyOnWrite();
		Recording.setEndedAtMs((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setFilename(String value){
		copyOnWrite();
		Recording.setFilename((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setLastActivityMs(long value){
		copyOnWrite();
		Recording.setLastActivityMs((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setLastErrorMessage(String value){
		copyOnWrite();
		Recording.setLastErrorMessage((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setOnDeviceStartTimeMs(long value){
		copyOnWrite();
		Recording.setOnDeviceStartTimeMs((Recording)this.instance,value);
		return this;
	}

	/**
	 * Stores recognitionMode.getNumber(), so passing UNRECOGNIZED reaches Checks.fail, and passing
	 * null throws NullPointerException.
	 */
	public final RecordingBuilder setRecognitionMode(RecognitionMode value){
		copyOnWrite();
		Recording.setRecognitionMode((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setServerRecordingId(long value){
		copyOnWrite();
		Recording.setServerRecordingId((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setSizeBytes(long value){
		copyOnWrite();
		Recording.setSizeBytes((Recording)this.instance,value);
		return this;
	}

	public final RecordingBuilder setUploadState(String value){
		copyOnWrite();
		Recording.setUploadState((Recording)this.instance,value);
		return this;
	}
}
