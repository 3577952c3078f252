/*
 * Builds a lookup table with one int per DocumentRoleType constant, mapping four constant
 * positions to case numbers 1 to 4; every other entry stays 0.
 */
package app.chat;

import roles.DocumentRoleType;
import ru.valvitro.recorder.core.network.rest.dto.DocumentRoleType$Companion;

public abstract class RoleSwitchMap {
    public static final int[] $SwitchMap$roles$DocumentRoleType;

    static {
        int[] map = new int[DocumentRoleType.values().length];
        // Each assignment has its own try block catching NoSuchFieldError, so such an error skips
        // only that entry.
        try {
            DocumentRoleType$Companion companion = DocumentRoleType.Companion;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentRoleType$Companion companion = DocumentRoleType.Companion;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentRoleType$Companion companion = DocumentRoleType.Companion;
            map[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DocumentRoleType$Companion companion = DocumentRoleType.Companion;
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$roles$DocumentRoleType = map;
    }
}
