/*
 * Prepares a root directory with one subdirectory per generated data set, registers CSV generators
 * for the TPC-C tables, person and record data, and big-field rows, then starts a background
 * thread that runs them. The fields dbtype, isCleanDir, csvlist and thread are inherited from
 * ThreadMgr. Every generator is added to the shared csvlist, either here or by the three services
 * that receive it. getStatus and getEndDate report only what is in that list. doGen must run
 * before setStop, because setStop uses the thread that doGen assigns.
 */
package com.hh.frame.gendata;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.base.JobStatus;
import com.hh.frame.dbmg.exp.obj.base.DefaultCase;
import com.hh.frame.gendata.bigfield.GenBigFieldServ;
import com.hh.frame.gendata.bigfield.GenBigFieldTool;
import com.hh.frame.gendata.comm.CommUtil;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.ThreadMgr;
import com.hh.frame.gendata.person2.GenPersonDataServ;
import com.hh.frame.gendata.person2.GenPersonTool;
import com.hh.frame.gendata.tpcc.GenTpccDataSevr;
import com.hh.frame.gendata.tpcc.GenTpccTool;
import com.hh.frame.gendata.tpcc.OrderLineCsvGen;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

/**
 * 集中生成数据的工具
 */
public class GenTestDataTool extends ThreadMgr {
    /**
     * Warehouse count, passed to both OrderLineCsvGen and GenTpccDataSevr.
     */
    private int whNum;
    /**
     * Row count for the person and big-field services.
     */
    private int lineNum;
    /**
     * Upper bound on rows per CSV file, handed to every generator and service when doGen builds
     * them, so a change after doGen has no effect on that run.
     */
    private int maxLinePerFile = 100000;
    //目录名
    private File dirFile;

    public GenTestDataTool(int whNum, int lineNum, File dirFile) {
        this.whNum = whNum;
        this.lineNum = lineNum;
        this.dirFile = dirFile;
    }

    public int getWhNum() {
        return whNum;
    }

