/*
 * Checks that RequestSigner.signUrl builds a signed address from a parameter map and the sign key
 * the test server hands out. The first call runs on its own thread and blocks until the key
 * arrives. The second call shows the same key is used again.
 */
package com.talvovo.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.talvovo.TestSupport;
import com.talvovo.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {
    private final StubServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    private static String md5(String s) throws Exception {
        // Signum 1 reads the digest as positive, and %032x restores the leading zeros that
        // BigInteger drops, giving 32 lowercase hex digits.
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void signsSortedPairsWithTheKeyFetchedFromTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("b", "x,,y");
        params.put("a", "1");
        params.put("zero", "0");
        params.put("empty", "");
        // The first call after install comes from the start screen's worker thread, which waits for the key.
        String[] url = new String[1];
        Thread start = new Thread(() -> url[0] = RequestSigner.signUrl(context, params, "/app/p.html", true));
        start.start();
        TestSupport.await("the first signed address", () -> !start.isAlive());
        // Pairs are sorted by key and joined with '#', then the key is appended, so "a=1" precedes
        // "b=x,y", where "x,,y" has lost its empty item. zero and empty are dropped, and the size
        // check shows they are removed from the caller's map too.
        assertEquals("/app/p.html?a=1&b=x,y&sign=" + md5("a=1#b=x,y#" + server.store.signKey), url[0]);
        assertEquals(2, params.size());

        RequestSigner.signUrl(context, new HashMap<>(params), "/app/p.html", false);
        assertEquals(md5("a=1#b=x,y#" + server.store.signKey), RequestSigner.lastSign);
    }
}
