/*
 * Shows one server's health screen: memory and CPU gauges, a grouped bar chart of used and free
 * disk space for each drive, and five count buttons that open sheets listing report jobs by status
 * and blockage rows. onCreateView reads the first values from the fragment arguments and fills the
 * lists, chart and buttons. It then starts a scheduled task that calls getServerData at once and
 * every 60 seconds on the main thread. getServerData fetches the same kinds of data with a Volley
 * GET request, rewrites the shared fields, lists and counters, redraws the chart and buttons, and
 * restarts the gauges through setupEvents. The gauge animations need the series that createTracks
 * builds first, and onDestroyView stops the scheduled refresh.
 */
package com.tordelix.fragment;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.fabtransitionactivity.SheetLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.EdgeDetail;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.tordelix.MainActivity;
import com.tordelix.R;
import com.tordelix.adapter.CustomBlockageRecyclerViewAdapter;
import com.tordelix.adapter.CustomErrorRecyclerViewAdapter;
import com.tordelix.adapter.CustomHoldRecyclerViewAdapter;
import com.tordelix.adapter.CustomProcessRecyclerViewAdapter;
import com.tordelix.adapter.CustomWaitingRecyclerViewAdapter;
import com.tordelix.app.MyApplication;
import com.tordelix.other.Internet;
import com.tordelix.other.utils;
import com.tordelix.pojo.GraphDataListPojo;
import com.tordelix.pojo.blockagePojo;
import com.tordelix.pojo.reportErrorPojo;
import com.tordelix.pojo.reportHoldPojo;
import com.tordelix.pojo.reportProcessingPojo;
import com.tordelix.pojo.reportWaitingPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This class is used to create the UI view
public class ShowGraphFragment extends SampleFragment implements SheetLayout.OnFabAnimationEndListener {

    /**
     * Memory use as a number, parsed from the memory string. It is the target value of the memory
     * gauge animation and is compared with THRESH_HOLD to pick the gauge color.
     */
    private float memoryInFloat;
    /**
     * Holds the sign of Float.compare(memoryInFloat, THRESH_HOLD): positive above 70, negative
     * below 70, zero at exactly 70. setMemoryUsage picks the color passed to the gauge event from
     * this sign alone.
     */
    private int retvalMemoryUsage;
    /**
     * Same sign rule as retvalMemoryUsage, applied to cpuInFloat and read by setCPUUsage.
     */
    private int retvalCPUUSage;
    private float cpuInFloat;

    /**
     * Raw string values from the arguments or the server response. cpu and memory must hold
     * numbers because they go straight into Float.parseFloat. mReportData and mBlockageData hold
     * either JSON array text or the literal "NO Data" marker, which stops their parsing.
     */
    private String serverName, mBlockageData,
            cpu, memory, diskName, diskutilization, mdate,
            mDiskDetails, mFreeDiskDetails, mReportData, url;

    private JSONArray jsonArray, jsonArray1, reportDatajsonArray, blockageDatajsonArray;

    private TextView txt_memory_usage, txt_cpu_usage, textListenerCPUUsage, textListenerMemoryUsage;

    /**
     * Percent dividing the gauge colors: setters pass COLOR_RED above it, COLOR_GREEN below it and
     * COLOR_YELLOW at exactly 70.
     */
    private static final float THRESH_HOLD = 70f;

    private DecoView decoViewCpuUsage, decoViewMemoryUsage;

    private DisplayMetrics displayMetrics;

    private ImageView imageViewAvatar_cpuUsage, imgViewMemoryUsage;

    private BarChart barChart;
    /**
     * Parallel arrays indexed by disk. diskName1[i] labels the x axis, and marksUtilized[i] and
     * marksFree[i] give the two bar heights for that disk. All three must list disks in the same
     * order, and marksFree needs at least as many entries as diskName1.
     */
    String[] diskName1, marksUtilized;
    String[] marksFree;

    private static final float GROUPED_CHART_MAGICAL_NUMBER = 1f;
    /**
     * Spacing used by getBarWidth and by the first groupBars call in setGraph. With two data sets
     * they give bars 0.35 wide and groups exactly 1 unit wide, because 2 * (0.35 + 0.05) + 0.2 =
     * 1.0.
     */
    public static final float GROUPED_CHART_GROUP_SPACING = 0.2f;
    public static final float GROUPED_CHART_BAR_SPACING = 0.05f;


    /**
     * Index returned by DecoView.addSeries for the progress series. Both track methods write it,
     * and createTracks runs the CPU one last, so the value left by setCPUPieTrack is the one both
     * setCPUUsage and setMemoryUsage animate.
     */
    private int mSeries1Index;

    private CardView card_viewReportData, card_viewBlockageData;

    private FloatingActionButton fabProcess, fabHold, fabError, fabWaiting, fabBlockage;

    /**
     * These fields are static, so each new view of this fragment overwrites them. The button click
     * listeners and the report card listener read them to open and close the sheets.
     */
    public static SheetLayout mProgressSheetLayout, mHoldSheetLayout, mErrorSheetLayout, mWaitingSheetLayout, mBlockageSheetLayout;

    /**
     * mYesterday and mToday are the day strings sent as FromDate and ToDate. mProgress is the
     * format pattern the gauge text listeners read. It stays null until a gauge event starts, so
     * no gauge text is drawn before then.
     */
    private String mYesterday, mToday, mProgress;

    /**
     * The five lists are created once per view and afterwards only cleared and refilled. Each
     * adapter set on a RecyclerView therefore keeps pointing at the same list object.
     */
    List<reportProcessingPojo> mProcessingReport;

    List<reportWaitingPojo> mWaitingReport;

    List<reportErrorPojo> mErrorReport;

    List<reportHoldPojo> mHoldReport;

    List<blockagePojo> mblockageDetails;

    private RecyclerView recyclerViewProcess, recyclerViewWaiting, recyclerViewHold, recyclerViewBlockage, recyclerViewError;


    Handler handler = new Handler();

    int delay = 60000;

    /**
     * Holds the used and free data sets in that order. setGraph replaces the list and setBarWidth
     * reads its size, so setBarWidth must run after setGraph has filled it.
     */
    ArrayList<IBarDataSet> dataSets = new ArrayList<>();

    /**
     * Bar width last computed by setBarWidth; it stays -1 until that method has run with two or
     * more data sets.
     */
    float defaultBarWidth = -1;

    /**
     * Runs the periodic refresh. It is created in onCreateView and shut down in onDestroyView, so
     * it lives as long as one view.
     */
    private ScheduledExecutorService scheduleTaskExecutor;

    /**
     * Creates the fragment with an empty argument Bundle. onCreateView reads serverName, cpu,
     * memory and the disk strings from the arguments, so those keys must be put into the Bundle
     * before the view is created.
     */
    public static ShowGraphFragment newInstance(String s1, String s2) {
        ShowGraphFragment fragment = new ShowGraphFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ShowGraphFragment() {
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called, and the refresh item would not
        // appear in the action bar.
        setHasOptionsMenu(true);
    }

    /**
     * Row counts for each job status and for blockage rows. They label the five buttons and choose
     * their tints. getServerData resets them to zero before each recount.
     */
    private int processingCount = 0, waitingCount = 0, holdCount = 0, errorCount = 0, blockageCount = 0;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_serverlist, container, false);
        txt_memory_usage = (TextView) view.findViewById(R.id.txt_memory_usage);
        decoViewMemoryUsage = (DecoView) view.findViewById(R.id.dynamicArcView_memoryusage);
        textListenerMemoryUsage = (TextView) view.findViewById(R.id.textProgress_memoryUsage);
        imgViewMemoryUsage = (ImageView) view.findViewById(R.id.imageViewAvatar_memoryUsage);
        txt_cpu_usage = (TextView) view.findViewById(R.id.txt_cpu_usage);
        decoViewCpuUsage = (DecoView) view.findViewById(R.id.dynamicArcView_cpuUsage);
        textListenerCPUUsage = (TextView) view.findViewById(R.id.textProgress_cpuUsage);
        imageViewAvatar_cpuUsage = (ImageView) view.findViewById(R.id.imageViewAvatar_cpuUsage);
        displayMetrics = getResources().getDisplayMetrics();
        barChart = (BarChart) view.findViewById(R.id.barChart);
        fabProcess = (FloatingActionButton) view.findViewById(R.id.fabProcess);
        fabHold = (FloatingActionButton) view.findViewById(R.id.fabHold);
        fabError = (FloatingActionButton) view.findViewById(R.id.fabError);
        fabWaiting = (FloatingActionButton) view.findViewById(R.id.fabWaiting);
        fabBlockage = (FloatingActionButton) view.findViewById(R.id.fabBlockage);
        card_viewReportData = (CardView) view.findViewById(R.id.card_viewReportData);
        card_viewBlockageData = (CardView) view.findViewById(R.id.card_viewBlockageData);
        // The five sheets are looked up here and stored in the static fields, replacing any sheets
        // from an earlier view.
        mProgressSheetLayout = (SheetLayout) view.findViewById(R.id.bottom_sheetProgress);
        mHoldSheetLayout = (SheetLayout) view.findViewById(R.id.bottom_sheetHold);
        mErrorSheetLayout = (SheetLayout) view.findViewById(R.id.bottom_sheetError);
        mWaitingSheetLayout = (SheetLayout) view.findViewById(R.id.bottom_sheetWaiting);
        mBlockageSheetLayout = (SheetLayout) view.findViewById(R.id.bottom_sheetBlockage);
        recyclerViewProcess = (RecyclerView) view.findViewById(R.id.recycler_view_processReport);
        recyclerViewWaiting = (RecyclerView) view.findViewById(R.id.recycler_view_waitingReport);
        recyclerViewHold = (RecyclerView) view.findViewById(R.id.recycler_view_HoldReport);
        recyclerViewError = (RecyclerView) view.findViewById(R.id.recycler_view_ErrorReport);
        recyclerViewBlockage = (RecyclerView) view.findViewById(R.id.recycler_viewblockage);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which fits in int range before it is
        // subtracted from the long time. Both dates are formatted as day, short month name and
        // four-digit year in the default locale.
        Date min1 = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        mYesterday = dateFormat.format(min1);
        Date min2 = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
        mToday = dateFormat2.format(min2);
        // Empty lists before any parsing, so the button click checks and the clears in
        // getServerData never meet null.
        mProcessingReport = new ArrayList<>();
        mWaitingReport = new ArrayList<>();
        mErrorReport = new ArrayList<>();
        mHoldReport = new ArrayList<>();
        mblockageDetails = new ArrayList<>();

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager already
        // attached to one RecyclerView cannot be attached to another.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        recyclerViewProcess.setLayoutManager(linearLayoutManager1);
        // A fixed size tells the RecyclerView that its own size does not depend on the adapter
        // contents, so changes in the list do not force a full relayout of the view.
        recyclerViewProcess.setHasFixedSize(true);

