/*
 * Holds a store's detail reply: the outer object carries one ResultBean under result, and that
 * bean keeps the store's department code, name, address and phone as plain strings. Both classes
 * are Serializable, so a whole reply can be written and read back through Java serialization.
 * Nothing here checks or formats the values.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosStoreDetailResponse implements java.io.Serializable {
    /**
     * Null until the reply is parsed or setResult is called, so readers must check it before
     * reading any store field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each field is a separate string with no default, so any of them may be null when the reply
     * leaves it out.
     */
    public static class ResultBean implements java.io.Serializable {
        private String deptCode;
        private String deptName;
        private String address;
        private String phone;

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
