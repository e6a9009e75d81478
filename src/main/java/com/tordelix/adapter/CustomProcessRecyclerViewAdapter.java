/*
 * Shows a list of reportProcessingPojo entries in a RecyclerView, one row per entry, each built
 * from item_layout with thirteen TextViews. onCreateViewHolder inflates a row and caches its views
 * once. onBindViewHolder fills a recycled row from the entry at a position, and getItemCount
 * bounds the positions RecyclerView asks for. Clicking any row calls contractFab() on the static
 * ShowGraphFragment.mProgressSheetLayout, not on anything tied to the clicked entry.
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
import com.tordelix.pojo.reportProcessingPojo;

import java.util.List;

public class CustomProcessRecyclerViewAdapter extends RecyclerView.Adapter<CustomProcessRecyclerViewAdapter.ViewHolder>
{
    private Context context;
    /**
     * Kept as the caller's own list instance, so the adapter and caller share it. Both binding and
     * counting read its current size and contents.
     */
    private List<reportProcessingPojo> reportList;

    public CustomProcessRecyclerViewAdapter(Context context, List<reportProcessingPojo> reportList)
    {
        this.context = context;
        this.reportList = reportList;
    }

    @Override
    public CustomProcessRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout parameters come from it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout, viewGroup, false);

        return new CustomProcessRecyclerViewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomProcessRecyclerViewAdapter.ViewHolder viewHolder, int position)
    {
        // Recycled holders keep their old tag unless it is replaced, so each bind stores the entry
        // now displayed.
        viewHolder.itemView.setTag(reportList.get(position));

        // Each getter result goes straight into its matching TextView, overwriting whatever the
        // recycled row showed for an earlier entry.
        reportProcessingPojo pu = reportList.get(position);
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
        // Returning zero leaves the list blank with no rows created.
        return reportList.size();
    }

    /**
     * Holds direct references to the row's TextViews for the life of the holder.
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

            // The listener is set once in the holder, not on each bind, and its behaviour does not
            // depend on the row. mProgressSheetLayout is read statically at click time, so it must
            // be non-null by then.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ShowGraphFragment.mProgressSheetLayout.contractFab();
                }
            });


        }
    }
}
