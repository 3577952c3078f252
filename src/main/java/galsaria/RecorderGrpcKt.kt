package galsaria

import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.bidiStreamingRpc
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.bidiStreamingServerMethodDefinition
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * Holder for Kotlin coroutine-based client and server APIs for galsaria.Recorder.
 */
object RecorderGrpcKt {
  /**
   * The fully qualified service name. It must match the name inside serviceDescriptor, because
   * clients route calls by this name.
   */
  const val SERVICE_NAME: String = "galsaria.Recorder"

  /**
   * JvmStatic lets Java callers reach this as a static getter on RecorderGrpcKt. The value always
   * comes from RecorderGrpc, so the Kotlin and Java APIs describe the same service.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = RecorderGrpc.getServiceDescriptor()

  /**
   * Each descriptor getter reads RecorderGrpc on every access and stores nothing here. The type
   * arguments fix the request and response message types for the RPC.
   */
  val checkMethod: io.grpc.MethodDescriptor<CcRecorder.ClientInfoProto,
      CcRecorder.RegistrationInfoProto>
    /**
     * JvmStatic on the getter exposes getCheckMethod() statically to Java callers; the other
     * descriptor getters follow the same pattern.
     */
    @JvmStatic
    get() = RecorderGrpc.getCheckMethod()

  /**
   * This maps a RecordingStartedProto request to a RecordingInfoProto response.
   */
  val recordingStartedMethod: io.grpc.MethodDescriptor<CcRecorder.RecordingStartedProto,
      CcRecorder.RecordingInfoProto>
    @JvmStatic
    get() = RecorderGrpc.getRecordingStartedMethod()

  /**
   * This maps a RecordingCompleteProto request to an EmptyProto response.
   */
  val recordingCompleteMethod: io.grpc.MethodDescriptor<CcRecorder.RecordingCompleteProto,
      CcRecorder.EmptyProto>
    @JvmStatic
    get() = RecorderGrpc.getRecordingCompleteMethod()

  /**
   * This maps a CancelRecordingProto request to an EmptyProto response.
   */
  val cancelRecordingMethod: io.grpc.MethodDescriptor<CcRecorder.CancelRecordingProto,
      CcRecorder.EmptyProto>
    @JvmStatic
    get() = RecorderGrpc.getCancelRecordingMethod()

  /**
   * Both type arguments are streamed, so this descriptor only fits the bidi-streaming client and
   * server helpers used below.
   */
  val uploadMethod: io.grpc.MethodDescriptor<CcRecorder.UploadStreamProto,
      CcRecorder.UploadResponseProto>
    @JvmStatic
    get() = RecorderGrpc.getUploadMethod()

  /**
   * This maps a ProgressProto request to a ProgressResponseProto response.
   */
  val progressMethod: io.grpc.MethodDescriptor<CcRecorder.ProgressProto,
      CcRecorder.ProgressResponseProto>
    @JvmStatic
    get() = RecorderGrpc.getProgressMethod()

  /**
   * This maps an UploadingCompleteProto request to an UploadingCompleteResponseProto response.
   */
  val uploadingCompleteMethod: io.grpc.MethodDescriptor<CcRecorder.UploadingCompleteProto,
      CcRecorder.UploadingCompleteResponseProto>
    @JvmStatic
    get() = RecorderGrpc.getUploadingCompleteMethod()

  /**
   * EmptyProto is used in both directions here, so a call carries no data either way.
   */
  val pingMethod: io.grpc.MethodDescriptor<CcRecorder.EmptyProto, CcRecorder.EmptyProto>
    @JvmStatic
    get() = RecorderGrpc.getPingMethod()

  /**
   * This is a bidi-streaming descriptor like uploadMethod; pairing it with a unary helper would
   * break the method's call type.
   */
  val fileSyncMethod: io.grpc.MethodDescriptor<CcRecorder.FileSyncClientProto,
      CcRecorder.FileSyncServerProto>
    @JvmStatic
    get() = RecorderGrpc.getFileSyncMethod()

  /**
   * This shares SendLogsRequestProto with sendSetupLogsMethod; only the descriptor tells the two
   * RPCs apart.
   */
  val sendLogsMethod: io.grpc.MethodDescriptor<CcRecorder.SendLogsRequestProto,
      CcRecorder.EmptyProto>
    @JvmStatic
    get() = RecorderGrpc.getSendLogsMethod()

  /**
   * This uses the same request and response types as sendLogsMethod. Swapping the two descriptors
   * would still compile, so the pairing by name is the only thing that keeps setup logs apart from
   * ordinary logs.
   */
  val sendSetupLogsMethod: io.grpc.MethodDescriptor<CcRecorder.SendLogsRequestProto,
      CcRecorder.EmptyProto>
    /**
     * Like the other getters, this delegates to RecorderGrpc on each read.
     */
    @JvmStatic
    get() = RecorderGrpc.getSendSetupLogsMethod()

