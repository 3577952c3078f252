/*
 * Binds a gRPC service named galsaria.Recorder for both clients and servers, with eleven RPCs:
 * nine unary calls and two bidirectional streams, upload and fileSync. Each RPC's MethodDescriptor
 * is built once, lazily, and then shared by every stub and by the server binding, so both sides
 * use the same path, call type and protobuf-lite marshallers. Clients get one of four stub kinds
 * from the newXStub factories over a Channel, and each stub method opens a call on that channel
 * with the shared descriptor. On the server, an AsyncService implementation goes to bindService,
 * which pairs each descriptor with a MethodHandlers instance whose integer id routes the incoming
 * call to the matching AsyncService method.
 */
package galsaria;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * The class holds only static members and nested types, and every descriptor, stub and server
 * binding is reached through its static accessors and factories.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class RecorderGrpc {

  /**
   * Private and empty, so nothing outside this class can create an instance, and the final class
   * cannot be extended.
   */
  private RecorderGrpc() {}

  /**
   * This is the service half of every full method name, and the method part completes the path
   * both sides must agree on. For example, "galsaria.Recorder" and "check" give
   * "galsaria.Recorder/check". Changing either part means peers still using the old path get
   * UNIMPLEMENTED.
   */
  public static final java.lang.String SERVICE_NAME = "galsaria.Recorder";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.ClientInfoProto,
      galsaria.CcRecorder.RegistrationInfoProto> getCheckMethod;

  /**
   * Returns the shared descriptor for the unary check call, which sends one ClientInfoProto and
   * receives one RegistrationInfoProto. The annotation repeats the path, the types and the call
   * type so that tools reading it see the same contract the builder below sets. The two must be
   * kept in step by hand when either changes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "check",
      requestType = galsaria.CcRecorder.ClientInfoProto.class,
      responseType = galsaria.CcRecorder.RegistrationInfoProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.ClientInfoProto,
      galsaria.CcRecorder.RegistrationInfoProto> getCheckMethod() {
    // The volatile field is read once into this local. When the descriptor already exists, the
    // fast path therefore costs a single volatile read and returns that same reference.
    io.grpc.MethodDescriptor<galsaria.CcRecorder.ClientInfoProto, galsaria.CcRecorder.RegistrationInfoProto> getCheckMethod;
    // This first check runs without the lock. Once a build has been published, it finds a non-null
    // value and the method returns at once.
    if ((getCheckMethod = RecorderGrpc.getCheckMethod) == null) {
      // The class object is the lock shared by every descriptor getter and by
      // getServiceDescriptor, so at most one thread is building any of them at a time.
      synchronized (RecorderGrpc.class) {
        // This second check runs under the lock, because another thread may have published the
        // descriptor after the first check. Without the re-read, a second, distinct instance would
        // be built and would replace the first. bindService needs a single instance, since the
        // server definition compares identities.
        if ((getCheckMethod = RecorderGrpc.getCheckMethod) == null) {
          // Builds the descriptor and stores it in both the field and the local in one statement.
          // The field is volatile and is written only after build() returns, so a thread that
          // reads a non-null value also sees a fully built descriptor. Each marshaller parses
          // incoming bytes with the parser of the default instance it was given.
          RecorderGrpc.getCheckMethod = getCheckMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.ClientInfoProto, galsaria.CcRecorder.RegistrationInfoProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "check"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.ClientInfoProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.RegistrationInfoProto.getDefaultInstance()))
              .build();
        }
      }
    }
    // Every call after the first returns the same object, which lets the stubs, the server
    // definition and the service descriptor all refer to one instance.
    return getCheckMethod;
  }

  /**
   * Cached descriptor for recordingStarted. It stays null until getRecordingStartedMethod first
   * runs and is volatile for the same safe-publication reason as the check field above.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.RecordingStartedProto,
      galsaria.CcRecorder.RecordingInfoProto> getRecordingStartedMethod;

  /**
   * Uses the same lazy, lock-guarded construction as getCheckMethod. A unary call where one
   * RecordingStartedProto yields one RecordingInfoProto.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "recordingStarted",
      requestType = galsaria.CcRecorder.RecordingStartedProto.class,
      responseType = galsaria.CcRecorder.RecordingInfoProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.RecordingStartedProto,
      galsaria.CcRecorder.RecordingInfoProto> getRecordingStartedMethod() {
    // A single read of the volatile field serves both the null test and the return on the fast
    // path.
    io.grpc.MethodDescriptor<galsaria.CcRecorder.RecordingStartedProto, galsaria.CcRecorder.RecordingInfoProto> getRecordingStartedMethod;
    if ((getRecordingStartedMethod = RecorderGrpc.getRecordingStartedMethod) == null) {
      synchronized (RecorderGrpc.class) {
        // The re-check under the class lock keeps two threads from each building and publishing
        // their own recordingStarted descriptor.
        if ((getRecordingStartedMethod = RecorderGrpc.getRecordingStartedMethod) == null) {
          RecorderGrpc.getRecordingStartedMethod = getRecordingStartedMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.RecordingStartedProto, galsaria.CcRecorder.RecordingInfoProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "recordingStarted"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.RecordingStartedProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.RecordingInfoProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRecordingStartedMethod;
  }

  /**
   * Cached descriptor for recordingComplete. Its response is EmptyProto, so a caller learns only
   * whether the call succeeded, from its status.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.RecordingCompleteProto,
      galsaria.CcRecorder.EmptyProto> getRecordingCompleteMethod;

  /**
   * Unary call taking a RecordingCompleteProto. Its descriptor is built once under the shared
   * class lock and then reused.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "recordingComplete",
      requestType = galsaria.CcRecorder.RecordingCompleteProto.class,
      responseType = galsaria.CcRecorder.EmptyProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.RecordingCompleteProto,
      galsaria.CcRecorder.EmptyProto> getRecordingCompleteMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.RecordingCompleteProto, galsaria.CcRecorder.EmptyProto> getRecordingCompleteMethod;
    if ((getRecordingCompleteMethod = RecorderGrpc.getRecordingCompleteMethod) == null) {
      synchronized (RecorderGrpc.class) {
        // If another thread won the race for the lock and already built this descriptor, this
        // branch is skipped and the local keeps that thread's instance.
        if ((getRecordingCompleteMethod = RecorderGrpc.getRecordingCompleteMethod) == null) {
          RecorderGrpc.getRecordingCompleteMethod = getRecordingCompleteMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.RecordingCompleteProto, galsaria.CcRecorder.EmptyProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "recordingComplete"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.RecordingCompleteProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.EmptyProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRecordingCompleteMethod;
  }

  /**
   * Cached descriptor for cancelRecording, written once under the class lock and read without it
   * afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.CancelRecordingProto,
      galsaria.CcRecorder.EmptyProto> getCancelRecordingMethod;

  /**
   * Unary call taking a CancelRecordingProto and answering with EmptyProto. It has the same
   * response type as recordingComplete and sendLogs, but its own path.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "cancelRecording",
      requestType = galsaria.CcRecorder.CancelRecordingProto.class,
      responseType = galsaria.CcRecorder.EmptyProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.CancelRecordingProto,
      galsaria.CcRecorder.EmptyProto> getCancelRecordingMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.CancelRecordingProto, galsaria.CcRecorder.EmptyProto> getCancelRecordingMethod;
    if ((getCancelRecordingMethod = RecorderGrpc.getCancelRecordingMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getCancelRecordingMethod = RecorderGrpc.getCancelRecordingMethod) == null) {
          RecorderGrpc.getCancelRecordingMethod = getCancelRecordingMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.CancelRecordingProto, galsaria.CcRecorder.EmptyProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "cancelRecording"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.CancelRecordingProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.EmptyProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCancelRecordingMethod;
  }

  /**
   * Cached descriptor for the upload stream. It is typed by the message each side sends:
   * UploadStreamProto from the client and UploadResponseProto from the server.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.UploadStreamProto,
      galsaria.CcRecorder.UploadResponseProto> getUploadMethod;

  /**
   * Unlike the unary descriptors, this one is BIDI_STREAMING: on a single call, either side may
   * send any number of messages. The call type decides which helpers can drive it. bindService
   * wraps it with asyncBidiStreamingCall, and the stubs use asyncBidiStreamingCall or
   * blockingBidiStreamingCall.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "upload",
      requestType = galsaria.CcRecorder.UploadStreamProto.class,
      responseType = galsaria.CcRecorder.UploadResponseProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.UploadStreamProto,
      galsaria.CcRecorder.UploadResponseProto> getUploadMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.UploadStreamProto, galsaria.CcRecorder.UploadResponseProto> getUploadMethod;
    if ((getUploadMethod = RecorderGrpc.getUploadMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getUploadMethod = RecorderGrpc.getUploadMethod) == null) {
          // setType here must stay BIDI_STREAMING to agree with the annotation above and with the
          // bidi handler registered for METHODID_UPLOAD. Otherwise the unary invoke would be
          // reached for an id that only the streaming invoke handles.
          RecorderGrpc.getUploadMethod = getUploadMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.UploadStreamProto, galsaria.CcRecorder.UploadResponseProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "upload"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.UploadStreamProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.UploadResponseProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUploadMethod;
  }

  /**
   * Cached descriptor for progress, null until getProgressMethod first builds it.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.ProgressProto,
      galsaria.CcRecorder.ProgressResponseProto> getProgressMethod;

  /**
   * Unary call: one ProgressProto in, one ProgressResponseProto out. The descriptor is built
   * lazily like the others.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "progress",
      requestType = galsaria.CcRecorder.ProgressProto.class,
      responseType = galsaria.CcRecorder.ProgressResponseProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.ProgressProto,
      galsaria.CcRecorder.ProgressResponseProto> getProgressMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.ProgressProto, galsaria.CcRecorder.ProgressResponseProto> getProgressMethod;
    if ((getProgressMethod = RecorderGrpc.getProgressMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getProgressMethod = RecorderGrpc.getProgressMethod) == null) {
          RecorderGrpc.getProgressMethod = getProgressMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.ProgressProto, galsaria.CcRecorder.ProgressResponseProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "progress"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.ProgressProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.ProgressResponseProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getProgressMethod;
  }

  /**
   * Cached descriptor for uploadingComplete, which has its own dedicated response type, unlike the
   * calls that answer with EmptyProto.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.UploadingCompleteProto,
      galsaria.CcRecorder.UploadingCompleteResponseProto> getUploadingCompleteMethod;

  /**
   * Unary call: one UploadingCompleteProto in, one UploadingCompleteResponseProto out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "uploadingComplete",
      requestType = galsaria.CcRecorder.UploadingCompleteProto.class,
      responseType = galsaria.CcRecorder.UploadingCompleteResponseProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.UploadingCompleteProto,
      galsaria.CcRecorder.UploadingCompleteResponseProto> getUploadingCompleteMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.UploadingCompleteProto, galsaria.CcRecorder.UploadingCompleteResponseProto> getUploadingCompleteMethod;
    if ((getUploadingCompleteMethod = RecorderGrpc.getUploadingCompleteMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getUploadingCompleteMethod = RecorderGrpc.getUploadingCompleteMethod) == null) {
          RecorderGrpc.getUploadingCompleteMethod = getUploadingCompleteMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.UploadingCompleteProto, galsaria.CcRecorder.UploadingCompleteResponseProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "uploadingComplete"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.UploadingCompleteProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.UploadingCompleteResponseProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUploadingCompleteMethod;
  }

  /**
   * Cached descriptor for ping, where both type parameters are EmptyProto.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.EmptyProto,
      galsaria.CcRecorder.EmptyProto> getPingMethod;

  /**
   * Both the request and the response are EmptyProto, so both marshallers below are built from the
   * same default instance. The call carries no data, and only the returned status tells the caller
   * whether it worked.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ping",
      requestType = galsaria.CcRecorder.EmptyProto.class,
      responseType = galsaria.CcRecorder.EmptyProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.EmptyProto,
      galsaria.CcRecorder.EmptyProto> getPingMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.EmptyProto, galsaria.CcRecorder.EmptyProto> getPingMethod;
    if ((getPingMethod = RecorderGrpc.getPingMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getPingMethod = RecorderGrpc.getPingMethod) == null) {
          RecorderGrpc.getPingMethod = getPingMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.EmptyProto, galsaria.CcRecorder.EmptyProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ping"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.EmptyProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.EmptyProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getPingMethod;
  }

  /**
   * Cached descriptor for the fileSync stream: FileSyncClientProto goes up and FileSyncServerProto
   * comes down.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.FileSyncClientProto,
      galsaria.CcRecorder.FileSyncServerProto> getFileSyncMethod;

  /**
   * The second bidirectional call. Like upload, it must stay BIDI_STREAMING so that its
   * registration in bindService and its case in the streaming invoke keep working.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "fileSync",
      requestType = galsaria.CcRecorder.FileSyncClientProto.class,
      responseType = galsaria.CcRecorder.FileSyncServerProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.FileSyncClientProto,
      galsaria.CcRecorder.FileSyncServerProto> getFileSyncMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.FileSyncClientProto, galsaria.CcRecorder.FileSyncServerProto> getFileSyncMethod;
    if ((getFileSyncMethod = RecorderGrpc.getFileSyncMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getFileSyncMethod = RecorderGrpc.getFileSyncMethod) == null) {
          RecorderGrpc.getFileSyncMethod = getFileSyncMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.FileSyncClientProto, galsaria.CcRecorder.FileSyncServerProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "fileSync"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.FileSyncClientProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.FileSyncServerProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getFileSyncMethod;
  }

  /**
   * Cached descriptor for sendLogs. Its request type is shared with sendSetupLogs, but the two are
   * held in separate fields.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.SendLogsRequestProto,
      galsaria.CcRecorder.EmptyProto> getSendLogsMethod;

  /**
   * Unary call taking a SendLogsRequestProto and answering with EmptyProto on the path
   * galsaria.Recorder/sendLogs.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "sendLogs",
      requestType = galsaria.CcRecorder.SendLogsRequestProto.class,
      responseType = galsaria.CcRecorder.EmptyProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.SendLogsRequestProto,
      galsaria.CcRecorder.EmptyProto> getSendLogsMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.SendLogsRequestProto, galsaria.CcRecorder.EmptyProto> getSendLogsMethod;
    if ((getSendLogsMethod = RecorderGrpc.getSendLogsMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getSendLogsMethod = RecorderGrpc.getSendLogsMethod) == null) {
          RecorderGrpc.getSendLogsMethod = getSendLogsMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.SendLogsRequestProto, galsaria.CcRecorder.EmptyProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "sendLogs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.SendLogsRequestProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.EmptyProto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSendLogsMethod;
  }

  /**
   * Cached descriptor for sendSetupLogs. It is a distinct instance from the sendLogs one even
   * though the message types are identical.
   */
  private static volatile io.grpc.MethodDescriptor<galsaria.CcRecorder.SendLogsRequestProto,
      galsaria.CcRecorder.EmptyProto> getSendSetupLogsMethod;

  /**
   * Same lazy construction as the other getters. Only the method name in the path sets this
   * descriptor apart from sendLogs.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "sendSetupLogs",
      requestType = galsaria.CcRecorder.SendLogsRequestProto.class,
      responseType = galsaria.CcRecorder.EmptyProto.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<galsaria.CcRecorder.SendLogsRequestProto,
      galsaria.CcRecorder.EmptyProto> getSendSetupLogsMethod() {
    io.grpc.MethodDescriptor<galsaria.CcRecorder.SendLogsRequestProto, galsaria.CcRecorder.EmptyProto> getSendSetupLogsMethod;
    if ((getSendSetupLogsMethod = RecorderGrpc.getSendSetupLogsMethod) == null) {
      synchronized (RecorderGrpc.class) {
        if ((getSendSetupLogsMethod = RecorderGrpc.getSendSetupLogsMethod) == null) {
          // This uses the same request and response types as sendLogs but a separate path,
          // "galsaria.Recorder/sendSetupLogs", and a separate METHODID. The server can tell the
          // two apart only by which AsyncService method is invoked.
          RecorderGrpc.getSendSetupLogsMethod = getSendSetupLogsMethod =
              io.grpc.MethodDescriptor.<galsaria.CcRecorder.SendLogsRequestProto, galsaria.CcRecorder.EmptyProto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "sendSetupLogs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.SendLogsRequestProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  galsaria.CcRecorder.EmptyProto.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the cached sendSetupLogs descriptor, the same instance that bindService registers
    // under METHODID_SEND_SETUP_LOGS.
    return getSendSetupLogsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RecorderStub newStub(io.grpc.Channel channel) {
    // The RecorderStub constructor is private, so the library cannot create an instance itself.
    // This anonymous factory is what the library's static newStub calls to create the first one.
    io.grpc.stub.AbstractStub.StubFactory<RecorderStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RecorderStub>() {
        @java.lang.Override
        public RecorderStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new RecorderStub(channel, options);
        }
      };
    // AbstractAsyncStub.newStub supplies the initial CallOptions and asks the factory for the
    // first instance. Copies made later with with... methods go through RecorderStub.build
    // instead.
    return RecorderStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RecorderBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory giving the library access to the private RecorderBlockingStub constructor for the
    // first instance.
    io.grpc.stub.AbstractStub.StubFactory<RecorderBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RecorderBlockingStub>() {
        @java.lang.Override
        public RecorderBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new RecorderBlockingStub(channel, options);
        }
      };
    // Only the unary RPCs are reachable from the returned stub. For upload or fileSync, use
    // newStub or newBlockingV2Stub.
    return RecorderBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RecorderFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the private RecorderFutureStub constructor, used once to create the first
    // instance on this channel.
    io.grpc.stub.AbstractStub.StubFactory<RecorderFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RecorderFutureStub>() {
        @java.lang.Override
        public RecorderFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new RecorderFutureStub(channel, options);
        }
      };
    // The returned stub has only the unary methods, each returning a ListenableFuture.
    return RecorderFutureStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and bidi-streaming calls on the service
   */
  public static RecorderBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Factory for the private RecorderBlockingV2Stub constructor, following the same pattern as
    // the other three stub kinds.
    io.grpc.stub.AbstractStub.StubFactory<RecorderBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<RecorderBlockingV2Stub>() {
        @java.lang.Override
        public RecorderBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new RecorderBlockingV2Stub(channel, options);
        }
      };
    // Unlike newBlockingStub, the returned stub also reaches upload and fileSync through blocking
    // bidi calls.
    return RecorderBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Server-side contract with one default method per RPC. An implementation overrides only the
   * RPCs it serves, and any it leaves alone answer with UNIMPLEMENTED status instead of failing
   * when the service is bound. A unary method receives the request and must finish the observer,
   * with onNext then onCompleted or with onError. The streaming methods instead return an observer
   * for the client's messages.
   */
  public interface AsyncService {

    /**
     * Default for check: the library helper reports UNIMPLEMENTED for this method to the caller
     * through responseObserver.
     */
    default void check(galsaria.CcRecorder.ClientInfoProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.RegistrationInfoProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckMethod(), responseObserver);
    }

    default void recordingStarted(galsaria.CcRecorder.RecordingStartedProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.RecordingInfoProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRecordingStartedMethod(), responseObserver);
    }

    default void recordingComplete(galsaria.CcRecorder.RecordingCompleteProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRecordingCompleteMethod(), responseObserver);
    }

    default void cancelRecording(galsaria.CcRecorder.CancelRecordingProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelRecordingMethod(), responseObserver);
    }

    /**
     * A bidi default still has to return a request observer. The helper fails the call with
     * UNIMPLEMENTED and returns an observer that ignores whatever the client sends.
     */
    default io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadStreamProto> upload(
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadResponseProto> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getUploadMethod(), responseObserver);
    }

    default void progress(galsaria.CcRecorder.ProgressProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.ProgressResponseProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getProgressMethod(), responseObserver);
    }

    default void uploadingComplete(galsaria.CcRecorder.UploadingCompleteProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadingCompleteResponseProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUploadingCompleteMethod(), responseObserver);
    }

    default void ping(galsaria.CcRecorder.EmptyProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPingMethod(), responseObserver);
    }

    /**
     * Same unimplemented handling as upload: the call is failed and any FileSyncClientProto
     * messages the client sends are discarded.
     */
    default io.grpc.stub.StreamObserver<galsaria.CcRecorder.FileSyncClientProto> fileSync(
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.FileSyncServerProto> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getFileSyncMethod(), responseObserver);
    }

    /**
     * Default for sendLogs. An override here does not cover sendSetupLogs, which is dispatched
     * separately.
     */
    default void sendLogs(galsaria.CcRecorder.SendLogsRequestProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendLogsMethod(), responseObserver);
    }

    /**
     * Because its path and id differ from sendLogs, overriding only sendLogs leaves this call
     * answering UNIMPLEMENTED even though it carries the same request type.
     */
    default void sendSetupLogs(galsaria.CcRecorder.SendLogsRequestProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendSetupLogsMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service Recorder.
   */
  public static abstract class RecorderImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final, so a subclass cannot bind itself differently from the static bindService. A server
     * that registers an instance through ServerBuilder.addService gets its definition from this
     * call.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Passes this instance as the AsyncService, so every handler in the resulting definition
      // dispatches to this object's overrides or to the interface defaults.
      return RecorderGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service Recorder.
   */
  public static final class RecorderStub
      extends io.grpc.stub.AbstractAsyncStub<RecorderStub> {
    /**
     * Private, so instances come only from newStub's factory or from build.
     */
    private RecorderStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a with... method, such as a deadline, interceptors or
     * compression, makes a modified copy. Returning this same class keeps the copy usable as a
     * RecorderStub.
     */
    @java.lang.Override
    public RecorderStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RecorderStub(channel, callOptions);
    }

    /**
     * Starts the call and returns without waiting. The RegistrationInfoProto arrives later through
     * onNext and onCompleted on responseObserver, and a failure arrives through onError.
     */
    public void check(galsaria.CcRecorder.ClientInfoProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.RegistrationInfoProto> responseObserver) {
      // A new ClientCall is created for each invocation from the stub's current CallOptions, so
      // options set on this stub copy, such as a deadline, apply only to calls made through it.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckMethod(), getCallOptions()), request, responseObserver);
    }

    public void recordingStarted(galsaria.CcRecorder.RecordingStartedProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.RecordingInfoProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRecordingStartedMethod(), getCallOptions()), request, responseObserver);
    }

    public void recordingComplete(galsaria.CcRecorder.RecordingCompleteProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRecordingCompleteMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelRecording(galsaria.CcRecorder.CancelRecordingProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelRecordingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Starts the upload call and returns the observer the caller writes UploadStreamProto messages
     * into. Server replies go to responseObserver. The call stays open until the caller ends its
     * side with onCompleted, or cancels it with onError, on the returned observer.
     */
    public io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadStreamProto> upload(
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadResponseProto> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getUploadMethod(), getCallOptions()), responseObserver);
    }

    public void progress(galsaria.CcRecorder.ProgressProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.ProgressResponseProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getProgressMethod(), getCallOptions()), request, responseObserver);
    }

    public void uploadingComplete(galsaria.CcRecorder.UploadingCompleteProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadingCompleteResponseProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUploadingCompleteMethod(), getCallOptions()), request, responseObserver);
    }

    public void ping(galsaria.CcRecorder.EmptyProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same shape as upload. The caller streams FileSyncClientProto messages into the returned
     * observer and receives FileSyncServerProto replies on responseObserver, and either side may
     * send at any time until the call closes.
     */
    public io.grpc.stub.StreamObserver<galsaria.CcRecorder.FileSyncClientProto> fileSync(
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.FileSyncServerProto> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getFileSyncMethod(), getCallOptions()), responseObserver);
    }

    public void sendLogs(galsaria.CcRecorder.SendLogsRequestProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendLogsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends on the sendSetupLogs path, so the server routes the message to sendSetupLogs and not
     * to sendLogs, even with an identical request.
     */
    public void sendSetupLogs(galsaria.CcRecorder.SendLogsRequestProto request,
        io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendSetupLogsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service Recorder.
   */
  public static final class RecorderBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<RecorderBlockingStub> {
    /**
     * Only the unary RPCs are available on this stub. Private constructor, reached through
     * newBlockingStub's factory or build.
     */
    private RecorderBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when a with... method needs a copy carrying new CallOptions.
     */
    @java.lang.Override
    public RecorderBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RecorderBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server answers. A non-OK status is thrown as a
     * StatusRuntimeException rather than returned, so callers must catch it to handle failures.
     */
    public galsaria.CcRecorder.RegistrationInfoProto check(galsaria.CcRecorder.ClientInfoProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.RecordingInfoProto recordingStarted(galsaria.CcRecorder.RecordingStartedProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecordingStartedMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.EmptyProto recordingComplete(galsaria.CcRecorder.RecordingCompleteProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecordingCompleteMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.EmptyProto cancelRecording(galsaria.CcRecorder.CancelRecordingProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelRecordingMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.ProgressResponseProto progress(galsaria.CcRecorder.ProgressProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getProgressMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.UploadingCompleteResponseProto uploadingComplete(galsaria.CcRecorder.UploadingCompleteProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUploadingCompleteMethod(), getCallOptions(), request);
    }

    /**
     * Blocks for a full round trip with no payload either way. Returning normally means the server
     * answered with OK status.
     */
    public galsaria.CcRecorder.EmptyProto ping(galsaria.CcRecorder.EmptyProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPingMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.EmptyProto sendLogs(galsaria.CcRecorder.SendLogsRequestProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendLogsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking form of sendSetupLogs on its own path. It fails as the other blocking methods do,
     * by throwing when the status is not OK.
     */
    public galsaria.CcRecorder.EmptyProto sendSetupLogs(galsaria.CcRecorder.SendLogsRequestProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendSetupLogsMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service Recorder.
   */
  public static final class RecorderBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<RecorderBlockingV2Stub> {
    /**
     * Has the same unary methods as RecorderBlockingStub plus the two bidi RPCs, which return a
     * BlockingClientCall. Private constructor, reached via newBlockingV2Stub or build.
     */
    private RecorderBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub to produce copies with new CallOptions while keeping the V2 stub type.
     */
    @java.lang.Override
    public RecorderBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RecorderBlockingV2Stub(channel, callOptions);
    }

    /**
     * Blocks until the RegistrationInfoProto arrives, and throws StatusRuntimeException on a
     * non-OK status.
     */
    public galsaria.CcRecorder.RegistrationInfoProto check(galsaria.CcRecorder.ClientInfoProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.RecordingInfoProto recordingStarted(galsaria.CcRecorder.RecordingStartedProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecordingStartedMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.EmptyProto recordingComplete(galsaria.CcRecorder.RecordingCompleteProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRecordingCompleteMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.EmptyProto cancelRecording(galsaria.CcRecorder.CancelRecordingProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelRecordingMethod(), getCallOptions(), request);
    }

    /**
     * Opens the upload call and returns a BlockingClientCall, through which the caller writes
     * UploadStreamProto messages and reads UploadResponseProto replies on its own thread. The
     * library marks this API experimental, so its shape may change when the library is upgraded.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<galsaria.CcRecorder.UploadStreamProto, galsaria.CcRecorder.UploadResponseProto>
        upload() {
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getUploadMethod(), getCallOptions());
    }

    public galsaria.CcRecorder.ProgressResponseProto progress(galsaria.CcRecorder.ProgressProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getProgressMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.UploadingCompleteResponseProto uploadingComplete(galsaria.CcRecorder.UploadingCompleteProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUploadingCompleteMethod(), getCallOptions(), request);
    }

    public galsaria.CcRecorder.EmptyProto ping(galsaria.CcRecorder.EmptyProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPingMethod(), getCallOptions(), request);
    }

    /**
     * Blocking counterpart of fileSync. The returned BlockingClientCall carries
     * FileSyncClientProto writes and FileSyncServerProto reads on the caller's thread.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<galsaria.CcRecorder.FileSyncClientProto, galsaria.CcRecorder.FileSyncServerProto>
        fileSync() {
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getFileSyncMethod(), getCallOptions());
    }

    public galsaria.CcRecorder.EmptyProto sendLogs(galsaria.CcRecorder.SendLogsRequestProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendLogsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call on the sendSetupLogs path. Apart from the path, it behaves exactly like
     * sendLogs.
     */
    public galsaria.CcRecorder.EmptyProto sendSetupLogs(galsaria.CcRecorder.SendLogsRequestProto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendSetupLogsMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service Recorder.
   */
  public static final class RecorderFutureStub
      extends io.grpc.stub.AbstractFutureStub<RecorderFutureStub> {
    /**
     * Only the unary RPCs are offered here. Each returns a ListenableFuture that completes with
     * the response or fails with the call's status. Private constructor, reached via newFutureStub
     * or build.
     */
    private RecorderFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets AbstractStub copy this stub with new CallOptions while keeping the future-stub type.
     */
    @java.lang.Override
    public RecorderFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RecorderFutureStub(channel, callOptions);
    }

    /**
     * The call starts before the future is returned. Cancelling the future cancels the underlying
     * RPC, and a failed status completes the future exceptionally.
     */
    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.RegistrationInfoProto> check(
        galsaria.CcRecorder.ClientInfoProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.RecordingInfoProto> recordingStarted(
        galsaria.CcRecorder.RecordingStartedProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRecordingStartedMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.EmptyProto> recordingComplete(
        galsaria.CcRecorder.RecordingCompleteProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRecordingCompleteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.EmptyProto> cancelRecording(
        galsaria.CcRecorder.CancelRecordingProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelRecordingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.ProgressResponseProto> progress(
        galsaria.CcRecorder.ProgressProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getProgressMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.UploadingCompleteResponseProto> uploadingComplete(
        galsaria.CcRecorder.UploadingCompleteProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUploadingCompleteMethod(), getCallOptions()), request);
    }

    /**
     * A ping whose future completes with an EmptyProto on success, so only whether the future
     * fails carries information.
     */
    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.EmptyProto> ping(
        galsaria.CcRecorder.EmptyProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.EmptyProto> sendLogs(
        galsaria.CcRecorder.SendLogsRequestProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendLogsMethod(), getCallOptions()), request);
    }

    /**
     * Future form of sendSetupLogs. It uses the sendSetupLogs descriptor, so the server dispatches
     * it separately from sendLogs.
     */
    public com.google.common.util.concurrent.ListenableFuture<galsaria.CcRecorder.EmptyProto> sendSetupLogs(
        galsaria.CcRecorder.SendLogsRequestProto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendSetupLogsMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids choose the branch in MethodHandlers.invoke. The nine unary calls take 0 to 8 and the
   * two bidi calls take 9 and 10, an order that differs from the descriptor order. They only need
   * to be distinct and to match both the switch cases and the ids passed in bindService.
   */
  private static final int METHODID_CHECK = 0;
  private static final int METHODID_RECORDING_STARTED = 1;
  private static final int METHODID_RECORDING_COMPLETE = 2;
  private static final int METHODID_CANCEL_RECORDING = 3;
  private static final int METHODID_PROGRESS = 4;
  private static final int METHODID_UPLOADING_COMPLETE = 5;
  private static final int METHODID_PING = 6;
  /**
   * sendLogs (7) and sendSetupLogs (8) share their message types, so this id is the only thing in
   * a handler that keeps the two apart.
   */
  private static final int METHODID_SEND_LOGS = 7;
  private static final int METHODID_SEND_SETUP_LOGS = 8;
  /**
   * upload (9) and fileSync (10) are handled only by the single-argument, streaming invoke.
   */
  private static final int METHODID_UPLOAD = 9;
  private static final int METHODID_FILE_SYNC = 10;

  /**
   * One instance is created for each registered RPC, holding the service and an id. It implements
   * all four ServerCalls method interfaces so that a single class serves every call type, and the
   * ServerCalls helper that wraps it in bindService decides which invoke runs. For example, a call
   * to galsaria.Recorder/ping reaches the handler built with id 6, asyncUnaryCall calls the
   * two-argument invoke, and case 6 forwards to serviceImpl.ping.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service that every invoke forwards to. It is shared by all handlers created in one
     * bindService call.
     */
    private final AsyncService serviceImpl;
    /**
     * Fixed at construction, and chooses which AsyncService method this handler calls.
     */
    private final int methodId;

    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Reached through UnaryMethod or ServerStreamingMethod, both of which use this signature. The
     * unchecked casts hold because bindService pairs each id with a descriptor of exactly these
     * request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // A switch on the id and not one class per RPC, so a single handler class covers every unary
      // method.
      switch (methodId) {
        case METHODID_CHECK:
          serviceImpl.check((galsaria.CcRecorder.ClientInfoProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.RegistrationInfoProto>) responseObserver);
          break;
        case METHODID_RECORDING_STARTED:
          serviceImpl.recordingStarted((galsaria.CcRecorder.RecordingStartedProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.RecordingInfoProto>) responseObserver);
          break;
        case METHODID_RECORDING_COMPLETE:
          serviceImpl.recordingComplete((galsaria.CcRecorder.RecordingCompleteProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto>) responseObserver);
          break;
        case METHODID_CANCEL_RECORDING:
          serviceImpl.cancelRecording((galsaria.CcRecorder.CancelRecordingProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto>) responseObserver);
          break;
        case METHODID_PROGRESS:
          serviceImpl.progress((galsaria.CcRecorder.ProgressProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.ProgressResponseProto>) responseObserver);
          break;
        case METHODID_UPLOADING_COMPLETE:
          serviceImpl.uploadingComplete((galsaria.CcRecorder.UploadingCompleteProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadingCompleteResponseProto>) responseObserver);
          break;
        case METHODID_PING:
          serviceImpl.ping((galsaria.CcRecorder.EmptyProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto>) responseObserver);
          break;
        case METHODID_SEND_LOGS:
          serviceImpl.sendLogs((galsaria.CcRecorder.SendLogsRequestProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto>) responseObserver);
          break;
        // Same casts as case 7. Only the id routes this call to sendSetupLogs rather than
        // sendLogs.
        case METHODID_SEND_SETUP_LOGS:
          serviceImpl.sendSetupLogs((galsaria.CcRecorder.SendLogsRequestProto) request,
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.EmptyProto>) responseObserver);
          break;
        // The streaming ids, 9 and 10, do not come here as long as bindService wraps them with
        // asyncBidiStreamingCall. Any mismatch between the id and the wrapping helper shows up as
        // this AssertionError.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Reached through ClientStreamingMethod or BidiStreamingMethod. It returns the service's
     * request observer, into which the library delivers each client message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        // upload returns an observer typed on UploadStreamProto. The cast back to Req holds
        // because this handler was registered with the upload descriptor.
        case METHODID_UPLOAD:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.upload(
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.UploadResponseProto>) responseObserver);
        case METHODID_FILE_SYNC:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.fileSync(
              (io.grpc.stub.StreamObserver<galsaria.CcRecorder.FileSyncServerProto>) responseObserver);
        // A unary id here means it was wrapped with a streaming helper by mistake.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the definition a server uses to route calls, pairing each descriptor with a handler of
   * the matching call type and id. The builder is seeded with getServiceDescriptor(), so build()
   * rejects the result if any descriptor method has no handler or if a name is registered twice.
   * Adding an RPC means changing the descriptor getter, the id, the switch and this list together.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Each addMethod passes the cached descriptor instance. The builder checks that the bound
    // descriptor is the same object as the one in the service descriptor, which is why the getters
    // must hand out a single instance.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getCheckMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.ClientInfoProto,
              galsaria.CcRecorder.RegistrationInfoProto>(
                service, METHODID_CHECK)))
        .addMethod(
          getRecordingStartedMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.RecordingStartedProto,
              galsaria.CcRecorder.RecordingInfoProto>(
                service, METHODID_RECORDING_STARTED)))
        .addMethod(
          getRecordingCompleteMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.RecordingCompleteProto,
              galsaria.CcRecorder.EmptyProto>(
                service, METHODID_RECORDING_COMPLETE)))
        .addMethod(
          getCancelRecordingMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.CancelRecordingProto,
              galsaria.CcRecorder.EmptyProto>(
                service, METHODID_CANCEL_RECORDING)))
        .addMethod(
          getUploadMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              galsaria.CcRecorder.UploadStreamProto,
              galsaria.CcRecorder.UploadResponseProto>(
                service, METHODID_UPLOAD)))
        .addMethod(
          getProgressMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.ProgressProto,
              galsaria.CcRecorder.ProgressResponseProto>(
                service, METHODID_PROGRESS)))
        .addMethod(
          getUploadingCompleteMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.UploadingCompleteProto,
              galsaria.CcRecorder.UploadingCompleteResponseProto>(
                service, METHODID_UPLOADING_COMPLETE)))
        .addMethod(
          getPingMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.EmptyProto,
              galsaria.CcRecorder.EmptyProto>(
                service, METHODID_PING)))
        .addMethod(
          getFileSyncMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              galsaria.CcRecorder.FileSyncClientProto,
              galsaria.CcRecorder.FileSyncServerProto>(
                service, METHODID_FILE_SYNC)))
        .addMethod(
          getSendLogsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.SendLogsRequestProto,
              galsaria.CcRecorder.EmptyProto>(
                service, METHODID_SEND_LOGS)))
        .addMethod(
          getSendSetupLogsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              galsaria.CcRecorder.SendLogsRequestProto,
              galsaria.CcRecorder.EmptyProto>(
                service, METHODID_SEND_SETUP_LOGS)))
        .build();
  }

  /**
   * Lazily built descriptor listing every RPC under SERVICE_NAME. It is volatile for the same
   * double-checked publication as the method fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, using the same double-checked locking as the method
   * getters, and returns the cached instance afterwards.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The method getters called inside this block take the same class lock. That is allowed
      // because Java monitors are reentrant, so no deadlock occurs.
      synchronized (RecorderGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The ServiceDescriptor builder checks that each method's full name belongs to
          // SERVICE_NAME and that no name repeats. A mistyped service prefix or a duplicated
          // addMethod therefore fails here, on first use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getCheckMethod())
              .addMethod(getRecordingStartedMethod())
              .addMethod(getRecordingCompleteMethod())
              .addMethod(getCancelRecordingMethod())
              .addMethod(getUploadMethod())
              .addMethod(getProgressMethod())
              .addMethod(getUploadingCompleteMethod())
              .addMethod(getPingMethod())
              .addMethod(getFileSyncMethod())
              .addMethod(getSendLogsMethod())
              .addMethod(getSendSetupLogsMethod())
              .build();
        }
      }
    }
    // Every call after the first returns the same instance. bindService depends on it holding the
    // exact descriptor objects its handlers are bound to.
    return result;
  }
}
