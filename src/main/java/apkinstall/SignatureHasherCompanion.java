package apkinstall;

/**
 * The companion of SignatureHasher. It has no members.
 */
final class SignatureHasherCompanion {
}
