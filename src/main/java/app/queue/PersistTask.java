/*
 * Saves the queue's items to SharedPreferences as one string under the queue's key, with a
 * separator after every item including the last, so items "x","y" with "," become "x,y,".
 */
package app.queue;

import android.content.SharedPreferences;

import java.util.Iterator;

public final class PersistTask implements Runnable {

  public final PersistentQueue queue;


  public PersistTask(PersistentQueue queue) {
    this.queue = queue;
  }

  @Override
  public final void run() {
    // The items lock is held for the whole write, and create and peekToken take the same lock, so
    // none of those runs halfway through a save.
    synchronized (queue.items) {
      SharedPreferences.Editor edit = queue.prefs.edit();
      StringBuilder sb = new StringBuilder();
      Iterator<String> it = queue.items.iterator();
      while (it.hasNext()) {
        sb.append(it.next()).append(queue.separator);
      }
      edit.putString(queue.key, sb.toString()).commit();
    }
  }
}
