/*
 * Fills one news teaser row once AsyncLayoutInflater has inflated it: binds image, kicker and
 * title, sends clicks to the listener and adds the row to the parent. A row marked through
 * setNotifyEndlessScroll also asks the listener to load the next page, once it has been added.
 */
package ch.srf.meteo.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import ch.srf.meteo.R;
import ch.srf.meteo.data.Teaser;
import ch.srf.meteo.glide.GlideRequests;

class NewsAsyncInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {

    interface NewsListener {
        void onNewsClicked(Teaser newsItem);
        void notifyEndlessScroll(Integer nextPageOffset);
    }

    private final Teaser mNewsItem;
    private final NewsListener mNewsListener;
    /**
     * Null means this row does not trigger paging; it must be set before inflation finishes to
     * take effect.
     */
    private Integer mNextPageOffset = null;
    private final GlideRequests mGlide;

    NewsAsyncInflateListener(Teaser newsItem, NewsListener newsListener, GlideRequests glide) {
        this.mNewsItem = newsItem;
        this.mNewsListener = newsListener;
        this.mGlide = glide;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        // If the hosting Activity is already destroyed, nothing is bound or added and no next-page
        // request is sent.
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
            return;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.news_iv);
        TextView newsKickerTextView = (TextView) view.findViewById(R.id.news_kicker_tv);
        TextView newsTitleTextView = (TextView) view.findViewById(R.id.news_title_tv);

        // The image is loaded only when the 480w variation exists; otherwise the ImageView keeps
        // its inflated content.
        if (mNewsItem.getImage() != null && mNewsItem.getImage().getVariations() != null && mNewsItem.getImage().getVariations().getUrl480w() != null) {
            mGlide.load(mNewsItem.getImage().getVariations().getUrl480w())
                    .into(imageView);
        }

        // GONE for a null or empty kicker, so the hidden view takes no space.
        if (TextUtils.isEmpty(mNewsItem.getKicker())) {
            newsKickerTextView.setVisibility(View.GONE);
        } else {
            newsKickerTextView.setVisibility(View.VISIBLE);
            newsKickerTextView.setText(mNewsItem.getKicker());
        }

        newsTitleTextView.setText(mNewsItem.getTitle());

        view.setOnClickListener(v -> mNewsListener.onNewsClicked(mNewsItem));

        // The row is attached before the next page is requested, so it is already part of the
        // parent when that call runs.
        parent.addView(view);

        if (mNextPageOffset != null) {
            mNewsListener.notifyEndlessScroll(mNextPageOffset);
        }
    }

    void setNotifyEndlessScroll(Integer offset) {
        mNextPageOffset = offset;
    }
}
