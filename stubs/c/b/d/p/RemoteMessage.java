// Stand-in for Firebase Cloud Messaging's received message (shrunk names): the message's extras
// in b, its data payload from o() and its notification part from p().
package c.b.d.p;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public final Bundle b;

    public RemoteMessage(Bundle extras) {
        this.b = extras;
    }

    /** The data payload: every extra but the sender and the gcm./google. keys. */
    public Map<String, String> o() {
        Map<String, String> data = new HashMap<>();
        for (String key : b.keySet()) {
            Object value = b.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.")
                    && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has neither title nor body. */
    public a p() {
        String title = b.getString("gcm.notification.title");
        String body = b.getString("gcm.notification.body");
        if (title == null && body == null) {
            return null;
        }
        return new a(title, body);
    }

    public static class a {
        public final String a;
        public final String b;

        public a(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
