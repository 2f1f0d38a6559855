/*
 * Holds one URL rewrite rule as a regex pattern and a replacement template, Gson-mapped from
 * "pattern" and "replacement" keys, with value equality used for removal lookups.
 */
package ch.srf.android.deeplink.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Rewrite
{

    /**
     * A regex that Rewrites matches case-insensitively against the whole URI string.
     */
    @SerializedName("pattern")
    private String pattern;

    public String getPattern()
    {
        return pattern;
    }

    public Rewrite(String pattern, String replacement)
    {
        this.pattern = pattern;
        this.replacement = replacement;
    }

    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }

    /**
     * A template whose {0}, {1}, … placeholders Rewrites fills with the match groups.
     */
    @SerializedName("replacement")
    private String replacement;

    public String getReplacement()
    {
        return replacement;
    }

    public void setReplacement(String replacement)
    {
        this.replacement = replacement;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        // Comparing exact classes means a subclass instance never equals a plain Rewrite with the
        // same fields.
        if (getClass() != o.getClass())
            return false;

        Rewrite rewrite = (Rewrite) o;
        return Objects.equals(getPattern(), rewrite.getPattern()) && Objects.equals(getReplacement(), rewrite.getReplacement());
    }

    @Override
    public int hashCode()
    {
        // Built from the same two fields as equals, so equal rules hash alike in sets and maps.
        return Objects.hash(getPattern(), getReplacement());
    }
}
