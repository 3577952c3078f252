/*
 * Builds the client envelope message, whose payload is exactly one of seven alternatives: hello,
 * client upsert, client delete, folder upsert, folder delete, ack or nack. All seven properties
 * write into the same wrapped builder, and msgCase reports which alternative currently fills the
 * payload slot. The alternatives share that slot, so assigning one replaces whatever was assigned
 * before, and only the last assignment in a block reaches the built message. A payload can be
 * built with the sibling builders, for example clientUpsert = fileSyncClientUpsertProto { opId = 1
 * }, and then wrapped here.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncClientProto")
public inline fun fileSyncClientProto(block: galsaria.FileSyncClientProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientProto =
  galsaria.FileSyncClientProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncClientProto.newBuilder()).apply { block() }._build()
public object FileSyncClientProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncClientProto.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncClientProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncClientProto = _builder.build()

    /**
     * Reading hello while another alternative is set returns the message's default instance, not
     * null, so check hasHello() or msgCase before relying on the value.
     */
    public var hello: galsaria.CcRecorder.FileSyncHelloProto
      @JvmName("getHello")
      get() = _builder.getHello()
      @JvmName("setHello")
      set(value) {
        _builder.setHello(value)
      }
    public fun clearHello() {
      _builder.clearHello()
    }
    /**
     * @return Whether the hello field is set.
     */
    public fun hasHello(): kotlin.Boolean {
      return _builder.hasHello()
    }

    /**
     * Assigning this after hello switches msgCase to the upsert alternative and drops the hello
     * payload. The same applies between any two of the seven alternatives.
     */
    public var clientUpsert: galsaria.CcRecorder.FileSyncClientUpsertProto
      @JvmName("getClientUpsert")
      get() = _builder.getClientUpsert()
      @JvmName("setClientUpsert")
      set(value) {
        _builder.setClientUpsert(value)
      }
    public fun clearClientUpsert() {
      _builder.clearClientUpsert()
    }
    /**
     * @return Whether the clientUpsert field is set.
     */
    public fun hasClientUpsert(): kotlin.Boolean {
      return _builder.hasClientUpsert()
    }

    public var clientDelete: galsaria.CcRecorder.FileSyncClientDeleteProto
      @JvmName("getClientDelete")
      get() = _builder.getClientDelete()
      @JvmName("setClientDelete")
      set(value) {
        _builder.setClientDelete(value)
      }
    public fun clearClientDelete() {
      _builder.clearClientDelete()
    }
    /**
     * @return Whether the clientDelete field is set.
     */
    public fun hasClientDelete(): kotlin.Boolean {
      return _builder.hasClientDelete()
    }

    /**
     * The nested value is a whole message, so editing one of its fields means building a new
     * message, for example through its copy, and assigning that here.
     */
    public var clientFolderUpsert: galsaria.CcRecorder.FileSyncClientFolderUpsertProto
      @JvmName("getClientFolderUpsert")
      get() = _builder.getClientFolderUpsert()
      @JvmName("setClientFolderUpsert")
      set(value) {
        _builder.setClientFolderUpsert(value)
      }
    public fun clearClientFolderUpsert() {
      _builder.clearClientFolderUpsert()
    }
    /**
     * @return Whether the clientFolderUpsert field is set.
     */
    public fun hasClientFolderUpsert(): kotlin.Boolean {
      return _builder.hasClientFolderUpsert()
    }

    public var clientFolderDelete: galsaria.CcRecorder.FileSyncClientFolderDeleteProto
      @JvmName("getClientFolderDelete")
      get() = _builder.getClientFolderDelete()
      @JvmName("setClientFolderDelete")
      set(value) {
        _builder.setClientFolderDelete(value)
      }
    public fun clearClientFolderDelete() {
      _builder.clearClientFolderDelete()
    }
    /**
     * @return Whether the clientFolderDelete field is set.
     */
    public fun hasClientFolderDelete(): kotlin.Boolean {
      return _builder.hasClientFolderDelete()
    }

    public var ack: galsaria.CcRecorder.FileSyncAckProto
      @JvmName("getAck")
      get() = _builder.getAck()
      @JvmName("setAck")
      set(value) {
        _builder.setAck(value)
      }
    public fun clearAck() {
      _builder.clearAck()
    }
    /**
     * @return Whether the ack field is set.
     */
    public fun hasAck(): kotlin.Boolean {
      return _builder.hasAck()
    }

    /**
     * Setting nack after ack, or ack after nack, keeps only the later one.
     */
    public var nack: galsaria.CcRecorder.FileSyncNackProto
      @JvmName("getNack")
      get() = _builder.getNack()
      @JvmName("setNack")
      set(value) {
        _builder.setNack(value)
      }
    public fun clearNack() {
      _builder.clearNack()
    }
    /**
     * @return Whether the nack field is set.
     */
    public fun hasNack(): kotlin.Boolean {
      return _builder.hasNack()
    }
    /**
     * This is read-only. It changes only through the setters above, clearMsg() or the per-field
     * clear functions, and it reports the not-set value when no alternative is assigned.
     */
    public val msgCase: galsaria.CcRecorder.FileSyncClientProto.MsgCase
      @JvmName("getMsgCase")
      get() = _builder.getMsgCase()

    /**
     * This empties the slot whichever alternative holds it. clearHello() and the other per-field
     * clears only have an effect when their own alternative is the one that is set.
     */
    public fun clearMsg() {
      _builder.clearMsg()
    }
  }
}
/**
 * A copy keeps the receiver's payload unless the block assigns another alternative or calls
 * clearMsg().
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncClientProto.copy(block: `galsaria`.FileSyncClientProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientProto =
  `galsaria`.FileSyncClientProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
