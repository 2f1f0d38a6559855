/*
 * Adds nothing to PropertySet. DeviceInfo keeps one for extra OS entries and one for extra screen
 * entries.
 */
package app.zentatix;

import app.properties.PropertySet;

public final class PropertyBag extends PropertySet {

    public PropertyBag(int i) {
        super(i);
    }
}
