/*
 * Defines 51 color constants, each the result of z_2.d applied to a fixed number once when the
 * class initializes. Entries 01 to 05 feed BrandTokenDefaults, 06 to 28 the light color scheme in
 * ThemeDefaults, and 29 to 51 the dark one. Several entries receive the same input and so hold
 * equal values.
 */
package app.brand;

import b2.z_2;

public abstract class ColorPalette {

    /**
     * First of the five brand colors; BrandTokens receives them in the order 04, 05, 02, 03, 01,
     * not by number.
     */
    public static final long paletteColor01 = z_2.d(4281240319L);

    public static final long paletteColor02 = z_2.d(4280250341L);

    public static final long paletteColor03 = z_2.d(4292225064L);

    public static final long paletteColor04 = z_2.d(4293781210L);

    public static final long paletteColor05 = z_2.d(4292924863L);

    /**
     * Same input as paletteColor02, so a brand color and a light scheme slot share one value.
     */
    public static final long paletteColor06 = z_2.d(4280250341L);

    public static final long paletteColor07 = z_2.d(4294967295L);

    public static final long paletteColor08 = z_2.d(4292733439L);

    public static final long paletteColor09 = z_2.d(4278196810L);

    public static final long paletteColor10 = z_2.d(4285226567L);

    /**
     * Same input as entries 07, 15, 17, 20 and 22.
     */
    public static final long paletteColor11 = z_2.d(4294967295L);

    public static final long paletteColor12 = z_2.d(4293781210L);

    public static final long paletteColor13 = z_2.d(4280621572L);

    public static final long paletteColor14 = z_2.d(4287322766L);

    public static final long paletteColor15 = z_2.d(4294967295L);

    public static final long paletteColor16 = z_2.d(4292225064L);

    public static final long paletteColor17 = z_2.d(4294967295L);

    public static final long paletteColor18 = z_2.d(4294698469L);

    public static final long paletteColor19 = z_2.d(4282449921L);

    public static final long paletteColor20 = z_2.d(4294967295L);

    public static final long paletteColor21 = z_2.d(4279900959L);

    public static final long paletteColor22 = z_2.d(4294967295L);

    public static final long paletteColor23 = z_2.d(4294045674L);

    /**
     * Equal to paletteColor23, as 25 equals 21; the light scheme takes these in non-numeric order,
     * so match slots by their position in ThemeDefaults, not by number.
     */
    public static final long paletteColor24 = z_2.d(4294045674L);

    public static final long paletteColor25 = z_2.d(4279900959L);

    public static final long paletteColor26 = z_2.d(4284243556L);

    public static final long paletteColor27 = z_2.d(4290230461L);

    public static final long paletteColor28 = z_2.d(4293059036L);

    /**
     * First of the dark scheme's colors; ThemeDefaults passes this entry twice, in the first and
     * twentieth slots.
     */
    public static final long paletteColor29 = z_2.d(4289120511L);

    public static final long paletteColor30 = z_2.d(4278202734L);

    public static final long paletteColor31 = z_2.d(4280238976L);

    public static final long paletteColor32 = z_2.d(4292733439L);

    public static final long paletteColor33 = z_2.d(4292265894L);

    public static final long paletteColor34 = z_2.d(4282003226L);

    public static final long paletteColor35 = z_2.d(4282004516L);

    public static final long paletteColor36 = z_2.d(4293781210L);

    public static final long paletteColor37 = z_2.d(4292916962L);

    public static final long paletteColor38 = z_2.d(4282591045L);

    public static final long paletteColor39 = z_2.d(4294937216L);

    public static final long paletteColor40 = z_2.d(4284416008L);

    public static final long paletteColor41 = z_2.d(4287303448L);

    public static final long paletteColor42 = z_2.d(4294957783L);

    public static final long paletteColor43 = z_2.d(4279374615L);

    public static final long paletteColor44 = z_2.d(4293255898L);

    public static final long paletteColor45 = z_2.d(4279374615L);

    public static final long paletteColor46 = z_2.d(4280624941L);

    /**
     * Equal to paletteColor46; the dark scheme uses both, in different slots.
     */
    public static final long paletteColor47 = z_2.d(4280624941L);

    public static final long paletteColor48 = z_2.d(4293255898L);

    public static final long paletteColor49 = z_2.d(4290098875L);

    public static final long paletteColor50 = z_2.d(4285427572L);

    public static final long paletteColor51 = z_2.d(4281940542L);
}
