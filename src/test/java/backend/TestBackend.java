package backend;

import com.alibaba.fastjson.JSON;

/**
 * One stub backend per test JVM, loaded outside Robolectric's sandboxes (see AppTestRunner);
 * each test starts it afresh, so every test sees the seeded state.
 */
public final class TestBackend {
    private static StubServer server;

    public static synchronized StubServer fresh() {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        return server;
    }

    /**
     * A public field of the running server's Store as JSON (tests parse it with their own fastjson:
     * the sandbox's fastjson classes differ from the server's).
     */
    public static synchronized String json(String storeField) {
        try {
            return JSON.toJSONString(Store.class.getField(storeField).get(server.store));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(storeField, e);
        }
    }
}
