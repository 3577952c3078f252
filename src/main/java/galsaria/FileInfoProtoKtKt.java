/*
 * Produces CcRecorder.FileInfoProto messages by letting an l_2 block configure a Dsl over a fresh
 * builder, or over one seeded from an existing message for copy.
 */
package galsaria;

import oa.l_2;

public final class FileInfoProtoKtKt {
  public static final CcRecorder.FileInfoProto _initializefileInfoProto(l_2 block) {
    galsaria.FileInfoProtoKt.Dsl.Companion companion = galsaria.FileInfoProtoKt.Dsl.Companion;
    CcRecorder.FileInfoProto.Builder builder = CcRecorder.FileInfoProto.newBuilder();
    galsaria.FileInfoProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileInfoProto copy(CcRecorder.FileInfoProto $this$copy, l_2 block) {
    galsaria.FileInfoProtoKt.Dsl.Companion companion = galsaria.FileInfoProtoKt.Dsl.Companion;
    CcRecorder.FileInfoProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileInfoProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    // The result is a new message; $this$copy keeps its old field values.
    return _builder._build();
  }
}
