/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

/** One issued token pair and whom it belongs to. */
public final class Session {
    public final String accessToken;
    public final String refreshToken;
    /** UsuarioID of the user, as text. */
    public final String userId;
    /** CompanyID of the user at issue time, as text. */
    public final String companyId;
    public final long issuedMillis;
    public final long expiresMillis;
    public final long refreshExpiresMillis;

    Session(String accessToken, String refreshToken, String userId, String companyId,
            long issuedMillis, long expiresMillis, long refreshExpiresMillis) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.companyId = companyId;
        this.issuedMillis = issuedMillis;
        this.expiresMillis = expiresMillis;
        this.refreshExpiresMillis = refreshExpiresMillis;
    }
}
