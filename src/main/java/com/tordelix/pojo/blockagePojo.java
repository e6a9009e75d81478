/*
 * Holds one row of a server's blockage data as plain Strings, with no parsing or validation. Every
 * field except memoryUsage has a getter and setter pair. Instances start with all fields null, and
 * the setters fill them.
 */
package com.tordelix.pojo;

/**
 * One blocked session of a server, every field kept as the String the API sent.
 */
public class blockagePojo
{
  /**
   * Numbers and timestamps stay in the text form the API used, so any sorting or arithmetic has to
   * parse them first.
   */
  private String spid;
  private String kpid;
  private String blocked;
  private String waittype;
  private String waittime;
  private String lastWaittype;
  private String cpu;
  private String memoryUsage; // not among the fields the API sends, so it stays null
  private String logintime;
  private String lastbatch;
  private String hostprocess;
  private String hostname;
  private String programname;

  public String getSpid() {
    return spid;
  }

  public void setSpid(String spid) {
    this.spid = spid;
  }

  public String getKpid() {
    return kpid;
  }

  public void setKpid(String kpid) {
    this.kpid = kpid;
  }

  public String getBlocked() {
    return blocked;
  }

  public void setBlocked(String blocked) {
    this.blocked = blocked;
  }

  public String getWaittype() {
    return waittype;
  }

  public void setWaittype(String waittype) {
    this.waittype = waittype;
  }

  public String getWaittime() {
    return waittime;
  }

  public void setWaittime(String waittime) {
    this.waittime = waittime;
  }

  public String getLastWaittype() {
    return lastWaittype;
  }

  public void setLastWaittype(String lastWaittype) {
    this.lastWaittype = lastWaittype;
  }

  /**
   * The accessor pair for cpu is spelled getCPU and setCPU, so code that maps fields by bean
   * property name sees CPU rather than cpu.
   */
  public String getCPU() {
    return cpu;
  }

  public void setCPU(String cpu) {
    this.cpu = cpu;
  }

  public String getMemoryUsage() {
    return memoryUsage;
  }

  public String getLogintime() {
    return logintime;
  }

  public void setLogintime(String logintime) {
    this.logintime = logintime;
  }

  public String getLastbatch() {
    return lastbatch;
  }

  public void setLastbatch(String lastbatch) {
    this.lastbatch = lastbatch;
  }

  public String getHostprocess() {
    return hostprocess;
  }

  public void setHostprocess(String hostprocess) {
    this.hostprocess = hostprocess;
  }

  public String getHostname() {
    return hostname;
  }

  public void setHostname(String hostname) {
    this.hostname = hostname;
  }

  public String getProgramname() {
    return programname;
  }

  public void setProgramname(String programname) {
    this.programname = programname;
  }
}
