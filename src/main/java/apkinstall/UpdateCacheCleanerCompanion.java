package apkinstall;

/**
 * The companion of UpdateCacheCleaner. It has no members.
 */
final class UpdateCacheCleanerCompanion {
}
