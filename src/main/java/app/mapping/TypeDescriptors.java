/*
 * Defines shared serializers for six enum types, each built from a name, two conversion functions
 * and that enum's unknown constant. Where ValueMapper supplies both functions, the first reads a
 * constant's value field and the second finds a constant by case-insensitive name, returning null
 * when nothing matches.
 */
package app.mapping;

import app.dto.AclPermission;
import app.dto.AclSubject;
import app.dto.DocumentRole;
import app.dto.RecordingSource;
import app.dto.RecordingStatus;
import app.dto.RecordingType;
import app.upload.RecordingStateFunction;

import codec.ClassSerializer;

public abstract class TypeDescriptors {
    public static final ClassSerializer recordingStatusType = new ClassSerializer("RecordingStatusType", new RecordingStateFunction(23), new RecordingStateFunction(28), RecordingStatus.unknown);
    /**
     * Here the second function is ValueMapper kind 0, the name lookup for RecordingType.
     */
    public static final ClassSerializer recordingType = new ClassSerializer("RecordingType", new RecordingStateFunction(29), new ValueMapper(0), RecordingType.unknown);
    public static final ClassSerializer recordingSourceType = new ClassSerializer("RecordingSourceType", new ValueMapper(1), new ValueMapper(2), RecordingSource.unknown);
    public static final ClassSerializer documentRoleType = new ClassSerializer("DocumentRoleType", new ValueMapper(3), new ValueMapper(4), DocumentRole.unknown);
    public static final ClassSerializer aclPermissionType = new ClassSerializer("AclPermissionType", new RecordingStateFunction(24), new RecordingStateFunction(25), AclPermission.unknown);
    public static final ClassSerializer aclSubjectType = new ClassSerializer("AclSubjectType", new RecordingStateFunction(26), new RecordingStateFunction(27), AclSubject.unknown);
}
