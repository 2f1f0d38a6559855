/*
 * Persists one recorded visit to content as an ORMLite row. Each row holds the content's identity
 * (id, name, content type, event type), its creation time, and whether it marks entering, leaving
 * or neither. A follow-up row can point at an earlier row through the parent reference, copying
 * that row's content fields, and the database deletes it along with that row. Equality and hashing
 * look only at the four content fields, so two measurements of the same content compare equal
 * whatever their type, time or parent.
 */
package ch.srf.android.shortcut.entity;

import ch.srf.android.core.entity.Entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;
import java.util.Objects;

public class Measurement extends Entity {

	public static enum Type {
		NONE(0), ENTER(1), LEAVE(2);

		private Type(int value) {
			this.value = value;
		}

		private int value;

		public int getValue() {
			return value;
		}
	}

	@DatabaseField(canBeNull = false)
	private String contentId;

	@DatabaseField(canBeNull = false)
	private String name;

	@DatabaseField(canBeNull = false)
	private String contentType;

    @DatabaseField
    private String eventType;

	@DatabaseField(canBeNull = false, dataType = DataType.DATE_LONG)
	private Date createdAt;

	@DatabaseField(canBeNull = false, dataType = DataType.ENUM_INTEGER, index = true)
	private Type type;

	/**
	 * The column definition makes m_id reference measurement(id) with ON DELETE CASCADE, so
	 * deleting a parent row removes its child row, and unique = true allows at most one child row
	 * per parent.
	 */
	@DatabaseField(columnName = "m_id", foreign = true, unique = true, columnDefinition = "LONG CONSTRAINT m_id REFERENCES measurement(id) ON DELETE CASCADE")
	private Measurement parent;

	/**
	 * ORMLite needs this no-argument constructor to build instances when it reads rows.
	 */
	public Measurement() {
	}

	public Measurement(String contentId, String name, String contentType, String eventType, Type type) {
		this.createdAt = new Date();
		this.contentId = contentId;
		this.name = name;
		this.contentType = contentType;
        this.eventType = eventType;
		this.type = type;
	}

	/**
	 * The child copies the parent's four content fields, so it equals its parent under equals();
	 * only createdAt, type and parent differ.
	 */
	public Measurement(Measurement parent, Type type) {
		this.contentId = parent.getContentId();
		this.name = parent.getName();
		this.contentType = parent.getContentType();
        this.eventType = parent.getEventType();
		this.createdAt = new Date();
		this.type = type;
		this.parent = parent;
	}

	public String getContentId() {
		return contentId;
	}

	public String getName() {
		return name;
	}

	public String getContentType() {
		return contentType;
	}

    public String getEventType() {
        return eventType;
    }

	public Date getCreatedAt() {
		return createdAt;
	}

	public Type getType() {
		return type;
	}

	public Measurement getParent() {
		return parent;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public void setParent(Measurement parent) {
		this.parent = parent;
	}

	/**
	 * The copy gets the current time and a null parent, not the original's createdAt or parent.
	 */
	@Override
	public Measurement clone() {
		return new Measurement(getContentId(), getName(), getContentType(), getEventType(), getType());
	}

	/**
	 * Uses the same four fields as equals and leaves out type and createdAt, so an ENTER and a
	 * LEAVE measurement of the same content compare equal and hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(getContentId(), getName(), getContentType(), getEventType());
	}

	@Override
	public boolean equals(final Object object) {
		if (object == null) {
			return false;
		}
		// The classes must match exactly, so an instance of a subclass never equals a Measurement.
		if (object.getClass() != getClass()) {
			return false;
		}
		final Measurement other = (Measurement) object;
		return Objects.equals(getContentId(), other.getContentId()) &&
				Objects.equals(getName(), other.getName()) &&
				Objects.equals(getContentType(), other.getContentType()) &&
                Objects.equals(getEventType(), other.getEventType());
	}
}
