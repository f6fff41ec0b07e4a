/*
 * Keeps a deque of string items in memory, stored in SharedPreferences as one string under a
 * single key. The create factory rebuilds the deque from that string, and PersistTask writes it
 * back with a separator after each item. Code that reads or changes items locks on the deque
 * itself, as both of those do.
 */
package app.queue;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class PersistentQueue {

  public final ArrayDeque<String> items;
  public final SharedPreferences prefs;
  public final String key;
  public final String separator;
  public final Executor executor;

  public PersistentQueue(SharedPreferences prefs, String key, String separator, Executor executor) {
    this.items = new ArrayDeque<>();
    this.prefs = prefs;
    this.key = key;
    this.separator = separator;
    this.executor = executor;
  }

  public static PersistentQueue create(SharedPreferences prefs, String key, String separator, Executor executor) {
    PersistentQueue persistentQueue = new PersistentQueue(prefs, key, separator, executor);
    synchronized (persistentQueue.items) {
      persistentQueue.items.clear();
      String stored = persistentQueue.prefs.getString(persistentQueue.key, "");
      // A stored value that does not contain the separator loads as an empty queue, even if it
      // holds a single item. String.split reads the separator as a regular expression, so
      // separators with regex metacharacters need escaping.
      if (!TextUtils.isEmpty(stored) && stored.contains(persistentQueue.separator)) {
        // The -1 limit keeps trailing empty strings, and the loop below drops them: "x,y," with
        // "," splits to "x","y","" and loads as the queue [x, y].
        String[] split = stored.split(persistentQueue.separator, -1);
        if (split.length == 0) {
          Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
        }
        for (String item : split) {
          if (!TextUtils.isEmpty(item)) {
            persistentQueue.items.add(item);
          }
        }
      }
    }
    return persistentQueue;
  }
}
