package android.sec.clipboard.data;

public class ClipboardData {
}
