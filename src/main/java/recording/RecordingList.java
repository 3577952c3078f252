package recording;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class RecordingList extends GeneratedMessageLite<RecordingList,RecordingListBuilder> implements MessageLiteOrBuilder{
	public static final int ENTRIES_FIELD_NUMBER = 1;
	private static volatile Parser<RecordingList> PARSER;
	private Internal.ProtobufList<Recording> entries_;

	private static final RecordingList DEFAULT_INSTANCE = new RecordingList();

	static{
		GeneratedMessageLite.registerDefaultInstance(RecordingList.class,DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(MethodToInvoke method,Object arg1,Object arg2){
		switch(method){
			case BUILD_MESSAGE_INFO:
				// Field layout descriptor read by the protobuf-lite runtime
				return GeneratedMessageLite.newMessageInfo(
					DEFAULT_INSTANCE,
					"\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
					new Object[]{
						"entries_",
						Recording.class
					}
				);
			case NEW_MUTABLE_INSTANCE:
				return new RecordingList();
			case NEW_BUILDER:
				return new RecordingListBuilder(RecordingList.DEFAULT_INSTANCE);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_MEMOIZED_IS_INITIALIZED:
				return Byte.valueOf((byte)1);
			case GET_PARSER:
				Parser<RecordingList> parser = PARSER;
				if(parser==null)synchronized(RecordingList.class){
					parser = PARSER;
					if(parser==null){
						DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
						PARSER = defaultInstanceBasedParser;
						parser = defaultInstanceBasedParser;
					}
				}
				return parser;
			default:
				throw null;
		}
	}

	public static RecordingList getDefaultInstance(){
		return DEFAULT_INSTANCE;
	}

	public final int getEntriesCount(){
		return entries_.size();
	}

	public static RecordingListBuilder newBuilder(){
		return (RecordingListBuilder)RecordingList.DEFAULT_INSTANCE.createBuilder();
	}

	public static RecordingList getEmptyInstance(){
		return DEFAULT_INSTANCE;
	}

	public final List<Recording> getEntriesList(){
		return entries_;
	}

	public static void addEntries(RecordingList _this,Recording value){
		_this.getClass();
		Internal.ProtobufList protobufList = _this.entries_;
		if(!protobufList.isModifiable())_this.entries_ = GeneratedMessageLite.mutableCopy(protobufList);
		_this.entries_.add(value);
	}

	public static void addAllEntries(RecordingList _this,Iterable<? extends Recording> values){
		Internal.ProtobufList protobufList = _this.entries_;
		if(!protobufList.isModifiable())_this.entries_ = GeneratedMessageLite.mutableCopy(protobufList);
		AbstractMessageLite.addAll(values,_this.entries_);
	}

	public static void removeEntries(RecordingList _this,int index){
		Internal.ProtobufList protobufList = _this.entries_;
		if(!protobufList.isModifiable())_this.entries_ = GeneratedMessageLite.mutableCopy(protobufList);
		_this.entries_.remove(index);
	}

	public static void setEntries(RecordingList _this,int index,Recording value){
		_this.getClass();
		Internal.ProtobufList protobufList = _this.entries_;
		if(!protobufList.isModifiable())_this.entries_ = GeneratedMessageLite.mutableCopy(protobufList);
		_this.entries_.set(index,value);
	}

	public static RecordingList parseFrom(InputStream _stream) throws InvalidProtocolBufferException{
		return (RecordingList)GeneratedMessageLite.parseFrom(RecordingList.DEFAULT_INSTANCE,_stream);
	}

	public RecordingList(){
		entries_ = GeneratedMessageLite.emptyProtobufList();
	}
}
