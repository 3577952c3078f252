/*
 * Wraps an EmptyProto builder in a Dsl whose only members are _create, which takes the builder,
 * and _build, which turns it into the message; there are no field accessors.
 */
package galsaria

/**
 * Protobuf type `galsaria.EmptyProto`
 */
public object EmptyProtoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: CcRecorder.EmptyProto.Builder
    ) {
      public companion object {
        @kotlin.PublishedApi
        internal fun _create(builder: CcRecorder.EmptyProto.Builder): Dsl = Dsl(builder)
      }

      @kotlin.PublishedApi
      internal fun _build(): CcRecorder.EmptyProto = _builder.build()
    }
}
