/*
 * An immutable value holding a version name, a version code and an environment string, with
 * equality over all three fields.
 */
package app.settings2;

import helpers.HashUtil;
import text.StringBuilders;

public final class VersionInfo {
    public final String versionName;
    public final int versionCode;
    public final String env;

    public VersionInfo(String versionName, int versionCode, String env) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.env = env;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VersionInfo)) return false;
        VersionInfo info = (VersionInfo) other;
        // versionName and env must be non-null because they are dereferenced here and in hashCode;
        // versionCode is compared with ==.
        return this.versionName.equals(info.versionName) && this.versionCode == info.versionCode && this.env.equals(info.env);
    }

    @Override
    public final int hashCode() {
        // Adds env's hash to HashUtil.mix of the code and 31 times the name's hash, so it is built
        // from the same three fields that equals compares.
        return this.env.hashCode() + HashUtil.mix(this.versionCode, this.versionName.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.buildString(new StringBuilder("VersionInfo(versionName=").append(this.versionName).append(", versionCode=").append(this.versionCode)
                .append(", env="), this.env, ")");
    }
}
