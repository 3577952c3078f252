/*
 * Returns, per kind, a value derived from a StateOwner's drag state. Kinds 0 and 1 resolve a
 * target value, kind 2 a progress fraction between the current and target anchor positions, kind 3
 * the anchors, and any other kind pairs the anchors with anchorsValue's value. Every branch reads
 * the owner afresh on each call, so results follow the owner's current state rather than anything
 * captured at construction.
 */
package app.ui;

public final class AnimationStateProvider implements oa.a_2 {

  public final int kind;

  public final StateOwner owner;

  /**
   * The int becomes kind and picks the branch in a(); any value other than 0 to 3 takes the
   * default branch.
   */
  public AnimationStateProvider(StateOwner draggableAnchorsConstraints, int n) {
    this.kind = n;
    this.owner = draggableAnchorsConstraints;
  }

  @Override
  public final Object a() {
    switch (kind) {
      case 0: {
        StateOwner owner = this.owner;
        Object value = owner.dragTarget.getValue();
        // A non-null dragTarget is returned as is; only when it is null is a value computed from
        // the offset.
        if (value == null) {
          float offset = owner.offsetState.g();
          boolean naN = Float.isNaN(offset);
          d1.r1 current = owner.currentState;
          // A NaN offset gives nothing to project from, so the current value is used unchanged;
          // otherwise computeTarget receives the offset, 0.0F and the current value.
          if (!naN) {
            value = owner.computeTarget(offset, 0.0F, current.getValue());
          } else {
            value = current.getValue();
          }
        }
        return value;
      }
      case 1: {
        StateOwner owner = this.owner;
        Object value = owner.dragTarget.getValue();
        if (value == null) {
          float offset = owner.offsetState.g();
          boolean naN = Float.isNaN(offset);
          d1.r1 current = owner.currentState;
          if (!naN) {
            Object currentValue = current.getValue();
            MapDraggableAnchors anchors = owner.anchors();
            float position = anchors.positionOf(currentValue);
            // If the offset sits exactly on the current anchor's position, or that position is
            // NaN, no direction can be chosen and the current value is kept. Example: position 100
            // and offset 140 give position < offset, so the closest anchor searched with true is
            // returned if one exists.
            if (position != offset && !Float.isNaN(position)) {
              if (position < offset) {
                value = anchors.findClosestAnchorInDirection(offset, true);
                if (value != null) {
                  return value;
                }
              } else {
                value = anchors.findClosestAnchorInDirection(offset, false);
                if (value != null) {
                  return value;
                }
              }
            }
            // Also reached when no anchor exists in the chosen direction.
            value = currentValue;
          } else {
            value = current.getValue();
          }
        }
        return value;
      }
      case 2: {
        StateOwner owner = this.owner;
        float start = owner.anchors().positionOf(owner.currentState.getValue());
        float distance = owner.anchors().positionOf(((d1.z_2) owner.targetState).getValue()) - start;
        float abs = Math.abs(distance);
        float fraction;
        // Example: start 0, target 200, offset 50 give distance 200 and fraction 0.25. A NaN
        // distance, or one of at most 1e-06 (current and target anchors coinciding), counts as
        // finished and gives 1.0F without dividing by about zero.
        if (!Float.isNaN(abs) && abs > 1e-06F) {
          // Because the snapping tests are one-sided, any negative fraction becomes 0 and anything
          // beyond 1 becomes 1, so for a non-NaN offset the result stays within 0 to 1.
          fraction = (owner.requireOffset() - start) / distance;
          // Snap values within the tolerance to the ends
          if (fraction < 1e-06F) {
            fraction = 0.0F;
          } else if (fraction > 0.999999F) {
            fraction = 1.0F;
          }
        } else {
          fraction = 1.0F;
        }
        return fraction;
      }
      case 3:
        return this.owner.anchors();
      default: {
        StateOwner owner = this.owner;
        MapDraggableAnchors anchors = owner.anchors();
        // The default branch builds a new ba.j on each call from the anchors and anchorsValue's
        // current value.
        Object value = owner.anchorsValue.getValue();
        return new ba.j(anchors, value);
      }
    }
  }
}
