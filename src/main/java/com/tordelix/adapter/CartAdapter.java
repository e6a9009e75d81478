/*
 * Renders one row per server entry. Each row shows the server name, CPU and memory percentages
 * coloured against a threshold of 70, and two disk indicators worked out from JSON arrays of drive
 * readings. Two specific server names also get job or blockage counts. serverListFiltered is the
 * list that row binding, the item count and the click handler all read. The filter from getFilter
 * builds a new list off the main thread, and publishResults swaps it in and refreshes every row.
 * Tapping a row hands its entry to the CartAdapterListener given to the constructor.
 */
package com.tordelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordelix.R;
import com.tordelix.pojo.GraphDataListPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> implements Filterable {

    private static List mFeedsList;
    private Context context;
    private List<GraphDataListPojo> serverList;
    private List<GraphDataListPojo> serverListFiltered;
    private CartAdapterListener listener;

    /**
     * Scratch values written during each onBindViewHolder call. They are fields rather than
     * locals, so whatever one bind leaves behind is still there when the next bind starts.
     */
    private int retvalMemoryUsage;
    private int retvalCPUUSage;
    private int retvalDiskUsage;
    private int retvalFreeDisk;
    private float cpuInFloat;
    private float memoryInFloat;
    private float diskSFloat;
    private float diskUFloat;
    /**
     * Both flags end every bind as true, because the red disk branch and the green free-space
     * branch reset them. A row with no drive readings therefore gets a green disk-usage circle and
     * a red free-space circle.
     */
    private Boolean diskU = true;
    private Boolean FreeDisk = true;

    /**
     * Percent limit shared by the CPU, memory and per-drive usage checks.
     */
    private static final float THRESH_HOLD = 70;
    /**
     * Free-space percent at or below which any single drive turns the free-space circle red.
     */
    private static final float FREESPACE_THRESH_HOLD = 30;


    /**
     * The filtered list starts as the same list instance as serverList, so every row shows until
     * a filter is applied.
     */
    public CartAdapter(Context context, List<GraphDataListPojo> serverList, CartAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.serverList = serverList;
        this.serverListFiltered = serverList;
    }

    /**
     * The view type is ignored, so every position inflates the same row layout.
     */
    @Override
    public CartAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_row_item, parent, false);

        return new CartAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Position indexes the filtered list, so it refers to whatever the last filter published.
        GraphDataListPojo server = serverListFiltered.get(position);

        holder.name.setText(server.getmServerName());

        // Memory and CPU strings must parse as floats; Float.parseFloat throws out of this bind on
        // text it cannot read.
        memoryInFloat = Float.parseFloat(server.getmMemory());   //Set MemoryUsage

        if (!server.getmCpu().equals("0.00")) {
            cpuInFloat = Float.parseFloat(server.getmCpu());  //Set CPUUSage
        } else {
            cpuInFloat = 0;
        }
        // Only the sign matters. For example, CPU "85.50" compares 85.5 with 70 and is positive,
        // so it turns red below; 70.00 gives 0 and yellow; 12.3 gives a negative result and dark
        // green.
        retvalMemoryUsage = Float.compare(memoryInFloat, THRESH_HOLD);
        retvalCPUUSage = Float.compare(cpuInFloat, THRESH_HOLD);


        // String.format uses the default locale, so 85.5 shows as "85.50%" here, though some
        // locales use a comma separator.
        holder.tv_cpuUtilization.setText(String.format("%.2f" , cpuInFloat ) +"%");
        holder.tv_memoryUtilization.setText(String.format("%.2f" ,memoryInFloat) +"%");



        // Only the row named exactly "S142" replaces the report container with the entry count of
        // its getReportCount array, showing 0 when the array is null or empty. Both branches set
        // both visibilities because a holder can be rebound to a different server after a filter
        // moves entries.
        if (server.getmServerName().equals("S142")) {
            holder.ll_tvReport.setVisibility(View.GONE);
            holder.tv_reportText.setVisibility(View.VISIBLE);
            JSONArray jobNotFinish = server.getReportCount();
            if (jobNotFinish != null && jobNotFinish.length() > 0) {
                int count = jobNotFinish.length();

                holder.tv_reportText.setText(String.format("%d", count));
                holder.tv_reportText.setTextColor(context.getResources().getColor(R.color.contact_number));
            } else {

                holder.tv_reportText.setText(String.valueOf(0));
            }
        } else {
            holder.ll_tvReport.setVisibility(View.VISIBLE);
            holder.tv_reportText.setVisibility(View.GONE);
            holder.tv_report.setBackground(context.getResources().getDrawable(R.drawable.background_square));
        }

        // Same pattern for the row named exactly "S144", counting the entries of its blockage
        // array.
        if (server.getmServerName().equals("S144")) {
            holder.ll_tvBlockage.setVisibility(View.GONE);
            holder.tv_blockageText.setVisibility(View.VISIBLE);

            JSONArray blockage = server.getBlockageDetails();


            if (blockage != null && blockage.length() > 0) {

                int count = blockage.length();

                holder.tv_blockageText.setText(String.format("%d", count));
                holder.tv_blockageText.setTextColor(context.getResources().getColor(R.color.contact_number));
            } else {

                holder.tv_blockageText.setText(String.valueOf(0));
            }


        } else {
            holder.ll_tvBlockage.setVisibility(View.VISIBLE);
            holder.tv_blockageText.setVisibility(View.GONE);
            holder.tv_blockage.setBackground(context.getResources().getDrawable(R.drawable.background_square));
        }


        // Same three-way colouring as CPU: above 70 is red, below is dark green, exactly 70 is
        // yellow.
        if (retvalMemoryUsage > 0) {
            holder.tv_memoryUtilization.setTextColor(context.getResources().getColor(R.color.red));

        } else if (retvalMemoryUsage < 0) {
            holder.tv_memoryUtilization.setTextColor(context.getResources().getColor(R.color.darkgreen));
        } else {
            holder.tv_memoryUtilization.setTextColor(context.getResources().getColor(R.color.yellow));
        }

        if (retvalCPUUSage > 0) {
            holder.tv_cpuUtilization.setTextColor(context.getResources().getColor(R.color.red));

        } else if (retvalCPUUSage < 0) {
            holder.tv_cpuUtilization.setTextColor(context.getResources().getColor(R.color.darkgreen));
        } else {
            holder.tv_cpuUtilization.setTextColor(context.getResources().getColor(R.color.yellow));
        }


        // Each reading is an object with "Key" and "Value". The loop stops at the first drive
        // above 70, so the result is positive if any drive exceeds the limit. For example, values
        // 40, 82, 10 stop at 82 and paint red, while 40, 10 end negative and paint green.
        JSONArray disDetails = server.getDisDetails();

        if (disDetails != null && disDetails.length() > 0) {


            try {
                for (int i = 0; i < disDetails.length(); i++) {
                    JSONObject jsonObject = disDetails.getJSONObject(i);
                    String diskdrive = jsonObject.getString("Key");  //Set Disk drive Id
                    diskUFloat = Float.parseFloat(jsonObject.getString("Value"));   //Set DiskUtilization

                    retvalDiskUsage = Float.compare(diskUFloat, THRESH_HOLD);
                    // One drive over the threshold is enough to paint the row red
                    if (retvalDiskUsage > 0) break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // diskU false means at least one drive exceeded the limit.
            if (retvalDiskUsage > 0) {
                diskU = false;
            } else {
                diskU = true;

            }
        }

        // Setting diskU back to true after the red branch means the next bind starts from true.
        if (diskU == false) {
            holder.diskspace.setBackground(context.getResources().getDrawable(R.drawable.background_red_circle));
            diskU = true;
        } else {
            holder.diskspace.setBackground(context.getResources().getDrawable(R.drawable.background_green_circle));
        }


        // Values may carry a percent sign, which is stripped before parsing. The loop stops at the
        // first drive at or under 30 percent free, so the result ends positive only when every
        // drive is above 30. For example, "45%", "25%" stops at 25 and gives red, while "45%",
        // "60%" gives green.
        JSONArray freeSpace = server.getFreeSpaceDiskDetails();

        if (freeSpace != null && freeSpace.length() > 0) {
            try {
                for (int i = 0; i < freeSpace.length(); i++) {
                    JSONObject jsonObject = freeSpace.getJSONObject(i);
                    String diskdrive = jsonObject.getString("Key");  //Set Disk drive Id
                    diskSFloat = Float.parseFloat(jsonObject.getString("Value").replaceAll("%", ""));

                    retvalFreeDisk = Float.compare(diskSFloat, FREESPACE_THRESH_HOLD);
                    // One drive at or under the limit is enough to paint the row red
                    if (retvalFreeDisk <= 0) break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Here false means every drive has enough free space, the opposite reading to diskU.
            if (retvalFreeDisk > 0) {
                FreeDisk = false;
            } else {
                FreeDisk = true;

            }
        }


        // Green only when all drives are above the free-space limit; FreeDisk is reset to true so
        // the next bind starts from true.
        if (FreeDisk == false) {

            FreeDisk = true;
            holder.tv_diskUtilization.setBackground(context.getResources().getDrawable(R.drawable.background_green_circle));
        } else {

            holder.tv_diskUtilization.setBackground(context.getResources().getDrawable(R.drawable.background_red_circle));

        }

    }


    @Override
    public int getItemCount() {
        return serverListFiltered.size();
    }

    /**
     * Ids equal the position, so an id follows the slot rather than the server entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on a worker thread, so it builds the result without touching
                // serverListFiltered, which the bound rows read on the main thread.
                String charString = charSequence.toString();
                // An empty query publishes the full list. Otherwise a new list keeps the entries
                // whose names contain the query, ignoring case; for example, "s14" keeps "S142"
                // and "S144".
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = serverList;
                } else {
                    List<GraphDataListPojo> filteredList = new ArrayList<>();
                    for (GraphDataListPojo row : serverList) {

                        // server name match, case-insensitive
                        if (row.getmServerName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // For an empty query this value is serverList itself, so the cast needs the list
                // passed to the constructor to be an ArrayList.
                serverListFiltered = (ArrayList<GraphDataListPojo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Row-tap callback; the entry it receives comes from the filtered list.
     */
    public interface CartAdapterListener {
        void onCartSelected(GraphDataListPojo dataPojo);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public ImageView thumbnail;
        public TextView tv_blockage;
        public TextView tv_report;
        public TextView diskspace;
        public TextView tv_diskUtilization;
        public TextView tv_cpuUtilization;
        public TextView tv_memoryUtilization;
        public TextView tv_reportText;
        public TextView tv_blockageText;


        /**
         * Containers hidden on the two specially named server rows in favour of the plain count
         * text views.
         */
        private LinearLayout ll_tvReport;
        private LinearLayout ll_tvBlockage;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            tv_blockage   = (TextView) view.findViewById(R.id.tv_blockage);
            tv_report    = (TextView) view.findViewById(R.id.tv_report);
            diskspace  = (TextView) view.findViewById(R.id.diskspace);
            tv_diskUtilization  = (TextView) view.findViewById(R.id.tv_diskUtilization);
            tv_cpuUtilization = (TextView) view.findViewById(R.id.tv_cpuUtilization);
            tv_memoryUtilization = (TextView) view.findViewById(R.id.tv_memoryUtilization);
            tv_reportText = (TextView) view.findViewById(R.id.tv_reportText);
            tv_blockageText = (TextView) view.findViewById(R.id.tv_blockageText);

            ll_tvReport   = (LinearLayout) view.findViewById(R.id.ll_tvReport);
            ll_tvBlockage   = (LinearLayout) view.findViewById(R.id.ll_tvBlockage);

            // The list is read at click time, so after a filter the callback gets the entry now
            // shown at that position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send selected server in callback; a row in the middle of a layout change
                    // has no position
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onCartSelected(serverListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
