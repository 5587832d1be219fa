/*
 * Mirrors the nested answer shape, so a page's products are read as getResult().getList().
 */
package com.quarinex.material.model;

import java.util.List;

/** A page of the store product search: content.result.list. */
public class MaterialProductModel {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Stays null unless set, so callers check it before iterating.
         */
        private List<ProductInfoModel> list;

        public List<ProductInfoModel> getList() {
            return list;
        }
    }
}
