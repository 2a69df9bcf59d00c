/*
 * Validates the database type, prepares the output directory, has a GenBigFieldServ build the CSV
 * generator list for a big_field subdirectory, then starts a background thread running the
 * inherited startCsvGen. The csvlist and thread fields inherited from ThreadMgr are shared with
 * the service and with setStop. Setters must be called before doGen, because lineNum,
 * maxLinePerFile and dirFile are handed to the service there.
 */
package com.hh.frame.gendata.bigfield;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.dbmg.exp.obj.base.DefaultCase;
import com.hh.frame.gendata.comm.CommUtil;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 大字段数据生成工具
 *
 */
public class GenBigFieldTool extends ThreadMgr {

    /**
     * 生成大字段数量
     */
    private int lineNum;

    public GenBigFieldTool(File dirFile, int lineNum) {
        this.dirFile = dirFile;
        this.lineNum = lineNum;
    }

    /**
     * 每个文件平均行数
     */
    private int maxLinePerFile = 100000;

    /**
     * 生成文档的存放路径
     */
    private File dirFile;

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

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void doGen() {
        // Only these seven database types pass; any other throws before any directory or file is
        // touched.
        if (dbtype != DBTypeEnum.hhdb && dbtype != DBTypeEnum.pgsql && dbtype != DBTypeEnum.oracle
                && dbtype != DBTypeEnum.mysql && dbtype != DBTypeEnum.db2 && dbtype != DBTypeEnum.dm
                && dbtype != DBTypeEnum.sqlserver) {
            throw new RuntimeException("暂不支持" + dbtype.name() + "数据库的大字段数据生成。");
        }

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else {
            // An existing directory is emptied only when isCleanDir is set; otherwise older output
            // stays beside the new files.
            if (isCleanDir) {
                try {
                    FileUtils.cleanDirectory(dirFile);
                } catch (IOException e1) {
                    throw new RuntimeException(e1);
                }
            }
        }
        //生成生成数据配置，初始化csv文件列表
        GenBigFieldServ gbfs = new GenBigFieldServ(this, lineNum, maxLinePerFile, dirFile, csvlist);
        gbfs.setDbtype(dbtype);

        String dirName = "big_field";
        DefaultCase defCase = DefaultCase.getDefaultCase(dbtype);
        // Databases whose default case is UPPER get BIG_FIELD, so the directory name follows that
        // database's default identifier case.
        if (defCase == DefaultCase.UPPER) {
            dirName = dirName.toUpperCase();
        }

        File bigDataFile = new File(dirFile.getPath() + "/" + dirName);
        try {
            if (!bigDataFile.exists()) {
                bigDataFile.mkdir();
            }

            // Checked exceptions from copying SQL or building the CSV list are rethrown unchecked,
            // and the generation thread is then never started.
            CommUtil.copySql(dirFile, dbtype, GenBigFieldTool.class);
            //生成数据配置
            gbfs.genCsvList(bigDataFile);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        //启动生产数据线程
        thread = new Thread(this::startCsvGen);
        // doGen returns as soon as the thread starts; the test driver polls end() to learn when
        // generation has finished.
        thread.start();
    }

    /**
     * Must follow doGen, which assigns thread; it interrupts the driver thread and then every
     * CsvGen in the shared list.
     */
    public void setStop() {
        thread.interrupt();
        for (CsvGen csvGen : csvlist) {
            csvGen.interrupt();
        }
    }

}
