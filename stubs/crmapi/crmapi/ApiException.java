/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

/** Thrown by handlers and helpers to end a call with an error reply. */
public final class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final ApiReply reply;

    public ApiException(ApiReply reply) {
        super("HTTP " + reply.status);
        this.reply = reply;
    }

    /** 400 with a BasicResponse envelope carrying the message. */
    public static ApiException badRequest(String message) {
        return new ApiException(ApiReply.basic(400, message));
    }

    public static ApiException notFound(String message) {
        return new ApiException(ApiReply.basic(404, message));
    }

    public static ApiException forbidden(String message) {
        return new ApiException(ApiReply.basic(403, message));
    }

    /** The reply the service gives to a missing, unknown or expired bearer token. */
    public static ApiException unauthorized() {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("Message", "Authorization has been denied for this request.");
        return new ApiException(ApiReply.json(401, o));
    }
}
