/*
 * Reads the head entry of a shared PersistentQueue without removing it and parses it into a
 * TokenPair.
 */
package app.queue;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class TokenManager {

  public final SharedPreferences prefs;
  public PersistentQueue queue;
  public final Executor executor;
    public static WeakReference<TokenManager> instance;

  public TokenManager(SharedPreferences pref, Executor executor) {
    this.executor = executor;
    this.prefs = pref;
  }

  /**
   * The queue field is not set by the constructor, so it must be assigned before this is called.
   * Only the peek is done under the items lock, and parsing uses the copied head. "a!b" gives the
   * pair (a, b), while "a!b!c" or a head without '!' gives null, as does an empty queue.
   */
  public final synchronized TokenPair peekToken() {
      PersistentQueue persistentQueue = this.queue;

      String head;
      synchronized (persistentQueue.items) {
          head = persistentQueue.items.peek();
      }
      // an entry holds two parts joined by '!'
      TokenPair pair = null;
      if (!TextUtils.isEmpty(head)) {
          String[] parts = head.split("!", -1);
          if (parts.length == 2) {
              pair = new TokenPair(parts[0], parts[1]);
          }
      }
    return pair;
  }
}
