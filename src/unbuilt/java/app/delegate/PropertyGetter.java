package app.delegate;

import reflect.PropertyMeta;

/**
 * Reads a property of an owner object, located through the given PropertyMeta handle.
 */
public interface PropertyGetter {
    /**
     * Gets the value of a property.
     *
     * @param propertyOwner an instance of the owner object from where the property will be get.
     * @param propertyHandle a {@link PropertyMeta} instance to use to retrieve the correct property.
     *
     * @return The property value.
     */
    Object getValue(Object propertyOwner, PropertyMeta propertyHandle);
}
