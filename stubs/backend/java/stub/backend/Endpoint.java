package stub.backend;

/**
 * Stand-in for the app's servers: one endpoint answers one path. It computes its reply from the
 * request's parameters and the store. Calls run one at a time (the server holds the store's lock).
 */
public interface Endpoint {
    Reply handle(Request req, Store store) throws Exception;
}
