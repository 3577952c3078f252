package recording;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Recording extends GeneratedMessageLite<Recording,RecordingBuilder> implements MessageLiteOrBuilder{
	public static final int AUTH_FINGERPRINT_FIELD_NUMBER = 11;
	public static final int BYTES_UPLOADED_FIELD_NUMBER = 8;
	public static final int DURATION_MS_FIELD_NUMBER = 4;
	public static final int ENDED_AT_MS_FIELD_NUMBER = 5;
	public static final int FILENAME_FIELD_NUMBER = 2;
	public static final int LAST_ACTIVITY_MS_FIELD_NUMBER = 10;
	public static final int LAST_ERROR_MESSAGE_FIELD_NUMBER = 9;
	public static final int ON_DEVICE_START_TIME_MS_FIELD_NUMBER = 1;
	private static volatile Parser<Recording> PARSER;
	public static final int RECOGNITION_MODE_FIELD_NUMBER = 12;
	public static final int SERVER_RECORDING_ID_FIELD_NUMBER = 6;
	public static final int SIZE_BYTES_FIELD_NUMBER = 3;
	public static final int UPLOAD_STATE_FIELD_NUMBER = 7;

	private static final Recording DEFAULT_INSTANCE = new Recording();

	static{
		GeneratedMessageLite.registerDefaultInstance(Recording.class,DEFAULT_INSTANCE);
	}

	private String filename_;
	private long bytesUploaded_;
	private long durationMs_;
	private long endedAtMs_;
	private long lastActivityMs_;
	private long onDeviceStartTimeMs_;
	private int recognitionMode_;
	private long serverRecordingId_;
	private long sizeBytes_;
	private String authFingerprint_;
	private String lastErrorMessage_;
	private String uploadState_;

	@Override
	public final Object dynamicMethod(MethodToInvoke method,Object arg1,Object arg2){
		switch(method){
			case BUILD_MESSAGE_INFO:
				// Field layout descriptor read by the protobuf-lite runtime
				return GeneratedMessageLite.newMessageInfo(
					DEFAULT_INSTANCE,
					"\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0208\b\u0002\t\u0208\n\u0002\u000b\u0208\f\f",
					new Object[]{
						"onDeviceStartTimeMs_",
						"filename_",
						"sizeBytes_",
						"durationMs_",
						"endedAtMs_",
						"serverRecordingId_",
						"uploadState_",
						"bytesUploaded_",
						"lastErrorMessage_",
						"lastActivityMs_",
						"authFingerprint_",
						"recognitionMode_"
					}
				);
			case NEW_MUTABLE_INSTANCE:
				return new Recording();
			case NEW_BUILDER:
				return new RecordingBuilder(Recording.DEFAULT_INSTANCE);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
				Parser<Recording> parser = PARSER;
				if(parser==null)synchronized(Recording.class){
					parser = PARSER;
					if(parser==null){
						DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
						PARSER = defaultInstanceBasedParser;
						parser = defaultInstanceBasedParser;
					}
				}
				return parser;
			case GET_MEMOIZED_IS_INITIALIZED:
				return Byte.valueOf((byte)1);
			default:
				throw null;
		}
	}

	public static Recording getDefaultInstance(){
		return DEFAULT_INSTANCE;
	}

	public final long getDurationMs(){
		return durationMs_;
	}

	public final String getFilename(){
		return filename_;
	}

	public final long getOnDeviceStartTimeMs(){
		return onDeviceStartTimeMs_;
	}

	public final long getSizeBytes(){
		return sizeBytes_;
	}

	public final String getAuthFingerprint(){
		return authFingerprint_;
	}

	public final long getBytesUploaded(){
		return bytesUploaded_;
	}

	public static RecordingBuilder newBuilder(){
		return (RecordingBuilder)Recording.DEFAULT_INSTANCE.createBuilder();
	}

	public final long getEndedAtMs(){
		return endedAtMs_;
	}

	public final long getLastActivityMs(){
		return lastActivityMs_;
	}

	public final String getLastErrorMessage(){
		return lastErrorMessage_;
	}

	public final RecognitionMode getRecognitionMode(){
		RecognitionMode recognitionMode;
		int recognitionMode_ = this.recognitionMode_;
		if(recognitionMode_!=0){
			if(recognitionMode_!=1){
				if(recognitionMode_!=2)recognitionMode = null;
				else recognitionMode = RecognitionMode.RECOGNITION_MODE_INDEPENDENT_CHANNELS;
			}else recognitionMode = RecognitionMode.RECOGNITION_MODE_SINGLE_SOURCE;
		}else recognitionMode = RecognitionMode.RECOGNITION_MODE_UNSPECIFIED;
		return recognitionMode==null?RecognitionMode.UNRECOGNIZED:recognitionMode;
	}

	public final long getServerRecordingId(){
		return serverRecordingId_;
	}

	public static void setAuthFingerprint(Recording _this,String authFingerprint){
		_this.getClass();
		authFingerprint.getClass();
		_this.authFingerprint_ = authFingerprint;
	}

	public static void setBytesUploaded(Recording _this,long bytesUploaded){
		_this.bytesUploaded_ = bytesUploaded;
	}

	public static void setDurationMs(Recording _this,long durationMs){
		_this.durationMs_ = durationMs;
	}

	public static void setEndedAtMs(Recording _this,long endedAtMs){
		_this.endedAtMs_ = endedAtMs;
	}

	public static void setFilename(Recording _this,String filename){
		_this.getClass();
		filename.getClass();
		_this.filename_ = filename;
	}

	public static void setLastActivityMs(Recording _this,long lastActivityMs){
		_this.lastActivityMs_ = lastActivityMs;
	}

	public static void setLastErrorMessage(Recording _this,String lastErrorMessage){
		_this.getClass();
		lastErrorMessage.getClass();
		_this.lastErrorMessage_ = lastErrorMessage;
	}

	public static void setOnDeviceStartTimeMs(Recording _this,long onDeviceStartTimeMs){
		_this.onDeviceStartTimeMs_ = onDeviceStartTimeMs;
	}

	public static void setRecognitionMode(Recording _this,RecognitionMode recognitionMode){
		_this.getClass();
		_this.recognitionMode_ = recognitionMode.getNumber();
	}

	public static void setServerRecordingId(Recording _this,long serverRecordingId){
		_this.serverRecordingId_ = serverRecordingId;
	}

	public static void setSizeBytes(Recording _this,long sizeBytes){
		_this.sizeBytes_ = sizeBytes;
	}

	public static void setUploadState(Recording _this,String uploadState){
		_this.getClass();
		uploadState.getClass();
		_this.uploadState_ = uploadState;
	}

	public final String getUploadState(){
		return uploadState_;
	}

	public Recording(){
		filename_ = "";
		uploadState_ = "";
		lastErrorMessage_ = "";
		authFingerprint_ = "";
	}
}
