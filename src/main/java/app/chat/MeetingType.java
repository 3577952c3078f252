/*
 * Two meeting kinds, LIVE and RECORDING, each holding a fixed Russian title.
 */
package app.chat;

public enum MeetingType {
    LIVE("Живая встреча (Android)"),
    RECORDING("Запись (Android)");

    public final String title;

    MeetingType(String title) {
        this.title = title;
    }
}
