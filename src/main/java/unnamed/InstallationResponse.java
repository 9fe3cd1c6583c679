/*
 * Immutable AppConfig value that maps uri to source, fid to identifier, refreshToken to label,
 * authToken to policy and responseCode to status. Its constructor is private, so instances come
 * only from the nested Builder. Equality, hashing and text output all cover the same five fields.
 */
package unnamed;

final class InstallationResponse extends AppConfig {
  private final String uri;
  private final String fid;
  private final String refreshToken;
  private final AuthResult authToken;
  private final AppConfig.ConfigStatus responseCode;

  @Override
  public AuthResult getPolicy() { return authToken; }

  @Override
  public String getIdentifier() {
    return this.fid;
  }

  @Override
  public String getLabel() {
    return refreshToken;
  }

  @Override
  public AppConfig.ConfigStatus getStatus() {
    return responseCode;
  }

  @Override
  public boolean equals(Object object) {
    if(object == this) {
      return true;
    } else if(object instanceof AppConfig) {
      AppConfig other = (AppConfig)object;
      // Comparison goes through the other object's AppConfig getters rather than its fields, so
      // any AppConfig with matching values is equal. Each pair is null-safe, so two nulls match.
      return (this.uri == null?other.getSource() == null:this.uri.equals(other.getSource())) && (this.fid == null?other.getIdentifier() == null:this.fid.equals(other.getIdentifier())) && (this.refreshToken == null?other.getLabel() == null:this.refreshToken.equals(other.getLabel())) && (this.authToken == null?other.getPolicy() == null:this.authToken.equals(other.getPolicy())) && (this.responseCode == null?other.getStatus() == null:this.responseCode.equals(other.getStatus()));
    } else {
      return false;
    }
  }

  @Override
  public String getSource() {
    return this.uri;
  }

  @Override
  public int hashCode() {
    // Each field hash (0 for null) is XORed into a running value that is multiplied by 1000003
    // between fields, in the same order equals checks them. Int overflow simply wraps.
    int hash = this.uri == null?0:this.uri.hashCode();
    hash = (hash ^ 1000003) * 1000003;
    int fieldHash = this.fid == null?0:this.fid.hashCode();
    hash = (hash ^ fieldHash) * 1000003;
    fieldHash = this.refreshToken == null?0:this.refreshToken.hashCode();
    hash = (hash ^ fieldHash) * 1000003;
    fieldHash = this.authToken == null?0:this.authToken.hashCode();
    hash = (hash ^ fieldHash) * 1000003;
    fieldHash = this.responseCode == null?0:this.responseCode.hashCode();
    return hash ^ fieldHash;
  }

  @Override
  public String toString() {
    String uriValue = this.uri;
    String fidValue = this.fid;
    String refreshTokenValue = this.refreshToken;
    AuthResult authTokenValue = this.authToken;
    AppConfig.ConfigStatus responseCodeValue = this.responseCode;
    // Capacity is each field's String.valueOf length, where null counts as the four chars of
    // "null", plus 110 for the fixed text. It is only a sizing hint and does not change the
    // output.
    return (new StringBuilder(String.valueOf(uriValue).length() + 110 + String.valueOf(fidValue).length() + String.valueOf(refreshTokenValue).length() + String.valueOf(authTokenValue).length() + String.valueOf(responseCodeValue).length())).append("InstallationResponse{uri=").append(uriValue).append(", fid=").append(fidValue).append(", refreshToken=").append(refreshTokenValue).append(", authToken=").append(authTokenValue).append(", responseCode=").append(responseCodeValue).append("}").toString();
  }

  private InstallationResponse(String uri, String fid, String refreshToken, AuthResult authToken, AppConfig.ConfigStatus responseCode) {
    this.uri = uri;
    this.fid = fid;
    this.refreshToken = refreshToken;
    this.authToken = authToken;
    this.responseCode = responseCode;
  }

  /**
   * Setters store a value and return the builder for chaining. No field is required, so build with
   * nothing set gives an instance whose five fields are all null. Each build call creates a new
   * object.
   */
  static final class Builder extends AppConfig.ConfigBuilder {
    private String uri;
    private String fid;
    private String refreshToken;
    private AuthResult authToken;
    private AppConfig.ConfigStatus responseCode;

    @Override
    public ConfigBuilder setPolicy(AuthResult authToken) {
        this.authToken = authToken;
        return this;
    }

    @Override
    public ConfigBuilder setIdentifier(String fid) {
      this.fid = fid;
      return this;
    }

    @Override
    public ConfigBuilder setLabel(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    @Override
    public ConfigBuilder setStatus(AppConfig.ConfigStatus status) {
      this.responseCode = status;
      return this;
    }

    @Override
    public ConfigBuilder setSource(String uri) {
      this.uri = uri;
      return this;
    }

    @Override
    public AppConfig build() {
      return new InstallationResponse(uri, fid, refreshToken, authToken, responseCode);
    }
  }
}
