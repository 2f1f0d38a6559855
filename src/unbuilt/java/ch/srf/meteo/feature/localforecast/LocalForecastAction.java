/*
 * Gives a no-argument action whose kind selects one of three jobs. Kind 0 is a debounced click.
 * Kind 1 calls a reader repeatedly and then reports end codes to a connection. Any other kind
 * passes a WeatherLocationInfo to a one-argument callback.
 */
package ch.srf.meteo.feature.localforecast;

import androidx.compose.runtime.c0_2;

import app.weather.WeatherLocationInfo;

import ch.srf.android.util.DebounceClickableKt;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class LocalForecastAction implements Ya.a_2 {
    public final int kind;
    public final Object handler;
    public final Object source;

    /**
     * This constructor is used for kind 1: the connection is kept in handler and the reader in
     * source.
     */
    public LocalForecastAction(gc.o_2 connection, gc.s_2 reader) {
        kind = 1;
        this.handler = connection;
        this.source = reader;
    }

    /**
     * source and handler must match the casts of the chosen kind.
     */
    public LocalForecastAction(Object source, Object handler, int kind) {
        this.kind = kind;
        this.source = source;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                long jCurrentTimeMillis = System.currentTimeMillis();
                c0_2 mutableLongState = (c0_2) source;
                // The handler runs only if more than 1000 ms have passed since the stored time,
                // and the time is stored on every tap. For example, taps at 5000 and 5800 ms give
                // one call, and a third tap at 6900 ms fires again because 6900 - 5800 = 1100.
                if (jCurrentTimeMillis - DebounceClickableKt._access$debounced$lambda_1(mutableLongState) > 1000) {
                    ((Ya.a_2) handler).invoke();
                }
                DebounceClickableKt._access$debounced$lambda_2(mutableLongState, jCurrentTimeMillis);
                return La.s_2.a;
            case 1:
                gc.o_2 connection = (gc.o_2) this.handler;
                gc.s_2 reader = (gc.s_2) this.source;
                // Reads frames until the stream ends, then closes the connection with the matching error codes.
                ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
                // These defaults remain if an exception other than IOException escapes. In that
                // case the finally block reports INTERNAL_ERROR for both codes with a null
                // failure, and the exception then propagates.
                IOException failure = null;
                try {
                    // The first call, with true, must return true or an IOException is raised.
                    // Later calls pass false and repeat until one returns false, and this action
                    // is passed as the second argument each time.
                    if (!reader.a(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.a(false, this)) {
                    }
                    // Reaching this line means the loop ended normally, so the connection code is
                    // NO_ERROR and the stream code is CANCEL.
                    connectionCode = ErrorCode.NO_ERROR;
                    streamCode = ErrorCode.CANCEL;
                } catch (IOException e) {
                    failure = e;
                    connectionCode = ErrorCode.PROTOCOL_ERROR;
                    streamCode = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    // Runs on every exit from the try, so connection.a receives the codes chosen
                    // above before cc.b_2.d(reader) is called.
                    connection.a(connectionCode, streamCode, failure);
                    cc.b_2.d(reader);
                }
                return La.s_2.a;
            default:
                ((Ya.l_2) this.source).invoke((WeatherLocationInfo) this.handler);
                return La.s_2.a;
        }
    }
}
