/*
 * Gathers device model strings as interface constants that code can compare against instead of
 * writing literals. Several values differ only by a suffix, or by an underscore versus a hyphen,
 * so the exact text matters.
 */
package com.quarinex.printer.base.model;

/**
 * 打印机设备型号
 */
public interface PrinterType {

    String TYPE_LDA = "APOS A8";


    String TYPE_YBX="SQ27";


    String TYPE_YBX_I9000S="i9000S";

    String TYPE_SUNMI_V1="V1";

    String TYPE_SUNMI_V1_M_S = "V1-M-S";

    String TYPE_SUNMI_V2 ="V2";

    String TYPE_SUMNMI_P2 = "P2";

    String TYPE_SUMNMI_P2_CH = "P2-CH";

    String TYPE_SUMNMI_P2_PRO="P2_PRO";

    String TYPE_SUMNMI_V2_PRO="V2_PRO";

    String TYPE_SUMNMI_V2s_STCN="V2s_STCN";

    String TYPE_Z90="Z90";



    String TYPE_WEI_POS_3 = "WPOS-3";

    String TYPE_MSM_8610 = "8610";


    String TYPE_MSM_8900_512 = "msm8909_512";

    String TYPE_MSM_8909 = "msm8909";


    String TYPE_WEI_POS_NET_5 = "WISENET5";


    String CCL_S1 = "CCL-S1";
}
