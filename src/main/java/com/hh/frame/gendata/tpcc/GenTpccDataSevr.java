/*
 * Builds CSV data generators and column-metadata files for the tables of a TPC-C style dataset.
 * Row counts follow the TPC-C cardinalities and scale with the warehouse count, except the fixed
 * 100000-row item table. Each set*CsvGen method splits its table's rows into numbered files of at
 * most maxLinePerFile rows. For each file it builds a column generator list seeded with that
 * file's starting offset and appends a CsvGen to the inherited csvlist. It then writes the
 * metadata file. Metadata column names and types are upper-cased and mapped for Oracle and DM, and
 * customer types are replaced for SQL Server.
 */
package com.hh.frame.gendata.tpcc;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.csv.writer.CsvAppender;
import com.hh.frame.csv.writer.CsvWriter;
import com.hh.frame.dbmg.exp.data.seltype.PgSelType;
import com.hh.frame.dbmg.exp.data.seltype.SqlserverSelType;
import com.hh.frame.gendata.comm.AbsServ;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.NumSerial;
import com.hh.frame.gendata.comm.PersonData;
import com.hh.frame.gendata.comm.PersonDataType;
import com.hh.frame.gendata.comm.StringFinal;
import com.hh.frame.gendata.comm.StringSerial;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Generators are only created and queued in the inherited csvlist here; nothing in this class runs
 * them.
 */
public class GenTpccDataSevr extends AbsServ {
    /**
     * Warehouse count; every table size except item is derived from it.
     */
    private final int whNum;

    public GenTpccDataSevr(ThreadMgr mgr, int whnum, int maxLinePerFile, List<CsvGen> csvlist) {
        super(maxLinePerFile, csvlist, mgr);
        this.whNum = whnum;
    }

