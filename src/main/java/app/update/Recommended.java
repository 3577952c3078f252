/*
 * Immutable UpdateDecision that wraps one UpdateOffer, with equality, hash and text all delegated
 * to that offer.
 */
package app.update;

public final class Recommended implements UpdateDecision {
    public final UpdateOffer offer;

    public Recommended(UpdateOffer updateOffer) {
        this.offer = updateOffer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Recommended)) {
            return false;
        }
        // Relies on UpdateOffer.equals, so two decisions match when their offers have the same
        // target build and download size.
        return this.offer.equals(((Recommended) obj).offer);
    }

    @Override
    public final int hashCode() {
        return this.offer.hashCode();
    }

    @Override
    public final String toString() {
        return "Recommended(offer=" + this.offer + ")";
    }
}
