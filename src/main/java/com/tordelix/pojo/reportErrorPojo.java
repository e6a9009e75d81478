package com.tordelix.pojo;

/**
 * A report job with status E. It has the thirteen String fields of reportProcessingPojo.
 */
public class reportErrorPojo extends reportProcessingPojo
{
}
