/*
 * Immutable record of one event: a numeric id, an account id, a topic, a type and a JSON object
 * payload. Equality, hashing and the text form all use the same five fields, so two events with
 * the same id but different payloads are unequal.
 */
package app.eventbus;

import kotlinx.serialization.json.JsonObject;
import q5.HashUtil;

public final class EventBusEvent {
    public final long accountId;
    public final JsonObject data;
    public final long id;
    public final String topic;
    public final String type;

    public EventBusEvent(long id, long accountId, String topic, String type, JsonObject data) {
        this.id = id;
        this.accountId = accountId;
        this.topic = topic;
        this.type = type;
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference counts as equal at once. Otherwise the argument must be an
        // EventBusEvent whose two ids match and whose topic, type and data compare equal.
        if (this != other) {
            if (other instanceof EventBusEvent) {
                EventBusEvent eventBusEvent = (EventBusEvent) other;
                if (this.id != eventBusEvent.id || this.accountId != eventBusEvent.accountId || !this.topic.equals(eventBusEvent.topic) || !this.type.equals(eventBusEvent.type) || !this.data.equals(eventBusEvent.data)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id's hash times 31, then folds in accountId, topic and type
        // through helper calls that each take 31. The payload's hash is added last.
        return this.data.hashCode() + HashUtil.e(this.type, HashUtil.e(this.topic, HashUtil.c(this.accountId, Long.hashCode(this.id) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashUtil.q("EventBusEvent(id=", ", accountId=", this.id);
        builder.append(this.accountId);
        builder.append(", topic=");
        builder.append(this.topic);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(")");
        return builder.toString();
    }
}
