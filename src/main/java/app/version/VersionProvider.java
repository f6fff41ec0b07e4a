/*
 * Anything that can report itself as a single description string.
 */
package app.version;

public interface VersionProvider {
    String describe();
}
