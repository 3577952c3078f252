package recording;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Each setter calls copyOnWrite first, so a message already built from this builder keeps its old
 * values.
 */
public final class RecordingBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder{
	public RecordingBuilder(GeneratedMessageLite _delegate){
		super(_delegate);
	}

	/**
	 * String setters reject null through Recording's getClass check; long setters accept any
	 * value, negatives included.
	 */
	public final void setAuthFingerprint(String value){
		copyOnWrite();
		Recording.setAuthFingerprint((Recording)this.instance,value);
	}

	public final void setBytesUploaded(long value){
		copyOnWrite();
		Recording.setBytesUploaded((Recording)this.instance,value);
	}

	public final void setDurationMs(long value){
		copyOnWrite();
		Recording.setDurationMs((Recording)this.instance,value);
	}

	public final void setEndedAtMs(long value){
		copyOnWrite();
		Recording.setEndedAtMs((Recording)this.instance,value);
	}

	public final void setFilename(String value){
		copyOnWrite();
		Recording.setFilename((Recording)this.instance,value);
	}

	public final void setLastActivityMs(long value){
		copyOnWrite();
		Recording.setLastActivityMs((Recording)this.instance,value);
	}

	public final void setLastErrorMessage(String value){
		copyOnWrite();
		Recording.setLastErrorMessage((Recording)this.instance,value);
	}

	public final void setOnDeviceStartTimeMs(long value){
		copyOnWrite();
		Recording.setOnDeviceStartTimeMs((Recording)this.instance,value);
	}

	/**
	 * Only the three numbered modes can be set; UNRECOGNIZED fails in getNumber.
	 */
	public final void setRecognitionMode(RecognitionMode value){
		copyOnWrite();
		Recording.setRecognitionMode((Recording)this.instance,value);
	}

	public final void setServerRecordingId(long value){
		copyOnWrite();
		Recording.setServerRecordingId((Recording)this.instance,value);
	}

	public final void setSizeBytes(long value){
		copyOnWrite();
		Recording.setSizeBytes((Recording)this.instance,value);
	}

	public final void setUploadState(String value){
		copyOnWrite();
		Recording.setUploadState((Recording)this.instance,value);
	}
}
