package app.ui;

/**
 * Written from app/ui/SwitchMapHolder.java, whose published switch table has a slot for each of
 * its three constants. No other file names it, so the constants' names are placeholders.
 */
public enum ItemState {
    FIRST,
    SECOND,
    THIRD
}
