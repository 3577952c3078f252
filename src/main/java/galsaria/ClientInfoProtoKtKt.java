/*
 * Creates or copies CcRecorder.ClientInfoProto through a Dsl that the l_2 block edits, and reads
 * the optional version field as a nullable value.
 */
package galsaria;

import oa.l_2;

public final class ClientInfoProtoKtKt {
  public static final CcRecorder.ClientInfoProto _initializeclientInfoProto(l_2 block) {
    galsaria.ClientInfoProtoKt.Dsl.Companion companion = galsaria.ClientInfoProtoKt.Dsl.Companion;
    CcRecorder.ClientInfoProto.Builder builder = CcRecorder.ClientInfoProto.newBuilder();
    galsaria.ClientInfoProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.ClientInfoProto copy(CcRecorder.ClientInfoProto $this$copy, l_2 block) {
    galsaria.ClientInfoProtoKt.Dsl.Companion companion = galsaria.ClientInfoProtoKt.Dsl.Companion;
    // toBuilder seeds the builder with every field of $this$copy, and the receiver itself stays
    // unchanged.
    CcRecorder.ClientInfoProto.Builder builder = $this$copy.toBuilder();
    galsaria.ClientInfoProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.VersionInfoProto getVersionOrNull(CcRecorder.ClientInfoProtoOrBuilder $this$versionOrNull) {
    // getVersion alone returns a default instance when the field is unset, so hasVersion is
    // checked first to return null instead.
    return $this$versionOrNull.hasVersion() ? $this$versionOrNull.getVersion() : null;
  }
}
