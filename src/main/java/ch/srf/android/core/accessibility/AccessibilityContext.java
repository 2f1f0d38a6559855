/*
 * Builds spoken descriptions for views while a screen reader is on. A fluent chain (in, withName,
 * withRole, to) sets up an instance and attaches it to a view, both as the accessibility delegate
 * and as a view tag. When node info is initialized, or a child asks to send an event, the tagged
 * instance joins name, role, state and the view's original content description into one string. It
 * then swaps dictionary words for localized strings and writes the result back as the content
 * description.
 */
package ch.srf.android.core.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class AccessibilityContext extends View.AccessibilityDelegate
{
    /**
     * Resource ids default to 0, which the lookups treat as unset; they then fall back to the
     * plain string fields.
     */
    protected int roleResId;

    protected int stateResId;

    protected int nameResId;

    /**
     * Captured from the view once, before the first write, so that repeated assembly never feeds
     * an already assembled description back into itself.
     */
    private CharSequence originalContentDescription;

    private boolean contentDescriptionStored;

    private String state;

    private String role;

    private String name;

    private Context context;

    private ResourceHelper resourceHelper;

    private String separator = "\n";

    /**
     * Maps regex patterns to string resource ids. As a HashMap, its iteration order is
     * unspecified, and so is the order in which replacements are applied.
     */
    private Map<String, Integer> dict = new HashMap<>();

    public AccessibilityContext()
    {
        // Case-insensitive whole-word patterns, so "Live" and "LIVE" match but "lively" does not.
        addToDict("(?i)\\blive\\b", R.string.dict_accessibility_live);
        addToDict("(?i)\\btiebreak\\b", R.string.dict_accessibility_tiebreak);
        addToDict("(?i)\\blead\\b", R.string.dict_accessibility_lead);
    }

    /**
     * Does nothing unless the view has a context, a screen reader is running and an instance is
     * tagged on the view.
     */
    public static void assembleContentDescription(View view)
    {
        if (view.getContext() == null)
        {
            return;
        }
        if (AppUtil.isScreenReaderEnabled(view.getContext()))
        {
            AccessibilityContext accessibilityContext = (AccessibilityContext) view.getTag(R.id.srflib_tag_accessible_context);
            if (accessibilityContext != null)
            {
                accessibilityContext.assembleAccessibilityDescription(view);
            }
        }
    }

    public void addToDict(String pattern, int stringId)
    {
        dict.put(pattern, stringId);
    }

    public void setSeparator(String separator)
    {
        this.separator = separator;
    }

    public String getSeparator()
    {
        return separator;
    }

    public Context getContext()
    {
        return context;
    }

    public ResourceHelper getResourceHelper()
    {
        return resourceHelper;
    }

    public String getDescription(View view)
    {
        String result;
        if (!this.contentDescriptionStored)
        {
            this.originalContentDescription = view.getContentDescription();
            this.contentDescriptionStored = true;
        }

        // Each lookup stores its result back into its field, so a string resolved from a resource
        // replaces any earlier plain value.
        this.role = this.lookupRole(view);
        this.name = this.lookupName(view);
        this.state = this.lookupState(view);
        // Only the name or the original description counts as text, so role and state alone give
        // null and leave the view untouched. With name Play, role Button and no state or original
        // description, the result is "Play\nButton\n", with a trailing separator.
        boolean hasText = false;
        StringBuffer buffer = new StringBuffer();
        if (this.name != null)
        {
            buffer.append(this.name);
            buffer.append(this.getSeparator());
            hasText = true;
        }

        if (this.role != null)
        {
            buffer.append(this.role);
            buffer.append(this.getSeparator());
        }

        if (this.state != null)
        {
            buffer.append(this.state);
            buffer.append(this.getSeparator());
        }

        if (this.originalContentDescription != null)
        {
            buffer.append(this.originalContentDescription);
            buffer.append(this.getSeparator());
            hasText = true;
        }

        if (hasText)
        {
            result = buffer.toString();
        }
        else
        {
            result = null;
        }

        return result;
    }

    /**
     * A positive resource id takes precedence over the plain string. The helper is null until in()
     * or to() has run, so one of them must be called before an id is used.
     */
    protected String lookupRole(View view)
    {
        String result;
        if (this.roleResId > 0)
        {
            result = this.getResourceHelper().getString(this.roleResId);
        }
        else
        {
            result = this.role;
        }

        return result;
    }

    protected String lookupName(View view)
    {
        String result;
        if (this.nameResId > 0)
        {
            result = this.getResourceHelper().getString(this.nameResId);
        }
        else
        {
            result = this.name;
        }

        return result;
    }

    protected String lookupState(View view)
    {
        String result;
        if (this.stateResId > 0)
        {
            result = this.resourceHelper.getString(this.stateResId);
        }
        else
        {
            result = this.state;
        }

        return result;
    }

    public AccessibilityContext in(Context context)
    {
        this.context = context;
        this.resourceHelper = ContextUtil.getResourceHelper(context);
        return this;
    }

    public AccessibilityContext withName(String name)
    {
        this.name = name;
        return this;
    }

    public AccessibilityContext withName(int resId)
    {
        this.nameResId = resId;
        return this;
    }

    public AccessibilityContext withRole(String role)
    {
        this.role = role;
        return this;
    }

    public AccessibilityContext withRole(int resId)
    {
        this.roleResId = resId;
        return this;
    }

    /**
     * Falls back to the view's own context when in() was not called first.
     */
    public AccessibilityContext to(View view)
    {
        if (this.context == null)
        {
            this.in(view.getContext());
        }
        if (view instanceof RecyclerView)
        {
            RecyclerView recyclerView = (RecyclerView) view;
            // RecyclerView takes its delegate through the compat API, so this instance is wrapped
            // in a RecyclerViewAdapter together with the view.
            recyclerView.setAccessibilityDelegateCompat(new RecyclerViewAdapter(recyclerView, this));
        }
        else
        {
            view.setAccessibilityDelegate(this);
        }

        // The tag is how the static method and the event callbacks find this instance again.
        view.setTag(R.id.srflib_tag_accessible_context, this);
        return this;
    }

    public void assembleAccessibilityDescription(View view)
    {
        if (AppUtil.isScreenReaderEnabled(this.getContext()))
        {
            // Reads the instance tagged on the target view, which can differ from this one when
            // the target is a child; translation still uses this instance's dictionary and helper.
            AccessibilityContext context = (AccessibilityContext) view
                    .getTag(R.id.srflib_tag_accessible_context);
            if (context != null)
            {
                String contentDescription = context.getDescription(view);
                if (contentDescription != null)
                {
                    view.setContentDescription(this.translateFromDict(contentDescription));
                }
            }
            if (view.getContentDescription() != null && LogHelper.isEnabled(LogHelper.VERBOSE))
            {
                LogHelper.log(this, LogHelper.VERBOSE, "accessibility - description: {0}, child: {1}", new Object[]{view.getContentDescription(), view});
            }
        }
    }

    protected String translateFromDict(String textValue)
    {
        String result = textValue;

        for (String item : dict.keySet())
        {
            // replaceAll treats $ and backslash in the localized replacement text as group
            // references and escapes.
            result = result.replaceAll(item, resourceHelper.getString(dict.get(item)));
        }

        return result;
    }

    protected String getText(TextView textView)
    {
        // Text views that are missing, invisible or gone contribute an empty string rather than
        // null.
        return textView != null && textView.getVisibility() == View.VISIBLE ? String.valueOf(textView.getText()) : "";
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Rebuilt each time the framework asks for node info, so text changed since the last build
        // is picked up.
        this.assembleAccessibilityDescription(host);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event)
    {
        // The superclass result is ignored and true is always returned, so the event is always
        // allowed through once the child's description has been refreshed.
        super.onRequestSendAccessibilityEvent(host, child, event);
        this.assembleAccessibilityDescription(child);
        return true;
    }

    public interface ContentDescriptionProvider
    {
        String getContentDescription(Context context);
    }
}
