/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Endpoints of the settings: notification devices, profile image.
 *
 * <p>Stores (data-settings.json): "devices" (key DevicePushKey: UsuarioID, Plataforma, VersionOS),
 * the push keys each user registered; "profileImages" (key ImageID: UsuarioID, MimeType,
 * Base64Image), the uploaded photos, served at GET web_api/Usuario/V1/ProfileImage?ImageID=, the
 * URL the user's ProfileImage then holds (sent in the next token answer).
 */
final class SettingsApi {
    private SettingsApi() {}

    static void register(CrmApiStub api) {
        api.route("POST", "/web_api/Notificacion/V1/UpdateDevice", true, r -> updateDevice(api, r));
        api.route("GET", "/web_api/Notificacion/V1/Logout", true, r -> logout(api, r));
        api.route("POST", "/web_api/Usuario/V1/UploadProfileImage", true, r -> uploadProfileImage(api, r));
        api.route("GET", "/web_api/Usuario/V1/ProfileImage", false, r -> profileImage(api, r));
    }

    /** The JSON body as an object; an empty one for any other body. */
    private static JsonObject body(ApiRequest r) {
        JsonElement json = r.json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static Table devices(CrmApiStub api) {
        return api.data().table("devices", "DevicePushKey");
    }

    /**
     * NotificationsSubscribeRequest {NewDeviceToken, OldDeviceToken, Plataforma, VersionOS}: the
     * old key of this user is dropped and the new one stored for the user.
     */
    private static ApiReply updateDevice(CrmApiStub api, ApiRequest r) {
        JsonObject body = body(r);
        String key = Json.str(body, "NewDeviceToken");
        if (key == null || key.trim().isEmpty()) {
            return ApiReply.basic(400, "Debe indicar el token del dispositivo.");
        }
        String userId = Json.str(api.user(r), "UsuarioID");
        JsonObject old = devices(api).find(Json.str(body, "OldDeviceToken"));
        if (old != null && Json.same(Json.str(old, "UsuarioID"), userId)) {
            devices(api).delete(Json.str(old, "DevicePushKey"));
        }
        JsonObject device = new JsonObject();
        device.addProperty("DevicePushKey", key.trim());
        device.addProperty("UsuarioID", userId);
        device.addProperty("Plataforma", Json.str(body, "Plataforma"));
        device.addProperty("VersionOS", Json.str(body, "VersionOS"));
        devices(api).insert(device);
        return ApiReply.basicOk("Dispositivo registrado.", null);
    }

    /** Unregisters one push key of the signed-in user; an unknown key is a 404. */
    private static ApiReply logout(CrmApiStub api, ApiRequest r) {
        JsonObject device = devices(api).find(r.qNonBlank("DevicePushKey"));
        if (device == null || !Json.same(Json.str(device, "UsuarioID"), Json.str(api.user(r), "UsuarioID"))) {
            return ApiReply.basic(404, "El dispositivo no está registrado.");
        }
        devices(api).delete(Json.str(device, "DevicePushKey"));
        return ApiReply.basicOk("Dispositivo dado de baja.", null);
    }

    /** UploadUserPhotoRequest {Base64Image, MimeType}: stores the image as the user's photo. */
    private static ApiReply uploadProfileImage(CrmApiStub api, ApiRequest r) {
        JsonObject body = body(r);
        String mime = Json.str(body, "MimeType");
        String image = Json.str(body, "Base64Image");
        if (mime == null || !mime.startsWith("image/") || image == null || image.trim().isEmpty()) {
            return ApiReply.basic(400, "Debe enviar una imagen.");
        }
        try {
            Base64.getDecoder().decode(image.trim());
        } catch (IllegalArgumentException e) {
            return ApiReply.basic(400, "La imagen no es Base64 válido.");
        }
        JsonObject user = api.user(r);
        JsonObject row = new JsonObject();
        row.addProperty("UsuarioID", Json.str(user, "UsuarioID"));
        row.addProperty("MimeType", mime);
        row.addProperty("Base64Image", image.trim());
        api.data().table("profileImages", "ImageID").insertNew(row);
        user.addProperty("ProfileImage", api.baseUrl() + "web_api/Usuario/V1/ProfileImage?ImageID=" + Json.str(row, "ImageID"));
        return ApiReply.basicOk("Imagen de perfil actualizada.", null);
    }

    private static ApiReply profileImage(CrmApiStub api, ApiRequest r) {
        JsonObject row = api.data().table("profileImages", "ImageID").find(r.qNonBlank("ImageID"));
        if (row == null) {
            return ApiReply.basic(404, "No existe la imagen.");
        }
        return ApiReply.raw(200, Base64.getDecoder().decode(Json.str(row, "Base64Image")), Json.str(row, "MimeType"));
    }
}
