/*
 * Two object kind markers on ViewHelpers, both with id 17, told apart only as separate instances.
 */
package app.serial;

import app.ui.support.ViewHelpers;

public final class ObjectKind extends ViewHelpers {

   public static final ObjectKind INSTANCE = new ObjectKind(17);

   public static final ObjectKind OBJECT_INSTANCE = new ObjectKind(17);

   public ObjectKind(int id) {
      super(id);
   }
}
