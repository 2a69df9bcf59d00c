/*
 * Base for data-generation services. It holds the database type, the per-file row limit, the
 * shared CSV generator list and the owning ThreadMgr. It supplies helpers that split a row count
 * across CSV files, map PostgreSQL column types to Oracle ones, and write a meta.txt describing
 * column names and types.
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.csv.writer.CsvAppender;
import com.hh.frame.csv.writer.CsvWriter;
import com.hh.frame.dbmg.exp.data.seltype.OraSelType;
import com.hh.frame.dbmg.exp.data.seltype.PgSelType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * 生成数据抽象服务
 *
 */
public class AbsServ {

    /**
     * 数据库类型
     */
    protected DBTypeEnum dbtype;

    /**
     * 每个文件平均行数
     */
    protected int maxLinePerFile = 0;

    /**
     * 生成csv文件队列
     */
    protected List<CsvGen> csvlist;

    protected ThreadMgr mgr = null;

    public AbsServ(int maxLinePerFile,
                   List<CsvGen> csvlist, ThreadMgr mgr) {
        this.maxLinePerFile = maxLinePerFile;
        this.csvlist = csvlist;
        this.mgr = mgr;
    }

    public void setDbtype(DBTypeEnum dbtype) {
        this.dbtype = dbtype;
    }

    /**
     * 根据数据量和 平均每个文件行数 ，算出需要启动的csv文件数
     *
     * @param lineNum 数据总行数
     * @param maxLinePerFile 每个文件行数
     * @return csv文件数
     */
    protected int getThreadnum(long lineNum, int maxLinePerFile) {
        // Ceiling division: 250000 rows at 100000 per file gives 2 full files plus a remainder of
        // 50000, so 3; maxLinePerFile must be nonzero or the division throws ArithmeticException.
        int threadnum = (int) (lineNum / maxLinePerFile);
        if (lineNum % maxLinePerFile != 0) {
            threadnum++;
        }

        return threadnum;
    }

    /**
     * 计算最后一个csv生成多少数据，因不能整除，最后一个生成数据会少，其他csv都是生成平均每个文件的个数
     *
     * @param lineNum 数据总行数
     * @param maxLinePerFile 每个文件行数
     * @return 最后一个csv的行数
     */
    protected int lastFileNum(long lineNum, int maxLinePerFile) {
        // Continuing the example, 250000 rows give 50000 for the last file, while 200000 divides
        // evenly and gives a full 100000.
        if (lineNum % maxLinePerFile != 0) {
            return (int) (lineNum % maxLinePerFile);
        } else {
            return maxLinePerFile;
        }
    }

    /**
     * PostgreSQL数据类型转Oracle对应的数据类型
     *
     * @param type PostgreSQL数据类型
     * @return Oracle数据类型
     */
    protected OraSelType pg2oraType(PgSelType type) {
        // Only TIMESTAMP and the three numeric types have a specific mapping; every other type
        // becomes OTHER.
        if (type == PgSelType.TIMESTAMP) {
            return OraSelType.DATE;
        } else if (type == PgSelType.NUMBER || type == PgSelType.NUMERIC
                || type == PgSelType.DOUBLE) {
            return OraSelType.NUMBER;
        }

        return OraSelType.OTHER;
    }

    protected void genMetaFile(File dirFile, String[] colNames,Enum<?>[] queryTypeList) throws Exception {

        // meta.txt holds two CSV lines: first the column names, then the name of each type enum in
        // the given order.
        File metaFile = new File(dirFile.getPath() + "/" + "meta.txt");

        CsvWriter csvWriter = null;
        CsvAppender csvAppender = null;

        try {
            csvWriter = new CsvWriter();
            csvAppender = csvWriter.append(metaFile, StandardCharsets.UTF_8);

            for(String s : colNames) {
                csvAppender.appendField(s);
            }
            csvAppender.endLine();

            for(Enum<?> e : queryTypeList) {
                csvAppender.appendField(e.name());
            }
            csvAppender.endLine();
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing in finally runs on success and on failure; any close error is suppressed
            // while the original exception still propagates.
            IOUtils.closeQuietly(csvAppender);
        }
    }
}
