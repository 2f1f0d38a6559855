/*
 * Rewrites incoming URIs by applying regex rules kept in three priority buckets before the Router
 * parses and matches them. Rules enter through setRewrites, addRewrite or loading a JSON object of
 * pattern-to-replacement pairs, which always lands in the NORMAL bucket. doRewrite walks HIGH,
 * NORMAL, then LOW, and within each bucket from the last-added rule to the first, so each matching
 * rule rewrites the output of the rules before it. At the end every schema placeholder is replaced
 * with the caller's schema and the string is parsed back into a Uri.
 */
package ch.srf.android.deeplink.router;

import android.content.Context;
import android.net.Uri;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.UrlEncodeDecode;
import ch.srf.android.core.util.reader.AssetFileReader;
import ch.srf.android.core.util.reader.RawResourceReader;
import ch.srf.android.deeplink.model.Rewrite;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class handles url rewrites.
 */
public class Rewrites
{
    /**
     * The placeholder for the schema that is replaced with the current app schema
     */
    private static final String DEEPLINK_SCHEMA_PLACEHOLDER = "DEEPLINK_SCHEMA";

    /**
     * The container holding each {@link Rewrite} organized by {@link Priority}.
     */
    private final Map<Priority, List<Rewrite>> rewrites = new HashMap<>();

    public Rewrites()
    {
    }

    public Uri doRewrite(Uri uri, final String schema)
    {
        String urlString = String.valueOf(uri);
        // The order is written out here, so the declaration order of the Priority enum does not
        // affect which rules apply first.
        for (Priority priority : new Priority[]{Priority.HIGH, Priority.NORMAL, Priority.LOW})
        {
            List<Rewrite> rewrites = this.rewrites.get(priority);
            if (rewrites != null && rewrites.size() > 0)
            {
                // Iterating backwards means the most recently added rule in a bucket is tried
                // first.
                for (int index = rewrites.size() - 1; index >= 0; index--)
                {
                    Rewrite rewrite = rewrites.get(index);
                    Pattern pattern;
                    try
                    {
                        // Patterns are compiled on every call; a rule with invalid syntax is
                        // logged and skipped without stopping the other rules.
                        pattern = Pattern.compile(rewrite.getPattern(), Pattern.CASE_INSENSITIVE);
                    }
                    catch (PatternSyntaxException e)
                    {
                        LogHelper.log(this, LogHelper.ERROR, e.getMessage(), e);
                        continue;
                    }
                    MatchResult match = this.match(pattern, urlString);
                    if (match != null)
                    {
                        // A match replaces the whole string with the template, and later rules
                        // then see this new string.
                        urlString = rewrite.getReplacement();
                        int groupCount = match.groupCount();
                        for (int i = 0; i <= groupCount; i++)
                        {
                            String g = match.group(i);
                            if (i == 0)
                            {
                                g = UrlEncodeDecode.encode(g);
                            }
                            // A group that took no part in the match fills its placeholder with an
                            // empty string.
                            urlString = urlString.replace("{" + i + "}", g != null ? g : "");
                        }
                    }
                }
            }
        }
        // Applied after all rules, so templates may contain the placeholder and still get the
        // router's schema.
        urlString = urlString.replaceAll(DEEPLINK_SCHEMA_PLACEHOLDER, schema);
        return Uri.parse(urlString);
    }

    public boolean loadFromResources(final Context context, int resource)
    {
        try
        {
            // The callback gets the whole content as one string, parsed as a JSON object whose
            // keys are patterns and whose string values are replacements, each appended to NORMAL.
            new RawResourceReader(resource).read(result -> {
                JsonObject map = JsonParser.parseString(result).getAsJsonObject();
                for (final String key : map.keySet())
                {
                    this.addToRewriteList(Priority.NORMAL, new Rewrite(key, map.get(key).getAsString()));
                }
            });
            return true;
        }
        catch (IOException e)
        {
            // A read failure, or a JSON error thrown inside the callback and wrapped by the read
            // loop, ends up here and gives false; rules added before the error stay.
            return false;
        }
    }

    public boolean loadFromAssets(final Context context, String assetFile)
    {
        try
        {
            // Same loading as for raw resources, reading from an asset file instead.
            new AssetFileReader(assetFile).read(result -> {
                JsonObject map = JsonParser.parseString(result).getAsJsonObject();
                for (final String key : map.keySet())
                {
                    this.addToRewriteList(Priority.NORMAL, new Rewrite(key, map.get(key).getAsString()));
                }
            });
            return true;
        }
        catch (IOException e)
        {
            return false;
        }

    }

    public void setRewrites(List<Rewrite> rewrites)
    {
        this.setRewrites(rewrites, Priority.NORMAL);
    }

    public void setRewrites(List<Rewrite> rewrites, final Priority priority)
    {
        // Replaces the whole bucket with a copy, so later changes to the caller's list are not
        // seen; null gives an empty bucket.
        this.rewrites.put(priority, rewrites != null ? new ArrayList<>(rewrites) : new ArrayList<>());
    }

    public void addRewrite(Rewrite rewrite)
    {
        this.addRewrite(rewrite, Priority.NORMAL);
    }

    public void addRewrite(Rewrite rewrite, final Priority priority)
    {
        this.addToRewriteList(priority, rewrite);
    }

    public void removeRewrite(Rewrite rewrite)
    {
        // Removal uses Rewrite.equals, so any rule with the same pattern and replacement is
        // removed, and only the first such entry.
        this.removeRewrite(rewrite, Priority.NORMAL);
    }

    public void removeRewrite(Rewrite rewrite, final Priority priority)
    {
        this.removeFromRewriteList(priority, rewrite);
    }

    /**
     * @param pattern the pattern to match against the URI
     * @param uri     the URI
     * @return the match result if the pattern matches else null
     */
    MatchResult match(final Pattern pattern, final String uri)
    {
        Matcher matcher = pattern.matcher(uri);
        // matches() requires the pattern to cover the whole URI, not just a part of it.
        return matcher.matches() ? matcher.toMatchResult() : null;
    }

    /**
     * Adding a new {@link Rewrite} to the rewrite container according to the priority.
     *
     * @param priority the {@link Priority}
     * @param rewrite  the rewrite to add
     */
    private void addToRewriteList(final Priority priority, final Rewrite rewrite)
    {
        if (this.rewrites.get(priority) == null)
        {
            this.rewrites.put(priority, new ArrayList<>());
        }
        // The bucket was created just above when absent, so this lookup cannot be null.
        Objects.requireNonNull(this.rewrites.get(priority)).add(rewrite);
    }

    /**
     * Removing a {@link Rewrite} from the rewrite container according to the priority.
     *
     * @param priority the {@link Priority}
     * @param rewrite  the rewrite to remove
     */
    private void removeFromRewriteList(final Priority priority, final Rewrite rewrite)
    {
        List<Rewrite> rewrites = this.rewrites.get(priority);
        if (rewrites != null)
        {
            rewrites.remove(rewrite);
        }
    }

    public enum Priority
    {
        LOW, NORMAL, HIGH
    }
}
