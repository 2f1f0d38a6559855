/*
 * Passes a throwable to a shared, replaceable error consumer; if that consumer throws, its
 * exception is printed and then both it and the original error go to the current thread's
 * uncaught-exception handler.
 */
package app.util4;

import functions.ErrorConsumer;

public abstract class ErrorHandlers {
    public static volatile ErrorConsumer errorHandler = new ErrorConsumer(29);

    public static void reportError(Throwable onError) {
        // Reading the volatile field once keeps a single consumer for this call even if another
        // thread swaps it meanwhile.
        final ErrorConsumer onErrorConsumer = errorHandler;
        try {
            onErrorConsumer.consume(onError);
        } catch (Throwable e) {
            System.err.println("The onError handler threw an Exception. It shouldn't. => " + e.getMessage());
            e.printStackTrace();
            final Thread ct = Thread.currentThread();
            ct.getUncaughtExceptionHandler().uncaughtException(ct, e);
            // also report the original error
            ct.getUncaughtExceptionHandler().uncaughtException(ct, onError);
        }
    }

}
