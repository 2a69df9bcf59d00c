/*
 * A CsvGen variant for MongoDB that writes each generated row as one CSV field holding JSON, keyed
 * by the 25 person column names. runFunction takes one value from every field per row and
 * increments finishedLine after each row is ended. The other overrides only delegate to CsvGen.
 */
package com.hh.frame.gendata.person;

import com.hh.frame.common.util.JsonUtil;
import com.hh.frame.common.util.ListUtil;
import com.hh.frame.csv.writer.CsvAppender;
import com.hh.frame.csv.writer.CsvWriter;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;

/**
 * 为mongodb生成每行一个json的csv文件
 */
public class MongoCsvGen extends CsvGen{

    public MongoCsvGen(File csvFile, int lineNum, List<FieldObj> fieldList, ThreadMgr tmgr) {
        super(csvFile, lineNum, fieldList, tmgr);
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void runFunction() throws Exception{

        // Keys pair with fieldList by position, so this order must stay in step with
        // getPersonFieldList and genPersonMetaFile.
        String[] colNames = {"id","name","name_english","province","mobile","address","email","identity_num",
                "creditcard","telephone","birthday","postcode","salary","car_plate","company","company_english","status_flag",
                "status_flag_1","sex","edu_list","organization","nation_list","comment_list","judge_level","professor_names"};
        CsvWriter csvWriter =null;
        CsvAppender csvAppender = null;
        try{
            csvWriter = new CsvWriter();
            // The file is opened through append in UTF-8, and the appender is closed in finally
            // even if a row fails.
            csvAppender = csvWriter.append(csvFile, StandardCharsets.UTF_8);

            for(int i=0;i<lineNum;i++){
                // toValue is called once per field per row, in list order.
                List<String> valueList = fieldList.stream().map(f->{
                    return f.toValue();
                }).collect(Collectors.toList());

                // The header list is rebuilt for every row from the same fixed names.
                List<String> header = ListUtil.toList(colNames);
                String jsonData = JsonUtil.list2Json(header, valueList);
                // The whole JSON text is one field, so each line has a single column.
                csvAppender.appendField(jsonData);
                // 输出当前行
                csvAppender.endLine();

                //写入完成，修改行数
                finishedLine++;
            }
        }catch (Exception e){
            // Rethrown unchanged, so the caller sees the failure after the appender is closed.
            throw e;
        }finally {
            IOUtils.closeQuietly(csvAppender);
        }
    }

    @Override
    public String getInfo(){
        return super.getInfo();
    }

    /**
     * 判断是否正在生成
     * @return 是否正在生成，true表示正在生成
     */
    @Override
    public boolean starting(){
        return super.starting();
    }

    /**
     * 判断线程是否结束了
     * @return true表示结束
     */
    @Override
    public boolean end(){
        return super.end();
    }
}
