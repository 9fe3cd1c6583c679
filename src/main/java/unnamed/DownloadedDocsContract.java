package unnamed;

import android.net.Uri;

public interface DownloadedDocsContract {


    /**
     * Content URI for downloaded documents; Uri.parse does not check that any provider serves it.
     */
    public static final Uri DOWNLOADED_DOCS_URI = Uri.parse("content://com.maas360.zalrenex/downloadeddocs");
}
