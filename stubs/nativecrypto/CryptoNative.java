package nativecrypto;

public class CryptoNative {
}
