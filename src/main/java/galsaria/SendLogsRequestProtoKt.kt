package galsaria

/**
 * A request to send logs to the server.
 *
 * Generated class from proto message galsaria.SendLogsRequestProto.
 *
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class) public object SendLogsRequestProtoKt {
  /**
   * Wraps a SendLogsRequestProto builder holding a machine id plus two independent repeated
   * fields, logs and events.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: CcRecorder.SendLogsRequestProto.Builder,
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: CcRecorder.SendLogsRequestProto.Builder): Dsl =
        Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): CcRecorder.SendLogsRequestProto = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class LogsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * There is no presence check, so an empty id and an unset one read alike.
     */
    public var machineId: kotlin.String
      @JvmName("getMachineId")
      get() = _builder.getMachineId()
      @JvmName("setMachineId")
      set(value) {
        _builder.setMachineId(value)
      }
    public fun clearMachineId() {
      _builder.clearMachineId()
    }

    /**
     * This is a read-only view over the builder's logs. The extensions typed on LogsProxy below
     * are the only way to change it here, and they cannot be applied to the events list.
     */
    public val logs: com.google.protobuf.kotlin.DslList<CcRecorder.LogMessageProto, LogsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getLogsList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class EventsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * @param value The logs to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addLogs")
    public fun com.google.protobuf.kotlin.DslList<CcRecorder.LogMessageProto, LogsProxy>.add(value: CcRecorder.LogMessageProto) {
      // Appends one entry at the end, so the order of calls is the order in the message.
      _builder.addLogs(value)
    }
    /**
     * @param value The logs to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignLogs")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<CcRecorder.LogMessageProto, LogsProxy>.plusAssign(value: CcRecorder.LogMessageProto) {
      // logs += msg appends one entry. logs += listOf(a, b) uses the Iterable overload and appends
      // a, then b.
      add(value)
    }
    /**
     * @param values The logs to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllLogs")
    public fun com.google.protobuf.kotlin.DslList<CcRecorder.LogMessageProto, LogsProxy>.addAll(values: kotlin.collections.Iterable<CcRecorder.LogMessageProto>) {
      _builder.addAllLogs(values)
    }
    /**
     * @param values The logs to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllLogs")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<CcRecorder.LogMessageProto, LogsProxy>.plusAssign(values: kotlin.collections.Iterable<CcRecorder.LogMessageProto>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The logs to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setLogs")
    public operator fun com.google.protobuf.kotlin.DslList<CcRecorder.LogMessageProto, LogsProxy>.set(index: kotlin.Int, value: CcRecorder.LogMessageProto) {
      // Replaces the entry at an existing index and never appends.
      _builder.setLogs(index, value)
    }
    /**
     * Distinct JVM names keep clearLogs and clearEvents apart, since both extensions erase to
     * clear(DslList).
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearLogs")
    public fun com.google.protobuf.kotlin.DslList<CcRecorder.LogMessageProto, LogsProxy>.clear() {
      // Empties logs only; events are untouched.
      _builder.clearLogs()
    }

    /**
     * This is a read-only view over the builder's events, changed only through the EventsProxy
     * extensions below.
     */
    public val events: com.google.protobuf.kotlin.DslList<CcRecorder.TrackingEventProto, EventsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEventsList()
      )
    /**
     * @param value The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addEvents")
    public fun com.google.protobuf.kotlin.DslList<CcRecorder.TrackingEventProto, EventsProxy>.add(value: CcRecorder.TrackingEventProto) {
      // Appends one event at the end, after any already added.
      _builder.addEvents(value)
    }
    /**
     * @param value The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignEvents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<CcRecorder.TrackingEventProto, EventsProxy>.plusAssign(value: CcRecorder.TrackingEventProto) {
      add(value)
    }
    /**
     * @param values The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllEvents")
    public fun com.google.protobuf.kotlin.DslList<CcRecorder.TrackingEventProto, EventsProxy>.addAll(values: kotlin.collections.Iterable<CcRecorder.TrackingEventProto>) {
      _builder.addAllEvents(values)
    }
    /**
     * @param values The events to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllEvents")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<CcRecorder.TrackingEventProto, EventsProxy>.plusAssign(values: kotlin.collections.Iterable<CcRecorder.TrackingEventProto>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The events to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setEvents")
    public operator fun com.google.protobuf.kotlin.DslList<CcRecorder.TrackingEventProto, EventsProxy>.set(index: kotlin.Int, value: CcRecorder.TrackingEventProto) {
      // Replaces an existing event, so index must be below the current size.
      _builder.setEvents(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearEvents")
    public fun com.google.protobuf.kotlin.DslList<CcRecorder.TrackingEventProto, EventsProxy>.clear() {
      // Empties events only; logs are untouched.
      _builder.clearEvents()
    }


  }
}
