/*
 * Supplies the rows of a home-screen collection widget listing teasers from one landing page,
 * whose id comes from the widget provider's receiver meta-data. Each onDataSetChanged fetches up
 * to ten items, keeps only ARTICLE and VIDEO types and flags the cached row views for rebinding,
 * and getViewAt then fills the cached ArticleRemoteView for a position from the articles list.
 * Progress bar, list and error visibility is driven by showView, which broadcasts to the provider
 * only when a view's state changes. onCreate must run before the first refresh so the loading view
 * and the seeded states exist.
 */
package ch.srf.android.widget.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.helper.DateHelper;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.ImageUtil;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.android.eco.api.SrfCmsResource;
import ch.srf.android.eco.api.SrfRestApi;
import ch.srf.android.media.util.Urn;
import ch.srf.android.widget.WidgetLandingpageProvider;
import ch.srf.android.widget.model.Article;
import ch.srf.android.widget.model.LandingpageApiResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class WidgetLandingpageRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context context;
    /**
     * Parsed from the scheme-specific part of the intent data, so a Uri like x:42 gives 42; it is
     * also the PendingIntent request code in showView, keeping each widget's broadcast separate.
     */
    private int appWidgetId;
    private String landingPageId;

    private SrfRestApi<SrfCmsResource> srfRestApi = new SrfRestApi<>(SrfCmsResource.class);
    private List<Article> articles = new ArrayList<>();
    /**
     * One cached row view per position, reused across refreshes and rebound only when its
     * isDataSetChanged flag is set.
     */
    private SparseArray<ArticleRemoteView> articleViews = new SparseArray<>();
    /**
     * Last visibility sent for each view id; SparseBooleanArray.get returns false for a missing
     * key, so an unseeded id counts as hidden.
     */
    private SparseBooleanArray viewVisibilityStates = new SparseBooleanArray();
    private RemoteViews loadingView;

    WidgetLandingpageRemoteViewsFactory(Context context, Intent intent) {
        Uri data = intent.getData();
        Objects.requireNonNull(data);
        this.appWidgetId = Integer.parseInt(data.getSchemeSpecificPart());
        this.context = context;
        this.landingPageId = ContextUtil.getReceiverMetaAsString(context, "ch.srf.android.widget.landingpageId", WidgetLandingpageProvider.class);
    }

    private List<Article> fetchArticles(int limit) {
        return Functions.checkedException(() -> {
            // Runs the request synchronously on the calling thread and asks for the first page,
            // offset 0, of at most limit items.
            Response<LandingpageApiResult> response = srfRestApi.getResource().getNewsStream(landingPageId, 0, limit).execute();
            if (!response.isSuccessful()) {
                LogHelper.log(this, LogHelper.ERROR, "Widget failed to fetch articles from API, HTTP Error: " + response.code());
            }
            List<Article> articles = response.body().getArticles();

            // Only plain articles and videos are shown in the widget
            Iterator<Article> iterator = articles.iterator();
            // Removing through the iterator lets the list shrink during the walk; an entry with a
            // null type fails both checks and is dropped too.
            while (iterator.hasNext()) {
                Article nextArticle = iterator.next();
                if (nextArticle.getType() != Article.Type.ARTICLE && nextArticle.getType() != Article.Type.VIDEO) {
                    iterator.remove();
                }
            }

            return articles;
        });
    }

    /**
     * Records and broadcasts the state only when show differs from the stored one: the progress
     * bar is seeded false, so the first showView(true, progressbar) sends once and a repeat sends
     * nothing. FLAG_UPDATE_CURRENT lets the latest extras replace those of an earlier pending
     * intent with the same request code.
     */
    private void showView(boolean show, int id) {
        if (viewVisibilityStates.get(id) != show) {
            viewVisibilityStates.put(id, show);
            Intent showWidgetProgress = new Intent("ch.srf.android.widget.SHOW_PROGRESS");
            showWidgetProgress.setComponent(new ComponentName(context, WidgetLandingpageProvider.class));
            showWidgetProgress.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            showWidgetProgress.putExtra("isShown", show);
            showWidgetProgress.putExtra("viewId", id);
            Functions.uncheckedException((Functions.FnVoid) PendingIntent.getBroadcast(context, appWidgetId, showWidgetProgress, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT))::send);
        }
    }

    @Override
    public void onCreate() {
        loadingView = new RemoteViews(context.getPackageName(), R.layout._srflib_widget_article_teaser_loading);
        // Seeds the states showView compares against, list shown and progress bar and error
        // hidden, so the first refresh broadcasts only real changes.
        viewVisibilityStates.put(R.id.widget_landingpage_progressbar, false);
        viewVisibilityStates.put(R.id.widget_landingpage_listview, true);
        viewVisibilityStates.put(R.id.widget_landingpage_error, false);
    }

    @Override
    public void onDataSetChanged() {
        // Shows progress and list before the blocking fetch; each call does nothing when the view
        // already has that state.
        showView(true, R.id.widget_landingpage_progressbar);
        showView(true, R.id.widget_landingpage_listview);

        try {
            articles = fetchArticles(10);
            // Flags cached views for positions 0 to size minus one so getViewAt rebinds them to
            // the new data instead of returning stale content.
            for (int i = 0; i < articleViews.size(); i++) {
                getOrCreateArticleRemoteView(i).isDataSetChanged = true;
            }

            showView(false, R.id.widget_landingpage_error);
        } catch (Exception e) {
            LogHelper.log(this, LogHelper.ERROR, "Widget failed to fetch articles", e);
            showView(false, R.id.widget_landingpage_listview);
            showView(true, R.id.widget_landingpage_error);
        }

        showView(false, R.id.widget_landingpage_progressbar);
    }

    @Override
    public RemoteViews getViewAt(int position) {
        ArticleRemoteView articleRemoteView = getOrCreateArticleRemoteView(position);
        // If init throws, for a null field or a position past the end of articles, a fresh
        // error-layout view is returned and the flag stays set, so the next call for that position
        // retries.
        if (articleRemoteView.isDataSetChanged) {
            try {
                articleRemoteView.init(articles.get(position));
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "Unexpected null value at widget teaser initialization " + e);
                return new RemoteViews(context.getPackageName(), R.layout._srflib_widget_article_teaser_error);
            }
            articleRemoteView.isDataSetChanged = false;
        }
        return articleRemoteView;
    }

    private ArticleRemoteView getOrCreateArticleRemoteView(int position) {
        if (articleViews.get(position) == null) {
            ArticleRemoteView articleRemoteView = new ArticleRemoteView(context.getPackageName(), R.layout._srflib_widget_article_teaser, position);
            articleViews.put(position, articleRemoteView);
        }
        return articleViews.get(position);
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public RemoteViews getLoadingView() {
        return loadingView;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // Teaser view and error view
    }

    /**
     * Ids are plain positions and hasStableIds returns false, since the item at a position can
     * change on every refresh.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onDestroy() {
        articles.clear();
        articleViews.clear();
    }

    private class ArticleRemoteView extends RemoteViews {

        private boolean isDataSetChanged = true;
        private int position;

        private ArticleRemoteView(String packageName, int layoutId, int position) {
            super(packageName, layoutId);
            this.position = position;
        }

        private void init(Article article) {
            DateHelper dateHelper = new DateHelper(context);

            // The accessibility description uses the raw Date string, while the visible date text
            // goes through DateHelper.format.
            setContentDescription(R.id.srflib_article_teaser_s, article.getTopic() + "\n" + article.getTitle() + "\n" + article.getDate());
            setTextViewText(R.id.srflib_article_teaser_s_title, article.getTitle());
            setTextViewText(R.id.srflib_article_teaser_s_topic, article.getTopic());
            setTextViewText(R.id.srflib_article_teaser_s_date, dateHelper.format(article.getDate()));

            // Prefers the square image URL and falls back to the wide one; the bitmap is fetched
            // synchronously and rounded with a 4.0 corner radius.
            Bitmap image = article.getImage().getSquareUrl() != null ?
                    ImageUtil.getBitmap(article.getImage().getSquareUrl()) : ImageUtil.getBitmap(article.getImage().getWideUrl());
            Bitmap rounded = ImageUtil.toRoundedCornerBitmap(image, 4.0F);
            setImageViewBitmap(R.id.srflib_article_teaser_s_image, rounded);

            // Video and audio each set their drawable and a label on the media view; a null icon,
            // or any other value, hides it.
            if (article.getMediaIcon() != null) {
                switch (article.getMediaIcon()) {
                    case VIDEO:
                        showMediaIcon(R.drawable.media_icon_video, R.string.media_with_video);
                        break;
                    case AUDIO:
                        showMediaIcon(R.drawable.media_icon_audio, R.string.media_with_audio);
                        break;
                    default:
                        hideMediaIcon();
                }
            } else {
                hideMediaIcon();
            }

            // Non-video rows set the transparent resource explicitly, because a reused row view
            // would otherwise keep a video icon from earlier data.
            if (article.getType() == Article.Type.VIDEO) {
                setImageViewResource(R.id.srflib_article_teaser_s_image_overlay_icon, R.drawable.ic_video);
            } else {
                setImageViewResource(R.id.srflib_article_teaser_s_image_overlay_icon, R.color.transparent);
            }

            // The click target is the representation link URL when present, otherwise the URL
            // derived from parsing urn.
            String internalUrl = article.getRepresentationLinks() != null ?
                    article.getRepresentationLinks().getUrl() : Urn.parse(article.getUrn()).toUrl();

            Functions.uncheckedException(() -> {
                DeeplinkBuilder builder = ch.srf.android.deeplink.util.Deeplink.newBuilder(internalUrl, deeplink -> {
                    // Tags the deeplink with Widget, the app name and the row label, so position 3
                    // gives Teaser #3.
                    deeplink.setModules(new String[]{"Widget", Srf.Configuration.getAppName(), "Teaser #" + position});
                    return deeplink;
                });

                Intent intent = new Intent();
                intent.setData(builder.build());
                // A fill-in intent only takes effect combined with a pending intent template set
                // on the collection view, which supplies the rest of the launch intent.
                setOnClickFillInIntent(R.id.srflib_article_teaser_s, intent);
            });

        }

        private void hideMediaIcon() {
            setTextViewCompoundDrawablesRelative(R.id.srflib_article_teaser_s_date, 0, 0, 0, 0);
            setViewVisibility(R.id.srflib_article_teaser_s_media, View.GONE);
        }

        private void showMediaIcon(int iconId, int contentDescriptionId) {
            setTextViewCompoundDrawablesRelative(R.id.srflib_article_teaser_s_media, iconId, 0, 0, 0);
            setTextViewText(R.id.srflib_article_teaser_s_media, new ResourceHelper(context).getString(contentDescriptionId));
            setViewVisibility(R.id.srflib_article_teaser_s_media, View.VISIBLE);
        }
    }
}
