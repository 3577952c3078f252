/*
 * Resolves the Material theme overlay from a view's attributes. When one is set, it returns a
 * wrapped context carrying that overlay plus any theme the attributes name; otherwise it returns
 * the original context.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.menu.b_2;

import ru.valvitro.recorder.R;

public abstract class ThemeOverlays {

   public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};

   public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

   // Wraps the context in the materialThemeOverlay theme unless it already carries it.
   public static Context resolveOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray a =
          context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      // 0 means no overlay is declared, and the context comes back unchanged.
      int materialThemeOverlayId = a.getResourceId(0, 0);
      a.recycle();
      // A context already holding this overlay id is not wrapped again, so repeated calls do not
      // stack wrappers.
      boolean isAlreadyThemed =
          context instanceof b_2
              && ((b_2) context).a == materialThemeOverlayId;
      if (materialThemeOverlayId != 0 && !isAlreadyThemed) {
         b_2 themedContext = new b_2(context);
         themedContext.a = materialThemeOverlayId;

         TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
         int androidThemeId = ta.getResourceId(0, 0);
         int appThemeId = ta.getResourceId(1, 0);
         ta.recycle();

         // android:theme wins, and the app's theme attribute is used only when it is absent.
         if (androidThemeId == 0) {
            androidThemeId = appThemeId;
         }

         if (androidThemeId != 0) {
            themedContext.getTheme().applyStyle(androidThemeId, true);
         }
         return themedContext;
      }
      return context;
   }
}
