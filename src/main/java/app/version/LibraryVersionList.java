/*
 * Describes library versions as one string. A fixed set is joined once at construction, and each
 * describe call appends whatever the shared LibraryInfoStore has registered by then. The store's
 * set is locked only while it is wrapped.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class LibraryVersionList implements VersionProvider {

    public final String libraryVersions;
    public final LibraryInfoStore store;

    public LibraryVersionList(Set<LibraryVersion> versions, LibraryInfoStore store) {
        this.libraryVersions = joinVersions(versions);
        this.store = store;
    }

    /**
     * Each entry becomes name/version, with a single space only between entries. For example
     * ("core","1.0") and ("ui","2") give "core/1.0 ui/2", in the set's iteration order. An empty
     * set gives an empty string.
     */
    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder result = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            result.append(version.getLibraryName());
            result.append('/');
            result.append(version.getVersion());
            if (iterator.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }

    @Override
    public String describe() {
        Set<LibraryVersion> registered;
        synchronized (store.registeredVersions) {
            registered = Collections.unmodifiableSet(store.registeredVersions);
        }

        // With nothing registered, the fixed part is returned alone, so no trailing space is
        // added.
        if (registered.isEmpty()) {
            return this.libraryVersions;
        }
        return this.libraryVersions + ' ' + joinVersions(registered);
    }
}
