/*
 * Robolectric tests of MainActivity's server list and the server screen it opens, all fed by
 * pipe-separated data lines that Api serves locally. data builds three servers with disk and
 * free-space lines: S142 with report jobs, S144 with blockages, and S150. open waits until all
 * three rows are bound. Colours are checked by drawing a view's background into a bitmap, which is
 * why native graphics mode is set. The tests cover colours against limits, search, the server
 * screen's labels, gauges, chart and bottom sheets, refresh with new data, and the up arrow.
 */
package com.tordelix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.hookedonplay.decoviewlib.DecoView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make Bitmap drawing produce real pixels, which colour() then samples.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerScreensTest {

    /**
     * RED_CIRCLE and GAUGE_RED equal SampleFragment's COLOR_RED, and the greens equal COLOR_GREEN.
     * The BUTTON values are the colours the server screen's buttons draw.
     */
    static final int RED_CIRCLE = 0xFFD32F2F, GREEN_CIRCLE = 0xFF388E3C;
    static final int BUTTON_RED = 0xFFFF0000, BUTTON_GREEN = 0xFF008000, BUTTON_YELLOW = 0xFFFFFF66;
    static final int GAUGE_RED = 0xFFD32F2F, GAUGE_GREEN = 0xFF388E3C;

    private HttpServer server;
    private MainActivity activity;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds one S142 report job. n goes into the report id and the job number, and both dates are
     * today, inside the yesterday-to-today range MainActivity asks for.
     */
    static String report(String status, int n) {
        return "report|S142|QBATCH|R" + n + "|V1|Report " + n + "|" + status + "|U1|User One|" + n + "|" + Api.TODAY
                + "|08:00:00|" + Api.TODAY + "|08:05:00|PD920";
    }

    /**
     * With processing 8 and waiting 5, the S142 report total is 8 + 5 + one each of E, H and X,
     * which is the 16 checked in the list test.
     */
    static List<String> data(String cpu142, int processing, int waiting, int blockages) {
        List<String> lines = new ArrayList<>();
        lines.add("server|S142|" + cpu142 + "|72.25");
        lines.add("disk|S142|C:|81.0");
        lines.add("free|S142|C:|59.5%");
        lines.add("server|S144|70.00|35.10");
        lines.add("disk|S144|C:|55.0");
        lines.add("free|S144|C:|19.0%");
        lines.add("free|S144|D:|45.0%");
        lines.add("server|S150|85.00|70.00");
        lines.add("disk|S150|B:|90.0");
        lines.add("disk|S150|C:|30.0");
        lines.add("free|S150|B:|50.0%");
        lines.add("free|S150|C:|30.0%");
        for (int i = 0; i < processing; i++) lines.add(report("P", 100 + i));
        for (int i = 0; i < waiting; i++) lines.add(report("W", 200 + i));
        lines.add(report("E", 300));
        lines.add(report("H", 400));
        lines.add(report("X", 500));
        // Blockages belong to S144 only, and i is written into several fields so each row differs.
        for (int i = 0; i < blockages; i++) {
            lines.add("blockage|S144|" + i + "|77" + i + "|0|LCK_M_X|100|LCK_M_X|10|" + Api.TODAY + " 07:00|"
                    + Api.TODAY + " 07:05|51" + i + "|HOST|Program");
        }
        return lines;
    }

    private void open(List<String> data) throws Exception {
        server = Api.serve(0, data);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three bound rows means the response arrived and all three servers were added.
        Api.idleUntil(() -> list().getChildCount() == 3);
    }

    /**
     * This is an unchecked cast; a wrong type parameter fails at the use site with
     * ClassCastException.
     */
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private RecyclerView list() {
        return view(R.id.recycler_view);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Only rows that are currently bound are searched, so a filtered-out server throws
     * AssertionError.
     */
    private View row(String name) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (text(list().getChildAt(i), R.id.name).equals(name)) {
                return list().getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The colour at the middle of the view's background, as drawn. */
    static int colour(View view) {
        // The view must be laid out first, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.getBackground().setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getBackground().draw(new Canvas(bitmap));
        // Samples the centre pixel, for example (50, 50) for a 100 by 100 view.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Taps the server's row, then lets the screen's first refresh, which runs at once, redraw it. */
    private void openServer(String name) throws Exception {
        row(name).performClick();
        // S144's screen is waited on through its blockage button, and every other server through
        // the process button.
        final int fabId = name.equals("S144") ? R.id.fabBlockage : R.id.fabProcess;
        // A width above zero means the button is laid out and colour() can draw it.
        Api.idleUntil(() -> activity.findViewById(fabId) != null && view(fabId).getWidth() > 0);
        // settle gives the immediate refresh request time to be answered and applied.
        Api.settle();
    }

    private void assertSheet(int fabId, int sheetId, int listId, int rows, String status) throws Exception {
        view(fabId).performClick();
        assertEquals(View.VISIBLE, view(sheetId).getVisibility());
        final RecyclerView list = view(listId);
        // Rows bind after the sheet shows, so the wait comes before reading the first one.
        Api.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(rows, list.getAdapter().getItemCount());
        // The first row's status shows that the sheet holds only its own status.
        assertEquals(status, text(list.getChildAt(0), R.id.tv_jobstatus));
        list.getChildAt(0).performClick();
        // Tapping a row closes the sheet.
        assertEquals(View.GONE, view(sheetId).getVisibility());
    }

    private void animateGauges() {
        // Advances the main looper clock six seconds so the gauge animations reach their end
        // values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private int gaugeColour(int id) {
        return ((DecoView) view(id)).getSeries(1).getColor();
    }

    @Test
    public void serverListColoursEachValueAgainstItsLimit() throws Exception {
        open(data("45.50", 8, 5, 8));
        View s142 = row("S142"), s144 = row("S144"), s150 = row("S150");
        // Expected text colours come from the app's colour resources, so changing a resource value
        // does not break the test.
        int red = activity.getResources().getColor(R.color.red), green = activity.getResources().getColor(R.color.darkgreen),
                yellow = activity.getResources().getColor(R.color.yellow);
        // Each entry holds the row, the field id, the expected text with % appended, and the
        // expected colour. CPU 70.00 is yellow and 85.00 is red; memory 70.00 is yellow and 72.25
        // is red.
        Object[][] values = {
                {s142, R.id.tv_cpuUtilization, "45.50%", green}, {s142, R.id.tv_memoryUtilization, "72.25%", red},
                {s144, R.id.tv_cpuUtilization, "70.00%", yellow}, {s144, R.id.tv_memoryUtilization, "35.10%", green},
                {s150, R.id.tv_cpuUtilization, "85.00%", red}, {s150, R.id.tv_memoryUtilization, "70.00%", yellow}};
        for (Object[] value : values) {
            TextView field = ((View) value[0]).findViewById((Integer) value[1]);
            assertEquals(value[2], field.getText().toString());
            assertEquals(value[3], field.getCurrentTextColor());
        }
        // The disk circle follows the disk lines: S142 at 81.0 and S150 with 90.0 are red, and
        // S144 at 55.0 is green.
        assertEquals(RED_CIRCLE, colour(s142.findViewById(R.id.diskspace)));
        assertEquals(GREEN_CIRCLE, colour(s144.findViewById(R.id.diskspace)));
        assertEquals(RED_CIRCLE, colour(s150.findViewById(R.id.diskspace)));
        // The free-space circle follows the free lines: S142 at 59.5% is green, while S144 with
        // 19.0% and S150 with 30.0% are red.
        assertEquals(GREEN_CIRCLE, colour(s142.findViewById(R.id.tv_diskUtilization)));
        assertEquals(RED_CIRCLE, colour(s144.findViewById(R.id.tv_diskUtilization)));
        assertEquals(RED_CIRCLE, colour(s150.findViewById(R.id.tv_diskUtilization)));
        // 16 jobs: 8 P, 5 W and one each of E, H and X.
        assertEquals("16", text(s142, R.id.tv_reportText));
        assertEquals("8", text(s144, R.id.tv_blockageText));
        // S150 has no report jobs, so its count field is hidden.
        assertEquals(View.GONE, s150.findViewById(R.id.tv_reportText).getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndATapOpensTheRowShown() throws Exception {
        open(data("0.00", 1, 1, 1));
        Api.idleUntil(() -> find(activity.getWindow().getDecorView()) != null);
        SearchView search = find(activity.getWindow().getDecorView());
        // Lower-case s150 still matches S150, so the filter ignores case.
        search.setQuery("s150", false);
        Api.idleUntil(() -> list().getChildCount() == 1);
        assertEquals(View.GONE, row("S150").findViewById(R.id.tv_reportText).getVisibility());
        // An empty query brings back all three rows.
        search.setQuery("", false);
        Api.idleUntil(() -> list().getChildCount() == 3);
        assertEquals("0.00%", text(row("S142"), R.id.tv_cpuUtilization));
        search.setQuery("S144", false);
        Api.idleUntil(() -> list().getChildCount() == 1);
        assertEquals(View.GONE, row("S144").findViewById(R.id.tv_reportText).getVisibility());
        // The tap opens the row shown at position 0 of the filtered list, S144, as the title
        // confirms.
        list().getChildAt(0).performClick();
        Api.idleUntil(() -> "S144".equals(activity.getSupportActionBar().getTitle()));
    }

    /**
     * Searches the view tree depth-first and returns null if no SearchView is found, which the
     * caller's wait retries.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void serverScreenShowsLabelsGaugesChartAndCards() throws Exception {
        open(data("45.50", 8, 5, 8));
        openServer("S142");
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("S142", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("CPU Usage 45.50%", text(activity.getWindow().getDecorView(), R.id.txt_cpu_usage));
        assertEquals("Memory Usage 72.25%", text(activity.getWindow().getDecorView(), R.id.txt_memory_usage));
        animateGauges();
        // The gauge text rounds to a whole number: 45.50 shows as 46 and 72.25 as 72.
        assertEquals("CPU Usage 46 %", text(activity.getWindow().getDecorView(), R.id.textProgress_cpuUsage));
        assertEquals("Memory Usage 72 %", text(activity.getWindow().getDecorView(), R.id.textProgress_memoryUsage));
        assertEquals(GAUGE_GREEN, gaugeColour(R.id.dynamicArcView_cpuUsage));
        assertEquals(GAUGE_RED, gaugeColour(R.id.dynamicArcView_memoryusage));
        // Data set 0 holds the disk value 81.0, and data set 1 holds the free space 59.5 parsed
        // from 59.5%.
        BarData chart = ((BarChart) view(R.id.barChart)).getBarData();
        assertEquals(81f, chart.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(59.5f, chart.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);
        // Only S142 shows the report card; the blockage card stays hidden here.
        assertEquals(View.VISIBLE, view(R.id.card_viewReportData).getVisibility());
        assertEquals(View.GONE, view(R.id.card_viewBlockageData).getVisibility());
        // With these counts, 8 processing and 1 error draw red, and 5 waiting and 1 hold draw
        // yellow.
        assertEquals(BUTTON_RED, colour(view(R.id.fabProcess)));
        assertEquals(BUTTON_YELLOW, colour(view(R.id.fabWaiting)));
        assertEquals(BUTTON_RED, colour(view(R.id.fabError)));
        assertEquals(BUTTON_YELLOW, colour(view(R.id.fabHold)));
    }

    @Test
    public void eachSheetListsOnlyItsOwnRowsAndContracts() throws Exception {
        open(data("45.50", 8, 5, 8));
        openServer("S142");
        // The X-status job appears in none of the four sheets.
        assertSheet(R.id.fabProcess, R.id.bottom_sheetProgress, R.id.recycler_view_processReport, 8, "P");
        assertSheet(R.id.fabWaiting, R.id.bottom_sheetWaiting, R.id.recycler_view_waitingReport, 5, "W");
        assertSheet(R.id.fabError, R.id.bottom_sheetError, R.id.recycler_view_ErrorReport, 1, "E");
        assertSheet(R.id.fabHold, R.id.bottom_sheetHold, R.id.recycler_view_HoldReport, 1, "H");
        view(R.id.fabProcess).performClick();
        // Tapping the report card also closes an open sheet.
        view(R.id.card_viewReportData).performClick();
        assertEquals(View.GONE, view(R.id.bottom_sheetProgress).getVisibility());

        // Popping returns to the list, and the wait checks that the back-stack listener has made
        // it visible again.
        activity.getSupportFragmentManager().popBackStack();
        Api.idleUntil(() -> list().getVisibility() == View.VISIBLE && list().getChildCount() == 3);
        openServer("S144");
        // Eight blockages make the blockage button red.
        assertEquals(BUTTON_RED, colour(view(R.id.fabBlockage)));
        view(R.id.fabBlockage).performClick();
        final RecyclerView blockages = view(R.id.recycler_viewblockage);
        Api.idleUntil(() -> blockages.getChildCount() > 0);
        assertEquals(8, blockages.getAdapter().getItemCount());
        // The first blockage row labels its first field Spid.
        assertEquals("Spid", text(blockages.getChildAt(0), R.id.tv_setJobQueue));
        blockages.getChildAt(0).performClick();
        assertEquals(View.GONE, view(R.id.bottom_sheetBlockage).getVisibility());
    }

    @Test
    public void refreshRecountsAndRedrawsFromTheResponse() throws Exception {
        open(data("45.50", 8, 5, 8));
        openServer("S142");
        int port = server.getAddress().getPort();
        // Restarting on the same port keeps server_url valid while the served data changes.
        server.stop(0);
        server = Api.serve(port, data("91.00", 7, 6, 7));
        // The refresh menu item fetches from the server again.
        shadowOf(activity).clickMenuItem(R.id.activity_menu_item_refresh);
        final RecyclerView processing = view(R.id.recycler_view_processReport);
        // After the refresh, 7 processing jobs turn the process button green and 6 waiting jobs
        // turn the waiting button red. Before, 8 gave red and 5 gave yellow.
        Api.idleUntil(() -> processing.getAdapter().getItemCount() == 7);
        Api.settle();
        assertEquals(7, processing.getAdapter().getItemCount());
        assertEquals(BUTTON_GREEN, colour(view(R.id.fabProcess)));
        assertEquals(BUTTON_RED, colour(view(R.id.fabWaiting)));
        animateGauges();
        // CPU 91.00 shows as 91 % with a red gauge, where 45.50 gave green.
        assertEquals("CPU Usage 91 %", text(activity.getWindow().getDecorView(), R.id.textProgress_cpuUsage));
        assertEquals(GAUGE_RED, gaugeColour(R.id.dynamicArcView_cpuUsage));

        activity.getSupportFragmentManager().popBackStack();
        Api.idleUntil(() -> list().getVisibility() == View.VISIBLE);
        openServer("S144");
        // The S144 screen fetches on open, so it shows the new data's 7 blockages with a green
        // button even though the list was loaded before the change.
        assertEquals(BUTTON_GREEN, colour(view(R.id.fabBlockage)));
    }

    @Test
    public void upArrowPopsTheServerScreen() throws Exception {
        open(data("45.50", 1, 1, 1));
        // These are the threads alive before the screen opens. New threads named pool-, as default
        // executor threads are, are the screen's refresh workers.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        openServer("S142");
        final List<Thread> refresh = new ArrayList<>(Thread.getAllStackTraces().keySet());
        refresh.removeIf(thread -> before.contains(thread) || !thread.getName().startsWith("pool-"));
        // At least one such thread must have started.
        assertFalse(refresh.isEmpty());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Api.idleUntil(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // All of those threads must end once the screen is popped.
        Api.idleUntil(() -> refresh.stream().noneMatch(Thread::isAlive));
        // The back-stack listener restores the title, removes the up arrow and shows the list.
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertFalse((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.VISIBLE, list().getVisibility());
    }
}
