/*
 * Produces cv_record rows that share id and identity_num generation with PersonCascade. Each
 * toValue gives the id, the identity value from the sequence tool chosen by idNumType, and a
 * placeholder cv_record column, joined by semicolons.
 */
package com.hh.frame.gendata.person2;

import com.hh.frame.gendata.comm.FieldObj;
import com.hh.frame.gendata.comm.FieldType;
import com.hh.frame.gendata.comm.NumSerial;
import com.hh.frame.gendata.comm.StringFinal;

import java.util.ArrayList;
import java.util.List;

public class RecordCascade extends PersonCascade {

    /**
     * pageSize is stored by the parent but not used here. GenPersonDataServ passes 0.
     */
    public RecordCascade(long start, IdNumType idNumType, int lineNum, int pageSize) {
        super(start, idNumType, lineNum, pageSize);
    }

    @Override
    public FieldType getType() {
        return FieldType.record_cascade;
    }

    /**
     * No row-position thresholds apply, so every row has the same three-column shape whatever its
     * place in the block.
     */
    @Override
    public String toValue() {
        List<FieldObj> fields = new ArrayList<>();
        // id,identity_num,cv_record
        fields.add(new NumSerial(start)); // id
        fields.add(new StringFinal("____null")); // identity_num
        fields.add(new StringFinal("____null")); // cv_record
        // Advances the inherited counter so the next call yields the next id. NumSerial has
        // already captured the current one.
        start++;

        // 拼接
        List<String> argLists = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            // As in PersonCascade, the slot 1 placeholder is skipped, and the value comes from the
            // sequence tool for idNumType.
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
        return String.join(";", argLists) + ";";
    }

    /**
     * Prints one record row per ID type, each built with start 0 and a block of one row.
     */
    public static void main(String[] args) {

        RecordCascade recordCascade = new RecordCascade(0, IdNumType.first, 1, 0);
        System.out.println(recordCascade.toValue());

        recordCascade = new RecordCascade(0, IdNumType.second, 1, 0);
        System.out.println(recordCascade.toValue());

        recordCascade = new RecordCascade(0, IdNumType.officer, 1, 0);
        System.out.println(recordCascade.toValue());

        recordCascade = new RecordCascade(0, IdNumType.passport, 1, 0);
        System.out.println(recordCascade.toValue());
    }
}
