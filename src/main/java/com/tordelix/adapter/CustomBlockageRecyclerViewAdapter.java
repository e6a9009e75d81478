/*
 * Shows one card per blockagePojo record, using the item_layout that the error-report adapter also
 * inflates. Each bind writes heading texts from string resources and the record's values into the
 * same value views the error adapter fills with job fields, so one card layout serves both kinds
 * of data. Tapping any card contracts the blockage sheet held in a static field of
 * ShowGraphFragment. The list passed in is kept by reference and not changed here, so getItemCount
 * follows whatever the caller's list holds.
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
import com.tordelix.pojo.blockagePojo;

import java.util.List;

public class CustomBlockageRecyclerViewAdapter extends RecyclerView.Adapter<CustomBlockageRecyclerViewAdapter.ViewHolder>{
    /**
     * Kept by reference; a caller that changes it has to notify the adapter for rows to update.
     */
    private List<blockagePojo> blockageList;
    private Context context;

    public CustomBlockageRecyclerViewAdapter(Context context,List<blockagePojo> blockageList) {
        this.context = context;
        this.blockageList = blockageList;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent,false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag lets code that only has the row view get back its record.
        holder.itemView.setTag(blockageList.get(position));
        blockagePojo pu = blockageList.get(position);

        // Headings are rewritten on every bind so that cards built from the shared layout show
        // blockage headings. The error adapter sets none of these heading views and leaves the
        // layout's own texts.
        holder.tv_setJobQueue.setText(context.getResources().getString(R.string.spid));
        holder.tv_setReportNumber.setText(context.getResources().getString(R.string.kpid));
        holder.tv_setVersion.setText(context.getResources().getString(R.string.blocked));
        holder.tv_setReportName.setText(context.getResources().getString(R.string.waittype));
        holder.tv_setJobStatus.setText(context.getResources().getString(R.string.waittime));
        holder.tv_setUserId.setText(context.getResources().getString(R.string.lastwaittype));
        holder.tv_setusername.setText(context.getResources().getString(R.string.cpu));
        holder.tv_setProcessId.setText(context.getResources().getString(R.string.memoryusage));
        holder.tv_setSubmittedDate.setText(context.getResources().getString(R.string.login_time));
        holder.tv_setSUbmittedTime.setText(context.getResources().getString(R.string.lastbatch));
        holder.tv_setLastActivityDate.setText(context.getResources().getString(R.string.hostprocess));
        holder.tv_setLastActivityTime.setText(context.getResources().getString(R.string.hostname));
        holder.tv_setJdeEnvironment.setText(context.getResources().getString(R.string.programname));


        // Values fill the value views in the same order as the headings above. For example,
        // getSpid goes beside the R.string.spid heading and getProgramname goes into the last
        // view.
        holder.txt_Jobqueue.setText(pu.getSpid());
        holder.txt_reportNumber.setText(pu.getKpid());
        holder.txt_version.setText(pu.getBlocked());
        holder.txt_reportName.setText(pu.getWaittype());
        holder.txt_jobStatus.setText(pu.getWaittime());
        holder.txt_userId.setText(pu.getLastWaittype());
        holder.txt_userName.setText(pu.getCPU());
        holder.txt_processId.setText(pu.getMemoryUsage());
        holder.txt_submittedDate.setText(pu.getLogintime());
        holder.txt_submittedTime.setText(pu.getLastbatch());

        holder.txt_LastActivityDate.setText(pu.getHostprocess());
        holder.txt_lastActivityTime.setText(pu.getHostname());
        holder.txt_jdeenvironment.setText(pu.getProgramname());

    }

    @Override
    public int getItemCount() {

        // Count comes straight from the list passed in, so an empty list shows no cards.
        return blockageList.size();

    }


    /**
     * Holds 13 value views and 13 heading views; the value view ids are the same ones
     * CustomErrorRecyclerViewAdapter looks up.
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
        public TextView tv_setJobQueue;
        public TextView tv_setReportNumber;
        public TextView tv_setVersion;
        public TextView tv_setReportName;
        public TextView tv_setJobStatus;
        public TextView tv_setUserId;
        public TextView tv_setusername;
        public TextView tv_setProcessId;
        public TextView tv_setSubmittedDate;
        public TextView tv_setSUbmittedTime;
        public TextView tv_setLastActivityDate;
        public TextView tv_setLastActivityTime;
        public TextView tv_setJdeEnvironment;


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

            // Heading views exist in the shared layout; only this adapter gives them text.
            tv_setJobQueue = (TextView) itemView.findViewById(R.id.tv_setJobQueue);
            tv_setReportNumber = (TextView) itemView.findViewById(R.id.tv_setReportNumber);
            tv_setVersion = (TextView) itemView.findViewById(R.id.tv_setVersion);
            tv_setReportName = (TextView) itemView.findViewById(R.id.tv_setReportName);
            tv_setJobStatus = (TextView) itemView.findViewById(R.id.tv_setJobStatus);
            tv_setUserId = (TextView) itemView.findViewById(R.id.tv_setUserId);
            tv_setusername = (TextView) itemView.findViewById(R.id.tv_setusername);
            tv_setProcessId = (TextView) itemView.findViewById(R.id.tv_setProcessId);
            tv_setSubmittedDate = (TextView) itemView.findViewById(R.id.tv_setSubmittedDate);
            tv_setSUbmittedTime = (TextView) itemView.findViewById(R.id.tv_setSUbmittedTime);
            tv_setLastActivityDate = (TextView) itemView.findViewById(R.id.tv_setLastActivityDate);
            tv_setLastActivityTime = (TextView) itemView.findViewById(R.id.tv_setLastActivityTime);
            tv_setJdeEnvironment = (TextView) itemView.findViewById(R.id.tv_setJdeEnvironment);

            // A tap does not depend on which record was tapped. It calls contractFab on
            // ShowGraphFragment.mBlockageSheetLayout, which must be assigned before any card is
            // clicked, otherwise this throws a NullPointerException.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowGraphFragment.mBlockageSheetLayout.contractFab();
                }
            });
        }
    }



}
