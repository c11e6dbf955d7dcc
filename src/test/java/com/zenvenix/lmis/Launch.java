/*
 * follow() carries control from screen to screen. It takes the intent the previous activity
 * started, builds that activity, waits for its loading dialog to close and for queued UI work to
 * run, and prints the result. run() chains these steps, and each later property acts on whichever
 * screen follow() returned last. Nothing is asserted; the output is what the service answered, as
 * rendered.
 */
package com.zenvenix.lmis;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvenix.lmis.dashboard.DashBoardActivity;
import com.zenvenix.lmis.jobseeker.JobSearchActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric against the service at -Dlmis.server and prints the dashboard.
 * -Dtile=TITLE (or its position) taps that tile and prints the screen once it has loaded. On the
 * search form, -Dsearch=jobType,aimag,sum,gender,sector picks the spinner positions, -DjobName and
 * -DcompanyName type into those fields, and it taps Search; on the job offers, -Dquery=TEXT types
 * into the search field; -Drow=N then taps row N and prints what it opens. Run by name (see
 * README); not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Launch {

    @Test
    public void run() throws Exception {
        Activity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        print(dashboard);
        String tile = System.getProperty("tile");
        if (tile == null) {
            return;
        }
        AdapterView<?> grid = dashboard.findViewById(R.id.gridview);
        // Titles are tried first. indexOf gives -1 when the value is no title, and only then is it
        // parsed as a position. A value that is neither ends in NumberFormatException.
        int position = Arrays.asList(dashboard.getResources().getStringArray(R.array.dashboard_menus)).indexOf(tile);
        position = position < 0 ? Integer.parseInt(tile) : position;
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Activity screen = follow(dashboard);
        if (screen instanceof JobSearchActivity && System.getProperty("search") != null) {
            // Five comma-separated positions are expected, in spinner order; fewer make picks[i]
            // throw.
            String[] picks = System.getProperty("search").split(",");
            int[] spinners = {R.id.spinner_job_type, R.id.spinner_aimag, R.id.spinner_sum, R.id.spinner_gender,
                    R.id.spinner_sector};
            for (int i = 0; i < spinners.length; i++) {
                ((Spinner) screen.findViewById(spinners[i])).setSelection(Integer.parseInt(picks[i]));
            }
            ((EditText) screen.findViewById(R.id.et_job_name)).setText(System.getProperty("jobName", ""));
            ((EditText) screen.findViewById(R.id.et_company)).setText(System.getProperty("companyName", ""));
            screen.findViewById(R.id.btn_job_search).performClick();
            // The form only sets its result, so it is handed by hand to the dashboard. The
            // dashboard then starts the list, which follow() opens.
            shadowOf(dashboard).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                    shadowOf(screen).getResultIntent());
            screen = follow(dashboard);
        }
        if (System.getProperty("query") != null) {
            ((EditText) screen.findViewById(R.id.et_search)).setText(System.getProperty("query"));
            // Runs the filtering queued by the text change before printing.
            shadowOf(getMainLooper()).idle();
            print(screen);
        }
        if (System.getProperty("row") != null) {
            int row = Integer.parseInt(System.getProperty("row"));
            RecyclerView recycler = screen.findViewById(R.id.recycler_view);
            // A screen uses either a RecyclerView or an AdapterView with id list; whichever this
            // screen lacks is null.
            AdapterView<?> list = screen.findViewById(R.id.list);
            if (recycler != null) {
                recycler.getChildAt(row).performClick();
            } else {
                // An AdapterView needs an explicit click with position and id, unlike the
                // RecyclerView row, which handles its own click.
                list.performItemClick(list.getChildAt(row), row, row);
            }
            follow(screen);
        }
    }

    /** Opens the screen that from started, lets it load, and prints it. */
    private static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent with no component, such as a VIEW intent for a file, cannot be built as an
        // activity, so only its action and data are printed and null is returned.
        if (intent == null || intent.getComponent() == null) {
            System.out.println("== opens " + (intent == null ? "nothing" : intent.getAction() + " " + intent.getData()));
            return null;
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Waits while a loading dialog is showing; with no dialog this returns at once.
        Screens.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
        // About half a second more of UI turns, for updates posted after the dialog closes.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        print(screen);
        return screen;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        // The latest toast of the whole run, which can come from an earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
