/*
 * Declares a subclass of ZipRecordBase that adds no members of its own.
 */
package unnamed;

public class BaseTask5 extends ZipRecordBase {

}
