package ch.srf.android.core.entity;

import ch.srf.android.core.intf.support.PropertyChangeSupport;
import ch.srf.android.core.util.Functions;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract base class modelling object with at least one property.
 *
 * By default, property changed events of the entity and all inherited entities are processed here
 * and by changing a property, the entity is flagged as changed.
 *
 * {@link ch.srf.android.core.intf.support.PropertyChangeSupport} for more information.
 *
 */
public abstract class Entity implements Serializable, Cloneable, PropertyChangeListener,
        PropertyChangeSupport {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> tags;

    private java.beans.PropertyChangeSupport propertyChangeSupport;

    @DatabaseField(generatedId = true)
    @Expose
    protected long id;

    @Expose
    protected boolean changed;

    public Entity() {
        super();
        this.propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        // The entity listens to its own change support. Any change fired through
        // firePropertyChange therefore sets changed.
        propertyChangeSupport.addPropertyChangeListener(this);
        tags = new HashMap<String, Object>();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void removeTag(String name) {
        tags.remove(name);
    }

    /**
     * Adds or overwrites entries by name. Tags whose names are not in fromEntity stay. Values are
     * put as the same references.
     */
    public void setTagsFrom(final Entity fromEntity) {
        for (String tagName : fromEntity.tags.keySet()) {
            setTag(tagName, fromEntity.tags.get(tagName));
        }
    }

    public void setTag(String name, Object value) {
        tags.put(name, value);
    }

    public Object getTag(String name) {
        return tags.get(name);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " (id: " + id + ", changed: " + changed + ")";
    }

    public String toJsonString() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(this, getClass());
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Only clears the flag. No listener is notified.
     */
    public void setUnchanged() {
        changed = false;
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Fires only when the value really differs: null to non-null, non-null to null, or not
        // equal by equals. Null to null and equal values fire nothing, so changed stays as it was.
        if ((oldValue == null && newValue != null) || (oldValue != null && newValue == null) ||
                (oldValue != null && !oldValue.equals(newValue))) {

            propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        changed = true;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public Object clone() {
        // Object.clone copies fields shallowly. The clone gets its own tags map (values are the
        // same references) and its own change support that reports the clone as its source.
        Entity clone = (Entity) Functions.checkedException(() -> super.clone());
        clone.propertyChangeSupport = new java.beans.PropertyChangeSupport(clone);
        clone.propertyChangeSupport.addPropertyChangeListener(clone);
        clone.tags = new HashMap<String, Object>(tags);
        return clone;
    }
}
