/*
 * Schedules a list of CsvGen generators so that at most threadNum run at once, and reports on
 * their progress. startCsvGen runs on its own thread: it starts generators in list order while a
 * busy slot is free and sleeps one second otherwise. setCurThreadNum(false) frees a slot and
 * counts one generator as done. The loop stops once the done count equals the list size or its
 * thread is interrupted. curThreadNum and doneThreadNum change only inside the synchronized
 * setter, and the scheduler and the getInfo methods read them without locking.
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThreadMgr {

    /**
     * 启动线程的个数
     */
    private int threadNum = 5;

    /**
     * 当前繁忙的线程数量
     */
    private volatile int curThreadNum = 0;

    /**
     * Generators in the order they will be started. The list is filled before startCsvGen runs,
     * and its size is the done count that end() waits for.
     */
    protected List<CsvGen> csvlist = new ArrayList<>();

    /**
     * 数据库类型
     */
    protected DBTypeEnum dbtype = DBTypeEnum.hhdb;

    /**
     * 当前列表的下标
     */
    private int curListIndex = 0;

    /**
     * 已经完成的线程数量
     */
    private volatile int doneThreadNum = 0;

    /**
     * 启动的时间
     */
    private Date startTime;

    /**
     * 结束的时间
     */
    private Date endTime;

    /**
     * 批量生成的文件的文件夹是否清理
     */
    protected boolean isCleanDir = true;


    /**
     * Set once the first generator has been started. Until then getInfo and getInfo_StartingCsv
     * return empty strings.
     */
    private boolean isStart=false;

    public int getThreadNum() {
        return threadNum;
    }

    public void  setThreadNum(int t){
        threadNum=t;
    }

    public DBTypeEnum getDbtype() {
        return dbtype;
    }

    public void setDbtype(DBTypeEnum dbtype) {
        this.dbtype = dbtype;
    }

    /**
     * Passing true counts a newly started generator. Passing false moves one generator from busy
     * to done, and the call that makes the done count equal the list size records endTime.
     */
    public synchronized void  setCurThreadNum(boolean add){
        if(add){
            curThreadNum++;
        }else{
            curThreadNum--;
            doneThreadNum++;
            if(end()){
                endTime = new Date();
            }
        }
    }

    public void setIsCleanDir(boolean isCleanDir){
        this.isCleanDir=isCleanDir;
    }

    protected Thread thread;

    protected void startCsvGen(){
        try {
            startTime = new Date();
            while(true){
                if(Thread.currentThread().isInterrupted()){
                    break;
                }

                if(end()){
                    break;
                }
                // Starts the next generator only when a slot is free and unstarted generators
                // remain. For example, with threadNum 5 and 12 files, five start on five
                // back-to-back passes, and then the loop sleeps until a slot frees.
                if(curThreadNum<threadNum && curListIndex<csvlist.size()){
                    CsvGen csvgen = csvlist.get(curListIndex);
                    csvgen.start();
                    isStart=true;
                    setCurThreadNum(true);
                    curListIndex ++;
                }else{
                    // The sleep is where an interrupt usually lands; the catch below then ends the
                    // loop.
                    Thread.sleep(1000);
                }
            }
        }catch (InterruptedException e){
            System.out.println("线程中断了");
        }
    }

    /**
     * With an empty list this is true at once, so startCsvGen exits before starting anything and
     * isStart stays false.
     */
    public boolean end(){
        if(doneThreadNum==csvlist.size()){
            return true;
        }
        return false;
    }

    public String getInfo(){
        StringBuilder sb = new StringBuilder();
        if(isStart) {
            sb.append("数据需要的线程个数是:" + csvlist.size()).append('\n');
            sb.append("已经完成的线程个数是:" + doneThreadNum).append('\n');
            sb.append("正在启动的线程数是:" + curThreadNum).append('\n');
            if (end()) {
                sb.append("生成数据完成").append('\n');
                sb.append("启动时间:" + DateUtil.dateToStr(startTime, false)).append('\n');
                sb.append("结束时间:" + DateUtil.dateToStr(endTime, false)).append('\n');
            }
        }
        return sb.toString();
    }

    public String getInfo_StartingCsv(){
        StringBuilder sb = new StringBuilder();
        if(isStart) {
            sb.append("正在生成的csv文件的信息如下:").append('\n');
            for (CsvGen cg : csvlist) {
                if (cg.starting()) {
                    sb.append(cg.getInfo()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    public String getInfo_EndCsv(){
        StringBuilder sb = new StringBuilder();
        sb.append("已经完成生成的csv文件的信息如下:").append('\n');
        for(CsvGen cg:csvlist){
            if(cg.end()){
                sb.append(cg.getInfo()).append('\n');
            }
        }
        return sb.toString();
    }

}
