/*
 * Splits lineNum big-field rows across numbered files of at most maxLinePerFile rows. For each
 * file it registers a CsvGen whose only field is a BigFieldCascade writing to a matching .dat
 * file, then writes a metadata file naming the seven columns and their select types for the
 * current dbtype. maxLinePerFile, csvlist, mgr and dbtype come from AbsServ. genCsvList only
 * registers the generators, and the manager's thread runs them later.
 */
package com.hh.frame.gendata.bigfield;

import com.hh.frame.dbmg.exp.data.seltype.MysqlSelType;
import com.hh.frame.dbmg.exp.data.seltype.PgSelType;
import com.hh.frame.dbmg.exp.data.seltype.SqlserverSelType;
import com.hh.frame.gendata.comm.AbsServ;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成大字段数据的服务
 */
public class GenBigFieldServ extends AbsServ {

    private final int lineNum;
    /**
     * The directory given at construction, passed to every BigFieldCascade. It differs from the
     * genCsvList parameter: GenTestDataTool passes the root here and the big_field subdirectory
     * there.
     */
    private final File dirFile;

    public GenBigFieldServ(ThreadMgr mgr, int lineNum, int maxLinePerFile, File dirFile, List<CsvGen> csvlist) {
        super(maxLinePerFile, csvlist, mgr);
        this.lineNum = lineNum;
        this.dirFile = dirFile;
    }

    public void genCsvList(File dirFile) throws Exception {
        // The file count and the last file's row count come from AbsServ helpers. Every file
        // except the last gets maxLinePerFile rows.
        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            // File i is named i.csv, and its large contents go to i.dat in the same directory.
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            File datFile = new File(dirFile.getPath() + "/" + i + ".dat");
            // Each file's serial seed is maxLinePerFile × (i − 1), computed in long to avoid int
            // overflow. For example, with 100000 rows per file, file 3 starts at 200000.
            CsvGen csvgen = new CsvGen(csvFile, line, getFieldList((long) maxLinePerFile * (i - 1), datFile), mgr);
            csvlist.add(csvgen);
        }
        genMetaFiles(dirFile);
    }

    private List<FieldObj> getFieldList(long start, File datFile) {
        List<FieldObj> fields = new ArrayList<>();
        fields.add(new BigFieldCascade(start, dirFile, datFile, dbtype));
        return fields;
    }

    /**
     * The column names are the same in every branch and only the select types differ. Both arrays
     * follow the order of the seven values that BigFieldCascade.toValue joins, so the three must
     * change together.
     */
    private void genMetaFiles(File dirFile) throws Exception {
        String[] colNames;
        Enum<?>[] queryTypeList;
        switch (dbtype) {
            case oracle:
            case dm:
            case db2:
                colNames = new String[]{"id", "name", "identity_num", "img_col", "json_col", "xml_col", "csv_col"};
                queryTypeList = new Enum[]{PgSelType.NUMBER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.BLOB, PgSelType.BLOB, PgSelType.BLOB, PgSelType.OTHER};
                break;
            case hhdb:
                colNames = new String[]{"id", "name", "identity_num", "img_col", "json_col", "xml_col", "csv_col"};
                queryTypeList = new Enum[]{PgSelType.NUMBER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.BYTEA, PgSelType.JSON, PgSelType.XML, PgSelType.TEXT};
                break;
            case pgsql:
                colNames = new String[]{"id", "name", "identity_num", "img_col", "json_col", "xml_col", "csv_col"};
                queryTypeList = new Enum[]{PgSelType.NUMBER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.BYTEA, PgSelType.TEXT, PgSelType.XML, PgSelType.TEXT};
                break;
            case mysql:
                colNames = new String[]{"id", "name", "identity_num", "img_col", "json_col", "xml_col", "csv_col"};
                queryTypeList = new Enum[]{MysqlSelType.NUMBER, MysqlSelType.OTHER, PgSelType.OTHER, MysqlSelType.BLOB, MysqlSelType.BLOB, MysqlSelType.BLOB, MysqlSelType.BLOB};
                break;
            case sqlserver:
                colNames = new String[]{"id", "name", "identity_num", "img_col", "json_col", "xml_col", "csv_col"};
                queryTypeList = new Enum[]{SqlserverSelType.NUMBER, SqlserverSelType.OTHER, SqlserverSelType.OTHER, SqlserverSelType.BLOB, SqlserverSelType.OTHER, SqlserverSelType.OTHER, SqlserverSelType.OTHER};
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + dbtype);
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }
}
