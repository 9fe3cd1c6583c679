/*
 * Holds a token string and its expiry time in epoch milliseconds. refreshExpiry pushes the expiry
 * one hour ahead. equals and hashCode both use the same two fields, so tokens that match in string
 * and expiry compare and hash alike.
 */
package unnamed;

public class AuthToken implements AuthToken2 {
    private String token;
    private long expiryTime;

    public void refreshExpiry() {
        // 1 * 60 * 60 * 1000 is 3,600,000 ms, so the expiry becomes the current time plus one
        // hour.
        this.expiryTime = System.currentTimeMillis() + 1 * 60 * 60 * 1000;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AuthToken other = (AuthToken) obj;
        if (expiryTime != other.expiryTime)
            return false;
        if (token == null) {
            if (other.token != null)
                return false;
        } else if (!token.equals(other.token))
            return false;
        return true;
    }

    @Override
    public long getExpiryTime() {
        return expiryTime;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The high 32 bits are XORed into the low 32 bits before the cast. For example, an expiry
        // of 2^32 + 5 folds to 1 ^ 5 = 4 instead of simply dropping the high word.
        result = prime * result + (int) (expiryTime ^ (expiryTime >>> 32));
        result = prime * result + ((token == null) ? 0 : token.hashCode());
        return result;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
