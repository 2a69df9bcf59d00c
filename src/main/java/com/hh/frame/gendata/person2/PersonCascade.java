/*
 * Builds one semicolon-separated person row per toValue call, with consecutive ids from start.
 * Which columns hold the "____null" placeholder, and which kind of contact data is used, depend on
 * the row's position inside its ID-type block, computed from lineNum, begin and pageSize. The
 * identity_num column comes from one of four sequence tools chosen by idNumType. All four tools
 * are built over the same range, and RecordCascade inherits them together with the start counter.
 */
package com.hh.frame.gendata.person2;

import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.FieldType;
import com.hh.frame.gendata.comm.NumSerial;
import com.hh.frame.gendata.comm.PersonData;
import com.hh.frame.gendata.comm.PersonDataType;
import com.hh.frame.gendata.comm.StringArr;
import com.hh.frame.gendata.comm.StringFinal;
import com.hh.frame.gendata.seqdata.SeqIdenTool;
import com.hh.frame.gendata.seqdata.SeqOfficerIdTool;
import com.hh.frame.gendata.seqdata.SeqOldIdenTool;
import com.hh.frame.gendata.seqdata.SeqPassportIdTool;

import java.util.ArrayList;
import java.util.List;

public class PersonCascade implements FieldObj {
    /**
     * Next row id. It grows by one per toValue call and is shared with RecordCascade.
     */
    protected long start;
    /**
     * First row id of this generator, kept fixed while start moves.
     */
    private final long begin;
    /**
     * Row count of the whole ID-type block, not of one file.
     */
    private final long lineNum;
    /**
     * Rows of the same block produced by earlier files. begin minus pageSize is the block's first
     * id.
     */
    private final long pageSize;

    protected final IdNumType idNumType;

    // 每个PersonCascade，四种id都需要有
    protected final SeqIdenTool seqIdenTool; // 二代居民身份证
    protected final SeqOldIdenTool seqOldIdenTool; // 居民身份证
    protected final SeqOfficerIdTool seqOfficerIdTool; // 官员证
    protected final SeqPassportIdTool seqPassportIdTool; // 主要指港，澳，台

    /**
     * Each sequence tool gets the range from start to start plus lineNum, the block size.
     */
    public PersonCascade(long start, IdNumType idNumType, int lineNum, int pageSize) {
        this.start = start;
        this.begin = start;

        this.idNumType = idNumType;
        this.lineNum = lineNum;
        this.pageSize = pageSize;

        this.seqIdenTool = new SeqIdenTool(start, start + lineNum);
        this.seqOldIdenTool = new SeqOldIdenTool(start, start + lineNum);
        this.seqOfficerIdTool = new SeqOfficerIdTool(start, start + lineNum);
        this.seqPassportIdTool = new SeqPassportIdTool(start, start + lineNum);
    }

    @Override
    public FieldType getType() {
        return FieldType.person_cascade;
    }

