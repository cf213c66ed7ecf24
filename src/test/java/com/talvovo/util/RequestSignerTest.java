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
        RequestSigner.signUrl(context, params, "/app/p.html", true);
        TestSupport.await("the sign key", () -> PreferenceStore.getLong(context, "GET_KEY_TIME_YEAR") != 0);

        params = new HashMap<>();
        params.put("b", "x,,y");
        params.put("a", "1");
        params.put("zero", "0");
        params.put("empty", "");
        String url = RequestSigner.signUrl(context, params, "/app/p.html", true);
        assertEquals("/app/p.html?a=1&b=x,y&sign=" + md5("a=1#b=x,y#" + server.store.signKey), url);
        assertEquals(2, params.size());

        RequestSigner.signUrl(context, new HashMap<>(params), "/app/p.html", false);
        assertEquals(md5("a=1#b=x,y#" + server.store.signKey), RequestSigner.lastSign);
    }
}
