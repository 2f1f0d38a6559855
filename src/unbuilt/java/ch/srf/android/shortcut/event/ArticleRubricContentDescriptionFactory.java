/*
 * Turns an analytics event for an article into a description of the article's first rubric, typed
 * "Landingpage". It takes the content id from the base factory's description, fetches the article
 * structure over the CMS REST API, and converts the first rubric returned. Any other kind of event
 * yields null.
 */
package ch.srf.android.shortcut.event;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.analytics.content.ContentDescriptionImpl;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.eco.api.SrfCmsResource;
import ch.srf.android.eco.api.SrfRestApi;
import ch.srf.android.shortcut.model.cms.ArticleStructureResult;
import ch.srf.android.shortcut.model.cms.Rubric;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class ArticleRubricContentDescriptionFactory extends ContentDescriptionFactory {

	@Override
	public ContentDescription createContentDescription(final AnalyticsEvent<?> event) {
		if (event instanceof ArticleEvent && ((ArticleEvent) event).isOfCmsContent(Article.class)) {
			final ContentDescription description = super.createContentDescription(event);
			// Inside this lambda, a missing content id, an unsuccessful response and a null or
			// empty rubric list are each raised as a RuntimeException.
			// Functions.uncheckedException receives the lambda together with a message and the
			// WARN level.
			return Functions.uncheckedException(() -> {
				if (description.getContentId() == null) {
					throw new RuntimeException("no content id for event: " + event);
				}
				// Retrofit's execute() runs the call synchronously, so the calling thread blocks
				// until the response arrives.
				final Response<ArticleStructureResult> response = new SrfRestApi<>(SrfCmsResource.class).getResource()
					.getArticleStructure(description.getContentId())
					.execute();
				if (!response.isSuccessful()) {
					throw new RuntimeException(
							"response status code " + response.code() + " for content id " + description
									.getContentId());
				}
				final ArticleStructureResult result = Objects.requireNonNull(response.body());
				final List<Rubric> rubrics = result.getRubrics();
				if (rubrics == null || rubrics.size() <= 0) {
					throw new RuntimeException("no rubric received for content id " + description.getContentId());
				}
				// Only the first rubric is used: for rubrics [A, B], the description carries A's
				// content id and name.
				return toContentDescription(response.body().getRubrics().get(0));
			}, "Failed to fetch article structure", LogHelper.WARN);
		}
		return null;
	}

	/**
	 * The "Landingpage" content type matches LandingpageShortcut.CONTENT_TYPE, so
	 * LandingpageShortcut accepts these descriptions as measurements.
	 */
	ContentDescription toContentDescription(final Rubric rubric) {
		return new ContentDescriptionImpl(rubric.getContentId(), "Landingpage", rubric.getName());
	}
}
