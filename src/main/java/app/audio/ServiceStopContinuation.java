/*
 * Suspension state for RecorderService.onServerTerminal: invokeSuspend stores the resume value,
 * sets label's high bit and re-enters onServerTerminal with zero and null arguments and this
 * object, whose string and six long fields keep values between suspensions.
 */
package app.audio;

import ha.c_2;

import ru.valvitro.recorder.audio.RecorderService;

public final class ServiceStopContinuation extends c_2 {

   public int label;

   public String savedString;

   public long savedLong1;

   public long savedLong2;

   public long savedLong3;

   public long savedLong4;

   public long savedLong5;

   public long savedLong6;

   public Object result;

   public final RecorderService service;

   public ServiceStopContinuation(RecorderService service, c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= 0x80000000;
      RecorderServiceCompanion companion = RecorderService.Companion;
      return this.service.onServerTerminal(0L, 0L, 0L, 0L, 0L, 0L, null, this);
   }
}
