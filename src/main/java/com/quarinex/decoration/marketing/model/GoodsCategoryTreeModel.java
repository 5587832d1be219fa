/*
 * Models the category tree as nested ResultBean nodes, each with an id, a name and a list of
 * children.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The goods category tree (a new product is put in one of its leaves). */
public class GoodsCategoryTreeModel implements Serializable {
    /**
     * Both result and each node's children start as empty lists. A walk over an empty tree or a
     * leaf therefore finds no entries instead of null, unless a setter passes null.
     */
    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * The node type is recursive: a node whose children list is empty is a leaf.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        private List<ResultBean> children = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ResultBean> getChildren() {
            return children;
        }

        public void setChildren(List<ResultBean> children) {
            this.children = children;
        }
    }
}
