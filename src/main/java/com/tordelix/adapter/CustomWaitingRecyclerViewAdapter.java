/*
 * Shows a list of reportWaitingPojo entries in a RecyclerView, one row per entry, using
 * item_layout and thirteen TextViews per row. RecyclerView first asks onCreateViewHolder for a
 * row, whose holder finds and keeps its views. It then asks onBindViewHolder to write one entry's
 * getter values into that row, and getItemCount to size the list. Any row click calls
 * contractFab() on the static ShowGraphFragment.mWaitingSheetLayout.
 */
package com.tordelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordelix.R;
import com.tordelix.fragment.ShowGraphFragment;
import com.tordelix.pojo.reportWaitingPojo;

import java.util.List;

public class CustomWaitingRecyclerViewAdapter extends RecyclerView.Adapter<CustomWaitingRecyclerViewAdapter.ViewHolder>
{
    private Context context;
    /**
     * Not copied: the adapter reads the caller's list directly, so positions from RecyclerView
     * must stay valid against its current size.
     */
    private List<reportWaitingPojo> reportList;

    public CustomWaitingRecyclerViewAdapter(Context context, List<reportWaitingPojo> reportList)
    {
        this.context = context;
        this.reportList = reportList;
    }

    @Override
    public CustomWaitingRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // The row gets layout parameters from the RecyclerView parent but is not attached here,
        // because RecyclerView handles attaching rows.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout, viewGroup, false);

        return new CustomWaitingRecyclerViewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomWaitingRecyclerViewAdapter.ViewHolder viewHolder, int position)
    {
        // Replaced on every bind, since a recycled holder otherwise still carries the entry it
        // showed before.
        viewHolder.itemView.setTag(reportList.get(position));
        reportWaitingPojo pu = reportList.get(position);
        // All thirteen fields are set on each bind, so no stale text survives from an earlier
        // entry.
        viewHolder.txt_Jobqueue.setText(pu.getmJobQueue());
        viewHolder.txt_reportNumber.setText(pu.getmReportNumber());
        viewHolder.txt_version.setText(pu.getmVersion());
        viewHolder.txt_reportName.setText(pu.getmReportName());
        viewHolder.txt_jobStatus.setText(pu.getmJobStatus());
        viewHolder.txt_userId.setText(pu.getmUserId());
        viewHolder.txt_userName.setText(pu.getmUserName());
        viewHolder.txt_processId.setText(pu.getmProcessId());
        viewHolder.txt_submittedDate.setText(pu.getmSubmittedDate());
        viewHolder.txt_submittedTime.setText(pu.getmSubmittedTime());
        viewHolder.txt_LastActivityDate.setText(pu.getmLastActivityDate());
        viewHolder.txt_lastActivityTime.setText(pu.getmLastActivityTime());
        viewHolder.txt_jdeenvironment.setText(pu.getmJdeEnvironment());
    }
    @Override
    public int getItemCount()
    {
        // A zero-size list produces no rows at all.
        return reportList.size();
    }

    /**
     * Looks up each TextView once per holder, so rebinding during scrolling only calls setText.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txt_Jobqueue;
        public TextView txt_reportNumber;
        public TextView txt_version ;
        public TextView txt_reportName;
        public TextView txt_jobStatus;
        public TextView txt_userId;
        public TextView txt_userName;
        public TextView txt_processId;
        public TextView txt_submittedDate;
        public TextView txt_submittedTime;
        public TextView txt_LastActivityDate;
        public TextView txt_lastActivityTime;
        public TextView txt_jdeenvironment ;

        public ViewHolder(View itemView)
        {
            super(itemView);
            txt_Jobqueue = (TextView) itemView.findViewById(R.id.tv_jobqueue);
            txt_reportNumber = (TextView) itemView.findViewById(R.id.tv_reportnumber);
            txt_version = (TextView) itemView.findViewById(R.id.tv_version);
            txt_reportName = (TextView) itemView.findViewById(R.id.tv_reportname);
            txt_jobStatus = (TextView) itemView.findViewById(R.id.tv_jobstatus);
            txt_userId = (TextView) itemView.findViewById(R.id.tv_userid);
            txt_userName = (TextView) itemView.findViewById(R.id.tv_username);
            txt_processId = (TextView) itemView.findViewById(R.id.tv_processid);
            txt_submittedDate = (TextView) itemView.findViewById(R.id.tv_submittedDate);
            txt_submittedTime = (TextView) itemView.findViewById(R.id.tv_suubmittedTime);
            txt_LastActivityDate = (TextView) itemView.findViewById(R.id.tv_lastActivityDate);
            txt_lastActivityTime = (TextView) itemView.findViewById(R.id.tv_lastActivityTime);
            txt_jdeenvironment = (TextView) itemView.findViewById(R.id.tv_jdeenvironment);
            // Registered once per holder, and the handler ignores the clicked view and its entry,
            // so every row does the same thing. mWaitingSheetLayout is a static field and must be
            // assigned before a click, or the call throws NullPointerException.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ShowGraphFragment.mWaitingSheetLayout.contractFab();
                }
            });

        }
    }
}
