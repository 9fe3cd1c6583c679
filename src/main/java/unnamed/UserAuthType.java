/*
 * Lists user authentication types and gives five of them fixed display strings through toString,
 * with the rest rendering as an empty string; two static arrays capture those strings.
 */
package unnamed;

public enum UserAuthType {

    USER_AUTH_UNKNOWN,
    USER_AUTH_SSL_MACHINE_STORE_CERT,
    USER_AUTH_IKE_PSK,
    USER_AUTH_IKE_RSA,
    USER_AUTH_IKE_EAP_MD5,
    USER_AUTH_IKE_EAP_MSCHAPv2,
    USER_AUTH_IKE_EAP_GTC,
    USER_AUTH_IKE_EAP_ANYCONNECT;

    /**
     * Holds the display strings of the five types that have one, in this order.
     */
    private static String[] supportedNames = new String[]{
            USER_AUTH_IKE_EAP_ANYCONNECT.toString(),
            USER_AUTH_IKE_RSA.toString(),
            USER_AUTH_IKE_EAP_GTC.toString(),
            USER_AUTH_IKE_EAP_MD5.toString(),
            USER_AUTH_IKE_EAP_MSCHAPv2.toString()
    };

    private static String[] allNames;

    static {
        // Filled in values() order, so the slots for USER_AUTH_UNKNOWN,
        // USER_AUTH_SSL_MACHINE_STORE_CERT and USER_AUTH_IKE_PSK hold empty strings.
        allNames = new String[UserAuthType.values().length];
        int index = 0;
        for(UserAuthType type : UserAuthType.values()){
            allNames[index++] = type.toString();
        }
    }

    @Override
    public String toString(){
        if(USER_AUTH_IKE_EAP_ANYCONNECT == this){
            return "EAP-AnyConnect";
        }else if(USER_AUTH_IKE_RSA == this){
            return "IKE-RSA";
        }else if(USER_AUTH_IKE_EAP_GTC == this){
            return "EAP-GTC";
        }else if(USER_AUTH_IKE_EAP_MD5 == this){
            return "EAP-MD5";
        }else if(USER_AUTH_IKE_EAP_MSCHAPv2 == this){
            return "EAP-MSCHAPv2";
        }
        // The three types without a display string end up here.
        return "";
    }
}
