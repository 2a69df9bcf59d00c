/*
 * Static state is built when the class loads. First the shared instance rnd fixes its three NURand
 * constants. Then the static block fills and shuffles randomCID, so all callers share one
 * permutation and one set of constants.
 */
package com.hh.frame.gendata.tpcc;

import java.util.concurrent.ThreadLocalRandom;

/**
 * tpcc的随机数据源
 * @ClassName: RandomCID 
 * @Description: 均匀随机数、NURand(A, x, y)及其运行常量C(2.1.6)、C_LAST(4.3.2.3)、O_C_ID的随机排列(4.3.3.1)
 */
public class RandomCID {
	
	public static RandomCID rnd = new RandomCID();
	
	//O_C_ID：1..3000的一个随机排列
	public static int[] randomCID = new int[3000];
	
	private static final String[] C_LAST_SYLLABLES = {"BAR", "OUGHT", "ABLE", "PRI", "PRES", "ESE", "ANTI", "CALLY", "ATION", "EING"};
	
	//NURand的运行常量C，只抽取一次
	private final int nURandCLast = nextInt(0, 255);
	private final int nURandCC_ID = nextInt(0, 1023);
	private final int nURandCI_ID = nextInt(0, 8191);
	
	static {
		for(int i = 0; i < randomCID.length; i++){
			randomCID[i] = i + 1;
		}
		// Fisher-Yates shuffle: each position i swaps with a uniform j in 0..i, which gives every
		// permutation equal odds.
		for(int i = randomCID.length - 1; i > 0; i--){
			int j = rnd.nextInt(0, i);
			int t = randomCID[i];
			randomCID[i] = randomCID[j];
			randomCID[j] = t;
		}
	}
	
	/**
	 * x..y之间的均匀随机数，包含两端
	 */
	public int nextInt(int x, int y){
		// The upper bound of ThreadLocalRandom.nextInt is exclusive, hence y + 1. If y is
		// Integer.MAX_VALUE, y + 1 overflows and the call throws.
		return ThreadLocalRandom.current().nextInt(x, y + 1);
	}
	
	public long nextLong(long x, long y){
		return ThreadLocalRandom.current().nextLong(x, y + 1);
	}
	
	/**
	 * NURand(A, x, y) = (((random(0, A) | random(x, y)) + C) % (y - x + 1)) + x
	 */
	private int nURand(int a, int x, int y, int c){
		return (((nextInt(0, a) | nextInt(x, y)) + c) % (y - x + 1)) + x;
	}
	
	/**
	 * C_LAST：num的三位数字各选一个音节拼接
	 */
	public String getCLast(int num){
		// Expects num in 0..999. For 371, the digits 3, 7 and 1 give PRI + CALLY + OUGHT =
		// PRICALLYOUGHT.
		return C_LAST_SYLLABLES[num / 100] + C_LAST_SYLLABLES[num / 10 % 10] + C_LAST_SYLLABLES[num % 10];
	}
	
	public String getCLast(){
		return getCLast(nURand(255, 0, 999, nURandCLast));
	}
	
	public int getNURandCLast() {
		return nURandCLast;
	}
	
	public int getNURandCC_ID() {
		return nURandCC_ID;
	}
	
	public int getNURandCI_ID() {
		return nURandCI_ID;
	}
}
