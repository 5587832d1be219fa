/*
 * Wraps deptList, a list of StoreInfo, under result. Both result and the list are null until set,
 * and the list is stored and returned without copying.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class EmployeeResponse implements java.io.Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        private List<StoreInfo> deptList;

        public List<StoreInfo> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<StoreInfo> deptList) {
            this.deptList = deptList;
        }
    }
}
