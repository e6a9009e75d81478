/*
 * Fetches one day of server health data from the API when created, turns each server in the JSON
 * answer into a GraphDataListPojo, and shows them through CartAdapter in a RecyclerView. The
 * action-bar SearchView hands every query to the adapter's filter. A tap on a row reaches
 * showServer, which packs that server's values into a Bundle, hides the list and adds
 * ShowGraphFragment on the back stack. The back-stack listener set in onCreate shows the list
 * again once that entry is popped. serverList is shared between the response handler, which fills
 * it, and the adapter, which displays it.
 */
package com.tordelix;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tordelix.adapter.CartAdapter;
import com.tordelix.app.MyApplication;
import com.tordelix.fragment.ShowGraphFragment;
import com.tordelix.other.utils;
import com.tordelix.pojo.GraphDataListPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen after sign-in: the server list, which a search in the action bar narrows by name. A
 * tapped server opens its ShowGraphFragment over the list.
 */
public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * The response handler appends to this same instance, the one given to CartAdapter, then calls
     * notifyDataSetChanged; nothing here empties it first.
     */
    private ArrayList<GraphDataListPojo> serverList = new ArrayList<>();
    private CartAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back with the tapped row's object, so opening a server needs no
        // position lookup here.
        mAdapter = new CartAdapter(this, serverList, new CartAdapter.CartAdapterListener() {
            @Override
            public void onCartSelected(GraphDataListPojo dataPojo) {
                showServer(dataPojo);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Once the server screen is popped, the list shows again under the app's title.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The listener also fires when showServer pushes its entry, so the count check
                // keeps the list hidden while the server screen is on top.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    getSupportActionBar().setTitle(R.string.app_name);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sent after the adapter is attached, so the notifyDataSetChanged in the response handler
        // refreshes a list that is already bound.
        getServerList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and every text change both re-run the adapter's filter; returning false
                // leaves the SearchView's own handling of the event in place.
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                mAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    /**
     * Loads every server with its job reports from yesterday to today.
     */
    private void getServerList() {
        // The pattern gives day, abbreviated month name and four-digit year in the default locale,
        // and both formatted dates go into the query string as they are.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int, so subtracting it from the
        // current time gives this moment one day earlier.
        String yesterday = dateFormat.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        String today = dateFormat.format(new Date());
        // The base address comes from the server_url preference, so changing that preference
        // points the list at another server.
        String url = utils.serverUrl(this) + "/api/TordeLixAPI/GetTordeLixInfo?FromDate=" + yesterday + "&ToDate=" + today;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonString) {
                        try {
                            // Each element of the IDCHealthModel1 array becomes one row. A missing
                            // key throws JSONException, which ends the loop with the rows parsed
                            // so far already in serverList.
                            JSONArray servers = new JSONObject(jsonString).getJSONArray("IDCHealthModel1");
                            for (int i = 0; i < servers.length(); i++) {
                                JSONObject server = servers.getJSONObject(i);
                                GraphDataListPojo pojo = new GraphDataListPojo();
                                pojo.setmServerName(server.getString("ServerName"));
                                pojo.setmCpu(server.getString("CPU"));
                                pojo.setmMemory(server.getString("Memory"));
                                // The four arrays are kept as JSONArray objects; showServer turns
                                // them back into JSON text for the fragment.
                                pojo.setDisDetails(server.getJSONArray("myList"));
                                pojo.setFreeSpaceDiskDetails(server.getJSONArray("FreeSpace"));
                                pojo.setReportCount(server.getJSONArray("IDCHealthModel2"));
                                pojo.setBlockageDetails(server.getJSONArray("IDCHealthModel3"));
                                serverList.add(pojo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after a parse failure too, so a partly read answer still shows
                        // the servers parsed before the error.
                        mAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request leaves the list as it was and only shows a short toast;
                        // nothing retries.
                        Toast.makeText(MainActivity.this, R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                });
        // MyApplication creates the shared Volley queue on the first add. Volley delivers both
        // callbacks on the main thread, where touching the adapter is allowed.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Opens the server screen with the arguments ShowGraphFragment reads. It reads reportData only
     * for S142 and blockageData only for S144, so each is passed only there.
     */
    private void showServer(GraphDataListPojo server) {
        Bundle bundle = new Bundle();
        // The keys, including the spellings diskDeails and freediskDeails, must match what
        // ShowGraphFragment reads.
        bundle.putString("serverName", server.getmServerName());
        bundle.putString("cpu", server.getmCpu());
        bundle.putString("memory", server.getmMemory());
        // toString writes the array as JSON text, which fits in a Bundle string and has to be
        // parsed again on the receiving side.
        bundle.putString("diskDeails", server.getDisDetails().toString());
        bundle.putString("freediskDeails", server.getFreeSpaceDiskDetails().toString());
        // The match is exact and case-sensitive, so a server named s142 gets no reportData.
        if (server.getmServerName().equals("S142")) {
            bundle.putString("reportData", server.getReportCount().toString());
        }
        if (server.getmServerName().equals("S144")) {
            bundle.putString("blockageData", server.getBlockageDetails().toString());
        }
        ShowGraphFragment fragment = new ShowGraphFragment();
        fragment.setArguments(bundle);
        // The list is hidden before the transaction because the fragment is added over the
        // container rather than replacing the list; the back-stack listener makes it visible
        // again.
        recyclerView.setVisibility(View.GONE);
        // addToBackStack lets back or a pop remove the fragment and return to the list, and that
        // pop is what triggers the listener's restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
