/*
 * Plain data holder for a page of product pools: a list of ListBean entries, each pairing a pool's
 * id with its display name. The list is null until set, and nothing here checks or copies it.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

/** One page of product pools. */
public class ProductPoolListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** A product pool: its id and name. */
    public static class ListBean {
        private String id;
        private String poolName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPoolName() {
            return poolName;
        }

        public void setPoolName(String poolName) {
            this.poolName = poolName;
        }
    }
}
