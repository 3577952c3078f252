package app.audio;

import app.serial.EnumKind;

import kotlinx.serialization.descriptors.SerialDescriptor;

import ru.valvitro.recorder.audio.RecorderService;

// Several lambda bodies share this class; `kind` selects the one a() runs.
public final class RecorderLambda implements oa.a_2 {

   /**
    * 0 builds a MicPlusLoopbackProducer, 1 builds enum-entry descriptors, any other value runs the
    * default branch.
    */
   public final int kind;

   public final int inlineCount;

   public final Object first;

   public final Object second;

   /**
    * For kind 0, inlineCount carries the sample rate.
    */
   public RecorderLambda(AudioSourceFactory sourceFactory, ProjectionSourceFactory projectionFactory, int sampleRate) {
      this.kind = 0;
      this.first = sourceFactory;
      this.second = projectionFactory;
      this.inlineCount = sampleRate;
   }

   @Override
   public Object a() {
      switch (kind) {
         case 0: {
            AudioSourceFactory source = (AudioSourceFactory) first;
            // The ProjectionSourceFactory stored in second is read here through the
            // AudioSourceFactory interface it implements.
            AudioSourceFactory projectionFactory = (AudioSourceFactory) second;
            RecorderServiceCompanion companion = RecorderService.Companion;
            return new MicPlusLoopbackProducer(source, projectionFactory, inlineCount);
         }
         case 1: {
            String serialName = (String) first;
            mb.t0_2 enumDescriptor = (mb.u_2) second;
            // inlineCount is the entry count, and enumDescriptor.e must have at least that many
            // names; each descriptor is named serialName, a dot, then the entry name.
            SerialDescriptor[] descriptors = new SerialDescriptor[inlineCount];
            for (int i = 0; i < inlineCount; i++) {
               descriptors[i] = a.a_2.D(serialName + "." + enumDescriptor.e[i], EnumKind.ENUM_CLASS, new SerialDescriptor[0]);
            }
            return descriptors;
         }
         default: {
            t7.e_2 backStack = (t7.e_2) first;
            d1.o1_2 state = (d1.o1_2) second;
            if (inlineCount > 1) {
               ca.q_2.X(backStack);
            } else {
               state.h(0);
            }
            return ba.z_2.a;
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
