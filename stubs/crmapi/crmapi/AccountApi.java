/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Sign-in and account calls: POST token (password and refresh_token grants) and GET
 * web_api/Usuario/V1/ChangePassword. Neither needs a bearer token.
 *
 * <p>Users table fields: UsuarioID, UserName (the e-mail used to sign in), Email, _Password,
 * Nombre, ApellidoPaterno, ApellidoMaterno, CompanyID, TipoUsuario, Permisos (array of codes),
 * DateFormat, CountryID, ProfileImage, Habilitado, Updateds (the app versions sent to this user,
 * as settings "updates"; the settings' value when absent). Fields starting with "_" are never sent.
 */
final class AccountApi {
    private AccountApi() {
    }

    /** Date format of ".issued" and ".expires": HTTP-date (RFC 1123), always GMT, English names. */
    static final String TOKEN_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    static String tokenDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(TOKEN_DATE_PATTERN, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    static void register(CrmApiStub api) {
        api.route("POST", "/token", false, r -> token(api, r));
        api.route("GET", "/web_api/Usuario/V1/ChangePassword", false, r -> changePassword(api, r));
    }

    // ------------------------------------------------------------------ token

    private static ApiReply token(CrmApiStub api, ApiRequest r) {
        Map<String, String> form = r.form();
        String grant = form.get("grant_type");
        if (grant == null || grant.trim().isEmpty()) {
            return oauthError("invalid_request", "Falta el parámetro grant_type.");
        }
        switch (grant.trim()) {
            case "password":
                return passwordGrant(api, form.get("username"), form.get("password"));
            case "refresh_token":
                return refreshGrant(api, form.get("username"), form.get("refresh_token"));
            default:
                return oauthError("unsupported_grant_type", "El tipo de concesión no es compatible.");
        }
    }

    private static ApiReply passwordGrant(CrmApiStub api, String username, String password) {
        JsonObject user = findUser(api, username);
        if (user == null || password == null || !password.equals(Json.str(user, "_Password"))) {
            return oauthError("invalid_grant", "El usuario o la contraseña son incorrectos.");
        }
        if (!Json.bool(user, "Habilitado", true)) {
            return oauthError("invalid_grant", "El usuario está deshabilitado.");
        }
        return loginReply(api, user);
    }

    private static ApiReply refreshGrant(CrmApiStub api, String username, String refreshToken) {
        Session s = api.tokens().refresh(refreshToken == null ? null : refreshToken.trim());
        if (s == null) {
            return oauthError("invalid_grant", "El token de actualización no es válido o ha expirado.");
        }
        JsonObject user = api.data().table("users").find(s.userId);
        if (user == null || !Json.bool(user, "Habilitado", true)) {
            return oauthError("invalid_grant", "El usuario está deshabilitado.");
        }
        if (username != null && !username.trim().isEmpty() && !username.trim().equalsIgnoreCase(Json.str(user, "UserName"))) {
            return oauthError("invalid_grant", "El token de actualización no corresponde al usuario.");
        }
        return loginReply(api, user);
    }

    /** User whose UserName (or Email) equals the given name, ignoring case and outer spaces. */
    static JsonObject findUser(CrmApiStub api, String name) {
        if (name == null || name.trim().isEmpty()) return null;
        String n = name.trim();
        return api.data().table("users").first(u ->
                n.equalsIgnoreCase(Json.str(u, "UserName")) || n.equalsIgnoreCase(Json.str(u, "Email")));
    }

    static String fullName(JsonObject user) {
        String given = Json.str(user, "NombreCompleto");
        if (given != null && !given.trim().isEmpty()) return given;
        StringBuilder b = new StringBuilder();
        for (String f : new String[]{"Nombre", "ApellidoPaterno", "ApellidoMaterno"}) {
            String v = Json.str(user, f);
            if (v != null && !v.trim().isEmpty()) b.append(b.length() > 0 ? " " : "").append(v.trim());
        }
        return b.toString();
    }

    /** The token answer: every field the app's LoginResponse / setLoginData reads. */
    private static ApiReply loginReply(CrmApiStub api, JsonObject user) {
        String userId = Json.str(user, "UsuarioID");
        String companyId = Json.str(user, "CompanyID");
        JsonObject company = api.data().table("companies").find(companyId);
        Session s = api.tokens().issue(userId, companyId);

        JsonObject o = new JsonObject();
        o.addProperty("access_token", s.accessToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", (s.expiresMillis - s.issuedMillis) / 1000);
        o.addProperty("refresh_token", s.refreshToken);
        o.addProperty("userName", Json.str(user, "UserName"));
        o.addProperty("UsuarioID", userId);
        o.addProperty("Nombre", Json.str(user, "Nombre"));
        o.addProperty("ApellidoPaterno", Json.str(user, "ApellidoPaterno"));
        o.addProperty("ApellidoMaterno", Json.str(user, "ApellidoMaterno"));
        o.addProperty("NombreCompleto", fullName(user));
        o.addProperty("Email", Json.str(user, "Email"));
        o.addProperty("CompanyID", companyId);
        o.addProperty("ProfileImage", nz(Json.str(user, "ProfileImage")));
        o.addProperty("TipoUsuario", Json.str(user, "TipoUsuario"));
        o.addProperty("Permisos", permisos(user));
        o.addProperty("DateFormat", nz(Json.str(user, "DateFormat"), api.data().setting("defaultDateFormat", "dd/MM/yyyy")));
        o.addProperty("CountryID", Json.str(user, "CountryID"));
        o.addProperty("SectorEmpresa", company == null ? "" : nz(Json.str(company, "SectorEmpresa")));
        JsonElement updates = user.has("Updateds") ? user.get("Updateds") : api.data().settings().get("updates");
        o.addProperty("Updateds", updates == null ? null : updates.toString());
        o.addProperty(".issued", tokenDate(s.issuedMillis));
        o.addProperty(".expires", tokenDate(s.expiresMillis));
        return ApiReply.ok(o);
    }

    /** Permission codes as the service sends them: a JSON array in a string, e.g. ["p02","c01"]. */
    static String permisos(JsonObject user) {
        JsonElement p = user.get("Permisos");
        if (p == null || p.isJsonNull()) return "[]";
        return p.isJsonArray() ? p.toString() : p.getAsString();
    }

    private static ApiReply oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return ApiReply.json(400, o);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String nz(String s, String dflt) {
        return s == null || s.isEmpty() ? dflt : s;
    }

    // ------------------------------------------------------------------ ChangePassword

    /**
     * Starts a password recovery: for a known, enabled user it records a reset request in the
     * "passwordResets" store (what would be mailed) and answers 200; otherwise 404 or 400.
     */
    private static ApiReply changePassword(CrmApiStub api, ApiRequest r) {
        String name = r.qNonBlank("username");
        if (name == null) {
            return ApiReply.basic(400, "Debe indicar el correo electrónico del usuario.");
        }
        JsonObject user = findUser(api, name);
        if (user == null) {
            return ApiReply.basic(404, "No existe un usuario registrado con el correo " + name + ".");
        }
        if (!Json.bool(user, "Habilitado", true)) {
            return ApiReply.basic(400, "El usuario está deshabilitado.");
        }
        String email = nz(Json.str(user, "Email"), Json.str(user, "UserName"));
        JsonObject reset = new JsonObject();
        reset.addProperty("UsuarioID", Json.str(user, "UsuarioID"));
        reset.addProperty("Email", email);
        reset.addProperty("Codigo", UUID.randomUUID().toString());
        reset.addProperty("Fecha", tokenDate(api.tokens().now()));
        api.data().table("passwordResets", "ResetID").insertNew(reset);
        return ApiReply.basicOk("Se envió un correo a " + email + " con las instrucciones para restablecer la contraseña.", null);
    }
}
