package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's servers: an endpoint's answer (status, content type, body). JSON goes out
 * as UTF-8 with the charset named, because Volley reads the body in the charset the header names.
 */
public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** {"opflag":true, ...fields} */
    public static Reply ok(JsonObject fields) {
        JsonObject o = new JsonObject();
        o.addProperty("opflag", true);
        o.addProperty("opmessage", "成功");
        for (String k : fields.keySet()) {
            o.add(k, fields.get(k));
        }
        return json(o);
    }

    public static Reply ok() {
        return ok(new JsonObject());
    }

    /** {"opflag":false,"opmessage":message} */
    public static Reply fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("opflag", false);
        o.addProperty("opmessage", message);
        return json(o);
    }

    public static Reply error(int status) {
        return new Reply(status, "text/plain;charset=UTF-8", ("HTTP " + status).getBytes(StandardCharsets.UTF_8));
    }
}
