package com.mirerio.hei.http;

import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** HttpHelper's plumbing against the backend stand-in: the app's unchanged https URLs, replies on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest implements HttpHelper.TaskListener {
    private volatile String tag;
    private volatile String result;
    private volatile Thread deliveredOn;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    @Override
    public void taskFinish(String taskName, String result) {
        reply(taskName, result);
    }

    @Override
    public void taskError(String taskName, String info) {
        reply(taskName, info);
    }

    private void reply(String taskName, String text) {
        deliveredOn = Thread.currentThread();
        result = text;
        tag = taskName;
    }

    /** Lets the main looper run until a reply has come (10 s at most). */
    private void awaitReply() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (tag == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("no reply from the backend stand-in", tag);
    }

    @Test
    public void welcomeAdReachesTheStandInAndSucceedsOnTheMainLooper() throws Exception {
        HttpHelper.getInstance(this);
        HttpHelper.getWelcomeAd();
        awaitReply();

        assertEquals("getWelcomeAd_success", tag);
        assertSame(Looper.getMainLooper().getThread(), deliveredOn);
        JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
        assertEquals(true, reply.get("opflag").getAsBoolean());
        assertEquals(seedWelcomeAd().get("imgurl").getAsString(),
                reply.getAsJsonArray("entity").get(0).getAsJsonObject().get("imgurl").getAsString());
    }

    @Test
    public void httpErrorReachesTaskError() throws Exception {
        HttpHelper.getInstance(this);
        // No endpoint has this path, so the stand-in answers HTTP 404.
        HttpHelper.baseRequestPost("https://api.shop.example/badamall/NoSuchController/noSuchCall.json",
                "noSuchCall", new HashMap<String, String>());
        awaitReply();

        assertEquals("noSuchCall_error", tag);
        assertSame(Looper.getMainLooper().getThread(), deliveredOn);
    }

    /** The store's welcome ad, as seeded: the first ad in use at position "appAd". */
    private static JsonObject seedWelcomeAd() throws Exception {
        try (Reader r = new InputStreamReader(HttpHelperTest.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if ("appAd".equals(ad.get("position").getAsString()) && "1".equals(ad.get("used").getAsString())) {
                    return ad;
                }
            }
        }
        throw new AssertionError("seed.json has no welcome ad");
    }
}
