/*
 * Immutable library name and version pair whose equality and hash depend only on those two
 * strings.
 */
package app.version;

import javax.annotation.Nonnull;

public final class SimpleLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Both values are required, and a null for either throws NullPointerException with its field
     * name.
     */
    public SimpleLibraryVersion(String libraryName, String version) {
        if(libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if(version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    @Nonnull
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else {
            // Matches any LibraryVersion through its getters, so an instance of another subclass
            // with the same name and version counts as equal.
            if(object instanceof LibraryVersion) {
                LibraryVersion other = (LibraryVersion)object;
                if(this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR binds looser than multiplication, so this is ((nameHash ^ 1000003) * 1000003) ^
        // versionHash. For the name "a" (hash 97), 97 ^ 1000003 is 999970, and the product then
        // wraps in int arithmetic before the version hash is XORed in.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=").append(this.version).append("}").toString();
    }
}
