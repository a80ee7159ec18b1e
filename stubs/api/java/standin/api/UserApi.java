// API stand-in handlers: registration, login (tokens), a user's profile and the one-time login e-mail (ott).
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.api.ApiServer.ApiError;
import standin.api.ApiServer.Req;

import java.util.UUID;
import java.util.regex.Pattern;

import static standin.api.ApiServer.*;

class UserApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** The user of an Authorization "JWT token" header; null without one (401 when required), 401 for a bad one. */
    static JsonObject user(Req r, boolean required) {
        String auth = r.header("Authorization");
        if (auth == null) {
            if (required) throw new ApiError(401, "ابتدا وارد شوید");
            return null;
        }
        if (auth.startsWith("JWT "))
            for (JsonObject u : r.store.list("users")) if (auth.substring(4).equals(str(u, "token"))) return u;
        throw new ApiError(401, "توکن نامعتبر است");
    }

    private static String email(JsonObject body) {
        String e = str(body, "email_address");
        if (e == null || !EMAIL.matcher(e.trim()).matches()) throw new ApiError(400, "ایمیل نامعتبر است");
        return e.trim();
    }

    private static JsonObject byEmail(Req r, String email) {
        for (JsonObject u : r.store.list("users")) if (email.equalsIgnoreCase(str(u, "email_address"))) return u;
        return null;
    }

    /** RegisterModel body; a taken e-mail: 409, other faults: 400, each with a message. */
    static JsonElement register(Req r) {
        JsonObject b = r.body();
        String email = email(b), password = str(b, "password");
        if (password == null || password.length() < 6) throw new ApiError(400, "رمز عبور باید دست کم ۶ نویسه باشد");
        if (!password.equals(str(b, "password_repeat"))) throw new ApiError(400, "رمز عبور و تکرار آن یکسان نیستند");
        if (byEmail(r, email) != null) throw new ApiError(409, "این ایمیل قبلا ثبت شده است");
        int id = r.store.nextId("users");
        r.store.list("users").add(obj("id", id, "email_address", email, "password", password, "first_name", "", "last_name", "",
                "token", UUID.randomUUID().toString()));
        r.status = 201;
        return obj("user_id", id, "email_address", email, "message", "ثبت نام انجام شد");
    }

    /** UserLoginModel body: token, user_id, first_name, last_name; a wrong e-mail or password: 400 with a message. */
    static JsonElement login(Req r) {
        JsonObject b = r.body(), u = byEmail(r, email(b));
        if (u == null || !str(u, "password").equals(str(b, "password"))) throw new ApiError(400, "ایمیل یا رمز عبور اشتباه است");
        return obj("token", str(u, "token"), "user_id", num(u, "id"), "first_name", str(u, "first_name"), "last_name", str(u, "last_name"));
    }

    /** Answers only with that user's own token (else 401/403). */
    static JsonElement profile(Req r) {
        JsonObject u = r.store.find("users", r.id(1));
        if (u == null) throw new ApiError(404, "Not found");
        if (user(r, true) != u) throw new ApiError(403, "دسترسی ندارید");
        return obj("user_id", num(u, "id"), "email_address", str(u, "email_address"), "first_name", str(u, "first_name"),
                "last_name", str(u, "last_name"));
    }

    /** OttModel body: a well-formed e-mail gets a message (the code is "sent"), anything else 400. */
    static JsonElement ott(Req r) {
        email(r.body());
        return obj("message", "کد ورود به ایمیل شما فرستاده شد");
    }
}