        recyclerViewWaiting.setLayoutManager(linearLayoutManager2);
        recyclerViewWaiting.setHasFixedSize(true);
        recyclerViewHold.setLayoutManager(linearLayoutManager4);
        recyclerViewHold.setHasFixedSize(true);
        recyclerViewError.setLayoutManager(linearLayoutManager);
        recyclerViewError.setHasFixedSize(true);

        recyclerViewBlockage.setLayoutManager(linearLayoutManager3);
        recyclerViewBlockage.setHasFixedSize(true);

        /*Progress*/
        mProgressSheetLayout.setFab(fabProcess);
        // setFab ties each button to the sheet that expands from it. This fragment is the listener
        // for the end of the animation through onFabAnimationEnd.
        mProgressSheetLayout.setFabAnimationEndListener(this);

        /*Hold*/
        mHoldSheetLayout.setFab(fabHold);
        mHoldSheetLayout.setFabAnimationEndListener(this);

        /*Waiting*/
        mWaitingSheetLayout.setFab(fabWaiting);
        mWaitingSheetLayout.setFabAnimationEndListener(this);

        /*Error*/
        mErrorSheetLayout.setFab(fabError);
        mErrorSheetLayout.setFabAnimationEndListener(this);

        /*Blockage*/
        mBlockageSheetLayout.setFab(fabBlockage);
        mBlockageSheetLayout.setFabAnimationEndListener(this);

        // serverName must be present, since it is compared with equals below and again in the card
        // checks. A missing key leaves it null, and the first equals call throws
        // NullPointerException.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            serverName = bundle.getString("serverName");
            cpu = bundle.getString("cpu");
            diskName = bundle.getString("diskname");
            diskutilization = bundle.getString("diskutilization");
            memory = bundle.getString("memory");
            mdate = bundle.getString("mdate");
            mDiskDetails = bundle.getString("diskDeails");
            mFreeDiskDetails = bundle.getString("freediskDeails");

