package android.sec.clipboard;

public class ClipboardExManager {
}
