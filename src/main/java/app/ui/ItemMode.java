package app.ui;

/**
 * Written from app/ui/SwitchMapHolder.java, whose switch table has a slot for each of its two
 * constants. No other file names it, so the constants' names are placeholders.
 */
public enum ItemMode {
    FIRST,
    SECOND
}
