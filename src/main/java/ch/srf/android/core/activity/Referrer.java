// Who started a screen (the caller's simple class name and an optional label), handed on in intents
// and published on the event bus as "event.core.context.referrerChanged".
package ch.srf.android.core.activity;

import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.android.core.event.EventBus;

public class Referrer implements Parcelable {
    public static final Referrer NULL = new Referrer((String) null, null);

    private final String name;
    private final String label;

    public Referrer(Object caller) {
        this(caller, null);
    }

    public Referrer(Object caller, String label) {
        this(caller == null ? null : caller instanceof String ? (String) caller : caller.getClass().getSimpleName(), label);
    }

    private Referrer(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    /** Analytics modules: the calling screen and the label of the way it was left. */
    public String getModule1() {
        return name;
    }

    public String getModule2() {
        return label;
    }

    public String getModule3() {
        return null;
    }

    public String getModule4() {
        return null;
    }

    public void publish() {
        new EventBus(null).push("event.core.context.referrerChanged", this == NULL ? null : this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
    }

    public static final Creator<Referrer> CREATOR = new Creator<Referrer>() {
        @Override
        public Referrer createFromParcel(Parcel in) {
            return new Referrer(in.readString(), in.readString());
        }

        @Override
        public Referrer[] newArray(int size) {
            return new Referrer[size];
        }
    };
}
