/*
 * Immutable paging status: the next page number, total and loaded counts, whether more pages
 * exist, and whether a further load is running. EMPTY is the all-zero, all-false starting value,
 * and copy derives an updated instance from an existing one.
 */
package app.chat;

import app.text.StringBuilders;
import app.util.HashUtil;

public final class PageInfo {

	public static final PageInfoCompanion Companion = new PageInfoCompanion();
	public static final PageInfo EMPTY = new PageInfo(0, 0, 0, false, false);
	public final int nextPage;
	public final int totalCount;
	public final int loadedCount;
	public final boolean hasMore;
	public final boolean loadingMore;

	public PageInfo(int nextPage, int totalCount, int loadedCount, boolean hasMore, boolean loadingMore) {
		this.nextPage = nextPage;
		this.totalCount = totalCount;
		this.loadedCount = loadedCount;
		this.hasMore = hasMore;
		this.loadingMore = loadingMore;
	}

	// Set bits in defaultFlag keep the source's value instead of the given argument.
	public static PageInfo copy(PageInfo pageInfo, int totalCount, int loadedCount, boolean hasMore, boolean loadingMore, int defaultFlag) {
		// nextPage always comes from the source and loadingMore always from the argument. Flag 2
		// selects the source's totalCount, 4 its loadedCount and 8 its hasMore.
		int copiedNextPage = pageInfo.nextPage;
		int copiedTotal;
		if ((defaultFlag & 2) != 0) {
			copiedTotal = pageInfo.totalCount;
		} else {
			copiedTotal = totalCount;
		}

		int copiedLoaded;
		if ((defaultFlag & 4) != 0) {
			copiedLoaded = pageInfo.loadedCount;
		} else {
			copiedLoaded = loadedCount;
		}

		boolean copiedHasMore;
		if ((defaultFlag & 8) != 0) {
			copiedHasMore = pageInfo.hasMore;
		} else {
			copiedHasMore = hasMore;
		}
		// Example: copy(p, 0, 0, false, true, 14) keeps p's counts and hasMore and changes only
		// loadingMore to true. With flag 0, all four arguments are used instead.
		return new PageInfo(copiedNextPage, copiedTotal, copiedLoaded, copiedHasMore, loadingMore);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PageInfo)) {
			return false;
		}
		PageInfo that = (PageInfo) other;
		if (this.nextPage != that.nextPage) {
			return false;
		}
		if (this.totalCount != that.totalCount) {
			return false;
		}
		if (this.loadedCount != that.loadedCount) {
			return false;
		}
		if (this.hasMore != that.hasMore) {
			return false;
		}
		return this.loadingMore == that.loadingMore;
	}

	@Override
	public final int hashCode() {
		// Fields are folded in declaration order, each step multiplying by 31. These are the same
		// five fields equals compares, so equal instances hash alike.
		int hash = Integer.hashCode(this.nextPage) * 31;
		hash = HashUtil.hashInt(this.totalCount, hash, 31);
		hash = HashUtil.hashInt(this.loadedCount, hash, 31);
		hash = HashUtil.hashBoolean(this.hasMore, hash, 31);
		hash = Boolean.hashCode(this.loadingMore) + hash;
		return hash;
	}

	@Override
	public final String toString() {
		// The first two fields and their labels go to buildPrefix; the remaining three are
		// appended afterwards.
		StringBuilder builder = StringBuilders.buildPrefix("PageInfo(nextPage=", this.nextPage, ", totalCount=", this.totalCount, ", loadedCount=");
		builder.append(this.loadedCount);
		builder.append(", hasMore=");
		builder.append(this.hasMore);
		builder.append(", loadingMore=");
		builder.append(this.loadingMore);
		builder.append(")");
		return builder.toString();
	}
}
