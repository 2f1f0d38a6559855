/*
 * Decides whether an uncaught exception counts as handled by testing it against registered
 * Catchable rules; onUncaughtException returns true at the first rule that matches. Each rule
 * pairs an exception type with an exact message and may be tied to one context, and
 * removeCatchables drops the rules tied to a given context.
 */
package ch.srf.android.core.util;

import android.content.Context;

import ch.srf.android.core.intf.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class ExceptionHandlerImpl implements ExceptionHandler {

    private List<Catchable> catchables = new ArrayList<>();

    public ExceptionHandlerImpl() {

    }

    public void addCatchable(Catchable catchable) {
        catchables.add(catchable);
    }

    /**
     * Builds a new list without the rules bound to this exact context instance and swaps the
     * field. Rules with no context stay, unless null is passed.
     */
    public void removeCatchables(Context context) {
        List<Catchable> catchables = new ArrayList<>();
        for(Catchable catchable : this.catchables) {
            if(catchable.context != context) {
                catchables.add(catchable);
            }
        }
        this.catchables = catchables;
    }

    @Override
    public boolean onUncaughtException(Thread thread, Throwable ex, Context context) {
        for(Catchable catchable : catchables) {
            if(catchable.eval(ex, context)) {
                return true;
            }
        }
        return false;
    }

    public static class Catchable {
        private String message;
        private Class<? extends Throwable> type;
        private Context context;

        public Catchable(String message, Class<? extends Throwable> type) {
            this(message, type, null);
        }

        public Catchable(String message, Class<? extends Throwable> type, Context context) {
            this.message = message;
            this.type = type;
            this.context = context;
        }

        /**
         * A rule bound to a context matches only that exact instance, while an unbound rule
         * matches any context. The cause chain is walked, and each throwable is checked for an
         * assignable type and an equal message. For example, a rule for IllegalStateException with
         * message "boom" matches a RuntimeException whose cause is IllegalStateException("boom").
         * The tested list stops the walk if the chain loops back on itself.
         */
        boolean eval(Throwable ex, Context context) {
            if (this.context != null && this.context != context) {
                return false;
            }
            Throwable subEx = ex;
            List<Throwable> tested = new ArrayList<>();
            while(subEx != null && !tested.contains(subEx)) {
                if(type.isAssignableFrom(subEx.getClass()) && message.equals(subEx.getMessage())) {
                    return true;
                }
                tested.add(subEx);
                subEx = subEx.getCause();
            }
            return false;
        }
    }

}
