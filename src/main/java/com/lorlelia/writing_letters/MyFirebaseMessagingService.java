/*
 * Turns an incoming RemoteMessage into a posted notification: e logs the sender and any data
 * entries, and when p() is non-null its a and b fields become the title and message of a custom
 * notification layout whose tap opens SpalshScreen. On API 26 and later the channel named by
 * default_notification_channel_id is created before posting. g only logs and calls
 * onTokenRefreshed, which does nothing.
 */
package com.lorlelia.writing_letters;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import b.f.b.h;

import c.b.d.p.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void e(RemoteMessage remoteMessage) {
        // Reads the "from" entry of the message's bundle field b.
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.b.getString("from"));
        // Check if message contains a data payload.
        if (remoteMessage.o().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.o());
            Log.d("MyFirebaseMsgService", "Short lived task is done.");
        }
        // Check if message contains a notification payload.
        if (remoteMessage.p() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.p().b);
            String title = remoteMessage.p().a;
            String message = remoteMessage.p().b;

            // CLEAR_TOP brings an existing SpalshScreen forward, closing activities above it in
            // the task; FLAG_ONE_SHOT lets the pending intent be sent only once.
            Intent intent = new Intent(this, SpalshScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Built with this service and the channel id; the lets_learn string, message, sound
            // URI, tap intent and custom view are set on it before a() produces what notify posts.
            h notificationBuilder =
                    new h(this, channelId);
            notificationBuilder.r.icon = R.drawable.ic_launcher;
            notificationBuilder.e(getString(R.string.lets_learn));
            notificationBuilder.d(message);
            notificationBuilder.c(true);
            notificationBuilder.g(defaultSoundUri);
            // The custom layout shows the title and message with the launcher icon.
            RemoteViews contentView = new RemoteViews(getApplicationContext()
                    .getPackageName(), R.layout.notification);
            contentView.setTextViewText(R.id.title, title);
            contentView.setTextViewText(R.id.message, message);
            contentView.setImageViewResource(R.id.icon, R.drawable.ic_launcher);
            notificationBuilder.r.contentView = contentView;
            notificationBuilder.f = pendingIntent;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26; creating one whose id already exists does not add a
            // second, so this can run on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 makes each new notification replace the previous one.
            notificationManager.notify(0, notificationBuilder.a());
        }
    }

    @Override
    public void g(String token) {
        // Logs a fixed message without the token value.
        Log.d("MyFirebaseMsgService", "Refreshed token received");
        onTokenRefreshed();
    }

    public final void onTokenRefreshed() {
        // The new token is not sent anywhere.
    }
}
