package com.hh.frame.common.base;

/**
 * 替身(stand-in)：代替作者框架中的 JobStatus
 */
public enum JobStatus {
	PREPARE, RUNNING, DONE
}
