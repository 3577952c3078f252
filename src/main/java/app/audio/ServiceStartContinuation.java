/*
 * Suspension state for RecorderService.syncFinalRecording: invokeSuspend stores the resume value,
 * sets label's high bit and re-enters syncFinalRecording with this object, whose fields keep a
 * record and two longs between suspensions.
 */
package app.audio;

import recording.RecordingRecord;

import ha.c_2;

import ru.valvitro.recorder.audio.RecorderService;

public final class ServiceStartContinuation extends c_2 {

   public int label;

   public long sampleOffset;

   public long sampleCount;

   public RecordingRecord flow;

   public Object result;

   public final RecorderService service;

   public ServiceStartContinuation(RecorderService service, c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= 0x80000000;
      return RecorderService.syncFinalRecording(this.service, 0L, this);
   }
}
