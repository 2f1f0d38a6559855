/*
 * Asks for an EOpenEventType target to be opened, optionally with a Bundle of arguments.
 */
package ch.srf.meteo.events;

import android.os.Bundle;

import ch.srf.meteo.enums.EOpenEventType;

public class OpenEvent {

    private final EOpenEventType mType;

    public EOpenEventType getType() {
        return mType;
    }

    /**
     * Stays null when the one-argument constructor is used, so callers must check getArgs().
     */
    private Bundle mArgs;

    public Bundle getArgs() {
        return mArgs;
    }

    public OpenEvent(EOpenEventType _type) {
        mType = _type;
    }

    public OpenEvent(EOpenEventType _type, Bundle _args) {
        mType = _type;
        mArgs = _args;
    }

}
