/*
 * Builder for RecordingList. Each method calls copyOnWrite and then the matching static mutator on
 * RecordingList, which first swaps an unmodifiable entries list for a mutable copy, so lists built
 * earlier stay intact.
 */
package recording;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RecordingListBuilder extends GeneratedMessageLite.Builder<RecordingList,RecordingListBuilder> implements MessageLiteOrBuilder{
	public RecordingListBuilder(RecordingList _delegate){
		super(_delegate);
	}

	/**
	 * Returns nothing, unlike addAllEntries and setEntries, so calls to it cannot be chained.
	 */
	public final void addEntries(Recording value){
		copyOnWrite();
		RecordingList.addEntries((RecordingList)this.instance,value);
	}

	/**
	 * An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
	 */
	public final void removeEntries(int index){
		copyOnWrite();
		RecordingList.removeEntries((RecordingList)this.instance,index);
	}

	public final RecordingListBuilder addAllEntries(Iterable<? extends Recording> values){
		copyOnWrite();
		RecordingList.addAllEntries((RecordingList)this.instance,values);
		return this;
	}

	public final RecordingListBuilder setEntries(int index,Recording value){
		copyOnWrite();
		RecordingList.setEntries((RecordingList)this.instance,index,value);
		return this;
	}
}
