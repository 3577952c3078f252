/*
 * Lets callers fill a hello acknowledgement (account name, epoch string, current revision and a
 * full-resync flag) through Kotlin properties. These write directly into one wrapped
 * FileSyncHelloAckProto.Builder, and _build then produces the message. The Dsl is reachable only
 * via _create because its constructor is private. None of the four fields has presence, so each
 * clear call just restores its default: "", "", 0 or false.
 */
package galsaria

public object FileSyncHelloAckProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncHelloAckProto.Builder
  ) {
    public companion object {
      /**
       * Wraps the given builder without copying it; every setter below mutates that same builder.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncHelloAckProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncHelloAckProto = _builder.build()

    /**
     * <code>string account_name;</code>
     */
    public var accountName: kotlin.String
      @JvmName("getAccountName")
      get() = _builder.getAccountName()
      @JvmName("setAccountName")
      set(value) {
        _builder.setAccountName(value)
      }
    /**
     * <code>string account_name;</code>
     */
    public fun clearAccountName() {
      _builder.clearAccountName()
    }

    /**
     * <code>string epoch;</code>
     */
    public var epoch: kotlin.String
      @JvmName("getEpoch")
      get() = _builder.getEpoch()
      @JvmName("setEpoch")
      set(value) {
        _builder.setEpoch(value)
      }
    /**
     * <code>string epoch;</code>
     */
    public fun clearEpoch() {
      _builder.clearEpoch()
    }

    /**
     * <code>int64 current_revision;</code>
     */
    public var currentRevision: kotlin.Long
      @JvmName("getCurrentRevision")
      get() = _builder.getCurrentRevision()
      @JvmName("setCurrentRevision")
      set(value) {
        _builder.setCurrentRevision(value)
      }
    /**
     * <code>int64 current_revision;</code>
     */
    public fun clearCurrentRevision() {
      _builder.clearCurrentRevision()
    }

    /**
     * <code>bool full_resync;</code>
     */
    public var fullResync: kotlin.Boolean
      /**
       * Reads false until assigned, and clearFullResync() returns it to false, so a built message
       * cannot show whether the flag was ever set.
       */
      @JvmName("getFullResync")
      get() = _builder.getFullResync()
      @JvmName("setFullResync")
      set(value) {
        _builder.setFullResync(value)
      }
    /**
     * <code>bool full_resync;</code>
     */
    public fun clearFullResync() {
      _builder.clearFullResync()
    }
  }
}
