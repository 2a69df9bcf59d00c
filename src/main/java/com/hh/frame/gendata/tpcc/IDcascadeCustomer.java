package com.hh.frame.gendata.tpcc;

public class IDcascadeCustomer extends IDcascade{
	
	public IDcascadeCustomer(int[] data_level,int[] data_index, long[] datalist){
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
			// Unlike the base class, every id is followed by ";", because more fields follow.
			sb.append(";");
		}
		//PR7. %c_discount is a uniformly distributed random value within the range [0.0000 .. 0.5000].
		//c_discount decimal(4, 4),//折扣
		sb.append(RandomCID.rnd.nextLong(0, 5000)/10000.0);
		sb.append(";");
		//c_credit char(2),//信用类型
		sb.append(RandomCID.rnd.nextInt(1,100)<=90?"GC":"BC");
		sb.append(";");
		//c_last char(16),//姓氏
		sb.append(this.datalist[0]<=1000?RandomCID.rnd.getCLast((int)this.datalist[0]-1):RandomCID.rnd.getCLast());
		return sb.toString();
	}
	
}
