/*
 * Drives person and cv_record data generation into a directory. doGen checks the database type,
 * prepares the output directories, has GenPersonDataServ queue all CSV generators into the shared
 * csvlist, and then runs startCsvGen on a background thread. setStop interrupts that thread and
 * every queued generator.
 */
package com.hh.frame.gendata.person2;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.dbmg.exp.obj.base.DefaultCase;
import com.hh.frame.gendata.comm.CommUtil;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class GenPersonTool extends ThreadMgr {
    /**
     * Rows per CSV file: 100000 unless changed before doGen.
     */
    private int maxLinePerFile = 100000;
    private File dirFile;
    private int lineNum;

    public GenPersonTool(File dirFile, int lineNum) {
        this.dirFile = dirFile;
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

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void doGen() {
        // Only these seven database types are accepted. Any other throws before anything touches
        // the disk.
        if (dbtype != DBTypeEnum.oracle && dbtype != DBTypeEnum.hhdb && dbtype != DBTypeEnum.pgsql
                && dbtype != DBTypeEnum.mysql && dbtype != DBTypeEnum.sqlserver && dbtype != DBTypeEnum.db2 && dbtype != DBTypeEnum.dm) {
            throw new RuntimeException("暂不支持" + dbtype.name() + "数据库的敏感数据生成。");
        }
        // A missing directory is created. An existing one is emptied only when isCleanDir is set.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else if (isCleanDir) {
            try {
                FileUtils.cleanDirectory(dirFile);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        GenPersonDataServ dataServ = new GenPersonDataServ(this, lineNum, maxLinePerFile, csvlist);
        // Set before any generator is queued, because GenPersonDataServ reads dbtype to pick the
        // generator class and the metadata types.
        dataServ.setDbtype(dbtype);

        String personDirName = "person";
        // Table directory names follow the database's default identifier case, giving PERSON and
        // CV_RECORD when it is UPPER.
        DefaultCase defCase = DefaultCase.getDefaultCase(dbtype);
        if (defCase == DefaultCase.UPPER) {
            personDirName = personDirName.toUpperCase();
        }
        String recordDirName = "cv_record";
        if (defCase == DefaultCase.UPPER) {
            recordDirName = recordDirName.toUpperCase();
        }


        File personFile = new File(dirFile.getPath() + "/" + personDirName);
        File recordFile = new File(dirFile.getPath() + "/" + recordDirName);

        try {
            File[] files = new File[]{personFile, recordFile};
            for (File f : files) {
                if (!f.exists()) {
                    f.mkdir();
                }
            }
            // Any failure while copying SQL or queueing generators is rethrown unchecked, and no
            // thread is started.
            CommUtil.copySql(dirFile, dbtype, GenPersonTool.class); // 复制sql的操作
            // ---------Person--------------------------------------
            dataServ.setPersonCsvGen(personFile);
            // ----------cv_record--------------------------------------
            dataServ.setRecordCsvGen(recordFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Writing happens off the caller's thread, so doGen returns once the generators are
        // queued.
        thread = new Thread(this::startCsvGen);
        thread.start();
    }

    /**
     * Expects doGen to have created the thread. Interrupts it first, then each queued generator.
     */
    public void setStop() {
        thread.interrupt();
        for (CsvGen csvGen : csvlist) {
            csvGen.interrupt();
        }
    }

}
