package com.tordelix.pojo;

/**
 * A report job with status H. It has the thirteen String fields of reportProcessingPojo.
 */
public class reportHoldPojo extends reportProcessingPojo
{
}