    @Override
    public String toValue() {
        // Thresholds as absolute ids. Rows in the first 20% of the block get placeholders for most
        // columns, rows in the first 50% get no email, and rows in the first 80% get a mobile
        // number and no address2. Example: a block of 1000 from id 0 gives 200, 500 and 800.
        long nullData2 = Math.round(lineNum * 0.2) + begin - pageSize;
        long nullData5 = Math.round(lineNum * 0.5) + begin - pageSize;
        long phone = Math.round(lineNum * 0.8) + begin - pageSize;

        String[] statusFlag = new String[]{"成功", "失败", "完成", "未知"};
        String[] eduList = new String[]{"学前", "小学", "初中", "高中", "大专", "学士", "硕士", "博士"};
        String[] nationList = "汉族,满族,侗族,瑶族,白族,土家族,哈尼族,哈萨克族,傣族,黎族,蒙古族,傈傈族,佤族,畲族,高山族,拉祜族,水族,东乡族,纳西族,景颇族,柯尔克孜族,回族,土族,达翰尔族,仫佬族,羌族,布朗族,撒拉族,毛南族,仡佬族,锡伯族,阿昌族,藏族,普米族,塔吉克族,怒族,乌孜别克族,俄罗斯族,鄂温克族,德昂族,保安族,裕固族,京族,维吾尔族,塔塔尔族,独龙族,鄂伦春族,赫哲族,门巴族,珞巴族,基诺族,苗族,彝族,壮族,布依族,其他"
                .split(",");
        String[] commentList = "很差,较差,一般,中等,较好,很好,超棒".split(",");
        String[] professorNames = "助教,讲师,副教授,教授,博士生导师,特聘教授,客座教授,兼职教授,荣誉教授".split(",");
        String[] province = "澳门特别行政区,广东省,陕西省,河南省,江西省,海南省,上海市,吉林省,安徽省,天津市,河北省,重庆市,甘肃省,宁夏回族自治区,山西省,江苏省,四川省,福建省,湖南省,浙江省,贵州省,台湾省,辽宁省,山东省,北京市,新疆维吾尔自治区,内蒙古自治区,西藏自治区,香港特别行政区,广西壮族自治区,湖北省,黑龙江省,云南省,青海省"
                .split(",");

        // Field order must match the 21 columns in GenPersonDataServ.genPersonMetaFile.
        List<FieldObj> fields = new ArrayList<>();
        fields.add(new NumSerial(start)); // id
        // The placeholder only holds slot 1. The loop below puts the sequence value there instead.
        fields.add(new StringFinal("____null")); // identity_num
        fields.add(new PersonData(PersonDataType.name)); // name
        if (start < nullData2) {
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
        } else {
            fields.add(new PersonData(PersonDataType.englisName));
            fields.add(new StringArr(province));
        }
        // contact uses the same 80% mark as address2: mobile below it, telephone at or above it.
        if (start < phone) {
            fields.add(new PersonData(PersonDataType.mobilePhone));
        } else {
            fields.add(new PersonData(PersonDataType.telePhone));
        }
        if (start < nullData2) {
            fields.add(new StringFinal("____null"));
        } else {
            fields.add(new PersonData(PersonDataType.address));
        }

        if (start < phone) {
            fields.add(new StringFinal("____null"));
        } else {
            fields.add(new PersonData(PersonDataType.address));
        }
        if (start < nullData5) {
            fields.add(new StringFinal("____null"));
        } else {
            fields.add(new PersonData(PersonDataType.email));
        }
        // The twelve columns from creditcard through professor_names are either all placeholders
        // or all filled, together.
        if (start < nullData2) {
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
            fields.add(new StringFinal("____null"));
        } else {
            fields.add(new PersonData(PersonDataType.creditCard));
            fields.add(new PersonData(PersonDataType.birthday));
            fields.add(new PersonData(PersonDataType.postCode));
            fields.add(new PersonData(PersonDataType.salary));
            fields.add(new PersonData(PersonDataType.licensePlates));
            fields.add(new PersonData(PersonDataType.company));
            fields.add(new PersonData(PersonDataType.englishCompany));
            fields.add(new StringArr(statusFlag));
            fields.add(new StringArr(eduList));
            fields.add(new StringArr(nationList));
            fields.add(new StringArr(commentList));
            fields.add(new StringArr(professorNames));
        }
        // Incremented after the thresholds are compared, so they use this row's id. NumSerial was
        // already built with that id.
        start++;

        // 拼接
        List<String> argLists = new ArrayList<>();
        // Index 1 is not taken from fields but from the sequence tool for idNumType.
        for (int i = 0; i < fields.size(); i++) {
            if (i == 1) {
                switch (idNumType) {
                    case first: {
                        argLists.add(seqOldIdenTool.getValue());
                        break;
                    }
                    case second: {
                        argLists.add(seqIdenTool.getValue());
                        break;
                    }
                    case officer: {
                        argLists.add(seqOfficerIdTool.getValue());
                        break;
                    }
                    case passport: {
                        argLists.add(seqPassportIdTool.getValue());
                        break;
                    }
                    default:
                        break;
                }
            } else {
                argLists.add(fields.get(i).toValue());
            }
        }
        // A separator also follows the last value, so three values give a;b;c;.
        return String.join(";", argLists) + ";";
    }

    /**
     * Prints one row per ID type, each built with start 0 and a block of one row. nullData2 is 0,
     * so nothing is blanked by it, while nullData5 and phone round to 1, so the row has a mobile
     * number and placeholders for address2 and email.
     */
    public static void main(String[] args) {

        PersonCascade personCascade = new PersonCascade(0, IdNumType.first, 1, 0);
        System.out.println(personCascade.toValue());

        personCascade = new PersonCascade(0, IdNumType.second, 1, 0);
        System.out.println(personCascade.toValue());

        personCascade = new PersonCascade(0, IdNumType.officer, 1, 0);
        System.out.println(personCascade.toValue());

        personCascade = new PersonCascade(0, IdNumType.passport, 1, 0);
        System.out.println(personCascade.toValue());
    }

}