  /**
   * A stub for issuing RPCs to a(n) galsaria.Recorder service as suspending coroutines.
   */
  @StubFor(RecorderGrpc::class)
  class RecorderCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<RecorderCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to make copies with changed call options, such as a
    // deadline. It must return a new RecorderCoroutineStub holding the given channel and options;
    // returning this would make those option changes have no effect.
    override fun build(channel: Channel, callOptions: CallOptions): RecorderCoroutineStub =
        RecorderCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun check(request: CcRecorder.ClientInfoProto, headers: Metadata = Metadata()):
        CcRecorder.RegistrationInfoProto = unaryRpc(
      channel,
      RecorderGrpc.getCheckMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun recordingStarted(request: CcRecorder.RecordingStartedProto, headers: Metadata =
        Metadata()): CcRecorder.RecordingInfoProto = unaryRpc(
      channel,
      RecorderGrpc.getRecordingStartedMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun recordingComplete(request: CcRecorder.RecordingCompleteProto, headers: Metadata =
        Metadata()): CcRecorder.EmptyProto = unaryRpc(
      channel,
      RecorderGrpc.getRecordingCompleteMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun cancelRecording(request: CcRecorder.CancelRecordingProto, headers: Metadata =
        Metadata()): CcRecorder.EmptyProto = unaryRpc(
      channel,
      RecorderGrpc.getCancelRecordingMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * The [Flow] of requests is collected once each time the [Flow] returned by this method is
     * collected. If collection of this flow is cancelled, the RPC is cancelled with the
     * corresponding exception as a cause.
     *
     * @param requests A [Flow] of request messages.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    fun upload(requests: Flow<CcRecorder.UploadStreamProto>, headers: Metadata = Metadata()):
        Flow<CcRecorder.UploadResponseProto> = bidiStreamingRpc(
      channel,
      RecorderGrpc.getUploadMethod(),
      requests,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun progress(request: CcRecorder.ProgressProto, headers: Metadata = Metadata()):
        CcRecorder.ProgressResponseProto = unaryRpc(
      channel,
      RecorderGrpc.getProgressMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun uploadingComplete(request: CcRecorder.UploadingCompleteProto, headers: Metadata =
        Metadata()): CcRecorder.UploadingCompleteResponseProto = unaryRpc(
      channel,
      RecorderGrpc.getUploadingCompleteMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun ping(request: CcRecorder.EmptyProto, headers: Metadata = Metadata()):
        CcRecorder.EmptyProto = unaryRpc(
      channel,
      RecorderGrpc.getPingMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * The [Flow] of requests is collected once each time the [Flow] returned by this method is
     * collected. If collection of this flow is cancelled, the RPC is cancelled with the
     * corresponding exception as a cause.
     *
     * @param requests A [Flow] of request messages.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    fun fileSync(requests: Flow<CcRecorder.FileSyncClientProto>, headers: Metadata = Metadata()):
        Flow<CcRecorder.FileSyncServerProto> = bidiStreamingRpc(
      channel,
      RecorderGrpc.getFileSyncMethod(),
      requests,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun sendLogs(request: CcRecorder.SendLogsRequestProto, headers: Metadata =
        Metadata()): CcRecorder.EmptyProto = unaryRpc(
      channel,
      RecorderGrpc.getSendLogsMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun sendSetupLogs(request: CcRecorder.SendLogsRequestProto, headers: Metadata =
        Metadata()): CcRecorder.EmptyProto = unaryRpc(
      channel,
      RecorderGrpc.getSendSetupLogsMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the galsaria.Recorder service based on Kotlin coroutines.
   */
  abstract class RecorderCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for galsaria.Recorder.check.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun check(request: CcRecorder.ClientInfoProto): CcRecorder.RegistrationInfoProto =
        throw StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.check is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.recordingStarted.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun recordingStarted(request: CcRecorder.RecordingStartedProto):
        CcRecorder.RecordingInfoProto =
        throw
        /**
         * Every unary default throws a StatusException with UNIMPLEMENTED. The client stub then
         * throws a StatusException with that code and this description. An override replaces the
         * throw with a real response.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.recordingStarted is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.recordingComplete.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun recordingComplete(request: CcRecorder.RecordingCompleteProto):
        CcRecorder.EmptyProto =
        throw
        /**
         * This default fails with UNIMPLEMENTED until overridden. Its EmptyProto return means an
         * override carries its result only in the status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.recordingComplete is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.cancelRecording.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun cancelRecording(request: CcRecorder.CancelRecordingProto):
        CcRecorder.EmptyProto =
        throw
        /**
         * This default fails with UNIMPLEMENTED until overridden. Any StatusException from an
         * override reaches the client with its own code.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.cancelRecording is unimplemented"))

    /**
     * Returns a [Flow] of responses to an RPC for galsaria.Recorder.upload.
     *
     * If the implementation of [upload] throws a [StatusException],
     * the RPC will fail with the corresponding [Status].  If it throws a
     * [java.util.concurrent.CancellationException], the RPC will fail with status `Status.CANCELLED`.
     * If it throws any other exception, the RPC will fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param requests A [Flow] of request messages from the client.
     */
    open fun upload(requests: Flow<CcRecorder.UploadStreamProto>):
        Flow<CcRecorder.UploadResponseProto> = throw
        /**
         * Upload is not suspending and returns a Flow, so this default throws as soon as the
         * method is called, before any flow exists. The requests flow is then never collected, and
         * the client sees UNIMPLEMENTED with this description. An override that returns a flow and
         * throws from inside it fails the RPC only once the flow is collected.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.upload is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.progress.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun progress(request: CcRecorder.ProgressProto): CcRecorder.ProgressResponseProto =
        throw
        /**
         * This default fails with UNIMPLEMENTED until overridden.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.progress is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.uploadingComplete.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun uploadingComplete(request: CcRecorder.UploadingCompleteProto):
        CcRecorder.UploadingCompleteResponseProto =
        throw
        /**
         * This default fails with UNIMPLEMENTED until overridden.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.uploadingComplete is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.ping.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun ping(request: CcRecorder.EmptyProto): CcRecorder.EmptyProto = throw
        /**
         * This default fails with UNIMPLEMENTED, so a ping against a server that does not override
         * it returns an error, not an empty reply.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.ping is unimplemented"))

    /**
     * Returns [Flow] of responses to an RPC for galsaria.Recorder.fileSync.
     *
     * If the implementation of [fileSync] throws a [StatusException],
     * the RPC will fail with the corresponding [Status].  If it throws a
     * [java.util.concurrent.CancellationException], the RPC will fail with status `Status.CANCELLED`.
     * If it throws any other exception, the RPC will fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param requests A [Flow] of request messages from the client.
     */
    open fun fileSync(requests: Flow<CcRecorder.FileSyncClientProto>):
        Flow<CcRecorder.FileSyncServerProto> = throw
        /**
         * Like upload, this throws when fileSync is called rather than when a flow is collected,
         * so an unimplemented fileSync reads none of the client's messages.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.fileSync is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.sendLogs.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun sendLogs(request: CcRecorder.SendLogsRequestProto): CcRecorder.EmptyProto =
        throw
        /**
         * This default fails with UNIMPLEMENTED until overridden.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.sendLogs is unimplemented"))

    /**
     * Returns the response to an RPC for galsaria.Recorder.sendSetupLogs.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun sendSetupLogs(request: CcRecorder.SendLogsRequestProto):
        CcRecorder.EmptyProto =
        throw
        /**
         * This default fails with UNIMPLEMENTED even when sendLogs is overridden; the two handlers
         * are independent.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method galsaria.Recorder.sendSetupLogs is unimplemented"))

    /**
     * This is final so a subclass cannot drop or rebind an RPC; it overrides only the handler
     * methods. Each addMethod pairs a descriptor from RecorderGrpc with a bound reference such as
     * ::check, so calls reach the subclass override. The builder's build() requires exactly one
     * handler for every method in the service descriptor and rejects duplicates, so adding an RPC
     * means adding both a handler method and its addMethod entry here. Upload and fileSync must
     * use the bidi-streaming definition to match their descriptors. All handlers run in
     * this.context, the context given to the constructor.
     */
    final override fun bindService(): ServerServiceDefinition = builder(RecorderGrpc.getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getCheckMethod(),
      implementation = ::check
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getRecordingStartedMethod(),
      implementation = ::recordingStarted
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getRecordingCompleteMethod(),
      implementation = ::recordingComplete
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getCancelRecordingMethod(),
      implementation = ::cancelRecording
    ))
      .addMethod(bidiStreamingServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getUploadMethod(),
      implementation = ::upload
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getProgressMethod(),
      implementation = ::progress
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getUploadingCompleteMethod(),
      implementation = ::uploadingComplete
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getPingMethod(),
      implementation = ::ping
    ))
      .addMethod(bidiStreamingServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getFileSyncMethod(),
      implementation = ::fileSync
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getSendLogsMethod(),
      implementation = ::sendLogs
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RecorderGrpc.getSendSetupLogsMethod(),
      implementation = ::sendSetupLogs
    ))
      .build()
  }
}
