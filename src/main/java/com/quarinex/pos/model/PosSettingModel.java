/*
 * Keeps the device's POS settings as plain fields plus three code-and-name template pairs, one
 * pair per ticket type. The four type-keyed methods pick a pair by the type string.
 * TEMPLATE_SERVICE and TEMPLATE_CASHIER_PAYMENT map to their own fields, and every other value,
 * including null and unknown types, falls through to the product pair. The template list of
 * PosTicketTemplateResult choices is kept apart from the chosen codes, and nothing here checks
 * that a chosen code appears in it.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

/**
 * The POS settings of this device: the store (dept), whether a member and a salesman are asked
 * for, whether the till is out of store, the print mode and copies, and the ticket template chosen
 * for each ticket type ("0" goods sale, "1" virtual service, "12" cashier takings).
 */
public class PosSettingModel implements Serializable {
    /**
     * Only the service and cashier constants are compared in the methods below; TEMPLATE_PRODUCT
     * is not compared, because the product pair is the default branch.
     */
    public static final String TEMPLATE_PRODUCT = "0";
    public static final String TEMPLATE_SERVICE = "1";
    public static final String TEMPLATE_CASHIER_PAYMENT = "12";

    /**
     * Plain store fields with no link to the template pairs; both stay null until set.
     */
    private String deptCode;
    private String deptName;
    /** 0: a sale starts with the member login; 1: a sale starts without a member. */
    private int is_member = 1;
    /** 0: a sale starts by asking for the salesman; 1: it does not. */
    private int is_sales = 1;
    /** 1: the till is out of store. */
    private int is_outside;
    /** 0: print at once after payment; 1: do not print; 2: ask. */
    private int is_print;
    /**
     * Defaults to 0; only its getter and setter touch it.
     */
    private int is_hx_member;
    /**
     * Defaults to 1, so a fresh model prints one copy; the setter stores any int, including 0 or a
     * negative value, without checks.
     */
    private int printCount = 1;
    private String salesId;
    private String salesName;
    /**
     * Serialized with the other fields, because the class implements Serializable and the field is
     * not transient.
     */
    private String payKey;
    /**
     * The list of template choices; the template setters do not look into it, so it must be
     * updated separately.
     */
    private java.util.List<PosTicketTemplateResult> template;
    /**
     * The product pair is also the fallback for any type other than the service and cashier
     * constants.
     */
    private String productTemplateCode;
    private String productTemplateName;
    private String serviceTemplateCode;
    private String serviceTemplateName;
    private String cashierPaymentTemplateCode;
    private String cashierPaymentTemplateName;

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

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public int getIs_sales() {
        return is_sales;
    }

    public void setIs_sales(int is_sales) {
        this.is_sales = is_sales;
    }

    public int getIs_outside() {
        return is_outside;
    }

    public void setIs_outside(int is_outside) {
        this.is_outside = is_outside;
    }

    public int getIs_print() {
        return is_print;
    }

    /**
     * Stores the value unchanged, with no check that it is 0, 1 or 2.
     */
    public void setIs_print(int is_print) {
        this.is_print = is_print;
    }

    public int getIs_hx_member() {
        return is_hx_member;
    }

    public void setIs_hx_member(int is_hx_member) {
        this.is_hx_member = is_hx_member;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getPayKey() {
        return payKey;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public java.util.List<PosTicketTemplateResult> getTemplate() {
        return template;
    }

    public void setTemplate(java.util.List<PosTicketTemplateResult> template) {
        this.template = template;
    }

    public String getProductTemplateCode() {
        return productTemplateCode;
    }

    public void setProductTemplateCode(String productTemplateCode) {
        this.productTemplateCode = productTemplateCode;
    }

    public String getProductTemplateName() {
        return productTemplateName;
    }

    public void setProductTemplateName(String productTemplateName) {
        this.productTemplateName = productTemplateName;
    }

    public String getServiceTemplateCode() {
        return serviceTemplateCode;
    }

    public void setServiceTemplateCode(String serviceTemplateCode) {
        this.serviceTemplateCode = serviceTemplateCode;
    }

    public String getServiceTemplateName() {
        return serviceTemplateName;
    }

    public void setServiceTemplateName(String serviceTemplateName) {
        this.serviceTemplateName = serviceTemplateName;
    }

    public String getCashierPaymentTemplateCode() {
        return cashierPaymentTemplateCode;
    }

    public void setCashierPaymentTemplateCode(String cashierPaymentTemplateCode) {
        this.cashierPaymentTemplateCode = cashierPaymentTemplateCode;
    }

    public String getCashierPaymentTemplateName() {
        return cashierPaymentTemplateName;
    }

    public void setCashierPaymentTemplateName(String cashierPaymentTemplateName) {
        this.cashierPaymentTemplateName = cashierPaymentTemplateName;
    }

    /** The template code chosen for a ticket type. */
    public String getTemplateCode(String type) {
        // Compares with the constant on the left, so a null type does not throw and falls through
        // to the product code.
        if (TEMPLATE_SERVICE.equals(type)) {
            return serviceTemplateCode;
        } else if (TEMPLATE_CASHIER_PAYMENT.equals(type)) {
            return cashierPaymentTemplateCode;
        }
        // Reached for TEMPLATE_PRODUCT and for every other type; for example,
        // getTemplateCode(null) returns productTemplateCode.
        return productTemplateCode;
    }

    /**
     * Uses the same branches as getTemplateCode, so a code written for a type is read back for
     * that type; writing with an unknown type overwrites the product code.
     */
    public void setTemplateCode(String type, String code) {
        if (TEMPLATE_SERVICE.equals(type)) {
            serviceTemplateCode = code;
        } else if (TEMPLATE_CASHIER_PAYMENT.equals(type)) {
            cashierPaymentTemplateCode = code;
        } else {
            // Default branch: a null or unknown type replaces the product code here.
            productTemplateCode = code;
        }
    }

    /** The template name chosen for a ticket type. */
    public String getTemplateName(String type) {
        // Same branching as getTemplateCode, so names and codes for one type always come from the
        // same pair.
        if (TEMPLATE_SERVICE.equals(type)) {
            return serviceTemplateName;
        } else if (TEMPLATE_CASHIER_PAYMENT.equals(type)) {
            return cashierPaymentTemplateName;
        }
        return productTemplateName;
    }

    /**
     * Code and name are stored independently, so set both with the same type to keep a pair
     * matched; setting only the code leaves the old name in place.
     */
    public void setTemplateName(String type, String name) {
        if (TEMPLATE_SERVICE.equals(type)) {
            serviceTemplateName = name;
        } else if (TEMPLATE_CASHIER_PAYMENT.equals(type)) {
            cashierPaymentTemplateName = name;
        } else {
            // Default branch: a null or unknown type replaces the product name.
            productTemplateName = name;
        }
    }
}
