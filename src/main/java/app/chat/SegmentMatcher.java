/*
 * Picks an account id for a user. It returns the preferred id if one of the user's accounts has
 * it, otherwise the fallback id if that matches, otherwise an id taken from the account list
 * itself. A null user gives null.
 */
package app.chat;

import java.util.Iterator;
import java.util.List;

/**
 * Ermittelt die passende Konto-ID aus der Kontenliste eines Benutzers
 */
public final class SegmentMatcher {

    // Statische Methoden

    public static final Long findMatchingId(Long id, List accounts) {
        // A null id never matches; on a match the caller's own Long object is returned.
        if (id != null) {
            long targetId = id.longValue();
            if (!accounts.isEmpty()) {
                Iterator iterator = accounts.iterator();
                while (iterator.hasNext()) {
                    AccountWithRole account = (AccountWithRole) iterator.next();
                    if (account.getAccountId() == targetId) {
                        return id;
                    }
                }
            }
        }
        return null;
    }

    public static Long resolveSegmentId(User user, Long preferredId, Long fallbackId) {
        if (user != null) {
            List accounts = user.getAccounts();
            Long match = findMatchingId(preferredId, accounts);
            // Example: with accounts 4 and 9, preferred 7 and fallback 9, the id 7 finds nothing,
            // so 9 is returned.
            if (match == null) {
                match = findMatchingId(fallbackId, accounts);
                if (match == null) {
                    // Ohne Treffer wird ein Konto aus der Liste als Ausweichwert genommen
                    AccountWithRole acc = (AccountWithRole) ca.l_2.b0(accounts);
                    if (acc != null) {
                        match = acc.getAccountId();
                    } else {
                        match = null;
                    }
                }
            }
            return match;
        } else {
            return null;
        }
    }
}
