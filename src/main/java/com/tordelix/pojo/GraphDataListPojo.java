/*
 * Holds one server parsed from the list response: its name, CPU and memory as the strings the API
 * sent, and four JSON arrays stored unparsed. MainActivity fills it field by field through the
 * setters and later reads it back to build the server screen's arguments.
 */
package com.tordelix.pojo;

import org.json.JSONArray;

/**
 * One server of the list: its name, CPU and memory usage as text, and its disk, free-space,
 * job-report and blockage arrays as the API sent them.
 */
public class GraphDataListPojo
{
  /**
   * MainActivity.showServer compares this name exactly with S142 and S144 to decide which extra
   * arrays go to the server screen.
   */
  private String mServerName;
  private String mCpu;
  private String mMemory;
  /**
   * The arrays are held by reference, so getters return the same JSONArray objects the setters
   * were given.
   */
  private JSONArray disDetails;
  private JSONArray freeSpaceDiskDetails;
  private JSONArray reportCount;
  private JSONArray blockageDetails;

  public String getmServerName() {
    return mServerName;
  }

  public void setmServerName(String mServerName) {
    this.mServerName = mServerName;
  }

  public String getmCpu() {
    return mCpu;
  }

  public void setmCpu(String mCpu) {
    this.mCpu = mCpu;
  }

  public String getmMemory() {
    return mMemory;
  }

  public void setmMemory(String mMemory) {
    this.mMemory = mMemory;
  }

  public JSONArray getDisDetails() {
    return disDetails;
  }

  public void setDisDetails(JSONArray disDetails) {
    this.disDetails = disDetails;
  }

  public JSONArray getFreeSpaceDiskDetails() {
    return freeSpaceDiskDetails;
  }

  public void setFreeSpaceDiskDetails(JSONArray freeSpaceDiskDetails) {
    this.freeSpaceDiskDetails = freeSpaceDiskDetails;
  }

  public JSONArray getReportCount() {
    return reportCount;
  }

  public void setReportCount(JSONArray reportCount) {
    this.reportCount = reportCount;
  }

  public JSONArray getBlockageDetails() {
    return blockageDetails;
  }

  public void setBlockageDetails(JSONArray blockageDetails) {
    this.blockageDetails = blockageDetails;
  }
}
