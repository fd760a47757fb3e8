/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.LongSupplier;

/**
 * Issues and checks bearer and refresh tokens. Every refresh gives a new pair; earlier pairs stay
 * valid until they expire, so calls racing a refresh in the app are not refused.
 */
public final class Tokens {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    long accessLifetimeSeconds;
    long refreshLifetimeSeconds;
    LongSupplier clock = System::currentTimeMillis;

    Tokens(long accessLifetimeSeconds, long refreshLifetimeSeconds) {
        this.accessLifetimeSeconds = accessLifetimeSeconds;
        this.refreshLifetimeSeconds = refreshLifetimeSeconds;
    }

    public long now() {
        return clock.getAsLong();
    }

    public synchronized Session issue(String userId, String companyId) {
        long now = now();
        // Whole seconds, like the dates the service prints, so .expires - .issued == expires_in.
        now -= now % 1000;
        Session s = new Session(newToken(), newToken(), userId, companyId, now,
                now + accessLifetimeSeconds * 1000, now + refreshLifetimeSeconds * 1000);
        byAccess.put(s.accessToken, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    /** Session of a live access token, or null. */
    public synchronized Session access(String token) {
        Session s = token == null ? null : byAccess.get(token);
        return s != null && now() < s.expiresMillis ? s : null;
    }

    /** Session of a live refresh token, or null. */
    public synchronized Session refresh(String token) {
        Session s = token == null ? null : byRefresh.get(token);
        return s != null && now() < s.refreshExpiresMillis ? s : null;
    }

    /** Ends every token of the user (e.g. after a password change). */
    public synchronized void revokeUser(String userId) {
        byAccess.values().removeIf(s -> s.userId.equals(userId));
        byRefresh.values().removeIf(s -> s.userId.equals(userId));
    }

    public synchronized void revokeAll() {
        byAccess.clear();
        byRefresh.clear();
    }

    private String newToken() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
