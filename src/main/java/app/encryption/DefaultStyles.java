/*
 * Holds nine shared style holders that are built once in the static initializer, each pairing a
 * fixed integer key with a SemanticsLambda or DialogLambdas instance selected by case number.
 * SetupLambda reads dialogStyle, toolbarStyle and listStyle, and ScreenLambda reads cardStyle and
 * buttonStyle.
 */
package app.encryption;

import app.ui.DialogLambdas;
import app.ui.compose.SemanticsLambda;

import n1.f_2;

public abstract class DefaultStyles {
   public static final f_2 buttonStyle;
   public static final f_2 cardStyle;
   public static final f_2 chipStyle;
   public static final f_2 dialogStyle;
   /**
    * Both flags are compile-time constants equal to 0, so javac inlines them at every reference.
    */
   public static final int DEFAULT_FLAG_J = 0;
   public static final int DEFAULT_FLAG_K = 0;
   public static final f_2 listStyle;
   public static final f_2 badgeStyle;
   public static final f_2 switchStyle;
   public static final f_2 toolbarStyle;
   public static final f_2 tooltipStyle;

   static {
      // Each lambda object is created once per class load and shared by every reader of the
      // matching field. The int argument picks the lambda's case and the byte is always 0.
      SemanticsLambda semanticsLambda = new SemanticsLambda(2, (byte) 0);
      cardStyle = new f_2(1586231836, semanticsLambda, false);
      SemanticsLambda semanticsLambda2 = new SemanticsLambda(3, (byte) 0);
      buttonStyle = new f_2(16729468, semanticsLambda2, false);
      DialogLambdas dialogLambdas = new DialogLambdas(2);
      dialogStyle = new f_2(1320405953, dialogLambdas, false);
      SemanticsLambda semanticsLambda3 = new SemanticsLambda(4, (byte) 0);
      chipStyle = new f_2(-640675365, semanticsLambda3, false);
      DialogLambdas dialogLambdas2 = new DialogLambdas(3);
      toolbarStyle = new f_2(2068838506, dialogLambdas2, false);
      DialogLambdas dialogLambdas3 = new DialogLambdas(4);
      listStyle = new f_2(-202629239, dialogLambdas3, false);
      DialogLambdas dialogLambdas4 = new DialogLambdas(5);
      badgeStyle = new f_2(-2004249871, dialogLambdas4, false);
      DialogLambdas dialogLambdas5 = new DialogLambdas(6);
      tooltipStyle = new f_2(-1336867981, dialogLambdas5, false);
      SemanticsLambda semanticsLambda4 = new SemanticsLambda(5, (byte) 0);
      switchStyle = new f_2(-1156453367, semanticsLambda4, false);
   }
}
