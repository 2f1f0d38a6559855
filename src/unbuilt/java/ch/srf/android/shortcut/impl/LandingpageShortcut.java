/*
 * Turns measured visits to landing pages into a dynamic app shortcut. createMeasurement accepts
 * only descriptions typed "Landingpage" whose id is not in the static exclusion list. It tags each
 * measurement "article" when the visit came through an article event and "default" otherwise;
 * WEIGHT_MAP gives these event types the weights 0.75 and 1. createInfo builds a shortcut labelled
 * with the measurement's name that opens the landing page through the app's deep-link scheme.
 */
package ch.srf.android.shortcut.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;
import ch.srf.android.shortcut.rule.ExecutionResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingpageShortcut extends AbstractShortcut<Measurement> {

	public static final String CONTENT_TYPE = "Landingpage";
	/**
	 * Shared by all instances. addExcludedIds appends without removing duplicates, and this class
	 * offers no way to remove an entry.
	 */
	private static final List<String> excludedIds = new ArrayList<>();
	/**
	 * Keyed by event type string; getWeightMap hands out this map itself, not a copy.
	 */
	private static final Map<String, Float> WEIGHT_MAP = new HashMap<>();

	static {
		WEIGHT_MAP.put(EventType.DEFAULT, 1f);
		WEIGHT_MAP.put(EventType.ARTICLE, 0.75f);
	}

	public static Map<String, Float> getWeightMap() {
		return WEIGHT_MAP;
	}

	public LandingpageShortcut(final Rule<Measurement> rule) {
		super(rule);
	}

	@Override
	public ShortcutInfo createInfo(final ExecutionResult<Measurement> result, final Context context) {
		// The rule's result carries the chosen measurement: its name becomes the label and its
		// content id goes into the target URI.
		final Measurement measurement = result.getData();
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(createTargetUri(measurement));
		return new ShortcutInfo.Builder(Srf.Configuration.getApplication(), getId())
			.setShortLabel(measurement.getName())
			.setIntent(intent)
			.setIcon(Icon.createWithResource(context, R.drawable.shortcut_icon_landingpage))
			.build();
	}

	@Override
	public Measurement createMeasurement(final MeasureEvent event) {
		final ContentDescription description = event.getContentDescription();
		if (description == null) {
			return null;
		}
		final String contentType = description.getContentType();
		final String contentId = description.getContentId();
		final String name = description.getTitle();
		// CONTENT_TYPE.equals also handles a null content type, which simply fails the check.
		if (CONTENT_TYPE.equals(contentType) && !excludedIds.contains(contentId)) {
			return new Measurement(contentId, name, CONTENT_TYPE, determineEventType(event), event.getType());
		}
		return null;
	}

	public static void addExcludedIds(final String... ids) {
		excludedIds.addAll(Arrays.asList(ids));
	}

	public static List<String> getExcludedIds() {
		return Collections.unmodifiableList(excludedIds);
	}

	protected Uri createTargetUri(final Measurement measurement) {
		return Uri.parse(
				Srf.Configuration.getDeepLinkSchema().second + "://landingpage?id=" + measurement.getContentId());
	}

	/**
	 * Determine the event type - By default 'default'.
	 * If it's an article, we use 'article' to rank it lower in the landing page list than the default rubric.
	 *
	 * @param event the MeasureEvent.
	 * @return the event type.
	 */
	private String determineEventType(final MeasureEvent event) {
		// This is the same check ArticleRubricContentDescriptionFactory applies, so landing pages
		// reached through its rubric lookup are tagged "article" and weighted 0.75 instead of 1.
		if ((event.getSource() instanceof ArticleEvent) && ((ArticleEvent) event
			.getSource()).isOfCmsContent(Article.class)) {
			return EventType.ARTICLE;
		}
		return EventType.DEFAULT;
	}

	private static class EventType {

		public static final String ARTICLE = "article";
		public static final String DEFAULT = "default";
	}
}
