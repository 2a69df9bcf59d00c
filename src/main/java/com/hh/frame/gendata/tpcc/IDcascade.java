/*
 * Produces cascading multi-level IDs with a mixed-radix counter. data_level gives the size of each
 * level, and data_index picks which levels toValue emits as ';'-joined text.
 */
package com.hh.frame.gendata.tpcc;

import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.FieldType;

public class IDcascade implements FieldObj{
	
	// 数据级别，即当前有多少数据级，例如w_id d_id，由下个级别和下下个级别的参数决定
	protected int[] data_level;
	// 数据索引，即当前表中的数据按照什么级别考虑，例如w_id d_id，l_i_id
	protected int[] data_index;
	// 当前生成的数组
	protected long[] datalist;
	
	public IDcascade(int[] data_level,int[] data_index, long[] datalist){
		this.data_index = data_index;
		this.data_level = data_level;
		this.datalist = datalist;
	}
	
	/**
	 * 移动到下一个
	 */
	protected void next(){
		// With a null datalist the first call starts every level at 1. A datalist that was passed
		// in is used from its current values.
		if(datalist == null){
			datalist = new long[data_level.length];
			for(int i = 0 ; i < data_level.length;i++){
				datalist[i] = 1;
			}
		}else{
			datalist[0]++;
			//低一级满一轮时进位到高一级，并回绕低一级
			for(int i = 1; i < data_level.length;i++){
				// A remainder of 1 means the lower level has just passed its size. With levels
				// {3000,10,1}, going from 3000 to 3001 bumps the next level and wraps 3001 back to
				// 1. A level of size 1 never carries.
				if(datalist[i-1] % data_level[i-1] == 1){
					datalist[i]++;
					if(datalist[i-1]>data_level[i-1]){
						datalist[i-1] = datalist[i-1] - data_level[i-1];
					}
				}else{
					// Stops at the first level that did not carry, so the higher levels stay
					// unchanged.
					break;
				}
			}
			
		}
	}
	
	/**
	 * 获取类型
	 */
	@Override
	public FieldType getType(){
		return FieldType.id_cascade;
	}
	
	/**
	 * Each call advances first, so the first value is all ones. With data_index {0,2,1} the text
	 * is level0;level2;level1.
	 */
	@Override
	public String toValue(){
		//先往下走一个
		next();
		//返回当前值
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < this.data_index.length;i++){
			sb.append(this.datalist[this.data_index[i]]);//判断是级联ID的下一个级别
			if(i < this.data_index.length-1){
				sb.append(";");
			}
		}
		return sb.toString();
	}
	
	public static void main(String[] args) {
		int[] dl = {3000,10,1};
		int[] di = {0,2,1};
		IDcascade idc  = new IDcascade(dl, di,null);
		for(int i =0 ;i < 100000;i++){
			System.out.println(i+"--"+idc.toValue());
		}
	}
}
