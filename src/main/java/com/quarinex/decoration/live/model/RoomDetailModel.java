/*
 * Holds a room's goods as fastjson parses them from the room detail answer; a list of GoodsBean is
 * also what save sends back. The snake_case fields match the JSON keys through their getters and
 * setters, and Serializable lets the model travel in bundles.
 */
package com.quarinex.decoration.live.model;

import com.quarinex.common.event.LSChooseMarketItemEvent;

import java.io.Serializable;
import java.util.List;

/** A live room's decoration: the goods shown in its slots (slot 1 goods, slot 2 the coupon entry). */
public class RoomDetailModel implements Serializable {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() { return goods; }
    public void setGoods(List<GoodsBean> goods) { this.goods = goods; }

    public static class GoodsBean implements Serializable {
        /**
         * Each GoodsView shows one bean; slot tells which place in the room it fills.
         */
        private int slot;
        /**
         * On the chosen item that onGoodsChosen builds, the field of the same name is set to 1.
         */
        private int obj_type;
        private int obj_sub_type;
        private String obj_name;
        private String obj_id;
        private String obj_price;
        /**
         * GoodsView takes its picture from the first cover_img entry's url here.
         */
        private LSChooseMarketItemEvent.ObjExtendBean obj_extend;

        public int getSlot() { return slot; }
        public void setSlot(int slot) { this.slot = slot; }
        public int getObj_type() { return obj_type; }
        public void setObj_type(int obj_type) { this.obj_type = obj_type; }
        public int getObj_sub_type() { return obj_sub_type; }
        public void setObj_sub_type(int obj_sub_type) { this.obj_sub_type = obj_sub_type; }
        public String getObj_name() { return obj_name; }
        public void setObj_name(String obj_name) { this.obj_name = obj_name; }
        public String getObj_id() { return obj_id; }
        public void setObj_id(String obj_id) { this.obj_id = obj_id; }
        public String getObj_price() { return obj_price; }
        public void setObj_price(String obj_price) { this.obj_price = obj_price; }
        public LSChooseMarketItemEvent.ObjExtendBean getObj_extend() { return obj_extend; }
        public void setObj_extend(LSChooseMarketItemEvent.ObjExtendBean obj_extend) { this.obj_extend = obj_extend; }
    }
}
