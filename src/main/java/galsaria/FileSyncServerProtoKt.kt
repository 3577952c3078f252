/*
 * Gives a Kotlin builder-block view of one FileSyncServerProto message. Dsl wraps a protobuf
 * builder, and every property, clear and has call reads or writes that builder directly, with no
 * state of its own. A Dsl is made only through _create, filled by assigning properties, and turned
 * into an immutable message by _build, so all writes must come before _build. Each message field
 * here carries presence, so hasX tells an unset field from one set to its default, while msgCase
 * and clearMsg act on the msg oneof as a whole.
 */
package galsaria

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Dsl of [galsaria.CcRecorder.FileSyncServerProto]
 */
public object FileSyncServerProtoKt {
  /**
   * Dsl of [galsaria.CcRecorder.FileSyncServerProto]
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncServerProto.Builder
  ) {
    /**
     * The factory is internal yet published so public inline builder functions can call it.
     * The Java facade FileSyncServerProtoKtKt calls it too.
     */
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncServerProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns a new immutable message from the builder's current state; later property writes
     * change the builder but not a message already built.
     */
    @PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncServerProto = _builder.build()

    /**
     * Reading a sub-message that is not set yields that type's default instance rather than null,
     * so use hasHelloAck to tell the two apart; the same holds for every message property below.
     */
    public var helloAck: galsaria.CcRecorder.FileSyncHelloAckProto
      @JvmName("getHelloAck")
      get() = _builder.getHelloAck()
      @JvmName("setHelloAck")
      set(value) {
        _builder.setHelloAck(value)
      }

    /**
     * Leaves helloAck unset, after which hasHelloAck is false and the getter returns the default
     * instance.
     */
    public fun clearHelloAck() {
      _builder.clearHelloAck()
    }

    /**
     * @return Whether the helloAck field is set.
     */
    public fun hasHelloAck(): kotlin.Boolean {
      return _builder.hasHelloAck()
    }

    public var index: galsaria.CcRecorder.FileSyncIndexProto
      @JvmName("getIndex")
      get() = _builder.getIndex()
      @JvmName("setIndex")
      set(value) {
        _builder.setIndex(value)
      }

    public fun clearIndex() {
      _builder.clearIndex()
    }

    /**
     * @return Whether the index field is set.
     */
    public fun hasIndex(): kotlin.Boolean {
      return _builder.hasIndex()
    }

    public var checkpoint: galsaria.CcRecorder.FileSyncCheckpointProto
      @JvmName("getCheckpoint")
      get() = _builder.getCheckpoint()
      @JvmName("setCheckpoint")
      set(value) {
        _builder.setCheckpoint(value)
      }

    public fun clearCheckpoint() {
      _builder.clearCheckpoint()
    }

    /**
     * @return Whether the checkpoint field is set.
     */
    public fun hasCheckpoint(): kotlin.Boolean {
      return _builder.hasCheckpoint()
    }

    public var opResult: galsaria.CcRecorder.FileSyncOpResultProto
      @JvmName("getOpResult")
      get() = _builder.getOpResult()
      @JvmName("setOpResult")
      set(value) {
        _builder.setOpResult(value)
      }

    public fun clearOpResult() {
      _builder.clearOpResult()
    }

    /**
     * @return Whether the opResult field is set.
     */
    public fun hasOpResult(): kotlin.Boolean {
      return _builder.hasOpResult()
    }

    public var upsert: galsaria.CcRecorder.FileSyncUpsertProto
      @JvmName("getUpsert")
      get() = _builder.getUpsert()
      @JvmName("setUpsert")
      set(value) {
        _builder.setUpsert(value)
      }

    public fun clearUpsert() {
      _builder.clearUpsert()
    }

    /**
     * @return Whether the upsert field is set.
     */
    public fun hasUpsert(): kotlin.Boolean {
      return _builder.hasUpsert()
    }

    public var delete: galsaria.CcRecorder.FileSyncDeleteProto
      @JvmName("getDelete")
      get() = _builder.getDelete()
      @JvmName("setDelete")
      set(value) {
        _builder.setDelete(value)
      }

    public fun clearDelete() {
      _builder.clearDelete()
    }

    /**
     * @return Whether the delete field is set.
     */
    public fun hasDelete(): kotlin.Boolean {
      return _builder.hasDelete()
    }

    public var folderUpsert: galsaria.CcRecorder.FileSyncFolderUpsertProto
      @JvmName("getFolderUpsert")
      get() = _builder.getFolderUpsert()
      @JvmName("setFolderUpsert")
      set(value) {
        _builder.setFolderUpsert(value)
      }

    public fun clearFolderUpsert() {
      _builder.clearFolderUpsert()
    }

    /**
     * @return Whether the folderUpsert field is set.
     */
    public fun hasFolderUpsert(): kotlin.Boolean {
      return _builder.hasFolderUpsert()
    }

    public var folderDelete: galsaria.CcRecorder.FileSyncFolderDeleteProto
      @JvmName("getFolderDelete")
      get() = _builder.getFolderDelete()
      @JvmName("setFolderDelete")
      set(value) {
        _builder.setFolderDelete(value)
      }

    public fun clearFolderDelete() {
      _builder.clearFolderDelete()
    }

    /**
     * @return Whether the folderDelete field is set.
     */
    public fun hasFolderDelete(): kotlin.Boolean {
      return _builder.hasFolderDelete()
    }

    /**
     * Read-only: reports which member of the msg oneof currently holds a value, and changes only
     * when members are set or cleared.
     */
    public val msgCase: galsaria.CcRecorder.FileSyncServerProto.MsgCase
      @JvmName("getMsgCase")
      get() = _builder.getMsgCase()

    /**
     * Empties the msg oneof whichever member it holds, whereas each clearX clears only X; in
     * protobuf, setting one oneof member also drops any other member that was set.
     */
    public fun clearMsg() {
      _builder.clearMsg()
    }
  }
}
