// Stand-in for the support library's notification builder (shrunk name b.f.b.h): it keeps what
// it is given and a() builds a real Notification on the channel with all of it.
package b.f.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

public class h {

    public final Context context;
    public final String channelId;
    /** Set directly by callers: the small icon and the custom content view. */
    public Notification r = new Notification();
    public PendingIntent f;
    public CharSequence title;
    public CharSequence text;
    public boolean autoCancel;
    public Uri sound;

    public h(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public h e(CharSequence title) {
        this.title = title;
        return this;
    }

    public h d(CharSequence text) {
        this.text = text;
        return this;
    }

    public h c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public h g(Uri sound) {
        this.sound = sound;
        return this;
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(r.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setSound(sound)
                .setContentIntent(f);
        if (r.contentView != null) {
            builder.setContent(r.contentView);
        }
        return builder.build();
    }
}
