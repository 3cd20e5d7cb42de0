package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's servers: the one in-memory store, seeded from seed.json (a class-path
 * resource from stubs/backend/data, or the file that -Dfake.seed names). The seed is one JSON
 * object: each array is a table of records (JSON objects, values kept as strings as the app's
 * beans read them); any other value is a single record (e.g. "apkVersion"). Endpoints change it
 * through these methods while the server holds the store's lock.
 */
public class Store {
    private final JsonObject root;
    private long lastId = 100000;

    Store(JsonObject root) {
        this.root = root;
    }

    static Store load() throws Exception {
        String file = System.getProperty("fake.seed");
        if (file != null && !file.isEmpty()) {
            try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path (stubs/backend/data) and -Dfake.seed is not set");
        }
        Store store;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            store = new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
        // each area's own seed, seed-<area>.json beside seed.json, where it has one
        for (String area : Handlers.AREAS) {
            InputStream more = Store.class.getResourceAsStream("/seed-" + area + ".json");
            if (more == null) {
                continue;
            }
            try (Reader r = new InputStreamReader(more, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        store.table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        store.root.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return store;
    }

    /** The table's records, created empty if the seed has none. */
    public JsonArray table(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    public List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(name)) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The first record whose field equals value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonObject o : rows(name)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    public int count(String name, String field, String value) {
        int n = 0;
        for (JsonObject o : rows(name)) {
            if (value != null && value.equals(str(o, field))) {
                n++;
            }
        }
        return n;
    }

    public JsonObject insert(String name, JsonObject record) {
        table(name).add(record);
        return record;
    }

    public boolean remove(String name, JsonObject record) {
        return table(name).remove(record);
    }

    /** A single record (a non-array value of the seed), or null. */
    public JsonObject one(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A new id, unique in this store. */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** The field's value as text ("" when missing or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of the record without the named fields (e.g. passwords). */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) {
            c.remove(f);
        }
        return c;
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
