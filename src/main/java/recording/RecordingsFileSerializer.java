/*
 * DataStore serializer for the recordings file. readFrom parses a RecordingList from the stream,
 * writeTo writes the message bytes, and getDefaultValue gives the empty default instance that
 * DataStore uses when the file does not exist yet.
 */
package recording;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecordingsFileSerializer implements Serializer{
	/**
	 * Set in the static block to RecordingList's empty default instance.
	 */
	public static final RecordingList DEFAULT;
	public static final RecordingsFileSerializer INSTANCE = new RecordingsFileSerializer();

	/**
	 * Only a parse error becomes CorruptionException, with the parse error kept as cause.
	 */
	@Override
	public final Object readFrom(InputStream _stream,Continuation _continuation){
		try{
			RecordingList recordingList = RecordingList.parseFrom(_stream);
			recordingList.getClass();
			return recordingList;
		}catch(InvalidProtocolBufferException invalidProtocolBufferException){
			// Wrapping in CorruptionException marks the file as corrupt to DataStore rather than
			// as an ordinary read failure.
			throw rethrow$(new CorruptionException("recordings.pb is corrupted",invalidProtocolBufferException));
		}catch(IOException ioException){
			// Other I/O errors propagate unchanged.
			throw rethrow$(ioException);
		}
	}

	@Override
	public final Object writeTo(Object _value,OutputStream _writer,Continuation _continuation){
		try{
		((RecordingList)_value).writeTo(_writer);
		}catch(IOException ioException){
			// Rethrown unchecked because writeTo does not declare IOException.
			throw rethrow$(ioException);
		}
		// Returns Unit on success to match the suspend signature.
		return Unit.INSTANCE;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T{
		// The cast to T is erased, so the original exception is thrown as is; the RuntimeException
		// return type lets callers write throw and end the branch.
		throw (T)thrown;
	}

	@Override
	public final Object getDefaultValue(){
		return DEFAULT;
	}

	static{
		RecordingList recordingList = RecordingList.getDefaultInstance();
		recordingList.getClass();
		DEFAULT = recordingList;
	}
}
