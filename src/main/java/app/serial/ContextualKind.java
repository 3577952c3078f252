/*
 * Contextual kind singleton, built on ViewHelpers with the shared id 17.
 */
package app.serial;

import app.ui.support.ViewHelpers;

public final class ContextualKind extends ViewHelpers {

   public static final ContextualKind CONTEXTUAL = new ContextualKind(17);

   public ContextualKind(int id) {
      super(id);
   }
}
