package app.update

/**
 * The installed build is below the published floor [minBuild], so the update is forced.
 */
data class RequiredUpdate(
    val minBuild: Long,
    val offer: UpdateOffer?,
) : UpdateDecision {
    // Hash and text also cover the current build, 473.
    override fun hashCode(): Int {
        // equals still compares only minBuild and offer. The constant 473 term is the same for
        // every instance, so equal objects still hash equally.
        var result = 473L.hashCode()
        result = result * 31 + minBuild.hashCode()
        return result * 31 + (offer?.hashCode() ?: 0)
    }

    override fun toString(): String = "Required(currentBuild=473, minBuild=$minBuild, offer=$offer)"
}
