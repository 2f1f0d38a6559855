/*
 * Comparator whose behaviour is picked by kind. Kind 0 compares the keys that a callback derives
 * from each item, ignoring case. Kind 1 compares timeline frames by their distance from a
 * reference time. Any other kind compares entries by the index of their a value in a given list.
 */
package app.sorting;

import app.map.legend.TimeLineFrame;

import app.ui.SupportHelpers;

import callbacks.ConnectionCallback;

import com.urbanairship.remotedata.l_2;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    // 0: key selector compared case-insensitively, 1: reference time in millis (null means now), otherwise: list giving the key order
    public final int kind;
    public final Object argument;

    public SortComparator(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Object invoke = ((ConnectionCallback) this.argument).invoke(obj);
                Object invoke2 = ((ConnectionCallback) this.argument).invoke(obj2);
                return ((Comparator) String.CASE_INSENSITIVE_ORDER).compare(invoke, invoke2);
            case 1:
                Long reference = (Long) this.argument;
                // Frame dates are epoch seconds, scaled to millis before the absolute difference
                // is taken; e.g. with reference 10000 ms and frames at 8 s and 13 s, compareValues
                // receives 2000 and 3000. With a null reference, the current time is read
                // separately for each side.
                return SupportHelpers.compareValues(Math.abs(((TimeLineFrame) obj).date.toEpochSecond() * 1000L - (reference != null ? reference.longValue() : System.currentTimeMillis())), Math.abs(((TimeLineFrame) obj2).date.toEpochSecond() * 1000L - (reference != null ? reference.longValue() : System.currentTimeMillis())));
        }

        l_2 remoteDataEntry = (l_2) obj;
        List list = (List) this.argument;
        // A key missing from the list gets index -1 from indexOf, and that -1 is what
        // compareValues compares.
        return SupportHelpers.compareValues(list.indexOf(remoteDataEntry.a), list.indexOf(((l_2) obj2).a));
    }
}
