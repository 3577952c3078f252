/*
 * Polymorphic kind singleton, built on ViewHelpers with the shared id 17.
 */
package app.serial;

import app.ui.support.ViewHelpers;

public final class PolymorphicKind extends ViewHelpers {

   public static final PolymorphicKind POLYMORPHIC = new PolymorphicKind(17);

   public PolymorphicKind(int id) {
      super(id);
   }
}
