/*
 * Pairs a customer code with a customer name, and nests GetConsumerRequest, which carries
 * _platform_num and keyword. The nested class is static, so a GetConsumerRequest is built on its
 * own without any ConsumerInfo instance.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class ConsumerInfo implements java.io.Serializable {
    private String cust_code;
    private String cust_name;

    public String getCust_code() {
        return cust_code;
    }

    public void setCust_code(String cust_code) {
        this.cust_code = cust_code;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public static class GetConsumerRequest implements java.io.Serializable {
        /**
         * The leading underscore carries into the accessor names get_platform_num and
         * set_platform_num.
         */
        private String _platform_num;
        private String keyword;

        public String get_platform_num() {
            return _platform_num;
        }

        public void set_platform_num(String _platform_num) {
            this._platform_num = _platform_num;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
