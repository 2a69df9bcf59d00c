/*
 * Builds the per-file CSV generators for a person table and writes the files that describe it.
 * genCsvList splits lineNum rows across numbered files of at most maxLinePerFile rows. Each file
 * gets a new field list whose serial column starts where the earlier files' rows end. The
 * generators are appended to the shared csvlist that the ThreadMgr later starts. It then writes
 * column metadata whose names and types depend on dbtype, and a current_line.txt holding the total
 * row count, overwritten in UTF-8.
 */
package com.hh.frame.gendata.person;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.dbmg.exp.data.seltype.PgSelType;
import com.hh.frame.gendata.comm.AbsServ;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.NumSerial;
import com.hh.frame.gendata.comm.PersonData;
import com.hh.frame.gendata.comm.PersonDataType;
import com.hh.frame.gendata.comm.StringArr;
import com.hh.frame.gendata.comm.StringFinal;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 生成person类型的数据相关业务
 */
public class GenPersonDataServ extends AbsServ{

    /**
     * Total rows across all files. Only the last file may hold fewer than maxLinePerFile rows.
     */
    private final int lineNum;

    /**
     * 生成数据的业务类
     * @param mgr 管理线程
     * @param lineNum 总体行数
     * @param maxLinePerFile 每个文件的最大行数
     * @param csvlist 每个文件簿
     */
    public GenPersonDataServ(ThreadMgr mgr, int lineNum, int maxLinePerFile, List<CsvGen> csvlist){
        // csvlist is the manager's own list, so the generators added here are the ones its
        // startCsvGen runs.
        super(maxLinePerFile,csvlist,mgr);
        this.lineNum=lineNum;
    }

    /**
     * 准备生成数据的列表，包含所有要生成的文件
     * @param dirFile 要保存文件的文件夹
     * @throws Exception 会抛出异常
     */
    public void genCsvList(File dirFile) throws Exception {
        // The file count, derived from the row total and the per-file limit. Each file gets one
        // generator and, once started, one thread slot.
        int threadnum = getThreadnum(lineNum,maxLinePerFile);

        for(int i=1;i<=threadnum;i++){
            int line = maxLinePerFile;
            // Every file but the last takes the full maxLinePerFile rows. The last takes whatever
            // lastFileNum computes from the two totals.
            if(i==threadnum)line=lastFileNum(lineNum,maxLinePerFile);
            // Files are named 1.csv, 2.csv and so on by position. The serial start n below is
            // computed in long: with maxLinePerFile 100000, file 3 starts at 200000, and file
            // 30000 would start at 2,999,900,000, which would overflow int.
            File csvFile = new File(dirFile.getPath()+ "/" + i + ".csv");
            //计算起点
            long n = (long)(maxLinePerFile) * (i-1);
            CsvGen csvgen;
            // MongoDB files get a generator that writes each row as one JSON value; all other
            // types use the plain CSV generator. getPersonFieldList builds new field objects on
            // every call, so no two generators share them.
            if(dbtype==DBTypeEnum.mongodb){
                csvgen = new MongoCsvGen(csvFile,line,getPersonFieldList(n),mgr);
            }else {
                csvgen = new CsvGen(csvFile, line, getPersonFieldList(n), mgr);
            }
            // Order in csvlist is the order in which the scheduler starts the generators.
            csvlist.add(csvgen);
        }

        //生成元数据信息文件
        genPersonMetaFile(dirFile);

        //记录行数
        FileUtils.writeStringToFile(new File(dirFile,"current_line.txt"),lineNum + "","UTF-8",false);
    }

