/*
 * Feeds push intents to MyFirebaseMessagingService and checks what reaches the notification
 * manager and the log. A message with a title and a body posts one notification. Its custom layout
 * shows both texts, and tapping it opens the splash screen. A data-only message posts nothing, and
 * a new-token intent writes a line under the service's log tag.
 */
package com.lorlelia.writing_letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Creates a fresh service and delivers one start command with start id 1. The service base
     * class turns the intent into either a message callback or a token callback, then stops
     * itself.
     */
    void receive(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void messageWithNotificationPartPostsNotificationThatOpensSplash() {
        // The gcm.notification keys form the message's notification part; "lesson" is plain data.
        receive(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender")
                .putExtra("lesson", "3")
                .putExtra("gcm.notification.title", "New letters")
                .putExtra("gcm.notification.body", "Trace the letter B"));

        // getNotification(0) reads the notification posted with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        // The custom content view is inflated into a throwaway parent so its title and message
        // text can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("New letters", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Trace the letter B", ((TextView) view.findViewById(R.id.message)).getText().toString());
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // getSavedIntent returns the intent that the pending intent wraps, so the tap target can
        // be checked.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SpalshScreen.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothingAndNewTokenIsLogged() {
        receive(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender")
                .putExtra("lesson", "3"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        receive(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseMsgService");
        // Only the last log line under the tag is checked, so earlier lines from the same run do
        // not affect the result.
        assertEquals("Refreshed token received", logs.get(logs.size() - 1).msg);
    }
}
