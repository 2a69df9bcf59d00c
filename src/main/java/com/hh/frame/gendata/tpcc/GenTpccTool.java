/*
 * Prepares and starts full TPC-C style data generation into a directory of per-table CSV folders.
 * doGen checks the database type inherited from ThreadMgr, creates the target directory or
 * optionally empties it, and derives the table folder names, upper-cased when the database's
 * default case is UPPER. It registers an OrderLineCsvGen in the shared csvlist and has
 * GenTpccDataSevr write the SQL, config data, meta files and remaining table generators. It then
 * runs startCsvGen on a new thread. setStop interrupts that thread and every registered CsvGen.
 */
package com.hh.frame.gendata.tpcc;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.dbmg.exp.obj.base.DefaultCase;
import com.hh.frame.gendata.comm.CommUtil;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * tpcc全量数据生成
 * @ClassName: GenTpccTool 
 * @Description: tpcc全量数据生成
 */
public class GenTpccTool extends ThreadMgr{
	
	//仓库数量
	private int whNum;
	//每个csv文件最大行数
	private int maxLinePerFile = 100000;
	//文件夹对象
	private File dirFile;
	
	/**
	 * 生成器
	 * @param dirFile 生成文件的目录
	 * @param whNum 仓库数量
	 */
	public GenTpccTool(File dirFile,int whNum){
		this.whNum = whNum;
		this.dirFile = dirFile;
	}
	
	public int getWhNum() {
		return whNum;
	}

	public void setWhNum(int whNum) {
		this.whNum = whNum;
	}

	public int getMaxLinePerFile() {
		return maxLinePerFile;
	}

	/**
	 * Takes effect only if set before doGen, which passes this value to both the order-line
	 * generator and GenTpccDataSevr.
	 */
	public void setMaxLinePerFile(int maxLinePerFile) {
		this.maxLinePerFile = maxLinePerFile;
	}

	public File getDirFile() {
		return dirFile;
	}

	public void setDirFile(File dirFile) {
		this.dirFile = dirFile;
	}

