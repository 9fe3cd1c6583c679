/*
 * Callback contract for playback events: pause, resume, progress, completion, errors, source
 * changes, seeking, buffering, repeat, shuffle, mute, stop and release.
 */
package unnamed;

import android.net.Uri;

public interface PlaybackCallback {
    void onPause2();
    void onResume2();
    void onProgress(long time, long total);
    void onComplete();
    void onError();
    void onSourceChanged(Uri prev);
    void onSeek(int position);
    void onBuffering();
    void onRepeat();
    void onShuffle();
    void onMuteChanged(boolean muted);
    void onStop();
    void onSourceLoaded(Uri next);
    void onRelease();
}
