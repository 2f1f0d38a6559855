// Stand-in for the Urban Airship SDK's TagEditor: collects tag edits, which take effect on apply().
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public class TagEditor {
    private final AirshipChannel channel;
    private boolean clear;
    private final Set<String> toAdd = new HashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagEditor addTag(String tag) {
        toAdd.add(tag);
        return this;
    }

    public TagEditor addTags(Set<String> tags) {
        toAdd.addAll(tags);
        return this;
    }

    public TagEditor clear() {
        clear = true;
        return this;
    }

    public void apply() {
        channel.applyTagEdits(clear, toAdd);
    }
}
