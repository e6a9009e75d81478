/*
 * Shows one card per reportErrorPojo record in the shared item_layout. Each card fills its 13
 * value views with the record's job queue, report, version, status, user, process, submission,
 * last-activity and environment fields. Unlike the blockage adapter, it sets no heading texts, so
 * those come from the layout itself. Tapping a card contracts the error sheet held statically by
 * ShowGraphFragment.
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
import com.tordelix.pojo.reportErrorPojo;

import java.util.List;

public class CustomErrorRecyclerViewAdapter extends RecyclerView.Adapter<CustomErrorRecyclerViewAdapter.ViewHolder>{
    private List<reportErrorPojo> reportList;
    private Context context;

    public CustomErrorRecyclerViewAdapter(Context context,List<reportErrorPojo> reportList) {
        this.context = context;
        this.reportList = reportList;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent,false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag lets code that only has the row view get back its record.
        holder.itemView.setTag(reportList.get(position));
        reportErrorPojo pu = reportList.get(position);
        // Each getter's text goes straight into the value view of matching name, in the same slots
        // the blockage adapter uses for its fields.
        holder.txt_Jobqueue.setText(pu.getmJobQueue());
        holder.txt_reportNumber.setText(pu.getmReportNumber());
        holder.txt_version.setText(pu.getmVersion());
        holder.txt_reportName.setText(pu.getmReportName());
        holder.txt_jobStatus.setText(pu.getmJobStatus());
        holder.txt_userId.setText(pu.getmUserId());
        holder.txt_userName.setText(pu.getmUserName());
        holder.txt_processId.setText(pu.getmProcessId());
        holder.txt_submittedDate.setText(pu.getmSubmittedDate());
        holder.txt_submittedTime.setText(pu.getmSubmittedTime());

        holder.txt_LastActivityDate.setText(pu.getmLastActivityDate());
        holder.txt_lastActivityTime.setText(pu.getmLastActivityTime());
        holder.txt_jdeenvironment.setText(pu.getmJdeEnvironment());

    }

    @Override
    public int getItemCount() {

        // Count comes straight from the caller's list, held by reference, so changes to it need an
        // adapter notification.
        return reportList.size();

    }


    /**
     * Looks up only the value views; the heading views in the same layout are never referenced, so
     * they keep their layout text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_Jobqueue;
        public TextView txt_reportNumber;
        public TextView txt_version;
        public TextView txt_reportName;
        public TextView txt_jobStatus;
        public TextView txt_userId;
        public TextView txt_userName;
        public TextView txt_processId;
        public TextView txt_submittedDate;
        public TextView txt_submittedTime;

        public TextView txt_LastActivityDate;
        public TextView txt_lastActivityTime;
        public TextView txt_jdeenvironment;


        public ViewHolder(View itemView) {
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

            // A tap does not depend on which record was tapped. It calls contractFab on
            // ShowGraphFragment.mErrorSheetLayout, which must be assigned before a card is
            // clicked, otherwise this throws a NullPointerException.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowGraphFragment.mErrorSheetLayout.contractFab();
                }
            });
        }
    }



}
