/*
 * Base for the screen tests. Before each test it starts the mock server on the port of
 * Constants.SERVER_URL, so the app's requests reach it. After each test it shuts the server down
 * and closes and clears the ORMLite helper, so the next test opens the database anew. Each queued
 * answer serves one request, in order, so answer() must come before open() on screens that load as
 * they start. await() lets tests wait for background loads, and texts() reads what a screen shows.
 */
package com.zenvenix.lmis;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.zenvenix.lmis.database.DatabaseHelper;
import com.zenvenix.lmis.utils.Constants;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the screens against a MockWebServer at Constants.SERVER_URL, on a fresh database. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    protected final MockWebServer server = new MockWebServer();
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Only the port is taken from the URL.
        server.start(URI.create(Constants.SERVER_URL).getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // Closing and clearing the shared helper makes the next getHelper build a new one.
        OpenHelperManager.getHelper(context, DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
    }

    protected void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so loads begun there are
        // already running when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the UI thread run until done holds, for at most five seconds. */
    protected static void await(Callable<Boolean> done) throws Exception {
        // At most 250 rounds of 20 ms. On timeout it returns without failing, and the caller's
        // next assertion reports the problem.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The texts of the TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Buttons and EditTexts are TextViews too, so their texts are included.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
