/*
 * Suspension state for RecorderService.syncAllRecordings: invokeSuspend stores the resume value,
 * sets label's high bit and re-enters syncAllRecordings with this object. Its fields keep two
 * records, an iterator and four longs between suspensions.
 */
package app.audio;

import java.util.Iterator;

import recording.RecordingRecord;

import ha.c_2;

import ru.valvitro.recorder.audio.RecorderService;

public final class ServiceDrainContinuation extends c_2 {

   public int label;

   public Object result;

   public RecordingRecord currentFlow;

   public Iterator iterator;

   public RecordingRecord nextFlow;

   public long savedLong1;

   public long savedLong2;

   public long savedLong3;

   public long savedLong4;

   public final RecorderService service;

   public ServiceDrainContinuation(RecorderService service, c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= 0x80000000;
      return RecorderService.syncAllRecordings(this.service, 0L, this);
   }
}
