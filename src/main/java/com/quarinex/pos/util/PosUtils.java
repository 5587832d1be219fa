/*
 * Keeps one shared settings model in memory. The model is loaded lazily from the app's key-value
 * store as JSON and written back as JSON whenever it is replaced; both methods lock on the class,
 * so the load happens once. It also converts fen to yuan and turns a ticket text into print lines
 * for the printer module.
 */
package com.quarinex.pos.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.luanch.PrinterManager2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import storage.SpHelper;

/**
 * The POS settings of this device (store, member and salesman rules, print mode, ticket
 * templates), kept in the app's store (SpHelper), and the POS's ticket printing.
 */
public class PosUtils {

    private static final String KEY_MODEL = "pos_setting_model";

    /**
     * Cache of the model; after the first load, reads never go back to the store.
     */
    private static PosSettingModel settingModel;

    /**
     * The POS settings; a new, empty model the first time. The model is shared, so a caller that
     * changes it saves it again through setPosSettingModel.
     */
    public static synchronized PosSettingModel getPosSettingModel() {
        if (settingModel == null) {
            String json = SpHelper.getString(KEY_MODEL, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    settingModel = JSON.parseObject(json, PosSettingModel.class);
                } catch (Exception ignored) {
                    settingModel = null;
                }
            }
            if (settingModel == null) {
                settingModel = new PosSettingModel();
            }
        }
        return settingModel;
    }

    public static synchronized void setPosSettingModel(PosSettingModel model) {
        settingModel = model == null ? new PosSettingModel() : model;
        SpHelper.putString(KEY_MODEL, JSON.toJSONString(settingModel));
    }

    /** Fen to yuan with two decimals: 1250 gives 12.50. */
    public static BigDecimal formatFenToYuan(Long moneyInFen) {
        long fen = moneyInFen == null ? 0L : moneyInFen;
        // Dividing a whole number of fen by 100 at scale 2 is exact, so HALF_UP never rounds: 5
        // gives 0.05, -1 gives -0.01 and null gives 0.00.
        return new BigDecimal(fen).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Prints a ticket text as the server sends it: a JSON list of print lines (PrintBean), or
     * plain text, one print line per text line. The text goes to the device's printer through the
     * printing module.
     */
    public static void printText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        PrinterManager2.getPrinter().printText(context, toPrintBeans(text));
    }

    /** The print lines of a ticket text (see printText). */
    public static List<PrintBean> toPrintBeans(String text) {
        // text must not be null; printText checks it first. Only text that starts with [ after
        // trimming is tried as JSON.
        String trimmed = text.trim();
        if (trimmed.startsWith("[")) {
            try {
                List<PrintBean> beans = JSON.parseArray(trimmed, PrintBean.class);
                if (beans != null) {
                    return beans;
                }
            } catch (Exception ignored) {
                // not a list of print lines: printed as plain text below
            }
        }
        List<PrintBean> beans = new ArrayList<>();
        // The untrimmed text is split with limit -1, so blank lines, trailing ones included, stay
        // as print lines with no content: "a\n" gives a line "a" and then an empty line.
        for (String line : text.split("\n", -1)) {
            PrintBean bean = new PrintBean();
            bean.setContent(line);
            beans.add(bean);
        }
        return beans;
    }
}