            //get report data
            if (bundle.containsKey("reportData")) {
                // Report rows are kept only for server S142 with a non-empty string. Every other
                // case stores the "NO Data" marker, which the parse step further down treats as
                // having no rows.
                if (serverName.equals("S142")) {
                    // The toggle here is not the final state. The checks right after this block
                    // force the card visible for S142 and hidden for every other server.
                    if (card_viewReportData.getVisibility() == View.GONE) {
                        card_viewReportData.setVisibility(View.VISIBLE);
                    } else {
                        card_viewReportData.setVisibility(View.GONE);
                    }
                    if (!bundle.getString("reportData").equals("")) {
                        mReportData = bundle.getString("reportData");
                    } else {
                        mReportData = "NO Data";
                    }
                } else {
                    mReportData = "NO Data";
                }
            } else {
                mReportData = "NO Data";
            }
            if (bundle.containsKey("blockageData")) {
                // Blockage rows follow the same rule as the report rows, but for server S144. Any
                // other server, a missing key or an empty string stores "NO Data".
                if (serverName.equals("S144")) {
                    if (card_viewBlockageData.getVisibility() == View.GONE) {
                        card_viewBlockageData.setVisibility(View.VISIBLE);
                    } else {
                        card_viewBlockageData.setVisibility(View.GONE);
                    }

                    if (!bundle.getString("blockageData").equals("")) {
                        mBlockageData = bundle.getString("blockageData");
                    } else {
                        mBlockageData = "NO Data";
                    }
                } else {
                    mBlockageData = "NO Data";
                }
            } else {
                mBlockageData = "NO Data";
            }
        }

        // Card visibility is settled here by server name alone. Later, an empty or "NO Data"
        // payload can still hide the card again.
        if (serverName.equals("S142")) {
            if (card_viewReportData.getVisibility() == View.GONE) {
                card_viewReportData.setVisibility(View.VISIBLE);
            }
        } else {
            card_viewReportData.setVisibility(View.GONE);
        }

        if (serverName.equals("S144")) {
            if (card_viewBlockageData.getVisibility() == View.GONE) {
                card_viewBlockageData.setVisibility(View.VISIBLE);
            }
        } else {
            card_viewBlockageData.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(serverName);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (!mDiskDetails.equals("") || !mDiskDetails.equals(null) && !mFreeDiskDetails.equals("") || !mFreeDiskDetails.equals(null)) {

            try {
                // Each element is an object with Key as the disk label and Value as its used
                // amount. For example, {"Key":"D1","Value":"55"} becomes diskName1[0] = "D1" and
                // marksUtilized[0] = "55". A JSONException from either array skips the chart and
                // goes to the catch below.
                jsonArray = new JSONArray(mDiskDetails);
                jsonArray1 = new JSONArray(mFreeDiskDetails);
                if (!jsonArray.equals(null) && jsonArray.length() > 0) {
                    diskName1 = new String[jsonArray.length()];
                    marksUtilized = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        String disk_size = jobj.getString("Key");
                        String disk_utilisation = jobj.getString("Value");
                        diskName1[i] = disk_size;
                        marksUtilized[i] = disk_utilisation;
                    }
                    // When the free array is empty, marksFree keeps the value it had before, and
                    // setGraph still runs with that value.
                    if (!jsonArray1.equals(null) && jsonArray1.length() > 0) {
                        marksFree = new String[jsonArray1.length()];
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jobjFreeDisk = jsonArray1.getJSONObject(j);
                            String disk_sized = jobjFreeDisk.getString("Key");
                            // Free values arrive with a percent sign. "42%" becomes "42" so
                            // Float.parseFloat in getFreeSpaceEntries accepts it.
                            String disk_utilisationd = jobjFreeDisk.getString("Value").replaceAll("%", "");
                            marksFree[j] = disk_utilisationd;
                        }
                    }
                    // count is the number of used-disk entries. getFreeSpaceEntries keeps that
                    // many free entries, so the free array must be at least as long as the used
                    // one.
                    setGraph(diskName1.length, diskName1, marksUtilized, marksFree);
                }
            } catch (
                    org.json.JSONException e
                    )


            {
                // A parse failure only prints the stack trace. The report lists, gauges and
                // buttons below are still set up.
                e.printStackTrace();
            }

        }

        // Only a real JSON payload reaches parsing. The "NO Data" marker or an empty string hides
        // the report card instead.
        if (!mReportData.equals("NO Data") && !mReportData.equals("") && !mReportData.equals(null) && !mReportData.isEmpty()) {
            if (card_viewReportData.getVisibility() == View.GONE) {
                card_viewReportData.setVisibility(View.VISIBLE);
            }
            try {

                reportDatajsonArray = new JSONArray(mReportData);
                // Each row is sorted by JobStatus: P goes to the processing list, W to waiting, E
                // to error and H to hold. Any other status is read but counted nowhere. All
                // thirteen fields must exist, because getString throws JSONException for a missing
                // key, and the catch outside the loop then skips every remaining row.
                if (reportDatajsonArray != null && reportDatajsonArray.length() > 0) {
                    for (int i = 0; i < reportDatajsonArray.length(); i++) {
                        reportProcessingPojo reportdata = new reportProcessingPojo();
                        reportWaitingPojo reportWaitingPojodata = new reportWaitingPojo();
                        reportErrorPojo reportErrorPojodata = new reportErrorPojo();
                        reportHoldPojo reportHoldPojodata = new reportHoldPojo();
                        JSONObject jobj = reportDatajsonArray.getJSONObject(i);
                        String mJobQueue = jobj.getString("JobQueue");
                        String mReportNumber = jobj.getString("ReportNumber");
                        String mVersion = jobj.getString("Version");
                        String mReportName = jobj.getString("ReportName");
                        String mJobStatus = jobj.getString("JobStatus");
                        String mUserId = jobj.getString("UserID");
                        String mUserName = jobj.getString("UserName");
                        String mProcessId = jobj.getString("ProcessID");
                        String mSubmittedDate = jobj.getString("SubmittedDate");
                        String mSubmittedTime = jobj.getString("SubmittedTime");
                        String mLastActivityDate = jobj.getString("LastActivityDate");
                        String mLastActivityTime = jobj.getString("LastActivityTime");
                        String mJDEEnvironment = jobj.getString("JDEEnvironment");
                        if (mJobStatus.equals("P")) {
                            processingCount = processingCount + 1;
                            reportdata.setmJobQueue(mJobQueue);
                            reportdata.setmReportNumber(mReportNumber);
                            reportdata.setmVersion(mVersion);
                            reportdata.setmReportName(mReportName);
                            reportdata.setmJobStatus(mJobStatus);
                            reportdata.setmUserId(mUserId);
                            reportdata.setmUserName(mUserName);
                            reportdata.setmProcessId(mProcessId);
                            reportdata.setmLastActivityDate(mLastActivityDate);
                            reportdata.setmLastActivityTime(mLastActivityTime);
                            reportdata.setmSubmittedDate(mSubmittedDate);
                            reportdata.setmSubmittedTime(mSubmittedTime);
                            reportdata.setmJdeEnvironment(mJDEEnvironment);
                            mProcessingReport.add(reportdata);
                            // A new adapter over the same list is set after each matching row, so
                            // the adapter left at the end shows every row that was added.
                            CustomProcessRecyclerViewAdapter mCustomProcessRecyclerViewAdapter = new CustomProcessRecyclerViewAdapter(getActivity(), mProcessingReport);
                            recyclerViewProcess.setAdapter(mCustomProcessRecyclerViewAdapter);
                        }
                        if (mJobStatus.equals("W")) {
                            waitingCount = waitingCount + 1;
                            reportWaitingPojodata.setmJobQueue(mJobQueue);
                            reportWaitingPojodata.setmReportNumber(mReportNumber);
                            reportWaitingPojodata.setmVersion(mVersion);
                            reportWaitingPojodata.setmReportName(mReportName);
                            reportWaitingPojodata.setmJobStatus(mJobStatus);
                            reportWaitingPojodata.setmUserId(mUserId);
                            reportWaitingPojodata.setmUserName(mUserName);
                            reportWaitingPojodata.setmProcessId(mProcessId);
                            reportWaitingPojodata.setmLastActivityDate(mLastActivityDate);
                            reportWaitingPojodata.setmLastActivityTime(mLastActivityTime);
                            reportWaitingPojodata.setmSubmittedDate(mSubmittedDate);
                            reportWaitingPojodata.setmSubmittedTime(mSubmittedTime);
                            reportWaitingPojodata.setmJdeEnvironment(mJDEEnvironment);
                            mWaitingReport.add(reportWaitingPojodata);
                            CustomWaitingRecyclerViewAdapter mCustomWaitingRecyclerViewAdapter = new CustomWaitingRecyclerViewAdapter(getActivity(), mWaitingReport);
                            recyclerViewWaiting.setAdapter(mCustomWaitingRecyclerViewAdapter);
                        }
                        if (mJobStatus.equals("E")) {
                            errorCount = errorCount + 1;
                            reportErrorPojodata.setmJobQueue(mJobQueue);
                            reportErrorPojodata.setmReportNumber(mReportNumber);
                            reportErrorPojodata.setmVersion(mVersion);
                            reportErrorPojodata.setmReportName(mReportName);
                            reportErrorPojodata.setmJobStatus(mJobStatus);
                            reportErrorPojodata.setmUserId(mUserId);
                            reportErrorPojodata.setmUserName(mUserName);
                            reportErrorPojodata.setmProcessId(mProcessId);
                            reportErrorPojodata.setmLastActivityDate(mLastActivityDate);
                            reportErrorPojodata.setmLastActivityTime(mLastActivityTime);
                            reportErrorPojodata.setmSubmittedDate(mSubmittedDate);
                            reportErrorPojodata.setmSubmittedTime(mSubmittedTime);
                            reportErrorPojodata.setmJdeEnvironment(mJDEEnvironment);
                            mErrorReport.add(reportErrorPojodata);
                            CustomErrorRecyclerViewAdapter mCustomErrorRecyclerViewAdapter = new CustomErrorRecyclerViewAdapter(getActivity(), mErrorReport);
                            recyclerViewError.setAdapter(mCustomErrorRecyclerViewAdapter);
                        }

                        if (mJobStatus.equals("H")) {
                            holdCount = holdCount + 1;
                            reportHoldPojodata.setmJobQueue(mJobQueue);
                            reportHoldPojodata.setmReportNumber(mReportNumber);
                            reportHoldPojodata.setmVersion(mVersion);
                            reportHoldPojodata.setmReportName(mReportName);
                            reportHoldPojodata.setmJobStatus(mJobStatus);
                            reportHoldPojodata.setmUserId(mUserId);
                            reportHoldPojodata.setmUserName(mUserName);
                            reportHoldPojodata.setmProcessId(mProcessId);
                            reportHoldPojodata.setmLastActivityDate(mLastActivityDate);
                            reportHoldPojodata.setmLastActivityTime(mLastActivityTime);
                            reportHoldPojodata.setmSubmittedDate(mSubmittedDate);
                            reportHoldPojodata.setmSubmittedTime(mSubmittedTime);
                            reportHoldPojodata.setmJdeEnvironment(mJDEEnvironment);
                            mHoldReport.add(reportHoldPojodata);
                            CustomHoldRecyclerViewAdapter mCustomHoldRecyclerViewAdapter = new CustomHoldRecyclerViewAdapter(getActivity(), mHoldReport);
                            recyclerViewHold.setAdapter(mCustomHoldRecyclerViewAdapter);
                        }
                    }
                }
            } catch (
                    org.json.JSONException e
                    )

            {
                e.printStackTrace();
            }

        } else {
            card_viewReportData.setVisibility(View.GONE);
            Log.e("EMpyrt", "WMPEHFh");
        }

        // Every blockage row is counted and listed. Unlike the report rows, there is no status
        // filter here.
        if (!mBlockageData.equals("NO Data") && !mBlockageData.equals("") && !mBlockageData.equals(null) && !mBlockageData.isEmpty()) {
            if (card_viewBlockageData.getVisibility() == View.GONE) {
                card_viewBlockageData.setVisibility(View.VISIBLE);
            }
            try {

                blockageDatajsonArray = new JSONArray(mBlockageData);
                if (blockageDatajsonArray != null && blockageDatajsonArray.length() > 0) {
                    for (int i = 0; i < blockageDatajsonArray.length(); i++) {
                        blockagePojo blockageData = new blockagePojo();
                        JSONObject jobj = blockageDatajsonArray.getJSONObject(i);

                        blockageCount = blockageCount + 1;
                        // Each of the twelve keys must be present, or getString throws and the
                        // remaining blockage rows are skipped by the catch below.
                        blockageData.setSpid(jobj.getString("Spid"));
                        blockageData.setKpid(jobj.getString("Kpid"));
                        blockageData.setBlocked(jobj.getString("Blocked"));
                        blockageData.setWaittype(jobj.getString("Waittype"));
                        blockageData.setWaittime(jobj.getString("Waittime"));
                        blockageData.setLastWaittype(jobj.getString("LastWaittype"));
                        blockageData.setCPU(jobj.getString("CPU"));
                        blockageData.setLogintime(jobj.getString("Logintime"));
                        blockageData.setLastbatch(jobj.getString("Lastbatch"));
                        blockageData.setHostprocess(jobj.getString("Hostprocess"));
                        blockageData.setHostname(jobj.getString("Hostname"));
                        blockageData.setProgramname(jobj.getString("Programname"));
                        mblockageDetails.add(blockageData);
                        CustomBlockageRecyclerViewAdapter mCustomBlockageRecyclerViewAdapter = new CustomBlockageRecyclerViewAdapter(getActivity(), mblockageDetails);
                        recyclerViewBlockage.setAdapter(mCustomBlockageRecyclerViewAdapter);
                    }
                }
            } catch (
                    org.json.JSONException e
                    )

            {
                e.printStackTrace();
            }

        } else

        {
            card_viewBlockageData.setVisibility(View.GONE);
            Log.e("BLockage", "WMPEHFh");
        }

        // memory and cpu must be numeric strings. A null value throws NullPointerException and
        // text such as "n/a" throws NumberFormatException, and neither exception is caught in this
        // method.
        memoryInFloat = Float.parseFloat(memory);
        cpuInFloat = Float.parseFloat(cpu);

        // Example: memory "85.5" gives 85.5, Float.compare returns a positive value, and
        // setMemoryUsage later passes COLOR_RED. A value of "70" gives zero and COLOR_YELLOW, and
        // "40" gives a negative value and COLOR_GREEN.
        retvalMemoryUsage = Float.compare(memoryInFloat, THRESH_HOLD);

        retvalCPUUSage = Float.compare(cpuInFloat, THRESH_HOLD);

        // Shown with two decimals in the default locale, so 85.456 appears as "85.46%" after the
        // label text.
        txt_memory_usage.setText(getActivity().getResources().getString(R.string.memory_usage) + " " + String.format("%.2f", memoryInFloat) + "%");

        txt_cpu_usage.setText(getActivity().getResources().getString(R.string.cpu_usage) + " " + String.format("%.2f", cpuInFloat) + "%");

        // The count is drawn as a white 40-pixel text bitmap and set as the button icon. The
        // CENTER scale type draws the bitmap at its own size in the middle of the button, and the
        // bounds are not adjusted to it.
        fabProcess.setImageBitmap(textAsBitmap(String.format("%d", processingCount), 40, Color.WHITE));
        fabProcess.setScaleType(ImageView.ScaleType.CENTER);
        fabProcess.setAdjustViewBounds(false);
        // More than 7 processing jobs tints the button red (#FF0000), otherwise green (#008000): 8
        // turns it red and 7 keeps it green. Wrapping the background lets DrawableCompat apply the
        // tint on older platform versions too.
        if (processingCount > 7) {
            DrawableCompat.setTintList(DrawableCompat.wrap(fabProcess.getBackground()),
                    ColorStateList.valueOf(Color.parseColor("#FF0000")));
        } else {
            DrawableCompat.setTintList(DrawableCompat.wrap(fabProcess.getBackground()),
                    ColorStateList.valueOf(Color.parseColor("#008000")));
        }
        fabWaiting.setImageBitmap(textAsBitmap(String.format("%d", waitingCount), 40, Color.WHITE));
        fabWaiting.setScaleType(ImageView.ScaleType.CENTER);
        fabWaiting.setAdjustViewBounds(false);
        // The waiting button turns red above 5 jobs and is light yellow (#FFFF66) otherwise. The
        // error and hold buttons below keep one fixed tint whatever their counts.
        if (waitingCount > 5) {
            DrawableCompat.setTintList(DrawableCompat.wrap(fabWaiting.getBackground()),
                    ColorStateList.valueOf(Color.parseColor("#FF0000")));
        } else {
            DrawableCompat.setTintList(DrawableCompat.wrap(fabWaiting.getBackground()),
                    ColorStateList.valueOf(Color.parseColor("#FFFF66")));
        }
        fabError.setImageBitmap(textAsBitmap(String.format("%d", errorCount), 40, Color.WHITE));
        fabError.setScaleType(ImageView.ScaleType.CENTER);
        fabError.setAdjustViewBounds(false);
        DrawableCompat.setTintList(DrawableCompat.wrap(fabError.getBackground()),
                ColorStateList.valueOf(Color.parseColor("#FF0000")));

        fabHold.setImageBitmap(textAsBitmap(String.format("%d", holdCount), 40, Color.WHITE));
        fabHold.setScaleType(ImageView.ScaleType.CENTER);
        fabHold.setAdjustViewBounds(false);
        DrawableCompat.setTintList(DrawableCompat.wrap(fabHold.getBackground()),
                ColorStateList.valueOf(Color.parseColor("#FFFF66")));


        fabBlockage.setImageBitmap(textAsBitmap(String.format("%d", blockageCount), 40, Color.WHITE));
        fabBlockage.setScaleType(ImageView.ScaleType.CENTER);
        fabBlockage.setAdjustViewBounds(false);
        // The blockage button uses the same threshold as processing: red above 7 rows, green at 7
        // or fewer.
        if (blockageCount > 7) {
            DrawableCompat.setTintList(DrawableCompat.wrap(fabBlockage.getBackground()),
                    ColorStateList.valueOf(Color.parseColor("#FF0000")));
        } else {
            DrawableCompat.setTintList(DrawableCompat.wrap(fabBlockage.getBackground()),
                    ColorStateList.valueOf(Color.parseColor("#008000")));
        }

        // Opens the processing sheet only when it has rows, so a button showing 0 does nothing on
        // click. The other four listeners below follow the same rule for their own lists.
        fabProcess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!mProcessingReport.isEmpty()) {
                    mProgressSheetLayout.setVisibility(View.VISIBLE);
                    mProgressSheetLayout.expandFab();
                }

            }
        });

        fabHold.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!mHoldReport.isEmpty()) {
                    mHoldSheetLayout.setVisibility(View.VISIBLE);
                    mHoldSheetLayout.expandFab();
                }

            }
        });

        fabError.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!mErrorReport.isEmpty()) {
                    mErrorSheetLayout.setVisibility(View.VISIBLE);
                    mErrorSheetLayout.expandFab();
                }

            }
        });

        fabWaiting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!mWaitingReport.isEmpty()) {
                    mWaitingSheetLayout.setVisibility(View.VISIBLE);
                    mWaitingSheetLayout.expandFab();
                }

            }
        });

        fabBlockage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!mblockageDetails.isEmpty()) {
                    mBlockageSheetLayout.setVisibility(View.VISIBLE);
                    mBlockageSheetLayout.expandFab();
                }

            }
        });


        // Clicking the report card closes the first expanded sheet found in the order processing,
        // error, hold, waiting. Only one sheet is closed per click, and the blockage sheet is not
        // checked here.
        card_viewReportData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mProgressSheetLayout.isFabExpanded()) {
                    mProgressSheetLayout.contractFab();
                } else if (mErrorSheetLayout.isFabExpanded()) {
                    mErrorSheetLayout.contractFab();
                } else if (mHoldSheetLayout.isFabExpanded()) {
                    mHoldSheetLayout.contractFab();
                } else if (mWaitingSheetLayout.isFabExpanded()) {
                    mWaitingSheetLayout.contractFab();
                }
            }
        });

        // Fires once at once (initial delay 0) and then every 60 s on a pool thread, until
        // onDestroyView shuts the executor down.
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);

        // Refresh the server data right away and then every 60 seconds
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // The timer thread only posts work to the main thread, since getServerData touches
                // views and creates Volley requests there.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The request always asks for yesterday to today as they were computed
                        // when the view was created. The dates do not move forward while the same
                        // view stays open.
                        getServerData(serverName, mYesterday, mToday);
                    }
                });

            }
        }, 0, 60, TimeUnit.SECONDS);

        return view;
    }

    /**
     * Renders text into a bitmap just big enough for it. The width is the measured advance of the
     * text and the height runs from ascent to descent, both truncated to int. The text must not be
     * empty, because a zero width makes Bitmap.createBitmap throw IllegalArgumentException. The
     * callers here always pass a formatted count, which has at least one digit.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Drawing at y = baseline puts the tops of the tallest glyphs at row 0 and the descenders
        // at the bottom edge of the bitmap.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }


    /**
     * Builds the used and free data sets, styles the chart, then groups the bars so each disk
     * shows its used and free bars side by side. count must not exceed the length of
     * utilizedValues or of marksFree. The free values come from the marksFree field through
     * getFreeSpaceEntries.
     */
    private void setGraph(int count, String[] diskNames, String[] utilizedValues, String[] freeValues) {
        List<BarEntry> entries = getUtilizedEntries(count, utilizedValues, diskNames);
        List<BarEntry> freeDiskutilization = getFreeSpaceEntries(count);

        // A fresh list on each call, so repeated refreshes replace the two data sets instead of
        // adding more.
        dataSets = new ArrayList<>();
        BarDataSet diskUtilizedData = new BarDataSet(entries, "Utilized Drive");
        diskUtilizedData.setColor(Color.rgb(65, 168, 121));
        diskUtilizedData.setValueTextColor(Color.rgb(55, 70, 73));
        diskUtilizedData.setValueTextSize(10f);
        BarDataSet freeSpaceData = new BarDataSet(freeDiskutilization, "Free Space");
        freeSpaceData.setColors(new int[]{Color.rgb(241, 107, 72)});
        freeSpaceData.setValueTextColor(Color.rgb(55, 70, 73));
        freeSpaceData.setValueTextSize(10f);
        dataSets.add(diskUtilizedData);
        dataSets.add(freeSpaceData);

        BarData data = new BarData(dataSets);
        barChart.setData(data);
        // Both value axes start at zero, so the height of a bar maps directly to its value.
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setAxisMinimum(0);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        // Value labels above the bars are drawn only while no more than 10 values are visible on
        // the chart.
        barChart.setMaxVisibleValueCount(10);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        // Forces exactly dataSets.size() labels, which is 2, on the left axis, evenly spaced
        // across its range.
        barChart.getAxisLeft().setLabelCount(dataSets.size(), true);

        Legend legend = barChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setTextSize(14);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.CIRCLE);


        XAxis xAxis = barChart.getXAxis();
        // A granularity of 1 keeps the x labels on whole steps, one step for each disk.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(14f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        // This maximum is replaced a few lines down and again in setBarWidth. The last value set
        // is the one used.
        xAxis.setAxisMaximum(getFreeSpaceEntries(count).size());
        if (dataSets.size() > 1) {
            barChart.getXAxis().setCenterAxisLabels(true);
            // getBarWidth(2) gives (1 - 0.2) / 2 - 0.05 = 0.35. groupBars then lays out each group
            // as 2 * (0.35 + 0.05) + 0.2 = 1.0 wide, starting at x = 0.
            barChart.getBarData().setBarWidth(getBarWidth(dataSets.size()));

            // The minimum of -0.175 and the maximum of 2 are only provisional, because setBarWidth
            // resets both axis limits.
            barChart.getXAxis().setAxisMinimum(-data.getBarWidth() / 2f);
            barChart.getXAxis().setAxisMaximum(dataSets.size());
            barChart.groupBars(0, GROUPED_CHART_GROUP_SPACING, GROUPED_CHART_BAR_SPACING);
        } else {
            barChart.getXAxis().setCenterAxisLabels(false);
            barChart.getXAxis().resetAxisMaximum();
            barChart.getXAxis().resetAxisMinimum();

            barChart.getAxisLeft().setDrawGridLines(false);
            barChart.getXAxis().setDrawGridLines(false);

        }

        // Labels come from the diskName1 field by index, so it must hold the same disks in the
        // same order as the bar entries.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(diskName1));
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setTypeface(Typeface.DEFAULT);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Color.BLACK);

        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = barChart.getAxisRight();
        // The right axis is hidden, even though its minimum was set above.
        rightAxis.setEnabled(false);


        // This animation is started again by setBarWidth with the same 2000 ms durations.
        barChart.animateXY(2000, 2000);
        // setBarWidth regroups the bars with its own spacing, so its widths and axis range are the
        // ones that end up on screen.
        setBarWidth(data, count);

        barChart.invalidate();
    }

    /**
     * Recomputes the bar width from its own spacing and regroups the bars. Nothing changes when
     * fewer than two data sets exist.
     */
    private void setBarWidth(BarData mBarData, int count) {
        if (dataSets.size() > 1) {
            float barSpace = 0.02f;
            float groupSpace = 0.3f;
            // With 2 data sets the width is (1 - 0.3) / 2 - 0.02 = 0.33.
            defaultBarWidth = (1f - groupSpace) / dataSets.size() - barSpace;

            // The width drops below zero only when 0.7 / n is under 0.02, which needs more than 35
            // data sets. In that case a toast shows the value and the earlier width stays.
            if (defaultBarWidth >= 0) {
                mBarData.setBarWidth(defaultBarWidth);
            } else {
                Toast.makeText(getActivity(), "Default Barwdith " + defaultBarWidth, Toast.LENGTH_SHORT).show();
            }
            // The free-entry list is rebuilt only to take its size, which equals count.
            // getFreeSpaceEntries throws if marksFree is shorter than count.
            int noOfDisks = getFreeSpaceEntries(count).size();
            if (noOfDisks != -1) {
                barChart.getXAxis().setAxisMinimum(0);
                // The group width is 2 * (0.33 + 0.02) + 0.3 = 1.0, so the axis spans 0 to the
                // number of disks. With 3 disks it runs from 0 to 3.0, one unit per group.
                barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * noOfDisks);
                barChart.getXAxis().setCenterAxisLabels(true);
            } else {
                Toast.makeText(getActivity(), "no of bar groups is " + noOfDisks, Toast.LENGTH_SHORT).show();
            }
            // groupBars must follow the width change, because it places the bars using the current
            // width.
            barChart.groupBars(0, groupSpace, barSpace);
            barChart.animateXY(2000, 2000);
            barChart.invalidate();
        }
    }

    /**
     * Builds free-space bars from marksFree with x equal to the array index. marksFree must be
     * non-null and hold at least count numeric strings. Otherwise subList throws
     * IndexOutOfBoundsException, which no caller catches.
     */
    private List<BarEntry> getFreeSpaceEntries(int count) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < marksFree.length; i++) {
            // Each string must be numeric: "42" gives 42f, while a leftover symbol or a blank
            // throws NumberFormatException, which is not caught here.
            entries.add(new BarEntry(i, Float.parseFloat(marksFree[i])));
        }
        // subList returns a view of the first count entries, so any entries past count are dropped
        // from the chart.
        return entries.subList(0, count);
    }

    /**
     * Builds the used-disk bars with x equal to the index. utilizedValues {"55", "30"} with count
     * 2 gives entries (0, 55) and (1, 30). A count above utilizedValues.length makes subList throw
     * IndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
     */
    private List<BarEntry> getUtilizedEntries(int count, String[] utilizedValues, String[] diskNames) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < utilizedValues.length; i++) {
            entries.add(new BarEntry(i, Float.parseFloat(utilizedValues[i])));
        }
        return entries.subList(0, count);
    }

    /**
     * Starts the memory animation, then the CPU one. Each returns early when its gauge view or
     * series is missing, so createTracks must have added the series first. getServerData calls
     * this again after each server entry, so each refresh replays both gauges.
     */
    @Override
    protected void setupEvents() {

        setMemoryUsage();


        setCPUUsage();
    }

    /**
     * Chooses the gauge color from retvalCPUUSage and animates the progress series to cpuInFloat
     * after 500 ms.
     */
    private void setCPUUsage() {
        //Do not spawn effects if view is not available
        if (getView() == null || decoViewCpuUsage == null || decoViewCpuUsage.isEmpty()) {
            return;
        }
        // cpu 85.5 gives a positive sign and COLOR_RED, 40 gives a negative sign and COLOR_GREEN,
        // and exactly 70 gives COLOR_YELLOW.
        if (retvalCPUUSage > 0) {
            addAnimationCPU(decoViewCpuUsage, mSeries1Index, cpuInFloat, 500, imageViewAvatar_cpuUsage, R.drawable.disk_utilization, " %.0f ", COLOR_RED, false);
        } else {
            if (retvalCPUUSage < 0) {
                addAnimationCPU(decoViewCpuUsage, mSeries1Index, cpuInFloat, 500, imageViewAvatar_cpuUsage, R.drawable.disk_utilization, " %.0f ", COLOR_GREEN, false);
            } else {
                addAnimationCPU(decoViewCpuUsage, mSeries1Index, cpuInFloat, 500, imageViewAvatar_cpuUsage, R.drawable.disk_utilization, " %.0f ", COLOR_YELLOW, false);
            }
        }
    }

    /**
     * Queues one DecoView event that moves the series at index mSeries1Index to
     * secondSeriesMaxValue. It runs over 5000 ms, starts after delayMs, and is drawn in color. On
     * the 0..100 range built by setCPUPieTrack, a value of 85.5 fills 85.5% of the arc. The
     * parameter mSeries1Index hides the field of the same name, so the caller's value is used.
     */
    private void addAnimationCPU(DecoView decoView, int mSeries1Index, final float secondSeriesMaxValue, int delayMs, final ImageView imageViewAvatar, final int imageResource, final String formatPattern, int color, final boolean repeat) {
        DecoEvent.ExecuteEventListener executeEventListener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {
                // At event start the avatar image is set and faded in, and mProgress gets the
                // pattern that the series listener formats. Until then the listener writes no
                // text.
                imageViewAvatar.setImageDrawable(ContextCompat.getDrawable(getActivity(), imageResource));
                showAvatar(true, imageViewAvatar);
                mProgress = formatPattern;
            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                // Every call in this class passes repeat as false, so the animation runs once and
                // setupEvents is not entered again from here.
                if (repeat) {
                    setupEvents();
                }
            }
        };
        decoView.addEvent(new DecoEvent.Builder(secondSeriesMaxValue)
                .setIndex(mSeries1Index)
                .setDelay(delayMs)
                .setDuration(5000)
                .setListener(executeEventListener)
                .setColor(color)
                .build());
    }

    /**
     * Same color choice as setCPUUsage, using retvalMemoryUsage, with memoryInFloat as the target
     * value and the memory image as the avatar.
     */
    private void setMemoryUsage() {
        //Do not spawn effects if view is not available
        if (getView() == null || decoViewMemoryUsage == null || decoViewMemoryUsage.isEmpty()) {
            return;
        }
        if (retvalMemoryUsage > 0) {
            addAnimation(decoViewMemoryUsage, mSeries1Index, memoryInFloat, 500, imgViewMemoryUsage, R.drawable.memory_utilization, " %.0f ", COLOR_RED, false);
        } else {
            if (retvalMemoryUsage < 0) {
                addAnimation(decoViewMemoryUsage, mSeries1Index, memoryInFloat, 500, imgViewMemoryUsage, R.drawable.memory_utilization, " %.0f ", COLOR_GREEN, false);
            } else {
                addAnimation(decoViewMemoryUsage, mSeries1Index, memoryInFloat, 500, imgViewMemoryUsage, R.drawable.memory_utilization, " %.0f ", COLOR_YELLOW, false);
            }
        }
    }


    /**
     * Same event as addAnimationCPU, used for the memory gauge. Both methods write the shared
     * mProgress field, so the event that starts last sets the pattern that both text listeners
     * use.
     */
    private void addAnimation(DecoView decoView, int mSeries1Index, final float secondSeriesMaxValue, int delayMs, final ImageView imageViewAvatar, final int imageResource, final String formatPattern, int color, final boolean repeat) {
        DecoEvent.ExecuteEventListener executeEventListener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {
                imageViewAvatar.setImageDrawable(ContextCompat.getDrawable(getActivity(), imageResource));
                showAvatar(true, imageViewAvatar);
                mProgress = formatPattern;
            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                if (repeat) {
                    setupEvents();
                }
            }
        };
        decoView.addEvent(new DecoEvent.Builder(secondSeriesMaxValue)
                .setIndex(mSeries1Index)
                .setDelay(delayMs)
                .setDuration(5000)
                .setListener(executeEventListener)
                .setColor(color)
                .build());
    }


    /**
     * Fades the view in over 2000 ms when animate is true (alpha 0 to 1), and out when animate is
     * false (1 to 0). setFillAfter keeps the end alpha after the animation finishes, so the view
     * does not snap back.
     */
    private void showAvatar(boolean animate, View mAvatar) {
        float fromAlpha = 0.f;
        float toAlpha = 1.f;
        if (!animate) {
            fromAlpha = 1f;
            toAlpha = 0f;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        mAvatar.startAnimation(alphaAnimation);
    }


    /**
     * Builds the memory series, then the CPU series. Both write mSeries1Index, so the CPU call,
     * which runs last, decides the shared index.
     */
    @Override
    protected void createTracks() {

        setMemoryPieTrack();
        setCPUPieTrack();
    }

    private void setCPUPieTrack() {
        setDemoFinished(false);
        View view = getView();
        if (view == null || decoViewCpuUsage == null) {
            return;
        }

        view.setBackgroundColor(Color.argb(255, 255, 255, 255));
        // executeReset and deleteAll clear earlier events and series, so a second call starts from
        // an empty gauge instead of stacking rings.
        decoViewCpuUsage.executeReset();
        decoViewCpuUsage.deleteAll();
        // The back series is a full ring: its range is 0 to 100 and its start value is 100.
        SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_BACK)
                .setRange(0, 100, 100)
                .setLineWidth(getDimension(30f))
                .build();

        decoViewCpuUsage.addSeries(seriesItem1);
        // The progress series starts at 0 and stays hidden until an event shows it. It has rounded
        // caps and an inner edge line at 0.3 of its width. Its 0..100 range means the event values
        // are read as percent.
        SeriesItem seriesItem2 = new SeriesItem.Builder(COLOR_NEUTRAL)
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .setLineWidth(getDimension(30f))
                .setCapRounded(true)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(true)
                .build();

        // The returned index is what the animation events target. The same field is also written
        // by setMemoryPieTrack.
        mSeries1Index = decoViewCpuUsage.addSeries(seriesItem2);
        addFitListenerCPU(seriesItem2, textListenerCPUUsage);
    }

    /**
     * Updates textProgress as the arc animates. With the pattern " %.0f " set by addAnimationCPU,
     * a position of 85.5 gives "CPU Usage 86 %", because %.0f rounds half up.
     */
    private void addFitListenerCPU(@NonNull SeriesItem seriesItem, @NonNull final TextView textProgress) {
        seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                // mProgress is null before the first event starts, and nothing is written then.
                if (mProgress != null) {
                    if (mProgress.contains("%%")) {
                        float percentFilled = (1f - (currentPosition / seriesItem.getMaxValue()));
                        textProgress.setText("CPU Usage" + String.format(mProgress, percentFilled * 100f) + "%");
                    } else {
                        textProgress.setText("CPU Usage" + String.format(mProgress, currentPosition) + "%");
                    }
                }
            }

            @Override
            public void onSeriesItemDisplayProgress(float v) {

            }
        });
    }


    /**
     * Same ring setup as setCPUPieTrack, on the memory gauge. It runs first in createTracks, so
     * its index in mSeries1Index is overwritten right after.
     */
    private void setMemoryPieTrack() {
        setDemoFinished(false);
        View view = getView();
        if (view == null || decoViewMemoryUsage == null) {
            return;
        }

        view.setBackgroundColor(Color.argb(255, 255, 255, 255));
        decoViewMemoryUsage.executeReset();
        decoViewMemoryUsage.deleteAll();
        SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_BACK)
                .setRange(0, 100, 100)
                .setLineWidth(getDimension(30f))
                .build();

        decoViewMemoryUsage.addSeries(seriesItem1);
        SeriesItem seriesItem2 = new SeriesItem.Builder(COLOR_NEUTRAL)
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .setLineWidth(getDimension(30f))
                .setCapRounded(true)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(true)
                .build();

        mSeries1Index = decoViewMemoryUsage.addSeries(seriesItem2);
        addFitListener(seriesItem2, textListenerMemoryUsage);
    }

    /**
     * Same text update as addFitListenerCPU, with the Memory Usage label: a position of 42.4 gives
     * "Memory Usage 42 %".
     */
    private void addFitListener(@NonNull SeriesItem seriesItem, @NonNull final TextView textProgress) {
        seriesItem.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                if (mProgress != null) {
                    if (mProgress.contains("%%")) {
                        float percentFilled = (1f - (currentPosition / seriesItem.getMaxValue()));
                        textProgress.setText("Memory Usage" + String.format(mProgress, percentFilled * 100f) + "%");
                    } else {
                        textProgress.setText("Memory Usage" + String.format(mProgress, currentPosition) + "%");
                    }
                }
            }

            @Override
            public void onSeriesItemDisplayProgress(float v) {

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // shutdownNow cancels the repeating task before the views go away, so no refresh is posted
        // for a destroyed view.
        scheduleTaskExecutor.shutdownNow();
        super.onDestroyView();
    }

    /**
     * Fetches the server's current values with a GET request and applies them on the main thread.
     * Without a connection, as reported by Internet.isConnectingToInternet, nothing is sent and
     * nothing changes. Each call queues its own request, so a manual refresh and the timer can
     * have requests in flight at the same time.
     */
    private void getServerData(final String serverName, String mFromDate, String mTodate) {

        if (Internet.isConnectingToInternet(getActivity())) {
            // The query carries the server name and the two day strings after the base from
            // utils.serverUrl. Only spaces are encoded, as %20. Any other special characters in
            // the name go into the URL as they are.
            url = utils.serverUrl(getActivity()) + "/api/TordeLixAPI/GetTordeLixInfoServer?ServerName=" + serverName + "&FromDate=" + mFromDate + "&ToDate=" + mTodate;
            url = url.replace(" ", "%20");
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String jsonString) {
                            try {
                                JSONObject jobj = new JSONObject(jsonString);
                                String status = jobj.getString("status");
                                // Both status and Message must be present, or getString throws and
                                // the response goes to the outer catch. Only a status of exactly
                                // "Success" updates anything.
                                String mMessageStatus = jobj.getString("Message");
                                if (status.equals("Success")) {
                                    // Counters and lists are emptied before recounting, so the
                                    // buttons and sheets show this response's rows and not a
                                    // running sum across refreshes.
                                    processingCount = 0;
                                    waitingCount = 0;
                                    holdCount = 0;
                                    errorCount = 0;
                                    blockageCount = 0;
                                    mProcessingReport.clear();
                                    mWaitingReport.clear();
                                    mErrorReport.clear();
                                    mHoldReport.clear();
                                    mblockageDetails.clear();


                                    // IDCHealthModel1 holds one entry per server. The counters
                                    // were reset once before this loop, so with several entries
                                    // the counts and lists add up across all of them.
                                    JSONArray jsnArr = jobj.getJSONArray("IDCHealthModel1");

                                    Map<String, String> obj = new HashMap<>();

                                    if (!jsnArr.equals(null) && jsnArr.length() > 0) {
                                        for (int k = 0; k < (jsnArr.length()); k++) {
                                            // A broken server entry is logged and the counters are still refreshed
                                            try {
                                                GraphDataListPojo sO = new GraphDataListPojo();
                                                JSONObject serverDatas = jsnArr.getJSONObject(k);
                                                /* Server*/
                                                String moServerName = serverDatas.getString("ServerName");
                                                sO.setmServerName(moServerName);

                                                // These overwrite the fields set by onCreateView and
                                                // feed the gauges and labels after the inner try
                                                // block.
                                                cpu = serverDatas.getString("CPU");
                                                memory = serverDatas.getString("Memory");

                                                JSONArray jsonArrayDisk = serverDatas.getJSONArray("myList");

                                                // The disk arrays are rebuilt from myList, but
                                                // marksFree is not read from this response. setGraph
                                                // reuses the free values parsed in onCreateView, so
                                                // myList must not hold more disks than marksFree
                                                // does.
                                                diskName1 = new String[jsonArrayDisk.length()];
                                                marksUtilized = new String[jsonArrayDisk.length()];
                                                for (int i = 0; i < jsonArrayDisk.length(); i++) {
                                                    JSONObject jobjUntilized = jsonArrayDisk.getJSONObject(i);
                                                    String disk_size = jobjUntilized.getString("Key");
                                                    String disk_utilisation = jobjUntilized.getString("Value");
                                                    diskName1[i] = disk_size;
                                                    marksUtilized[i] = disk_utilisation;
                                                }
                                                setGraph(diskName1.length, diskName1, marksUtilized, marksFree);


                                                // getJSONArray throws when IDCHealthModel2 is
                                                // absent. That skips the rest of this entry,
                                                // including its blockage rows.
                                                JSONArray jsonArrayreport = serverDatas.getJSONArray("IDCHealthModel2");
                                                /*Report Data*/
                                                if (jsonArrayreport != null && jsonArrayreport.length() > 0) {
                                                    for (int i = 0; i < jsonArrayreport.length(); i++) {
                                                        reportProcessingPojo reportdata = new reportProcessingPojo();
                                                        reportWaitingPojo reportWaitingPojodata = new reportWaitingPojo();
                                                        reportErrorPojo reportErrorPojodata = new reportErrorPojo();
                                                        reportHoldPojo reportHoldPojodata = new reportHoldPojo();
                                                        JSONObject jobj1 = jsonArrayreport.getJSONObject(i);
                                                        String mJobQueue = jobj1.getString("JobQueue");
                                                        String mReportNumber = jobj1.getString("ReportNumber");
                                                        String mVersion = jobj1.getString("Version");
                                                        String mReportName = jobj1.getString("ReportName");
                                                        String mJobStatus = jobj1.getString("JobStatus");
                                                        String mUserId = jobj1.getString("UserID");
                                                        String mUserName = jobj1.getString("UserName");
                                                        String mProcessId = jobj1.getString("ProcessID");
                                                        String mSubmittedDate = jobj1.getString("SubmittedDate");
                                                        String mSubmittedTime = jobj1.getString("SubmittedTime");
                                                        String mLastActivityDate = jobj1.getString("LastActivityDate");
                                                        String mLastActivityTime = jobj1.getString("LastActivityTime");
                                                        String mJDEEnvironment = jobj1.getString("JDEEnvironment");
                                                        // Same status sorting as in onCreateView: P, W, E
                                                        // and H rows each go to their own list and adapter,
                                                        // and rows with any other status are dropped.
                                                        if (mJobStatus.equals("P")) {
                                                            processingCount = processingCount + 1;
                                                            reportdata.setmJobQueue(mJobQueue);
                                                            reportdata.setmReportNumber(mReportNumber);
                                                            reportdata.setmVersion(mVersion);
                                                            reportdata.setmReportName(mReportName);
                                                            reportdata.setmJobStatus(mJobStatus);
                                                            reportdata.setmUserId(mUserId);
                                                            reportdata.setmUserName(mUserName);
                                                            reportdata.setmProcessId(mProcessId);
                                                            reportdata.setmLastActivityDate(mLastActivityDate);
                                                            reportdata.setmLastActivityTime(mLastActivityTime);
                                                            reportdata.setmSubmittedDate(mSubmittedDate);
                                                            reportdata.setmSubmittedTime(mSubmittedTime);
                                                            reportdata.setmJdeEnvironment(mJDEEnvironment);
                                                            mProcessingReport.add(reportdata);
                                                            CustomProcessRecyclerViewAdapter mCustomProcessRecyclerViewAdapter = new CustomProcessRecyclerViewAdapter(getActivity(), mProcessingReport);
                                                            recyclerViewProcess.setAdapter(mCustomProcessRecyclerViewAdapter);
                                                        }
                                                        if (mJobStatus.equals("W")) {
                                                            waitingCount = waitingCount + 1;
                                                            reportWaitingPojodata.setmJobQueue(mJobQueue);
                                                            reportWaitingPojodata.setmReportNumber(mReportNumber);
                                                            reportWaitingPojodata.setmVersion(mVersion);
                                                            reportWaitingPojodata.setmReportName(mReportName);
                                                            reportWaitingPojodata.setmJobStatus(mJobStatus);
                                                            reportWaitingPojodata.setmUserId(mUserId);
                                                            reportWaitingPojodata.setmUserName(mUserName);
                                                            reportWaitingPojodata.setmProcessId(mProcessId);
                                                            reportWaitingPojodata.setmLastActivityDate(mLastActivityDate);
                                                            reportWaitingPojodata.setmLastActivityTime(mLastActivityTime);
                                                            reportWaitingPojodata.setmSubmittedDate(mSubmittedDate);
                                                            reportWaitingPojodata.setmSubmittedTime(mSubmittedTime);
                                                            reportWaitingPojodata.setmJdeEnvironment(mJDEEnvironment);
                                                            mWaitingReport.add(reportWaitingPojodata);
                                                            CustomWaitingRecyclerViewAdapter mCustomWaitingRecyclerViewAdapter = new CustomWaitingRecyclerViewAdapter(getActivity(), mWaitingReport);
                                                            recyclerViewWaiting.setAdapter(mCustomWaitingRecyclerViewAdapter);
                                                        }
                                                        if (mJobStatus.equals("E")) {
                                                            errorCount = errorCount + 1;
                                                            reportErrorPojodata.setmJobQueue(mJobQueue);
                                                            reportErrorPojodata.setmReportNumber(mReportNumber);
                                                            reportErrorPojodata.setmVersion(mVersion);
                                                            reportErrorPojodata.setmReportName(mReportName);
                                                            reportErrorPojodata.setmJobStatus(mJobStatus);
                                                            reportErrorPojodata.setmUserId(mUserId);
                                                            reportErrorPojodata.setmUserName(mUserName);
                                                            reportErrorPojodata.setmProcessId(mProcessId);
                                                            reportErrorPojodata.setmLastActivityDate(mLastActivityDate);
                                                            reportErrorPojodata.setmLastActivityTime(mLastActivityTime);
                                                            reportErrorPojodata.setmSubmittedDate(mSubmittedDate);
                                                            reportErrorPojodata.setmSubmittedTime(mSubmittedTime);
                                                            reportErrorPojodata.setmJdeEnvironment(mJDEEnvironment);
                                                            mErrorReport.add(reportErrorPojodata);
                                                            CustomErrorRecyclerViewAdapter mCustomErrorRecyclerViewAdapter = new CustomErrorRecyclerViewAdapter(getActivity(), mErrorReport);
                                                            recyclerViewError.setAdapter(mCustomErrorRecyclerViewAdapter);
                                                        }

                                                        if (mJobStatus.equals("H")) {
                                                            holdCount = holdCount + 1;
                                                            reportHoldPojodata.setmJobQueue(mJobQueue);
                                                            reportHoldPojodata.setmReportNumber(mReportNumber);
                                                            reportHoldPojodata.setmVersion(mVersion);
                                                            reportHoldPojodata.setmReportName(mReportName);
                                                            reportHoldPojodata.setmJobStatus(mJobStatus);
                                                            reportHoldPojodata.setmUserId(mUserId);
                                                            reportHoldPojodata.setmUserName(mUserName);
                                                            reportHoldPojodata.setmProcessId(mProcessId);
                                                            reportHoldPojodata.setmLastActivityDate(mLastActivityDate);
                                                            reportHoldPojodata.setmLastActivityTime(mLastActivityTime);
                                                            reportHoldPojodata.setmSubmittedDate(mSubmittedDate);
                                                            reportHoldPojodata.setmSubmittedTime(mSubmittedTime);
                                                            reportHoldPojodata.setmJdeEnvironment(mJDEEnvironment);

                                                            mHoldReport.add(reportHoldPojodata);
                                                            CustomHoldRecyclerViewAdapter mCustomHoldRecyclerViewAdapter = new CustomHoldRecyclerViewAdapter(getActivity(), mHoldReport);
                                                            recyclerViewHold.setAdapter(mCustomHoldRecyclerViewAdapter);
                                                        }
                                                    }
                                                }

                                                /*Blockage Data*/
                                                JSONArray jsonArrayServer_TordeLixModel3 = serverDatas.getJSONArray("IDCHealthModel3");
                                                // Every row in IDCHealthModel3 counts as a blockage
                                                // row, with no filter. A missing key ends the loop
                                                // through the catch below.
                                                if (jsonArrayServer_TordeLixModel3 != null && jsonArrayServer_TordeLixModel3.length() > 0) {
                                                    for (int i = 0; i < jsonArrayServer_TordeLixModel3.length(); i++) {
                                                        blockagePojo blockagePojodata = new blockagePojo();
                                                        JSONObject jobj3 = jsonArrayServer_TordeLixModel3.getJSONObject(i);

                                                        blockageCount = blockageCount + 1;
                                                        blockagePojodata.setSpid(jobj3.getString("Spid"));
                                                        blockagePojodata.setKpid(jobj3.getString("Kpid"));
                                                        blockagePojodata.setBlocked(jobj3.getString("Blocked"));
                                                        blockagePojodata.setWaittype(jobj3.getString("Waittype"));
                                                        blockagePojodata.setWaittime(jobj3.getString("Waittime"));
                                                        blockagePojodata.setLastWaittype(jobj3.getString("LastWaittype"));
                                                        blockagePojodata.setCPU(jobj3.getString("CPU"));
                                                        blockagePojodata.setLogintime(jobj3.getString("Logintime"));
                                                        blockagePojodata.setLastbatch(jobj3.getString("Lastbatch"));
                                                        blockagePojodata.setHostprocess(jobj3.getString("Hostprocess"));
                                                        blockagePojodata.setHostname(jobj3.getString("Hostname"));
                                                        blockagePojodata.setProgramname(jobj3.getString("Programname"));
                                                        mblockageDetails.add(blockagePojodata);
                                                        CustomBlockageRecyclerViewAdapter mCustomBlockageRecyclerViewAdapter = new CustomBlockageRecyclerViewAdapter(getActivity(), mblockageDetails);
                                                        recyclerViewBlockage.setAdapter(mCustomBlockageRecyclerViewAdapter);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                // The exception is only printed. The code after the
                                                // catch still parses cpu and memory, and these keep
                                                // their earlier values if the entry failed before
                                                // they were read.
                                                e.printStackTrace();
                                            }

                                            // A non-numeric cpu or memory value throws
                                            // NumberFormatException, which neither catch block in
                                            // this method handles.
                                            memoryInFloat = Float.parseFloat(memory);
                                            cpuInFloat = Float.parseFloat(cpu);

                                            retvalMemoryUsage = Float.compare(memoryInFloat, THRESH_HOLD);

                                            retvalCPUUSage = Float.compare(cpuInFloat, THRESH_HOLD);

                                            // The button labels and tints follow the same
                                            // thresholds as in onCreateView: processing and
                                            // blockage turn red above 7, and waiting turns red
                                            // above 5. Only the bitmap and tint are reset here;
                                            // the scale type set in onCreateView stays.
                                            fabProcess.setImageBitmap(textAsBitmap(String.format("%d", processingCount), 40, Color.WHITE));
                                            if (processingCount > 7) {
                                                DrawableCompat.setTintList(DrawableCompat.wrap(fabProcess.getBackground()),
                                                        ColorStateList.valueOf(Color.parseColor("#FF0000")));
                                            } else {
                                                DrawableCompat.setTintList(DrawableCompat.wrap(fabProcess.getBackground()),
                                                        ColorStateList.valueOf(Color.parseColor("#008000")));
                                            }
                                            fabWaiting.setImageBitmap(textAsBitmap(String.format("%d", waitingCount), 40, Color.WHITE));
                                            if (waitingCount > 5) {
                                                DrawableCompat.setTintList(DrawableCompat.wrap(fabWaiting.getBackground()),
                                                        ColorStateList.valueOf(Color.parseColor("#FF0000")));
                                            } else {
                                                DrawableCompat.setTintList(DrawableCompat.wrap(fabWaiting.getBackground()),
                                                        ColorStateList.valueOf(Color.parseColor("#FFFF66")));
                                            }
                                            fabError.setImageBitmap(textAsBitmap(String.format("%d", errorCount), 40, Color.WHITE));
                                            DrawableCompat.setTintList(DrawableCompat.wrap(fabError.getBackground()),
                                                    ColorStateList.valueOf(Color.parseColor("#FF0000")));

                                            fabHold.setImageBitmap(textAsBitmap(String.format("%d", holdCount), 40, Color.WHITE));
                                            DrawableCompat.setTintList(DrawableCompat.wrap(fabHold.getBackground()),
                                                    ColorStateList.valueOf(Color.parseColor("#FFFF66")));


                                            fabBlockage.setImageBitmap(textAsBitmap(String.format("%d", blockageCount), 40, Color.WHITE));
                                            if (blockageCount > 7) {
                                                DrawableCompat.setTintList(DrawableCompat.wrap(fabBlockage.getBackground()),
                                                        ColorStateList.valueOf(Color.parseColor("#FF0000")));
                                            } else {
                                                DrawableCompat.setTintList(DrawableCompat.wrap(fabBlockage.getBackground()),
                                                        ColorStateList.valueOf(Color.parseColor("#008000")));
                                            }

                                            // Restarts both gauge animations with the new values.
                                            // With several entries in TordeLixModel1, each one
                                            // redraws everything and the last entry is what stays
                                            // on screen.
                                            setupEvents();
                                        }
                                    }
                                }


                            } catch (JSONException e) {
                                // Malformed JSON or a missing status, Message or IDCHealthModel1
                                // key ends up here, and nothing after the failing read runs. If
                                // IDCHealthModel1 is the missing key, the counters and lists have
                                // already been emptied while the buttons still show the old
                                // counts.
                                e.printStackTrace();
                                Log.e("EXCEPTION", String.valueOf(e));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof NetworkError) {

                            } else if (error instanceof ServerError) {

                            } else if (error instanceof AuthFailureError) {

                            } else if (error instanceof ParseError) {

                            } else if (error instanceof NoConnectionError) {

                            } else if (error instanceof TimeoutError) {

                            }
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    return map;
                }

            };
            // The first attempt times out after 10000 ms and one retry follows. With a backoff
            // multiplier of 1.0 the retry allows up to 20000 ms, since Volley adds the timeout
            // times the multiplier after each failure.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1.0f));
            MyApplication.getInstance().addToRequestQueue(request);
        }

    }

    // This method is used  to create the option menu of the actionbar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_showfragment, menu);
    }

    /**
     * Refresh runs getServerData at once, outside the 60-second schedule. Home pops this fragment
     * off the back stack and still returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.activity_menu_item_refresh:
                getServerData(serverName, mYesterday, mToday);
                return true;
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                return false;
        }
        return false;
    }

    @Override
    public void onFabAnimationEnd() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Width of each bar when totalDataSet bars share one group: (1 - 0.2) / n - 0.05. So n = 2
     * gives 0.35 and n = 1 gives 0.75. Used with groupBars(0, 0.2, 0.05), a group then spans n *
     * (width + 0.05) + 0.2 = 1.0.
     */
    public static float getBarWidth(int totalDataSet) {
        float barWidth = (1f - GROUPED_CHART_GROUP_SPACING) / totalDataSet - GROUPED_CHART_BAR_SPACING;
        return barWidth;
    }
}
