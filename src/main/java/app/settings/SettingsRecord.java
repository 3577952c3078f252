/*
 * Immutable value holder with the same five settings as SettingsMessage. equals, hashCode and
 * toString all read the five fields in declaration order, so two records with equal fields are
 * equal and hash alike.
 */
package app.settings;

import q5.HashUtil;

public final class SettingsRecord {
	public final boolean recordDeviceSounds;
	public final boolean headsetMode;
	public final long updatePromptShownAtMs;
	public final long updateDismissedBuild;
	public final long updatePromptedBuild;

	public SettingsRecord(
		boolean recordDeviceSounds,
		boolean headsetMode,
		long updatePromptShownAtMs,
		long updateDismissedBuild,
		long updatePromptedBuild
	) {
		this.recordDeviceSounds = recordDeviceSounds;
		this.headsetMode = headsetMode;
		this.updatePromptShownAtMs = updatePromptShownAtMs;
		this.updateDismissedBuild = updateDismissedBuild;
		this.updatePromptedBuild = updatePromptedBuild;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof SettingsRecord)) return false;
		SettingsRecord settingsRecord = (SettingsRecord) obj;
		if (recordDeviceSounds != settingsRecord.recordDeviceSounds) return false;
		if (headsetMode != settingsRecord.headsetMode) return false;
		if (updatePromptShownAtMs != settingsRecord.updatePromptShownAtMs) return false;
		if (updateDismissedBuild != settingsRecord.updateDismissedBuild) return false;
		return updatePromptedBuild == settingsRecord.updatePromptedBuild;
	}

	/**
	 * Seeds with the hash of recordDeviceSounds times 31, then folds in headsetMode,
	 * updatePromptShownAtMs and updateDismissedBuild through HashUtil with multiplier 31, and
	 * finally adds the Long hash of updatePromptedBuild. A new field must be added both here and
	 * in equals.
	 */
	@Override
	public final int hashCode() {
		return Long.hashCode(updatePromptedBuild) + HashUtil.combineLong(updateDismissedBuild, HashUtil.combineLong(updatePromptShownAtMs, HashUtil.combineBoolean(headsetMode, Boolean.hashCode(recordDeviceSounds) * 31, 31), 31), 31);
	}

	/**
	 * Appends the first three fields directly, then hands the last two labels, their values and
	 * the closing parenthesis to HashUtil.
	 */
	@Override
	public final String toString() {
		var sb = new StringBuilder("SettingsRecord(recordDeviceSounds=");
		sb.append(recordDeviceSounds);
		sb.append(", headsetMode=");
		sb.append(headsetMode);
		sb.append(", updatePromptShownAtMs=");
		sb.append(updatePromptShownAtMs);
		HashUtil.appendLabeledLong(sb, ", updateDismissedBuild=", updateDismissedBuild, ", updatePromptedBuild=");
		return HashUtil.appendLongAndBuild(updatePromptedBuild, ")", sb);
	}
}
