package app.version;

/**
 * One library's name and version, as listed by LibraryVersionList.
 */
public abstract class LibraryVersion {

    public abstract String getLibraryName();

    public abstract String getVersion();
}
