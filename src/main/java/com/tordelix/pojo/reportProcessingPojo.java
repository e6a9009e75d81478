/*
 * Holds one report job's details as thirteen plain String fields, filled either all at once
 * through the full constructor or one at a time through the setters after the no-argument
 * constructor. Every accessor reads or writes exactly one field with no parsing, checks or side
 * effects. The class does not override equals, hashCode or toString, so two instances with the
 * same values compare unequal unless they are the same object. reportWaitingPojo declares the same
 * fields, but neither class extends the other, so moving data between them means copying each
 * field.
 */
package com.tordelix.pojo;

public class reportProcessingPojo 
{
  /**
   * The fields are never trimmed, parsed or checked, so an empty string and null stay distinct
   * values for callers to handle.
   */
  private String mJobQueue; 
  private String mReportNumber ;
  private String mVersion; 
  private String mReportName; 
  private String mJobStatus;
  private String mUserId;
  private String mUserName; 
  private String mProcessId ;
  /**
   * Date and time are kept as separate unparsed strings, so sorting or comparing them works on
   * characters, not on time values.
   */
  private String mSubmittedDate; 
  private String mSubmittedTime; 
  private String mLastActivityDate ;
  private String mLastActivityTime; 
  private String mJdeEnvironment;
  
  /**
   * Every field stays null until a setter or the full constructor assigns it.
   */
  public reportProcessingPojo()
  {
    super();
  }    

  /**
   * All thirteen parameters are Strings, so swapping two arguments, such as the date and the time,
   * still compiles and stores the values in the wrong fields. The order here must match every
   * caller.
   */
  public reportProcessingPojo(String mJobQueue, String mReportNumber, String mVersion, String mReportName,
   String mJobStatus, String mUserId, String mUserName, String mProcessId, String mSubmittedDate,
   String mSubmittedTime, String mLastActivityDate, String mLastActivityTime, String mJdeEnvironment)
  {
    this.mJobQueue = mJobQueue;
    this.mReportNumber = mReportNumber;
    this.mVersion = mVersion;
    this.mReportName = mReportName;
    this.mJobStatus = mJobStatus;
    this.mUserId = mUserId;
    this.mUserName = mUserName;
    this.mProcessId = mProcessId;
    this.mSubmittedDate = mSubmittedDate;
    this.mSubmittedTime = mSubmittedTime;
    this.mLastActivityDate = mLastActivityDate;
    this.mLastActivityTime = mLastActivityTime;
    this.mJdeEnvironment = mJdeEnvironment;
  }

  /**
   * Getters return the stored reference unchanged, which is null for any field that was never set.
   */
  public String getmJobQueue() {
    return mJobQueue;
  }

  /**
   * Setters accept any value, including null, and overwrite the previous one without any check.
   */
  public void setmJobQueue(String mJobQueue) {
    this.mJobQueue = mJobQueue;
  }

  public String getmReportNumber() {
    return mReportNumber;
  }

  public void setmReportNumber(String mReportNumber) {
    this.mReportNumber = mReportNumber;
  }

  public String getmVersion() {
    return mVersion;
  }

  public void setmVersion(String mVersion) {
    this.mVersion = mVersion;
  }

  public String getmReportName() {
    return mReportName;
  }

  public void setmReportName(String mReportName) {
    this.mReportName = mReportName;
  }

  public String getmJobStatus() {
    return mJobStatus;
  }

  public void setmJobStatus(String mJobStatus) {
    this.mJobStatus = mJobStatus;
  }

  public String getmUserId() {
    return mUserId;
  }

  public void setmUserId(String mUserId) {
    this.mUserId = mUserId;
  }

  public String getmUserName() {
    return mUserName;
  }

  public void setmUserName(String mUserName) {
    this.mUserName = mUserName;
  }

  public String getmProcessId() {
    return mProcessId;
  }

  public void setmProcessId(String mProcessId) {
    this.mProcessId = mProcessId;
  }

  public String getmSubmittedDate() {
    return mSubmittedDate;
  }

  public void setmSubmittedDate(String mSubmittedDate) {
    this.mSubmittedDate = mSubmittedDate;
  }

  public String getmSubmittedTime() {
    return mSubmittedTime;
  }

  public void setmSubmittedTime(String mSubmittedTime) {
    this.mSubmittedTime = mSubmittedTime;
  }

  public String getmLastActivityDate() {
    return mLastActivityDate;
  }

  public void setmLastActivityDate(String mLastActivityDate) {
    this.mLastActivityDate = mLastActivityDate;
  }

  public String getmLastActivityTime() {
    return mLastActivityTime;
  }

  public void setmLastActivityTime(String mLastActivityTime) {
    this.mLastActivityTime = mLastActivityTime;
  }

  public String getmJdeEnvironment() {
    return mJdeEnvironment;
  }

  public void setmJdeEnvironment(String mJdeEnvironment) {
    this.mJdeEnvironment = mJdeEnvironment;
  }
  
  
}
