/*
 * Meeting source contract: fetch all meetings, load or update one by long id, and expose a
 * ConfigStore via flowState.
 */
package app.chat;

import app.coroutine.Continuation;
import app.flow.ConfigStore;
import continuations.ContinuationImpl;

public interface MeetingSource {
    Object fetchMeetings(Continuation continuation);

    ConfigStore flowState();

    Object loadMeeting(long j, ContinuationImpl continuationImpl);

    Object updateMeeting(long j, String str, String str2, ContinuationImpl continuationImpl);
}
