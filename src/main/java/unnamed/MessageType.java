/*
 * Four message kinds: error, warning, info and status.
 */
package unnamed;

public enum MessageType {
    MsgType_Error,
    MsgType_Warn,
    MsgType_Info,
    MsgType_Status
}
