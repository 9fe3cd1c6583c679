package unnamed;

/**
 * End of central directory record.
 */
public class EndOfCentralDirectory extends ZipRecordBase {

    /**
     * The number of this disk (which holds archive comment)
     */
    private int diskNumber;
    /**
     * Number of the disk with the start of the central directory
     */
    private int diskWithCentralDir;
    /**
     * Total number of entries in the central dir on this disk
     */
    private int entriesOnDisk;
    /**
     * Total number of entries in
     * the central dir
     */
    private int totalEntries;
    /**
     * Size of the central directory
     */
    private long centralDirSize;

    /**
     * Offset of start of central
     * directory with respect to
     * the starting disk number
     */
    private long centralDirOffset;

    /**
     * The end of central dir record comment
     */
    private String comment = "";

    /** The total number of disks. */
    private int totalDisks;

    /**
     * The record type is fixed at construction, so every instance reports
     * END_OF_CENTRAL_DIRECTORY.
     */
    public EndOfCentralDirectory() {
        setRecordType(ZipRecordType.END_OF_CENTRAL_DIRECTORY);
    }

    /**
     * @return the archive comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @return the diskNumber
     */
    public int getDiskNumber() {
        return diskNumber;
    }
    
    /**
     * @return the startingDisk
     */
    public int getDiskWithCentralDir() {
        return diskWithCentralDir;
    }

    /**
     * @return the offsetToStartOfCentralDir
     */
    public long getCentralDirOffset() {
        // The classic record stores this offset and the directory size as unsigned 32-bit values;
        // these fit in a long, not always in an int.
        return centralDirOffset;
    }
    
    /**
     * @return the centralDirSize
     */
    public long getCentralDirSize() {
        return centralDirSize;
    }
    
    /**
     * Returns number of entries in ALL disk, while entries size includes entries in specific
     * disk only.
     *
     * @return the entriesOfAllDisk
     */
    public int getTotalEntries() {
        // For a single-disk archive this equals getEntriesOnDisk and both disk numbers are 0.
        return totalEntries;
    }

    /**
     * Returns number of entries on this disk only.
     *
     * @return the entriesOfThisDisk
     */
    public int getEntriesOnDisk() {
        return entriesOnDisk;
    }

    /**
     * Set archive comment
     * 
     * @param comment comment string
     */
    public void setComment(String comment) {
        // A null comment is ignored and the previous value kept, so getComment never returns null;
        // it starts as "".
        if (comment != null) {
            this.comment = comment;
        }
    }

    /**
     * Set disk number
     * @param diskNumber disk number
     */
    public void setDiskNumber(int diskNumber) {
        this.diskNumber = diskNumber;
    }

    /**
     * Set disk with central dir
     * @param diskWithCentralDir disk number
     */
    public void setDiskWithCentralDir(int diskWithCentralDir) {
        this.diskWithCentralDir = diskWithCentralDir;
    }

    /**
     * Set offset of central directory
     * @param centralDirOffset offset
     */
    public void setCentralDirOffset(long centralDirOffset) {
        this.centralDirOffset = centralDirOffset;
    }

    /**
     * Set size of central directory
     * @param centralDirSize size of central dir
     */
    public void setCentralDirSize(long centralDirSize) {
        this.centralDirSize = centralDirSize;
    }

    /**
     * Set total disk number.
     * @param totalDisks total disks
     */
    public void setTotalDisks(int totalDisks) {
        this.totalDisks = totalDisks;
    }

    /**
     * Set the total entries number in all archives
     * @param totalAllDisk total entries
     */
    public void setTotalEntries(int totalAllDisk) {
        // Entry counts and disk numbers are unsigned 16-bit values in the classic record, so an
        // int holds them without sign problems.
        this.totalEntries = totalAllDisk;
    }

    /**
     * Set the total entries in the current archive
     * @param totalThisDisk total entries
     */
    public void setEntriesOnDisk(int totalThisDisk) {
        this.entriesOnDisk = totalThisDisk;
    }
}
