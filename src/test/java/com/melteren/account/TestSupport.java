package com.melteren.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melteren.account.db.AppDatabase;
import com.melteren.account.stub.ApiStubServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

/** Shared test plumbing: the main looper, waiting for io work, the API stand-in, a clean database. */
public abstract class TestSupport {
    static ApiStubServer api;

    /** Starts the API stand-in once per JVM and points ApiService at it (before its first use). */
    protected static ApiStubServer api() throws Exception {
        if (api == null) {
            api = new ApiStubServer();
            api.start();
            System.setProperty("account.api.host", api.baseUrl());
        }
        return api;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (io work has landed), at most 30 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            idle();
        }
    }

    /** Builds and resumes the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }
}