	/**
	 * Call once per instance: each call adds another OrderLineCsvGen to csvlist and replaces the
	 * thread field.
	 */
	public void doGen(){
		//仅支持以下数据库
		if(dbtype!=DBTypeEnum.oracle
		&& dbtype!=DBTypeEnum.hhdb 
		&& dbtype!=DBTypeEnum.pgsql
		&& dbtype!=DBTypeEnum.mysql
		&& dbtype!=DBTypeEnum.sqlserver
		&& dbtype!=DBTypeEnum.db2
		&& dbtype!=DBTypeEnum.dm
		){
			// Any database type other than the seven listed stops generation before any directory
			// or file is touched.
			throw new RuntimeException("暂不支持"+dbtype.name()+"数据库的全量数据生成。");
		}
		//如果不存在文件夹，则创建文件夹
		if(!dirFile.exists()){
			// mkdirs also creates any parent directories that do not exist.
			dirFile.mkdirs();
		}else{
			//判断是否要清空文件夹
			if(isCleanDir){
				try {
					// Only an existing directory is emptied, and only when isCleanDir is set; an
					// I/O error is rethrown as an unchecked exception.
					FileUtils.cleanDirectory(dirFile);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		
		//表名
		String bmsql_order_line = "bmsql_order_line";
		// Folder names follow the database's default identifier case, e.g. bmsql_stock becomes
		// BMSQL_STOCK under UPPER.
		DefaultCase defCase = DefaultCase.getDefaultCase(dbtype);
		if(defCase==DefaultCase.UPPER){
			bmsql_order_line = bmsql_order_line.toUpperCase();
		}
		String bmsql_new_order = "bmsql_new_order";
		if(defCase==DefaultCase.UPPER){
			bmsql_new_order = bmsql_new_order.toUpperCase();
		}
		String bmsql_warehouse = "bmsql_warehouse";
		if(defCase==DefaultCase.UPPER){
			bmsql_warehouse = bmsql_warehouse.toUpperCase();
		}
		String bmsql_district = "bmsql_district";
		if(defCase==DefaultCase.UPPER){
			bmsql_district = bmsql_district.toUpperCase();
		}
		String bmsql_customer = "bmsql_customer";
		if(defCase==DefaultCase.UPPER){
			bmsql_customer = bmsql_customer.toUpperCase();
		}
		String bmsql_history = "bmsql_history";
		if(defCase==DefaultCase.UPPER){
			bmsql_history = bmsql_history.toUpperCase();
		}
		String bmsql_oorder = "bmsql_oorder";
		if(defCase==DefaultCase.UPPER){
			bmsql_oorder = bmsql_oorder.toUpperCase();
		}
		String bmsql_item = "bmsql_item";
		if(defCase==DefaultCase.UPPER){
			bmsql_item = bmsql_item.toUpperCase();
		}
		String bmsql_stock = "bmsql_stock";
		if(defCase==DefaultCase.UPPER){
			bmsql_stock = bmsql_stock.toUpperCase();
		}
		String bmsql_config = "bmsql_config";
		if(defCase==DefaultCase.UPPER){
			bmsql_config = bmsql_config.toUpperCase();
		}
		
		//目录名
		File orderlineFile = new File(dirFile.getPath()+"/"+bmsql_order_line); 
		File ordernewFile = new File(dirFile.getPath()+"/"+bmsql_new_order);
		File warehouseFile = new File(dirFile.getPath()+"/"+bmsql_warehouse);
		File districtFile = new File(dirFile.getPath()+"/"+bmsql_district);
		File customerFile = new File(dirFile.getPath()+"/"+bmsql_customer);
		File historyFile = new File(dirFile.getPath()+"/"+bmsql_history);
		File oorderFile = new File(dirFile.getPath()+"/"+bmsql_oorder);
		File itemFile = new File(dirFile.getPath()+"/"+bmsql_item);
		File stockFile = new File(dirFile.getPath()+"/"+bmsql_stock);
		File configFile = new File(dirFile.getPath()+"/"+bmsql_config);
		
		
		//针对生成器设置对应数据
		//order_line设置
		OrderLineCsvGen olcg = new OrderLineCsvGen(orderlineFile.getPath(), ordernewFile.getPath(),maxLinePerFile,this, whNum);
		// The order-line generator also writes the new-order rows, so it goes into csvlist before
		// GenTpccDataSevr receives the list.
		csvlist.add(olcg);
		
		//调用生成器
		GenTpccDataSevr sevr = new GenTpccDataSevr(this,whNum,maxLinePerFile,csvlist);
		sevr.setDbtype(dbtype);
		try{
			//如果不存在文件夹，则创建文件夹
			File[] files = {orderlineFile,ordernewFile,warehouseFile,districtFile,customerFile,historyFile,oorderFile,itemFile,stockFile};
			for(File f : files){
				if(!f.exists()){
					f.mkdir();
				}
			}
			//copy语句
			CommUtil.copySql(dirFile,dbtype,GenTpccTool.class);
			//设置导入工具中配置表的数据
			sevr.setConfigData(configFile);
			
			/***表默认随机数据生成*****/
			//以下两个表，需要专门设置
			sevr.genOrderLineMetaFile(orderlineFile);
			sevr.genOrderNewMetaFile(ordernewFile);
			//客户表
			sevr.setCustomersCsvGen(customerFile);
			//district表
			sevr.setDistrictCsvGen(districtFile);
			//history表
			sevr.setHistoryCsvGen(historyFile);
			//item表
			sevr.setItemCsvGen(itemFile);
			//订单表
			sevr.setOrderCsvGen(oorderFile);
			//库存表
			sevr.setStockCsvGen(stockFile);
			//仓库表
			sevr.setWarehouseCsvGen(warehouseFile);
			
		}catch(Exception ex){
			// Any failure while preparing files aborts doGen before the generation thread is
			// started.
			throw new RuntimeException(ex);
		}
		
		// Generation is asynchronous: doGen returns as soon as the thread has started.
		thread = new Thread(this::startCsvGen);
		thread.start();
	}
	
	/**
	 * 停止生成
	 */
	public void setStop(){
		// Call only after doGen, because thread stays null until doGen assigns it.
		thread.interrupt();//停止生成线程
		for(CsvGen csvGen : csvlist){
			csvGen.interrupt();
		}
	}

}
