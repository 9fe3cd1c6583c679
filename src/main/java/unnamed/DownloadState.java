package unnamed;

/**
 * States a download moves through. The catalog manager attaches install listeners only for some of
 * them.
 */
public enum DownloadState
{
    NOT_STARTED,
    WAITING,      //Download queued
    WAITING_FOR_NETWORK,  //Download queued and waiting for an eligible network
    ONGOING,      //Active transport of data to device storage
    COMPLETE,
    FAILED,       //Transfer has failed
    USER_PAUSED,  //Download paused by user
    USER_CANCELLED,  //Download cancelled by user
    POST_DOWNLOAD_PROCESSING,
    WAITING_FOR_TIME;

    private DownloadState()
    {
    }
}
