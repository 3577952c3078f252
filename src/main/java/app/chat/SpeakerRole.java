/*
 * Two speaker roles: USER and ASSISTANT.
 */
package app.chat;

public enum SpeakerRole {

    USER,
    ASSISTANT;

    private SpeakerRole() {
    }
}
