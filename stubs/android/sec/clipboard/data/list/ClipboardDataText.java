package android.sec.clipboard.data.list;

public class ClipboardDataText {
}
