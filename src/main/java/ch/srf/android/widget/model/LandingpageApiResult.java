package ch.srf.android.widget.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A page of a landing page's news stream. */
public class LandingpageApiResult {
    @Expose
    @SerializedName("articles")
    private List<Article> articles = new ArrayList<>();

    public List<Article> getArticles() {
        return articles;
    }
}
