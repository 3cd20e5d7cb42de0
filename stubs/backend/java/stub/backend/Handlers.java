package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers: the route table, path -> endpoint. Each area of the app has one
 * class with a static {@code register(Map<String, Endpoint>)} that puts its paths (the URL's path,
 * e.g. "/badamall/AppZlGoodInfoController/appBeforeUpdateApkInfo.json"; or host + path, e.g.
 * "shop.example/mall/...", where two hosts answer one path differently). Add one line here per area.
 */
public final class Handlers {
    private Handlers() {
    }

    /** The areas, each with its seed-<area>.json (optional) in stubs/backend/data. */
    static final String[] AREAS = {"account", "mall", "orders", "info", "member", "grain"};

    static Map<String, Endpoint> all() {
        Map<String, Endpoint> m = new LinkedHashMap<>();
        StartupHandlers.register(m);
        AccountHandlers.register(m);
        MallHandlers.register(m);
        OrderHandlers.register(m);
        InfoHandlers.register(m);
        MemberHandlers.register(m);
        GrainHandlers.register(m);
        return m;
    }
}
