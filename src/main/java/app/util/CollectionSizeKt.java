// Hand-on for R8's outline of kotlin.collections.CollectionsKt.collectionSizeOrDefault (no app class): the
// capacity of the list a map { } builds.
package app.util;

public final class CollectionSizeKt {
    private CollectionSizeKt() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
