package stub.backend;

import java.util.Map;

/**
 * Stand-in for the app's servers: selling grain and the older screens (jobs O, P).
 */
final class GrainHandlers {
    private GrainHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
    }
}