    /**
     * Queues generators for 100000 item rows, split into files 1.csv..N.csv under dirFile, then
     * writes the item metadata file.
     */
    public void setItemCsvGen(File dirFile) throws Exception {
        long lineNum = 100 * 1000;

        // Number of files needed for lineNum rows at maxLinePerFile rows each; file i covers rows
        // starting at maxLinePerFile * (i - 1).
        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                // Only the final file may be short; its row count comes from lastFileNum so the
                // files together total exactly lineNum.
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            // The cast to long before multiplying keeps the offset from overflowing int when there
            // are many files.
            CsvGen csvgen = new CsvGen(csvFile, line,
                    getItemFieldList((long) maxLinePerFile * (i - 1)), mgr);
            csvlist.add(csvgen);
        }
        genItemMetaFile(dirFile);
    }

    /**
     * One warehouse row per warehouse; the id and name serials start at the file's row offset.
     */
    public void setWarehouseCsvGen(File dirFile) throws Exception {
        long lineNum = this.whNum;
        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            CsvGen csvgen = new CsvGen(csvFile, line,
                    getWarehouseFieldList((long) maxLinePerFile * (i - 1)), mgr);
            csvlist.add(csvgen);
        }
        genWarehouseMetaFile(dirFile);
    }

    public void setStockCsvGen(File dirFile) throws Exception {
        // 100000 stock rows per warehouse, computed in long so large warehouse counts do not
        // overflow.
        long lineNum = this.whNum * 100000L;

        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            long n = ((long) maxLinePerFile * (i - 1));
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            // dlist[0] is the offset inside a 100000-row block and dlist[1] is n / 100000 rounded
            // up. With maxLinePerFile 30000: file 1 gives n 0 and {0, 0}; file 4 gives n 90000 and
            // {90000, 1}; file 5 gives n 120000 and {20000, 2}.
            long[] dlist = {n % 100000, n % 100000 > 0 ? n / 100000 + 1 : n / 100000};

            CsvGen csvgen = new CsvGen(csvFile, line,
                    getStockFieldList(dlist), mgr);
            csvlist.add(csvgen);
        }
        genStockMetaFile(dirFile);
    }

    public void setDistrictCsvGen(File dirFile) throws Exception {
        // Ten district rows per warehouse.
        long lineNum = this.whNum * 10L;
        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            long n = ((long) maxLinePerFile * (i - 1));
            // Same split as stock with a block of 10. With maxLinePerFile 4: file 2 gives n 4 and
            // {4, 1}; file 3 gives n 8 and {8, 1}; file 4 gives n 12 and {2, 2}.
            long[] dlist = {n % 10, n % 10 > 0 ? n / 10 + 1 : n / 10};
            CsvGen csvgen = new CsvGen(csvFile, line,
                    getDistrictFieldList(dlist), mgr);
            csvlist.add(csvgen);
        }
        genDistrictMetaFile(dirFile);
    }

    public void setCustomersCsvGen(File dirFile) throws Exception {
        // 3000 rows per district times 10 districts per warehouse; whNum * 10 is int arithmetic
        // before the long multiply.
        long lineNum = this.whNum * 10 * 3000L;

        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            // The three-level start position is shared with the history and order tables, which
            // use the same row count.
            long[] dlist = handleDataList(i);
            CsvGen csvgen = new CsvGen(csvFile, line,
                    getCustomersFieldList(dlist), mgr);
            csvlist.add(csvgen);
        }
        genCustomersMetaFile(dirFile);
    }

    /**
     * Splits the file's starting row n into three counters: dlist[0] is n % 3000, dlist[1] is the
     * 3000-row block count kept modulo 10, and dlist[2] is the 30000-row group count. Blocks are
     * rounded up when a remainder exists.
     */
    private long[] handleDataList(int i) {
        long[] dlist = new long[3];
        long n = ((long) maxLinePerFile * (i - 1));
        dlist[0] = n % 3000;
        // With maxLinePerFile 10000, file 2 has n 10000: 10000 % 3000 is 1000, 10000 / 3000 is 3,
        // so dlist[1] is 4.
        dlist[1] = n % 3000 > 0 ? (n / 3000) % 10 + 1 : (n / 3000) % 10;

        // Special case for the first partial block in a group. With n 1000, dlist is {1000, 1, 1};
        // getData alone would give 0 for dlist[2], because (1000 / 3000) % 10 is 0.
        if (dlist[0] > 0 && dlist[1] == 1) {
            dlist[2] = n / 3000 / 10 + 1;
        } else {
            // Continuing n 10000: getData gives 10000 / 30000 + 1 = 1, so dlist is {1000, 4, 1}.
            // For n 30000 it gives {0, 0, 1}.
            dlist[2] = getData(n);
        }

        return dlist;
    }

    /**
     * Rounds n / 30000 up when the 3000-row block count modulo 10 is non-zero; otherwise n / 30000
     * is used as is.
     */
    private long getData(long n) {
        return (n / 3000) % 10 > 0 ? n / 3000 / 10 + 1 : n / 3000 / 10;
    }

    /**
     * Same row count and file split as customers; the history id column also gets the plain linear
     * row offset.
     */
    public void setHistoryCsvGen(File dirFile) throws Exception {
        long lineNum = this.whNum * 10 * 3000L;

        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            long[] dlist = handleDataList(i);
            CsvGen csvgen = new CsvGen(csvFile, line,
                    getHistoryFieldList((long) maxLinePerFile * (i - 1), dlist), mgr);
            csvlist.add(csvgen);
        }
        genHistoryMetaFile(dirFile);
    }

    /**
     * Same row count and three-counter start as customers, using the order-specific id cascade.
     */
    public void setOrderCsvGen(File dirFile) throws Exception {
        long lineNum = this.whNum * 10 * 3000L;

        int threadnum = getThreadnum(lineNum, maxLinePerFile);
        for (int i = 1; i <= threadnum; i++) {
            int line = maxLinePerFile;
            if (i == threadnum) {
                line = lastFileNum(lineNum, maxLinePerFile);
            }
            File csvFile = new File(dirFile.getPath() + "/" + i + ".csv");
            long[] dlist = handleDataList(i);
            CsvGen csvgen = new CsvGen(csvFile, line,
                    getOrderFieldList(dlist), mgr);
            csvlist.add(csvgen);
        }
        genOrderMetaFile(dirFile);
    }

    /**
     * Writes a single configuration file of name/value rows, one row per setting. It does not
     * queue a generator.
     */
    public void setConfigData(File dirFile) throws Exception {
        if (!dirFile.exists()) {
            // mkdir creates only the last path element and its result is not checked, so a missing
            // parent leaves the directory absent.
            dirFile.mkdir();
        }
        String[] colNames = {"cfg_name", "cfg_value"};
        // Both columns are plain text values.
        Enum<?>[] queryTypeList = {PgSelType.OTHER,
                PgSelType.OTHER};

        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                // The assert runs only when assertions are enabled; the cast on the next line
                // fails anyway if the element is not a PgSelType.
                assert queryTypeList[i] instanceof PgSelType;
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        // The metadata is written before the data file, with the same naming rules as the table
        // metadata.
        genMetaFile(dirFile, colNames, queryTypeList);

        // Always a single file named 1.csv, since there are only four rows.
        File csvFile = new File(dirFile.getPath() + "/" + 1 + ".csv");
        CsvAppender csvAppender = null;
        try {
            CsvWriter csvWriter = new CsvWriter();
            csvAppender = csvWriter.append(csvFile, StandardCharsets.UTF_8);

            // Each setting is one row with two fields, matching the two metadata columns.
            csvAppender.appendField("warehouses");
            csvAppender.appendField("" + this.whNum);
            csvAppender.endLine();

            csvAppender.appendField("nURandCLast");
            // Values are read from the shared RandomCID.rnd instance at the moment this file is
            // written.
            csvAppender.appendField("" + RandomCID.rnd.getNURandCLast());
            csvAppender.endLine();

            csvAppender.appendField("nURandCC_ID");
            csvAppender.appendField("" + RandomCID.rnd.getNURandCC_ID());
            csvAppender.endLine();

            csvAppender.appendField("nURandCI_ID");
            csvAppender.appendField("" + RandomCID.rnd.getNURandCI_ID());
            csvAppender.endLine();

        } finally {
            // Closes even if a write throws; closeQuietly accepts the null left when append itself
            // failed.
            IOUtils.closeQuietly(csvAppender);
        }

    }

    /**
     * Writes only order-line metadata; this class adds no generator for this table, so its CSV
     * rows come from elsewhere.
     */
    public void genOrderLineMetaFile(File dirFile) throws Exception {
        String[] colNames = {"ol_w_id",
                "ol_d_id",
                "ol_o_id",
                "ol_number",
                "ol_i_id",
                "ol_delivery_d",
                "ol_amount",
                "ol_supply_w_id",
                "ol_quantity",
                "ol_dist_info"
        };
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER,
                PgSelType.NUMBER,
                PgSelType.NUMBER,
                PgSelType.NUMBER,
                PgSelType.NUMBER,
                PgSelType.TIMESTAMP,
                PgSelType.DOUBLE,
                PgSelType.NUMBER,
                PgSelType.NUMBER,
                PgSelType.OTHER};

        // The loop indexes both arrays up to colNames.length, so each type array must be at least
        // as long as its column list.
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * Writes only new-order metadata, three numeric id columns; no generator is queued for this
     * table here.
     */
    public void genOrderNewMetaFile(File dirFile) throws Exception {
        String[] colNames = {"no_w_id",
                "no_d_id",
                "no_o_id",
        };
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER,
                PgSelType.NUMBER,
                PgSelType.NUMBER,
        };
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * Column types pair with the item field list: numeric id, text name, decimal price, text data,
     * numeric image id.
     */
    private void genItemMetaFile(File dirFile) throws Exception {
        String[] colNames = {"i_id", "i_name",
                "i_price", "i_data", "i_im_id"};
        Enum<?>[] queryTypeList = {PgSelType.NUMBER, PgSelType.OTHER,
                PgSelType.DOUBLE, PgSelType.OTHER, PgSelType.NUMBER};
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * Nine columns; all but the id and the two decimal amounts are treated as text.
     */
    private void genWarehouseMetaFile(File dirFile) throws Exception {
        String[] colNames = {"w_id", "w_ytd", "w_tax",
                "w_name", "w_street_1", "w_street_2", "w_city",
                "w_state", "w_zip"};
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER,
                PgSelType.DOUBLE, PgSelType.DOUBLE,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER
        };

        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * Seventeen columns: six numbers followed by eleven text columns for data and the ten district
     * infos.
     */
    private void genStockMetaFile(File dirFile) throws Exception {
        String[] colNames = {"s_w_id", "s_i_id",
                "s_quantity", "s_ytd", "s_order_cnt", "s_remote_cnt", "s_data",
                "s_dist_01", "s_dist_02", "s_dist_03", "s_dist_04", "s_dist_05",
                "s_dist_06", "s_dist_07", "s_dist_08", "s_dist_09", "s_dist_10"};
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.NUMBER, PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.NUMBER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER
        };
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * Eleven columns; d_next_o_id is numeric and the address fields are text.
     */
    private void genDistrictMetaFile(File dirFile) throws Exception {
        String[] colNames = {"d_w_id", "d_id",
                "d_ytd", "d_tax", "d_next_o_id", "d_name", "d_street_1", "d_street_2",
                "d_city", "d_state", "d_zip"};
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.DOUBLE, PgSelType.DOUBLE, PgSelType.NUMBER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER
        };
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * Twenty-one columns with c_since as the only timestamp.
     */
    private void genCustomersMetaFile(File dirFile) throws Exception {
        String[] colNames = {"c_w_id", "c_d_id",
                "c_id", "c_discount", "c_credit", "c_last", "c_first", "c_credit_lim",
                "c_balance", "c_ytd_payment", "c_payment_cnt", "c_delivery_cnt", "c_street_1",
                "c_street_2", "c_city", "c_state", "c_zip", "c_phone", "c_since", "c_middle",
                "c_data"};
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.NUMBER, PgSelType.DOUBLE, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.DOUBLE,
                PgSelType.DOUBLE, PgSelType.DOUBLE, PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.TIMESTAMP, PgSelType.OTHER,
                PgSelType.OTHER
        };
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        // SQL Server replaces the whole PostgreSQL type list with an equivalent list. Every other
        // database except Oracle and DM keeps the PgSelType values and lowercase names.
        if (dbtype == DBTypeEnum.sqlserver) {
            queryTypeList = new Enum[]{SqlserverSelType.NUMBER, SqlserverSelType.NUMBER,
                    SqlserverSelType.NUMBER, SqlserverSelType.DOUBLE, SqlserverSelType.OTHER,
                    SqlserverSelType.OTHER, SqlserverSelType.OTHER, SqlserverSelType.DOUBLE,
                    SqlserverSelType.DOUBLE, SqlserverSelType.DOUBLE, SqlserverSelType.NUMBER,
                    SqlserverSelType.NUMBER,
                    SqlserverSelType.OTHER, SqlserverSelType.OTHER,
                    SqlserverSelType.OTHER, SqlserverSelType.OTHER,
                    SqlserverSelType.OTHER, SqlserverSelType.OTHER, SqlserverSelType.TIMESTAMP,
                    SqlserverSelType.OTHER,
                    SqlserverSelType.OTHER};
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * hist_id comes first, followed by the five numeric id columns, the date, amount and data.
     */
    private void genHistoryMetaFile(File dirFile) throws Exception {
        String[] colNames = {"hist_id", "h_c_id", "h_c_d_id", "h_c_w_id",
                "h_d_id", "h_w_id", "h_date", "h_amount",
                "h_data"};
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.NUMBER, PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.NUMBER, PgSelType.TIMESTAMP,
                PgSelType.DOUBLE, PgSelType.OTHER
        };
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }

    /**
     * o_entry_d is the only timestamp column.
     */
    private void genOrderMetaFile(File dirFile) throws Exception {
        String[] colNames = {"o_w_id", "o_d_id",
                "o_id", "o_c_id", "o_carrier_id", "o_ol_cnt", "o_all_local", "o_entry_d"};
        Enum<?>[] queryTypeList = {
                PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.NUMBER, PgSelType.NUMBER, PgSelType.NUMBER,
                PgSelType.NUMBER, PgSelType.NUMBER, PgSelType.TIMESTAMP
        };
        if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
            for (int i = 0; i < colNames.length; i++) {
                colNames[i] = colNames[i].toUpperCase();
                queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
            }
        }
        genMetaFile(dirFile, colNames, queryTypeList);
    }


    /**
     * Both numeric columns start at the same offset, so id and image id share a sequence. The text
     * serials are seeded with that offset as well.
     */
    private List<FieldObj> getItemFieldList(long start) {
        List<FieldObj> fields = new ArrayList<>();
        fields.add(new NumSerial(start));
        fields.add(new StringSerial("名字", start));
        fields.add(new StringFinal("3.08"));
        fields.add(new StringSerial("消息", start));
        fields.add(new NumSerial(start));
        return fields;
    }

    /**
     * Constant values fill the amounts, state and zip; the serial names start at the file's row
     * offset.
     */
    private List<FieldObj> getWarehouseFieldList(long start) {
        List<FieldObj> fields = new ArrayList<>();
        fields.add(new NumSerial(start));
        fields.add(new StringFinal("300000.0"));
        fields.add(new StringFinal("0.335"));
        fields.add(new StringSerial("仓库", start));
        fields.add(new StringSerial("大街道", start));
        fields.add(new StringSerial("小街道", start));
        fields.add(new StringSerial("城市", start));
        fields.add(new StringFinal("ok"));
        fields.add(new StringFinal("压缩"));
        return fields;
    }

    private List<FieldObj> getStockFieldList(long[] dlist) {
        List<FieldObj> fields = new ArrayList<>();
        // dl and di configure the id cascade; di has two entries, as many as the leading id
        // columns s_w_id and s_i_id.
        int[] dl = {100 * 1000, 1};
        int[] di = {1, 0};

        fields.add(new IDcascade(dl, di, dlist));
        fields.add(new StringFinal("56"));
        fields.add(new StringFinal("0"));
        fields.add(new StringFinal("0"));
        fields.add(new StringFinal("0"));
        // Every text serial for this file is seeded with dlist[0], the offset inside the
        // 100000-row block.
        fields.add(new StringSerial("数据", dlist[0]));
        fields.add(new StringSerial("1详情：", dlist[0]));
        fields.add(new StringSerial("2详情：", dlist[0]));
        fields.add(new StringSerial("3详情：", dlist[0]));
        fields.add(new StringSerial("4详情：", dlist[0]));
        fields.add(new StringSerial("5详情：", dlist[0]));
        fields.add(new StringSerial("6详情：", dlist[0]));
        fields.add(new StringSerial("7详情：", dlist[0]));
        fields.add(new StringSerial("8详情：", dlist[0]));
        fields.add(new StringSerial("9详情：", dlist[0]));
        fields.add(new StringSerial("10详情：", dlist[0]));
        return fields;
    }

    private List<FieldObj> getDistrictFieldList(long[] dlist) {
        List<FieldObj> fields = new ArrayList<>();
        // Same shape as the stock cascade with a block size of 10; di again has one entry per
        // leading id column.
        int[] dl = {10, 1};
        int[] di = {1, 0};

        fields.add(new IDcascade(dl, di, dlist));
        fields.add(new StringFinal("30000.00"));
        fields.add(new StringFinal("0.1804"));
        fields.add(new StringFinal("3001"));
        fields.add(new StringFinal("名字"));
        fields.add(new StringSerial("大街道", dlist[0]));
        fields.add(new StringSerial("小街道", dlist[0]));
        fields.add(new StringSerial("城市", dlist[0]));
        fields.add(new StringFinal("ok"));
        fields.add(new StringFinal("压缩"));
        return fields;
    }

    private List<FieldObj> getCustomersFieldList(long[] dlist) {
        List<FieldObj> fields = new ArrayList<>();
        // Three levels of 3000 rows, 10 districts and 1; di lists the counter indexes in reverse.
        int[] dl = {3000, 10, 1};
        int[] di = {2, 1, 0};

        fields.add(new IDcascadeCustomer(dl, di, dlist));
        fields.add(new PersonData(PersonDataType.name));//name
        fields.add(new StringFinal("50000.00"));
        fields.add(new StringFinal("-10.00"));
        fields.add(new StringFinal("10.00"));
        fields.add(new StringFinal("1"));
        fields.add(new StringFinal("0"));
        fields.add(new PersonData(PersonDataType.address));
        fields.add(new PersonData(PersonDataType.address));
        fields.add(new StringSerial("城市", dlist[0]));
        fields.add(new StringFinal("ok"));
        fields.add(new StringFinal("压缩"));
        fields.add(new PersonData(PersonDataType.mobilePhone));
        // The timestamp is computed once when the list is built, so it is fixed per file rather
        // than varying per row.
        fields.add(new StringFinal(new Timestamp(System.currentTimeMillis()).toString()));
        fields.add(new StringFinal("by"));
        fields.add(new StringSerial("数据", dlist[0]));
        return fields;
    }

    private List<FieldObj> getHistoryFieldList(long start, long[] dlist) {
        List<FieldObj> fields = new ArrayList<>();
        int[] dl = {3000, 10, 1};
        // di holds five indexes, as many as the id columns between hist_id and h_date in the
        // history metadata, and repeats indexes 1 and 2.
        int[] di = {0, 1, 2, 1, 2};

        // The linear row offset seeds hist_id independently of the cascade counters.
        fields.add(new NumSerial(start));
        fields.add(new IDcascade(dl, di, dlist));
        // Like the customer date, it is fixed when the list is built for this file.
        fields.add(new StringFinal(new Timestamp(System.currentTimeMillis()).toString()));
        fields.add(new StringFinal("10.00"));
        fields.add(new StringSerial("数据", dlist[0]));
        return fields;
    }

    private List<FieldObj> getOrderFieldList(long[] dlist) {
        List<FieldObj> fields = new ArrayList<>();
        int[] dl = {3000, 10, 1};
        int[] di = {2, 1, 0};

        // The order cascade is followed by constant values and a per-file timestamp.
        fields.add(new IDcascadeOrder(dl, di, dlist));
        fields.add(new StringFinal("103"));
        fields.add(new StringFinal("1"));
        fields.add(new StringFinal(new Timestamp(System.currentTimeMillis()).toString()));
        return fields;
    }


}
