/*
 * Downloads an iCalendar document from a URL and opens the calendar app's insert screen, prefilled
 * with the first event's start, end and title. launch returns at once while a background task
 * reads the URL with this object as the reader's processor. onProcessAfter parses the content into
 * event or stores the error, and the follow-up step then either shows an error toast or runs the
 * inherited launch. canLaunch and buildIntent depend on event, so they only work after that parse.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import ch.srf.android.R;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Toaster;
import ch.srf.android.core.util.reader.AbstractProcessableReader;
import ch.srf.android.core.util.reader.UrlReader;
import ch.srf.android.thirdparty.ICalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class InsertIcsEvent extends ActivityCommand implements AbstractProcessableReader.Processor {

    private final String url;
    /**
     * Set by onProcessAfter during the background read and checked in the follow-up step; a parse
     * fills at most one of event and error.
     */
    private VEvent event;
    private Exception error;

    public InsertIcsEvent(String url) {
        this.url = url;
    }

    @Override
    protected Intent buildIntent(Context ctx) {
        // The event is marked free, so it does not show up as busy time.
        return new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end.getTime())
                .putExtra(CalendarContract.Events.TITLE, event.summary)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
    }

    @Override
    protected boolean canLaunch(Context ctx) {
        return event != null && super.canLaunch(ctx);
    }

    @Override
    public boolean launch(Context ctx) {
        DeferFactory.getInstance().forAsyncTask(() -> {
            Functions.uncheckedException(() -> {
                UrlReader reader = new UrlReader(url);
                reader.setPreserveLineBreaks(true);
                reader.read(this);
            });
            return event;
        }).then(event -> {
            // With no error but also no event, super.launch still runs, and canLaunch refusing
            // sends it on to the alter chain.
            if (error != null) {
                new Toaster(ctx).show(R.string.error_inserticsevent);
            } else {
                super.launch(ctx);
            }
        });
        // true only means the download was scheduled, not that the calendar actually opened.
        return true;
    }

    @Override
    public boolean onProcessBefore() {
        return true;
    }

    @Override
    public void onProcessLine(String line) {
        // nop
    }

    @Override
    public void onProcessAfter(String content) {
        // Any parse failure is stored in error, so the follow-up step shows the toast instead of
        // launching.
        try {
            event = VEvent.firstOf(content);
        } catch (Exception e) {
            LogHelper.log(this, LogHelper.ERROR, "parse content", e);
            error = e;
        }
    }

    static class VEvent {
        private static final SimpleDateFormat DATE_PARSER;

        static {
            // Parses UTC timestamps in the basic form yyyyMMdd'T'HHmmss'Z' against a GMT calendar;
            // a date-only or local-time value throws ParseException.
            DATE_PARSER = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ROOT);
            DATE_PARSER.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
        }

        public static VEvent firstOf(String ics) throws ICalendar.FormatException, ParseException {
            return firstOf(ICalendar.parseCalendar(ics));
        }

        /**
         * Only the first child of a VCALENDAR is examined, recursively. An empty calendar, a first
         * child of another type, or any other component ends in IllegalArgumentException.
         */
        public static VEvent firstOf(ICalendar.Component component) throws ParseException {
            if ("VCALENDAR".equals(component.getName())) {
                List<ICalendar.Component> children = component.getComponents();
                if (children.size() > 0) {
                    return firstOf(children.get(0));
                }
            } else if ("VEVENT".equals(component.getName())) {
                return new VEvent(component);
            }
            throw new IllegalArgumentException("component is expected to be a VCALENDAR or VEVENT");
        }

        final Date start;
        final Date end;
        final String summary;

        VEvent(ICalendar.Component component) throws ParseException {
            start = parseDateValue(component.getFirstProperty("DTSTART"));
            end = parseDateValue(component.getFirstProperty("DTEND"));
            summary = component.getFirstProperty("SUMMARY").getValue();
        }

        private Date parseDateValue(ICalendar.Property property) throws ParseException {
            return DATE_PARSER.parse(property.getValue());
        }
    }
}
