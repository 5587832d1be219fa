/*
 * Holds the store tree as read from a response: a list of cities, each with its districts, each
 * district with its stores. Every level implements IPickerViewData, whose getPickerViewText gives
 * the name the picker shows, so the three nested lists can feed a linked picker directly. The
 * codes sit beside the names and are read through their own getters.
 */
package com.quarinex.setstore.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** The stores the user may work in, by city and district (the store picker's three columns). */
public class AuthStoreModel {

    /**
     * Null when the response had no result; the getters at every level return the lists as held,
     * without copying.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements IPickerViewData {
        private String cityCode;
        private String cityName;
        private List<DistrictListBean> districtList;

        public String getCityCode() {
            return cityCode;
        }

        public List<DistrictListBean> getDistrictList() {
            return districtList;
        }

        @Override
        public String getPickerViewText() {
            // The picker shows the city name; the code is reached only through getCityCode.
            return cityName;
        }

        public static class DistrictListBean implements IPickerViewData {
            private String districtCode;
            private String districtName;
            private List<StoreListBean> storeList;

            public String getDistrictCode() {
                return districtCode;
            }

            public List<StoreListBean> getStoreList() {
                return storeList;
            }

            @Override
            public String getPickerViewText() {
                // The district name is what the picker shows in its second column.
                return districtName;
            }

            public static class StoreListBean implements IPickerViewData {
                private String storeCode;
                private String storeName;

                public String getStoreCode() {
                    return storeCode;
                }

                public String getStoreName() {
                    return storeName;
                }

                @Override
                public String getPickerViewText() {
                    // Shows the same value getStoreName returns.
                    return storeName;
                }
            }
        }
    }
}
