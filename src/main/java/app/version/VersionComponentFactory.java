/*
 * Builds a LibraryVersionList from the LibraryVersion set taken from the container, paired with
 * the single shared LibraryInfoStore.
 */
package app.version;

import c.b.d.g.e_2;
import c.b.d.g.f;
import c.b.d.g.v;

import java.util.Set;

public final class VersionComponentFactory implements f {
    public static final VersionComponentFactory INSTANCE = new VersionComponentFactory();

    @Override
    public Object a(e_2 container) {
        Set<LibraryVersion> versions = ((v)container).b(LibraryVersion.class);
        LibraryInfoStore store = LibraryInfoStore.instance;
        // The first check skips the lock once a store exists. The second check, made under the
        // class lock, stops two racing calls here from both creating a store.
        if (store == null) {
            synchronized (LibraryInfoStore.class) {
                store = LibraryInfoStore.instance;
                if (store == null) {
                    store = new LibraryInfoStore();
                    LibraryInfoStore.instance = store;
                }
            }
        }
        return new LibraryVersionList(versions, store);
    }
}
