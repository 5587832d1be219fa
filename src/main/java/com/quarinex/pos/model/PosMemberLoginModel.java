/*
 * Wraps a member login result two levels deep: the model extends ExBaseEntity and adds a Content
 * whose result holds a MemberLoginInfo. A reader goes through getContent().getResult() and must
 * check both steps for null.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosMemberLoginModel extends com.quarinex.basic.network.bean.ExBaseEntity implements java.io.Serializable {
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content implements java.io.Serializable {
        private MemberLoginInfo result;

        public MemberLoginInfo getResult() {
            return result;
        }

        public void setResult(MemberLoginInfo result) {
            this.result = result;
        }
    }
}
