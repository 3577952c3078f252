/*
 * Four enum kind markers, all built on ViewHelpers with id 17, so the id does not tell them apart.
 */
package app.serial;

import app.ui.support.ViewHelpers;

public final class EnumKind extends ViewHelpers {

   public static final EnumKind ENUM = new EnumKind(17);

   public static final EnumKind ENUM_VALUES = new EnumKind(17);

   public static final EnumKind ENUM_ENTRIES = new EnumKind(17);

   public static final EnumKind ENUM_CLASS = new EnumKind(17);

   public EnumKind(int id) {
      super(id);
   }
}
