/*
 * Checks the dashboard grid. Each of its eight tiles must show its title from dashboard_menus, a
 * background, and an icon above the title, and a tap on it must start one screen. The first tile
 * starts its screen for a result and the other tiles start theirs plainly, so the loop reads each
 * started intent from the matching queue. A search answer is then fed back to the dashboard, which
 * must pass its extras on to the job list.
 */
package com.zenvenix.lmis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvenix.lmis.dashboard.DashBoardActivity;
import com.zenvenix.lmis.dashboard.StatisticActivity;
import com.zenvenix.lmis.division.DivisionActivity;
import com.zenvenix.lmis.joboffer.JobOfferActivity;
import com.zenvenix.lmis.jobseeker.JobSearchActivity;
import com.zenvenix.lmis.jobseeker.JobSeekerActivity;
import com.zenvenix.lmis.news.NewsActivity;
import com.zenvenix.lmis.program.ProgramActivity;
import com.zenvenix.lmis.topjob.TopJobActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class DashBoardTest extends Screens {

    @Test
    public void eightTilesOpenTheirScreensAndTheSearchHandsItsResultToTheJobList() {
        Activity dashboard = open(DashBoardActivity.class, new Intent());
        GridView grid = dashboard.findViewById(R.id.gridview);
        String[] menus = context.getResources().getStringArray(R.array.dashboard_menus);
        // Ordered like the tiles: screens[i] is the activity that tile i must start.
        Class<?>[] screens = {JobSearchActivity.class, ProgramActivity.class, StatisticActivity.class,
                TopJobActivity.class, JobOfferActivity.class, JobSeekerActivity.class, NewsActivity.class,
                DivisionActivity.class};
        assertEquals(8, grid.getChildCount());
        ShadowActivity shadow = shadowOf(dashboard);
        for (int i = 0; i < 8; i++) {
            assertEquals(menus[i], ((TextView) grid.getChildAt(i).findViewById(R.id.desc)).getText());
            assertNotNull(grid.getChildAt(i).getBackground());
            ImageView icon = grid.getChildAt(i).findViewById(R.id.icon);
            assertNotNull(icon.getDrawable());
            // The title's top is at or below the icon's bottom, so the icon sits above the text.
            assertTrue(grid.getChildAt(i).findViewById(R.id.desc).getTop() >= icon.getBottom());
            grid.performItemClick(grid.getChildAt(i), i, 0);
            // Tile 0 is the search form, started for a result, so its intent comes from the
            // for-result queue.
            Intent started = i == 0 ? shadow.getNextStartedActivityForResult().intent
                    : shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // A result shaped like the form's answer; the dashboard must copy both extras onto the
        // list intent it starts.
        Intent result = new Intent().putExtra("isSearch", true).putExtra("aimag", 2);
        // The request intent names the screen that tile 0 started for a result, so the dashboard
        // handles this as that screen's answer.
        shadow.receiveResult(new Intent(dashboard, JobSearchActivity.class), Activity.RESULT_OK, result);
        Intent jobList = shadow.getNextStartedActivity();
        assertEquals(JobSeekerActivity.class.getName(), jobList.getComponent().getClassName());
        assertTrue(jobList.getBooleanExtra("isSearch", false));
        assertEquals(2, jobList.getIntExtra("aimag", 0));
    }
}
