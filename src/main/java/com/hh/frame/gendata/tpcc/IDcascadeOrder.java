package com.hh.frame.gendata.tpcc;

public class IDcascadeOrder extends IDcascade{
	
	public IDcascadeOrder(int[] data_level,int[] data_index, long[] datalist){
		super(data_level,data_index, datalist);
	}
	
	
	@Override
	public String toValue(){
		//先往下走一个
		super.next();
		//返回当前值
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < this.data_index.length;i++){
			sb.append(this.datalist[this.data_index[i]]);//判断是级联ID的下一个级别
			sb.append(";");
		}
		//O_C_ID指的是PR1. The value of O_C_ID is selected according to a non-uniform random distribution using the NURand (1023, 1, 3000, 250) function defined in Clause 2.1.6.
		sb.append(RandomCID.randomCID[(int)this.datalist[0]-1]);
		sb.append(";");
		//o_carrier_id int,//运营商id
		sb.append((this.datalist[0]<2101)?RandomCID.rnd.nextInt(1, 10):"____null");
		return sb.toString();
	}
	
}