    public void setWhNum(int whNum) {
        this.whNum = whNum;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public int getMaxLinePerFile() {
        return maxLinePerFile;
    }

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
     * Runs synchronously up to thread.start() and then returns while generation continues on the
     * new thread.
     */
    public void doGen() {
        // Exactly seven database types are accepted, and any other is rejected before the
        // directory is touched.
        if (dbtype != DBTypeEnum.oracle && dbtype != DBTypeEnum.hhdb && dbtype != DBTypeEnum.pgsql && dbtype != DBTypeEnum.mysql && dbtype != DBTypeEnum.sqlserver && dbtype != DBTypeEnum.db2 && dbtype != DBTypeEnum.dm) {
            throw new RuntimeException("暂不支持" + dbtype.name() + "数据库的敏感数据生成。");
        }
        // mkdirs creates the whole missing path. An existing directory is emptied only when
        // isCleanDir is set. cleanDirectory removes the contents but keeps the directory itself.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else {
            if (isCleanDir) {
                try {
                    FileUtils.cleanDirectory(dirFile);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        String bmsqlOrderLine = "bmsql_order_line";
        // When the database's default case is UPPER, every directory name is uppercased, for
        // example bmsql_order_line becomes BMSQL_ORDER_LINE. Otherwise the names stay lowercase.
        DefaultCase defCase = DefaultCase.getDefaultCase(dbtype);
        if (defCase == DefaultCase.UPPER) {
            bmsqlOrderLine = bmsqlOrderLine.toUpperCase();
        }
        String bmsqlNewOrder = "bmsql_new_order";
        if (defCase == DefaultCase.UPPER) {
            bmsqlNewOrder = bmsqlNewOrder.toUpperCase();
        }
        String bmsqlWarehouse = "bmsql_warehouse";
        if (defCase == DefaultCase.UPPER) {
            bmsqlWarehouse = bmsqlWarehouse.toUpperCase();
        }
        String bmsqlDistrict = "bmsql_district";
        if (defCase == DefaultCase.UPPER) {
            bmsqlDistrict = bmsqlDistrict.toUpperCase();
        }
        String bmsqlCustomer = "bmsql_customer";
        if (defCase == DefaultCase.UPPER) {
            bmsqlCustomer = bmsqlCustomer.toUpperCase();
        }
        String bmsqlHistory = "bmsql_history";
        if (defCase == DefaultCase.UPPER) {
            bmsqlHistory = bmsqlHistory.toUpperCase();
        }
        String bmsqlOorder = "bmsql_oorder";
        if (defCase == DefaultCase.UPPER) {
            bmsqlOorder = bmsqlOorder.toUpperCase();
        }
        String bmsqlItem = "bmsql_item";
        if (defCase == DefaultCase.UPPER) {
            bmsqlItem = bmsqlItem.toUpperCase();
        }
        String bmsqlStock = "bmsql_stock";
        if (defCase == DefaultCase.UPPER) {
            bmsqlStock = bmsqlStock.toUpperCase();
        }
        String bmsqlConfig = "bmsql_config";
        if (defCase == DefaultCase.UPPER) {
            bmsqlConfig = bmsqlConfig.toUpperCase();
        }
        String personDirName = "person";
        if (defCase == DefaultCase.UPPER) {
            personDirName = personDirName.toUpperCase();
        }
        String recordDirName = "cv_record";
        if (defCase == DefaultCase.UPPER) {
            recordDirName = recordDirName.toUpperCase();
        }
        String bigField = "big_field";
        if (defCase == DefaultCase.UPPER) {
            bigField = bigField.toUpperCase();
        }
        File orderlineFile = new File(dirFile.getPath() + "/" + bmsqlOrderLine);
        File ordernewFile = new File(dirFile.getPath() + "/" + bmsqlNewOrder);
        File warehouseFile = new File(dirFile.getPath() + "/" + bmsqlWarehouse);
        File districtFile = new File(dirFile.getPath() + "/" + bmsqlDistrict);
        File customerFile = new File(dirFile.getPath() + "/" + bmsqlCustomer);
        File historyFile = new File(dirFile.getPath() + "/" + bmsqlHistory);
        File oorderFile = new File(dirFile.getPath() + "/" + bmsqlOorder);
        File itemFile = new File(dirFile.getPath() + "/" + bmsqlItem);
        File stockFile = new File(dirFile.getPath() + "/" + bmsqlStock);
        File configFile = new File(dirFile.getPath() + "/" + bmsqlConfig);
        File personFile = new File(dirFile.getPath() + "/" + personDirName);
        File recordFile = new File(dirFile.getPath() + "/" + recordDirName);
        File bigFieldFile = new File(dirFile.getPath() + "/" + bigField);
        // configFile is not in this array, so the loop below does not create it. It goes straight
        // to setConfigData.
        File[] files = new File[]{orderlineFile, ordernewFile, warehouseFile, districtFile, customerFile, historyFile, oorderFile, itemFile, stockFile, personFile, recordFile, bigFieldFile};
        for (File f : files) {
            if (!f.exists()) {
                // mkdir is enough here because dirFile exists after the step above.
                f.mkdir();
            }
        }
        // The order-line generator is added to csvlist before any service adds its own, so it is
        // the first entry.
        OrderLineCsvGen olcg = new OrderLineCsvGen(orderlineFile.getPath(), ordernewFile.getPath(), maxLinePerFile, this, whNum);
        csvlist.add(olcg);
        // All three services share this manager and the same csvlist, so the generators they
        // create end up in the list the thread later runs.
        GenTpccDataSevr gtds = new GenTpccDataSevr(this, whNum, maxLinePerFile, csvlist);
        gtds.setDbtype(dbtype);
        GenPersonDataServ gpds = new GenPersonDataServ(this, lineNum, maxLinePerFile, csvlist);
        gpds.setDbtype(dbtype);
        GenBigFieldServ gbfs = new GenBigFieldServ(this, lineNum, maxLinePerFile, dirFile, csvlist);
        gbfs.setDbtype(dbtype);
        try {
            CommUtil.copySql(dirFile, dbtype, GenTpccTool.class);
            CommUtil.copySql(dirFile, dbtype, GenPersonTool.class);
            CommUtil.copySql(dirFile, dbtype, GenBigFieldTool.class);
            // Any failure in this block aborts doGen with a RuntimeException before the thread
            // starts. Generators added up to that point stay in csvlist.
            gtds.setConfigData(configFile);
            gtds.genOrderLineMetaFile(orderlineFile);
            gtds.genOrderNewMetaFile(ordernewFile);
            gtds.setCustomersCsvGen(customerFile);
            gtds.setDistrictCsvGen(districtFile);
            gtds.setHistoryCsvGen(historyFile);
            gtds.setItemCsvGen(itemFile);
            gtds.setOrderCsvGen(oorderFile);
            gtds.setStockCsvGen(stockFile);
            gtds.setWarehouseCsvGen(warehouseFile);
            gpds.setPersonCsvGen(personFile);
            gpds.setRecordCsvGen(recordFile);
            gbfs.genCsvList(bigFieldFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        thread = new Thread(this::startCsvGen);
        thread.start();
    }

    /**
     * Interrupts the manager thread and then each registered generator. The thread field is
     * assigned only in doGen.
     */
    public void setStop() {
        this.thread.interrupt();
        for (CsvGen csvGen : csvlist) {
            csvGen.interrupt();
        }
    }

    /**
     * With an empty list the result is PREPARE. Any generator that has not ended gives RUNNING.
     * Once all have ended, the result is DONE if every one is DONE. Otherwise it is still DONE if
     * at least one is DONE, and PREPARE if none is. For example, three ended jobs with statuses
     * DONE, not-DONE and DONE give DONE.
     */
    public JobStatus getStatus() {
        if (csvlist.size() == 0) {
            return JobStatus.PREPARE;
        }
        boolean doneFlag = true;
        for (CsvGen job : csvlist) {
            if (job.end()) {
                if (job.getStatus() != JobStatus.DONE) {
                    doneFlag = false;
                }
            } else {
                return JobStatus.RUNNING;
            }
        }
        if (doneFlag) {
            return JobStatus.DONE;
        } else {
            for (CsvGen j : csvlist) {
                if (j.getStatus() == JobStatus.DONE) {
                    return JobStatus.DONE;
                }
            }
            return JobStatus.PREPARE;
        }
    }

    /**
     * Returns null unless getStatus reports DONE. Otherwise it returns the latest non-null end
     * date among the generators. The dates are sorted ascending, so the last element is the
     * maximum. If no generator has an end date, the result is null.
     */
    public Date getEndDate() {
        if (this.getStatus() != JobStatus.DONE) {
            return null;
        }
        List<Date> endDateList = csvlist.stream().map(CsvGen::getEndDate).filter(Objects::nonNull).sorted().collect(Collectors.toList());
        return endDateList.size() > 0 ? endDateList.get(endDateList.size() - 1) : null;
    }


}
