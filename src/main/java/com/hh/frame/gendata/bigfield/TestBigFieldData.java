/*
 * Runs a full round trip against a test database. It generates ten rows of big-field data into the
 * bigField directory, creates tables from the generated tab.sql, then imports each generated
 * subdirectory with the importer matching the database type. Generation and import each run on
 * their own thread while main polls and prints progress. The import only starts once the generator
 * reports end().
 */
package com.hh.frame.gendata.bigfield;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.base.JdbcBean;
import com.hh.frame.common.base.JobStatus;
import com.hh.frame.common.util.DriverUtil;
import com.hh.frame.common.util.SleepUtil;
import com.hh.frame.common.util.db.ConnUtil;
import com.hh.frame.dbmg.imp.data.AbsImpData;
import com.hh.frame.dbmg.imp.data.Db2ImpDataTool;
import com.hh.frame.dbmg.imp.data.DmImpDataTool;
import com.hh.frame.dbmg.imp.data.HHImpDataTool;
import com.hh.frame.dbmg.imp.data.MysqlImpDataTool;
import com.hh.frame.dbmg.imp.data.OraImpDataTool;
import com.hh.frame.dbmg.imp.data.PgImpDataTool;
import com.hh.frame.dbmg.imp.data.SqlServerImpDataTool;
import com.hh.frame.gendata.comm.CommUtil;
import com.hh.frame.test.FrameTestUtil;

import java.io.File;
import java.sql.Connection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TestBigFieldData {

    public static void main(String[] args) throws Exception {

        File dirFile = new File("bigField");

        JdbcBean jdbc = FrameTestUtil.getJdbcBean(DBTypeEnum.hhdb);
        DBTypeEnum dbType = DriverUtil.getDbType(jdbc);

        Connection conn = ConnUtil.getConn(jdbc);

        System.out.println("******************生产数据开始********************");
        // Ten rows with at most 1000 per file, four threads and a wiped output directory; dbType
        // must be one of the seven types doGen accepts or doGen throws.
        GenBigFieldTool gpt = new GenBigFieldTool(dirFile, 10);
        gpt.setThreadNum(4);
        gpt.setMaxLinePerFile(1000);
        gpt.setDbtype(dbType);
        gpt.setIsCleanDir(true);
        gpt.doGen();

        // Progress is printed every three seconds until the generator reports completion, and once
        // more afterwards for the final state.
        while (!gpt.end()) {
            System.out.println(gpt.getInfo());
            System.out.println(gpt.getInfo_StartingCsv());
            SleepUtil.sleep(3000);
        }
        System.out.println(gpt.getInfo());

        String dirPath = dirFile.getAbsolutePath();

        System.out.println("********************建表***********************");
        File path = new File(dirPath + "/tab.sql");
        CommUtil.genCommon(conn, path, "表");
        System.out.println("********************导入开始***********************");
        // Every subdirectory of the output directory, including big_field, is handed to the
        // importer; listFiles returns null if the directory cannot be read, which skips the
        // import.
        File[] tabFiles = dirFile.listFiles(File::isDirectory);
        if (tabFiles != null && dbType != null) {
            Set<File> exp = new HashSet<>(Arrays.asList(tabFiles));
            AbsImpData o = null;
            switch (dbType) {
                case hhdb:
                    o = new HHImpDataTool(dirFile, exp, jdbc, 4);
                    break;
                case pgsql:
                    o = new PgImpDataTool(dirFile, exp, jdbc, 4);
                    break;
                case oracle:
                    o = new OraImpDataTool(dirFile, exp, jdbc, 4);
                    break;
                case mysql:
                    o = new MysqlImpDataTool(dirFile, exp, jdbc, 4);
                    break;
                case db2:
                    o = new Db2ImpDataTool(dirFile, exp, jdbc, 4);
                    break;
                case dm:
                    o = new DmImpDataTool(dirFile, exp, jdbc, 4);
                    break;
                case sqlserver:
                    o = new SqlServerImpDataTool(dirFile, exp, jdbc, 4);
                    break;
                default:
                    break;
            }
            // The assert is checked only when assertions are enabled; the switch leaves o null
            // just for types outside the seven listed.
            assert o != null;
            new Thread(o::doImp).start();
            // After an initial three-second pause the loop spins until the importer reports
            // RUNNING, so the isRunning loop below does not exit before the import has begun.
            SleepUtil.sleep(3000);
            while (o.getStatus() != JobStatus.RUNNING) {
                SleepUtil.sleep10();
            }
            while (o.isRunning()) {
                System.out.println(o.getInfo().toString());
                SleepUtil.sleep(5 * 1000);
            }
            System.out.println(o.getInfo().toString());
        }
    }
}
