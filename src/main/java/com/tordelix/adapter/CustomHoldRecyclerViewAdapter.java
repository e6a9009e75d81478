/*
 * Shows a list of reportHoldPojo entries in a RecyclerView, one row per entry, each built from
 * item_layout and filled with thirteen text values from the entry's getters. RecyclerView calls
 * onCreateViewHolder to inflate a row and look up its TextViews once. It then calls
 * onBindViewHolder to copy one entry into a recycled row, and getItemCount to learn how many rows
 * exist. A click on any row calls contractFab() on the static ShowGraphFragment.mHoldSheetLayout.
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
import com.tordelix.pojo.reportHoldPojo;

import java.util.List;

public class CustomHoldRecyclerViewAdapter extends RecyclerView.Adapter<CustomHoldRecyclerViewAdapter.ViewHolder>
{
    private Context context;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show up once
     * RecyclerView rebinds. Every position RecyclerView passes in must be below the list's current
     * size.
     */
    private List<reportHoldPojo> reportList;

    public CustomHoldRecyclerViewAdapter(Context context, List<reportHoldPojo> reportList)
    {
        this.context = context;
        this.reportList = reportList;
    }

    @Override
    public CustomHoldRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // parameters without adding it, because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout, viewGroup, false);

        return new CustomHoldRecyclerViewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomHoldRecyclerViewAdapter.ViewHolder viewHolder, int position)
    {
        // Holders are reused for other positions, so the tag is reset on every bind to the entry
        // the row now shows.
        viewHolder.itemView.setTag(reportList.get(position));
        reportHoldPojo pu = reportList.get(position);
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
        // An empty list yields zero rows, so onBindViewHolder is never called.
        return reportList.size();
    }

    /**
     * Caches the row's TextViews so that binding during scrolling needs no repeated findViewById
     * lookups.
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
            // Attached once per holder, and the handler ignores which view was clicked, so all
            // rows behave alike. mHoldSheetLayout is a static field and must be assigned before
            // any click, or the call throws NullPointerException.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ShowGraphFragment.mHoldSheetLayout.contractFab();
                }
            });

        }
    }
}
