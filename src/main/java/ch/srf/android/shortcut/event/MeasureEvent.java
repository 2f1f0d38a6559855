/*
 * Carries a measurement type (none, enter or leave) together with a description of the content
 * that was measured. The description is resolved once at construction from an analytics event
 * through a factory, passed in directly, or taken over from another event when only the type
 * changes.
 */
package ch.srf.android.shortcut.event;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.shortcut.entity.Measurement.Type;

public class MeasureEvent {

	private AnalyticsEvent<?> source;
	private Type type;
	private ContentDescriptionFactory factory;
	private ContentDescription contentDescription;

	public MeasureEvent(final AnalyticsEvent<?> source, final Type type, final ContentDescriptionFactory factory) {
		this.source = source;
		this.type = type;
		this.factory = factory;
		// The factory may return null, and consumers such as LandingpageShortcut treat a null
		// description as nothing to measure.
		this.contentDescription = factory.createContentDescription(source);
	}

	/**
	 * Without a source or factory, getSource returns null here.
	 */
	public MeasureEvent(final Type type, final ContentDescription contentDescription) {
		this.type = type;
		this.contentDescription = contentDescription;
	}

	public MeasureEvent(final MeasureEvent event, final Type type) {
		this.source = event.source;
		this.factory = event.factory;
		this.type = type;
		this.contentDescription = event.getContentDescription();
	}

	public AnalyticsEvent<?> getSource() {
		return source;
	}

	public Type getType() {
		return type;
	}

	public ContentDescription getContentDescription() {
		return contentDescription;
	}
}
