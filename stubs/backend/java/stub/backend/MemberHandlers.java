package stub.backend;

import java.util.Map;

/**
 * Stand-in for the app's servers: alliance, wallet and bank cards, membership and points (jobs L, M, N).
 */
final class MemberHandlers {
    private MemberHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
    }
}
