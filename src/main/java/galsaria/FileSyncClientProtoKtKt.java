/*
 * Creates and copies CcRecorder.FileSyncClientProto through an l_2 block acting on a Dsl, and
 * exposes seven nullable readers for its message fields: hello, client folder upsert and delete,
 * client upsert and delete, ack and nack. Each reader checks the matching has method first and
 * returns null when that field is unset, letting callers test which parts a message carries.
 */
package galsaria;

import oa.l_2;

public final class FileSyncClientProtoKtKt {
  public static final CcRecorder.FileSyncClientProto _initializefileSyncClientProto(l_2 block) {
    galsaria.FileSyncClientProtoKt.Dsl.Companion companion = galsaria.FileSyncClientProtoKt.Dsl.Companion;
    CcRecorder.FileSyncClientProto.Builder builder = CcRecorder.FileSyncClientProto.newBuilder();
    galsaria.FileSyncClientProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncClientProto copy(CcRecorder.FileSyncClientProto $this$copy, l_2 block) {
    galsaria.FileSyncClientProtoKt.Dsl.Companion companion = galsaria.FileSyncClientProtoKt.Dsl.Companion;
    CcRecorder.FileSyncClientProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncClientProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncHelloProto getHelloOrNull(CcRecorder.FileSyncClientProtoOrBuilder $this$helloOrNull) {
    // Without the hasHello check, getHello would return the default instance for an unset field,
    // which cannot be told apart from an empty hello.
    return $this$helloOrNull.hasHello() ? $this$helloOrNull.getHello() : null;
  }

  public static final CcRecorder.FileSyncClientFolderUpsertProto getClientFolderUpsertOrNull(CcRecorder.FileSyncClientProtoOrBuilder $this$clientFolderUpsertOrNull) {
    // For a message built with only ack set, this returns null while getClientFolderUpsert would
    // return a default FileSyncClientFolderUpsertProto.
    return $this$clientFolderUpsertOrNull.hasClientFolderUpsert() ? $this$clientFolderUpsertOrNull.getClientFolderUpsert() : null;
  }

  public static final CcRecorder.FileSyncClientFolderDeleteProto getClientFolderDeleteOrNull(CcRecorder.FileSyncClientProtoOrBuilder $this$clientFolderDeleteOrNull) {
    return $this$clientFolderDeleteOrNull.hasClientFolderDelete() ? $this$clientFolderDeleteOrNull.getClientFolderDelete() : null;
  }

  public static final CcRecorder.FileSyncClientUpsertProto getClientUpsertOrNull(CcRecorder.FileSyncClientProtoOrBuilder $this$clientUpsertOrNull) {
    return $this$clientUpsertOrNull.hasClientUpsert() ? $this$clientUpsertOrNull.getClientUpsert() : null;
  }

  public static final CcRecorder.FileSyncClientDeleteProto getClientDeleteOrNull(CcRecorder.FileSyncClientProtoOrBuilder $this$clientDeleteOrNull) {
    return $this$clientDeleteOrNull.hasClientDelete() ? $this$clientDeleteOrNull.getClientDelete() : null;
  }

  public static final CcRecorder.FileSyncAckProto getAckOrNull(CcRecorder.FileSyncClientProtoOrBuilder $this$ackOrNull) {
    return $this$ackOrNull.hasAck() ? $this$ackOrNull.getAck() : null;
  }

  public static final CcRecorder.FileSyncNackProto getNackOrNull(CcRecorder.FileSyncClientProtoOrBuilder $this$nackOrNull) {
    // A nack set to its default value still yields a non-null result, because hasNack reports
    // presence, not content.
    return $this$nackOrNull.hasNack() ? $this$nackOrNull.getNack() : null;
  }
}
