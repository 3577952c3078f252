/*
 * Suspend lambda whose kind picks one of three bodies, all driven by id. Kind 0 takes a
 * RecordingList and returns a copy without the first entry whose on-device start time equals id.
 * Kind 1 takes SessionData and returns a copy with the selected account set to id. Kind 2 takes
 * AppState and hands id to its repository's update. Callers go through invoke, which runs create
 * and then invokeSuspend.
 */
package recording;

import java.util.Iterator;
import java.util.List;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import session.SessionBuilder;
import session.SessionData;
import state.AppState;
import state.Repository;

// Three suspend blocks share this class; kind selects which body runs.
public final class RecordingCoroutine extends SuspendLambda implements Function2<Object,Object,Object>{
	/**
	 * A start time to match for kind 0, an account id for kind 1, and the argument passed to
	 * repository.update for kind 2.
	 */
	public final long id;
	public final int kind;
	/**
	 * The value passed to create; invokeSuspend casts it to the type that kind expects.
	 */
	public Object input;

	public RecordingCoroutine(long id,Continuation _completion,int kind){
		super(2,_completion);
		this.kind = kind;
		this.id = id;
	}

	@Override
	public final Continuation create(Object value,Continuation _completion){
		switch(kind){
			case 0:{
				RecordingCoroutine recordingCoroutine = new RecordingCoroutine(id,_completion,0);
				recordingCoroutine.input = value;
				return recordingCoroutine;
			}
			case 1:{
				RecordingCoroutine recordingCoroutine = new RecordingCoroutine(id,_completion,1);
				recordingCoroutine.input = value;
				return recordingCoroutine;
			}
			default:{
				RecordingCoroutine recordingCoroutine = new RecordingCoroutine(id,_completion,2);
				recordingCoroutine.input = value;
				return recordingCoroutine;
			}
		}
	}

	@Override
	public final Object invoke(Object value,Object _completion){
		switch(kind){
			case 0:
				return ((RecordingCoroutine)create((RecordingList)value,(Continuation)_completion)).invokeSuspend(Unit.INSTANCE);
			case 1:
				return ((RecordingCoroutine)create((SessionData)value,(Continuation)_completion)).invokeSuspend(Unit.INSTANCE);
			default:
				RecordingCoroutine recordingCoroutine = (RecordingCoroutine)create((AppState)value,(Continuation)_completion);
				Unit unit = Unit.INSTANCE;
				recordingCoroutine.invokeSuspend(unit);
				return unit;
		}
	}

	@Override
	public final Object invokeSuspend(Object value){
		switch(kind){
			case 0:{
				// Drop the entry whose on-device start time matches id, if any
				RecordingList recordingList = (RecordingList)input;
				ba.a_2.e(value);
				List entriesList = recordingList.getEntriesList();
				entriesList.getClass();
				Iterator iterator = entriesList.iterator();
				// i counts the entries skipped. With start times 5, 9, 7 and id 9, the 5 raises i
				// to 1 and the 9 stops the loop at index 1; an empty list or one with no match
				// sets i to -1.
				int i = 0;
				do{
					if(!iterator.hasNext()){
						i = -1;
						break;
					}
				}while(((Recording)iterator.next()).getOnDeviceStartTimeMs()!=id && ++i>=0);
				// When nothing matches, the input list object is returned unchanged; only the
				// first match is removed, even if later entries share the start time.
				if(i>=0){
					// toBuilder copies the message, so the caller's list keeps every entry.
					RecordingListBuilder recordingListBuilder = (RecordingListBuilder)recordingList.toBuilder();
					recordingListBuilder.removeEntries(i);
					GeneratedMessageLite generatedMessageLite = recordingListBuilder.build();
					generatedMessageLite.getClass();
					recordingList = (RecordingList)generatedMessageLite;
				}
				return recordingList;
			}
			case 1:{
				SessionData sessionData = (SessionData)input;
				ba.a_2.e(value);
				SessionBuilder builder = (SessionBuilder)sessionData.toBuilder();
				// Only the selected account changes; every other SessionData field is copied as
				// is.
				builder.setSelectedAccountId(id);
				GeneratedMessageLite generatedMessageLite = builder.build();
				generatedMessageLite.getClass();
				return generatedMessageLite;
			}
			default:{
				ba.a_2.e(value);
				Repository repository = ((AppState)input).repository;
				repository.update(repository.current,id,1);
				return Unit.INSTANCE;
			}
		}
	}
}
