/*
 * Holds a vote campaign's sign-up rule as one serializable object, with the fields a voter must
 * fill kept as a nested list of SingleRuleInfo. Both classes are Serializable because serializing
 * the rule also writes every element of apply_fill_info.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A vote campaign's sign-up rule: end time (seconds), how many, the notice, review on (1) or off (2), the fields to fill. */
public class AddRuleInfo implements Serializable {
    private long apply_end_time;
    private int apply_num;
    private String apply_des;
    /**
     * Starts at 1, so a new rule has review switched on until setApply_review(2) is called.
     */
    private int apply_review = 1;
    /**
     * Never null and has no setter; callers add or remove fields on the live list that
     * getApply_fill_info returns.
     */
    private ArrayList<SingleRuleInfo> apply_fill_info = new ArrayList<>();

    public long getApply_end_time() {
        return apply_end_time;
    }

    public void setApply_end_time(long apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    public int getApply_num() {
        return apply_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public String getApply_des() {
        return apply_des;
    }

    public void setApply_des(String apply_des) {
        this.apply_des = apply_des;
    }

    public int getApply_review() {
        return apply_review;
    }

    public void setApply_review(int apply_review) {
        this.apply_review = apply_review;
    }

    public ArrayList<SingleRuleInfo> getApply_fill_info() {
        return apply_fill_info;
    }

    /** One field a voter fills in to sign up: name, type (1 text, 3 number, 4 date, 5 gender, 7 address; -1 none yet), required (1). */
    public static class SingleRuleInfo implements Serializable {
        private String id;
        private String name;
        /**
         * -1 marks a field whose type is not picked yet, so code can tell an unset field from any
         * real type.
         */
        private int field_type = -1;
        /**
         * An int flag that starts at 0; per the class comment, 1 marks a required field.
         */
        private int required;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getField_type() {
            return field_type;
        }

        public void setField_type(int field_type) {
            this.field_type = field_type;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
