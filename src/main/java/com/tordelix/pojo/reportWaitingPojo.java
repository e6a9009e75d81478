/*
 * Carries a waiting report job's details in thirteen String fields, with the same names and
 * accessors as reportProcessingPojo. It is built either from the full constructor or from the
 * empty constructor followed by setters. Each getter and setter touches only its own field, and
 * nothing is derived or validated. Because the two classes share no supertype, code that converts
 * between them must copy each field explicitly.
 */
package com.tordelix.pojo;

public class reportWaitingPojo 
{
  
  /**
   * As in the processing class, every value is held as a raw string, including dates, times and
   * identifiers.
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
   * A submitted date and time that are compared as strings only order correctly if their text
   * format sorts that way.
   */
  private String mSubmittedDate; 
  private String mSubmittedTime; 
  private String mLastActivityDate ;
  private String mLastActivityTime; 
  private String mJdeEnvironment;
  
  
  
  /**
   * Leaves all thirteen fields null; reading a getter before its setter has run yields null.
   */
  public reportWaitingPojo()
  {
    super();
  }

  /**
   * The argument order matches reportProcessingPojo's constructor. Since every parameter is a
   * String, a mismatched order is not caught at compile time.
   */
  public reportWaitingPojo(String mJobQueue, String mReportNumber, String mVersion, String mReportName,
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
   * Returns the field as stored, with no default substituted for null.
   */
  public String getmJobQueue() {
    return mJobQueue;
  }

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

  /**
   * Stores the value as given, with null allowed, like every other setter here.
   */
  public void setmJdeEnvironment(String mJdeEnvironment) {
    this.mJdeEnvironment = mJdeEnvironment;
  }
      
}
