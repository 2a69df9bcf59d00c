/*
 * Each toValue call produces one big-field row. It builds 25 field generators: a serial seeded
 * from start, person data, and random picks from fixed word arrays. It evaluates them, writes the
 * image content and, for some databases, the JSON, XML and CSV content into datFile through
 * CommUtil. It then returns seven column values joined with ";". start rises by one per call, so
 * successive rows get successive serial seeds. The seven columns match the metadata that
 * GenBigFieldServ writes.
 */
package com.hh.frame.gendata.bigfield;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.gendata.comm.CommUtil;
import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.FieldType;
import com.hh.frame.gendata.comm.NumSerial;
import com.hh.frame.gendata.comm.PersonData;
import com.hh.frame.gendata.comm.PersonDataType;
import com.hh.frame.gendata.comm.StringArr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 级联字段
 */
public class BigFieldCascade implements FieldObj {
    private final File dirFile;
    private final File datFile;
    /**
     * Per-row counter, the only mutable state, advanced once in every toValue call.
     */
    private long start;
    private final DBTypeEnum dbType;

    public BigFieldCascade(long start, File dirFile, File datFile, DBTypeEnum dbType) {
        this.start = start;
        this.dirFile = dirFile;
        this.datFile = datFile;
        this.dbType = dbType;
    }

    @Override
    public FieldType getType() {
        return FieldType.bigField_cascade;
    }

    @Override
    public String toValue() {
        String[] statusFlag = {"成功", "失败"};
        String[] statusFlag1 = {"需要", "不许要"};
        String[] sex = {"男", "女"};
        String[] eduList = {"学前", "小学", "初中", "高中", "大专", "学士", "硕士", "博士"};
        String[] nationList = "汉族,满族,侗族,瑶族,白族,土家族,哈尼族,哈萨克族,傣族,黎族,蒙古族,傈傈族,佤族,畲族,高山族,拉祜族,水族,东乡族,纳西族,景颇族,柯尔克孜族,回族,土族,达斡尔族,仫佬族,羌族,布朗族,撒拉族,毛南族,仡佬族,锡伯族,阿昌族,藏族,普米族,塔吉克族,怒族,乌孜别克族,俄罗斯族,鄂温克族,德昂族,保安族,裕固族,京族,维吾尔族,塔塔尔族,独龙族,鄂伦春族,赫哲族,门巴族,珞巴族,基诺族,苗族,彝族,壮族,布依族,其他".split(",");
        String[] organization = {"保监会", "民间机构"};
        String[] commentList = "很差,较差,一般,中等,较好,很好,超棒".split(",");
        String[] judgeLevel = "一星,二星,三星,四星,五星".split(",");
        String[] professorNames = "助教,讲师,副教授,教授,博士生导师,特聘教授,客座教授,兼职教授,荣誉教授".split(",");
        String[] province = "澳门特别行政区,广东省,陕西省,河南省,江西省,海南省,上海市,吉林省,安徽省,天津市,河北省,重庆市,甘肃省,宁夏回族自治区,山西省,江苏省,四川省,福建省,湖南省,浙江省,贵州省,台湾省,辽宁省,山东省,北京市,新疆维吾尔自治区,内蒙古自治区,西藏自治区,香港特别行政区,广西壮族自治区,湖北省,黑龙江省,云南省,青海省".split(",");
        // The position in this list is the index into argLists below. Indexes 0, 1 and 7 are the
        // serial, the name and the identity number, so inserting or reordering fields changes
        // which values land in the id, name and identity_num columns.
        List<FieldObj> fields = new ArrayList<>();
        fields.add(new NumSerial(start));
        fields.add(new PersonData(PersonDataType.name));
        fields.add(new PersonData(PersonDataType.englisName));
        fields.add(new StringArr(province));
        fields.add(new PersonData(PersonDataType.mobilePhone));
        fields.add(new PersonData(PersonDataType.address));
        fields.add(new PersonData(PersonDataType.email));
        fields.add(new PersonData(PersonDataType.identity_num));
        fields.add(new PersonData(PersonDataType.creditCard));
        fields.add(new PersonData(PersonDataType.telePhone));
        fields.add(new PersonData(PersonDataType.birthday));
        fields.add(new PersonData(PersonDataType.postCode));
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
        // NumSerial already received the old value of start (a long passed by value), so this
        // increment only affects the next row.
        start++;
        List<String> argLists = new ArrayList<>();
        for (FieldObj fieldObj : fields) {
            argLists.add(fieldObj.toValue());
        }
        String imgPath = "image/hhxd.png";
        // The image path is resolved relative to GenBigFieldTool's class. The returned text
        // becomes the img_col value.
        String imgcol = CommUtil.addContent(GenBigFieldTool.class, dirFile, datFile, argLists, imgPath);

        List<String> retList;
        // oracle, db2 and dm write the JSON and XML through datFile and keep the CSV column as an
        // inline "|" join. hhdb, pgsql and sqlserver put JSON and XML inline. mysql routes all
        // three through datFile. Any other type throws, although GenTestDataTool already restricts
        // the types to these seven.
        switch (dbType) {
            case oracle:
            case db2:
            case dm:
                retList = Arrays.asList(argLists.get(0), argLists.get(1), argLists.get(7), imgcol, CommUtil.genJson2Dat(datFile, argLists), CommUtil.genXml2Dat(datFile, argLists), String.join("|", argLists));
                break;
            case hhdb:
            case pgsql:
            case sqlserver:
                retList = Arrays.asList(argLists.get(0), argLists.get(1), argLists.get(7), imgcol, CommUtil.genJson(argLists), CommUtil.genXml(argLists), String.join("|", argLists));
                break;
            case mysql:
                retList = Arrays.asList(argLists.get(0), argLists.get(1), argLists.get(7), imgcol, CommUtil.genJson2Dat(datFile, argLists), CommUtil.genXml2Dat(datFile, argLists), CommUtil.genCsv2Dat(datFile, argLists));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + dbType);
        }
        // For example, with values a, b, c, d, e, f and g, the row text is a;b;c;d;e;f;g.
        return String.join(";", retList);
    }
}
