/*
 * Markers for the nine primitive kinds, from boolean through string. Each passes id 17 to
 * ViewHelpers, the same as the other kind classes, so the id never tells them apart and code must
 * compare the instances themselves.
 */
package app.serial;

import app.ui.support.ViewHelpers;

public final class PrimitiveKind extends ViewHelpers {

   public static final PrimitiveKind BOOLEAN = new PrimitiveKind(17);

   public static final PrimitiveKind BYTE = new PrimitiveKind(17);

   public static final PrimitiveKind CHAR = new PrimitiveKind(17);

   public static final PrimitiveKind SHORT = new PrimitiveKind(17);

   public static final PrimitiveKind INT = new PrimitiveKind(17);

   public static final PrimitiveKind LONG = new PrimitiveKind(17);

   public static final PrimitiveKind FLOAT = new PrimitiveKind(17);

   public static final PrimitiveKind DOUBLE = new PrimitiveKind(17);

   public static final PrimitiveKind STRING = new PrimitiveKind(17);

   public PrimitiveKind(int id) {
      super(id);
   }
}
