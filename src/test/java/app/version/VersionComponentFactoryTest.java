/*
 * Checks that the factory builds a LibraryVersionList from only the container's LibraryVersion
 * components, in the container's order, and that describe also reads the shared LibraryInfoStore
 * at call time. The store is static, so clearStore empties it after each test.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import c.b.d.g.v;

import org.junit.After;
import org.junit.Test;

public class VersionComponentFactoryTest {

    @After
    public void clearStore() {
        LibraryInfoStore.instance.registeredVersions.clear();
    }

    @Test
    public void describesComponentVersionsThenRegisteredOnes() {
        v container = new v(new SimpleLibraryVersion("a", "1"), "not a version", new SimpleLibraryVersion("b", "2"));
        LibraryVersionList list = (LibraryVersionList) VersionComponentFactory.INSTANCE.a(container);
        assertEquals("a/1 b/2", list.describe());

        LibraryInfoStore.instance.registeredVersions.add(new SimpleLibraryVersion("c", "3"));
        assertEquals("a/1 b/2 c/3", list.describe());
        // Every list the factory makes shares the same store instance.
        assertSame(list.store, ((LibraryVersionList) VersionComponentFactory.INSTANCE.a(container)).store);
    }
}
