/*
 * Central directory record that stores version, comment, extra fields, compressed size and
 * internal flags alongside the base header; the constructor sets the record type to central
 * directory. Equality and hashing combine the base header with an effective compressed size, which
 * comes from the attached source when there is one.
 */
package unnamed;

import java.util.Objects;

/**
 * An entry of the central directory of a zip file.
 */
public class ZipFileEntry extends BaseFileHeader {

  private int versionMadeBy;
  private String comment;
  private byte[] extra;

  private long compressedSize;
  private int versionNeeded;

  private byte[] localExtra;

  private int internalFlags = 0;

  public ZipFileEntry() {
    setRecordType(ZipRecordType.CENTRAL_DIRECTORY);
  }

  /**
   * Example: an entry whose source reports 120 while its own field holds 0 has an effective size
   * of 120; with no source it is 0.
   */
  private long effectiveSize(ZipFileEntry zipFileEntry) {
    if (zipFileEntry.getSource() != null) {
      // the source's size takes precedence when present
      return zipFileEntry.getSource().getCompressedSize();
    }
    return zipFileEntry.getCompressedSize();
  }

  public int getVersionMadeBy() {
    return versionMadeBy;
  }

  public byte[] getExtra() {
    return extra;
  }

  public String getComment() {
    return comment;
  }

  public long getCompressedSize() {
    return compressedSize;
  }

  public int getVersionNeeded() {
    return versionNeeded;
  }

  public void setVersionMadeBy(int versionMadeBy) {
    this.versionMadeBy = versionMadeBy;
  }

  public void setExtra(byte[] extra) {
    this.extra = extra;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setInternalFlags(int internalFlags) {
    this.internalFlags = internalFlags;
  }

  public void setLocalExtra(byte[] localExtra) {
    this.localExtra = localExtra;
  }

  public void setCompressedSize(long compressedSize) {
    this.compressedSize = compressedSize;
  }

  public void setVersionNeeded(int versionNeeded) {
    this.versionNeeded = versionNeeded;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Base-header equality is checked first, and entries of different runtime classes never match.
    if (!super.equals(o)) {
      return false;
    }
    ZipFileEntry that = (ZipFileEntry) o;
    return effectiveSize(this) == (effectiveSize(that));
  }

  @Override
  public int hashCode() {
    // Hashes the key together with the effective size, so entries whose sources report the same
    // size hash alike even if their own compressedSize fields differ.
    return Objects.hash(getKey(), effectiveSize(this));
  }

  @Override
  public String toString() {
    return getKey();
  }

}
