/*
 * Routes a View click to one of five actions picked by kind, acting on the target given at
 * construction. Kinds 0, 2 and 3 each make one call on the target, guarded by a_2.a. Kind 1 sends
 * stored handler messages for the clicked view, and any other kind edits the map
 * TrackSelectionView.g, keyed by d0_2, and then calls its a().
 */
package app.login.bridge;

import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.app.i;
import androidx.media3.ui.TrackSelectionView;

import com.facebook.internal.Q_2;
import com.facebook.login.f_2;
import com.google.common.collect.ImmutableList;

import i1.d0_2;
import i1.e0_2;
import i1.j0_2;

import java.util.ArrayList;
import java.util.HashMap;

import U5.a_2;

import v2.k_2;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own cases and every other value, negative ones included, falls to
     * the TrackSelectionView case; target must be of the type that kind expects or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        boolean checked;
        Message message = null;
        switch (kind) {
            case 0:
                // If this listener is in a_2.a the call is skipped; otherwise any throwable from
                // the call is handed to a_2.a with this listener instead of reaching the click
                // dispatcher.
                if (!a_2.a.contains(this)) {
                    try {
                        ((f_2) target).m();
                    } catch (Throwable e) {
                        a_2.a(e, this);
                    }
                }
                break;
            case 1:
                i alert = (i) target;
                // Only the first field that is the clicked view and has a non-null message is
                // used; Message.obtain sends a copy, so the stored message survives for later
                // clicks, since a sent message is recycled after delivery.
                if (view == alert.o && alert.q != null) {
                    message = Message.obtain(alert.q);
                } else if (view == alert.s && alert.u != null) {
                    message = Message.obtain(alert.u);
                } else if (view == alert.w && alert.y != null) {
                    message = Message.obtain(alert.y);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs for every click of this kind, even when no field matched, posting what 1
                // with alert.b through alert.R.
                alert.R.obtainMessage(1, alert.b).sendToTarget();
                break;
            case 2:
                if (!a_2.a.contains(this)) {
                    try {
                        ((b6.c_2) target).c.dismiss();
                    } catch (Throwable e) {
                        a_2.a(e, this);
                    }
                }
                break;
            case 3:
                if (!a_2.a.contains(this)) {
                    try {
                        ((Q_2) target).cancel();
                    } catch (Throwable e) {
                        a_2.a(e, this);
                    }
                }
                break;
            default:
                // The map is edited in place; a click on c or d clears every entry and sets M,
                // true for c and false for d.
                TrackSelectionView trackSelectionView = (TrackSelectionView) target;
                HashMap map = trackSelectionView.g;
                CheckedTextView checkedTextView = trackSelectionView.c;
                if (view == checkedTextView) {
                    trackSelectionView.M = true;
                    map.clear();
                } else if (view == trackSelectionView.d) {
                    trackSelectionView.M = false;
                    map.clear();
                } else {
                    trackSelectionView.M = false;
                    Object tag = view.getTag();
                    // Throws NullPointerException when the clicked view has no tag, before the
                    // cast to k_2.
                    tag.getClass();
                    k_2 trackInfo = (k_2) tag;
                    j0_2 group = trackInfo.a;
                    d0_2 trackGroup = group.b;
                    int trackIndex = trackInfo.b;
                    e0_2 override = (e0_2) map.get(trackGroup);
                    // With no entry for the group, a new one holding just this index is added;
                    // when i is false, entries of other groups are cleared first, so at most one
                    // group is held. Example: map {A:[1]}, i false, clicking track 3 of group B
                    // gives {B:[3]}.
                    if (override == null) {
                        if (!trackSelectionView.i && map.size() > 0) {
                            map.clear();
                        }
                        map.put(trackGroup, new e0_2(trackGroup, ImmutableList.x(trackIndex)));
                    } else {
                        ArrayList arrayList = new ArrayList(override.b);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        // checked is true when h and group.c both hold, or when i holds and f has
                        // more than one element; it decides whether an already checked track may
                        // be removed.
                        boolean adaptive = trackSelectionView.h && group.c;
                        if (adaptive || (trackSelectionView.i && trackSelectionView.f.size() > 1)) {
                            checked = true;
                        } else {
                            checked = false;
                        }
                        // A checked track is dropped only when checked is true; otherwise the
                        // click changes nothing, so the last pick of a group stays. Example: entry
                        // [2,5], clicking checked 5 gives [2], then clicking 2 removes the group.
                        if (isChecked && checked) {
                            // Integer.valueOf makes remove take out that value, not the element at
                            // position trackIndex.
                            arrayList.remove(Integer.valueOf(trackIndex));
                            if (arrayList.isEmpty()) {
                                map.remove(trackGroup);
                            } else {
                                map.put(trackGroup, new e0_2(trackGroup, arrayList));
                            }
                        } else if (!isChecked) {
                            // For an unchecked track, adaptive appends the index; otherwise the
                            // list becomes that index alone, so [2] plus a click on 4 gives [2,4]
                            // or [4].
                            if (adaptive) {
                                arrayList.add(Integer.valueOf(trackIndex));
                                map.put(trackGroup, new e0_2(trackGroup, arrayList));
                            } else {
                                map.put(trackGroup, new e0_2(trackGroup, ImmutableList.x(trackIndex)));
                            }
                        }
                    }
                }
                // Called after every path of this case, including clears and clicks that change
                // nothing.
                trackSelectionView.a();
                break;
        }
    }
}
