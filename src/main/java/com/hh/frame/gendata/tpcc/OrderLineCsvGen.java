/*
 * Writes TPC-C order-line rows as numbered CSV files. When an order id falls in 2101..3000, it
 * passes that order's keys to an OrderLineNewCsvGen for the new-order table. datalist counts rows
 * through four levels: cumulative line, order, district and warehouse. Each order gets a random
 * 5..15 lines, orders wrap at 3000 and districts at 10. runFunction loops until the warehouse
 * level passes whNum, starts a new file every lineNum rows and finally closes both writers.
 */
package com.hh.frame.gendata.tpcc;

import com.hh.frame.common.util.RandomUtil;
import com.hh.frame.csv.writer.CsvAppender;
import com.hh.frame.csv.writer.CsvWriter;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;

import org.apache.commons.io.IOUtils;

/**
 * order_line csv生成器
 * @ClassName: OrderLineCsvGen 
 * @Description: order_line csv生成器
 */
public class OrderLineCsvGen extends CsvGen{

	private int whNum = 1;//仓库数
	
	//每个订单的订单行数为5-15
	private int[] data_level = {RandomUtil.getInt(5, 15),3000, 10, 1};
	
	/**
	 * Slot 0 never wraps; the line number within the current order is datalist[0] minus flag_ol.
	 */
	private long[] datalist;
	//上一个订单结束时的累计行号
	private long flag_ol = 0;
	private int fileNameNum = 1;
	private String fileDir;
	
	OrderLineNewCsvGen olncg = null;
	
	public OrderLineCsvGen(String orderLine_fileDir,String orderNewLine_fileDir,int lineNum, ThreadMgr tmgr,int whNum) {
		super(null, lineNum,null, tmgr);

		this.whNum = whNum;
		this.fileDir = orderLine_fileDir;

		//初始化为1
		datalist = new long[data_level.length];
		for(int i = 0 ; i < data_level.length;i++){
			datalist[i] = 1;
		}
		csvFile = new File(fileDir+"/"+fileNameNum+".csv");
		olncg = new OrderLineNewCsvGen(orderNewLine_fileDir,lineNum);
	}
	
	/**
	 * 移动到下一个
	 */
	private void next() throws Exception{
		if(this.finishedLine!=0){
			datalist[0]++;
			if((datalist[0]-flag_ol)%data_level[0]==1){
				datalist[1]++;
				flag_ol += data_level[0];
				data_level[0] = RandomUtil.getInt(5, 15);
				// Carrying starts at the order level: order 3001 becomes order 1 of the next
				// district, and district 11 becomes district 1 of the next warehouse.
				for(int i = 2; i < data_level.length;i++){
					if(datalist[i-1] % data_level[i-1] == 1){
						datalist[i]++;
						if(datalist[i-1]>data_level[i-1]){
							datalist[i-1] = datalist[i-1] - data_level[i-1];
						}
					}else{
						break;
					}
				}
				//写入new order表
				if(datalist[1] % 3000 > 2100 || ((datalist[1] / 3000) > 0 && datalist[1] % 3000==0)){
					olncg.writeCsv(datalist[1], datalist[2], datalist[3]);
				}
			}
		}
	}
	
	@Override
	public void runFunction() throws Exception{
		CsvWriter csvWriter = null;
		CsvAppender csvAppender = null;
		try {
			while(datalist[3]<=whNum){
				//超过最大行数，生成下一个文件
				if(finishedLine%lineNum == 0){
					// Checked before each row, so each file holds lineNum rows, named 1.csv, 2.csv
					// and so on.
					csvFile = new File(fileDir+"/"+fileNameNum+".csv");
					if(csvAppender!=null){
						IOUtils.closeQuietly(csvAppender);
					}
					csvWriter = new CsvWriter();
					csvAppender = csvWriter.append(csvFile, StandardCharsets.UTF_8);
					fileNameNum++;
				}
				//移动到下一个且不能超过仓库表的位置
				next();
				// A carry past the last warehouse ends the loop before any row is written for it.
				if(datalist[3]>whNum){
					break;
				}
				//写入csv中
				csvAppender.appendField(datalist[3] + "");
				csvAppender.appendField(datalist[2] + "");
				csvAppender.appendField(datalist[1] + "");
				csvAppender.appendField((datalist[0] - flag_ol) + "");
				//OL_I_ID，从[1 .. 100,000]范围中随机选择
				csvAppender.appendField(RandomUtil.getInt(1, 100000) + "");
				//OL_DELIVERY_D：如果O_ID >= 2,101则为NULL，否则是当前时间戳（系统时钟）
				if(datalist[1] % 3000 > 2100 || ((datalist[1] / 3000) > 0 && datalist[1] % 3000==0)){
					//如果o_id大于2100
					csvAppender.appendField("____null");
					//ol_amount
					//对于OL_O_ID <= 2,100的订单行，OL_AMOUNT = 0.00
					//对于OL_O_ID > 2,100的订单项，OL_AMOUNT是从[0.01 .. 9,999.99]中均匀随机选择的。
					csvAppender.appendField(""+RandomUtil.getInt(1, 999999) / 100.0);
				}else{
					//time
					csvAppender.appendField(new Timestamp(System.currentTimeMillis()).toString());
					// Orders up to 2100 count as delivered, with a timestamp and a zero amount.
					// Later orders get the null marker and a random amount from 0.01 to 9999.99.
					csvAppender.appendField("0.00");
				}
				
				//OL_SUPPLY_W_ID，取本仓库
				csvAppender.appendField(datalist[3] + "");
				//OL_QUANTITY，固定为5
				csvAppender.appendField("5");
				//s_dist
				csvAppender.appendField("详情"+datalist[0]);
				csvAppender.endLine();
				finishedLine++;
			}
		}catch (Exception e) {
			throw e;
		}finally{
			// Runs on success and on failure, closing both the order-line file and the new-order
			// file.
			IOUtils.closeQuietly(csvAppender);
			olncg.closeCSV();
		}
	}
}
