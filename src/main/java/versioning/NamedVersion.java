/*
 * A plain pair; the name is not checked and may be null.
 */
package versioning;

/**
 * A name with a version number.
 */
public final class NamedVersion {
    public final String name;
    public final int version;

    public NamedVersion(String name, int version) {
        this.name = name;
        this.version = version;
    }
}
