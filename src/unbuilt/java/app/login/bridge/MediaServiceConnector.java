/*
 * Keeps one static binding shared by every instance: a() stores the client, calls r1 on its
 * service, then connect(), which registers a new p.b_2 callback through L and, when L returns
 * true, stores an r_2 in controller. playUri sends a Uri through that r_2 with F. Every
 * RemoteException is swallowed, so failures show only as a null controller or a dropped Uri.
 */
package app.login.bridge;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.adapters.r_2;

import p.f_2;

public final class MediaServiceConnector extends f_2 {
    public static m8.c_2 sessionToken;
    public static r_2 controller;

    public static void playUri(Uri uri) {
        // A Uri given before a() has stored a client, or after L returned false, is dropped
        // silently, since connect then leaves controller null.
        if (controller == null) {
            connect();
        }
        r_2 referralState = controller;
        if (referralState != null) {
            Bundle bundle = new Bundle();
            try {
                b.d_2 service = (b.d_2) referralState.b;
                ((b.b_2) service).F((p.b_2) referralState.c, uri, bundle);
            } catch (RemoteException e) {
            }
        }
    }

    public static void connect() {
        m8.c_2 client;
        r_2 session;
        // Does nothing once controller is set, so a later a() with a new client keeps the first
        // r_2.
        if (controller == null && (client = sessionToken) != null) {
            b.d_2 service = (b.d_2) client.a;
            p.b_2 callback = new p.b_2();
            callback.attachInterface(callback, b.a_2.d);
            new Handler(Looper.getMainLooper());
            try {
                if (((b.b_2) service).L(callback)) {
                    session = new r_2(service, callback, (ComponentName) client.b, 13);
                } else {
                    session = null;
                }
            } catch (RemoteException e) {
                session = null;
            }
            controller = session;
        }
    }

    @Override
    public final void a(m8.c_2 client) {
        sessionToken = client;
        try {
            ((b.b_2) ((b.d_2) client.a)).r1();
        } catch (RemoteException e) {
        }
        connect();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