    /**
     * 准备 person 表的字段解析对象
     * @param start 起点的序号
     * @return 字段列表
     */
    private List<FieldObj> getPersonFieldList(long start){
        // Option lists for the StringArr columns, rebuilt on every call, so there is one set per
        // file.
        String[] statusFlag = {"成功","失败"};
        String[] statusFlag1 = {"需要","不许要"};
        String[] sex = {"男","女"};
        String[] eduList = {"学前","小学","初中","高中","大专","学士","硕士","博士"};
        String[] nationList = "汉族,满族,侗族,瑶族,白族,土家族,哈尼族,哈萨克族,傣族,黎族,蒙古族,傈傈族,佤族,畲族,高山族,拉祜族,水族,东乡族,纳西族,景颇族,柯尔克孜族,回族,土族,达翰尔族,仫佬族,羌族,布朗族,撒拉族,毛南族,仡佬族,锡伯族,阿昌族,藏族,普米族,塔吉克族,怒族,乌孜别克族,俄罗斯族,鄂温克族,德昂族,保安族,裕固族,京族,维吾尔族,塔塔尔族,独龙族,鄂伦春族,赫哲族,门巴族,珞巴族,基诺族,苗族,彝族,壮族,布依族,其他".split(",");
        String[] organization = {"保监会","民间机构"};
        String[] commentList = "很差,较差,一般,中等,较好,很好,超棒".split(",");
        String[] judgeLevel = "一星,二星,三星,四星,五星".split(",");
        String[] professorNames = "助教,讲师,副教授,教授,博士生导师,特聘教授,客座教授,兼职教授,荣誉教授".split(",");
        String[] province = "澳门特别行政区,广东省,陕西省,河南省,江西省,海南省,上海市,吉林省,安徽省,天津市,河北省,重庆市,甘肃省,宁夏回族自治区,山西省,江苏省,四川省,福建省,湖南省,浙江省,贵州省,台湾省,辽宁省,山东省,北京市,新疆维吾尔自治区,内蒙古自治区,西藏自治区,香港特别行政区,广西壮族自治区,湖北省,黑龙江省,云南省,青海省".split(",");
        List<FieldObj> fields = new ArrayList<>();
        // The serial column starts at the given value, which equals the number of rows in all
        // earlier files.
        fields.add(new NumSerial(start));
        fields.add(new PersonData(PersonDataType.name));
        fields.add(new PersonData(PersonDataType.englisName));
        fields.add(new StringArr(province));
        fields.add(new PersonData(PersonDataType.mobilePhone));
        // Both branches add exactly five fields, so the column count stays at 25 either way. The
        // placeholders fill address, email, identity_num, creditcard and telephone, and only when
        // start is 0, which is file 1.
        if(start==0){
            //第一个文件的这些字段使用固定的占位值
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
        }else {
            fields.add(new PersonData(PersonDataType.address));
            fields.add(new PersonData(PersonDataType.email));
            fields.add(new PersonData(PersonDataType.identity_num));
            fields.add(new PersonData(PersonDataType.creditCard));
            fields.add(new PersonData(PersonDataType.telePhone));
        }
        fields.add(new PersonData(PersonDataType.birthday));
        fields.add(new PersonData(PersonDataType.postCode));
        // Salary is index 12, matching the DOUBLE entry in the metadata type lists.
        fields.add(new PersonData(PersonDataType.salary));
        fields.add(new PersonData(PersonDataType.licensePlates));
        fields.add(new PersonData(PersonDataType.company));
        fields.add(new PersonData(PersonDataType.englishCompany));
        fields.add(new StringArr(statusFlag));
        fields.add(new StringArr(statusFlag1));
        fields.add(new StringArr(sex));
        fields.add(new StringArr(eduList));

        fields.add(new StringArr(organization));
        fields.add(new StringArr(nationList));
        fields.add(new StringArr(commentList));
        fields.add(new StringArr(judgeLevel));
        fields.add(new StringArr(professorNames));
        // Field order here must match colNames in genPersonMetaFile and in MongoCsvGen, because
        // the columns are paired by position.
        return fields;
    }

    /**
     * 生成元数据信息文件
     * @param dirFile 生成文件的文件夹
     * @throws Exception 抛出异常
     */
    private void genPersonMetaFile(File dirFile)throws Exception{

        // Names for the 25 columns, in the same order as getPersonFieldList.
        String[] colNames = {"id","name","name_english","province","mobile","address","email","identity_num",
                "creditcard","telephone","birthday","postcode","salary","car_plate","company","company_english","status_flag",
                "status_flag_1","sex","edu_list","organization","nation_list","comment_list","judge_level","professor_names"};

        // For Oracle, column names are upper-cased, and each PgSelType entry is replaced in place
        // by the result of pg2oraType.
        if(dbtype==DBTypeEnum.oracle){
            // Index 0 (id) is NUMBER and index 12 (salary) is DOUBLE; the rest are OTHER.
            Enum<?>[] queryTypeList = {
                PgSelType.NUMBER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                PgSelType.DOUBLE,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                PgSelType.OTHER
            };
            for(int i=0;i<colNames.length;i++){
                colNames[i]=colNames[i].toUpperCase();
                queryTypeList[i]=pg2oraType((PgSelType) queryTypeList[i]);
            }
            genMetaFile(dirFile,colNames,queryTypeList);
        }else if(dbtype==DBTypeEnum.hhdb||dbtype==DBTypeEnum.pgsql||dbtype==DBTypeEnum.mysql){
            Enum<?>[] queryTypeList = {
                    PgSelType.NUMBER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                    PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                    PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                    PgSelType.DOUBLE,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                    PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                    PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,PgSelType.OTHER,
                    PgSelType.OTHER
            };
            genMetaFile(dirFile,colNames,queryTypeList);
        }else {
            Enum<?>[] queryTypeList = {
                    PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                    PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                    PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                    PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                    PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                    PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER, PgSelType.OTHER,
                    PgSelType.OTHER
            };
            genMetaFile(dirFile,colNames,queryTypeList);
        }
    }
}
