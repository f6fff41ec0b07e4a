package app.version;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The shared store of versions registered at run time. registeredVersions is also the lock for
 * every read and write of it.
 */
public class LibraryInfoStore {

    /**
     * Volatile so a store set by one thread is seen by every other.
     */
    public static volatile LibraryInfoStore instance;

    public final Set<LibraryVersion> registeredVersions = new LinkedHashSet<>();
}
