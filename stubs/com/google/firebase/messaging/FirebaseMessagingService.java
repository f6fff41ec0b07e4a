// Stand-in for Firebase Cloud Messaging's service base class (a push service, not rebuilt): an
// Android service that turns a started new-token intent into g(token) and any other intent with
// extras into e(message).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.b.d.p.RemoteMessage;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                g(intent.getStringExtra("token"));
            } else if (intent.getExtras() != null) {
                // Called on the calling thread in this stub. The real service delivers messages on
                // a worker thread.
                e(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each received message. */
    public void e(RemoteMessage message) {
    }

    /** Called with a new registration token. */
    public void g(String token) {
    }
}
