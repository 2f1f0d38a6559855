// Stand-in for the Urban Airship SDK's AirshipChannel: keeps the channel tags it is given and
// edits them through a TagEditor.
package com.urbanairship.channel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AirshipChannel {
    private final String id = UUID.randomUUID().toString();
    private final Set<String> tags = new HashSet<>();

    public String getId() {
        return id;
    }

    public synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new HashSet<>(tags));
    }

    public synchronized void setTags(Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    synchronized void applyTagEdits(boolean clear, Set<String> add) {
        if (clear) {
            tags.clear();
        }
        tags.addAll(add);
    }
}
