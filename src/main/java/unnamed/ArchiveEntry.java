package unnamed;

/**
 * A named header of an HTTP message, with its value and the parameters parsed from it.
 */
public interface ArchiveEntry {

    String getName();

    String getValue();

    FunctionCall[] getParameters();
}
