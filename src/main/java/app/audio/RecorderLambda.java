/*
 * One Function0 class carries two lambda bodies, chosen by kind and fed through the generic first,
 * second and inlineCount slots. Kind 0 builds a MicPlusLoopbackProducer from two source factories
 * and a sample rate; any other kind pops a navigation back stack, or sets an int state to 0 when
 * inlineCount is 1 or less.
 */
package app.audio;

import ru.valvitro.recorder.audio.RecorderService;

// Several lambda bodies share this class; `kind` selects the one a() runs.
public final class RecorderLambda implements kotlin.jvm.functions.Function0<Object> {

   public final int kind;

   public final int inlineCount;

   public final Object first;

   public final Object second;

   /**
    * Used only for kind 0; the sample rate is stored in inlineCount.
    */
   public RecorderLambda(AudioSourceFactory sourceFactory, ProjectionSourceFactory projectionFactory, int sampleRate) {
      this.kind = 0;
      this.first = sourceFactory;
      this.second = projectionFactory;
      this.inlineCount = sampleRate;
   }

   @Override
   public Object invoke() {
      switch (kind) {
         case 0: {
            AudioSourceFactory source = (AudioSourceFactory) first;
            AudioSourceFactory projectionFactory = (AudioSourceFactory) second;
            RecorderServiceCompanion companion = RecorderService.Companion;
            return new MicPlusLoopbackProducer(source, projectionFactory, inlineCount);
         }
         default: {
            androidx.navigation3.runtime.NavBackStack backStack = (androidx.navigation3.runtime.NavBackStack) first;
            androidx.compose.runtime.MutableIntState state = (androidx.compose.runtime.MutableIntState) second;
            // An inlineCount above 1 removes the last back stack entry; 1 or less resets the state
            // instead.
            if (inlineCount > 1) {
               kotlin.collections.CollectionsKt.removeLast(backStack);
            } else {
               state.setIntValue(0);
            }
            return kotlin.Unit.INSTANCE;
         }
      }
   }

   public RecorderLambda(Object first, int inlineCount, int kind, Object second) {
      this.kind = kind;
      this.inlineCount = inlineCount;
      this.first = first;
      this.second = second;
   }
}
