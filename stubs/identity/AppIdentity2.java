package identity;

public class AppIdentity2 {
}
