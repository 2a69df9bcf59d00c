/*
 * Splits a requested row count across four identity-number types and queues one CsvGen per output
 * file for a person table and a cv_record table, plus a metadata file for each. The constructor
 * fixes the per-type counts. setPersonCsvGen and setRecordCsvGen then walk the types in the same
 * order (officer, passport, first, second), each adding generators to the csvlist inherited from
 * AbsServ. File numbers and starting row ids are kept in counters that keep growing across the
 * four calls, so files are numbered and ids assigned contiguously within each table. dbtype must
 * be set before either set method runs, since it picks the generator class and the metadata column
 * types.
 */
package com.hh.frame.gendata.person2;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.dbmg.exp.data.seltype.PgSelType;
import com.hh.frame.gendata.comm.AbsServ;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.ThreadMgr;
import com.hh.frame.gendata.person.MongoCsvGen;
import com.hh.frame.gendata.seqdata.SeqOfficerIdTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class GenPersonDataServ extends AbsServ {
    /**
     * Total rows requested, split across the four types and written as-is to current_line.txt
     * after the person files are queued.
     */
    private final int lineNum;
    /**
     * Row count for the first ID type: 5% of lineNum, rounded. passportIdCount and the uncapped
     * officerIdCount reuse it.
     */
    private final int firstIdCount;
    private final int secondCount;
    private int officerIdCount;
    private final int passportIdCount;
    /**
     * Next file-number offset and next row id for person files. Both start at 0 and advance across
     * all four genPersonCsv calls.
     */
    private int personCsvNo;
    private int personStart;
    /**
     * Same pair of counters for cv_record files, kept apart so the two tables number their files
     * and ids independently.
     */
    private int recordCsvNo;
    private int recordStart;

    public GenPersonDataServ(ThreadMgr mgr, int lineNum, int maxLinePerFile, List<CsvGen> csvList) {
        super(maxLinePerFile, csvList, mgr);
        this.lineNum = lineNum;

        // 居民身份证、港澳台、官员证各占5%，剩余行数全部分配给二代居民身份证
        firstIdCount = (int) Math.round(lineNum * 0.05);
        passportIdCount = firstIdCount;

        // Example: lineNum 1000 gives 50 rows each for first, passport and officer and 850 for
        // second, as long as 50 does not exceed SeqOfficerIdTool.max.
        officerIdCount = firstIdCount;
        int maxOfficerIdCount = (int) SeqOfficerIdTool.max;
        if (firstIdCount > maxOfficerIdCount) {
            // 官员证上限为799,9999,数据过多时把剩下的量全放到二代证中
            officerIdCount = maxOfficerIdCount;
            // With the cap, the officer rows beyond the max move to second, so 2*first + max +
            // second still adds up to lineNum.
            secondCount = lineNum - 2 * firstIdCount - maxOfficerIdCount;
        } else {
            secondCount = lineNum - 3 * firstIdCount;
        }
    }

    /**
     * Queues person files type by type, then writes the metadata file and current_line.txt. The
     * type order and counts match setRecordCsvGen, so row id n gets the same sequence-tool inputs
     * in both tables.
     */
    public void setPersonCsvGen(File dirFile) throws Exception {
        genPersonCsv(dirFile, officerIdCount, IdNumType.officer);
        genPersonCsv(dirFile, passportIdCount, IdNumType.passport);
        genPersonCsv(dirFile, firstIdCount, IdNumType.first);
        genPersonCsv(dirFile, secondCount, IdNumType.second);
        genPersonMetaFile(dirFile);
        FileUtils.writeStringToFile(new File(dirFile, "current_line.txt"), lineNum + "", "UTF-8", false);
    }

    /**
     * Splits count rows into getThreadnum files of maxLinePerFile rows, with the last file taking
     * lastFileNum rows, and queues one generator per file. Files are named by i plus personCsvNo,
     * so numbering continues after the earlier types.
     */
    public void genPersonCsv(File dirFile, int count, IdNumType idNumType) {
        int threadNum = getThreadnum(count, maxLinePerFile);

        for (int i = 1; i <= threadNum; i++) {
            int line = maxLinePerFile;
            if (i == threadNum) {
                line = lastFileNum(count, maxLinePerFile);
            }
            // Rows of this type already placed in earlier files. PersonCascade subtracts it from
            // personStart to recover the first id of the type's block, so its null and phone
            // thresholds cover the whole type, not one file. Example: count 1000, maxLinePerFile
            // 400, type starting at id 0: file 2 starts at 400 with pageSize 400, giving a base of
            // 0.
            int pageSize = (i - 1) * maxLinePerFile;
            File csvFile = new File(dirFile.getPath() + "/" + (i + personCsvNo) + ".csv");
             CsvGen csvgen;
            if (dbtype == DBTypeEnum.mongodb) {
                csvgen = new MongoCsvGen(csvFile, line, getPersonFieldList(personStart, idNumType, count, pageSize),
                        mgr);
            } else {
                csvgen = new CsvGen(csvFile, line, getPersonFieldList(personStart, idNumType, count, pageSize), mgr);
            }
            csvlist.add(csvgen);
            // Advance by the rows this file holds, so the next file, and the next type, starts
            // where this one ends.
            personStart += line;
        }
        personCsvNo += threadNum;

    }

    /**
     * Writes column names and query types for the 21 person columns. The two arrays are
     * index-aligned with the fields PersonCascade emits.
     */
    private void genPersonMetaFile(File dirFile) throws Exception {
        String[] colNames = {"id", "identity_num", "name", "name_english", "province", "contact", "address1",
                "address2", "email", "creditcard", "birthday", "postcode", "salary", "car_plate", "company",
                "company_english", "status_flag", "edu_list", "nation_list", "comment_list", "professor_names"};
        // NUMBER for id, DOUBLE for salary at index 12, OTHER for the rest.
        Enum<?>[] queryTypeList = new Enum[]{PgSelType.NUMBER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.DOUBLE, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,};
        switch (dbtype) {
            case hhdb:
            case pgsql:
            case mysql:
            case oracle:
            case dm:
                // Oracle and dm get upper-case column names and types mapped through pg2oraType.
                // hhdb, pgsql and mysql keep the arrays as built.
                if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
                    for (int i = 0; i < colNames.length; i++) {
                        colNames[i] = colNames[i].toUpperCase();
                        queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
                    }
                }
                break;
            // Any other database type gets OTHER for every column, id and salary included.
            default:
                queryTypeList = new Enum[]{PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                        PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                        PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                        PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                        PgSelType.OTHER, PgSelType.OTHER,};

        }
        genMetaFile(dirFile, colNames, queryTypeList);

    }

    /**
     * A single PersonCascade builds the whole row. It receives the type's total count, not the
     * file's line count, together with pageSize, so its thresholds are set per type.
     */
    private List<FieldObj> getPersonFieldList(long start, IdNumType idNumType, int count, int pageSize) {
        List<FieldObj> fields = new ArrayList<>();
        fields.add(new PersonCascade(start, idNumType, count, pageSize));
        return fields;
    }

    /**
     * Same pass as setPersonCsvGen, for the cv_record table with its own file and id counters. It
     * writes no current_line.txt.
     */
    public void setRecordCsvGen(File dirFile) throws Exception {
        // ----------cv_record--------------------------------------
        genRecordCsv(dirFile, officerIdCount, IdNumType.officer);
        genRecordCsv(dirFile, passportIdCount, IdNumType.passport);
        genRecordCsv(dirFile, firstIdCount, IdNumType.first);
        genRecordCsv(dirFile, secondCount, IdNumType.second);
        genRecordMetaFile(dirFile);
    }

    /**
     * Mirrors genPersonCsv. No page offset is computed because RecordCascade applies no
     * row-position thresholds.
     */
    public void genRecordCsv(File dirFile, int count, IdNumType idNumType) {
        int threadNum = getThreadnum(count, maxLinePerFile);
        for (int i = 1; i <= threadNum; i++) {
            int line = maxLinePerFile;
            if (i == threadNum) {
                line = lastFileNum(count, maxLinePerFile);
            }
            File csvFile = new File(dirFile.getPath() + "/" + (i + recordCsvNo) + ".csv");
            CsvGen csvgen;
            if (dbtype == DBTypeEnum.mongodb) {
                csvgen = new MongoCsvGen(csvFile, line, getRecordFieldList(recordStart, idNumType, count), mgr);
            } else {
                csvgen = new CsvGen(csvFile, line, getRecordFieldList(recordStart, idNumType, count), mgr);
            }
            csvlist.add(csvgen);
            recordStart += line;
        }
        recordCsvNo += threadNum;
    }

    /**
     * Three-column version of genPersonMetaFile, with the same case and type rules per database.
     */
    private void genRecordMetaFile(File dirFile) throws Exception {
        String[] colNames = {"id", "identity_num", "cv_record"};
        Enum<?>[] queryTypeList = new Enum[]{PgSelType.NUMBER, PgSelType.OTHER, PgSelType.OTHER,};
        switch (dbtype) {
            case hhdb:
            case pgsql:
            case mysql:
            case oracle:
            case dm:
                if (dbtype == DBTypeEnum.oracle || dbtype == DBTypeEnum.dm) {
                    for (int i = 0; i < colNames.length; i++) {
                        colNames[i] = colNames[i].toUpperCase();
                        queryTypeList[i] = pg2oraType((PgSelType) queryTypeList[i]);
                    }
                }
                break;
            default:
                queryTypeList = new Enum[]{PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,};
        }
        genMetaFile(dirFile, colNames, queryTypeList);

    }

    /**
     * pageSize is passed as 0 since RecordCascade does not read it.
     */
    private List<FieldObj> getRecordFieldList(long start, IdNumType idNumType, int count) {
        List<FieldObj> fields = new ArrayList<>();
        fields.add(new RecordCascade(start, idNumType, count, 0));
        return fields;
    }

}
