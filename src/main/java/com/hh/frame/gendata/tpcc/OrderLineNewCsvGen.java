/*
 * Writes new-order rows (warehouse, district, order id) to numbered CSV files in one folder. It
 * opens 1.csv on the first write and starts a new file every lineNum rows.
 */
package com.hh.frame.gendata.tpcc;

import com.hh.frame.csv.writer.CsvAppender;
import com.hh.frame.csv.writer.CsvWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * 生成new order表的csv
 * @ClassName: OrderLineNewCsvGen 
 * @Description: 生成new order表的csv
 */
public class OrderLineNewCsvGen {

	private String fileDir;
	//每个文件的行数
	private int lineNum;
	//已写入的总行数
	private long finishedLine = 0;
	
	CsvWriter csvWriter = null;
	CsvAppender csvAppender = null;
	File csvFile;
	int fileNameNum = 1;
	
	public OrderLineNewCsvGen(String fileDir,int lineNum) {

		this.fileDir = fileDir;
		this.lineNum = lineNum;
		csvFile = new File(fileDir+"/"+fileNameNum+".csv");
	}
	
	/**
	 * Fields are written as w_id, d_id, o_id, the reverse of the parameter order. A lineNum of 0
	 * makes the modulo throw ArithmeticException.
	 */
	public void writeCsv(long o_id,long d_id,long w_id) throws Exception{
		//超过最大行数，生成下一个文件
		if(finishedLine%lineNum == 0){
			csvFile = new File(fileDir+"/"+fileNameNum+".csv");
			if(csvAppender!=null){
				IOUtils.closeQuietly(csvAppender);
			}
			csvWriter = new CsvWriter();
			csvAppender = csvWriter.append(csvFile, StandardCharsets.UTF_8);
			fileNameNum++;
		}
		//写入csv中
		csvAppender.appendField(w_id + "");
		csvAppender.appendField(d_id + "");
		csvAppender.appendField(o_id + "");
		csvAppender.endLine();
		finishedLine++;
	}
	
	/**
	 * Closes only the current file, since earlier files were closed when the next one was opened;
	 * does nothing if no row was ever written.
	 */
	public void closeCSV(){
		if(csvAppender != null){
			IOUtils.closeQuietly(csvAppender);
		}
	}
}
