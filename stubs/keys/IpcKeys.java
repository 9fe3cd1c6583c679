package keys;

public class IpcKeys {
}
