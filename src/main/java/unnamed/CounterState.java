/*
 * Mutable holder for a count, a timestamp and a level on top of the record base class, read and
 * written only through plain getters and setters.
 */
package unnamed;

public class CounterState extends ZipRecordBase {

  private int count;
  private long timestamp;
  private int level;

  public int getCount() {
    return count;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getLevel() {
    return level;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setLevel(int level) {
    this.level = level;
  }
}
