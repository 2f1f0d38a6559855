// Stand-in for the Urban Airship SDK's TagEditor: collects tag edits, which take effect on apply().
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public class TagEditor {
    private final AirshipChannel channel;
    private boolean clear;
    private final Set<String> toAdd = new HashSet<>();
    private final Set<String> toRemove = new HashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagEditor addTag(String tag) {
        toRemove.remove(tag);
        toAdd.add(tag);
        return this;
    }

    public TagEditor addTags(Set<String> tags) {
        toRemove.removeAll(tags);
        toAdd.addAll(tags);
        return this;
    }

    public TagEditor removeTag(String tag) {
        toAdd.remove(tag);
        toRemove.add(tag);
        return this;
    }

    public TagEditor removeTags(Set<String> tags) {
        toAdd.removeAll(tags);
        toRemove.addAll(tags);
        return this;
    }

    public TagEditor clear() {
        clear = true;
        return this;
    }

    public void apply() {
        channel.applyTagEdits(clear, toAdd, toRemove);
    }
}
