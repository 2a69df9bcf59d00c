/*
 * Background thread that writes lineNum rows to csvFile, where each FieldObj in fieldList supplies
 * the next value of its column. run records the start time and status, delegates to runFunction
 * and stores any exception text in err. In finally it sets end, calls tmgr.setCurThreadNum(false)
 * and marks the job DONE. The volatile progress fields let other threads poll getInfo, starting,
 * end and getStatus while rows are written.
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.base.JobStatus;
import com.hh.frame.common.util.DateUtil;
import com.hh.frame.csv.writer.CsvAppender;
import com.hh.frame.csv.writer.CsvWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class CsvGen extends Thread {
	protected ThreadMgr tmgr;
	protected File csvFile;
	protected int lineNum;
	protected List<FieldObj> fieldList;
	protected volatile Date start;
	protected volatile Date end;
	protected volatile String err = "";
	/**
	 * Counts rows fully ended so far; getInfo reads it while writing continues.
	 */
	protected volatile long finishedLine = 0;
	protected volatile JobStatus jobStatus = JobStatus.PREPARE;

	public CsvGen(File csvFile, int lineNum, List<FieldObj> fieldList, ThreadMgr tmgr) {
		this.csvFile = csvFile;
		this.lineNum = lineNum;
		this.fieldList = fieldList;
		this.tmgr = tmgr;
	}

	@Override
	public void run() {
		start = new Date();
		jobStatus = JobStatus.RUNNING;
		try {
			runFunction();
		} catch (Exception e) {
			// Some exceptions carry no message, so toString keeps at least the class name.
			err = e.getMessage() != null ? e.getMessage() : e.toString();
		} finally {
			end = new Date();
			tmgr.setCurThreadNum(false);
			jobStatus = JobStatus.DONE;
		}
	}

	public void runFunction() throws Exception {
		CsvAppender csvAppender = null;
		try {
			CsvWriter csvWriter = new CsvWriter();
			csvAppender = csvWriter.append(csvFile, StandardCharsets.UTF_8);
			for (int i = 0; i < lineNum; i++) {
				for (FieldObj fo : fieldList) {
					// Cascade generators return several values joined by ';', and each part
					// becomes its own column, so "a;b;c" fills three fields.
					if (fo.getType() == FieldType.id_cascade || fo.getType() == FieldType.person_cascade
							|| fo.getType() == FieldType.record_cascade
							|| fo.getType() == FieldType.bigField_cascade) {
						String[] strs = fo.toValue().split(";");
						for (String str : strs) {
							csvAppender.appendField(str);
						}
						continue;
					}
					csvAppender.appendField(fo.toValue());
				}
				csvAppender.endLine();
				finishedLine++;
			}
		} finally {
			// Closes the appender whether writing finished or a generator threw; close errors are
			// ignored.
			IOUtils.closeQuietly(csvAppender);
		}
	}

	public String getInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("文件名称:").append(csvFile.getPath()).append('\n');
		if (start == null) {
			sb.append("还未启动").append('\n');
			return sb.toString();
		}
		sb.append("启动时间:").append(DateUtil.dateToStr(start, false)).append('\n');
		sb.append("写入行数:").append(finishedLine).append('\n');
		if (!err.isEmpty()) {
			sb.append("错误信息:").append(err).append('\n');
		}
		if (end != null) {
			sb.append("结束时间:").append(DateUtil.dateToStr(end, false)).append('\n');
		}
		return sb.toString();
	}

	/**
	 * True only between run setting start and its finally block setting end.
	 */
	public boolean starting() {
		return start != null && end == null;
	}

	public boolean end() {
		return end != null;
	}

	public JobStatus getStatus() {
		return jobStatus;
	}

	public Date getEndDate() {
		return end;
	}

}
