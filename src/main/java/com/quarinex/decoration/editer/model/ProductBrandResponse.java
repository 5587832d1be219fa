/*
 * Holds the platform's brand list as plain beans. Each ProductBrand pairs an id with a display
 * name, both strings, and the outer list stays null until set.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

/** The platform's brands. */
public class ProductBrandResponse {
    private List<ProductBrand> list;

    public List<ProductBrand> getList() {
        return list;
    }

    public void setList(List<ProductBrand> list) {
        this.list = list;
    }

    /**
     * A single brand. brandId identifies it and brandName is what is shown; both start null.
     */
    public static class ProductBrand {
        private String brandId;
        private String brandName;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
