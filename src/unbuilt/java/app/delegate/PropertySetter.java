package app.delegate;

import reflect.PropertyMeta;

/**
 * Every setter is also a getter, so implementations must read the same properties they write.
 */
public interface PropertySetter extends PropertyGetter {
    /**
     * Sets the value of a property.
     *
     * @param propertyOwner an instance of the owner object from where the property will be set.
     * @param propertyHandle a {@link PropertyMeta} instance to use to find the correct property.
     * @param newValue the new value of the property.
     */
    void setValue(Object propertyOwner, PropertyMeta propertyHandle, Object newValue);
}
