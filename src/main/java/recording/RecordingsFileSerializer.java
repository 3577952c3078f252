package recording;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;

import buffer.ProtoWriter;
import storage.CorruptDataException;
import storage.ProtoSerializer;

public final class RecordingsFileSerializer implements ProtoSerializer{
	public static final RecordingList DEFAULT;
	public static final RecordingsFileSerializer INSTANCE = new RecordingsFileSerializer();

	/**
	 * Only a parse error becomes CorruptDataException, with the parse error kept as cause.
	 */
	@Override
	public final Object parse(FileInputStream _stream){
		try{
			RecordingList recordingList = RecordingList.parseFrom(_stream);
			recordingList.getClass();
			return recordingList;
		}catch(InvalidProtocolBufferException invalidProtocolBufferException){
			throw new CorruptDataException("recordings.pb is corrupted",invalidProtocolBufferException);
		}
	}

	@Override
	public final void writeTo2(Object _value,ProtoWriter _writer){
		((RecordingList)_value).writeTo(_writer);
	}

	@Override
	public final Object getDefaultValue(){
		return DEFAULT;
	}

	static{
		// The default is the shared empty list, equal to what a zero-byte file parses to.
		RecordingList recordingList = RecordingList.getEmptyInstance();
		recordingList.getClass();
		DEFAULT = recordingList;
	}
}
