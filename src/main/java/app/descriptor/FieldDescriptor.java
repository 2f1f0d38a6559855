/*
 * Pairs a field name with a map of properties as a value type. equals and hashCode both use the
 * name and the map, so two descriptors match when both parts are equal. forName builds one with no
 * properties.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
    public final String name;
    public final Map properties;
    
    /**
     * The map is stored as passed, not copied, so later changes to it alter equals, hashCode and
     * toString.
     */
    public FieldDescriptor(final String name, final Map properties) {
        this.name = name;
        this.properties = properties;
    }
    
    public static FieldDescriptor forName(final String name) {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        final FieldDescriptor fieldDescriptor = (FieldDescriptor)o;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }
    
    @Override
    public final int hashCode() {
        // For the name "a" (hash 97) and an empty map (hash 0), this gives 97 * 31 + 0 = 3007.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }
    
    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
